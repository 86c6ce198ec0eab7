package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings job: a setting changed in game, shown by the settings interface and kept in settings.txt. */
class SettingsTest {
    @TempDir
    Path home;
    private String realHome;

    @BeforeEach
    void dataPathInATemporaryHome() {
        realHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        Settings.settings.clear();
    }

    @AfterEach
    void realHome() {
        System.setProperty("user.home", realHome);
        Settings.settings.clear();
    }

    @Test
    void theServersVarpChangeReachesTheSettingsInterface() {
        Network.inBuffer.pos = 0;
        Network.inBuffer.writeShortBE(2836);
        Network.inBuffer.writeInt(0x123456);
        Network.inBuffer.pos = 0;
        PacketReader.dispatch(PacketReader.VARP_LARGE);

        assertEquals(0x123456, Client.fogColor);
    }

    @Test
    void aSettingChangedInGameIsReadBackAtTheNextStart() {
        Settings.load();
        Client.worldViews = new WorldViewManager();
        int state = Client.gameState;
        ChatCommandHandler.runCommand("::snow");
        Client.gameState = state;
        boolean snow = MapRegion.snowSetting;
        Settings.settings.clear();
        Settings.load();

        assertEquals(snow, Settings.getSetting("snow"));
    }
}
