// Stand-in of the host's Wolf entity type.
package org.bukkit.entity;

public class Wolf extends Entity {
}
