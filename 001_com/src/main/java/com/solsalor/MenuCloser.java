package com.solsalor;

/** A menu that closes: the part of the frame it covered (x, width, y, height) is drawn again. */
final class MenuCloser {

    private MenuCloser() {
    }

    static void close(int x, int width, int y, int height) {
        // The client draws the whole frame again, which covers the menu's area.
        Client.invalidate();
    }
}
