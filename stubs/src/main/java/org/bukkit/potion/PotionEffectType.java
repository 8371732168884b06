/* Stand-in for Bukkit 1.5.2's PotionEffectType: a type known by its id (1 speed ... 20 wither). */
package org.bukkit.potion;

public class PotionEffectType {
    private final int id;

    public PotionEffectType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
