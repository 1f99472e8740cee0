// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Its inventory holds the saddle and the armor. */
public class Horse extends LivingEntity implements InventoryHolder {
    private final Inventory inventory = new Inventory(this, 2);

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public double getWidth() {
        return 1.4;
    }

    @Override
    public double getHeight() {
        return 1.6;
    }
}
