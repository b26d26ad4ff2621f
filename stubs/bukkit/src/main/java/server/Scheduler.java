// The stand-in server's scheduler: ticks advance only when the server is told to. Sync tasks run
// on the ticking thread, async ones on a thread of their own, once due.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Scheduler implements BukkitScheduler {

    private static class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        final boolean async;
        long due;

        Task(int id, Plugin plugin, Runnable runnable, long due, long period, boolean async) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
            this.async = async;
        }
    }

    private final Server server;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int ids;

    public Scheduler(Server server) {
        this.server = server;
    }

    /**
     * A delay under one tick runs at the next tick; a period of 0 runs the task once.
     */
    private synchronized Task add(Plugin plugin, Runnable runnable, long delay, long period, boolean async) {
        Task task = new Task(++ids, plugin, runnable, tick + Math.max(1, delay), period, async);
        tasks.add(task);
        return task;
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, delay, Math.max(1, period), false).id;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, 0, false);
    }

    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, 0, true);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /**
     * Advances one tick and runs the tasks due then; a task's failure is logged.
     */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            tick++;
            for (Task task : tasks) {
                if (task.due <= tick) {
                    due.add(task);
                    task.due += task.period;
                }
            }
            tasks.removeIf(task -> task.period == 0 && due.contains(task));
        }
        for (Task task : due) {
            if (task.async) {
                new Thread(() -> run(task), "Scheduler task #" + task.id).start();
            } else if (task.plugin.isEnabled()) {
                run(task);
            }
        }
    }

    private void run(Task task) {
        try {
            task.runnable.run();
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Task #" + task.id + " for " + task.plugin.getDescription().getName() + " generated an exception", e);
        }
    }
}
