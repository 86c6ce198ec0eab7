package com.solsalor.config;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.runelite.api.widgets.ComponentID;

import org.junit.jupiter.api.Test;

class SettingsTabTest {

    @Test
    void tabIsFoundByItsPackedButtonId() {
        assertSame(SettingsTab.CHAT, SettingsTab.fromPackedId(ComponentID.PACK(605, 22)));
        assertNull(SettingsTab.fromPackedId(22));
        assertNull(SettingsTab.fromPackedId(ComponentID.PACK(604, 22)));
    }
}
