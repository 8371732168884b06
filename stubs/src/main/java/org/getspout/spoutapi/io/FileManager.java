/* Stand-in for Spout's FileManager: keeps the files each plugin hands to the pre-login cache. */
package org.getspout.spoutapi.io;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class FileManager {
    private final Map<Plugin, List<File>> preLoginCache = new HashMap<Plugin, List<File>>();

    /**
     * Keeps every file here; Spout checks each is cacheable, returning a boolean.
     */
    public void addToPreLoginCache(Plugin plugin, Collection<File> files) {
        if (!preLoginCache.containsKey(plugin))
            preLoginCache.put(plugin, new ArrayList<File>());
        preLoginCache.get(plugin).addAll(files);
    }

    public List<File> getCache(Plugin plugin) {
        List<File> files = preLoginCache.get(plugin);
        return files != null ? files : new ArrayList<File>();
    }
}
