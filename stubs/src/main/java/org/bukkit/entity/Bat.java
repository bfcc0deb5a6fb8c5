// Stand-in of the host's Bat entity type.
package org.bukkit.entity;

public class Bat extends Entity {
}
