package com.solsalor;

/** Two per-frame counters that RegionLoader.updateFrame sets back to 0 at the end of each frame. */
final class FrameCounters {

    static int counterX;
    static int counterY;

    private FrameCounters() {
    }
}
