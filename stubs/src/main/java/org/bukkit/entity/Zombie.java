// Stand-in of the host's Zombie entity type.
package org.bukkit.entity;

public class Zombie extends Entity {
}
