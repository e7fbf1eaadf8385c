// Stand-in for Bukkit's org.bukkit.entity.Player: keeps what it is sent and the scoreboard it is shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender, OfflinePlayer
{
    private final String name;
    private final World world;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private int level = 0;
    private GameMode gameMode = GameMode.SURVIVAL;
    /**
     * Each player starts on its own board here; in Bukkit all start on the server's shared main
     * scoreboard.
     */
    private Scoreboard scoreboard = new Scoreboard();

    public Player(String name, World world, Set<String> permissions)
    {
        this.name = name;
        this.world = world;
        this.permissions = permissions;
    }

    public String getName()
    {
        return name;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public int getFoodLevel()
    {
        // Always 20 here, whereas Bukkit gives the player's current food level.
        return 20;
    }

    public World getWorld()
    {
        return world;
    }

    public GameMode getGameMode()
    {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode)
    {
        this.gameMode = gameMode;
    }

    public boolean hasPermission(String permission)
    {
        return permissions.contains(permission);
    }

    public void sendMessage(String message)
    {
        messages.add(message);
    }

    public List<String> getMessages()
    {
        return messages;
    }

    public Scoreboard getScoreboard()
    {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard)
    {
        this.scoreboard = scoreboard;
    }
}
