/*
 * Stand-in for the Spout server's PacketListeners: keeps the listeners of each packet id and passes
 * each packet sent to a player through those of its id.
 */
package org.getspout.spout.packet.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.packet.listener.PacketListener;
import org.getspout.spoutapi.packet.standard.MCPacket;

public class PacketListeners {
    private static final Map<Integer, List<PacketListener>> listeners = new HashMap<Integer, List<PacketListener>>();

    public static void addListener(int packetId, PacketListener listener) {
        if (!listeners.containsKey(packetId))
            listeners.put(packetId, new ArrayList<PacketListener>());
        listeners.get(packetId).add(listener);
    }

    /** Returns whether the packet may go to the player: false once a listener stops it. */
    public static boolean canSend(Player player, MCPacket packet) {
        List<PacketListener> forId = listeners.get(packet.getId());
        if (forId != null)
            for (PacketListener listener : forId)
                if (!listener.checkPacket(player, packet))
                    return false;
        return true;
    }

    public static void clearAllListeners() {
        listeners.clear();
    }
}
