// Stand-in of the Minecraft server: loads plug-ins through plugin.yml, ticks one flat world and
// reads console lines for its one online player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.libraryaddict.disguise.DisguiseAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PrintStream out;
    private final File folder;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final Player player;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Object[]> commands = new HashMap<>();
    private final CommandSender console;

    /** A server whose plug-ins keep their data in folder/plugins, printing to out. */
    public Server(PrintStream out, File folder) {
        this.out = out;
        this.folder = folder;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        console = new CommandSender() {
            @Override
            public String getName() {
                return "CONSOLE";
            }

            @Override
            public void sendMessage(String message) {
                out.println("[to CONSOLE] " + message);
            }

            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        };
        Bukkit.setServer(this);
        player = new Player("Steve", new Location(world, 0.5, 64, 0.5, 0, 0), out);
        world.add(player);
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Player getPlayer() {
        return player;
    }

    /** Loads the plug-in in a jar (or class folder) through its plugin.yml, and calls onLoad. */
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()},
                Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + name));
        Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", new HashMap<>());
        for (Map.Entry<?, ?> entry : declared.entrySet()) {
            Command command = new Command((String) entry.getKey());
            List<Object> labels = new ArrayList<>();
            labels.add(entry.getKey());
            Map<?, ?> options = (Map<?, ?>) entry.getValue();
            // Aliases are read only from a list, while Bukkit also accepts a single string; a
            // label already taken is overwritten by the later plug-in, without the name:label
            // fallback Bukkit registers.
            if (options != null && options.get("aliases") instanceof List) {
                labels.addAll((List<?>) options.get("aliases"));
            }
            for (Object label : labels) {
                commands.put(label.toString().toLowerCase(), new Object[] {plugin, command});
            }
        }
        logger.info("[" + name + "] Loading " + name + " v" + description.get("version"));
        plugin.onLoad();
        plugins.add(plugin);
        return plugin;
    }

    public void enable() {
        // Plug-ins are enabled in load order with no dependency sorting and no Enabling log line,
        // unlike Bukkit.
        for (JavaPlugin plugin : plugins) {
            plugin.onEnable();
        }
    }

    public void stop() {
        // Plug-ins are disabled in load order and keep their tasks and listeners, whereas Bukkit
        // disables in reverse order, cancels each plug-in's tasks and unregisters its listeners.
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
    }

    public void tick() {
        scheduler.tick();
        world.tick();
    }

    /** Handles one console line; false once the line was stop. */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        PlayerInventory inventory = player.getInventory();
        switch (words[0]) {
            case "":
                break;
            case "console":
                dispatch(console, Arrays.copyOfRange(words, 1, words.length));
                break;
            case "op":
            case "deop":
                player.setOp(words[0].equals("op"));
                break;
            case "hold":
                inventory.setHeldItemSlot(Integer.parseInt(words[1]));
                break;
            case "look":
                Location at = player.getLocation();
                player.teleport(new Location(world, at.getX(), at.getY(), at.getZ(), Float.parseFloat(words[1]),
                        Float.parseFloat(words[2])));
                break;
            case "right":
            case "left":
                pluginManager.callEvent(new PlayerInteractEvent(player,
                        words[0].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR,
                        inventory.getItemInHand()));
                break;
            case "sneak":
            case "unsneak":
                pluginManager.callEvent(new PlayerToggleSneakEvent(player));
                player.setSneaking(words[0].equals("sneak"));
                break;
            case "quit":
                // The player stays in the world after the quit event, unlike on a real server.
                pluginManager.callEvent(new PlayerQuitEvent(player));
                break;
            case "move":
                pluginManager.callEvent(new PlayerMoveEvent(player));
                break;
            case "click":
                click(Integer.parseInt(words[1]));
                break;
            case "close":
                player.getOpenInventory().close();
                break;
            case "tick":
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tick();
                }
                break;
            case "show":
                show();
                break;
            case "stop":
                stop();
                return false;
            default:
                if (words[0].startsWith("/")) {
                    words[0] = words[0].substring(1);
                    dispatch(player, words);
                } else {
                    out.println("Unknown line: " + line);
                }
        }
        return true;
    }

    /**
     * The return value of onCommand is dropped and no permission from plugin.yml is checked;
     * Bukkit tests the permission first and sends the command's usage message on false.
     */
    private void dispatch(CommandSender sender, String[] words) {
        Object[] target = words.length == 0 ? null : commands.get(words[0].toLowerCase());
        if (target == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        ((JavaPlugin) target[0]).onCommand(sender, (Command) target[1], words[0],
                Arrays.copyOfRange(words, 1, words.length));
    }

    /** A click on a slot of the open inventory takes the item out unless a listener cancels it. */
    private void click(int slot) {
        InventoryView view = player.getOpenInventory();
        if (view.getTopInventory() == null) {
            out.println("No inventory is open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // An uncancelled click just deletes the item here; the real server would move it onto
            // the player's cursor.
            view.setItem(slot, null);
        }
    }

    private void show() {
        PlayerInventory inventory = player.getInventory();
        out.println("location " + player.getLocation() + " velocity " + player.getVelocity()
                + (player.isSneaking() ? " sneaking" : ""));
        for (int i = 0; i < 9; i++) {
            out.println((i == inventory.getHeldItemSlot() ? "hotbar*" : "hotbar ") + i + ": " + inventory.getItem(i));
        }
        out.println("armour: helmet " + inventory.getHelmet() + ", chestplate " + inventory.getChestplate()
                + ", leggings " + inventory.getLeggings() + ", boots " + inventory.getBoots());
        out.println("disguise: " + DisguiseAPI.getDisguise(player));
        Inventory open = player.getOpenInventory().getTopInventory();
        if (open != null) {
            out.println("open: " + open.getName() + " (" + open.getSize() + " slots)");
            for (int i = 0; i < open.getSize(); i++) {
                if (open.getItem(i) != null) {
                    out.println("  " + i + ": " + open.getItem(i));
                }
            }
        }
        for (Entity entity : world.getEntities()) {
            if (entity != player) {
                out.println("entity " + entity);
            }
        }
        world.getChangedBlocks().forEach(block -> out.println("block " + block));
        world.takeRecorded().forEach(played -> out.println("played " + played));
    }

    /** Starts a server in this folder with the plug-in jars named, and reads console lines. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"),
                new File("."));
        for (String jar : args) {
            server.load(new File(jar));
        }
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        boolean running = true;
        while (running && (line = in.readLine()) != null) {
            running = server.line(line);
        }
        if (running) {
            server.stop();
        }
        System.exit(0);
    }
}
