/*
 * Builds world map bytes by hand in one shared stream and checks how WorldMapSection and
 * WorldMapLine read them and map world tiles to map tiles. The helpers b, s, i and str append
 * bytes, big-endian 16- and 32-bit values and NUL-terminated ASCII in call order, so each test
 * writes its fields in the order the reader takes them.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class WorldMapSectionTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Only the low 8 bits of each value are written, so -1 and 255 both give 0xff.
     */
    private void b(int... values) {
        for (int v : values) out.write(v);
    }

    private void s(int v) {
        b(v >> 8 & 0xff, v & 0xff);
    }

    private void i(int... values) {
        for (int v : values) b(v >>> 24, v >> 16 & 0xff, v >> 8 & 0xff, v & 0xff);
    }

    private void str(String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
        b(0);
    }

    @Test
    void mapsWorldTilesToTheMap() {
        str("main");
        str("surface");
        i(new TileCoord(0, 3200, 3200).pack(), -1, 0xff000000);
        b(0, 1, 0, 2);
        // An area: plane 0, world chunks 50..51 drawn at map chunks 10..11.
        b(0, 0, 1);
        i(50, 50, 51, 51, 10, 10, 11, 11);
        // A local region: plane 1, the 8x8 block 2,3 of chunk 50,50 drawn at block 0,0 of chunk 20,20.
        b(3, 1, 1);
        s(50); b(2); s(50); b(3); s(20); b(0); s(20); b(0);
        WorldMapSection section = new WorldMapSection();
        section.load(new Buffer(out.toByteArray()), 7);

        assertEquals("main", section.getName());
        assertTrue(section.isMembers());
        assertEquals(10, section.getMinChunkX());
        assertEquals(20, section.getMaxChunkY());

        // Chunks are 64 tiles here: world chunk 50 starts at 3200 and map chunk 10 at 640, so
        // 3205, 3210 becomes 645, 650.
        assertArrayEquals(new int[]{645, 650}, section.getElementData(0, 3205, 3210));
        // Block 2,3 of chunk 50,50 covers x 3216..3223 and y 3224..3231, drawn from 1280, 1280, so
        // 3217, 3225 lands on 1281, 1281.
        assertArrayEquals(new int[]{1281, 1281}, section.getElementData(1, 3217, 3225));

        // Plane 1 holds only the local block, which lies east of 3205; plane 2 has no entry.
        assertFalse(section.containsPosition(1, 3205, 3210));
        assertNull(section.getElementData(2, 3205, 3210));
    }

    @Test
    void lineMovesOnlyItsBlocks() {
        // Plane 0, blocks 1..2 of row 0 in chunk 50,50 drawn at blocks 1..2 of chunk 10,10.
        b(0, 1);
        s(50); b(1, 2); s(50); b(0, 0);
        s(10); b(1, 2); s(10); b(0, 0);
        WorldMapLine line = new WorldMapLine();
        line.read(new Buffer(out.toByteArray()));

        assertFalse(line.containsPosition(0, 3207, 3200));
        assertTrue(line.containsPosition(0, 3208, 3207));
        assertTrue(line.containsPosition(0, 3223, 3200));
        assertFalse(line.containsPosition(0, 3224, 3200));
        assertFalse(line.containsPosition(1, 3210, 3201));
        // Blocks 1..2 cover x 3208..3223, y 3200..3207 and are drawn at x 648..663, y 640..647, so
        // 3210, 3201 gives 650, 641.
        assertArrayEquals(new int[]{650, 641}, line.getElementData(0, 3210, 3201));
    }
}
