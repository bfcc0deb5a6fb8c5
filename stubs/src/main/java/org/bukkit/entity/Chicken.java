// Stand-in of the host's Chicken entity type.
package org.bukkit.entity;

public class Chicken extends Entity {
}
