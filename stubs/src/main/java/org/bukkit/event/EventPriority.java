/* Stand-in for Bukkit 1.5.2's EventPriority: handlers run in this order, MONITOR last. */
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
