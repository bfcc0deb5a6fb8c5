// Stand-in of the host's Inventory: a titled row of slots; an AIR item leaves its slot empty.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        contents = new ItemStack[size];
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public void clear() {
        for (int i = 0; i < contents.length; i++) {
            contents[i] = null;
        }
    }
}
