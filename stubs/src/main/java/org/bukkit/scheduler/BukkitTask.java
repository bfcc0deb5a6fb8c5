// Stand-in of the host's BukkitTask: a runnable with the tick it runs next and its period.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public class BukkitTask {
    private final int id;
    final Runnable runnable;
    final long period;
    long next;
    boolean cancelled;

    BukkitTask(int id, Runnable runnable, long next, long period) {
        this.id = id;
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    public int getTaskId() {
        return id;
    }

    public void cancel() {
        Bukkit.getScheduler().cancelTask(id);
    }
}
