/* Stand-in for Spout's InGameHUD, a player's main screen: keeps the widgets attached to it. */
package org.getspout.spoutapi.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class InGameHUD {
    private final Map<Widget, Plugin> widgets = new LinkedHashMap<Widget, Plugin>();
    private boolean dirty;

    public void attachWidget(Plugin plugin, Widget widget) {
        widgets.put(widget, plugin);
    }

    public Widget[] getAttachedWidgets() {
        return widgets.keySet().toArray(new Widget[0]);
    }

    public void removeWidgets(Plugin plugin) {
        widgets.values().removeIf(owner -> owner == plugin);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
