package com.solsalor;

import java.awt.Component;

final class ViewHelper extends ClientModule {

    static int[] indices = new int[5];
    static boolean[] flags = new boolean[100];
    static String separator = ":";

    static void removeInputListeners(Component component,
                                     int code) {
        try {
            // Any other code leaves the listeners attached.
            if (code == -9320) {
                component.removeKeyListener(KeyboardHandler.instance);
                component.removeFocusListener(KeyboardHandler.instance);
                KeyboardHandler.keyEventWriteIndex = -1;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ch.G(" + (component != null ? "{...}" : "null") + "," + code + ")");
        }
    }
}
