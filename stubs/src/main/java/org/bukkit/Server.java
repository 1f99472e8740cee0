// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** The host: its plug-in manager, scheduler and recipes, and the loading of the plug-in. */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Refuses a second recipe under a key already registered. */
    public boolean addRecipe(Recipe recipe) {
        NamespacedKey key = recipe.getKey();
        if (recipes.containsKey(key)) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + key);
        }
        recipes.put(key, recipe);
        return true;
    }

    public Recipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    public BlockData createBlockData(Material material) {
        return new BlockData(material);
    }

    /** Reads plugin.yml from the classpath, creates its main class, names it and enables it. */
    public JavaPlugin loadPlugin() throws Exception {
        Properties description = new Properties();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(description.getProperty("name"));
        plugin.onEnable();
        return plugin;
    }

    /** Starts a server with the plug-in, lists the recipes it registered, then stops it. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        JavaPlugin plugin = server.loadPlugin();
        for (Map.Entry<NamespacedKey, Recipe> recipe : server.recipes.entrySet()) {
            System.out.println("Recipe " + recipe.getKey() + " -> "
                    + recipe.getValue().getResult().getItemMeta().getDisplayName());
        }
        plugin.onDisable();
    }
}
