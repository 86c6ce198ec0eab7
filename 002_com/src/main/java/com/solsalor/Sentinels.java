package com.solsalor;

/**
 * The value a client script argument takes when the caller has none to give: AchievementTracker.addEntry
 * ends the argument lists of the task-list scripts (5202, 5629) with it. The scripts themselves are cache
 * scripts, so no file tells more of its role than "the last, empty argument"; -1 is the "none" every
 * other id argument of the client uses.
 */
public final class Sentinels {

    public static final int sentinel = -1;

    private Sentinels() {
    }
}
