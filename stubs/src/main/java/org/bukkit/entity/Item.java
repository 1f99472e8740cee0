// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A dropped item stack. */
public class Item extends Entity {
    private ItemStack itemStack;

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }
}
