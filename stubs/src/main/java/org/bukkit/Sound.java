// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit;

public enum Sound {
    BLOCK_STONE_BREAK, ENTITY_PLAYER_HURT, ENTITY_GENERIC_EXPLODE, BLOCK_LEVER_CLICK, BLOCK_ANVIL_USE
}
