// Stand-in for Bukkit's org.bukkit.GameMode, in Bukkit's order.
package org.bukkit;

public enum GameMode
{
    CREATIVE, SURVIVAL, ADVENTURE
}
