package me.alridor.config;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The one shared holder of the plugin's config.yml.
 */
public class FileManager {

    private static final FileManager instance = new FileManager();

    private FileConfiguration config;

    public static FileManager getInstance() {
        return instance;
    }

    /**
     * Saves the default config.yml into the plugin's folder when none is there, then loads it.
     */
    public void setup(JavaPlugin plugin) {
        plugin.saveDefaultConfig();
        config = plugin.getConfig();
    }

    public FileConfiguration getConfig() {
        return config;
    }
}
