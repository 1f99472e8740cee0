// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static access to the one current server. */
public final class Bukkit {
    private static Server server = new Server();

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** Puts a fresh server in place of the current one. */
    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static boolean addRecipe(Recipe recipe) {
        return server.addRecipe(recipe);
    }

    public static Recipe getRecipe(NamespacedKey key) {
        return server.getRecipe(key);
    }

    public static BlockData createBlockData(Material material) {
        return server.createBlockData(material);
    }
}
