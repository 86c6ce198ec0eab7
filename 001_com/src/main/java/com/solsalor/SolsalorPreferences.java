/*
 * Bridges RuneLite's Preferences interface to the client's static settings: the remembered
 * username goes through Settings under the key last_username, and both volumes are read and
 * written directly on static fields.
 */
package com.solsalor;

import net.runelite.api.Preferences;

class SolsalorPreferences implements Preferences {
    final Client solsalor;

    SolsalorPreferences(Client solsalor) {
        this.solsalor = solsalor;
    }

    @Override
    public String getRememberedUsername() {
        return (String) Settings.getSetting("last_username");
    }

    @Override
    public void setRememberedUsername(String username) {
        Settings.setSetting("last_username", username);
    }

    @Override
    public boolean getHideUsername() {
        // The answer is fixed at false, so a hidden username is never reported.
        return false;
    }

    @Override
    public int getSoundEffectVolume() {
        // Volume lives in ClientScriptEvent.soundEffectVolume, which the setter below also writes.
        return ClientScriptEvent.soundEffectVolume;
    }

    @Override
    public void setSoundEffectVolume(int volume) {
        ClientScriptEvent.soundEffectVolume = volume;
    }

    @Override
    public int getAreaSoundEffectVolume() {
        // Shares AreaSoundSettings.volume with the setter below, so a value that is set is read
        // back unchanged.
        return AreaSoundSettings.volume;
    }

    @Override
    public void setAreaSoundEffectVolume(int volume) {
        AreaSoundSettings.volume = volume;
    }
}
