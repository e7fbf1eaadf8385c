// Stand-in for Bukkit's org.bukkit.scoreboard.Objective: a display name, a slot and one score for each entry name.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective
{
    private final Scoreboard scoreboard;
    private String displayName;
    final Map<String, Integer> scores = new HashMap<>();

    Objective(Scoreboard scoreboard)
    {
        this.scoreboard = scoreboard;
    }

    /**
     * Bukkit takes null to stop showing the objective; here null reaches the EnumMap, which
     * throws.
     */
    public void setDisplaySlot(DisplaySlot slot)
    {
        scoreboard.slots.put(slot, this);
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public Score getScore(OfflinePlayer player)
    {
        return getScore(player.getName());
    }

    public Score getScore(String entry)
    {
        return new Score(this, entry);
    }
}
