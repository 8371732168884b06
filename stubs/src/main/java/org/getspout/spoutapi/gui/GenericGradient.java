/* Stand-in for Spout's GenericGradient: a box shaded from its top colour to its bottom colour. */
package org.getspout.spoutapi.gui;

public class GenericGradient extends Widget {
    private Color topColor;
    private Color bottomColor;

    public void setTopColor(Color color) {
        topColor = color;
    }

    public void setBottomColor(Color color) {
        bottomColor = color;
    }

    @Override
    public String toString() {
        return super.toString() + " " + topColor + " " + bottomColor;
    }
}
