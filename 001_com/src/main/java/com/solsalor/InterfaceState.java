package com.solsalor;

/** The interface groups: where their widgets are read from, and which groups have them read. */
final class InterfaceState {
    /** The interface archive: one group per interface, one file per widget (setup sets it). */
    static Archive archive;
    /** One flag per group: its widgets stand in AbstractRenderer.tileSprites (GameCanvas.loadInterface). */
    static boolean[] loaded;
    /** A hidden container that SampleRecorder.updateWidgets still walks; no file sets it, so it stays null. */
    static Widget2 focusedWidget;

    /** The widget loader's other archives, handed over with the interfaces at start-up; nothing reads them yet. */
    static Archive spriteSource;
    static Archive bufferHolder;

    /** The id of the selection, -1 for none: GameBootstrapStatics.resetSelection clears it; nothing reads it. */
    static int selectedId = -1;

    private InterfaceState() {
    }

    static final void setup(Archive spriteSource, Archive bufferHolder, Archive tileSource, Archive objectRef) {
        InterfaceState.bufferHolder = bufferHolder;
        InterfaceState.spriteSource = spriteSource;
        InterfaceState.archive = tileSource;
        // Both arrays get one slot per interface group, which is why the archive is assigned first.
        AbstractRenderer.tileSprites = new Widget2[InterfaceState.archive.getIndexCount()][];
        InterfaceState.loaded = new boolean[InterfaceState.archive.getIndexCount()];
    }
}
