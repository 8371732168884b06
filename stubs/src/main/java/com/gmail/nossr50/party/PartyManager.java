/*
 * Stand-in for mcMMO's PartyManager: finds parties and members in the mcMMO plugin's parties, and
 * changes a player's party after firing McMMOPartyChangeEvent, unless a listener cancelled it. A
 * party is made on its first join and dropped when its last member leaves.
 */
package com.gmail.nossr50.party;

import java.util.LinkedHashSet;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import com.gmail.nossr50.mcMMO;
import com.gmail.nossr50.datatypes.party.Party;
import com.gmail.nossr50.events.party.McMMOPartyChangeEvent;

public final class PartyManager {
    private PartyManager() {}

    private static Map<String, Party> parties() {
        return ((mcMMO) Bukkit.getServer().getPluginManager().getPlugin("mcMMO")).parties;
    }

    public static Party getParty(String partyName) {
        return parties().get(partyName);
    }

    public static Party getPlayerParty(String playerName) {
        for (Party party : parties().values())
            if (party.getMembers().contains(playerName))
                return party;
        return null;
    }

    public static LinkedHashSet<String> getAllMembers(Player player) {
        Party party = getPlayerParty(player.getName());
        return party != null ? party.getMembers() : new LinkedHashSet<String>();
    }

    /** Moves the player into the named party, or out of his party when the name is null. */
    public static void changeParty(Player player, String newPartyName) {
        Party oldParty = getPlayerParty(player.getName());
        McMMOPartyChangeEvent event = new McMMOPartyChangeEvent(player,
                oldParty != null ? oldParty.getName() : null, newPartyName);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled())
            return;
        if (oldParty != null) {
            oldParty.getMembers().remove(player.getName());
            if (oldParty.getMembers().isEmpty())
                parties().remove(oldParty.getName());
        }
        if (newPartyName != null) {
            if (getParty(newPartyName) == null)
                parties().put(newPartyName, new Party(newPartyName));
            getParty(newPartyName).getMembers().add(player.getName());
        }
    }
}
