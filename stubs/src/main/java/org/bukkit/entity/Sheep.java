// Stand-in of the host's Sheep entity type.
package org.bukkit.entity;

public class Sheep extends Entity {
}
