/*
 * Checks the 54-slot gadgets menu. It tests which slots hold items, that clicks are cancelled, and
 * that slot 31 gives the blaze and closes and empties the menu. It also checks that a menu opened
 * twice handles one click once, and that slot 17 removes the gadget and helmet.
 */
package me.alridor.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class MenuTest extends ServerTest {

    @Test
    public void menuActivatesBlazeAndEmptiesOnClose() {
        run("/hubgadgets gui");
        Inventory menu = player.getOpenInventory().getTopInventory();
        assertEquals(54, menu.getSize());
        // Eleven filled slots; the loop checks both ways that exactly these hold an item.
        List<Integer> filled = Arrays.asList(10, 13, 14, 15, 17, 28, 31, 35, 46, 49, 53);
        for (int i = 0; i < menu.getSize(); i++) {
            assertEquals("slot " + i, filled.contains(i), menu.getItem(i) != null);
        }

        // The event is built and fired directly so that its cancelled flag can be read afterwards.
        InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), 31);
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        assertEquals(DisguiseType.BLAZE, DisguiseAPI.getDisguise(player).getType());
        // Activating closed the menu, and closing emptied it.
        assertNull(player.getOpenInventory().getTopInventory());
        assertNull(menu.getItem(10));
    }

    @Test
    public void menuOpenedTwiceRunsAClickOnce() {
        // Closing and reopening must not make a later click run twice.
        run("/hubgadgets give paintballgun", "/hubgadgets gui", "close", "/hubgadgets gui");
        // Raw slot 54 + 27 + SLOT is the gun in the player's own hotbar.
        String shown = run("click " + (81 + SLOT));
        // split gives one more piece than there are matches, so one "You activated" yields 2
        // pieces and a count of 1.
        assertEquals(1, shown.split("You activated").length - 1);
    }

    @Test
    public void removeButtonClearsTheGadget() {
        // Slot 17 is the remove button.
        run("/hubgadgets give mobgun", "/hubgadgets gui", "click 17");
        assertNull(player.getInventory().getItem(SLOT));
        assertNull(player.getInventory().getHelmet());
        assertNull(player.getOpenInventory().getTopInventory());
    }
}
