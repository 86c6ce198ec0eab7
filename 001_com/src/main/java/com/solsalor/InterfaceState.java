package com.solsalor;

/** The interface groups: where their widgets are read from, and which groups have them read. */
final class InterfaceState {
    /** The interface archive: one group per interface, one file per widget (HashNodeStatics.setup sets it). */
    static Archive archive;
    /** One flag per group: its widgets stand in AbstractRenderer.tileSprites (GameCanvas.loadInterface). */
    static boolean[] loaded;
    /** A hidden container that SampleRecorder.updateWidgets still walks; no file sets it, so it stays null. */
    static Widget2 focusedWidget;

    private InterfaceState() {
    }
}
