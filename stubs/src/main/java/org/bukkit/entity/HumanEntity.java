// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Set<NamespacedKey> discoveredRecipes = new HashSet<>();

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** True when the recipe was not known before. */
    public boolean discoverRecipe(NamespacedKey recipe) {
        return discoveredRecipes.add(recipe);
    }

    public boolean hasDiscoveredRecipe(NamespacedKey recipe) {
        return discoveredRecipes.contains(recipe);
    }

    @Override
    public double getWidth() {
        return 0.6;
    }

    @Override
    public double getHeight() {
        return 1.8;
    }
}
