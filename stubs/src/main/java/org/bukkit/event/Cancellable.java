/* Stand-in for Bukkit 1.5.2's Cancellable: an event that a listener may cancel. */
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
