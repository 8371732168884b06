/*
 * Stand-in for Bukkit 1.5.2's JavaPlugin: the server hands it its jar, its data folder and itself
 * before calling onEnable.
 */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File file;
    private File dataFolder;

    public final void initialize(Server server, File file, File dataFolder) {
        this.server = server;
        this.file = file;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    protected File getFile() {
        return file;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
