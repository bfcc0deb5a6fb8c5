/*
 * Before each test, starts a server that writes into an in-memory buffer, loads the plugin from
 * target/classes with a temporary data folder, enables it and takes its player. run feeds lines to
 * that server and returns only the output they printed. entities lists the entities of one type in
 * the player's world.
 */
package me.alridor.gadgets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Server;

/**
 * Starts the stand-in server with the plugin, as its loader does, and types console lines.
 */
public abstract class ServerTest {

    /** Gadgets-Slot 5 of config.yml is inventory index 4. */
    protected static final int SLOT = 4;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected Server server;
    protected Player player;
    protected Main plugin;

    @Before
    public void start() throws Exception {
        // An auto-flushing UTF-8 stream, so § colour codes reach the buffer intact and at once.
        server = new Server(new PrintStream(output, true, "UTF-8"), folder.getRoot());
        // The plugin is loaded from the compiled main classes, so these must be built first.
        plugin = (Main) server.load(new File("target/classes"));
        server.enable();
        player = server.getPlayer();
    }

    /** Types the lines and returns what they printed. */
    protected String run(String... lines) {
        // The buffer is reset first, so the result holds only these lines' output.
        output.reset();
        for (String line : lines) {
            server.line(line);
        }
        try {
            return output.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to happen.
            throw new AssertionError(e);
        }
    }

    protected <T extends Entity> List<T> entities(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity entity : player.getWorld().getEntities()) {
            // isInstance also counts subclasses, so Entity.class returns every entity, players
            // included.
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
