/* Stand-in for Spout's Widget: position, size, render priority and visibility. */
package org.getspout.spoutapi.gui;

public abstract class Widget {
    private int x;
    private int y;
    private int width;
    private int height;
    private RenderPriority priority = RenderPriority.Normal;
    private boolean visible = true;

    public int getX() {
        return x;
    }

    public Widget setX(int x) {
        this.x = x;
        return this;
    }

    public int getY() {
        return y;
    }

    public Widget setY(int y) {
        this.y = y;
        return this;
    }

    public Widget setWidth(int width) {
        this.width = width;
        return this;
    }

    public Widget setHeight(int height) {
        this.height = height;
        return this;
    }

    public Widget setPriority(RenderPriority priority) {
        this.priority = priority;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public Widget setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /** Kind, x, y and width x height, as the stand-in server's hud command prints a widget. */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + x + " " + y + " " + width + "x" + height;
    }
}
