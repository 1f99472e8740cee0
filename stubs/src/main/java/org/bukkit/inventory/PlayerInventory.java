// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

/** 41 slots: 0 to 8 the hotbar, one of them held, and 40 the off hand. */
public class PlayerInventory extends Inventory {
    private static final int OFF_HAND_SLOT = 40;
    private int heldItemSlot;

    public PlayerInventory(HumanEntity holder) {
        super(holder, 41);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    /** An AIR stack when the held slot is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ItemStack getItem(EquipmentSlot slot) {
        return getItem(slot == EquipmentSlot.HAND ? heldItemSlot : OFF_HAND_SLOT);
    }
}
