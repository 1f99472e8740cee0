// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

/** 41 slots: 0 to 8 the hotbar, one of them held, and 40 the off hand. */
public class PlayerInventory extends Inventory {
    /** The first hotbar slot is the one held. */
    private static final int HELD_SLOT = 0;
    private static final int OFF_HAND_SLOT = 40;

    public PlayerInventory(HumanEntity holder) {
        super(holder, 41);
    }

    /** An AIR stack when the held slot is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(HELD_SLOT);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ItemStack getItem(EquipmentSlot slot) {
        return getItem(slot == EquipmentSlot.HAND ? HELD_SLOT : OFF_HAND_SLOT);
    }
}
