// Stand-in of the host's Horse entity type.
package org.bukkit.entity;

public class Horse extends Entity {
}
