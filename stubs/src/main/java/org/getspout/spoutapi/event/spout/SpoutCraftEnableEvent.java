/* Stand-in for Spout's SpoutCraftEnableEvent: a player's Spoutcraft client has been enabled. */
package org.getspout.spoutapi.event.spout;

import org.bukkit.event.player.PlayerEvent;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutCraftEnableEvent extends PlayerEvent {
    public SpoutCraftEnableEvent(SpoutPlayer player) {
        super(player);
    }
}
