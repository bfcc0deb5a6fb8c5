// Stand-in of the host's Projectile entity type.
package org.bukkit.entity;

public class Projectile extends Entity {
}
