/*
 * Keeps party members' Spout health bars current by listening to Bukkit events that change a
 * player's health or presence and scheduling refreshes. RefreshHP redraws the bars of the other
 * online Spoutcraft members of the affected player's party, while RefreshPlayer redraws only that
 * player's own bars. Both wait one tick on the main thread, so they read state after the event has
 * been applied. The Spoutcraft enable handler creates each player's HUD record in UserManager and
 * starts its bars; the refresh paths later fetch that record by name. Test and Test1 attach sample
 * widgets to one player's main screen.
 */
package me.QuavoTra.MMOPartyHUD;

import com.gmail.nossr50.datatypes.party.Party;

import java.util.Collection;
import java.util.LinkedHashSet;

import me.QuavoTra.MMOPartyHUD.Player.PartyGUIPlayer;
import me.QuavoTra.MMOPartyHUD.Player.UserManager;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.event.spout.SpoutCraftEnableEvent;
import org.getspout.spoutapi.gui.Color;
import org.getspout.spoutapi.gui.GenericGradient;
import org.getspout.spoutapi.gui.GenericLabel;
import org.getspout.spoutapi.gui.RenderPriority;
import org.getspout.spoutapi.gui.Widget;
import org.getspout.spoutapi.player.SpoutPlayer;

@SuppressWarnings("deprecation")
public class SpoutList implements Listener {
    private SpoutPlayer spoutPlayer;
    private Widget xpBar;
    private Widget xpBar1;

