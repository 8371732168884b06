/* Stand-in for Bukkit 1.5.2's Entity. */
package org.bukkit.entity;

public interface Entity {
    int getEntityId();
}
