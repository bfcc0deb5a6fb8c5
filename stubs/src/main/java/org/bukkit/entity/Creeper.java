// Stand-in of the host's Creeper entity type.
package org.bukkit.entity;

public class Creeper extends Entity {
}
