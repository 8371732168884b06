/*
 * Stand-in for Bukkit 1.5.2's Player: name, entity id, health 0..20, potion effects (one per
 * type), armour slots; messages sent to him are printed as "[NAME] message".
 */
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements Entity, OfflinePlayer {
    private final String name;
    private final int entityId;
    private boolean online;
    private int health = 20;
    private final Map<Integer, PotionEffect> effects = new LinkedHashMap<Integer, PotionEffect>();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, int entityId) {
        this.name = name;
        this.entityId = entityId;
    }

    public String getName() {
        return name;
    }

    public int getEntityId() {
        return entityId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getHealth() {
        return health;
    }

    /**
     * This stub does no range check, unlike Bukkit, which throws for health below 0 or above the
     * maximum.
     */
    public void setHealth(int health) {
        this.health = health;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType().getId(), effect);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
