// Stand-in of the host's InventoryView: what a player has open (the top inventory, or none).
// Raw slots past the top inventory are the player's own: its main slots 9-35, then the hotbar.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public ItemStack getItem(int slot) {
        return slot < top.getSize() ? top.getItem(slot) : player.getInventory().getItem(own(slot));
    }

    public void setItem(int slot, ItemStack item) {
        if (slot < top.getSize()) {
            top.setItem(slot, item);
        } else {
            player.getInventory().setItem(own(slot), item);
        }
    }

    private int own(int slot) {
        return (slot - top.getSize() + 9) % 36;
    }

    public void close() {
        player.closeInventory();
    }
}
