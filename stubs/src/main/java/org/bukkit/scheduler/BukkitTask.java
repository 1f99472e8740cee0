// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.scheduler;

/** A scheduled task: due at a tick, then every period ticks when period is above 0. */
public class BukkitTask {
    final Runnable runnable;
    final long period;
    long nextTick;
    private boolean cancelled;

    BukkitTask(Runnable runnable, long nextTick, long period) {
        this.runnable = runnable;
        this.nextTick = nextTick;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
