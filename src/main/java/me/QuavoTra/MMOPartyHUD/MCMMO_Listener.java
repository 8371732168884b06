/*
 * Connects mcMMO party changes to the Spout party health bars. The constructor registers the
 * listener, the static helpers wrap PartyManager lookups, and onPartyChange decides whose bars to
 * redraw. Redraws go through RefreshHPFromParty and SpoutList.RefreshPlayer, and both schedule
 * their work one tick later on the main thread, so they read membership after mcMMO has applied
 * the change. Each member's HUD object is fetched from UserManager by name; members offline,
 * without Spoutcraft or without a registered HUD are skipped.
 */
package me.QuavoTra.MMOPartyHUD;

import com.gmail.nossr50.datatypes.party.Party;
import com.gmail.nossr50.events.party.McMMOPartyChangeEvent;
import com.gmail.nossr50.party.PartyManager;

import java.util.LinkedHashSet;

import me.QuavoTra.MMOPartyHUD.Player.PartyGUIPlayer;
import me.QuavoTra.MMOPartyHUD.Player.UserManager;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.player.SpoutPlayer;

public class MCMMO_Listener implements Listener {
    /**
     * Registering inside the constructor means one construction is enough; a second instance would
     * receive every event twice.
     */
    public MCMMO_Listener(MMOPartyHUD plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public static Party GetPlayersParty(String PlayerName)
    {
        return PartyManager.getPlayerParty(PlayerName);
    }

    public static Party GetParty(String PartyName)
    {
        return PartyManager.getParty(PartyName);
    }

    public static LinkedHashSet<String> GetPartyMembers(Player player)
    {
        return PartyManager.getAllMembers(player);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPartyChange(McMMOPartyChangeEvent event)
    {
        Player player = event.getPlayer();
        if(!event.isCancelled())
        {
            if(event.getNewParty() != null)
            {
                Party NewP = GetParty(event.getNewParty());
                if(NewP != null)
                {
                    // Joining a party that already has four members is cancelled and the player is
                    // told: with 4 members the join is refused, with 3 it goes ahead. The return
                    // also skips the old-party and own-bar refreshes below.
                    if(NewP.getMembers().size()==4)
                    {
                        event.setCancelled(true);
                        event.getPlayer().sendMessage("That Party Is Full!");
                        return;
                    }
                    // Refreshes every member of the new party as it stands one tick later.
                    RefreshHPFromParty(NewP.getName());
                }
                else
                    SpoutList.RefreshPlayer(player);
            }

            // Runs whether or not a new party was given, so the members remaining in the old party
            // are refreshed on leaving as well as on switching.
            if(event.getOldParty() != null)
            {
                Party OldP = GetParty(event.getOldParty());
                if(OldP != null)
                    RefreshHPFromParty(OldP.getName());
            }

            // Redraws the changing player's own bars; together with the else branch above, a join
            // whose party name is not found schedules this refresh twice.
            SpoutList.RefreshPlayer(player);
        }
    }

    /**
     * The party is looked up again by name inside the task, so a party that is gone by the next
     * tick fails the null check and nothing is redrawn.
     */
    public static void RefreshHPFromParty(final String PartyName)
    {
        MMOPartyHUD.Main.getServer().getScheduler().scheduleSyncDelayedTask(MMOPartyHUD.Main, new Runnable()
        {
            public void run()
            {
                Party PlayersParty = GetParty(PartyName);
                if(PlayersParty != null)
                {
                    LinkedHashSet<String> Players = PlayersParty.getMembers();
                    // Iterates a toArray snapshot, so membership changes made while the loop runs
                    // cannot disturb the iteration.
                    for(Object Member : Players.toArray())
                    {
                        String PlayerName = Member.toString();

                        OfflinePlayer OFFLINE = org.bukkit.Bukkit.getOfflinePlayer(PlayerName);
                        // getOfflinePlayer answers for any name, so isOnline is checked before
                        // getPlayerExact, which is then expected to return the online player.
                        if (OFFLINE.isOnline()) {
                            Player ONLINE = org.bukkit.Bukkit.getPlayerExact(PlayerName);
                            SpoutPlayer SP = SpoutManager.getPlayer(ONLINE);
                            if ((SP.isSpoutCraftEnabled()) && SP.isOnline()) {
                                PartyGUIPlayer GetGUI = UserManager.getPlayer(ONLINE.getName());
                                if (GetGUI != null)
                                    GetGUI.GetHealthBars().ChangeHealthBars();
                            }
                        }
                    }
                }
            }
        }, 1L);
    }
}
