// Stand-in for Bukkit's org.bukkit.World.
package org.bukkit;

public interface World
{
    String getName();
}
