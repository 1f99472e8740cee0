/*
 * Drives the oldguns plug-in end to end. Each test gets a newly loaded plug-in and one World, sets
 * up inventories and entities, fires events through the plug-in manager and advances the scheduler
 * tick by tick. It then reads back item counts, health, action-bar text, discovered recipes and
 * recorded explosions. Shot entities are found by their spawn order in world.getEntities(), so the
 * index each test uses depends on how many entities it spawned before firing.
 */
package com.lansavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test loads the plug-in into a fresh stand-in server through plugin.yml and sends events as the
 * server would. Shooters stand at z = 0.5 facing +z; a shot starts at z = 2 and moves 2.1 blocks a tick,
 * so a target at z = 6.5 is hit on the second tick.
 */
class OldGunsTest {
    /**
     * Refusal text expected when a pistol part is put on a horse.
     */
    private static final String NO_ENTRY = ChatColor.RED + "Этот предмет нельзя надеть на лошадь!";

    private oldguns plugin;
    private World world;
    private Player player;

    @BeforeEach
    void loadPlugin() throws Exception {
        // A new Server brings an empty recipe map, plug-in manager and scheduler; without it the
        // next test's loadPlugin would register the eight recipes again, and the stub's addRecipe
        // throws on a duplicate key.
        Bukkit.setServer(new Server());
        plugin = (oldguns) Bukkit.getServer().loadPlugin();
        world = new World();
        // Default yaw and pitch of zero make this player face +z, toward every target the tests
        // place.
        player = world.spawn(new Location(world, 0.5, 0, 0.5), Player.class);
    }

    @Test
    void registersTheEightRecipesWithExactPartsWhereNeeded() {
        // Keys are the recipe key names; isSimilar ignores amount but needs type and meta to
        // match.
        Map<String, ItemStack> results = Map.of("old_gun", plugin.createGunItem(), "casing", plugin.createCasingItem(),
                "goodcasing", plugin.createGoodCasingItem(), "shampol", plugin.createShampolItem(),
                "ammo", plugin.createAmmoItem(), "tntammo", plugin.createTntAmmoItem(),
                "old_gun_fast", plugin.createFastPistolItem(), "magazine", plugin.createMagazineItem());
        results.forEach((key, item) -> {
            ShapedRecipe recipe = recipe(key);
            assertEquals("oldguns:" + key, recipe.getKey().toString());
            assertTrue(item.isSimilar(recipe.getResult()), key);
        });
        // These four ingredients must match exactly, so a plain item of the same material is
        // refused; see assertExact.
        assertExact(recipe("old_gun").getChoiceMap().get('W'), plugin.createGoodCasingItem());
        assertExact(recipe("goodcasing").getChoiceMap().get('I'), plugin.createCasingItem());
        assertExact(recipe("old_gun_fast").getChoiceMap().get('M'), plugin.createMagazineItem());
        assertExact(recipe("old_gun_fast").getChoiceMap().get('W'), plugin.createGoodCasingItem());
    }

    @Test
    void holdingOrClickingAPistolUnlocksItsRecipeOnce() {
        player.getInventory().setItem(1, plugin.createGunItem());
        player.getInventory().setItem(2, new ItemStack(Material.IRON_HORSE_ARMOR));

        // Moving from slot 0 to slot 2 lands on plain horse armour and unlocks nothing; moving to
        // slot 1 with the pistol unlocks it, and the repeat from slot 0 must not send a second
        // message.
        call(new PlayerItemHeldEvent(player, 0, 2));
        assertFalse(player.hasDiscoveredRecipe(key("old_gun")));
        call(new PlayerItemHeldEvent(player, 2, 1));
        call(new PlayerItemHeldEvent(player, 0, 1));
        assertTrue(player.hasDiscoveredRecipe(key("old_gun")));
        assertEquals(List.of(ChatColor.GREEN + "Вы разблокировали рецепт пистолета!"), player.getMessages());

        // A click with the fast pistol as the current item also unlocks; hotbarButton -1 means an
        // ordinary click, and the count of 2 shows one new message.
        call(new InventoryClickEvent(player, player.getInventory(), plugin.createFastPistolItem(), null, -1));
        assertTrue(player.hasDiscoveredRecipe(key("old_gun_fast")));
        assertEquals(2, player.getMessages().size());
    }

