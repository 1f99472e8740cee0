// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.NamespacedKey;

/** Display name, lore, custom model data and item model; equal when all four are. */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private NamespacedKey itemModel;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    /**
     * When no value is set, this stub throws NullPointerException from unboxing, where Paper's
     * meta throws IllegalStateException.
     */
    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    public boolean hasItemModel() {
        return itemModel != null;
    }

    public NamespacedKey getItemModel() {
        return itemModel;
    }

    public void setItemModel(NamespacedKey itemModel) {
        this.itemModel = itemModel;
    }

    /**
     * Compares only these four fields; Paper's meta also weighs enchantments, flags, persistent
     * data and more.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta that && Objects.equals(displayName, that.displayName)
                && Objects.equals(lore, that.lore) && Objects.equals(customModelData, that.customModelData)
                && Objects.equals(itemModel, that.itemModel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, customModelData, itemModel);
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
