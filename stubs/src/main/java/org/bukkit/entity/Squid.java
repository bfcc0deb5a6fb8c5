// Stand-in of the host's Squid entity type.
package org.bukkit.entity;

public class Squid extends Entity {
}
