/*
 * Collects mouse-wheel rotation from a Swing/AWT component once attach has registered it,
 * forwarding each event to the client callbacks and summing the notches until getRotation drains
 * them.
 */
package com.solsalor;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class WheelInputHandler extends MouseWheel implements MouseWheelListener {

    private int wheelDelta;

    WheelInputHandler() {
        this.wheelDelta = 0;
    }

    @Override
    void detach(Component component) {
        component.removeMouseWheelListener(this);
    }

    @Override
    synchronized int getRotation() {
        int lastRotation = this.wheelDelta;
        this.wheelDelta = 0;
        return lastRotation;
    }

    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent e) {
        Client.getInstance().getCallbacks().mouseWheelMoved(e);
        this.wheelDelta += e.getWheelRotation();
    }

    @Override
    void attach(Component component) {
        component.addMouseWheelListener(this);
    }
}
