// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.inventory;

import java.util.function.Predicate;

/** What a recipe slot accepts. */
public interface RecipeChoice extends Predicate<ItemStack> {
    /** Accepts only stacks similar to the given one. */
    final class ExactChoice implements RecipeChoice {
        private final ItemStack item;

        public ExactChoice(ItemStack item) {
            this.item = item;
        }

        @Override
        public boolean test(ItemStack stack) {
            return item.isSimilar(stack);
        }
    }
}
