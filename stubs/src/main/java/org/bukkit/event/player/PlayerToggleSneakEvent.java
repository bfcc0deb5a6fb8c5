// Stand-in of the host's PlayerToggleSneakEvent: fired before the player's sneak state changes.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
    public PlayerToggleSneakEvent(Player player) {
        super(player);
    }
}
