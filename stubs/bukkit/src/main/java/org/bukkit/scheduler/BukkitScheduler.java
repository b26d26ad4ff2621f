// Stand-in for Bukkit's BukkitScheduler; server.Scheduler runs the tasks. Delays and periods are
// in ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    /**
     * Returns the task's id.
     */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay);

    void cancelTasks(Plugin plugin);
}
