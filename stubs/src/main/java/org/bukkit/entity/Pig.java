// Stand-in of the host's Pig entity type.
package org.bukkit.entity;

public class Pig extends Entity {
}
