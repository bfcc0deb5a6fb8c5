/*
 * Turns a player into a blaze and lets them fly while crouching. activate clears the gadget slot,
 * the helmet and any disguise, then applies a blaze disguise carrying the player's name and puts
 * fire in the helmet slot. The sneak handler starts a per-player task when a crouch begins, which
 * pushes the player along their view every tick, and cancels that task when the crouch ends; the
 * quit handler cancels a task still running for a player who leaves. While a disguised blaze
 * crouches, each movement plays a fizz sound and shows flames.
 */
package me.alridor.gadgets.gadgets;

import java.util.HashMap;
import java.util.UUID;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;
import me.libraryaddict.disguise.disguisetypes.MobDisguise;
import me.libraryaddict.disguise.disguisetypes.watchers.LivingWatcher;
import me.alridor.config.FileManager;
import me.alridor.gadgets.Main;
import me.alridor.gadgets.utils.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

//Main blaze class
public class blaze implements Listener {

	// DECLARATIONS
	private Main plugin;
	HashMap<UUID, Integer> blazeMap = new HashMap<UUID, Integer>();
	/**
	 * Keyed by Player, with one flight task per crouching player.
	 */
	HashMap<Player, BukkitRunnable> _flightRunnable = new HashMap<Player, BukkitRunnable>();
	HashMap<UUID, Fireball> _fireball = new HashMap<UUID, Fireball>();

	/**
	 * Registers itself as a listener on construction, so creating it once in Main is enough to
	 * wire the sneak, quit and move handlers.
	 */
	public blaze(Main plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	FileManager settings = FileManager.getInstance();

	public void activate(Player p) {
		final MobDisguise blazeDis = new MobDisguise(DisguiseType.BLAZE);

		// The slot setting is 1-based; a value of 9 clears index 8, the last hotbar slot.
		p.getInventory().setItem(
				settings.getConfig().getInt(
						"General.Gadgets-Slot") - 1, new ItemStack(Material.AIR));
		p.getInventory().setHelmet(new ItemStack(Material.AIR));
		DisguiseAPI.undisguiseToAll(p);
		p.getOpenInventory().close();

		// The name shown above the blaze is the player's name in bold gold.
		LivingWatcher blazeWatcher = ((LivingWatcher) blazeDis.getWatcher());
		blazeWatcher.setCustomName("§6§l" + p.getName());
		blazeWatcher.setCustomNameVisible(true);
		DisguiseAPI.disguiseToAll(p, blazeDis);
		p.getInventory().setHelmet(new ItemStack(Material.FIRE));

	}

	/**
	 * In this event isSneaking still gives the state before the toggle, so false means a crouch is
	 * starting.
	 */
	@EventHandler
	public void Activate(PlayerToggleSneakEvent e) {
		final Player p = e.getPlayer();
		// The checks hold only when a crouch starts, so a flight always ends with its crouch,
		// even if the disguise was removed meanwhile.
		if (!p.isSneaking() && !DisguiseAPI.isDisguised(p)) {
			return;
		} else if (!p.isSneaking() && !DisguiseAPI.getDisguise(p).getType()
				.equals(DisguiseType.BLAZE)) {
			return;
		} else if (!p.isSneaking() && !p.hasPermission("hubgadgets.use")) {
			return;
		}

		// Each tick the task sets the velocity to the unit view direction times 0.8; looking
		// straight up, for example, gives (0, 0.8, 0). Flight therefore lasts exactly as long as
		// the crouch.
		if (!p.isSneaking()) {
			_flightRunnable.put(p, new BukkitRunnable() {

				@Override
				public void run() {
					p.setVelocity(p.getEyeLocation().getDirection().multiply(0.8));
				}
			});
			_flightRunnable.get(p).runTaskTimer(plugin, 1, 1);
		} else if (_flightRunnable.get(p) != null) {
			_flightRunnable.remove(p).cancel();
		}

	}

	/**
	 * A player who leaves while crouching has no crouch end, so the flight task ends here.
	 */
	@EventHandler
	public void quit(PlayerQuitEvent e) {
		if (_flightRunnable.get(e.getPlayer()) != null) {
			_flightRunnable.remove(e.getPlayer()).cancel();
		}
	}

	@EventHandler
	public void move(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		// Here isSneaking is the current state, so the fizz at volume 0.1 and the flames follow
		// every movement of a crouching blaze.
		if (e.getPlayer().isSneaking()) {
			if (!DisguiseAPI.isDisguised(p)) {
				return;
			} else if (!DisguiseAPI.getDisguise(p).getType()
					.equals(DisguiseType.BLAZE)) {
				return;
			} else {
				p.playSound(p.getLocation(), Sound.FIZZ, 0.1f, 1);
				ParticleEffect.FLAME.display(p.getLocation(), 0, 0, 0, 0.05f,
						3);
			}
		}
	}

}
