/*
 * Stand-in for Bukkit 1.5.2's Event. The cancelled flag lives here for brevity; the plugin manager
 * and the stand-in server honour it only for events that implement Cancellable.
 */
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
