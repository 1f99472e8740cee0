/*
 * Adds craftable gun items to a Bukkit/Paper server and handles firing them. onEnable registers
 * the listeners and the shaped recipes. Each recipe's result and each ExactChoice ingredient comes
 * from a matching create*Item factory, and later checks compare held items against freshly built
 * copies. A right click with either gun checks for gunpowder, the shampol item and a bullet, uses
 * up powder and one bullet, then launches a small stone BlockDisplay that a per-tick task moves
 * until it hits something or times out. The regular gun marks its holder's id in emptyPlayers
 * after each shot, and only the drop handler clears that mark after a 60-tick reload; two more
 * handlers keep the horse-armor-based items off horses.
 */
package com.lansavia;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Transformation;
import org.bukkit.util.Vector;
import org.joml.AxisAngle4f;
import org.joml.Vector3f;

/**
 * Serves as both the plugin and its own event listener. The handlers and the synchronous reload
 * task all run on the main server thread and share the two player sets below.
 */
public final class oldguns extends JavaPlugin implements Listener {

    /**
     * Players with a reload task pending. A second drop during those 60 ticks is cancelled with a
     * message instead of starting another task. Entries are Player objects rather than ids, and
     * each one is removed by the task that added it.
     */
    private final Set<Player> reloadingPlayers = new HashSet<>();
    /**
     * Ids of players whose regular pistol has fired and not been reloaded. Entries leave only
     * through the reload task in onGunDrop, so the empty state outlasts a rejoin.
     */
    private final Set<UUID> emptyPlayers = new HashSet<>();

    private ShapedRecipe gunRecipe;
    private ShapedRecipe casingRecipe;
    private ShapedRecipe goodCasingRecipe;
    private ShapedRecipe tntammo;


    @Override
    public void onEnable() {


        // Recipe keys use this plugin's namespace, while the item model keys set in the factories
        // below use the minecraft namespace.
        NamespacedKey GUN_RECIPE_KEY = new NamespacedKey(this, "old_gun");
        NamespacedKey CASING_RECIPE_KEY = new NamespacedKey(this, "casing");
        NamespacedKey GOOD_CASING_RECIPE_KEY = new NamespacedKey(this, "goodcasing");
        NamespacedKey SHAMPOL_RECIPE_KEY = new NamespacedKey(this, "shampol");
        NamespacedKey AMMO_RECIPE_KEY = new NamespacedKey(this, "ammo");
        NamespacedKey TNT_AMMO_RECIPE_KEY = new NamespacedKey(this, "tntammo");
        NamespacedKey FAST_GUN_RECIPE_KEY = new NamespacedKey(this, "old_gun_fast");
        NamespacedKey MAGAZINE_RECIPE_KEY = new NamespacedKey(this, "magazine");



        // Registers this class's @EventHandler methods. The next line registers a separate
        // GunUnlock listener that is built with this plugin.
        Bukkit.getPluginManager().registerEvents(this, this);

        getServer().getPluginManager().registerEvents(new GunUnlock(this), this);

        // создание рецептов
        createGunRecipe(GUN_RECIPE_KEY);
        // Each create*Recipe builds its result and its ExactChoice ingredients from fresh factory
        // items, so no recipe depends on another one being registered first.
        createCasingRecipe(CASING_RECIPE_KEY);
        createGoodCasingRecipe(GOOD_CASING_RECIPE_KEY);
        createShampolRecipe(SHAMPOL_RECIPE_KEY);
        createAmmoRecipe(AMMO_RECIPE_KEY);
        createTntAmmoRecipe(TNT_AMMO_RECIPE_KEY);
        createFastPistolRecipe(FAST_GUN_RECIPE_KEY);
        createMagazineRecipe(MAGAZINE_RECIPE_KEY);


        getLogger().info("Плагин oldguns успешно запущен, кастомный предмет добавлен!");
    }

    /**
     * Six iron ingots and one iron block: two ingots in each of the first two rows, and ingot,
     * block, ingot in the bottom row. The spaces mark slots that must stay empty.
     */
    public void createMagazineRecipe(NamespacedKey key) {
        ItemStack magazine = createMagazineItem();

        ShapedRecipe magazineRecipe = new ShapedRecipe(key, magazine);
        magazineRecipe.shape("I I", "I I", "IBI");
        magazineRecipe.setIngredient('B', Material.IRON_BLOCK);
        magazineRecipe.setIngredient('I', Material.IRON_INGOT);


        Bukkit.addRecipe(magazineRecipe);
    }

    /**
     * Uses the same prismarine-crystal material as both bullet items. Only the meta (name, lore,
     * model data and item model) tells them apart, and ExactChoice and containsAtLeast both
     * compare that whole meta.
     */
    public ItemStack createMagazineItem() {
        ItemStack magazine = new ItemStack(Material.PRISMARINE_CRYSTALS);

        ItemMeta meta = magazine.getItemMeta();
        meta.setDisplayName("Пистолетный Магазин");
        meta.setLore(Arrays.asList(
                "Сделан вручную",
                "Обычный"
        ));

        NamespacedKey mkey = NamespacedKey.minecraft("magazine");
        meta.setCustomModelData(1242145673);

        meta.setItemModel(mkey);
        magazine.setItemMeta(meta);

        return magazine;
    }

