// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class Block {
    private Material type = Material.AIR;

    public void setType(Material type) {
        this.type = type;
    }

    /** Only air lets an entity or a shot through. */
    public boolean isPassable() {
        return type == Material.AIR;
    }

    public BlockData getBlockData() {
        return new BlockData(type);
    }
}
