package com.solsalor;

/**
 * The frame counter state: the frame number UiRenderer keeps, the counter RegionLoader keeps,
 * and whether the frame rate shows (a chat command sets it, "::fpsoff" clears it).
 */
final class FrameState {

    static int frame;
    static int lastCounter;
    static boolean resetState;

    private FrameState() {
    }
}
