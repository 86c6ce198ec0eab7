/*
 * Holds six int fields for size, offsets, an animation id and a frame, plus static loading text
 * and a counter, and a helper that reduces an int to its low unsigned byte.
 */
package com.solsalor;

final class UiRenderer {

    int        width;
    int        height;
    int        offsetX;
    int        offsetY;
    int        animationId;
    int        frame;
    static int loadCount = 0;

    static int toUnsignedByte(int value, byte guard) {
        try {
            // divides by zero for guard values from -26 to 94
            int guardResult = 110 / ((guard - 34) / 61);
            // Keeps only the low eight bits, so -1 becomes 255 and 300 becomes 44.
            return value & 0xff;
        } catch (RuntimeException runtimeexception) {
            // Any runtime exception goes to ErrorReporter.wrap with a context string holding both
            // arguments, and its result is thrown.
            throw ErrorReporter.wrap(runtimeexception, "ub.A(" + value + "," + guard + ")");
        }
    }

    static String loadingMessage = "Loading textures - ";
}
