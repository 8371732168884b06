/* Stand-in for Bukkit 1.5.2's ChatColor: the formatting code the plugin puts before names. */
package org.bukkit;

public enum ChatColor {
    UNDERLINE('n');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
