// Stand-in of the host's BukkitScheduler: tasks run on the server's ticks after their delay, then every period.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;
    private int lastId;

    /**
     * The plugin argument is ignored here, whereas Bukkit refuses to schedule for a null or
     * disabled plugin.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(++lastId, task, tick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        return runTaskTimer(plugin, task, delay, period).getTaskId();
    }

    public void cancelTask(int id) {
        for (BukkitTask task : tasks) {
            if (task.getTaskId() == id) {
                task.cancelled = true;
            }
        }
    }

    /** One server tick: runs every task that is due. */
    public void tick() {
        tick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.next <= tick) {
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    task.cancelled = true;
                }
                task.runnable.run();
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
