// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** Blocks are AIR until set; entities are kept in spawn order. */
public class World {
    /** Where an explosion was made, how strong, and by whom. */
    public record Explosion(Location location, float power, boolean setFire, boolean breakBlocks, Entity source) {
    }

    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), position -> new Block());
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type, e);
        }
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** The entities not removed whose bounding box meets the box of half sizes dx, dy, dz around location. */
    public List<Entity> getNearbyEntities(Location location, double dx, double dy, double dz) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            double halfWidth = entity.getWidth() / 2;
            if (!entity.isDead() && Math.abs(at.getX() - location.getX()) <= dx + halfWidth
                    && Math.abs(at.getZ() - location.getZ()) <= dz + halfWidth
                    && location.getY() + dy >= at.getY() && location.getY() - dy <= at.getY() + entity.getHeight()) {
                found.add(entity);
            }
        }
        return found;
    }

    /**
     * Only records the explosion, unlike the public World, which also damages nearby entities and
     * can break blocks.
     */
    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks, Entity source) {
        explosions.add(new Explosion(location.clone(), power, setFire, breakBlocks, source));
        return true;
    }

    public List<Explosion> getExplosions() {
        return explosions;
    }

    /**
     * Sounds and particles are dropped here; the public World sends them to nearby players.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data) {
    }
}
