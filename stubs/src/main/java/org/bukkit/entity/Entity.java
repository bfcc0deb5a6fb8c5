// Stand-in of the host's Entity: a location, a velocity that the world applies each tick, a rider.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * A concrete class here, so World.spawn can build any subclass through its no-argument
 * constructor; in Bukkit, Entity is an interface.
 */
public class Entity {
    private Location location;
    private Vector velocity = new Vector();
    private Entity passenger;
    private Entity vehicle;
    private boolean dead;

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public Entity getPassenger() {
        return passenger;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    /** Lets the rider off. */
    public boolean eject() {
        if (passenger == null) {
            return false;
        }
        passenger.vehicle = null;
        passenger = null;
        return true;
    }

    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " at " + location + " velocity " + velocity;
    }
}
