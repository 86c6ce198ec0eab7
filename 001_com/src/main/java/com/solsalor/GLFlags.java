package com.solsalor;

/** dirty: a pass changed the GL state outside the renderer's own caches; nothing reads it yet. */
final class GLFlags {
    static boolean dirty;

    private GLFlags() {
    }
}
