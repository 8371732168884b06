/*
 * Integration tests that start the plugin inside StandInServer, type server commands such as join,
 * party, damage, wear, click, effect, quit and reload, and check the HUD lines that the hud
 * command prints. Each test gets its own server, created on the first run call, so players and
 * parties never carry over between tests. Most redraws are scheduled, so a change shows in a HUD
 * only after a tick command. Plugin classes are reached by reflection through the class loader of
 * the loaded plugin.
 */
package me.QuavoTra.MMOPartyHUD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gmail.nossr50.party.PartyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.server.v1_5_R3.Packet41MobEffect;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.getspout.spout.packet.listener.PacketListeners;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.packet.standard.MCPacket;
import org.getspout.spoutapi.player.SpoutPlayer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Each test copies the built plugin jar into a folder of its own, loads it into the stand-in
 * server as the README's start command does, and drives it with the server's commands.
 */
public class MMOPartyHUDIT {
    private static final String B_ROW_GREEN = "GenericLabel 2 10 72x10 \u00A7nB rgba(0.0,1.0,0.0,1.0)";
    private static final String B_ROW_GREY = "GenericLabel 2 10 72x10 \u00A7nB rgba(0.5,0.5,0.5,1.0)";
    /**
     * The first mate row's health bar; tests append the image name, for example HP_15.png after 5
     * damage from 20.
     */
    private static final String ROW_1_BAR = "GenericTexture 0 26 72x10 ";

    /**
     * The folder is new for each test and holds both the jar and the plugin's MMOPartyHUD data
     * folder, so extracted images never leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File jar;
    /**
     * Null until the first run call.
     */
    private StandInServer server;

    @Before
    public void copyJar() throws Exception {
        jar = new File(folder.getRoot(), "MMOPartyHUD.jar");
        // The build must set plugin.jar; without it System.getProperty gives null and new
        // File(null) throws NullPointerException.
        Files.copy(new File(System.getProperty("plugin.jar")).toPath(), jar.toPath());
    }