    /**
     * The middle row holds a magazine, an iron ingot and a flint, the bottom row holds three
     * improved casings, and the top row is blank. M and W are ExactChoice ingredients, so a
     * magazine or casing whose name or lore has been changed no longer fits.
     */
    public void createFastPistolRecipe(NamespacedKey key) {
        ItemStack fastpistol = createFastPistolItem();

        ShapedRecipe fastpistolRecipe = new ShapedRecipe(key, fastpistol);
        fastpistolRecipe.shape("   ", "MIF", "WWW");
        fastpistolRecipe.setIngredient('F', Material.FLINT);
        fastpistolRecipe.setIngredient('I', Material.IRON_INGOT);
        fastpistolRecipe.setIngredient('M', new RecipeChoice.ExactChoice(createMagazineItem()));
        fastpistolRecipe.setIngredient('W', new RecipeChoice.ExactChoice(createGoodCasingItem()));

        Bukkit.addRecipe(fastpistolRecipe);
    }

    /**
     * Iron horse armor, like every gun, casing and shampol item here. onPlayerInteract recognises
     * this gun by custom model data 1421124, and the horse handlers recognise it by the
     * pistol_fast item model, so both values must match those checks.
     */
    public ItemStack createFastPistolItem() {
        ItemStack gun = new ItemStack(Material.IRON_HORSE_ARMOR);

        ItemMeta meta = gun.getItemMeta();
        meta.setDisplayName("Скорострельный Старинный Пистолет");
        meta.setLore(Arrays.asList(
                "Сделан вручную",
                "Качественный Пистолет"
        ));

        NamespacedKey mkey = NamespacedKey.minecraft("pistol_fast");
        meta.setCustomModelData(1421124);

        meta.setItemModel(mkey);
        gun.setItemMeta(meta);

        return gun;
    }

    /**
     * Eight iron nuggets around a TNT block. This is the same ring as the plain bullet recipe,
     * which has stone in the centre instead, so the centre alone decides which bullet is made.
     */
    public void createTntAmmoRecipe(NamespacedKey key) {
        ItemStack tntammo = createTntAmmoItem();

        ShapedRecipe tntammoRecipe = new ShapedRecipe(key, tntammo);
        tntammoRecipe.shape("III", "ISI", "III");
        tntammoRecipe.setIngredient('I', Material.IRON_NUGGET);
        tntammoRecipe.setIngredient('S', Material.TNT);

        Bukkit.addRecipe(tntammoRecipe);
    }

    /**
     * onPlayerInteract matches this item against a fresh copy with containsAtLeast and isSimilar.
     * Plain prismarine crystals, a magazine or a renamed bullet therefore do not count as an
     * explosive bullet.
     */
    public ItemStack createTntAmmoItem() {
        ItemStack tntammo = new ItemStack(Material.PRISMARINE_CRYSTALS);

        ItemMeta meta = tntammo.getItemMeta();
        meta.setDisplayName("Взрывная Пуля");
        meta.setLore(Arrays.asList(
                "Сделана вручную",
                "Эпическая"
        ));

        NamespacedKey mkey = NamespacedKey.minecraft("tntammo");
        meta.setCustomModelData(525252526);

        meta.setItemModel(mkey);
        tntammo.setItemMeta(meta);

        return tntammo;
    }

    /**
     * Two iron ingots stacked in the middle column above an oak log, with a flint on either side
     * of the log.
     */
    public void createShampolRecipe(NamespacedKey key) {
        ItemStack shampol = createShampolItem();

        ShapedRecipe shampolRecipe = new ShapedRecipe(key, shampol);
        shampolRecipe.shape(" I ", " I ", "FWF");
        shampolRecipe.setIngredient('I', Material.IRON_INGOT);
        shampolRecipe.setIngredient('W', Material.OAK_LOG);
        shampolRecipe.setIngredient('F', Material.FLINT);

        Bukkit.addRecipe(shampolRecipe);
    }

    /**
     * Eight iron nuggets around one stone block; one craft gives one bullet.
     */
    public void createAmmoRecipe(NamespacedKey key) {
        ItemStack ammo = createAmmoItem();

        ShapedRecipe ammoRecipe = new ShapedRecipe(key, ammo);
        ammoRecipe.shape("III", "ISI", "III");
        ammoRecipe.setIngredient('I', Material.IRON_NUGGET);
        ammoRecipe.setIngredient('S', Material.STONE);

        Bukkit.addRecipe(ammoRecipe);
    }

    /**
     * Both guns accept this bullet. When plain and explosive bullets are both held, this is the
     * kind that gets used.
     */
    public ItemStack createAmmoItem() {
        ItemStack ammo = new ItemStack(Material.PRISMARINE_CRYSTALS);

        ItemMeta meta = ammo.getItemMeta();
        meta.setDisplayName("Пуля");
        meta.setLore(Arrays.asList(
                "Сделана вручную",
                "Обычная"
        ));

        NamespacedKey mkey = NamespacedKey.minecraft("ammo");
        meta.setCustomModelData(525252525);

        meta.setItemModel(mkey);
        ammo.setItemMeta(meta);

        return ammo;
    }

