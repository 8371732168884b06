/*
 * Stand-in for Bukkit 1.5.2's Server: keeps the players who ever joined (by name), the plugin
 * manager and the scheduler, and finds players by exact or partial name.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** A player who joins again replaces his earlier entity. */
    public void addPlayer(Player player) {
        players.put(player.getName(), player);
    }

    public Player[] getOnlinePlayers() {
        List<Player> online = new ArrayList<Player>();
        for (Player player : players.values())
            if (player.isOnline())
                online.add(player);
        return online.toArray(new Player[0]);
    }

    public Player getPlayerExact(String name) {
        Player player = players.get(name);
        return player != null && player.isOnline() ? player : null;
    }

    /** Answers for any name: the known player, online or not, else a player who never joined. */
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = players.get(name);
        return player != null ? player : new Player(name, 0);
    }

    /** The online player named exactly (ignoring case) alone, else every one whose name holds it. */
    public List<Player> matchPlayer(String partial) {
        List<Player> matches = new ArrayList<Player>();
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(partial)) {
                matches.clear();
                matches.add(player);
                break;
            }
            if (player.getName().toLowerCase().contains(partial.toLowerCase()))
                matches.add(player);
        }
        return matches;
    }

    public Player getPlayer(String name) {
        List<Player> matches = matchPlayer(name);
        return matches.isEmpty() ? null : matches.get(0);
    }
}
