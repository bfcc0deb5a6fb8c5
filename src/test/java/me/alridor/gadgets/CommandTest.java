/*
 * Sends the hubgadgets command through the console and checks the replies. No arguments, extra
 * arguments or the hgadgets alias print the command list. A missing or unknown gadget prints the
 * usage line, the console is refused, and a player without operator rights gets no output. The
 * tests also check that giving gadgets one after another leaves only the last one, and that stop
 * takes off helmet and disguise.
 */
package me.alridor.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.libraryaddict.disguise.DisguiseAPI;

import org.bukkit.inventory.PlayerInventory;
import org.junit.Test;

public class CommandTest extends ServerTest {

    private static final String LIST = "§9§lAvailable commands: ";
    private static final String USAGE = "§c/gadgets <blaze|paintballgun|batblaster|mobgun|wardrobe>";

    @Test
    public void answersEveryFormOfTheCommand() {
        assertTrue(run("/hubgadgets").contains(LIST));
        // Three arguments fall back to the list instead of giving the mob gun.
        assertTrue(run("/hubgadgets give mobgun now").contains(LIST));
        assertTrue(run("/hgadgets").contains(LIST));
        assertTrue(run("/hubgadgets give nothing").contains(USAGE));
        assertTrue(run("/hubgadgets give").contains(USAGE));
        assertTrue(run("console hubgadgets gui").contains("Only players can use that"));
        // After deop both commands print nothing, give no item and open no menu.
        assertEquals("", run("deop", "/hubgadgets give mobgun", "/hubgadgets gui"));
        assertNull(player.getInventory().getItem(SLOT));
        assertNull(player.getOpenInventory().getTopInventory());
    }

    @Test
    public void giveReplacesTheGadgetInTheGadgetsSlot() {
        run("/hubgadgets give blaze", "/hubgadgets give paintballgun", "/hubgadgets give mobgun");
        PlayerInventory inventory = player.getInventory();
        assertEquals("§6§lMob Gun §f§l- §b§lPig §7(Right Click!)",
                inventory.getItem(SLOT).getItemMeta().getDisplayName());
        assertNull(inventory.getHelmet());
        // Every occupied slot is counted, so a leftover blaze or paintball item anywhere would
        // make the count 2 or more.
        int items = 0;
        for (int i = 0; i < inventory.getSize(); i++) {
            items += inventory.getItem(i) == null ? 0 : 1;
        }
        assertEquals(1, items);
    }

    @Test
    public void stopTakesOffHelmetAndDisguise() {
        run("/hubgadgets give blaze", "stop");
        assertNull(player.getInventory().getHelmet());
        assertFalse(DisguiseAPI.isDisguised(player));
    }
}
