// Stand-in of the host's Block: a type and a data value at a place in a world.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final int x;
    private final int y;
    private final int z;
    private Material type;
    private byte data;

    public Block(int x, int y, int z, Material type) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public int getY() {
        return y;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return type + ":" + data + " at " + x + "," + y + "," + z;
    }
}
