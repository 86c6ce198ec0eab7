/*
 * Types characters through Client.handleKeyPress and checks what the chat line does with them. A
 * line beginning ";;" runs a client command and is also sent to the server, and any other line is
 * said in public chat. Tests read the result from ChatMessages and from Network.outBuffer, so both
 * are reset before each test, together with the typed text. type ends every line with backspace
 * and then enter.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The chat line job: keys typed in game, as the game tick hands them to Client.handleKeyPress. */
class ChatLineTest {

    @BeforeEach
    void emptyChatAndPackets() {
        ChatMessages.messageNodes.clear();
        Arrays.fill(ChatMessages.messages, null);
        // The packet checks read from byte 0, so the out buffer is rewound first.
        Network.outBuffer.pos = 0;
        Client.chatTypedText = "";
    }

    private static void type(String text) {
        for (char c : text.toCharArray()) {
            // Each character is set as lastChar and handed in with key code -1.
            KeyboardHandler.lastChar = c;
            Client.handleKeyPress(-1);
        }
        // Backspace removes the trailing character of each typed line, the x or the !, so the
        // tests can show that it is never sent.
        Client.handleKeyPress(LoginScreen.KEY_BACKSPACE);
        Client.handleKeyPress(LoginScreen.KEY_ENTER);
    }

    @Test
    void typedCommandRunsAndGoesToTheServer() {
        int roofs = Client.roofMode;
        type(";;roofx");

        // The command moves roofMode to 2 when it was 1, and to 1 otherwise.
        assertEquals(roofs == 1 ? 2 : 1, Client.roofMode);
        assertEquals("Roofs have been toggled.", ChatMessages.messages[0]);
        byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
        // Opcode 165, then the size 4, then "roof" without the ";;".
        assertEquals(165, sent[0] & 0xff);
        assertEquals(4, sent[1]);
        assertEquals("roof", new String(sent, 2, 4, StandardCharsets.ISO_8859_1));
    }

    @Test
    void typedLinkCommandOpensItsAddress() {
        // With a display the address would open in a real browser; headless, the client prints it.
        assumeTrue(GraphicsEnvironment.isHeadless());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured here and restored in finally, even if the command throws.
        System.setOut(new PrintStream(printed, true));
        try {
            type(";;votex");
        } finally {
            System.setOut(out);
        }

        assertTrue(printed.toString().contains("Open in a browser: https://www.game-portal.example/vote"), printed.toString());
    }

    @Test
    void typedTopicCommandWithoutATopicStillGoesToTheServer() {
        // With a display the forum page would open in a real browser; headless, the client prints it.
        assumeTrue(GraphicsEnvironment.isHeadless());
        type(";;topicx");

        byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
        assertEquals(165, sent[0] & 0xff);
        assertEquals("topic", new String(sent, 2, 5, StandardCharsets.ISO_8859_1));
    }

    @Test
    void typedRltCommandTakesItsNumberAfterASpaceAndKeepsItWithoutOne() {
        // Starting from 0 shows that the 5 comes from the typed number.
        Client.rltValue = 0;
        type(";;rlt 5x");
        assertEquals(5, Client.rltValue);

        // Rewinding the buffer keeps the first packet out of the second check.
        Network.outBuffer.pos = 0;
        type(";;rltx");
        // Without a number rltValue keeps 5, yet the command still goes out.
        assertEquals(5, Client.rltValue);
        byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
        assertEquals(165, sent[0] & 0xff);
        assertEquals("rlt", new String(sent, 2, 3, StandardCharsets.ISO_8859_1));
    }

    @Test
    void typedVolumeCommandWithoutANumberKeepsTheVolume(@TempDir Path home) {
        String realHome = System.getProperty("user.home");
        // user.home points at a temporary directory while the command runs and is restored in
        // finally.
        System.setProperty("user.home", home.toString());
        try {
            AudioSettings.musicVolume = 100;
            type(";;musicvolumex");
            assertEquals(100, AudioSettings.musicVolume);
            assertEquals("<col=ff0000>Your music volume has been set to: 100", ChatMessages.messages[0]);
        } finally {
            System.setProperty("user.home", realHome);
        }
    }

    @Test
    void typedLineIsSaidInPublicChat() {
        // The local player's username is the name stored with the said line.
        Client.localPlayer = new Player();
        Client.localPlayer.username = "alice";
        type("hello!");

        assertEquals("hello", ChatMessages.messages[0]);
        assertEquals("alice", ChatMessages.names[0]);
        byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
        // Public chat goes out as opcode 201 with size 6: the 5 text bytes, then a 0 at byte 7.
        assertEquals(201, sent[0] & 0xff);
        assertEquals(6, sent[1]);
        assertEquals("hello", new String(sent, 2, 5, StandardCharsets.ISO_8859_1));
        assertEquals(0, sent[7]);
    }
}
