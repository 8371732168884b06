/* Stand-in for Spout's player map: the online players whose Spoutcraft client is enabled. */
package org.getspout.spoutapi.player;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerChunkMap {
    public SpoutPlayer[] getOnlinePlayers() {
        List<SpoutPlayer> spoutPlayers = new ArrayList<SpoutPlayer>();
        for (Player player : Bukkit.getServer().getOnlinePlayers())
            if (((SpoutPlayer) player).isSpoutCraftEnabled())
                spoutPlayers.add((SpoutPlayer) player);
        return spoutPlayers.toArray(new SpoutPlayer[0]);
    }
}
