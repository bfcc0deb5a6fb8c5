// Stand-in of the host's World: flat (GRASS below y = 64, AIR above), entities moved by their
// velocity each tick, and a record of particles, sounds and fireworks for the console's show.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

public class World {
    private final Map<String, Block> blocks = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<String> recorded = new ArrayList<>();
    private final Spigot spigot = new Spigot();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z,
                key -> new Block(x, y, z, flat(y)));
    }

    /** What the flat world has at height y. */
    private static Material flat(int y) {
        return y < 64 ? Material.GRASS : Material.AIR;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type.getEntityClass());
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            entity.teleport(location);
            add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type, e);
        }
    }

    /** Puts an entity that was made elsewhere (the player) into this world. */
    public void add(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Spigot spigot() {
        return spigot;
    }

    /** Moves every entity by its velocity; a projectile that enters a solid block hits it. */
    public void tick() {
        for (Entity entity : getEntities()) {
            if (entity.isDead()) {
                continue;
            }
            Vector v = entity.getVelocity();
            entity.teleport(entity.getLocation().add(v.getX(), v.getY(), v.getZ()));
            if (entity instanceof Projectile && entity.getLocation().getBlock().getType() != Material.AIR) {
                Bukkit.getPluginManager().callEvent(new ProjectileHitEvent((Projectile) entity));
                entity.remove();
            }
        }
        entities.removeIf(Entity::isDead);
    }

    /** Blocks that are no longer as the flat world made them. */
    public List<Block> getChangedBlocks() {
        List<Block> changed = new ArrayList<>();
        for (Block block : blocks.values()) {
            if (block.getType() != flat(block.getY()) || block.getData() != 0) {
                changed.add(block);
            }
        }
        return changed;
    }

    public void record(String event) {
        recorded.add(event);
    }

    /** What was played since the last call. */
    public List<String> takeRecorded() {
        List<String> taken = new ArrayList<>(recorded);
        recorded.clear();
        return taken;
    }

    public class Spigot {
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            record("particle " + effect + " x" + particleCount + " speed " + speed + " radius " + radius + " at "
                    + location);
        }
    }
}
