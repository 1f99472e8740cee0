// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.inventory;

/** Numbered slots; an empty slot holds null, and getItem gives the live stack. */
public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] slots;

    public Inventory(InventoryHolder holder, int size) {
        this.holder = holder;
        this.slots = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /** True when the stacks similar to item hold at least amount in all. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : slots) {
            if (stack != null && stack.isSimilar(item)) {
                found += stack.getAmount();
            }
        }
        return found >= amount;
    }

    /** Takes each item's amount from the similar stacks, in slot order, emptying the slots it uses up. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i] != null && slots[i].isSimilar(item)) {
                    int taken = Math.min(left, slots[i].getAmount());
                    left -= taken;
                    slots[i].setAmount(slots[i].getAmount() - taken);
                    if (slots[i].getAmount() == 0) {
                        slots[i] = null;
                    }
                }
            }
        }
    }
}
