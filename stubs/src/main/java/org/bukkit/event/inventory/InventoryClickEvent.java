// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click in an open view; the inventory is the view's top one. */
public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final ItemStack currentItem;
    private final ItemStack cursor;
    private final int hotbarButton;

    /** hotbarButton is the number key pressed (0-8), or -1 for any other click. */
    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, ItemStack currentItem, ItemStack cursor,
            int hotbarButton) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.currentItem = currentItem;
        this.cursor = cursor;
        this.hotbarButton = hotbarButton;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public int getHotbarButton() {
        return hotbarButton;
    }
}