    /**
     * Only needs to be present to fire. onPlayerInteract checks for one but never removes it, so a
     * single shampol lasts for any number of shots.
     */
    public ItemStack createShampolItem() {
        ItemStack shampol = new ItemStack(Material.IRON_HORSE_ARMOR);

        ItemMeta meta = shampol.getItemMeta();
        meta.setDisplayName("Шампол");
        meta.setLore(Arrays.asList(
                "Сделан вручную",
                "Обычный",
                "Используется для подачи пули в ствол"
        ));

        // Both horse handlers check for the item model key spelled shompol, so any change here
        // must be made in all three places.
        NamespacedKey mkey = NamespacedKey.minecraft("shompol");
        meta.setCustomModelData(525252524);

        meta.setItemModel(mkey);
        shampol.setItemMeta(meta);

        return shampol;
    }

    /**
     * Turns one plain casing, matched exactly through ExactChoice, into an improved casing by
     * surrounding it with eight oak logs.
     */
    public void createGoodCasingRecipe(NamespacedKey key) {
        ItemStack goodcasing = createGoodCasingItem();

        ShapedRecipe goodCasingRecipe = new ShapedRecipe(key, goodcasing);
        goodCasingRecipe.shape("WWW", "WIW", "WWW");
        goodCasingRecipe.setIngredient('I', new RecipeChoice.ExactChoice(createCasingItem()));
        goodCasingRecipe.setIngredient('W', Material.OAK_LOG);

        Bukkit.addRecipe(goodCasingRecipe);
    }

    /**
     * Used as the W ingredient of both gun recipes: once in the regular gun and three times in the
     * fast gun.
     */
    public ItemStack createGoodCasingItem() {
        ItemStack goodcasing = new ItemStack(Material.IRON_HORSE_ARMOR);

        ItemMeta meta = goodcasing.getItemMeta();
        meta.setDisplayName("Улучшеный Корпус Пистолета");
        meta.setLore(Arrays.asList(
                "Сделан вручную",
                "Улучшений"
        ));

        NamespacedKey mkey = NamespacedKey.minecraft("pistolcasinggood");
        meta.setCustomModelData(525252523);

        meta.setItemModel(mkey);
        goodcasing.setItemMeta(meta);

        return goodcasing;
    }

    /**
     * Eight oak logs around one iron ingot. This is the same ring as the improved casing recipe,
     * where the centre must be a plain casing instead.
     */
    public void createCasingRecipe(NamespacedKey key) {
        ItemStack casing = createCasingItem();

        ShapedRecipe casingRecipe = new ShapedRecipe(key, casing);
        casingRecipe.shape("WWW", "WIW", "WWW");
        casingRecipe.setIngredient('I', Material.IRON_INGOT);
        casingRecipe.setIngredient('W', Material.OAK_LOG);

        Bukkit.addRecipe(casingRecipe);
    }

    /**
     * Used as the exact centre ingredient of the improved casing recipe.
     */
    public ItemStack createCasingItem() {
        ItemStack casing = new ItemStack(Material.IRON_HORSE_ARMOR);

        ItemMeta meta = casing.getItemMeta();
        meta.setDisplayName("Обычный Корпус Пистолета");
        meta.setLore(Arrays.asList(
                "Сделан вручную",
                "Обычный"
        ));

        NamespacedKey mkey = NamespacedKey.minecraft("pistolcasing");
        meta.setCustomModelData(525252522);

        meta.setItemModel(mkey);
        casing.setItemMeta(meta);

        return casing;
    }

    /**
     * An iron ingot and a flint sit side by side in the middle row, with an improved casing
     * directly below the flint; the top row is blank.
     */
    public void createGunRecipe(NamespacedKey key) {
        ItemStack gun = createGunItem();

        ShapedRecipe gunRecipe = new ShapedRecipe(key, gun);
        gunRecipe.shape("   ", " IF", "  W");
        gunRecipe.setIngredient('F', Material.FLINT);
        gunRecipe.setIngredient('I', Material.IRON_INGOT);
        gunRecipe.setIngredient('W', new RecipeChoice.ExactChoice(createGoodCasingItem()));

        Bukkit.addRecipe(gunRecipe);
    }

    /**
     * Custom model data 52525252 is the value that onPlayerInteract and onGunDrop use to pick out
     * this gun as the one that needs reloading. The horse handlers match the pistol item model
     * instead.
     */
    public ItemStack createGunItem() {
        ItemStack gun = new ItemStack(Material.IRON_HORSE_ARMOR);

        ItemMeta meta = gun.getItemMeta();
        meta.setDisplayName("Старинный Пистолет");
        meta.setLore(Arrays.asList(
                "Сделан вручную",
                "Качественный Пистолет"
        ));

        NamespacedKey mkey = NamespacedKey.minecraft("pistol");
        meta.setCustomModelData(52525252);

        meta.setItemModel(mkey);
        gun.setItemMeta(meta);

        return gun;
    }

