/*
 * Drives the client's sound handling the way the server does: each test writes a packet's bytes
 * into the shared network buffer, dispatches its opcode, then checks what the handling left in
 * shared static state. The first test sends a sound effect and serves it from a stub archive. It
 * runs the effect queue until the effect leaves it, then drains one block from a stub output
 * device through the mixer to show the tone was synthesised. The second test starts and stops a
 * music track. All audio statics are reset after each test so no archive, mixer, player or queued
 * effect leaks into the next.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The music and sound job: what the server asks for, played through the client's own synth into the mixer. */
class SoundTest {

    @AfterEach
    void noAudio() {
        SoundSystem.soundArchive = null;
        SoundSystem.mixer = null;
        SoundClient.player = null;
        SoundEffectQueue.count = 0;
    }

    /**
     * Writes the packet body at the start of Network.inBuffer, then rewinds it so the handler
     * reads from the first byte; writeByte advances pos, so without the second reset the reader
     * would start past the data.
     */
    private static void dispatch(int opcode, int... bytes) {
        Network.inBuffer.pos = 0;
        for (int b : bytes) {
            Network.inBuffer.writeByte(b);
        }
        Network.inBuffer.pos = 0;
        PacketReader.dispatch(opcode);
    }

    /** A sound of one piece: a square tone at 2205 Hz, volume 12800, 50 ms long; no loop. */
    private static byte[] tone() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int level : new int[] {2205, 12800}) {
            out.writeByte(1);
            out.writeInt(level);
            out.writeInt(level);
            out.writeByte(0);
        }
        // Ten bytes of the piece's remaining fields, with 0, 50 as a big-endian short giving the
        // 50 ms length the doc comment states.
        out.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 50, 0, 0});
        out.write(new byte[9]);
        out.writeInt(0);
        out.writeInt(0);
        return bytes.toByteArray();
    }

    @Test
    void theServersSoundEffectIsSynthesisedToTheOutputAfterItsDelay() throws IOException {
        byte[] sound = tone();
        // Only group 7 yields data, so the dispatched sound must be 7 for the synth to find
        // anything; any other request gets null.
        SoundSystem.soundArchive = new Archive(null, false, false) {
            @Override
            byte[] getFile(int group, int file) {
                return group == 7 ? sound : null;
            }
        };
        SoundSystem.mixer = new JingleSequence();
        ClientScriptEvent.soundEffectVolume = 127;
        Client.topLevelWorldView = new WorldView(-1, 104, 104, 0, null);
        dispatch(PacketReader.PLAY_SOUND, 0, 7, 1, 0, 1);

        // The first call leaves the effect queued (count 1) and the second removes it, so the
        // sound waits at least one pass for its delay.
        Effects.process(0);
        assertEquals(1, SoundEffectQueue.count);
        Effects.process(0);
        assertEquals(0, SoundEffectQueue.count);
        // An output device that has played all it was given: the output walks the mixer and drains a block.
        int[] played = new int[256];
        // Position 0 reports nothing left unplayed, so run() fills a fresh block; write() copies
        // that block into played for the assertion.
        OutputBuffer device = new OutputBuffer() {
            @Override
            int position() {
                return 0;
            }

            @Override
            void write() {
                System.arraycopy(buffer, 0, played, 0, played.length);
            }
        };
        device.buffer = new int[256];
        device.bufferStart = 256;
        device.capacity = 1024;
        // Attaches the mixer that now holds the synthesised effect as the device's source in slot
        // 0.
        device.setSink(0, SoundSystem.mixer);
        device.run();
        // A nonzero sample a few positions in shows the tone reached the output rather than
        // silence.
        assertNotEquals(0, played[10]);
    }

    @Test
    void theServersMusicTrackIsAskedOfTheMusicPlayerAndStopped() {
        SoundClient.player = new SoundClient();
        AudioSettings.musicVolume = 255;
        // Bytes 0, 42 name track group 42; with a player and full music volume the request sets
        // load stage 2 against the music archive.
        dispatch(PacketReader.PLAY_MUSIC, 0, 42);
        assertEquals(42, MusicPlayer.group);
        assertEquals(2, MusicPlayer.loadStage);
        assertSame(SoundSystem.musicArchive, MusicPlayer.archive);

        // 255, 255 (0xFFFF) stops the music: load stage back to 0 and no current track (-1).
        dispatch(PacketReader.PLAY_MUSIC, 255, 255);
        assertEquals(0, MusicPlayer.loadStage);
        assertEquals(-1, MusicPlayer.currentTrack);
    }
}
