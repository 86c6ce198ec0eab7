package com.solsalor;

/** enabled: cleared with the cached menu images (MenuCache) when the menu state is 1; nothing reads it yet. */
final class SessionFlags {
    static boolean enabled;

    private SessionFlags() {
    }
}
