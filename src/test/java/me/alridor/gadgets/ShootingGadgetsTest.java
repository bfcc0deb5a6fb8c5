/*
 * Checks the shooting gadgets. A paintball turns the blocks where it lands into wool for 60 ticks
 * and is itself gone. Five bats fly at the unit aim of the click and vanish after 60 ticks. Left
 * clicks and clicks without permission fire nothing.
 */
package me.alridor.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.junit.Test;

public class ShootingGadgetsTest extends ServerTest {

    @Test
    public void paintballPaintsTheGroundForThreeSeconds() {
        // Pitch 90 looks straight down, so the snowball lands by the player.
        run("/hubgadgets give paintballgun", "hold 4", "look 0 90", "right", "tick 2");
        String shown = run("show");
        assertTrue(shown.contains("block WOOL"));
        assertFalse(shown.contains("entity Snowball"));
        // 60 more ticks restore every painted block.
        assertFalse(run("tick 60", "show").contains("block "));
    }

    @Test
    public void batsFlyAlongTheAimAndAreGoneAfterThreeSeconds() {
        run("/hubgadgets give batblaster", "hold 4", "look 90 0", "right", "look 0 0", "tick 2");
        List<Bat> bats = entities(Bat.class);
        assertEquals(5, bats.size());
        for (Bat bat : bats) {
            // The velocity keeps the yaw-90 aim taken at the click, even though the look turned to
            // 0 0 afterwards.
            assertEquals(-1, bat.getVelocity().getX(), 1e-9);
            assertEquals(0, bat.getVelocity().getZ(), 1e-9);
            assertEquals(-1.5, bat.getLocation().getX(), 1e-9);
        }
        // 2 + 58 makes 60 ticks, when the bats are removed.
        run("tick 58");
        assertTrue(entities(Bat.class).isEmpty());
    }

    @Test
    public void onlyARightClickWithPermissionShoots() {
        run("/hubgadgets give paintballgun", "hold 4", "left", "deop", "right",
                "op", "/hubgadgets give batblaster", "left", "deop", "right");
        // Neither gun fired, so the only entity left is the player.
        assertEquals(1, entities(Entity.class).size());
    }
}
