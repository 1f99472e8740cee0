/*
 * Unlocks gun recipes when a player holds or clicks a specific custom item. Both event handlers
 * pass the item to checkAndUnlock, which looks for iron horse armor whose meta has an item model
 * and one of two custom model data values. Each value unlocks its own recipe, and a per-player
 * UUID set keeps that recipe from being discovered and announced more than once while this
 * listener instance exists.
 */
package com.lansavia;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;

public class GunUnlock implements Listener {
    private final oldguns plugin;
    /**
     * Holds the players already given the "old_gun" recipe; nothing in this code removes entries.
     */
    private final Set<UUID> unlockedPlayers = new HashSet<>();
    /**
     * Holds the players already given the "old_gun_fast" recipe, tracked separately so each recipe
     * unlocks on its own.
     */
    private final Set<UUID> unlockedFastPlayers = new HashSet<>();

    public GunUnlock(oldguns plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onItemHeld(PlayerItemHeldEvent event) {
        Player player = event.getPlayer();
        // The held slot has not changed yet when this event fires, so the item is read by the new
        // slot index. An empty slot gives null, which checkAndUnlock ignores.
        ItemStack newItem = player.getInventory().getItem(event.getNewSlot()); // Проверяем новый слот
        checkAndUnlock(player, newItem);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Only players can discover recipes, so clicks by any other HumanEntity are skipped.
        if (!(event.getWhoClicked() instanceof Player player)) return;
        // The clicked item may be null, for example when clicking an empty slot.
        checkAndUnlock(player, event.getCurrentItem()); // Проверяем предмет, по которому кликнули
    }

    /**
     * The two checks are independent, but the values they compare against differ, so one item
     * unlocks at most one recipe per call.
     */
    private void checkAndUnlock(Player player, ItemStack item) {
        // Если предмета нет или нет меты — выходим
        if (item == null || !item.hasItemMeta()) return;

        // Разблокировка первого рецепта (старый пистолет)
        if (item.getType() == Material.IRON_HORSE_ARMOR && item.hasItemMeta() 
                && item.getItemMeta().hasItemModel() && item.getItemMeta().hasCustomModelData()
                && item.getItemMeta().getCustomModelData() == 52525252 
                && !unlockedPlayers.contains(player.getUniqueId())) {
            
            unlockedPlayers.add(player.getUniqueId());
            player.discoverRecipe(new NamespacedKey(plugin, "old_gun"));
            player.sendMessage(ChatColor.GREEN + "Вы разблокировали рецепт пистолета!");
        }

        // Разблокировка второго рецепта (быстрый пистолет)
        if(item.getType() == Material.IRON_HORSE_ARMOR && item.hasItemMeta() 
                && item.getItemMeta().hasItemModel() && item.getItemMeta().hasCustomModelData()
                && item.getItemMeta().getCustomModelData() == 1421124 
                && !unlockedFastPlayers.contains(player.getUniqueId())) {
            
            unlockedFastPlayers.add(player.getUniqueId());
            player.discoverRecipe(new NamespacedKey(plugin, "old_gun_fast"));
            player.sendMessage(ChatColor.GREEN + "Вы разблокировали рецепт быстрого пистолета!");
        }
    }
}
