// Stand-in of the host's Firework entity: detonating it records the burst in its world.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public FireworkMeta getFireworkMeta() {
        return meta.clone();
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = meta.clone();
    }

    public void detonate() {
        getWorld().record("firework " + meta.getEffects() + " power " + meta.getPower() + " at " + getLocation());
        remove();
    }
}
