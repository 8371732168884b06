/*
 * Wraps a Bukkit player with a HealthBar built on its Spout counterpart, and rebinds that bar
 * whenever the player object is replaced.
 */
package me.QuavoTra.MMOPartyHUD.Player;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public class PartyGUIPlayer {
	private Player player;
	private HealthBar HPBARs;

	public PartyGUIPlayer(Player player)
	{
		this.player = player;
		SpoutPlayer Check = SpoutManager.getPlayer(player);
		// The bar exists only for SpoutCraft clients; for others HPBARs stays null.
		if(Check.isSpoutCraftEnabled())
		{
			HPBARs = new HealthBar(Check);
		}
	}

	public void setPlayer(Player player) {
		this.player = player;
		HPBARs.SetPlayer(SpoutManager.getPlayer(player));
	}

	public void InitiateBars()
	{
		HPBARs.HealthBarsCreate();
	}

	public HealthBar GetHealthBars()
	{
		return HPBARs;
	}


	public Player GetPlayer() {
		return player;
	}
}
