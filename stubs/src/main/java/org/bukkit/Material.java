// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit;

public enum Material {
    AIR, IRON_HORSE_ARMOR, PRISMARINE_CRYSTALS, IRON_BLOCK, IRON_INGOT, FLINT, IRON_NUGGET, TNT, OAK_LOG,
    STONE, GUNPOWDER
}
