/* Stand-in for mcMMO's McMMOPartyChangeEvent: a player's party is about to change. */
package com.gmail.nossr50.events.party;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

/**
 * Unlike mcMMO's event, this stub takes no reason for the change.
 */
public class McMMOPartyChangeEvent extends PlayerEvent implements Cancellable {
    private final String oldParty;
    private final String newParty;

    public McMMOPartyChangeEvent(Player player, String oldParty, String newParty) {
        super(player);
        this.oldParty = oldParty;
        this.newParty = newParty;
    }

    public String getOldParty() {
        return oldParty;
    }

    public String getNewParty() {
        return newParty;
    }
}
