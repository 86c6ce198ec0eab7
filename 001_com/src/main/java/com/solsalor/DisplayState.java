package com.solsalor;

/**
 * The display mode that ClipRegion.setup last set (6 from a bounds test whose code is not -45).
 * Nothing reads it yet.
 */
final class DisplayState {
    static int mode;
}
