// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;

/** Made by World.spawn; a plain entity has no size. */
public class Entity {
    private final UUID uniqueId = UUID.randomUUID();
    private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();
    private Location location;
    private boolean dead;
    private boolean glowing;
    private boolean gravity = true;
    private boolean persistent;

    /** A copy, so changing it does not move the entity. */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return persistentDataContainer;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public double getWidth() {
        return 0;
    }

    public double getHeight() {
        return 0;
    }
}
