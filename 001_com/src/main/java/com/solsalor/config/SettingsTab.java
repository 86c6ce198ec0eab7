/*
 * Maps a packed component id back to its settings tab. Each tab holds a title and a child id, and
 * only the child id is used in the match.
 */
package com.solsalor.config;

import net.runelite.api.widgets.ComponentID;

public enum SettingsTab {
	INTERFACES("Interface Settings", 18),
	GAMEPLAY("Gameplay Settings", 20),
	CHAT("Chat settings", 22),
	VANILLA("Vanilla settings", 24),
	MOBILE("Mobile settings", 26);

	final String title;
	final int id;

	SettingsTab(String title, int id) {
		this.title = title;
		this.id = id;
	}

	public static SettingsTab fromPackedId(int id) {
		for (SettingsTab tab : SettingsTab.values()) {
			// child ids belong to interface 605
			if (ComponentID.PACK(605, tab.id) == id) {
				return tab;
			}
		}

		// Null means no tab's packed id matched.
		return null;
	}
}
