// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: keeps the listeners registered for each plug-in.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
    private final Map<JavaPlugin, List<Listener>> listeners = new HashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        listeners.computeIfAbsent(plugin, key -> new ArrayList<>()).add(listener);
    }
}
