package com.solsalor;

/** The skills shown in the interfaces. */
final class Skills {

    private Skills() {
    }

    /** A skill's level or experience changed (ClientGameTick): the interfaces that show it are drawn again. The guard plays no part. */
    static void refresh(int guard, int skill) {
        Client.invalidate();
    }
}
