/* Stand-in for the 1.5.2 server's Packet. */
package net.minecraft.server.v1_5_R3;

public abstract class Packet {
}
