// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData {
    private final Material material;

    public BlockData(Material material) {
        this.material = material;
    }
}
