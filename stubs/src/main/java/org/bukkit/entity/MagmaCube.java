// Stand-in of the host's MagmaCube entity type.
package org.bukkit.entity;

public class MagmaCube extends Slime {
}
