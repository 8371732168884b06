/* Stand-in for Bukkit 1.5.2's InventoryClickEvent: who clicked, in which inventory. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {
    private final Entity whoClicked;
    private final Inventory inventory;

    public InventoryClickEvent(Entity whoClicked, Inventory inventory) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
    }

    public Entity getWhoClicked() {
        return whoClicked;
    }

    /**
     * The inventory passed to the constructor is returned as it is, whereas Bukkit returns the
     * view's top inventory.
     */
    public Inventory getInventory() {
        return inventory;
    }
}