    @Test
    void regularPistolShotSpendsPowderAndABulletAndHitsTheTarget() {
        ItemStack bullets = plugin.createAmmoItem();
        bullets.setAmount(2);
        arm(player, plugin.createGunItem(), bullets);
        Player target = world.spawn(new Location(world, 0.5, 0, 6.5), Player.class);

        // One shot takes gunpowder from 5 to 4 and bullets from 2 to 1, while the shampol is kept.
        rightClick(player, EquipmentSlot.HAND);
        assertEquals(4, count(player, new ItemStack(Material.GUNPOWDER)));
        assertEquals(1, count(player, plugin.createAmmoItem()));
        assertEquals(1, count(player, plugin.createShampolItem()));
        // Index 2 because the shooter (0) and target (1) were spawned first.
        BlockDisplay shot = (BlockDisplay) world.getEntities().get(2);
        assertEquals((byte) 1, shot.getPersistentDataContainer().get(key("custom_snowball"), PersistentDataType.BYTE));

        // Three ticks cover the hit with a tick to spare; health 20 − 9 = 11 matches the 9.0 in
        // the action bar.
        ticks(3);
        assertEquals(11, target.getHealth());
        assertTrue(shot.isDead());
        assertTrue(player.getActionBars().contains("Попал в Player и нанёс 9.0 урона."));

        // The regular pistol holds one shot, so this click is refused: nothing is spent and the
        // entity count stays at 3.
        rightClick(player, EquipmentSlot.HAND);
        assertEquals("🔄 Пистолет пустой перезаряди на Q!", lastActionBar());
        assertEquals(4, count(player, new ItemStack(Material.GUNPOWDER)));
        assertEquals(1, count(player, plugin.createAmmoItem()));
        assertEquals(3, world.getEntities().size());
    }

