// Stand-in of the host's InventoryHolder.
package org.bukkit.inventory;

public interface InventoryHolder {
}
