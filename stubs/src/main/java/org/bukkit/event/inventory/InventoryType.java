/* Stand-in for Bukkit 1.5.2's InventoryType. CRAFTING is a player's own inventory. */
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, DISPENSER, DROPPER, FURNACE, WORKBENCH, CRAFTING, ENCHANTING, BREWING, PLAYER, CREATIVE,
    MERCHANT, ENDER_CHEST, ANVIL, BEACON, HOPPER
}
