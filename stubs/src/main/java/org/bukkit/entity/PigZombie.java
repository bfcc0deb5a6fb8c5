// Stand-in of the host's PigZombie entity type.
package org.bukkit.entity;

public class PigZombie extends Zombie {
}
