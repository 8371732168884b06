/* Stand-in for the 1.5.2 server's Packet41MobEffect: field a is the entity the effect is on. */
package net.minecraft.server.v1_5_R3;

public class Packet41MobEffect {
    public int a;
}
