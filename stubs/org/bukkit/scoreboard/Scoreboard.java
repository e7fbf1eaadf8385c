// Stand-in for Bukkit's org.bukkit.scoreboard.Scoreboard: keeps its objectives and which one each slot shows.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard
{
    private final List<Objective> objectives = new ArrayList<>();
    final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

    /**
     * Name and criteria are ignored, so a repeated name is accepted; Bukkit throws
     * IllegalArgumentException.
     */
    public Objective registerNewObjective(String name, String criteria)
    {
        Objective objective = new Objective(this);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot)
    {
        return slots.get(slot);
    }

    public Set<String> getEntries()
    {
        Set<String> entries = new LinkedHashSet<>();
        for (Objective objective : objectives)
        {
            entries.addAll(objective.scores.keySet());
        }
        return entries;
    }
}
