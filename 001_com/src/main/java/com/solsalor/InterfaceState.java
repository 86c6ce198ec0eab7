package com.solsalor;

/** The interface groups: where their widgets are read from, and which groups have them read. */
final class InterfaceState {
    /** The interface archive: one group per interface, one file per widget (HashNodeStatics.setup sets it). */
    static Archive archive;
    /** One flag per group: its widgets stand in AbstractRenderer.tileSprites (GameCanvas.loadInterface). */
    static boolean[] loaded;

    private InterfaceState() {
    }
}
