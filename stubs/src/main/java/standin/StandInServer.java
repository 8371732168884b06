/*
 * Stand-in for a 1.5.2 server running Spout and mcMMO (the host program, not rebuilt). It loads a
 * plugin jar as a server does and turns one command a line from standard input into the events and
 * world changes a server would make; the commands are listed in the README.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;
import java.util.jar.JarFile;

import net.minecraft.server.v1_5_R3.Packet41MobEffect;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.getspout.spout.packet.listener.PacketListeners;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.packet.standard.MCPacket;
import org.getspout.spoutapi.player.SpoutPlayer;

import com.gmail.nossr50.mcMMO;
import com.gmail.nossr50.party.PartyManager;

public class StandInServer {
    private final File jar;
    private final Server server = new Server();
    private URLClassLoader loader;
    private JavaPlugin plugin;
    private int lastEntityId;

    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop"))
            standIn.execute(line);
        standIn.stop();
    }

    /** Starts a server with the mcMMO plugin and the plugin in the jar, and enables the latter. */
    public StandInServer(File jar) throws Exception {
        this.jar = jar.getAbsoluteFile();
        Bukkit.setServer(server);
        PacketListeners.clearAllListeners();
        server.getPluginManager().addPlugin("mcMMO", new mcMMO());
        enable();
    }

    private void enable() throws Exception {
        Properties description = new Properties();
        try (JarFile jarFile = new JarFile(jar)) {
            // plugin.yml's top-level "key: value" lines read as properties.
            description.load(jarFile.getInputStream(jarFile.getJarEntry("plugin.yml")));
        }
        String name = description.getProperty("name");
        // The plugin's own classes come from its jar first, the server's from the server.
        loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    if (loaded != null)
                        return loaded;
                    try {
                        return findClass(className);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(className, resolve);
                    }
                }
            }
        };
        plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(server, jar, new File(jar.getParentFile(), name));
        server.getPluginManager().addPlugin(name, plugin);
        plugin.onEnable();
    }

    public void stop() {
        // Only onDisable runs here, whereas Bukkit's disablePlugin also unregisters the plugin's
        // listeners and cancels its tasks; reload does those steps itself.
        plugin.onDisable();
    }

    /** A server reload: the plugin is disabled, all it left behind dropped, and loaded anew. */
    private void reload() throws Exception {
        stop();
        server.getPluginManager().unregisterEvents(plugin);
        server.getScheduler().cancelTasks(plugin);
        for (Player player : server.getOnlinePlayers())
            ((SpoutPlayer) player).getMainScreen().removeWidgets(plugin);
        PacketListeners.clearAllListeners();
        loader.close();
        // Only the jar's plugin is enabled again, whereas a Bukkit reload disables and re-enables
        // every plugin, mcMMO among them.
        enable();
    }

    /** Carries out one command; a line it can't read is answered with one line saying so. */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
            case "join":
                join(words[1], words.length > 2 && words[2].equals("spout"));
                break;
            case "quit":
                call(new PlayerQuitEvent(online(words[1])));
                online(words[1]).setOnline(false);
                break;
            case "party":
                PartyManager.changeParty(online(words[1]), words[2]);
                break;
            case "leave":
                PartyManager.changeParty(online(words[1]), null);
                break;
            case "damage":
            case "heal":
                changeHealth(online(words[1]), words[0].equals("heal"), Integer.parseInt(words[2]),
                        words.length > 3 ? DamageCause.valueOf(words[3]) : DamageCause.ENTITY_ATTACK);
                break;
            case "respawn":
                online(words[1]).setHealth(20);
                call(new PlayerRespawnEvent(online(words[1])));
                break;
            case "effect":
                effect(online(words[1]), Integer.parseInt(words[2]));
                break;
            case "wear":
                wear(online(words[1]).getInventory(), Material.valueOf(words[2]));
                break;
            case "click":
                call(new InventoryClickEvent(online(words[1]),
                        new Inventory(words.length > 2 ? InventoryType.valueOf(words[2]) : InventoryType.CRAFTING)));
                break;
            case "tick":
                for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--)
                    server.getScheduler().tick();
                break;
            case "hud":
                hud(words[1]);
                break;
            case "reload":
                reload();
                break;
            case "":
                break;
            default:
                throw new IllegalArgumentException("no such command");
            }
        } catch (Exception e) {
            System.out.println("Can't read \"" + line.trim() + "\": " + e);
        }
    }

    private void join(String name, boolean spoutCraft) {
        if (server.getPlayerExact(name) != null)
            throw new IllegalArgumentException(name + " is online already");
        SpoutPlayer player = new SpoutPlayer(name, ++lastEntityId, spoutCraft);
        player.setOnline(true);
        server.addPlayer(player);
        // Bukkit follows PlayerLoginEvent with a PlayerJoinEvent, but no join event is called
        // here.
        call(new PlayerLoginEvent(player));
        if (spoutCraft)
            call(new SpoutCraftEnableEvent(player));
    }

    private void changeHealth(Player player, boolean heal, int amount, DamageCause cause) {
        Event event = heal ? new EntityRegainHealthEvent(player) : new EntityDamageEvent(player, cause);
        call(event);
        // The change uses the command's amount, not a value read back from the event, so a
        // listener can't alter it as it can through the damage amount Bukkit's event carries.
        if (!event.isCancelled())
            player.setHealth(Math.max(0, Math.min(20, player.getHealth() + (heal ? amount : -amount))));
    }

    /** The player gets the effect, and the server tells him so in a Packet41MobEffect. */
    private void effect(Player player, int effectId) {
        player.addPotionEffect(new PotionEffect(new PotionEffectType(effectId)));
        Packet41MobEffect packet = new Packet41MobEffect();
        packet.a = player.getEntityId();
        // The result is ignored and no packet reaches the client; only the listeners see it, where
        // a server would send it unless one stopped it.
        PacketListeners.canSend(player, new MCPacket(41, packet));
    }

    private void wear(PlayerInventory inventory, Material material) {
        ItemStack item = new ItemStack(material);
        if (material.name().endsWith("_BOOTS"))
            inventory.setBoots(item);
        else if (material.name().endsWith("_LEGGINGS"))
            inventory.setLeggings(item);
        else if (material.name().endsWith("_CHESTPLATE"))
            inventory.setChestplate(item);
        else
            inventory.setHelmet(item);
    }

    /** Prints the visible widgets on the player's main screen, top to bottom, left to right. */
    private void hud(String name) {
        Widget[] widgets = ((SpoutPlayer) online(name)).getMainScreen().getAttachedWidgets();
        Arrays.sort(widgets, Comparator.comparingInt(Widget::getY).thenComparingInt(Widget::getX));
        for (Widget widget : widgets)
            if (widget.isVisible())
                System.out.println(widget);
    }

    private Player online(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null)
            throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }
}
