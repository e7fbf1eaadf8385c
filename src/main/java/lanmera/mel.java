/*
 * Registers this listener, which handles no events, with the plugin's server.
 */
package lanmera;

import org.bukkit.event.Listener;

public class mel implements Listener
{
    public mel(main plugin)
    {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
}
