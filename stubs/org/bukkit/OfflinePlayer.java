// Stand-in for Bukkit's org.bukkit.OfflinePlayer: a player known by name, online or not.
package org.bukkit;

public interface OfflinePlayer
{
    String getName();
}
