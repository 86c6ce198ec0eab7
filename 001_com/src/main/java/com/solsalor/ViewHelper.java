package com.solsalor;

import java.awt.Component;

final class ViewHelper extends ClientModule {

    static int[] indices = new int[5];
    static boolean[] flags = new boolean[100];
    static String separator = ":";

    // Nothing calls it. The fourth table it drops, named
    // Client.topLevelWorldView.cachedView there, is ClientUtil.sceneGrid: ClientUtil.release, the same
    // ch.F, drops the same copies of these statics (values, flags, separator) and then sceneGrid.
    public static void reset(byte b) {
        try {
            indices = null;
            flags = null;
            separator = null;
            ClientUtil.sceneGrid = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "ch.F(" + b + ")");
        }
    }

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
