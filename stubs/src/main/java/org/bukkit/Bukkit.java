// Stand-in of the host's Bukkit statics, answered by the stand-in server that is running.
package org.bukkit;

import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return Collections.singletonList(server.getPlayer());
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored, so the inventory has no holder.
        return new Inventory(size, title);
    }
}
