// Stand-in of the host's Villager entity type.
package org.bukkit.entity;

public class Villager extends Entity {
}
