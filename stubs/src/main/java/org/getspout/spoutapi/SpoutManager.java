/*
 * Stand-in for Spout's SpoutManager. The stand-in server makes every player a SpoutPlayer, as Spout
 * does, so getPlayer only narrows the type.
 */
package org.getspout.spoutapi;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.io.FileManager;
import org.getspout.spoutapi.player.PlayerChunkMap;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutManager {
    private static final FileManager fileManager = new FileManager();
    private static final PlayerChunkMap playerChunkMap = new PlayerChunkMap();

    public static SpoutPlayer getPlayer(Player player) {
        return (SpoutPlayer) player;
    }

    public static FileManager getFileManager() {
        return fileManager;
    }

    public static PlayerChunkMap getPlayerChunkMap() {
        return playerChunkMap;
    }
}
