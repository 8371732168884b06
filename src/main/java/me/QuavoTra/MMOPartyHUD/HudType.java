/*
 * Cycles HUD modes in declaration order; getNext after FOUR returns DISABLED.
 */
package me.QuavoTra.MMOPartyHUD;

public enum HudType {
    DISABLED,
    ONE,TWO,THREE,FOUR;

    public HudType getNext() {
        return values()[(ordinal() + 1) % values().length];
    }
}