    public SpoutList(MMOPartyHUD plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

   @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onSpoutCraftEnable(SpoutCraftEnableEvent event) {
       // addUser must run first, because InitiateBars is called on whatever UserManager returns
       // for this name on the next line.
       UserManager.addUser(event.getPlayer());
       UserManager.getPlayer(event.getPlayer().getName()).InitiateBars();
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerLogin(PlayerLoginEvent event) {
        // Login and quit refresh the rest of the player's party, so their bars follow the player's
        // arrival or departure.
        RefreshHP(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerQuit(PlayerQuitEvent event) {
        RefreshHP(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEntityDamage(EntityDamageEvent event) {
        // Only damage to players leads to a refresh; poison damage is refreshed like any other
        // cause.
        if (event.getEntity() instanceof Player)
        {
            Player P = (Player)event.getEntity();
            if (event.getCause() == EntityDamageEvent.DamageCause.POISON)
            {
                Collection<PotionEffect> Effects = P.getActivePotionEffects();
                for(PotionEffect effect:Effects)
                {
                }
            }
            RefreshHP(P);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEntityRegainHealth(EntityRegainHealthEvent event) {
        if (event.getEntity() instanceof Player)
        {
            Player P = (Player)event.getEntity();
            RefreshHP(P);
        }
    }

    /**
     * Example: if A, B and C share a party and A takes damage, then one tick later B and C get
     * ChangeHealthBars if they are online with Spoutcraft, while A's own bars are untouched. For a
     * player in no party the task does nothing.
     */
    public static void RefreshHP(final Player player)
    {
        MMOPartyHUD.Main.getServer().getScheduler().scheduleSyncDelayedTask(MMOPartyHUD.Main, new Runnable()
        {
            public void run()
            {
                // The party is resolved inside the task, so a player who left the party during the
                // tick triggers no refresh.
                Party PlayersParty = MCMMO_Listener.GetPlayersParty(player.getName());
                if(PlayersParty != null)
                {
                    LinkedHashSet<String> Players = MCMMO_Listener.GetPartyMembers(player);
                    for(Object Member : Players.toArray())
                    {
                        String PlayerName = Member.toString();
                        // Skip the player whose health changed; refresh the other members
                        if(!player.getName().equals(PlayerName))
                        {
                            OfflinePlayer OFFLINE = org.bukkit.Bukkit.getOfflinePlayer(PlayerName);
                            if(OFFLINE.isOnline())
                            {
                                Player ONLINE = org.bukkit.Bukkit.getPlayerExact(PlayerName);
                                SpoutPlayer SP = SpoutManager.getPlayer(ONLINE);
                                // Bars are redrawn only for members whose client has Spoutcraft
                                // enabled.
                                if(SP.isSpoutCraftEnabled()&& SP.isOnline())
                                {
                                    PartyGUIPlayer GetGUI = UserManager.getPlayer(ONLINE.getName());
                                    if(GetGUI!= null)
                                    {
                                        GetGUI.GetHealthBars().ChangeHealthBars();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, 1L);
    }

    /**
     * Redraws only this player's own bars, one tick later. The name is resolved again at run time,
     * so a player who logged out in the meantime is skipped.
     */
    public static void RefreshPlayer(final Player player)
    {
        MMOPartyHUD.Main.getServer().getScheduler().scheduleSyncDelayedTask(MMOPartyHUD.Main, new Runnable()
        {
            public void run()
            {

                OfflinePlayer GetPlayer = org.bukkit.Bukkit.getOfflinePlayer(player.getName());
                if(GetPlayer.isOnline())
                {
                    Player ONLINE = org.bukkit.Bukkit.getPlayerExact(GetPlayer.getName());
                    SpoutPlayer SP = SpoutManager.getPlayer(ONLINE);
                    if(SP.isSpoutCraftEnabled()&& SP.isOnline())
                    {
                        PartyGUIPlayer GetGUI = UserManager.getPlayer(ONLINE.getName());
                        if(GetGUI!= null)
                            GetGUI.GetHealthBars().ChangeHealthBars();
                    }
                }


            }
        }, 1L);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent evt) {
        if (evt.getWhoClicked() instanceof Player) {
            Player player = (Player) evt.getWhoClicked();
            Inventory inv = evt.getInventory();
            // Only clicks in a crafting-type inventory trigger a refresh, which reaches the
            // clicker's party mates. This handler runs at default priority and also for cancelled
            // clicks.
            if (inv.getType() == InventoryType.CRAFTING)
            {
                RefreshHP(player);
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // A respawn resets health, so the party mates' bars are refreshed.
        RefreshHP(event.getPlayer());
    }

    /**
     * Attaches a translucent black 72x90 panel and a green name label at 0.7 scale, placed at
     * (2,2), to the player's main screen; each call adds new widgets without removing earlier
     * ones.
     */
    public void Test1(final Player player)
    {
        SpoutPlayer SP = SpoutManager.getPlayer(player);
        GenericGradient gradient = new GenericGradient();
        gradient.setTopColor(new Color(0.0F, 0.0F, 0.0F, 0.4F));
        gradient.setBottomColor(new Color(0.0F, 0.0F, 0.0F, 0.4F));
        gradient.setHeight(90).setWidth(72);
        SP.getMainScreen().attachWidget(MMOPartyHUD.Main,gradient);

        GenericLabel Label = new GenericLabel();
        Label.setText(player.getName());
        Label.setHeight(10).setWidth(72);
        Label.setScale(0.7F);
        Label.setTextColor(new Color(0.0F, 1F, 0.0F, 1F));
        Label.setX(2);
        Label.setY(2);
        SP.getMainScreen().attachWidget(MMOPartyHUD.Main,Label);
    }

    /**
     * Replaces the reference in xpBar and attaches a 256x5 "Test" label at the top-left corner
     * with the lowest render priority.
     */
    public void Test(final Player player)
    {
        xpBar = new GenericLabel();
        SpoutPlayer SP = SpoutManager.getPlayer(player);
        ((GenericLabel) xpBar).setText("Test");
        xpBar.setX(0);
        xpBar.setY(0);
        xpBar.setHeight(5);
        xpBar.setWidth(256);
        xpBar.setPriority(RenderPriority.Lowest);
        SP.getMainScreen().attachWidget(MMOPartyHUD.Main,xpBar);
    }
}
