/*
 * Checks the blaze gadget through typed lines. Giving it sets a blaze disguise with a visible
 * custom name and a fire helmet. Crouching pushes the player at 0.8 times the eye direction, with
 * the FIZZ sound and flame particles. Each test then uncrouches, turns and ticks, and requires the
 * velocity to stay as it was, which shows the pushes have stopped.
 */
package me.alridor.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.Disguise;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;

import org.bukkit.Material;
import org.junit.Test;

public class BlazeTest extends ServerTest {

    @Test
    public void flysAlongTheLookWhileCrouching() {
        run("/hubgadgets give blaze");
        Disguise disguise = DisguiseAPI.getDisguise(player);
        assertEquals(DisguiseType.BLAZE, disguise.getType());
        assertEquals("§6§lSteve", disguise.getWatcher().getCustomName());
        assertTrue(disguise.getWatcher().isCustomNameVisible());
        assertEquals(Material.FIRE, player.getInventory().getHelmet().getType());

        run("look 90 -30", "sneak", "tick 2");
        // The expected flight velocity is compared as text, so it must match exactly, with no
        // tolerance.
        String flight = player.getEyeLocation().getDirection().multiply(0.8).toString();
        assertEquals(flight, player.getVelocity().toString());
        String shown = run("move", "show");
        assertTrue(shown.contains("played sound FIZZ"));
        assertTrue(shown.contains("played particle FLAME"));

        // Once uncrouched the pushes stop: the velocity no longer follows the look.
        run("unsneak", "look 0 0", "tick 2");
        assertEquals(flight, player.getVelocity().toString());
        // After uncrouching, a move plays neither the sound nor the particles.
        assertFalse(run("move", "show").contains("played"));
    }

    @Test
    public void flightEndsWithTheCrouchOnceTheDisguiseIsRemoved() {
        // The crouch flight is started, then the gadgets menu is opened and slot 35 is clicked
        // before the player uncrouches.
        run("/hubgadgets give blaze", "look 90 -30", "sneak", "tick 2", "/hubgadgets gui", "click 35");
        String flight = player.getVelocity().toString();
        run("unsneak", "look 0 0", "tick 2");
        assertEquals(flight, player.getVelocity().toString());
    }
}
