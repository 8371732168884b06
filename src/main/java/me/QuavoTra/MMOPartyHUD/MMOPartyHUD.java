/*
 * Plugin entry point that wires the HUD together when enabled. Main and partygui are set first
 * because SpoutUtils and the listeners read them; then the mcMMO and Bukkit listeners are
 * registered, resources are extracted and cached, Spout players are re-announced to those listeners
 * and two packet listeners are attached.
 */
package me.QuavoTra.MMOPartyHUD;

import com.gmail.nossr50.mcMMO;

import java.io.File;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spout.packet.listener.PacketListeners;

public class MMOPartyHUD extends JavaPlugin {
    public static Plugin Main;
    private static MMOPartyHUD instance;
    private static String mainDirectory;
    public static File partygui;
    public void onEnable() {
        Main = this;
        instance = this;
        partygui = getFile();
        mainDirectory = getDataFolder().getPath() + File.separator;
        new MCMMO_Listener(this);
        new SpoutList(this);
        // Must run after mainDirectory is set, because SpoutUtils builds its static directory
        // paths from it when that class first loads, and after SpoutList is registered, so that
        // the players it re-announces get their HUD.
        setupSpout();
        // The same listener class is added for ids 41 and 42, with a separate instance for each
        // id.
        PacketListeners.addListener(41,new MobEffectPacketListener());
        PacketListeners.addListener(42,new MobEffectPacketListener());
        System.out.println("MMOPartyHUD Started!");
    }

    public void onDisable() {
        System.out.println("PartyGUI STOPPED!");
    }

    public static MMOPartyHUD getInstance()
    {
        return instance;
    }

    public static String getMainDirectory() {
        return mainDirectory;
    }

    private void setupSpout() {
        SpoutUtils.preCacheFiles();
        SpoutUtils.reloadSpoutPlayers();
    }

    public static mcMMO GetmcMMO() {
        // Returns null when no plugin is named mcMMO or the plugin found is of another class.
        Plugin plugin = Main.getServer().getPluginManager().getPlugin("mcMMO");
        if (plugin != null && plugin instanceof mcMMO)
            return (mcMMO) plugin;
        return null;
    }
}
