/*
 * Watches packets for a player and, when a packet with id 41 has field a equal to that player's
 * entity id, schedules a refresh of the party mates' health bars.
 */
package me.QuavoTra.MMOPartyHUD;

import net.minecraft.server.v1_5_R3.Packet41MobEffect;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.getspout.spoutapi.packet.listener.PacketListener;
import org.getspout.spoutapi.packet.standard.MCPacket;

public class MobEffectPacketListener implements PacketListener {

    public boolean checkPacket(Player player, MCPacket mcPacket) {
        if(player.isOnline())
        {
            Player GetOnline = Bukkit.getPlayer(player.getName());
            int id = mcPacket.getId();

            if(id == 41)
            {
                Packet41MobEffect mobEffect = (Packet41MobEffect)mcPacket.getPacket();
                if(mobEffect.a == player.getEntityId())
                    SpoutList.RefreshHP(GetOnline);
            }
        }

        // Returns true for every packet, including those for offline players and other ids.
        return true;
    }

}
