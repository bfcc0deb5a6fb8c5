// Stand-in of the host's Slime entity type.
package org.bukkit.entity;

public class Slime extends Entity {
    private int size = 1;

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return super.toString() + " size " + size;
    }
}
