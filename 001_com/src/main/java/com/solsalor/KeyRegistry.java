package com.solsalor;

/**
 * The value that KeyCodeMap (WidgetLayout.hudOffsetsQuaternary) maps key 0x29 to, read once when the
 * map is made. No file sets it and nothing reads the map, so it stays 0.
 */
final class KeyRegistry {
    static int keyCode;

    private KeyRegistry() {
    }
}
