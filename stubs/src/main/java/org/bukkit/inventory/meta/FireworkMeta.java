// Stand-in of the host's FireworkMeta: the effects and power of a firework.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
    private List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    public void addEffects(FireworkEffect... effects) {
        this.effects.addAll(Arrays.asList(effects));
    }

    public List<FireworkEffect> getEffects() {
        return new ArrayList<>(effects);
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        // Any int is kept; Bukkit throws IllegalArgumentException for a negative power.
        this.power = power;
    }

    @Override
    public FireworkMeta clone() {
        FireworkMeta copy = (FireworkMeta) super.clone();
        copy.effects = new ArrayList<>(effects);
        return copy;
    }
}
