// Stand-in of the host's EntityType: each type names the entity class that the world spawns.
package org.bukkit.entity;

/**
 * Holds only these types, far fewer than Bukkit's enum.
 */
public enum EntityType {
    PIG(Pig.class), VILLAGER(Villager.class), OCELOT(Ocelot.class), COW(Cow.class),
    CREEPER(Creeper.class), SPIDER(Spider.class), SQUID(Squid.class), CHICKEN(Chicken.class),
    SHEEP(Sheep.class), WOLF(Wolf.class), SLIME(Slime.class), MAGMA_CUBE(MagmaCube.class),
    HORSE(Horse.class), ZOMBIE(Zombie.class), SKELETON(Skeleton.class),
    MUSHROOM_COW(MushroomCow.class), CAVE_SPIDER(CaveSpider.class), PIG_ZOMBIE(PigZombie.class),
    BAT(Bat.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
