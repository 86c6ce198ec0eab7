package com.solsalor;

/**
 * The game cycles run since the last frame was drawn: each tick counts one, and the frame's
 * widget animations (SampleRecorder.updateWidgets) and object controllers advance by them.
 */
final class FrameTimer {
    static int elapsedCycles;

    private FrameTimer() {
    }
}
