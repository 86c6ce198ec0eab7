package com.solsalor;

/** The widget under the mouse this frame; RegionLoader.updateFrame clears it at the start of each frame. */
final class HoverState {

    static Widget2 hovered;

    private HoverState() {
    }
}
