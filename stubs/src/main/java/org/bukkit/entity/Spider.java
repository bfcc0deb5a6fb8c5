// Stand-in of the host's Spider entity type.
package org.bukkit.entity;

public class Spider extends Entity {
}
