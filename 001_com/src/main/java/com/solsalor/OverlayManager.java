package com.solsalor;

/** The overlays drawn over the finished interfaces of the in-game frame (the plug-in host's). */
final class OverlayManager {

    private OverlayManager() {
    }

    /** The in-game frame's interfaces are drawn (RegionLoader.updateFrame's end): the callbacks draw what goes after them. */
    static void flush() {
        Client.getInstance().getCallbacks().drawAfterWidgets();
    }
}
