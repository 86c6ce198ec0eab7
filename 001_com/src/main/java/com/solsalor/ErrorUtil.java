package com.solsalor;

/**
 * The y of the game view this frame (-1 until the frame places it; RegionLoader.updateFrame), its x
 * being Node2.currentIndex: the frame draws the view there and the cursor text over it. Plain field.
 */
final class ErrorUtil {

    static int cursorOffset = -1;

    private ErrorUtil() {
    }
}
