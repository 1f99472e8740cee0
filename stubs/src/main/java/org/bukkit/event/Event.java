// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.event;

/** Holds the cancel flag that the Cancellable events expose. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
