/*
 * Tests the settings interface built by OPEN_INTERFACE and updated by VARBIT, and the saving of
 * settings to settings.txt, which are read back by Settings.load. During each test user.home
 * points at a JUnit temporary directory, and Settings.settings is cleared before and after, so no
 * values pass between tests or reach the real home.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings job: the settings interface opened and following the server's values; a setting kept in settings.txt. */
class SettingsTest {
    /**
     * JUnit gives each test a fresh empty directory here.
     */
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

    /**
     * Writes the same layout for both packets used here: a u16 (interface or varbit id), an int
     * (parent component or value) and a trailing 0 byte, then rewinds pos for dispatch.
     */
    private static void dispatch(int opcode, int u16, int value) {
        Network.inBuffer.pos = 0;
        Network.inBuffer.writeShortBE(u16);
        Network.inBuffer.writeInt(value);
        Network.inBuffer.writeByte(0);
        Network.inBuffer.pos = 0;
        PacketReader.dispatch(opcode);
    }

    @Test
    void theSettingsInterfaceIsBuiltWhenOpenedAndShowsTheServersValue() {
        if (Client.getInstance() == null) {
            new Client();
        }
        boolean[] loaded = InterfaceState.loaded;
        Archive archive = InterfaceState.archive;
        Widget2[][] groups = AbstractRenderer.tileSprites;
        InterfaceState.loaded = new boolean[1600];
        Arrays.fill(InterfaceState.loaded, true);
        InterfaceState.archive = new Archive(null, false, false);
        AbstractRenderer.tileSprites = new Widget2[1600][];
        Client.boldFont = new TextFont(new AbstractSprite[0]);
        // Fonts 494 to 496 are all answered by the one bold font, since the interface's text is
        // drawn with them.
        for (int font : new int[] {494, 495, 496}) {
            FontCache.cache.put(Client.boldFont, font);
        }
        // Interface 605's 30 fixed children (its row templates), blank.
        Widget2[] fixed = new Widget2[30];
        for (int i = 0; i < fixed.length; i++) {
            fixed[i] = new Widget2();
            // Each child's uid packs interface 605 with its index, as 605 << 16 | i.
            fixed[i].uid = 605 << 16 | i;
            fixed[i].text = "";
        }
        AbstractRenderer.tileSprites[605] = fixed;
        try {
            // Opened in the game frame's main area (548:64); then the server sets varbit 10024 to 1.
            dispatch(PacketReader.OPEN_INTERFACE, 605, 548 << 16 | 64);
            dispatch(PacketReader.VARBIT, 10024, 1);
            // After the open the group holds more than the 30 blank children, because indices 32
            // and 34 are read below.
            Widget2[] built = AbstractRenderer.tileSprites[605];

            assertEquals("Click Outside Interfaces", built[32].text);
            // Its checkbox (the row at position 31: child 34) is checked (4512 + 1).
            assertEquals(4513, built[34].flags);
        } finally {
            // Restored in finally, so a failed assertion cannot leave the empty tables for later
            // tests.
            InterfaceState.loaded = loaded;
            InterfaceState.archive = archive;
            AbstractRenderer.tileSprites = groups;
        }
    }

    @Test
    void aSettingChangedInGameIsReadBackAtTheNextStart() {
        // Load first so that the command works against loaded settings.
        Settings.load();
        Client.worldViews = new WorldViewManager();
        // The game state is put back after the command, so running it leaves no change here.
        int state = Client.gameState;
        // Snow on, as the default settings have it: the command turns it off, which only a kept setting shows.
        MapRegion.snowSetting = true;
        ChatCommandHandler.runCommand("::snow");
        Client.gameState = state;
        // The in-memory settings are then cleared and loaded again, so the match can only come
        // from what the command wrote to the file.
        boolean snow = MapRegion.snowSetting;
        Settings.settings.clear();
        Settings.load();

        assertEquals(snow, Settings.getSetting("snow"));
    }

    @Test
    void aSettingKeptByAnOlderFileWithOneKeyLessIsReadBack() throws IOException {
        // settings.txt as a version without the last key wrote it, with snow turned off.
        try (RandomAccessFile file = new RandomAccessFile(Settings.getDataPath() + "settings.txt", "rw")) {
            // The file opens with its entry count, one fewer than SETTINGS has.
            file.writeShort(Settings.SETTINGS.length - 1);
            for (int i = 0; i < Settings.SETTINGS.length - 1; i++) {
                // Each entry is a writeUTF key, a type byte (0 boolean, 1 int, 2 string) and its
                // value; every key keeps its default except snow, which is false.
                Object value = "snow".equals(Settings.SETTINGS[i][0]) ? Boolean.FALSE : Settings.SETTINGS[i][1];
                file.writeUTF((String) Settings.SETTINGS[i][0]);
                if (value instanceof Boolean) {
                    file.writeByte(0);
                    file.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    file.writeByte(1);
                    file.writeInt((Integer) value);
                } else {
                    file.writeByte(2);
                    file.writeUTF((String) value);
                }
            }
        }
        Settings.load();

        // The load accepts a file missing the last key and still reads snow as false.
        assertEquals(false, Settings.getSetting("snow"));
    }
}
