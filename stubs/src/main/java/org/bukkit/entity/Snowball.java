// Stand-in of the host's Snowball entity type.
package org.bukkit.entity;

public class Snowball extends Projectile {
}
