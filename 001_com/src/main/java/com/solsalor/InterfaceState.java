package com.solsalor;

/** Which interface groups have their widgets read (GameCanvas.loadInterface), one flag per group. */
final class InterfaceState {
    static boolean[] loaded;

    private InterfaceState() {
    }
}
