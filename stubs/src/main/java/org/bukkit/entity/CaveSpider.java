// Stand-in of the host's CaveSpider entity type.
package org.bukkit.entity;

public class CaveSpider extends Spider {
}
