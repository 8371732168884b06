/* Stand-in for Bukkit 1.5.2's OfflinePlayer: a player known by name, online or not. */
package org.bukkit;

public interface OfflinePlayer {
    String getName();

    boolean isOnline();
}
