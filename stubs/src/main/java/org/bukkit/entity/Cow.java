// Stand-in of the host's Cow entity type.
package org.bukkit.entity;

public class Cow extends Entity {
}
