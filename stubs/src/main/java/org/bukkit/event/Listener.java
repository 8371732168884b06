/* Stand-in for Bukkit 1.5.2's Listener: a class whose EventHandler methods get registered. */
package org.bukkit.event;

public interface Listener {
}
