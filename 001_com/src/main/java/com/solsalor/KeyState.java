package com.solsalor;

/** A two-step frame counter: a 1 set for the next frame becomes 2 once that frame is drawn (RegionLoader.updateFrame). */
final class KeyState {

    static int ticks;

    private KeyState() {
    }
}
