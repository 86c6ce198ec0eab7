package com.solsalor;

/**
 * The skills whose level or experience changed since the game tick last looked (ClientGameTick
 * walks them with nextChanged and records each as a changed stat). A stat update marks its skill in
 * changed; no file sends one yet.
 */
final class StatFlags {
    static final boolean[] changed = new boolean[25];
    private static int cursor;

    private StatFlags() {
    }

    /**
     * The next changed skill, its flag cleared, or -1 when none is left; restart begins the walk at
     * skill 0, otherwise it goes on after the last one given.
     */
    static int nextChanged(boolean restart) {
        if (restart) {
            cursor = 0;
        }
        while (cursor < changed.length) {
            int skill = cursor++;
            if (changed[skill]) {
                changed[skill] = false;
                return skill;
            }
        }
        return -1;
    }
}
