// Stand-in of the host's Event: anything the plug-in manager hands to listeners.
package org.bukkit.event;

public abstract class Event {
}
