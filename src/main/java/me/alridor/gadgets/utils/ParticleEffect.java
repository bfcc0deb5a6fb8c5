/*
 * Ties each particle name to a Bukkit Effect and plays it through the Spigot effect call at a
 * location, passing on the offsets, speed and count.
 */
package me.alridor.gadgets.utils;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * Particles played through the server's effect API, seen by players within the range.
 */
public enum ParticleEffect {

    FLAME(Effect.FLAME),
    RED_DUST(Effect.COLOURED_DUST);

    /**
     * The short display overload uses this range.
     */
    private static final double DEFAULT_RANGE = 16;

    private final Effect effect;

    ParticleEffect(Effect effect) {
        this.effect = effect;
    }

    public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
        display(center, DEFAULT_RANGE, offsetX, offsetY, offsetZ, speed, amount);
    }

    public void display(Location center, double range, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
        // The two zeros are the id and data arguments. The range is truncated to an int, so 16.9
        // becomes 16.
        center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
    }
}
