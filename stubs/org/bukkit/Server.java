// Stand-in for Bukkit's org.bukkit.Server: its players, bans, plug-in manager, scheduler and scoreboards.
package org.bukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server
{
    private final Player[] players;
    private final Set<OfflinePlayer> banned = new HashSet<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public Server(Player... players)
    {
        // The online players stay fixed for the server's lifetime here, while Bukkit's list
        // changes as players join and quit.
        this.players = players;
    }

    public Player[] getOnlinePlayers()
    {
        return players.clone();
    }

    public Set<OfflinePlayer> getBannedPlayers()
    {
        return banned;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager()
    {
        return scoreboardManager;
    }
}
