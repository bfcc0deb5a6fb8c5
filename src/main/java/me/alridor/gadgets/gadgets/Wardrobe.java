package me.alridor.gadgets.gadgets;

import me.alridor.gadgets.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Builds the wardrobe for one player: every armour piece of every material, one row a slot.
 * Clicking a piece puts a copy of it on.
 */
public class Wardrobe implements Listener {

    // The menu's close handler empties inventories whose title contains "§9§lGadgets", so this
    // title must not.
    static final String TITLE = "\u00A7f\u00A7l>   \u00A76\u00A7lWardrobe   \u00A7f\u00A7l<";

    Main plugin;
    Inventory inv;

    public Wardrobe(Main plugin, Player p) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
        inv = Bukkit.createInventory(null, 36, TITLE);

        Material[][] armour = {
                {Material.LEATHER_HELMET, Material.CHAINMAIL_HELMET, Material.IRON_HELMET, Material.GOLD_HELMET, Material.DIAMOND_HELMET},
                {Material.LEATHER_CHESTPLATE, Material.CHAINMAIL_CHESTPLATE, Material.IRON_CHESTPLATE, Material.GOLD_CHESTPLATE, Material.DIAMOND_CHESTPLATE},
                {Material.LEATHER_LEGGINGS, Material.CHAINMAIL_LEGGINGS, Material.IRON_LEGGINGS, Material.GOLD_LEGGINGS, Material.DIAMOND_LEGGINGS},
                {Material.LEATHER_BOOTS, Material.CHAINMAIL_BOOTS, Material.IRON_BOOTS, Material.GOLD_BOOTS, Material.DIAMOND_BOOTS}};
        // Row r holds one slot's pieces in columns 2 to 6: the iron chestplate is slot 13.
        for (int row = 0; row < armour.length; row++) {
            for (int column = 0; column < armour[row].length; column++) {
                inv.setItem(row * 9 + column + 2, new ItemStack(armour[row][column]));
            }
        }
        p.openInventory(inv);
    }

    @EventHandler
    public void onWardrobeClick(InventoryClickEvent e) {
        if (!e.getInventory().getName().equals(TITLE))
            return;

        // Every click is cancelled, so nothing can be taken out of the wardrobe.
        e.setCancelled(true);
        ItemStack item = e.getCurrentItem();
        if (item == null)
            return;

        Player p = (Player) e.getWhoClicked();
        String type = item.getType().name();
        if (type.endsWith("_HELMET")) {
            p.getInventory().setHelmet(item.clone());
        } else if (type.endsWith("_CHESTPLATE")) {
            p.getInventory().setChestplate(item.clone());
        } else if (type.endsWith("_LEGGINGS")) {
            p.getInventory().setLeggings(item.clone());
        } else if (type.endsWith("_BOOTS")) {
            p.getInventory().setBoots(item.clone());
        }
    }
}
