// Stand-in for Bukkit's org.bukkit.Bukkit: the static door to the one server that runs.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit
{
    private static Server server;

    public static void setServer(Server running)
    {
        // Bukkit refuses a second server; this replaces it.
        server = running;
    }

    public static BukkitScheduler getScheduler()
    {
        return server.getScheduler();
    }

    public static ScoreboardManager getScoreboardManager()
    {
        return server.getScoreboardManager();
    }

    public static OfflinePlayer getOfflinePlayer(final String name)
    {
        return () -> name;
    }
}
