/*
 * Keeps one static, plugin-wide registry of PartyGUIPlayer wrappers keyed by exact player name.
 * addUser creates a wrapper on first sight and later reuses it, and lookups go by name or
 * OfflinePlayer.
 */
package me.QuavoTra.MMOPartyHUD.Player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.QuavoTra.MMOPartyHUD.MMOPartyHUD;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public final class UserManager {
	private static final Map<String, PartyGUIPlayer> players = new HashMap<String, PartyGUIPlayer>();
	private UserManager() {}
	 
	public static PartyGUIPlayer addUser(Player player) {
		String playerName = player.getName();
		PartyGUIPlayer PartyPlayer = players.get(playerName);
		// A returning name keeps its wrapper and HealthBar, only swapping in the new Player
		// object.
		if (PartyPlayer != null) {
			PartyPlayer.setPlayer(player);
		} else {
			PartyPlayer = new PartyGUIPlayer(player);
			players.put(playerName, PartyPlayer);
		}
		return PartyPlayer;
	}
	 
	public static void remove(String playerName) {
		players.remove(playerName);
	}
	 
	public static void clearAll() {
		players.clear();
	}
	 
	public static Map<String, PartyGUIPlayer> getPlayers() {
		return players;
	}
	
	public static PartyGUIPlayer getPlayer(String playerName) {
		List<Player> matches = MMOPartyHUD.Main.getServer().matchPlayer(playerName);
		// The name is only resolved when exactly one online player matches; zero or several
		// matches fall back to the raw string, so "Qua" matching two players looks up the key
		// "Qua".
		if (matches.size() == 1) {
			playerName = matches.get(0).getName();
		}
		return players.get(playerName);
	}
	
	public static PartyGUIPlayer getPlayer(OfflinePlayer player) {
		return players.get(player.getName());
	}
}
