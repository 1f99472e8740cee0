// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class; the server creates it, names it, then calls onEnable. */
public abstract class JavaPlugin implements Plugin {
    private String name;

    /** Called by the server with the name in plugin.yml, before onEnable. */
    public final void init(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
