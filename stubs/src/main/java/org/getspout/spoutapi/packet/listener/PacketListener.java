/* Stand-in for Spout's PacketListener: sees each packet of its id before it goes to a player. */
package org.getspout.spoutapi.packet.listener;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.packet.standard.MCPacket;

public interface PacketListener {
    /** Returns false to stop the packet. */
    boolean checkPacket(Player player, MCPacket packet);
}
