/*
 * Opens a new wardrobe menu when a player with hubgadgets.use right clicks while holding an iron
 * ingot whose display name is exactly the Wardrobe name.
 */
package me.alridor.gadgets.listeners;

import me.alridor.gadgets.Main;
import me.alridor.gadgets.gadgets.Wardrobe;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Opens the wardrobe when a player right clicks with the Wardrobe item.
 */
public class playerListener implements Listener {

    private Main plugin;

    public playerListener(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        ItemStack item = e.getItem();
        Action action = e.getAction();

        // Material and display name together pick out the gadget, so a plain iron ingot does
        // nothing.
        if (item == null || !item.getType().equals(Material.IRON_INGOT) || !item.hasItemMeta())
            return;

        if (!"§b§lWardrobe".equals(item.getItemMeta().getDisplayName()))
            return;

        // Only right clicks open the menu.
        if (!action.equals(Action.RIGHT_CLICK_AIR) && !action.equals(Action.RIGHT_CLICK_BLOCK))
            return;

        if (!p.hasPermission("hubgadgets.use"))
            return;

        // Each click builds a fresh Wardrobe, which registers itself as a listener and opens its
        // menu; the plugin's wardrobe field keeps the newest one.
        plugin.wardrobe = new Wardrobe(plugin, p);
    }
}
