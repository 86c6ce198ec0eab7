package com.solsalor;

import java.awt.Component;

/**
 * Subclasses supply a rotation value and attach or detach behaviour for a Component.
 */
abstract class ComponentRotation {

    static int counterA = 2;
    static int counterB = 0;

    abstract int getRotation();
    abstract void attach(Component c);
    abstract void detach(Component c);

    /**
     * Zero sets the shared static CursorState.activeCursor to null.
     */
    public static void clearIfZero(int i) {
        try {
            // Any nonzero argument leaves CursorState.activeCursor unchanged.
            if (i == 0)
                CursorState.activeCursor = null;
        } catch (RuntimeException runtimeexception) {
            System.out.println("method2081 error");
            // Rethrows what ErrorReporter.wrap returns, tagged with the argument, e.g. "uc.A(0)"
            // when i is 0.
            throw ErrorReporter.wrap(runtimeexception, "uc.A(" + i + ")");
        }
    }
}
