// Stand-in of the disguise plug-in's API: the disguise of each entity, kept in a map.
package me.libraryaddict.disguise;

import java.util.Map;
import java.util.WeakHashMap;

import me.libraryaddict.disguise.disguisetypes.Disguise;

import org.bukkit.entity.Entity;

public final class DisguiseAPI {
    private static final Map<Entity, Disguise> disguises = new WeakHashMap<>();

    private DisguiseAPI() {
    }

    /**
     * This stub only stores the disguise; the real API also shows it to players.
     */
    public static void disguiseToAll(Entity entity, Disguise disguise) {
        disguises.put(entity, disguise);
    }

    public static void undisguiseToAll(Entity entity) {
        disguises.remove(entity);
    }

    public static boolean isDisguised(Entity entity) {
        return disguises.containsKey(entity);
    }

    public static Disguise getDisguise(Entity entity) {
        return disguises.get(entity);
    }
}
