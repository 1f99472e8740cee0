// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private double health = 20;

    public double getHealth() {
        return health;
    }

    public void damage(double amount, Entity source) {
        health = Math.max(0, health - amount);
    }

    /** The eyes sit at nine tenths of the height. */
    public Location getEyeLocation() {
        return getLocation().add(0, getHeight() * 0.9, 0);
    }
}
