package com.solsalor;

/**
 * Paces the engine shell's loop: {@link #tick} waits for the next frame and says how many logic
 * cycles are due.
 */
abstract class Limiter {

    /** Starts the schedule afresh from now. */
    abstract void reset(int guard);

    /** Waits at least minSleepMillis; returns the cycles of frameMillis each that are due. */
    abstract int tick(int guard, int minSleepMillis, int frameMillis);
}
