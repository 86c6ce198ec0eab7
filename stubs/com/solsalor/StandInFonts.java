/*
 * Stand-in for the game's server, which is not rebuilt: the glyphs of the client's three fonts, which
 * StandInCache serves in the sprite archive. No art is copied from anywhere: at start the stand-in
 * rasterizes each glyph itself from a JDK logical font (java.awt.Font's Dialog, plain or bold, text
 * anti-aliasing off, so every pixel is ink or not). The fonts are the sprite groups Client loads
 * (SpriteIds): the small font (494, Dialog plain 11 px), the regular font (495, Dialog plain 12 px)
 * and the bold font (496, Dialog bold 12 px), sizes that fit the client's lines (menu rows 15 px
 * apart, the bold title's baseline 14 px into its 16 px bar, the small font's amounts on baseline 9).
 * A font is read as TextFont reads it (TextFont.load: the group decoded by TileCache.decodeSprites,
 * one frame per character code, the code a cp1252 byte): a frame holds the glyph's ink (palette
 * entry 1, white; entry 0 is transparent) cropped to its ink rows, its y offset the ink's top below
 * the line's top (the JDK font's ascent above the baseline), its x offset the ink's left from the pen
 * (0 when the ink starts left of the pen) and its width reaching the pen's advance, as TextFont takes
 * x offset + width for the advance; a character with no ink (the space) is one transparent row of
 * its advance, a code cp1252 maps to no printable character, or the font cannot show, an empty
 * frame (no room). No other file goes with a font: TextFont reads no metrics or kerning.
 */
package com.solsalor;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;

final class StandInFonts {
    /** The sprite groups of the small, regular and bold fonts (SpriteIds.secondary, primary, tertiary). */
    static final int SMALL = 494;
    static final int REGULAR = 495;
    static final int BOLD = 496;
    static final int CODES = 256;
    /** Columns of room left of the pen for ink that starts before it. */
    static final int PAD = 4;

    private StandInFonts() {
    }

    /** Puts the three fonts' groups in the cache's sprite archive. */
    static void add(StandInCache cache) {
        cache.put(cache.spriteArchive, SMALL, null, font(new Font(Font.DIALOG, Font.PLAIN, 11)));
        cache.put(cache.spriteArchive, REGULAR, null, font(new Font(Font.DIALOG, Font.PLAIN, 12)));
        cache.put(cache.spriteArchive, BOLD, null, font(new Font(Font.DIALOG, Font.BOLD, 12)));
    }

    /** The font's sprite group (StandInCache.spriteGroup): one frame per code, one colour (white). */
    static byte[] font(Font font) {
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D probeGraphics = probe.createGraphics();
        FontMetrics metrics = probeGraphics.getFontMetrics(font);
        probeGraphics.dispose();
        int ascent = metrics.getAscent();
        int cellHeight = ascent + metrics.getDescent();
        int cellWidth = PAD + metrics.getMaxAdvance() + PAD * 2;
        BufferedImage image = new BufferedImage(cellWidth, cellHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        graphics.setFont(font);
        Charset cp1252 = Charset.forName("windows-1252");
        int[][] frames = new int[CODES][];
        byte[][] pixels = new byte[CODES][];
        int maxWidth = 0;
        for (int code = 0; code < CODES; code++) {
            char c = new String(new byte[] {(byte) code}, cp1252).charAt(0);
            frames[code] = new int[4];
            pixels[code] = new byte[0];
            if (Character.isISOControl(c) || c == '\ufffd' || !font.canDisplay(c)) {
                continue;
            }
            int advance = metrics.charWidth(c);
            graphics.setColor(java.awt.Color.BLACK);
            graphics.fillRect(0, 0, cellWidth, cellHeight);
            graphics.setColor(java.awt.Color.WHITE);
            graphics.drawString(String.valueOf(c), PAD, ascent);
            int left = cellWidth;
            int right = -1;
            int top = cellHeight;
            int bottom = -1;
            for (int y = 0; y < cellHeight; y++) {
                for (int x = 0; x < cellWidth; x++) {
                    if ((image.getRGB(x, y) & 0xffffff) != 0) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            if (right < 0) {
                frames[code] = new int[] {0, 0, advance, advance > 0 ? 1 : 0};
                pixels[code] = new byte[advance > 0 ? advance : 0];
                maxWidth = Math.max(maxWidth, advance);
                continue;
            }
            int offsetX = Math.max(0, left - PAD);
            int from = Math.min(left, PAD + offsetX);
            int width = Math.max(right + 1 - from, advance - offsetX);
            int height = bottom + 1 - top;
            frames[code] = new int[] {offsetX, top, width, height};
            byte[] ink = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width && from + x < cellWidth; x++) {
                    ink[y * width + x] = (byte) ((image.getRGB(from + x, top + y) & 0xffffff) != 0 ? 1 : 0);
                }
            }
            pixels[code] = ink;
            maxWidth = Math.max(maxWidth, offsetX + width);
        }
        graphics.dispose();
        return StandInCache.spriteGroup(new int[] {0xffffff}, maxWidth, cellHeight, frames, pixels);
    }
}