    /**
     * Left empty. When a plugin is disabled, the server itself unregisters its listeners and
     * cancels its scheduled tasks, including any bullet flights and pending reloads.
     */
    @Override
    public void onDisable() {
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // PlayerInteractEvent fires once for each hand. Keeping only the main hand stops one click
        // from firing two shots.
        if (event.getHand() != EquipmentSlot.HAND) return;
        // The string test accepts both RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK; left clicks and
        // physical actions fall through.
        if (!event.getAction().toString().contains("RIGHT_CLICK")) return;

        // A one-element array lets the anonymous flight task read the flag, because captured
        // locals must be effectively final. The array reference stays fixed while its slot
        // switches to "1" when an explosive bullet is taken.
        String[] explosiveFlag = {"null"};
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();

        // Проверка на тип пистолета по CustomModelData
        if (item.getType() == Material.IRON_HORSE_ARMOR && item.hasItemMeta() &&
                item.getItemMeta().hasCustomModelData() &&
                (item.getItemMeta().getCustomModelData() == 52525252 || item.getItemMeta().getCustomModelData() == 1421124)) {

            if (item.getType() == Material.IRON_HORSE_ARMOR && !item.hasItemMeta()) return;

            // Проверка на наличие пороха
            ItemStack gunpowder = new ItemStack(Material.GUNPOWDER);
            // Nothing is used up until gunpowder, a shampol and a bullet have all been found. The
            // first check that fails shows its own message and ends the handler.
            if (!player.getInventory().containsAtLeast(gunpowder, 1)) {
                player.sendActionBar("❌ У тебя нет пороха для выстрела!");
                return;
            }

            // Проверка на наличие шампола
            ItemStack shampol = createShampolItem();
            if (!player.getInventory().containsAtLeast(shampol, 1)) {
                player.sendActionBar("❌ У тебя нет шампола для выстрела!");
                return;
            }

            // Проверка на наличие обычной или взрывной пули
            ItemStack ammo = createAmmoItem();
            ItemStack tntammo = createTntAmmoItem();
            // Either kind of bullet is enough to pass here. Which one is actually taken is decided
            // later, after the regular gun's empty check.
            if (!player.getInventory().containsAtLeast(ammo, 1) && !player.getInventory().containsAtLeast(tntammo, 1)) {
                player.sendActionBar("❌ У тебя нет пуль для выстрела!");
                return;
            }

            // Обычный старинный пистолет (CustomModelData == 52525252)
            if (item.getType() == Material.IRON_HORSE_ARMOR && item.hasItemMeta() && item.getItemMeta().hasItemModel()
                    && item.getItemMeta().getCustomModelData() == 52525252) {

                // Проверка на пустое оружие
                if (emptyPlayers.contains(player.getUniqueId())) {
                    // Если оружие пустое - игрок не может стрелять
                    player.sendActionBar("🔄 Пистолет пустой перезаряди на Q!");
                    return; // Выход из метода, если оружие пустое
                }

                // 2. Урезать пороха для выстрела
                player.getInventory().removeItem(new ItemStack(Material.GUNPOWDER, 1));

                // 3. Урезать используемую пулю для выстрела
                if (player.getInventory().containsAtLeast(ammo, 1) && !player.getInventory().containsAtLeast(tntammo, 1)) {
                    // Only normal bullets held: one is taken here. The next two blocks then see
                    // either no bullets or only normal ones, so neither removes a second bullet.
                    // Scans slots in index order and takes one from the first matching stack only.
                    // A stack of 1 is cleared with setItem(null) rather than left at amount 0.
                    for (int i = 0; i < player.getInventory().getSize(); i++) {
                        ItemStack item2 = player.getInventory().getItem(i);
                        if (item2 != null && item2.isSimilar(ammo)) {
                            if (item2.getAmount() > 1) {
                                item2.setAmount(item2.getAmount() - 1);
                            } else {
                                player.getInventory().setItem(i, null); // удалить слот
                            }
                            break; // удалить только одну подходящую пулю
                        }
                    }
                }

                // 3. Урезать используемую пулю для выстрела
                if (player.getInventory().containsAtLeast(tntammo, 1) && !player.getInventory().containsAtLeast(ammo, 1)) {
                    // Reached only when explosive bullets are held and plain ones are not, so the
                    // flag is set only when a TNT bullet is really taken.
                    explosiveFlag[0] = "1";
                    for (int i = 0; i < player.getInventory().getSize(); i++) {
                        ItemStack item2 = player.getInventory().getItem(i);
                        if (item2 != null && item2.isSimilar(tntammo)) {
                            if (item2.getAmount() > 1) {
                                item2.setAmount(item2.getAmount() - 1);
                            } else {
                                player.getInventory().setItem(i, null); // удалить слот
                            }
                            break; // удалить только одну подходящую пулю
                        }
                    }
                }

                // 3. Урезать используемую пулю для выстрела
                if (player.getInventory().containsAtLeast(ammo, 1)) {
                    // Runs when both kinds are held: one plain bullet is taken and the flag stays
                    // "null", so the shot is not explosive. For example, 3 plain and 2 TNT bullets
                    // become 2 plain and 2 TNT bullets.
                    if (player.getInventory().containsAtLeast(tntammo, 1)) {
                        for (int i = 0; i < player.getInventory().getSize(); i++) {
                            ItemStack item2 = player.getInventory().getItem(i);
                            if (item2 != null && item2.isSimilar(ammo)) {
                                if (item2.getAmount() > 1) {
                                    item2.setAmount(item2.getAmount() - 1);
                                } else {
                                    player.getInventory().setItem(i, null); // удалить слот
                                }
                                break; // удалить только одну подходящую пулю
                            }
                        }
                    }
                }
                // Sends the inventory to the client again after the direct slot edits above.
                player.updateInventory(); // Обновляем инвентарь игрока


                // --- Логика стрельбы ---
                NamespacedKey key = new NamespacedKey(this, "custom_snowball"); // создаём ключ для метки

                Vector direction = player.getLocation().getDirection().normalize(); // куда смотрит игрок

                // Vector.multiply changes direction in place, so from here on direction has length
                // 1.5, and the flight task captures this scaled vector.
                Location spawnLocation = player.getEyeLocation().add(direction.multiply(1.5)); // чуть впереди глаз игрока
                BlockDisplay blockDisplay = player.getWorld().spawn(spawnLocation, BlockDisplay.class); // создаём Block Display вместо снежка
                blockDisplay.setBlock(Bukkit.createBlockData(Material.STONE)); // задаём внешний вид куба — камень

                // Draws the stone block at 0.15 of a block on each side; it does not change where
                // hits are tested.
                Vector3f scale = new Vector3f(0.15f, 0.15f, 0.15f); // размер куба
                Vector3f translation = new Vector3f(0f, 0f, 0f); // смещение куба
                AxisAngle4f leftRotation = new AxisAngle4f(0, 0, 1, 0); // без вращения
                AxisAngle4f rightRotation = new AxisAngle4f(0, 0, 1, 0); // без доп. вращения

                Transformation transformation = new Transformation(translation, leftRotation, scale, rightRotation);
                blockDisplay.setTransformation(transformation); // применяем трансформацию к кубу

                blockDisplay.setGlowing(false); // светится ли
                blockDisplay.setGravity(true); // включаем гравитацию
                blockDisplay.setPersistent(false); // не сохраняется с миром: без задачи полёта кубик завис бы

                // --- Запуск полёта и логики ---
                new BukkitRunnable() {
                    // Each bullet gets its own counter because each shot creates a new runnable.
                    int ticks = 0; // счётчик тиков
                    public void run() {
                        // ticks++ compares before it adds one, so the bullet moves on the runs
                        // where ticks is 0 to 100. That makes 101 steps, roughly 212 blocks at 2.1
                        // blocks a step, and it is removed on the next run.
                        if (blockDisplay.isDead() || ticks++ > 100) { // если кубик умер или прошёл лимит времени
                            blockDisplay.remove(); // удаляем кубик
                            cancel(); // отменяем задачу
                            return;
                        }

                        // --- Расчёт следующей позиции ---
                        Location current = blockDisplay.getLocation(); // текущая позиция
                        // direction already has length 1.5, so each step is 1.5 × 1.4 = 2.1 blocks
                        // along the aim. The drop below is a fixed 0.04 per step and does not
                        // grow, because velocity is rebuilt from direction on every run.
                        Vector velocity = direction.clone().multiply(1.4); // скорость полёта
                        velocity.setY(velocity.getY() - 0.04); // гравитация — немного падает вниз

                        Location nextLocation = current.clone().add(velocity); // следующая точка полёта

                        // --- Проверка: не врезался ли в блок ---
                        if (!nextLocation.getBlock().isPassable()) {
                            blockDisplay.remove(); // удаляем
                            current.getWorld().playSound(current, Sound.BLOCK_STONE_BREAK, 1, 1); // звук
                            current.getWorld().spawnParticle(Particle.BLOCK_CRUMBLE, current, 20, 0.1, 0.1, 0.1, 0.05, nextLocation.getBlock().getBlockData()); // частицы от блока

                            if (explosiveFlag[0].equals("1")) {
                                // Power 3.0, no fire, blocks are broken, and the shooter is the
                                // source.
                                current.getWorld().createExplosion(current, 3.0f, false, true, player); // взрыв
                            }

                            cancel(); // завершаем
                            return;
                        }

                        // --- Проверка попадания в сущность (игрока или моба) ---
                        for (Entity entity : current.getWorld().getNearbyEntities(nextLocation, 0.5, 0.5, 0.5)) {
                            if (entity instanceof LivingEntity target && !entity.equals(player)) { // если это живое существо и не сам игрок
                                double damage = 9.0; // урон

                                // 9.0 health points, which is four and a half hearts. Passing the
                                // shooter as the damager credits the hit to that player.
                                target.damage(damage, player); // наносим урон

                                player.sendActionBar("Попал в " + target.getName() + " и нанёс " + damage + " урона."); // сообщение стрелявшему
                                current.getWorld().playSound(current, Sound.ENTITY_PLAYER_HURT, 1, 1); // звук
                                current.getWorld().spawnParticle(Particle.DAMAGE_INDICATOR, target.getLocation().add(0, 1, 0), 10, 0.2, 0.2, 0.2, 0.1); // частицы урона

                                blockDisplay.remove(); // удаляем кубик

                                if (explosiveFlag[0].equals("1")) {
                                    current.getWorld().createExplosion(current, 3.0f, false, true, player); // взрыв
                                }

                                cancel(); // завершаем
                                return;
                            }
                        }

                        // --- Летим дальше ---
                        blockDisplay.teleport(nextLocation); // перемещаем кубик
                    }
                }.runTaskTimer(this, 0, 1); // таймер на каждый тик

                // Marks the display with byte 1 under this plugin's custom_snowball key. The fast
                // gun uses custom_snowball2, so bullets from the two guns carry different tags.
                blockDisplay.getPersistentDataContainer().set(key, PersistentDataType.BYTE, (byte) 1); // ставим ему тег

                // The shot sound plays at pitch 1.5, above the normal 1.0, at the shooter's
                // position rather than at the muzzle.
                player.getWorld().playSound(player.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1f, 1.5f);
                player.sendActionBar("💥 Выстрел!");

                // Добавляем игрока в список с пустым оружием
                emptyPlayers.add(player.getUniqueId());

            }
            // Скорострельный пистолет (CustomModelData == 1421124), стреляет без перезарядки
            if (item.getType() == Material.IRON_HORSE_ARMOR && item.hasItemMeta() && item.getItemMeta().hasItemModel()
                    && item.getItemMeta().getCustomModelData() == 1421124) {
                // 2. Урезать пороха для выстрела
                player.getInventory().removeItem(new ItemStack(Material.GUNPOWDER, 1));

                // 3. Урезать используемую пулю для выстрела
                if (player.getInventory().containsAtLeast(ammo, 1) && !player.getInventory().containsAtLeast(tntammo, 1)) {
                    // Makes the same three-way bullet choice as the regular gun: plain only, TNT
                    // only, or both held, in which case a plain bullet is taken and the shot does
                    // not explode.
                    for (int i = 0; i < player.getInventory().getSize(); i++) {
                        ItemStack item2 = player.getInventory().getItem(i);
                        if (item2 != null && item2.isSimilar(ammo)) {
                            if (item2.getAmount() > 1) {
                                item2.setAmount(item2.getAmount() - 1);
                            } else {
                                player.getInventory().setItem(i, null); // удалить слот
                            }
                            break; // удалить только одну подходящую пулю
                        }
                    }
                }

                // 3. Урезать используемую пулю для выстрела
                if (player.getInventory().containsAtLeast(tntammo, 1) && !player.getInventory().containsAtLeast(ammo, 1)) {
                    explosiveFlag[0] = "1";
                    for (int i = 0; i < player.getInventory().getSize(); i++) {
                        ItemStack item2 = player.getInventory().getItem(i);
                        if (item2 != null && item2.isSimilar(tntammo)) {
                            if (item2.getAmount() > 1) {
                                item2.setAmount(item2.getAmount() - 1);
                            } else {
                                player.getInventory().setItem(i, null); // удалить слот
                            }
                            break; // удалить только одну подходящую пулю
                        }
                    }
                }

                // 3. Урезать используемую пулю для выстрела
                if (player.getInventory().containsAtLeast(ammo, 1)) {
                    if (player.getInventory().containsAtLeast(tntammo, 1)) {
                        for (int i = 0; i < player.getInventory().getSize(); i++) {
                            ItemStack item2 = player.getInventory().getItem(i);
                            if (item2 != null && item2.isSimilar(ammo)) {
                                if (item2.getAmount() > 1) {
                                    item2.setAmount(item2.getAmount() - 1);
                                } else {
                                    player.getInventory().setItem(i, null); // удалить слот
                                }
                                break; // удалить только одну подходящую пулю
                            }
                        }
                    }
                }
                player.updateInventory(); // Обновляем инвентарь игрока


                // --- Логика стрельбы ---
                NamespacedKey key = new NamespacedKey(this, "custom_snowball2"); // создаём ключ для метки

                // The direction vector is rebuilt for this shot, then scaled to length 1.5 in
                // place on the next line, exactly as for the regular gun.
                Vector direction = player.getLocation().getDirection().normalize(); // куда смотрит игрок

                Location spawnLocation = player.getEyeLocation().add(direction.multiply(1.5)); // чуть впереди глаз игрока
                BlockDisplay blockDisplay = player.getWorld().spawn(spawnLocation, BlockDisplay.class); // создаём Block Display вместо снежка
                blockDisplay.setBlock(Bukkit.createBlockData(Material.STONE)); // задаём внешний вид куба — камень

                Vector3f scale = new Vector3f(0.15f, 0.15f, 0.15f); // размер куба
                Vector3f translation = new Vector3f(0f, 0f, 0f); // смещение куба
                AxisAngle4f leftRotation = new AxisAngle4f(0, 0, 1, 0); // без вращения
                AxisAngle4f rightRotation = new AxisAngle4f(0, 0, 1, 0); // без доп. вращения

                Transformation transformation = new Transformation(translation, leftRotation, scale, rightRotation);
                blockDisplay.setTransformation(transformation); // применяем трансформацию к кубу

                blockDisplay.setGlowing(false); // светится ли
                blockDisplay.setGravity(true); // включаем гравитацию
                blockDisplay.setPersistent(false); // не сохраняется с миром: без задачи полёта кубик завис бы

                // --- Запуск полёта и логики ---
                new BukkitRunnable() {
                    int ticks = 0; // счётчик тиков
                    public void run() {
                        // The limit is the same 101 steps of 2.1 blocks as the regular gun's
                        // bullet.
                        if (blockDisplay.isDead() || ticks++ > 100) { // если кубик умер или прошёл лимит времени
                            blockDisplay.remove(); // удаляем кубик
                            cancel(); // отменяем задачу
                            return;
                        }

                        // --- Расчёт следующей позиции ---
                        Location current = blockDisplay.getLocation(); // текущая позиция
                        Vector velocity = direction.clone().multiply(1.4); // скорость полёта
                        velocity.setY(velocity.getY() - 0.04); // гравитация — немного падает вниз

                        Location nextLocation = current.clone().add(velocity); // следующая точка полёта

                        // --- Проверка: не врезался ли в блок ---
                        if (!nextLocation.getBlock().isPassable()) {
                            blockDisplay.remove(); // удаляем
                            current.getWorld().playSound(current, Sound.BLOCK_STONE_BREAK, 1, 1); // звук
                            current.getWorld().spawnParticle(Particle.BLOCK_CRUMBLE, current, 20, 0.1, 0.1, 0.1, 0.05, nextLocation.getBlock().getBlockData()); // частицы от блока

                            if (explosiveFlag[0].equals("1")) {
                                current.getWorld().createExplosion(current, 3.0f, false, true, player); // взрыв
                            }

                            cancel(); // завершаем
                            return;
                        }

                        // --- Проверка попадания в сущность (игрока или моба) ---
                        for (Entity entity : current.getWorld().getNearbyEntities(nextLocation, 0.5, 0.5, 0.5)) {
                            // The 9.0 damage and the optional explosion of power 3 are the same as
                            // the regular gun's; the two guns differ only in reloading.
                            if (entity instanceof LivingEntity target && !entity.equals(player)) { // если это живое существо и не сам игрок
                                double damage = 9.0; // урон

                                target.damage(damage, player); // наносим урон

                                player.sendActionBar("Попал в " + target.getName() + " и нанёс " + damage + " урона."); // сообщение стрелявшему
                                current.getWorld().playSound(current, Sound.ENTITY_PLAYER_HURT, 1, 1); // звук
                                current.getWorld().spawnParticle(Particle.DAMAGE_INDICATOR, target.getLocation().add(0, 1, 0), 10, 0.2, 0.2, 0.2, 0.1); // частицы урона

                                blockDisplay.remove(); // удаляем кубик

                                if (explosiveFlag[0].equals("1")) {
                                    current.getWorld().createExplosion(current, 3.0f, false, true, player); // взрыв
                                }

                                cancel(); // завершаем
                                return;
                            }
                        }

                        // --- Летим дальше ---
                        blockDisplay.teleport(nextLocation); // перемещаем кубик
                    }
                }.runTaskTimer(this, 0, 1); // таймер на каждый тик

                // Tags this display with the custom_snowball2 key rather than custom_snowball.
                blockDisplay.getPersistentDataContainer().set(key, PersistentDataType.BYTE, (byte) 1); // ставим ему тег

                player.getWorld().playSound(player.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 1f, 1.5f);
                // No emptyPlayers entry is made for this gun, so it can fire again on the next
                // click as long as powder, a shampol and bullets remain.
                player.sendActionBar("💥 Выстрел!");
            }
        }
    }

