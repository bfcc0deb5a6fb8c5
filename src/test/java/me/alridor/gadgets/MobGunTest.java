/*
 * Checks the mob gun. A right click fires one pig along the look, a second shot within three
 * seconds gets a cooldown message, and the pig bursts with a firework. Left clicks cycle the mob
 * named in the item. arrondi rounds half up to a given number of places.
 */
package me.alridor.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import me.alridor.gadgets.gadgets.MobGun;

import org.bukkit.entity.Pig;
import org.junit.Test;

public class MobGunTest extends ServerTest {

    private static final String GUN = "§6§lMob Gun §f§l- §b§l";

    @Test
    public void shootsAPigThatBurstsAfterThreeSeconds() {
        // hold 4 selects index 4, the gadgets slot, and yaw 90 faces negative X.
        run("/hubgadgets give mobgun", "hold 4", "look 90 0", "right", "tick 4");
        List<Pig> pigs = entities(Pig.class);
        assertEquals(1, pigs.size());
        assertEquals(player.getLocation().getDirection().toString(), pigs.get(0).getVelocity().toString());
        assertTrue(pigs.get(0).getLocation().getX() < player.getLocation().getX());

        // The cooldown message gives the remaining time with one decimal.
        assertTrue(run("right").contains("§cYou cannot use §b§lMob Gun §cfor §b§l2.9 Seconds."));
        // 4 + 56 makes 60 ticks after the shot, when the pig has burst.
        assertTrue(run("tick 56", "show").contains("played firework"));
        assertTrue(entities(Pig.class).isEmpty());

        // Two more ticks end the cooldown, so a new shot spawns a pig again.
        run("tick 2", "right", "tick 4");
        assertEquals(1, entities(Pig.class).size());
    }

    @Test
    public void leftClickCyclesTheMob() {
        run("/hubgadgets give mobgun", "hold 4", "left");
        assertEquals(GUN + "Villager §7(Right Click!)", heldName());
        // One left click gives Villager, 16 more reach Pig Zombie and one more wraps to Pig, so 18
        // mobs cycle with Pig first.
        for (int i = 0; i < 16; i++) {
            run("left");
        }
        assertEquals(GUN + "Pig Zombie §7(Right Click!)", heldName());
        run("left");
        assertEquals(GUN + "Pig §7(Right Click!)", heldName());
    }

    @Test
    public void arrondiRoundsHalfUp() {
        assertEquals(3.0, MobGun.arrondi(2.96, 1), 0);
        // 0.25 is exact in binary, so it must go up to 0.3; half-even rounding would give 0.2.
        assertEquals(0.3, MobGun.arrondi(0.25, 1), 0);
        assertEquals(1.23, MobGun.arrondi(1.234, 2), 0);
    }

    private String heldName() {
        return player.getInventory().getItemInHand().getItemMeta().getDisplayName();
    }
}
