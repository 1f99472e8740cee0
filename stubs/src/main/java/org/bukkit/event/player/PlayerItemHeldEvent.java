// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Sent before the held slot changes from previous to new; only the new slot is kept. */
public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {
    private final int current;

    public PlayerItemHeldEvent(Player player, int previous, int current) {
        super(player);
        this.current = current;
    }

    public int getNewSlot() {
        return current;
    }
}
