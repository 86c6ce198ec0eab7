package com.solsalor;

/**
 * Whether Attack keeps its place on friends and team mates (PlayerMenuBuilder.addPlayerOptions puts it
 * below the other options for them otherwise); no file sets it.
 */
final class CombatOptions {
    static boolean attackAll;
}