    /** Starts the server on first use, runs the commands and returns what they printed. */
    private String run(String... commands) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Everything printed during the commands is captured, including HUD dumps and chat, which
        // Player.sendMessage prints as "[NAME] message".
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            // The server starts late so that a test can put files in the data folder before the
            // plugin is enabled.
            if (server == null)
                server = new StandInServer(jar);
            for (String command : commands)
                server.execute(command);
        } finally {
            // Restored in finally so that a failing command cannot leave System.out redirected.
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    private String partyOfThree() throws Exception {
        // The join order fixes the rows in A's HUD: B in row 1 (label y=10) and C in row 2 (y=38).
        // The last tick runs the scheduled redraws.
        return run("join A spout", "join B spout", "join C spout", "party A p", "party B p", "party C p", "tick");
    }

    private static Plugin plugin() {
        return Bukkit.getServer().getPluginManager().getPlugin("MMOPartyHUD");
    }

    /** Calls a static method of the plugin's own class, as loaded from its jar. */
    private static Object callPlugin(String className, String method, Object argument) throws Exception {
        // The class must come from the plugin's own loader, because a class of the same name
        // loaded elsewhere would be a separate class with its own static state.
        Class<?> type = plugin().getClass().getClassLoader().loadClass("me.QuavoTra.MMOPartyHUD." + className);
        // getMethod needs the exact parameter type, so a String argument finds only a method
        // declared with a String parameter.
        return argument == null ? type.getMethod(method).invoke(null)
                : type.getMethod(method, argument.getClass()).invoke(null, argument);
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so the piece count is the number of matches
        // plus one: "xBxB" split on "B" gives 3 pieces, so 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void enablingExtractsTheImagesOnceAndCachesThem() throws Exception {
        File health = new File(folder.getRoot(), "MMOPartyHUD/Resources/HPBar");
        assertTrue(health.mkdirs());
        Files.write(new File(health, "HP_5.png").toPath(), "edited".getBytes(StandardCharsets.UTF_8));

        assertTrue(run().contains("MMOPartyHUD Started!"));
        assertEquals(21, health.list().length);
        assertEquals(24, new File(health.getParentFile(), "Armor").list().length);
        assertEquals(18, new File(health.getParentFile(), "Effect").list().length);
        assertEquals("edited", new String(Files.readAllBytes(new File(health, "HP_5.png").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(health, "HP_20.png").length() > 0);
        // The 63 cached files are the 21 + 24 + 18 images just counted.
        assertEquals(63, SpoutManager.getFileManager().getCache(plugin()).size());
        assertSame(plugin(), callPlugin("MMOPartyHUD", "getInstance", null));
    }

    @Test
    public void aSpoutcraftPlayerGetsAHiddenHudAndAVanillaPlayerNone() throws Exception {
        run("join A spout", "join V");
        // A Spoutcraft player outside a party has widgets attached (71 of them, checked below),
        // but the hud command prints nothing for him.
        assertEquals("", run("hud A", "hud V"));
        Object user = callPlugin("Player.UserManager", "getPlayer", "A");
        assertNotNull(user.getClass().getMethod("GetHealthBars").invoke(user));
        assertEquals(71, ((SpoutPlayer) Bukkit.getPlayerExact("A")).getMainScreen().getAttachedWidgets().length);
        assertNull(callPlugin("Player.UserManager", "getPlayer", "V"));
        assertEquals(0, ((SpoutPlayer) Bukkit.getPlayerExact("V")).getMainScreen().getAttachedWidgets().length);
    }

    @Test
    public void partyChangesRedrawThePlayerAndTheOldAndNewMembers() throws Exception {
        partyOfThree();
        String hud = run("hud A");
        assertTrue(hud.contains(B_ROW_GREEN));
        assertTrue(hud.contains("GenericLabel 2 38 72x10 \u00A7nC rgba(0.0,1.0,0.0,1.0)"));

        run("party B q", "tick");
        // The HUD height is 10 plus 28 for each mate: 72x38 with one mate, 72x66 with two and
        // 72x94 with three.
        assertTrue(run("hud A").startsWith("GenericGradient 0 0 72x38"));
        assertFalse(run("hud A").contains("\u00A7nB"));
        // Alone in party q, B sees only the header, with the party name in red.
        assertEquals("GenericGradient 0 0 72x10 rgba(0.0,0.0,0.0,0.4) rgba(0.0,0.0,0.0,0.4)\n"
                + "GenericLabel 2 2 72x8 q rgba(1.0,0.0,0.0,1.0) scale 0.7\n", run("hud B"));

        // Once A leaves, C is the only member left in p, so his HUD shrinks to the 72x10 header.
        run("leave A", "tick");
        assertEquals("", run("hud A"));
        assertTrue(run("hud C").startsWith("GenericGradient 0 0 72x10"));
    }

    @Test
    public void joiningAPartyOfFourIsRefused() throws Exception {
        partyOfThree();
        run("join D spout", "party D p", "join E spout");
        // The refusal reaches E through sendMessage, so it is printed with his name in brackets.
        assertEquals("[E] That Party Is Full!\n", run("party E p"));
        assertEquals(4, PartyManager.getParty("p").getMembers().size());
        assertNull(PartyManager.getPlayerParty("E"));
        String hud = run("tick", "hud A");
        assertTrue(hud.startsWith("GenericGradient 0 0 72x94"));
        assertTrue(hud.contains("GenericLabel 2 66 72x10 \u00A7nD"));
        assertEquals("", run("hud E"));
    }

    @Test
    public void eachRowShowsTheMembersHealthAndArmour() throws Exception {
        partyOfThree();
        String hud = run("wear B DIAMOND_HELMET", "wear B GOLD_CHESTPLATE", "wear B LEATHER_LEGGINGS",
                "wear B CHAINMAIL_BOOTS", "heal B 1", "tick", "hud A");
        assertTrue(hud.startsWith("GenericGradient 0 0 72x66"));
        assertTrue(hud.contains("GenericLabel 2 2 72x8 p "));
        assertTrue(hud.contains(B_ROW_GREEN));
        assertTrue(hud.contains(ROW_1_BAR + "HP_20.png"));
        // Icon names come from the slot and the material: GOLD_CHESTPLATE gives Chest_GOLD.png and
        // CHAINMAIL_BOOTS gives Boots_CHAIN.png.
        assertTrue(hud.contains("GenericTexture 8 15 8x8 Helm_DIAMOND.png"));
        assertTrue(hud.contains("GenericTexture 8 21 8x8 Chest_GOLD.png"));
        assertTrue(hud.contains("GenericTexture 1 15 8x8 Legs_LEATHER.png"));
        assertTrue(hud.contains("GenericTexture 1 22 8x8 Boots_CHAIN.png"));
    }

    @Test
    public void damageHealingAndRespawnRedrawTheMatesBarsOneTickLater() throws Exception {
        partyOfThree();
        String own = run("hud B");
        run("damage B 5");
        // The bar has not changed yet, because the redraw waits for the next tick.
        assertTrue(run("hud A").contains(ROW_1_BAR + "HP_20.png"));
        run("tick");
        assertTrue(run("hud A").contains(ROW_1_BAR + "HP_15.png"));
        // In C's HUD, B is the second mate after A, so his bar is at y=54 (26 + 28).
        assertTrue(run("hud C").contains("GenericTexture 0 54 72x10 HP_15.png"));
        // A player's own HUD does not change with his own health.
        assertEquals(own, run("hud B"));

        assertTrue(run("heal B 3", "tick", "hud A").contains(ROW_1_BAR + "HP_18.png"));
        // From 18, 30 fall damage ends at HP_0.png.
        assertTrue(run("damage B 30 FALL", "tick", "hud A").contains(ROW_1_BAR + "HP_0.png"));
        assertTrue(run("respawn B", "tick", "hud A").contains(ROW_1_BAR + "HP_20.png"));
    }

    @Test
    public void onlyAClickInTheOwnInventoryRedrawsTheMatesBars() throws Exception {
        partyOfThree();
        // A click in a chest inventory schedules no redraw, so A still sees no helmet on B.
        run("wear B IRON_HELMET", "click B CHEST", "tick");
        assertTrue(run("hud A").contains("GenericTexture 8 15 8x8 Helm_NONE.png"));
        run("click B", "tick");
        assertTrue(run("hud A").contains("GenericTexture 8 15 8x8 Helm_IRON.png"));
    }

    @Test
    public void anOfflineMemberIsShownGreyWithAnEmptyBarUntilHeLogsIn() throws Exception {
        partyOfThree();
        // Offline, B is shown grey with an empty bar, and his speed icon disappears.
        String hud = run("effect B 1", "tick", "quit B", "tick", "hud A");
        assertTrue(hud.contains(B_ROW_GREY));
        assertTrue(hud.contains(ROW_1_BAR + "HP_0.png"));
        assertFalse(hud.contains("G_SPEED.png"));
        // B joins again without Spoutcraft and still shows green at full health.
        hud = run("join B", "tick", "hud A");
        assertTrue(hud.contains(B_ROW_GREEN));
        assertTrue(hud.contains(ROW_1_BAR + "HP_20.png"));
    }

    @Test
    public void aPotionEffectPacketAboutThePlayerRedrawsTheMatesBars() throws Exception {
        partyOfThree();
        String hud = run("effect B 1", "effect B 19", "tick", "hud A");
        // The effect ids 1 and 19 show as G_SPEED.png and B_POISON.png in row 1.
        assertTrue(hud.contains("GenericTexture 17 16 6x6 G_SPEED.png"));
        assertTrue(hud.contains("GenericTexture 17 21 6x6 B_POISON.png"));

        run("wear B IRON_BOOTS");
        Player b = Bukkit.getPlayerExact("B");
        Packet41MobEffect aboutA = new Packet41MobEffect();
        aboutA.a = Bukkit.getPlayerExact("A").getEntityId();
        // The packet is sent to B but carries A's entity id, so MobEffectPacketListener's id check
        // fails and no redraw is scheduled. A's HUD still shows B without the iron boots.
        PacketListeners.canSend(b, new MCPacket(41, aboutA));
        assertTrue(run("tick", "hud A").contains("Boots_NONE.png"));
    }

    @Test
    public void publicCallsFindUsersUpdateRowOneAndWrapTheHudType() throws Exception {
        run("join Alice spout", "join Anna spout", "join Bob spout");
        // "ob" finds Bob, while "A" fits both Alice and Anna and gives null.
        Object bob = callPlugin("Player.UserManager", "getPlayer", "ob");
        assertEquals("Bob", ((Player) bob.getClass().getMethod("GetPlayer").invoke(bob)).getName());
        assertNull(callPlugin("Player.UserManager", "getPlayer", "A"));

        run("party Alice p", "party Bob p", "tick", "damage Alice 5", "damage Bob 2");
        Object alice = callPlugin("Player.UserManager", "getPlayer", "Alice");
        Object bars = alice.getClass().getMethod("GetHealthBars").invoke(alice);
        // This call runs without a tick: Bob is Alice's row 1, and 20 - 2 gives HP_18.png.
        bars.getClass().getMethod("UpdateHealthBars").invoke(bars);
        assertTrue(run("hud Alice").contains(ROW_1_BAR + "HP_18.png"));
        // getNext goes in a cycle: FOUR, then DISABLED, then ONE.
        assertEquals(HudType.DISABLED, HudType.FOUR.getNext());
        assertEquals(HudType.ONE, HudType.DISABLED.getNext());
    }

    @Test
    public void aReloadGivesOnlinePlayersTheirHudAgain() throws Exception {
        run("join A spout", "join B spout", "party A p", "party B p", "tick");
        String out = run("reload");
        assertTrue(out.contains("PartyGUI STOPPED!"));
        assertTrue(out.contains("MMOPartyHUD Started!"));
        // After the reload, B appears exactly once, so widgets from before the reload are not
        // drawn twice.
        assertEquals(1, count(run("tick", "hud A"), "\u00A7nB"));
    }
}
