package com.solsalor;

/**
 * The check SceneUtil.addClientEvent makes before a widget op of a content-typed widget (content
 * type above 0: a component the client fills itself, such as the game view 1337 or the bank's 206)
 * goes to the server. No file names a content type whose ops the client keeps to itself, so every
 * such op is let through, as the ops of plain widgets are. The first argument is the caller's
 * marker and changes nothing.
 */
final class WidgetAccess {

    private WidgetAccess() {
    }

    static boolean isAllowed(int marker, Widget2 widget) {
        return widget != null;
    }
}
