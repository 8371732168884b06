/*
 * Extracts the HUD's image resources from the plugin jar into the data folder, passes them to
 * Spout's pre-login cache and fires Spoutcraft enable events for players. preCacheFiles drives the
 * extraction: extractFiles builds the directory tree, then writeFile copies each named entry from
 * the jar's resources folder unless a file of that name already exists. reloadSpoutPlayers sends
 * the enable event again for everyone already online, and reloadSpoutPlayer does the same for one
 * player.
 */
package me.QuavoTra.MMOPartyHUD;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.jar.JarFile;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.player.SpoutPlayer;

public class SpoutUtils {
    /**
     * Read once, when the class first loads, so MMOPartyHUD.onEnable must set the main directory
     * before any SpoutUtils call. The other paths nest under it, for example <data
     * folder>/Resources/HPBar/.
     */
    private static final String HomeDir = MMOPartyHUD.getMainDirectory();
    private static final String spoutDirectory = HomeDir + "Resources" + File.separator;
    private static final String HealthDirectory = spoutDirectory + "HPBar" + File.separator;
    private static final String ArmorDirectory = spoutDirectory + "Armor" + File.separator;
    private static final String EffectDirectory = spoutDirectory + "Effect" + File.separator;

    /**
     * Returns null when the copy failed, after deleting what was written, so the next start
     * copies it again.
     */
    private static File writeFile(String fileName, String filePath) {
        File currentFile = new File(filePath + fileName);

        JarFile jar = null;
        BufferedOutputStream os = null;
        boolean copied = false;

        // Any file already present, including one left by an earlier interrupted copy, is returned
        // untouched, so edited images survive restarts.
        if (currentFile.exists()) {
            return currentFile;
        }
        try {
            jar = new JarFile(MMOPartyHUD.partygui);
            // Jar entries are read from a flat resources/<name> path, while the output goes into
            // the subdirectory given.
            InputStream input = jar.getInputStream(jar.getJarEntry("resources/" + fileName));
            byte[] buf = new byte[2048];
            int nbRead;

            os = new BufferedOutputStream(new FileOutputStream(currentFile));
            // Copies in 2048-byte chunks until read returns -1 at end of stream; the last chunk
            // may be shorter, so only nbRead bytes are written each time.
            while ((nbRead = input.read(buf)) != -1) {
                os.write(buf, 0, nbRead);
            }
            os.flush();
            copied = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!copied)
                currentFile.delete();
        }
        return copied ? currentFile : null;
    }

    public static ArrayList<File> extractFiles() {
        ArrayList<File> files = new ArrayList<File>();
        // mkdir creates one level only, so the parents are made first and in this order. The
        // results are ignored, so directories that already exist are fine.
        new File(HomeDir).mkdir();
        new File(spoutDirectory).mkdir();
        new File(HealthDirectory).mkdir();
        new File(ArmorDirectory).mkdir();
        new File(EffectDirectory).mkdir();

        // Health images run from 0 through 20, giving 21 files, HP_0.png to HP_20.png.
        for (int x = 0; x < 21; x++)
        {
            String fileName = "HP_" + x + ".png";
            files.add(writeFile(fileName, HealthDirectory));
        }

        // Armor images come as Boots, Legs, Chest and Helm for each of NONE, LEATHER, CHAIN, IRON,
        // GOLD and DIAMOND: 24 files.
        files.add(writeFile("Boots_NONE.png",ArmorDirectory));
        files.add(writeFile("Legs_NONE.png",ArmorDirectory));
        files.add(writeFile("Chest_NONE.png",ArmorDirectory));
        files.add(writeFile("Helm_NONE.png",ArmorDirectory));

        files.add(writeFile("Boots_LEATHER.png",ArmorDirectory));
        files.add(writeFile("Legs_LEATHER.png",ArmorDirectory));
        files.add(writeFile("Chest_LEATHER.png",ArmorDirectory));
        files.add(writeFile("Helm_LEATHER.png",ArmorDirectory));

        files.add(writeFile("Boots_CHAIN.png",ArmorDirectory));
        files.add(writeFile("Legs_CHAIN.png",ArmorDirectory));
        files.add(writeFile("Chest_CHAIN.png",ArmorDirectory));
        files.add(writeFile("Helm_CHAIN.png",ArmorDirectory));

        files.add(writeFile("Boots_IRON.png",ArmorDirectory));
        files.add(writeFile("Legs_IRON.png",ArmorDirectory));
        files.add(writeFile("Chest_IRON.png",ArmorDirectory));
        files.add(writeFile("Helm_IRON.png",ArmorDirectory));

        files.add(writeFile("Boots_GOLD.png",ArmorDirectory));
        files.add(writeFile("Legs_GOLD.png",ArmorDirectory));
        files.add(writeFile("Chest_GOLD.png",ArmorDirectory));
        files.add(writeFile("Helm_GOLD.png",ArmorDirectory));

        files.add(writeFile("Boots_DIAMOND.png",ArmorDirectory));
        files.add(writeFile("Legs_DIAMOND.png",ArmorDirectory));
        files.add(writeFile("Chest_DIAMOND.png",ArmorDirectory));
        files.add(writeFile("Helm_DIAMOND.png",ArmorDirectory));

        // Ten G_ images, seven B_ images and BLANK.png follow, so the returned list holds 21 + 24
        // + 18 = 63 files, less those whose copy failed.
        files.add(writeFile("G_REGEN.png",EffectDirectory));
        files.add(writeFile("G_STRENGTH.png",EffectDirectory));
        files.add(writeFile("G_HASTE.png",EffectDirectory));
        files.add(writeFile("G_INVIS.png",EffectDirectory));
        files.add(writeFile("G_SPEED.png",EffectDirectory));
        files.add(writeFile("G_JUMP.png",EffectDirectory));
        files.add(writeFile("G_RESIST.png",EffectDirectory));
        files.add(writeFile("G_FIRE.png",EffectDirectory));
        files.add(writeFile("G_NIGHT.png",EffectDirectory));
        files.add(writeFile("G_WATER.png",EffectDirectory));
        files.add(writeFile("B_POISON.png",EffectDirectory));
        files.add(writeFile("B_HUNGER.png",EffectDirectory));
        files.add(writeFile("B_WITHER.png",EffectDirectory));
        files.add(writeFile("B_SLOW.png",EffectDirectory));
        files.add(writeFile("B_FATIGUE.png",EffectDirectory));
        files.add(writeFile("B_BLIND.png",EffectDirectory));
        files.add(writeFile("B_WEAK.png",EffectDirectory));
        files.add(writeFile("BLANK.png",EffectDirectory));
        files.removeAll(Collections.singleton(null));
        return files;
    }

    /**
     * Fires a SpoutCraftEnableEvent through the plugin manager for each online Spout player.
     * MMOPartyHUD.onEnable registers SpoutList before calling it, so each one gets his HUD again.
     */
    public static void reloadSpoutPlayers() {
        PluginManager pluginManager = MMOPartyHUD.Main.getServer().getPluginManager();
        for (SpoutPlayer spoutPlayer : SpoutManager.getPlayerChunkMap().getOnlinePlayers()) {
            pluginManager.callEvent(new SpoutCraftEnableEvent(spoutPlayer));
        }
    }

    public static void reloadSpoutPlayer(Player player) {
        SpoutPlayer spoutPlayer = SpoutManager.getPlayer(player);
        // A null from SpoutManager.getPlayer means no event is fired.
        if (spoutPlayer != null)
            MMOPartyHUD.Main.getServer().getPluginManager().callEvent(new SpoutCraftEnableEvent(spoutPlayer));
    }

    public static void preCacheFiles() {
        // All files are extracted first, then the whole list is registered with Spout's file
        // manager under this plugin for the pre-login cache.
        SpoutManager.getFileManager().addToPreLoginCache(MMOPartyHUD.Main, extractFiles());
    }
}
