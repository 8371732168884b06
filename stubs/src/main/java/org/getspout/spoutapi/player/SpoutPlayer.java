/*
 * Stand-in for Spout's SpoutPlayer: a player as Spout sees him, with whether his client is
 * Spoutcraft and the main screen his widgets are attached to.
 */
package org.getspout.spoutapi.player;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.gui.InGameHUD;

public class SpoutPlayer extends Player {
    private final boolean spoutCraftEnabled;
    private final InGameHUD mainScreen = new InGameHUD();

    public SpoutPlayer(String name, int entityId, boolean spoutCraftEnabled) {
        super(name, entityId);
        this.spoutCraftEnabled = spoutCraftEnabled;
    }

    public boolean isSpoutCraftEnabled() {
        return spoutCraftEnabled;
    }

    public InGameHUD getMainScreen() {
        return mainScreen;
    }
}
