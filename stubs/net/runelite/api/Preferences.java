/*
 * Stand-in for outside code that no package registry serves: the client's stored preferences. It
 * holds only the members that this project's code calls or implements.
 */
package net.runelite.api;

public interface Preferences
{
    String getRememberedUsername();

    void setRememberedUsername(String username);

    boolean getHideUsername();

    int getSoundEffectVolume();

    void setSoundEffectVolume(int volume);

    int getAreaSoundEffectVolume();

    void setAreaSoundEffectVolume(int volume);
}
