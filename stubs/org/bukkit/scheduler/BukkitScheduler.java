// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler: runs repeating tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
    private static class task
    {
        int id;
        JavaPlugin plugin;
        Runnable runnable;
        long next;
        long period;
    }

    private final List<task> tasks = new ArrayList<>();
    private long current = 0;
    private int lastId = 0;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period)
    {
        task scheduled = new task();
        scheduled.id = ++lastId;
        scheduled.plugin = plugin;
        scheduled.runnable = runnable;
        scheduled.next = current + delay;
        // A period of zero or less repeats every tick here, whereas Bukkit runs a task with a
        // negative period only once.
        scheduled.period = period;
        tasks.add(scheduled);
        return scheduled.id;
    }

    public void cancelTasks(JavaPlugin plugin)
    {
        tasks.removeIf(scheduled -> scheduled.plugin == plugin);
    }

    // Runs the given number of ticks; a task that throws is reported, as a server does, and runs on.
    public void tick(int ticks)
    {
        for (int i = 0; i < ticks; i++)
        {
            current++;
            for (task scheduled : new ArrayList<>(tasks))
            {
                if (scheduled.next > current)
                {
                    continue;
                }
                scheduled.next = current + scheduled.period;
                try
                {
                    scheduled.runnable.run();
                }
                catch (RuntimeException e)
                {
                    System.err.println("Task #" + scheduled.id + " generated an exception");
                    e.printStackTrace();
                }
            }
        }
    }
}
