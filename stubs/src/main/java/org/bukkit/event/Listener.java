// Stand-in of the host's Listener.
package org.bukkit.event;

public interface Listener {
}
