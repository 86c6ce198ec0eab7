package com.solsalor;

/**
 * The shared state SpriteOverrides.reset resets. Its one caller, SpriteOverrides.loadSprite, calls
 * reset only when its guard value is not -3178, which no caller passes. No file tells what this
 * state holds, so it holds nothing and reset changes nothing.
 */
final class SharedState {
    static SharedState instance = new SharedState();

    void reset() {
    }
}
