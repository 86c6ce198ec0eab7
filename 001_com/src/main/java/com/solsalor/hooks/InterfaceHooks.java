package com.solsalor.hooks;

/**
 * Whether the interface hooks are on. ToneSynth.runScript turns them off once the lore tab script
 * (5629) of the achievement interface (group 1457) has run. No file reads the flag yet.
 */
public final class InterfaceHooks {
    public static boolean active = true;

    private InterfaceHooks() {
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
