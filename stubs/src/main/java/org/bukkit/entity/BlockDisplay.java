// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.entity;

import org.bukkit.block.data.BlockData;
import org.bukkit.util.Transformation;

public class BlockDisplay extends Entity {
    private BlockData block;
    private Transformation transformation;

    public void setBlock(BlockData block) {
        this.block = block;
    }

    public void setTransformation(Transformation transformation) {
        this.transformation = transformation;
    }
}
