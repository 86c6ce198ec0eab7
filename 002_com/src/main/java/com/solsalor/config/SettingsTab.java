/*
 * Maps each settings tab to a child id in interface group 605. fromPackedId packs every tab's id
 * with group 605 through ComponentID.PACK and compares the result to the given packed id. It
 * returns the first tab that matches, or null when none does.
 */
package com.solsalor.config;

import net.runelite.api.widgets.ComponentID;

public enum SettingsTab {
    INTERFACES("Interface Settings", 18),
    GAMEPLAY("Gameplay Settings", 20),
    CHAT("Chat settings", 22),
    VANILLA("Vanilla settings", 24),
    MOBILE("Mobile settings", 26);;
    final String title;
    final int id;

    SettingsTab(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public static SettingsTab fromPackedId(int packedId) {
        for (SettingsTab settingsTab : values()) {
            if (ComponentID.PACK(605, settingsTab.id) == packedId) {
                return settingsTab;
            }
        }
        return null;
    }
}
