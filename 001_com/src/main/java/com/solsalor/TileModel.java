/*
 * Keeps four shared static loading-message strings; reset nulls them, wrapping any runtime
 * exception through ErrorReporter.wrap with the color argument.
 */
package com.solsalor;

final class TileModel extends HashNode {
    static String modelsLoadingText = "Loading models - ";
    static String modelsColorText = "yellow:";
    static String configLoadingText = "Loading config - ";
    static String configColorText = "yellow:";

    public static void reset(int color) {
        try {
            configLoadingText = null;
            configColorText = null;
            modelsLoadingText = null;
            // For color from -73 to 15 the divisor is zero, so this throws before modelsColorText
            // is nulled.
            int ratio = 101 % ((-29 - color) / 45);
            modelsColorText = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "bk.B(" + color + ")");
        }
    }
}
