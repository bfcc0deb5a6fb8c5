// Stand-in of the host's HumanEntity entity type.
package org.bukkit.entity;

public class HumanEntity extends Entity {
}
