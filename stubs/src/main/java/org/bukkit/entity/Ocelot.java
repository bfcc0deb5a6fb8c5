// Stand-in of the host's Ocelot entity type.
package org.bukkit.entity;

public class Ocelot extends Entity {
}
