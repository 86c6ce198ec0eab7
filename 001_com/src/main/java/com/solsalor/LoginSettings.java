package com.solsalor;

/**
 * The switch a chat command turns off with the scene mode reset.
 */
final class LoginSettings {

    static boolean enabled;

    private LoginSettings() {
    }
}
