/*
 * Turns a blaze rod into a mob launcher. activate(Player) clears the gadget slot and helmet, drops
 * any disguise and hands the player a rod whose display name holds the current mob. The interact
 * handler reads that name back to decide what to do. A right click spawns the mob at the player,
 * pushes it along the look direction every 4 ticks and, 60 ticks later, bursts a random firework
 * where it is and removes it. Right clicks share a per-player cooldown of about 3.1 seconds kept
 * in two maps. A left click rewrites the name to the next mob in a fixed cycle of 18.
 */
package me.alridor.gadgets.gadgets;

import java.util.HashMap;

import me.libraryaddict.disguise.DisguiseAPI;
import me.alridor.config.FileManager;
import me.alridor.gadgets.Main;
import me.alridor.gadgets.utils.ParticleEffect;
import me.alridor.gadgets.utils.itemUtil;

import org.apache.commons.lang.math.RandomUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Horse;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * The rod's display name is the only state kept on the item, so the name format built in
 * activate(Player), the prefix check, the parsing and the left-click renames must all stay
 * identical.
 */
public class MobGun implements Listener
{
    /**
     * Owning plugin; it is used to register this listener and as the owner of every scheduled task
     * below.
     */
    private Main plugin;
    
    /**
     * Shared config singleton; this class reads only General.Gadgets-Slot from it, as a 1-based
     * hotbar slot number.
     */
    FileManager settings = FileManager.getInstance();

    /**
     * Remaining cooldown in seconds per player. If a player's key is present, their right-click is
     * blocked, and the cooldown task deletes the key once the count reaches zero.
     */
    private HashMap<Player, Double> _time = new HashMap<Player, Double>();
    /**
     * Cooldown timer per player. Its entry lives exactly as long as the matching _time entry,
     * because the timer removes both itself before cancelling.
     */
    HashMap<Player, BukkitRunnable> _cdRunnable = new HashMap<Player, BukkitRunnable>();

