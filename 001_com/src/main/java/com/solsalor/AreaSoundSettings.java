package com.solsalor;

/**
 * The area sound volume (0 to 127) that the preferences and the volume command set and that the
 * object, npc and player sound areas play at.
 */
final class AreaSoundSettings {

    static int volume = 127;

    private AreaSoundSettings() {
    }
}
