package com.solsalor.sprites;

import com.solsalor.Widget2;

/**
 * The achievement interface's (1457) reserved slot: GameCanvas.loadInterface keeps one slot past the
 * group's last child, as for 719, where TaskRelicPanel.addFilterButton puts its filter button. No
 * file tells what 1457's slot shows, so it gets a sprite widget of the group over the first child,
 * hidden, which keeps the slot a widget for the code walking the group.
 */
public final class SpriteLoader {

    private SpriteLoader() {
    }

    public static void addSprites(Widget2[] children, int index) {
        Widget2 widget = new Widget2();
        widget.setType(5);
        widget.uid = 1457 << 16 | index;
        if (children[0] != null) {
            widget.setOriginalX(children[0].getOriginalX());
            widget.setX(children[0].getX());
        }
        widget.setHidden(true);
        children[index] = widget;
    }
}
