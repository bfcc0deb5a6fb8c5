// Stand-in of the host's MushroomCow entity type.
package org.bukkit.entity;

public class MushroomCow extends Cow {
}
