package com.solsalor;

/**
 * The value that ends a script event's argument list where the script reads a variable number of
 * component ids (AchievementTracker's monster entry prompts): an object no argument can equal.
 */
public final class Sentinels {
    public static final Object sentinel = new Object();

    private Sentinels() {
    }
}
