/*
 * Builds a 54-slot chest menu of gadget, disguise and wardrobe items, opens it for one player, and
 * handles clicks in any inventory with the same title by matching the clicked item's display name.
 * Gadget entries call activate on an object held by the plugin and print an instruction banner.
 * The three remove arrows empty the configured gadgets slot and the helmet, remove any disguise
 * and close the menu. The constructor reads the plugin's menu field to unregister the previous
 * listener but never sets that field itself. Closing a menu with this title clears its contents.
 */
package me.alridor.gadgets.menu;

import me.libraryaddict.disguise.DisguiseAPI;
import me.alridor.config.FileManager;
import me.alridor.gadgets.Main;
import me.alridor.gadgets.utils.itemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GadgetsMenu implements Listener {

    /**
     * Supplies the gadget objects (blaze, batBlaster, paintBallGun, mobGun) and the menu field
     * that is checked before registering.
     */
    Main plugin;
    public GadgetsMenu(Main plugin, Player p){
        this.plugin = plugin;
        // Each instance registers itself, so its click and close handlers run for every player's
        // inventory events, not only for the player passed in. The previous menu is unregistered
        // first, so one click runs the handlers once.
        if (plugin.menu != null) HandlerList.unregisterAll(plugin.menu);
        Bukkit.getPluginManager().registerEvents(this, plugin);
        // The click handler identifies the menu only by this title, so the title must stay
        // identical to the string compared in onPlayerClickInv; the close handler matches only its
        // middle part.
        inv = Bukkit.createInventory(null, 54,"\u00A7f\u00A7l>   \u00A79\u00A7lGadgets   \u00A7f\u00A7l<");

        ItemStack gadgets = itemUtil.create(Material.DIAMOND_BARDING, 1, "§3§l§nGadgets", "§7Funny useless things!");

        ItemStack morphs = itemUtil.create(Material.SKULL_ITEM, 1, "§3§l§nDisguises", "§7Turn into a mob!");

        ItemStack other = itemUtil.create(Material.SLIME_BALL, 1, "§3§l§nOther..", "§7Other things");

        ItemStack wardrobe = itemUtil.create(Material.IRON_INGOT, 1, "§b§lWardrobe");

        ItemStack blazeItem = itemUtil.create(Material.BLAZE_POWDER, 1, "§b§lBlaze");

        ItemStack paintballGunItem = itemUtil.create(Material.DIAMOND_BARDING, 1, "§b§lPaintball Gun");

        ItemStack batBlasterItem = itemUtil.create(Material.IRON_BARDING, 1, "§b§lBat Blaster");

        ItemStack mobGunItem = itemUtil.create(Material.BLAZE_ROD, 1, "§b§lMob Gun");


        // The three remove items use the same material and differ only by display name, which is
        // how the click handler tells them apart.
        ItemStack removeDisguise = itemUtil.create(Material.ARROW, 1, "§cRemove the current disguise");
        ItemStack removeGadget = itemUtil.create(Material.ARROW, 1, "§cRemove the current gadget");
        ItemStack removeOther = itemUtil.create(Material.ARROW, 1, "§cRemove the current other thing");

        // Slots count from 0 across rows of 9: 10, 28 and 46 are the second column of rows two,
        // four and six, the entries for each category sit to the right of it, and the row ends 17,
        // 35 and 53 hold the matching remove arrows.
        inv.setItem(10, gadgets);
        inv.setItem(28, morphs);
        inv.setItem(46, other);

        // Slot 49 is the middle of the bottom row.
        inv.setItem(49, wardrobe);

        inv.setItem(13, batBlasterItem);

        inv.setItem(14, paintballGunItem);

        inv.setItem(15, mobGunItem);

        inv.setItem(17, removeGadget);

        inv.setItem(31, blazeItem);

        inv.setItem(35, removeDisguise);
        inv.setItem(53, removeOther);
        p.openInventory(inv);
    }

    /**
     * Assigned in the constructor even though it is declared after it; the close handler works on
     * the event's inventory instead.
     */
    Inventory inv;

    /**
     * Read on each click for the General.Gadgets-Slot value.
     */
    FileManager settings = FileManager.getInstance();

    @EventHandler
    public void onPlayerClickInv(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();

        // These early returns skip the cancel at the end, so clicks on empty slots or in other
        // inventories are left alone.
        if (item == null)
            return;

        // Any inventory opened with exactly this title counts as the menu.
        if (!e.getInventory().getName().equals("\u00A7f\u00A7l>   \u00A79\u00A7lGadgets   \u00A7f\u00A7l<"))
            return;

        // Items with no display name cannot match any entry.
        if (!item.hasItemMeta() || !item.getItemMeta().hasDisplayName())
            return;

        if (item.getItemMeta().getDisplayName().equals("§cRemove the current gadget")) {
            // The config value counts from 1: with General.Gadgets-Slot set to 1, the cleared
            // index is 0, the first hotbar slot.
            p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") - 1, new ItemStack(Material.AIR));
            p.getInventory().setHelmet(new ItemStack(Material.AIR));
            // Removes any disguise on the player as everyone sees it.
            DisguiseAPI.undisguiseToAll(p);
            p.getOpenInventory().close();
        } else if (item.getItemMeta().getDisplayName().equals("§cRemove the current disguise")) {
            p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") - 1, new ItemStack(Material.AIR));
            p.getInventory().setHelmet(new ItemStack(Material.AIR));
            DisguiseAPI.undisguiseToAll(p);
            p.getOpenInventory().close();
        } else if (item.getItemMeta().getDisplayName().equals("§cRemove the current other thing")) {
            p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") - 1, new ItemStack(Material.AIR));
            p.getInventory().setHelmet(new ItemStack(Material.AIR));
            DisguiseAPI.undisguiseToAll(p);
            p.getOpenInventory().close();
        } else if (item.getItemMeta().getDisplayName().equals("§b§lBlaze")) {
            // activate receives the clicking player; unlike the remove and wardrobe branches, this
            // one leaves the menu open.
            plugin.blaze.activate(p);

            p.sendMessage("§c§l*********************************************");
            p.sendMessage("§c| ");
            p.sendMessage("§c| §6You activated the §b§lBlaze Disguise§6!");
            p.sendMessage("§c| §l- §b§lCrouch §6§lTo Fly!");
            p.sendMessage("§c| ");
            p.sendMessage("§c§l*********************************************");
        } else if (item.getItemMeta().getDisplayName().equals("§b§lBat Blaster")) {
            plugin.batBlaster.activate(p);

            p.sendMessage("§c§l*********************************************");
            p.sendMessage("§c| ");
            p.sendMessage("§c| §6You activated the §b§lBat Blaster§6!");
            p.sendMessage("§c| §l- §b§lRight Click §6§lto shoot!");
            p.sendMessage("§c| ");
            p.sendMessage("§c§l*********************************************");
        } else if (item.getItemMeta().getDisplayName().equals("§b§lPaintball Gun")) {
            plugin.paintBallGun.activate(p);

            p.sendMessage("§c§l*********************************************");
            p.sendMessage("§c| ");
            p.sendMessage("§c| §6You activated the §b§lPaintBall Gun§6!");
            p.sendMessage("§c| §l- §b§lRight Click §6§lto shoot!");
            p.sendMessage("§c| ");
            p.sendMessage("§c§l*********************************************");
        } else if(item.getItemMeta().getDisplayName().equals("§b§lMob Gun")){
            plugin.mobGun.activate(p);

            p.sendMessage("§c§l*********************************************");
            p.sendMessage("§c| ");
            p.sendMessage("§c| §6You activated the §b§lMob Gun§6!");
            p.sendMessage("§c| §l- §b§lRight Click §6§lto shoot!");
            p.sendMessage("§c| §l- §b§lLeft Click §6§lto change the mob!");
            p.sendMessage("§c| ");
            p.sendMessage("§c§l*********************************************");
        } else if (item.getItemMeta().getDisplayName().equals("§b§lWardrobe")) {

            p.sendMessage("§c§l*********************************************");
            p.sendMessage("§c| ");
            p.sendMessage("§c| §6You activated the §b§lWardrobe§6!");
            p.sendMessage("§c| §l- §b§lRight Click §6§lto open the wardrobe!");
            p.sendMessage("§c| ");
            p.sendMessage("§c§l*********************************************");
            // The wardrobe uses the configured gadgets slot, like every gadget. It is cleared
            // first, then filled again after the disguise is removed and the menu is closed.
            p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") - 1, new ItemStack(Material.AIR));
            p.getInventory().setHelmet(new ItemStack(Material.AIR));
            DisguiseAPI.undisguiseToAll(p);
            p.getOpenInventory().close();
            p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") - 1, itemUtil.create(Material.IRON_INGOT, 1, "§b§lWardrobe"));
        }
        // Runs for every click that passed the checks, whether or not a name matched, so items
        // cannot be taken out of the menu.
        e.setCancelled(true);
    }

    @EventHandler
    public void InvCloseEvent(InventoryCloseEvent e){
        Inventory inv = e.getInventory();
        // contains matches this menu's title and any other title that includes the same colored
        // word; each constructor builds a fresh inventory anyway.
        if(inv.getName().contains("§9§lGadgets")){
            inv.clear();
        }
    }
}
