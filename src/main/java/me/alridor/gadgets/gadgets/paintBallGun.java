/*
 * Equips the Paintball Gun and, on each right click with it, launches a snowball and remembers it
 * in a set. When a remembered snowball hits, every solid block in the 3 by 3 by 3 cube around it
 * turns to wool of a random colour. One task per block puts the saved type and data back 60 ticks
 * later. Projectiles that are not in the set are ignored, and the set drops each snowball as it
 * lands.
 */
package me.alridor.gadgets.gadgets;

import java.util.HashSet;
import java.util.Set;

import me.libraryaddict.disguise.DisguiseAPI;
import me.alridor.config.FileManager;
import me.alridor.gadgets.Main;
import me.alridor.gadgets.utils.itemUtil;

import org.apache.commons.lang.math.RandomUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Gadget that shoots snowballs which paint the blocks around where they land with wool for 3
 * seconds.
 */
public class paintBallGun implements Listener
{
    private Main plugin;

    FileManager settings = FileManager.getInstance();

    /**
     * Snowballs shot by this gun that have not landed yet.
     */
    private Set<Snowball> paintBalls = new HashSet<Snowball>();

    public paintBallGun(Main plugin)
    {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Equips the paintball gun after the same reset as MobGun.activate.
     */
    public void activate(Player p)
    {
        // This uses the same 1-based Gadgets-Slot as the other gadgets, so slot 5 is index 4.
        p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") -1, new ItemStack(Material.AIR));
        p.getInventory().setHelmet(new ItemStack(Material.AIR));
        DisguiseAPI.undisguiseToAll(p);
        p.getOpenInventory().close();
        p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") -1, itemUtil.create(Material.DIAMOND_BARDING, 1, "§b§lPaintball Gun"));
    }

    @EventHandler
    public void shoot(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        ItemStack item = e.getItem();
        Action action = e.getAction();

        if (item == null || !item.getType().equals(Material.DIAMOND_BARDING) || !item.hasItemMeta())
            return;

        // The literal comes first, so an item without a display name gives false instead of a null
        // pointer.
        if (!"§b§lPaintball Gun".equals(item.getItemMeta().getDisplayName()))
            return;

        // Left clicks and other actions do not fire.
        if (!action.equals(Action.RIGHT_CLICK_AIR) && !action.equals(Action.RIGHT_CLICK_BLOCK))
            return;

        if (!p.hasPermission("hubgadgets.use"))
            return;

        // Only snowballs launched here are remembered, and paint acts on no other projectile.
        paintBalls.add(p.launchProjectile(Snowball.class));
    }

    /**
     * Every non-AIR block within one block of the hit turns to wool of a random colour, and goes
     * back to its own type and data 60 ticks later.
     */
    @EventHandler
    public void paint(ProjectileHitEvent e)
    {
        // remove both checks membership and forgets the snowball, so each snowball paints only
        // once.
        if (!paintBalls.remove(e.getEntity()))
            return;

        Location hit = e.getEntity().getLocation();
        // Offsets from -1 to 1 on each axis cover 27 blocks, the centre included.
        for (int x = -1; x <= 1; x++)
        {
            for (int y = -1; y <= 1; y++)
            {
                for (int z = -1; z <= 1; z++)
                {
                    final Block block = hit.clone().add(x, y, z).getBlock();
                    // Air is left alone, so wool appears only where a block already was.
                    if (block.getType().equals(Material.AIR))
                        continue;

                    // Type and data are saved before the change, because afterwards the block
                    // reads as wool.
                    final Material type = block.getType();
                    final byte data = block.getData();
                    block.setType(Material.WOOL);
                    // nextInt(16) gives 0 to 15, one of the 16 wool colour data values.
                    block.setData((byte) RandomUtils.nextInt(16));
                    // Each block gets its own task, holding its own final copies of block, type
                    // and data.
                    Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                    {

                        public void run()
                        {
                            block.setType(type);
                            block.setData(data);
                        }
                    }, 60L);
                }
            }
        }
    }
}
