/*
 * Gives the player the Bat Blaster and, on each right click with it, spawns five bats at the eyes.
 * A one-tick timer keeps pushing the bats along the aim taken at the click. A second task 60 ticks
 * later removes them and cancels that timer, so each shot owns its own list of bats and its own
 * pair of tasks. shoot matches the material and exact display name that activate sets, so the two
 * must stay the same.
 */
package me.alridor.gadgets.gadgets;

import java.util.ArrayList;
import java.util.List;

import me.libraryaddict.disguise.DisguiseAPI;
import me.alridor.config.FileManager;
import me.alridor.gadgets.Main;
import me.alridor.gadgets.utils.itemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Gadget that blasts five bats along the player's aim and removes them after 3 seconds.
 */
public class batBlaster implements Listener
{
    private Main plugin;

    FileManager settings = FileManager.getInstance();

    public batBlaster(Main plugin)
    {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Equips the bat blaster after the same reset as MobGun.activate.
     */
    public void activate(Player p)
    {
        // Gadgets-Slot is counted from 1, so a setting of 5 clears inventory index 4.
        p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") -1, new ItemStack(Material.AIR));
        // Helmet and disguise are cleared so another gadget's look, such as the blaze's fire
        // helmet and disguise, does not stay on.
        p.getInventory().setHelmet(new ItemStack(Material.AIR));
        DisguiseAPI.undisguiseToAll(p);
        p.getOpenInventory().close();
        p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") -1, itemUtil.create(Material.IRON_BARDING, 1, "§b§lBat Blaster"));
    }

    @EventHandler
    public void shoot(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        ItemStack item = e.getItem();
        Action action = e.getAction();

        // An empty hand, another material or an item without meta ends here, before getItemMeta is
        // read.
        if (item == null || !item.getType().equals(Material.IRON_BARDING) || !item.hasItemMeta())
            return;

        // The literal comes first, so an item without a display name gives false instead of a null
        // pointer.
        if (!"§b§lBat Blaster".equals(item.getItemMeta().getDisplayName()))
            return;

        if (!action.equals(Action.RIGHT_CLICK_AIR) && !action.equals(Action.RIGHT_CLICK_BLOCK))
            return;

        if (!p.hasPermission("hubgadgets.use"))
            return;

        // The aim at the moment of the click, kept for the whole flight.
        final Vector dir = p.getLocation().getDirection();
        // The list is final so both anonymous tasks can share it.
        final List<Bat> bats = new ArrayList<Bat>();
        for (int i = 0; i < 5; i++)
        {
            bats.add((Bat) p.getWorld().spawnEntity(p.getEyeLocation(), EntityType.BAT));
        }
        // dir has length 1, so each tick sets the velocity to that unit vector; a shot at yaw 90
        // gives (-1, 0, 0). The task id is kept so the removal task can stop this timer.
        final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
        {

            public void run()
            {
                for (Bat bat : bats)
                {
                    bat.setVelocity(dir);
                }
            }
        }, 1L, 1L).getTaskId();
        // 60 ticks is 3 seconds at 20 ticks a second.
        Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
        {

            public void run()
            {
                for (Bat bat : bats)
                {
                    bat.remove();
                }
                // Without this cancel the timer would keep running after the bats are gone.
                Bukkit.getScheduler().cancelTask(task2);
            }
        }, 60L);
    }
}