    @EventHandler
    public void onHorseArmorEquip(PlayerInteractEntityEvent event) {
        // Only right clicks on a horse are handled; clicks on other entities keep their normal
        // interaction.
        if (!(event.getRightClicked() instanceof Horse horse)) return;

        // This event fires for each hand, so an item held in the off hand is checked as well.
        ItemStack item = event.getPlayer().getInventory().getItem(event.getHand());

        // Проверка на тип предмета
        if (item == null || item.getType() != Material.IRON_HORSE_ARMOR) return;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;


        // Проверка: корпус пистолета
        NamespacedKey mkey = NamespacedKey.minecraft("pistolcasing");
        // The five checks use distinct model keys, so an item matches at most one and gets one
        // message. The magazine and bullets are prismarine crystals and were already let through
        // by the type check.
        if (meta.getItemModel() != null && meta.getItemModel().equals(mkey)) {
            event.setCancelled(true); // блокируем надевание
            event.getPlayer().sendActionBar(ChatColor.RED + "Этот предмет нельзя надеть на лошадь!");
        }

        // Проверка: пистолет
        NamespacedKey mkey2 = NamespacedKey.minecraft("pistol");
        if (meta.getItemModel() != null && meta.getItemModel().equals(mkey2)) {
            event.setCancelled(true); // блокируем надевание
            event.getPlayer().sendActionBar(ChatColor.RED + "Этот предмет нельзя надеть на лошадь!");
        }

        // Проверка: улучшенный корпус пистолета
        NamespacedKey mkey3 = NamespacedKey.minecraft("pistolcasinggood");
        if (meta.getItemModel() != null && meta.getItemModel().equals(mkey3)) {
            event.setCancelled(true); // блокируем надевание
            event.getPlayer().sendActionBar(ChatColor.RED + "Этот предмет нельзя надеть на лошадь!");
        }

        // Проверка: шампол
        NamespacedKey mkey4 = NamespacedKey.minecraft("shompol");
        if (meta.getItemModel() != null && meta.getItemModel().equals(mkey4)) {
            event.setCancelled(true); // блокируем надевание
            event.getPlayer().sendActionBar(ChatColor.RED + "Этот предмет нельзя надеть на лошадь!");
        }

        // Проверка: скорострельный пистолет
        NamespacedKey mkey5 = NamespacedKey.minecraft("pistol_fast");
        if (meta.getItemModel() != null && meta.getItemModel().equals(mkey5)) {
            event.setCancelled(true); // блокируем надевание
            event.getPlayer().sendActionBar(ChatColor.RED + "Этот предмет нельзя надеть на лошадь!");
        }
    }


