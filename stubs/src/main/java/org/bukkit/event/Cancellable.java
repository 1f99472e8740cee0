// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
