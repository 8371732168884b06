/* Stand-in for Spout's GenericLabel: text with a colour and a scale. */
package org.getspout.spoutapi.gui;

public class GenericLabel extends Widget {
    private String text = "";
    private Color textColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    private float scale = 1.0F;

    /**
     * Returns nothing here, unlike Spout, whose setText returns the label.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(Color color) {
        textColor = color;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public String toString() {
        return super.toString() + " " + text + " " + textColor + " scale " + scale;
    }
}
