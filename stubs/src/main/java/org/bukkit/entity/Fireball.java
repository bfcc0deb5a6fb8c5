// Stand-in of the host's Fireball entity type.
package org.bukkit.entity;

public class Fireball extends Projectile {
}
