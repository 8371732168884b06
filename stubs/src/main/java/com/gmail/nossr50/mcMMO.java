/* Stand-in for the mcMMO plugin: holds the parties by name, for PartyManager. */
package com.gmail.nossr50;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

import com.gmail.nossr50.datatypes.party.Party;

public class mcMMO extends JavaPlugin {
    public final Map<String, Party> parties = new LinkedHashMap<String, Party>();
}