    @Test
    void eachMissingSupplyRefusesTheShotAndOnlyAMainHandRightClickFires() {
        // Supplies are added one at a time so each refusal shows in turn: powder is checked first,
        // then shampol, then bullets.
        player.getInventory().setItem(0, plugin.createGunItem());
        rightClick(player, EquipmentSlot.HAND);
        assertEquals("❌ У тебя нет пороха для выстрела!", lastActionBar());

        player.getInventory().setItem(1, new ItemStack(Material.GUNPOWDER, 5));
        rightClick(player, EquipmentSlot.HAND);
        assertEquals("❌ У тебя нет шампола для выстрела!", lastActionBar());

        player.getInventory().setItem(2, plugin.createShampolItem());
        rightClick(player, EquipmentSlot.HAND);
        assertEquals("❌ У тебя нет пуль для выстрела!", lastActionBar());

        player.getInventory().setItem(3, plugin.createAmmoItem());
        // A left click and an off-hand right click must both do nothing: no fourth action bar,
        // nothing spent, and only the player in the world.
        call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, EquipmentSlot.HAND));
        rightClick(player, EquipmentSlot.OFF_HAND);
        assertEquals(3, player.getActionBars().size());
        assertEquals(5, count(player, new ItemStack(Material.GUNPOWDER)));
        assertEquals(1, count(player, plugin.createAmmoItem()));
        assertEquals(1, world.getEntities().size());
    }

    @Test
    void explosiveBulletsAreSpentOnlyWhenNoNormalBulletIsLeft() {
        // The player holds only an explosive bullet, while other holds a normal bullet in slot 3
        // and an explosive one in slot 4.
        arm(player, plugin.createGunItem(), plugin.createTntAmmoItem());
        Player target = world.spawn(new Location(world, 0.5, 0, 6.5), Player.class);
        Player other = world.spawn(new Location(world, 20.5, 0, 0.5), Player.class);
        arm(other, plugin.createGunItem(), plugin.createAmmoItem(), plugin.createTntAmmoItem());
        // Target for other's shot, 6 blocks ahead of it along +z.
        world.spawn(new Location(world, 20.5, 0, 6.5), Player.class);

        rightClick(player, EquipmentSlot.HAND);
        rightClick(other, EquipmentSlot.HAND);
        assertEquals(0, count(player, plugin.createTntAmmoItem()));
        // Other spent its normal bullet and kept the explosive one.
        assertEquals(0, count(other, plugin.createAmmoItem()));
        assertEquals(1, count(other, plugin.createTntAmmoItem()));

        ticks(3);
        // Only the player's explosive shot explodes: power 3, the player as source, within 2.5
        // blocks of the target.
        assertEquals(1, world.getExplosions().size());
        World.Explosion explosion = world.getExplosions().get(0);
        assertEquals(3.0f, explosion.power());
        assertEquals(player, explosion.source());
        assertEquals(6.5, explosion.location().getZ(), 2.5);
        // The target loses 9 to the bullet; the explosion recorded by the stub World deals no
        // damage.
        assertEquals(11, target.getHealth());
    }

    @Test
    void fastPistolFiresTwiceWithoutReloading() {
        // Two separate stacks of one bullet each.
        arm(player, plugin.createFastPistolItem(), plugin.createAmmoItem(), plugin.createAmmoItem());
        rightClick(player, EquipmentSlot.HAND);
        rightClick(player, EquipmentSlot.HAND);
        assertEquals(0, count(player, plugin.createAmmoItem()));
        // Each shot spends one gunpowder, so 5 − 2 = 3, with no reload between.
        assertEquals(3, count(player, new ItemStack(Material.GUNPOWDER)));
        assertEquals(3, world.getEntities().size());
        // Index 2 is the second shot (player 0, first shot 1); it carries a different tag key from
        // the regular pistol's shot.
        BlockDisplay second = (BlockDisplay) world.getEntities().get(2);
        assertEquals((byte) 1, second.getPersistentDataContainer().get(key("custom_snowball2"), PersistentDataType.BYTE));
    }

    @Test
    void qReloadsOnlyAnEmptyPistolAndTakesSixtyTicks() {
        arm(player, plugin.createGunItem(), plugin.createAmmoItem(), plugin.createAmmoItem());
        // Q with a loaded pistol is left uncancelled.
        assertFalse(drop().isCancelled());

        rightClick(player, EquipmentSlot.HAND);
        // Once empty, Q is cancelled and starts a reload; a second press during it is refused.
        assertTrue(drop().isCancelled());
        assertEquals("🔁 Перезарядка...", lastActionBar());
        assertTrue(drop().isCancelled());
        assertEquals("🔄 Уже перезаряжается!", lastActionBar());

        // The reload finishes on exactly the 60th tick: not after 59, but after one more.
        ticks(59);
        assertFalse(player.getActionBars().contains("✅ Пистолет перезаряжен!"));
        ticks(1);
        assertEquals("✅ Пистолет перезаряжен!", lastActionBar());
        rightClick(player, EquipmentSlot.HAND);
        assertEquals("💥 Выстрел!", lastActionBar());
        // The reloaded shot spends the second bullet.
        assertEquals(0, count(player, plugin.createAmmoItem()));
    }

    @Test
    void pistolPartsStayOffHorses() {
        Horse horse = world.spawn(new Location(world, 2, 0, 0), Horse.class);
        player.getInventory().setItem(0, plugin.createGunItem());
        // Right-clicking the horse with the pistol in the main hand is cancelled; with vanilla
        // horse armour it goes ahead.
        PlayerInteractEntityEvent withPistol = new PlayerInteractEntityEvent(player, horse, EquipmentSlot.HAND);
        call(withPistol);
        assertTrue(withPistol.isCancelled());
        assertEquals(NO_ENTRY, lastActionBar());

        player.getInventory().setItem(0, new ItemStack(Material.IRON_HORSE_ARMOR));
        PlayerInteractEntityEvent withArmor = new PlayerInteractEntityEvent(player, horse, EquipmentSlot.HAND);
        call(withArmor);
        assertFalse(withArmor.isCancelled());

        // A casing on the cursor clicked into the horse's inventory is cancelled too.
        InventoryClickEvent click = new InventoryClickEvent(player, horse.getInventory(), null, plugin.createCasingItem(), -1);
        call(click);
        assertTrue(click.isCancelled());
    }

    @Test
    void shotStopsAtASolidBlockAndExplodesBeforeIt() {
        // Eye height is 1.8 × 0.9 = 1.62, so block y 1 at z 4 lies in the shot's path before the
        // player at z = 6.5.
        world.getBlockAt(0, 1, 4).setType(Material.STONE);
        Player behind = world.spawn(new Location(world, 0.5, 0, 6.5), Player.class);
        arm(player, plugin.createGunItem(), plugin.createTntAmmoItem());

        rightClick(player, EquipmentSlot.HAND);
        ticks(3);
        // The shot dies at the stone, the player behind keeps full health, and the explosion lands
        // before z = 4.
        assertTrue(world.getEntities().get(2).isDead());
        assertEquals(20, behind.getHealth());
        assertEquals(1, world.getExplosions().size());
        assertTrue(world.getExplosions().get(0).location().getZ() < 4);
    }

    /**
     * Gun in slot 0, five gunpowder in 1, the shampol in 2, and each bullets argument in its own
     * slot from 3, so two stacks of one stay separate.
     */
    private void arm(Player shooter, ItemStack gun, ItemStack... bullets) {
        shooter.getInventory().setItem(0, gun);
        shooter.getInventory().setItem(1, new ItemStack(Material.GUNPOWDER, 5));
        shooter.getInventory().setItem(2, plugin.createShampolItem());
        for (int i = 0; i < bullets.length; i++) {
            shooter.getInventory().setItem(3 + i, bullets[i]);
        }
    }

    private void rightClick(Player shooter, EquipmentSlot hand) {
        call(new PlayerInteractEvent(shooter, Action.RIGHT_CLICK_AIR, hand));
    }

    private PlayerDropItemEvent drop() {
        // Stands in for a Q press with the main-hand stack; the Item also joins
        // world.getEntities().
        Item dropped = world.spawn(player.getLocation(), Item.class);
        dropped.setItemStack(player.getInventory().getItemInMainHand());
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, dropped);
        call(event);
        return event;
    }

    private void call(Event event) {
        // Dispatches to the plug-in's listeners through the current server's plug-in manager.
        Bukkit.getPluginManager().callEvent(event);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            // Scheduled work such as shot flight and reloads moves on only here, one tick per
            // call.
            Bukkit.getScheduler().tick();
        }
    }

    /**
     * Sums the amounts of all stacks similar to like, so split stacks add up; empty slots are null
     * and count zero.
     */
    private int count(Player holder, ItemStack like) {
        int total = 0;
        for (int i = 0; i < holder.getInventory().getSize(); i++) {
            ItemStack stack = holder.getInventory().getItem(i);
            total += stack != null && stack.isSimilar(like) ? stack.getAmount() : 0;
        }
        return total;
    }

    private String lastActionBar() {
        // Reads only the main player's bars and throws if none were sent.
        List<String> bars = player.getActionBars();
        return bars.get(bars.size() - 1);
    }

    private NamespacedKey key(String name) {
        // The namespace is the plug-in name lower-cased, giving oldguns:name.
        return new NamespacedKey(plugin, name);
    }

    private ShapedRecipe recipe(String name) {
        // Null for an unregistered key; the cast fails if the recipe is not shaped.
        return (ShapedRecipe) Bukkit.getRecipe(key(name));
    }

    /**
     * Passes only when the choice is exact, accepts part, and refuses a bare stack of the same
     * material.
     */
    private static void assertExact(RecipeChoice choice, ItemStack part) {
        assertTrue(choice instanceof RecipeChoice.ExactChoice);
        assertTrue(choice.test(part));
        assertFalse(choice.test(new ItemStack(part.getType())));
    }
}