    /**
     * Registers this instance with the plugin manager, so constructing it is enough to start
     * receiving interact events. Each instance registered this way handles events separately, with
     * its own pair of cooldown maps.
     */
    public MobGun(Main plugin)
    {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Equips the gadget. The configured slot is 1-based, so a value of 1 puts the rod at inventory
     * index 0. The rod always starts on Pig, and its name must keep exactly this colour-coded
     * prefix and suffix, because the handler matches the prefix and strips both to find the mob.
     */
    public void activate(Player p)
    {
        // Blanks the gadget slot first, so whatever gadget item was there is gone before the new
        // rod is placed.
        p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") -1, new ItemStack(Material.AIR));
        p.getInventory().setHelmet(new ItemStack(Material.AIR));
        // Removes any disguise from the player for every viewer, together with the helmet cleared
        // above, so a look from another gadget does not stay on while this one is held.
        DisguiseAPI.undisguiseToAll(p);
        // Closes the player's open inventory view before the rod is written into the slot.
        p.getOpenInventory().close();
        p.getInventory().setItem(settings.getConfig().getInt("General.Gadgets-Slot") -1, itemUtil.create(Material.BLAZE_ROD, 1, ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Pig " + ChatColor.GRAY + "(Right Click!)"));
    }

    /**
     * Runs for every interact event from every player, so the checks below are ordered cheapest
     * first and return on anything that is not a Mob Gun rod. Right clicks fire and left clicks
     * cycle the mob; physical and other actions match neither branch and do nothing.
     */
    @EventHandler
    public void activate(final PlayerInteractEvent e)
    {
        Player p = e.getPlayer();

        // The look direction is captured once, at click time. The mob keeps flying this way even
        // if the player turns afterwards. getDirection gives a length-1 vector, so every push sets
        // the mob's velocity to that unit length.
        final Vector dir = p.getLocation().getDirection();

        ItemStack item = e.getItem();

        Action action = e.getAction();

        // Interactions with an empty hand carry no item.
        if (item == null)
            return;

        // Items without meta or a custom name cannot be a Mob Gun. Checking this first also keeps
        // the getDisplayName calls below from running on a missing name.
        if (!item.hasItemMeta() || !item.getItemMeta().hasDisplayName())
            return;

        // A renamed item of another material with the same name is rejected here.
        if (!item.getType().equals(Material.BLAZE_ROD))
            return;

        // The prefix match ignores what follows, so any mob word passes here. Unknown words are
        // filtered only by the equals chains below.
        if (!(item.getItemMeta().getDisplayName().startsWith(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD) ))
            return;

        // Strips the fixed prefix and the space-gray-"(Right Click!)" suffix to leave the bare mob
        // word. For example, a rod named prefix + "Magma Cube " + gray + "(Right Click!)" yields
        // "Magma Cube". The trailing empty string in the prefix does not change it, so the text
        // removed here is the same text the startsWith check matched.
        String mobName = item.getItemMeta().getDisplayName()
                .replace(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " +
                        ChatColor.WHITE + "" + ChatColor.BOLD + "- " +
                        ChatColor.AQUA + "" + ChatColor.BOLD + "", "")
                .replace(" " + ChatColor.GRAY + "(Right Click!)", "");

        // Permission is checked only after parsing. Players without hubgadgets.use get no message
        // and no effect for either click.
        if (!p.hasPermission("hubgadgets.use"))
            return;

        if (action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK))
        {

            // While a cooldown entry exists, the shot is refused and the player is told the
            // remaining time rounded to one decimal; for example, 2.36 is shown as 2.4.
            if (_time.containsKey(p))
            {
                p.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "GADGETS " + ChatColor.DARK_RED + "" + ChatColor.BOLD + "> " + ChatColor.RED + "You cannot use " + ChatColor.AQUA + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.RED + "for " + ChatColor.AQUA + "" + ChatColor.BOLD + "" + arrondi(_time.get(p), 1) + " Seconds.");
                return;
            }

            // Cooldown counts down 0.1 every 2 ticks
            _time.put(p, 3.1);
            // The cooldown starts before the mob word is compared. A word that matches none of the
            // branches below spawns nothing but still costs a full cooldown.
            _cdRunnable.put(p, new BukkitRunnable()
            {
                
                public void run()
                {
                    // Each run takes 0.1 off. Starting from 3.1, it takes 31 runs (62 ticks) to
                    // get near zero; after 30 runs about 0.1 is still left. The test uses < 0.01
                    // rather than == 0, because repeated double subtraction leaves a tiny
                    // remainder instead of exact zero.
                    _time.put(p, (_time.get(p) - 0.1));
                    if (_time.get(p) < 0.01)
                    {
                        // Removing both map entries before cancel lets the player's next
                        // right-click through and forgets the finished task.
                        _time.remove(p);
                        _cdRunnable.remove(p);
                        this.cancel();
                    }
                }
            });
            // The first decrement comes 2 ticks after the shot, then one every 2 ticks; at the
            // usual 20 ticks per second that is 0.1 seconds per run.
            _cdRunnable.get(p).runTaskTimer(plugin, 2L, 2L);

            // Pig branch. Every other mob branch repeats this spawn, push and cleanup pattern with
            // its own entity class and type.
            if (mobName.equals("Pig"))
            {
                // The mob spawns at the player's position. The cast type and the EntityType passed
                // must name the same mob, or the cast throws.
                final Pig pig = (Pig) p.getWorld().spawnEntity(p.getLocation(), EntityType.PIG);
                pig.getLocation().setDirection(dir);
                // Every 4 ticks, starting 4 ticks after the shot, the pig's velocity is reset to
                // the captured direction. Between pushes the pig slows under normal physics, so
                // re-applying keeps it travelling along dir. The task id is kept so the 60-tick
                // task can cancel this timer.
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        pig.setVelocity(dir);
                        // Draws red dust at the pig's current position on each push, leaving a
                        // trail along its flight.
                        ParticleEffect.RED_DUST.display(pig.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                // About 3 seconds (60 ticks) after the shot, the pig is replaced by a random
                // firework and the push timer is cancelled. Without the cancel, the timer would
                // keep calling setVelocity and spawning particles on a removed entity
                // indefinitely.
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {

                    public void run()
                    {
                        // The location is read when this task runs, so the burst happens where the
                        // pig has flown to, not where it spawned.
                        LaunchRandomFirework(pig.getLocation());
                        pig.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Villager"))
            {
                // Villager follows the Pig path: spawn at the player, pushes every 4 ticks, and a
                // firework and removal after 60 ticks.
                final Villager villager = (Villager) p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
                villager.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        villager.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(villager.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(villager.getLocation());
                        villager.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Ocelot"))
            {
                // Ocelot, the third mob in the left-click cycle, uses the same unchanged pattern.
                final Ocelot ocelot = (Ocelot) p.getWorld().spawnEntity(p.getLocation(), EntityType.OCELOT);
                ocelot.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        ocelot.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(ocelot.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(ocelot.getLocation());
                        ocelot.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Cow"))
            {
                final Cow cow = (Cow) p.getWorld().spawnEntity(p.getLocation(), EntityType.COW);
                cow.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        cow.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(cow.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(cow.getLocation());
                        cow.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Creeper"))
            {
                // The creeper is removed after 60 ticks like every other mob here, together with
                // the firework at its last position.
                final Creeper creeper = (Creeper) p.getWorld().spawnEntity(p.getLocation(), EntityType.CREEPER);
                creeper.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        creeper.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(creeper.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(creeper.getLocation());
                        creeper.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Spider"))
            {
                final Spider spider = (Spider) p.getWorld().spawnEntity(p.getLocation(), EntityType.SPIDER);
                spider.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        spider.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(spider.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(spider.getLocation());
                        spider.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Squid"))
            {
                // Squid is launched the same way, with velocity set straight from dir wherever it
                // is.
                final Squid squid = (Squid) p.getWorld().spawnEntity(p.getLocation(), EntityType.SQUID);
                squid.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        squid.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(squid.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(squid.getLocation());
                        squid.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Chicken"))
            {
                final Chicken chicken = (Chicken) p.getWorld().spawnEntity(p.getLocation(), EntityType.CHICKEN);
                chicken.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        chicken.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(chicken.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(chicken.getLocation());
                        chicken.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Sheep"))
            {
                final Sheep sheep = (Sheep) p.getWorld().spawnEntity(p.getLocation(), EntityType.SHEEP);
                sheep.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        sheep.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(sheep.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(sheep.getLocation());
                        sheep.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Wolf"))
            {
                final Wolf wolf = (Wolf) p.getWorld().spawnEntity(p.getLocation(), EntityType.WOLF);
                wolf.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        wolf.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(wolf.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(wolf.getLocation());
                        wolf.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Slime"))
            {
                final Slime slime = (Slime) p.getWorld().spawnEntity(p.getLocation(), EntityType.SLIME);
                slime.getLocation().setDirection(dir);
                // The slime's size is set to 3 right after spawning, before the first push. Only
                // this branch and Magma Cube change a mob's size.
                slime.setSize(3);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        slime.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(slime.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(slime.getLocation());
                        slime.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Magma Cube"))
            {
                final MagmaCube magmaCube = (MagmaCube) p.getWorld().spawnEntity(p.getLocation(), EntityType.MAGMA_CUBE);
                magmaCube.getLocation().setDirection(dir);
                // The magma cube is set to size 2, one smaller than the slime branch.
                magmaCube.setSize(2);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        magmaCube.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(magmaCube.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(magmaCube.getLocation());
                        magmaCube.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Horse"))
            {
                // Horse uses the unchanged pattern; only the cast and EntityType differ from Pig.
                final Horse horse = (Horse) p.getWorld().spawnEntity(p.getLocation(), EntityType.HORSE);
                horse.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        horse.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(horse.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(horse.getLocation());
                        horse.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Zombie"))
            {
                final Zombie zombie = (Zombie) p.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
                zombie.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        zombie.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(zombie.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(zombie.getLocation());
                        zombie.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Skeleton"))
            {
                final Skeleton skeleton = (Skeleton) p.getWorld().spawnEntity(p.getLocation(), EntityType.SKELETON);
                skeleton.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        skeleton.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(skeleton.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(skeleton.getLocation());
                        skeleton.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Mushroom Cow"))
            {
                // The two-word name "Mushroom Cow" compared here is the one written by the
                // Skeleton left-click rename, space included.
                final MushroomCow mushroomCow = (MushroomCow) p.getWorld().spawnEntity(p.getLocation(), EntityType.MUSHROOM_COW);
                mushroomCow.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        mushroomCow.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(mushroomCow.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(mushroomCow.getLocation());
                        mushroomCow.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Cave Spider"))
            {
                final CaveSpider caveSpider = (CaveSpider) p.getWorld().spawnEntity(p.getLocation(), EntityType.CAVE_SPIDER);
                caveSpider.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        caveSpider.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(caveSpider.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(caveSpider.getLocation());
                        caveSpider.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
            else if (mobName.equals("Pig Zombie"))
            {
                // Pig Zombie is the last right-click branch. Any word not matched by this point
                // falls through, after the cooldown has already started.
                final PigZombie pigZombie = (PigZombie) p.getWorld().spawnEntity(p.getLocation(), EntityType.PIG_ZOMBIE);
                pigZombie.getLocation().setDirection(dir);
                final Integer task2 = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        pigZombie.setVelocity(dir);
                        ParticleEffect.RED_DUST.display(pigZombie.getLocation().add(0, 0, 0), 15.0, 0.0F, 0.0F, 0.0F, 10.0F, 10);
                    }
                }, 4L, 4L).getTaskId();
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable()
                {
                    
                    public void run()
                    {
                        LaunchRandomFirework(pigZombie.getLocation());
                        pigZombie.remove();
                        Bukkit.getScheduler().cancelTask(task2);
                    }
                }, 60L);
            }
        }

        else if (action.equals(Action.LEFT_CLICK_AIR) || action.equals(Action.LEFT_CLICK_BLOCK))
        {
            // A left click moves the rod to the next mob in the cycle and applies no cooldown. The
            // fetched ItemMeta is edited and then written back with setItemMeta; editing it
            // without writing it back would leave the item unchanged.
            ItemMeta itemMeta = item.getItemMeta();
            if (mobName.equals("Pig"))
            {
                // Each new name keeps the exact prefix and suffix the parser expects. The mob word
                // must equal one of the right-click branches, or the rod would parse to a word
                // that spawns nothing.
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Villager " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Villager"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Ocelot " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Ocelot"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Cow " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Cow"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Creeper " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Creeper"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Spider " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Spider"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Squid " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Squid"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Chicken " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Chicken"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Sheep " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Sheep"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Wolf " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Wolf"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Slime " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Slime"))
            {
                // "Magma Cube" contains a space. Replace-based parsing keeps it intact, since only
                // the fixed prefix and suffix are removed.
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Magma Cube " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Magma Cube"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Horse " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Horse"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Zombie " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Zombie"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Skeleton " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Skeleton"))
            {
                // After Skeleton comes "Mushroom Cow", the only word in the cycle that ends in
                // another mob's name; exact equals keeps it from being read as Cow.
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Mushroom Cow " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Mushroom Cow"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Cave Spider " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Cave Spider"))
            {
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Pig Zombie " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
            else if (mobName.equals("Pig Zombie"))
            {
                // Pig Zombie wraps back to Pig, closing the cycle so repeated left clicks never
                // leave the 18 known words.
                itemMeta.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "Mob Gun " + ChatColor.WHITE + "" + ChatColor.BOLD + "- " + ChatColor.AQUA + "" + ChatColor.BOLD + "Pig " + ChatColor.GRAY + "(Right Click!)");
                item.setItemMeta(itemMeta);
            }
        }
    }

    /**
     * Spawns a firework entity at the location with a random effect and bursts it at once. The
     * method is static and uses no instance state, so the cleanup tasks can call it with a mob's
     * position. The location must carry a world, since spawning goes through location.getWorld().
     */
    public static void LaunchRandomFirework(final Location location)
    {
        FireworkEffect.Builder builder = FireworkEffect.builder();
        // Trail / Flicker
        if (RandomUtils.nextInt(3) == 0)
        {
            // Odds: a trail 1 in 3; otherwise flicker on half of the remaining cases, so also 1 in
            // 3 overall. The last 1 in 3 gets neither, and no effect gets both.
            builder.withTrail();
        }
        else if (RandomUtils.nextInt(2) == 0)
        {
            builder.withFlicker();
        }

        // Type
        builder.with(FireworkEffect.Type.values()[RandomUtils.nextInt(FireworkEffect.Type.values().length)]);

        // Colors
        builder.withColor(Color.fromRGB(RandomUtils.nextInt(255), RandomUtils.nextInt(255), RandomUtils.nextInt(255)));

        // Additional random colors
        final int maxColors = 17;
        // Each turn stops with chance 1/colorCount and otherwise adds a colour and lowers
        // colorCount, so the first stop chance is 1/17, then 1/16, and so on. At colorCount 1,
        // nextInt(1) is always 0 and the loop ends, so at most 16 extra colours are added, 17 in
        // total with the first.
        for (int colorCount = maxColors; RandomUtils.nextInt(colorCount) != 0; colorCount--)
        {
            // nextInt(255) returns 0 to 254, so a channel, here and in the first colour, never
            // reaches 255.
            builder.withColor(Color.fromRGB(RandomUtils.nextInt(255), RandomUtils.nextInt(255), RandomUtils.nextInt(255)));
        }

        // The firework is spawned directly as an entity, so its meta has to be read, changed and
        // set on that entity before it detonates.
        final Firework firework = location.getWorld().spawn(location, Firework.class);
        final FireworkMeta data = firework.getFireworkMeta();
        data.addEffects(builder.build());
        // Power is 0, 1 or 2.
        data.setPower(RandomUtils.nextInt(3));
        firework.setFireworkMeta(data);
        // detonate makes the firework burst right away instead of flying up first, so the
        // explosion appears where the mob was.
        firework.detonate();
    }
    
    /**
     * Rounds value to the given number of decimals by scaling, adding 0.5 and truncating through
     * an int cast. For example, 2.36 with 1 place gives 23.6 + 0.5 = 24.1, cast to 24, divided by
     * 10 gives 2.4. Truncation goes toward zero, so this rounds half up only for non-negative
     * values, as the cooldown times are.
     */
    public static double arrondi(double value, int places){
		return (int)(value * Math.pow(10, places) + 0.5) / Math.pow(10, places);
	}
}
