/* Stand-in for Spout's GenericTexture: an image named by its url. */
package org.getspout.spoutapi.gui;

public class GenericTexture extends Widget {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return super.toString() + " " + url;
    }
}
