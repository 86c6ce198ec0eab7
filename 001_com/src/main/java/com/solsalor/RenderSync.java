package com.solsalor;

/**
 * Keeps the engine shell's pace across the long steps of a scene build (SceneBuilder.loadTiles
 * runs in one logic cycle): after each such step the shell's cycle timer starts again from now, so
 * the cycles the step took are not run in a burst afterwards.
 */
final class RenderSync {

    private RenderSync() {
    }

    static void refresh() {
        GameShell.resetTiming();
    }
}
