// Stand-in of the host's Player: the one online player, driven by the stand-in console.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory open;
    private boolean op = true;
    private boolean sneaking;

    public Player(String name, Location location, PrintStream out) {
        this.name = name;
        this.out = out;
        teleport(location);
    }

    @Override
    public String getName() {
        return name;
    }

    /** Messages are printed as they are sent. */
    @Override
    public void sendMessage(String message) {
        out.println("[to " + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Any permission is granted while op, which starts true; in Bukkit, op grants only
        // permissions whose default allows ops.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        // With nothing open, the top inventory is null, where Bukkit gives the player's own
        // crafting view.
        return new InventoryView(this, open);
    }

    /** Opening an inventory closes the one that was open, as in the game. */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        return getOpenInventory();
    }

    public void closeInventory() {
        if (open != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(getOpenInventory()));
            open = null;
        }
    }

    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        T shot = getWorld().spawn(getEyeLocation(), projectile);
        shot.setVelocity(getLocation().getDirection().multiply(1.5));
        return shot;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Volume and pitch are ignored, and the sound is only recorded in the world, not played.
        getWorld().record("sound " + sound + " at " + location);
    }
}
