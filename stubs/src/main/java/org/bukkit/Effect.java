// Stand-in of the host's Effect: the particles played through World.spigot().
package org.bukkit;

public enum Effect {
    FLAME, COLOURED_DUST
}