    @EventHandler
    public void onHorseInventoryClick(InventoryClickEvent event) {
        // getInventory is the top inventory of the open view. While a horse's inventory is open, a
        // click on a blocked item anywhere in that view, including the player's own slots, is
        // cancelled.
        if (!(event.getInventory().getHolder() instanceof Horse)) return;

        // The item on the cursor, the item in the clicked slot and the hotbar item of a number key
        // swap are checked, which covers placing an item, shift-moving one out of a slot and
        // swapping one in with a number key.
        ItemStack[] itemsToCheck = {event.getCursor(), event.getCurrentItem(), event.getHotbarButton() < 0 ? null
                : event.getWhoClicked().getInventory().getItem(event.getHotbarButton())};
        // The same five item model keys as onHorseArmorEquip; a new horse-armor item has to be
        // added to both lists.
        NamespacedKey[] blockedKeys = {
                NamespacedKey.minecraft("pistolcasing"),
                NamespacedKey.minecraft("pistol"),
                NamespacedKey.minecraft("pistolcasinggood"),
                NamespacedKey.minecraft("shompol"),
                NamespacedKey.minecraft("pistol_fast")
        };

        for (ItemStack item : itemsToCheck) {
            // getCurrentItem may be null or air for an empty slot, and both are skipped by this
            // test.
            if (item == null || item.getType() != Material.IRON_HORSE_ARMOR) continue;

            ItemMeta meta = item.getItemMeta();
            if (meta == null || meta.getItemModel() == null) continue;

            for (NamespacedKey key : blockedKeys) {
                if (meta.getItemModel().equals(key)) {
                    // The first blocked item cancels the whole click and ends the scan, so at most
                    // one message is sent.
                    event.setCancelled(true);
                    if (event.getWhoClicked() instanceof Player player) {
                        player.sendActionBar(ChatColor.RED + "Этот предмет нельзя надеть на лошадь!");
                    }
                    return;
                }
            }
        }
    }



