package com.solsalor;

/**
 * The overhead texts queued for this frame, one slot each (at most 50): EntityOverlayRenderer
 * fills a slot per actor with text, OverlayRenderer lays them out and draws them.
 */
final class OverheadTextBuffer {

    static int[] xs = new int[50];
    static int[] ys = new int[50];
    static int[] heights = new int[50];
    static int[] halfWidths = new int[50];
    static int[] colorEffects = new int[50];
    static int[] moveEffects = new int[50];
    static int[] remainingCycles = new int[50];
    static String[] texts = new String[50];
}
