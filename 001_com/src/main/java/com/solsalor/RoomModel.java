/*
 * Holds a model field, a loop flag, visibility, orientation and a radius that starts at 60 for a
 * drawable object. The constructor starts it with finished set to true, and getModel returns the
 * superclass's model rather than the public model field.
 */
package com.solsalor;

import net.runelite.api.Model;

public class RoomModel extends AnimatedGraphicsObject implements net.runelite.api.RuneLiteObject {

    public Model model;
    /** Whether its animation starts over after the last frame instead of finishing. */
    boolean loop;
    public boolean visible;
    private int orientation;
    private int radius = 60;
    private boolean drawFrontTilesFirst;

    public RoomModel() {
        finished = true;
    }

    @Override
    public Model getModel() {
        return super.getModel();
    }

    public int getOrientation() { return orientation; }

    public boolean isDrawFrontTilesFirst() {
        return drawFrontTilesFirst;
    }
}