    @EventHandler
    public void onGunDrop(PlayerDropItemEvent event) {
        // Получаем предмет, который был брошен
        Item item = event.getItemDrop();
        // Cancelling this event, as done below, puts the dropped stack back into the player's
        // inventory instead of leaving it on the ground.
        ItemStack stack = item.getItemStack();

        // Получаем игрока, который бросил предмет
        Player player = event.getPlayer();

        // Проверка на тип предмета
        if (stack.getType() == Material.IRON_HORSE_ARMOR && stack.hasItemMeta() && stack.getItemMeta().hasCustomModelData()) {

            // Только обычный старинный пистолет перезаряжается на Q
            if (stack.getItemMeta().getCustomModelData() == 52525252) {

                // Проверка, пустой ли пистолет
                if (!emptyPlayers.contains(player.getUniqueId())) return; // Если пистолет не пустой, выходим

                // Reaching this line means the player is marked empty, so Q acts as reload and the
                // gun stays in the inventory. A loaded regular gun is dropped normally through the
                // return above.
                event.setCancelled(true); // Отменяем выброс оружия

                // Если уже идёт перезарядка
                if (reloadingPlayers.contains(player)) {
                    player.sendActionBar("🔄 Уже перезаряжается!");
                    return; // Выход, если перезарядка уже идёт
                }

                // Added before scheduling, so a second Q within the 60 ticks takes the branch
                // above and that drop is cancelled too.
                reloadingPlayers.add(player);
                player.sendActionBar("🔁 Перезарядка...");
                player.getWorld().playSound(player.getLocation(), Sound.BLOCK_LEVER_CLICK, 1f, 1.2f);

                // Runs 60 ticks later on the main thread. The empty mark is stored per player, not
                // per gun item, so every regular gun this player holds stays empty until this task
                // clears it.
                Bukkit.getScheduler().runTaskLater(this, () -> {
                    reloadingPlayers.remove(player);
                    emptyPlayers.remove(player.getUniqueId()); // Перезаряжаем пистолет
                    player.sendActionBar("✅ Пистолет перезаряжен!");
                    player.getWorld().playSound(player.getLocation(), Sound.BLOCK_ANVIL_USE, 1f, 1f);
                }, 60L); // Перезарядка будет занимать 3 секунды (60 тиков = 3 секунды)
            }
        }
    }
}
