/* Stand-in for Spout's MCPacket: a server packet with its id. */
package org.getspout.spoutapi.packet.standard;

public class MCPacket {
    private final int id;
    private final Object packet;

    public MCPacket(int id, Object packet) {
        this.id = id;
        this.packet = packet;
    }

    public int getId() {
        return id;
    }

    public Object getPacket() {
        return packet;
    }
}
