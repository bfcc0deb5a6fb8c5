// Stand-in of the host's PlayerInventory: 36 slots, the held hotbar slot and four armour slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private final Inventory armour = new Inventory(4, "Armour");
    private int held;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public int getHeldItemSlot() {
        return held;
    }

    public void setHeldItemSlot(int slot) {
        // Any value is kept; Bukkit rejects a slot outside 0-8 with IllegalArgumentException.
        held = slot;
    }

    public ItemStack getItemInHand() {
        return getItem(held);
    }

    public ItemStack getHelmet() {
        return armour.getItem(0);
    }

    public void setHelmet(ItemStack item) {
        armour.setItem(0, item);
    }

    public ItemStack getChestplate() {
        return armour.getItem(1);
    }

    public void setChestplate(ItemStack item) {
        armour.setItem(1, item);
    }

    public ItemStack getLeggings() {
        return armour.getItem(2);
    }

    public void setLeggings(ItemStack item) {
        armour.setItem(2, item);
    }

    public ItemStack getBoots() {
        return armour.getItem(3);
    }

    public void setBoots(ItemStack item) {
        armour.setItem(3, item);
    }
}
