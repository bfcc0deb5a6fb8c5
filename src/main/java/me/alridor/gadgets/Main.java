/*
 * Runs the gadget plugin: it builds the listener and gadget objects, loads the settings file,
 * keeps a MySQL connection open, and handles the hubgadgets command. onEnable constructs every
 * gadget with this plugin first, then sets up the settings and only then connects, because
 * initDatabase reads its connection details from that config. The connection and its "Stats" table
 * are rebuilt by a repeating scheduler task and are exposed through public fields. The command
 * handler sends the gui and give subcommands to the menu or to a gadget's activate method, and
 * onDisable strips riding, helmets and disguises from every online player.
 */
package me.alridor.gadgets;

import java.sql.Connection;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import me.libraryaddict.disguise.DisguiseAPI;
import me.alridor.config.FileManager;
import me.alridor.gadgets.gadgets.MobGun;
import me.alridor.gadgets.gadgets.Wardrobe;
import me.alridor.gadgets.gadgets.batBlaster;
import me.alridor.gadgets.gadgets.blaze;
import me.alridor.gadgets.gadgets.paintBallGun;
import me.alridor.gadgets.listeners.playerListener;
import me.alridor.gadgets.menu.GadgetsMenu;
import me.alridor.gadgets.utils.itemUtil;
import me.alridor.sql.MySQLConnection;
import me.alridor.sql.Table;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public Logger log = Bukkit.getLogger();

	/**
	 * Set in onLoad and again in onEnable, so other classes can reach the running plugin through
	 * the class.
	 */
	public static Main instance;
	private FileManager settings = FileManager.getInstance();

	/**
	 * Rebuilt by initDatabase and its repeating task; pointtable wraps the "Stats" table over
	 * whichever connection co held when it was built.
	 */
	private MySQLConnection sql;
	private Connection co;
	public Table pointtable;
	public Inventory inv;

	/**
	 * onLoad runs before onEnable, so instance is available during the earlier loading phase as
	 * well.
	 */
	public void onLoad() {
		instance = this;
	}

	public HashMap<UUID, Inventory> invmap = new HashMap<>();

	public playerListener playerListener;
	public paintBallGun paintBallGun;
	public batBlaster batBlaster;
	public blaze blaze;
	public MobGun mobGun;
	public Wardrobe wardrobe;
	public GadgetsMenu menu;

	public void onEnable() {
		log.info("[HubGadgets] enabled ! Version \"Release 1.0\" by gadgetdev!");
		instance = this;

		// Instantiating the listeners and gadgets
		playerListener = new playerListener(this);
		paintBallGun = new paintBallGun(this);
		batBlaster = new batBlaster(this);
		blaze = new blaze(this);
		mobGun = new MobGun(this);

		// Must run before initDatabase, which reads every MySQL key from this config.
		settings.setup(this);
		initDatabase();
	}

	/**
	 * Connects once right away, then schedules a synchronous repeating reconnect; the 12000-tick
	 * delay and period, at 20 ticks per second, are 600 seconds, so the first reconnect comes ten
	 * minutes after this direct connect rather than at once.
	 */
	public void initDatabase() {
		// every 10 minutes reconnect
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				log.info("Connecting to MySQL...");
				try {
					// The previous connection is closed first; any exception is swallowed,
					// including a null co when no connect has succeeded yet, so the reconnect
					// below still runs.
					co.close();
				} catch (Exception e) {
				}

				// A failed attempt is only logged; the next try comes one period later.
				try {
					sql = new MySQLConnection(settings.getConfig().getString("MySQL.Host"),
							settings.getConfig().getString("MySQL.Port"),
							settings.getConfig().getString("MySQL.Database"),
							settings.getConfig().getString("MySQL.User"),
							settings.getConfig().getString("MySQL.Password"));
					co = sql.getConnection();
					pointtable = new Table(co, "Stats");

					log.info("Connected to MySQL database.");
				} catch (Exception e) {
					log.severe("Could not connect to MySQL database.");
					e.printStackTrace();
				}
			}
		}, 12000L, 12000L);

		log.info("Connecting to MySQL database...");
		// A failed first connect is logged, not thrown, so the plugin stays enabled and the
		// scheduled task keeps retrying.
		try {

			sql = new MySQLConnection(settings.getConfig().getString("MySQL.Host"),
					settings.getConfig().getString("MySQL.Port"),
					settings.getConfig().getString("MySQL.Database"),
					settings.getConfig().getString("MySQL.User"),
					settings.getConfig().getString("MySQL.Password"));
			co = sql.getConnection();
			pointtable = new Table(co, "Stats");

			log.info("Connected to MySQL database.");
		} catch (Exception e) {
			log.severe("Could not connect to MySQL database.");
			e.printStackTrace();
		}
	}

	/**
	 * Undoes gadget effects on every online player: it ejects riders and vehicles, empties the
	 * helmet slot whatever it holds (blaze puts fire there), and removes any disguise.
	 */
	public void onDisable() {
		log.info("[HubGadgets] disabled! Version \"Release 1.0\" by gadgetdev!");
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getPassenger() != null) {
				p.getPassenger().eject();
			}
			if (p.getVehicle() != null) {
				p.getVehicle().eject();
			}
			p.getInventory().setHelmet(new ItemStack(Material.AIR));
			if (DisguiseAPI.isDisguised(p)) {
				DisguiseAPI.undisguiseToAll(p);
			}
		}

	}

	private static boolean isInteger(String string) {
		try {
			Integer.parseInt(string);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Handles both the hubgadgets and hgadgets labels and returns true for them in every branch,
	 * so Bukkit never prints its usage text; any other label returns false.
	 */
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (label.equalsIgnoreCase("hubgadgets")
				|| label.equalsIgnoreCase("hgadgets")) {
			if (sender instanceof Player) {

				Player p = (Player) sender;

				// Only one or two arguments are accepted; any other count, including none, shows
				// the help and stops, which also keeps args[0] below from failing on an empty
				// array.
				if (args.length != 2 && args.length != 1) {
					sender.sendMessage("§c§l*********************************************");
					sender.sendMessage("§9§lAvailable commands: ");
					sender.sendMessage("§f§l- /hubgadgets gui - Opens the GUI.");
					sender.sendMessage("§f§l- /hubgadgets give <gadgets> - gives a gadget");
					sender.sendMessage("§c§l*********************************************");
					return true;
				}

				// A player without the permission gets no reply; each successful call replaces the
				// menu kept in menu.
				if (args[0].equals("gui")) {
					if (p.hasPermission("hubgadgets.gui")) {
						menu = new GadgetsMenu(this, p);
					}

				} else if (args[0].equals("give")) {
					if (p.hasPermission("hubgadgets.give")) {
						// give needs exactly one gadget name, e.g. /hubgadgets give blaze; a
						// missing name prints the usage line.
						if (args.length != 2) {
							sender.sendMessage("§9§lGADGETS §4§l> §c/gadgets <blaze|paintballgun|batblaster|mobgun|wardrobe>");
						} else {
							String gadget = args[1];
							// Each name leads to that gadget's activate call plus a fixed help
							// box; names are matched case-sensitively, so "Blaze" falls through to
							// the usage line.
							if (gadget.equals("blaze")) {
								blaze.activate(p);
								p.sendMessage("§c§l*********************************************");
								p.sendMessage("§c| ");
								p.sendMessage("§c| §6You activated the §b§lBlaze Disguise§6!");
								p.sendMessage("§c| §l- §b§lCrouch §6§lTo Fly!");
								p.sendMessage("§c| ");
								p.sendMessage("§c§l*********************************************");
							} else if (gadget.equals("paintballgun")) {
								paintBallGun.activate(p);
								p.sendMessage("§c§l*********************************************");
								p.sendMessage("§c| ");
								p.sendMessage("§c| §6You activated the §b§lPaintBall Gun§6!");
								p.sendMessage("§c| §l- §b§lRight Click §6§lto shoot!");
								p.sendMessage("§c| ");
								p.sendMessage("§c§l*********************************************");
							} else if (gadget.equals("batblaster")) {
								batBlaster.activate(p);
								p.sendMessage("§c§l*********************************************");
								p.sendMessage("§c| ");
								p.sendMessage("§c| §6You activated the §b§lBat Blaster§6!");
								p.sendMessage("§c| §l- §b§lRight Click §6§lto shoot!");
								p.sendMessage("§c| ");
								p.sendMessage("§c§l*********************************************");
							} else if (gadget.equals("mobgun")) {
								mobGun.activate(p);
								p.sendMessage("§c§l*********************************************");
								p.sendMessage("§c| ");
								p.sendMessage("§c| §6You activated the §b§lMob Gun§6!");
								p.sendMessage("§c| §l- §b§lRight Click §6§lto shoot!");
								p.sendMessage("§c| §l- §b§lLeft Click §6§lto change the mob!");
								p.sendMessage("§c| ");
								p.sendMessage("§c§l*********************************************");
							} else if (gadget.equals("wardrobe")) {
								p.sendMessage("§c§l*********************************************");
								p.sendMessage("§c| ");
								p.sendMessage("§c| §6You activated the §b§lWardrobe§6!");
								p.sendMessage("§c| §l- §b§lRight Click §6§lto open the wardrobe!");
								p.sendMessage("§c| ");
								p.sendMessage("§c§l*********************************************");
								// General.Gadgets-Slot is 1-based, so a value of 1 means inventory
								// index 0; the slot, helmet, disguise and open view are cleared
								// just as blaze.activate does before the iron ingot is placed.
								p.getInventory()
										.setItem(
												settings.getConfig().getInt(
														"General.Gadgets-Slot") - 1,
												new ItemStack(Material.AIR));
								p.getInventory().setHelmet(
										new ItemStack(Material.AIR));
								DisguiseAPI.undisguiseToAll(p);
								p.getOpenInventory().close();
								p.getInventory()
										.setItem(
												settings.getConfig().getInt(
														"General.Gadgets-Slot") - 1,
												itemUtil.create(Material.IRON_INGOT,
														1, "§b§lWardrobe"));
							} else {
								sender.sendMessage("§9§lGADGETS §4§l> §c/gadgets <blaze|paintballgun|batblaster|mobgun|wardrobe>");
							}
						}
					}
				}
			} else {
				sender.sendMessage("§4§lOnly players can use that");
				return true;
			}
			return true;
		} 
		else {
			return false;
		}
	}

}
