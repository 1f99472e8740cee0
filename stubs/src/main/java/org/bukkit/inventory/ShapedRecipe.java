// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = new String[0];
    private final Map<Character, RecipeChoice> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result;
    }

    /**
     * Unlike Bukkit, which requires one to three rows of equal length from one to three, and drops
     * ingredients whose symbol left the shape, this stub stores any rows unchecked.
     */
    public ShapedRecipe shape(String... rows) {
        this.rows = rows.clone();
        return this;
    }

    /** Refuses a symbol that is not in the shape. */
    public ShapedRecipe setIngredient(char symbol, RecipeChoice choice) {
        if (!String.join("", rows).contains(String.valueOf(symbol))) {
            throw new IllegalArgumentException("Symbol does not appear in the shape: " + symbol);
        }
        ingredients.put(symbol, choice);
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material material) {
        return setIngredient(symbol, stack -> stack != null && stack.getType() == material);
    }

    public Map<Character, RecipeChoice> getChoiceMap() {
        return ingredients;
    }
}
