/*
 * Checks that right clicking the wardrobe item opens the wardrobe, that a clicked piece is worn
 * while staying in the menu, and that another gadget or a missing permission opens nothing.
 */
package me.alridor.gadgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class WardrobeTest extends ServerTest {

    @Test
    public void clickedPieceIsPutOnAndStays() {
        run("/hubgadgets give wardrobe", "hold 4", "right");
        Inventory wardrobe = player.getOpenInventory().getTopInventory();
        // Slot 13 is row 1, column 2 of the armour table, the iron chestplate.
        run("click 13");
        assertEquals(Material.IRON_CHESTPLATE, player.getInventory().getChestplate().getType());
        // The piece stays in the menu because the click is cancelled and a clone is worn.
        assertEquals(Material.IRON_CHESTPLATE, wardrobe.getItem(13).getType());
    }

    @Test
    public void opensOnlyForTheWardrobeItemWithPermission() {
        run("/hubgadgets give mobgun", "hold 4", "right");
        assertNull(player.getOpenInventory().getTopInventory());
        run("/hubgadgets give wardrobe", "deop", "right");
        assertNull(player.getOpenInventory().getTopInventory());
    }
}
