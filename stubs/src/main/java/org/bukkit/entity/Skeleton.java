// Stand-in of the host's Skeleton entity type.
package org.bukkit.entity;

public class Skeleton extends Entity {
}
