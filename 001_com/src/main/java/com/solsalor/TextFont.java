package com.solsalor;

import net.runelite.api.FontTypeFace;

/**
 * The client's bitmap font. A font is one sprite group of the sprite archive holding a frame per
 * character code (the text's cp1252 byte): a frame's non-zero pixels are the ink of the glyph,
 * its offsets place the ink in the character cell and offsetX + width is how far the pen moves.
 * Text may carry the interface tags {@code <col=rrggbb>}, {@code </col>}, {@code <img=n>} (the chat
 * and mod icons), {@code <clanimg=n>} (the clan icons) and {@code <br>} (a line break in the
 * boxed and wrapped forms). The y a string is drawn at is its baseline.
 */
public final class TextFont implements FontTypeFace {

    /** Pixels from the top of a line to the baseline. */
    int ascent;
    /** Pixels from one line to the next. */
    int lineHeight;

    private final byte[][] glyphs = new byte[256][];
    private final int[] glyphWidths = new int[256];
    private final int[] glyphHeights = new int[256];
    private final int[] glyphOffsetsX = new int[256];
    private final int[] glyphOffsetsY = new int[256];
    /** How far the pen moves for each character code (CaretPosition measures the caret with it). */
    final int[] charWidths = new int[256];

    private SpriteBase[] icons;
    private SpriteBase[] clanIcons;

    /**
     * Builds the font from its decoded group, frame i being the glyph of character code i (a
     * missing frame draws nothing and takes no room). The line height is the tallest cell; the
     * baseline lies where the ink of the digits and capitals ends.
     */
    TextFont(AbstractSprite[] frames) {
        for (int code = 0; code < 256 && code < frames.length; code++) {
            AbstractSprite frame = frames[code];
            if (frame == null) {
                continue;
            }
            glyphWidths[code] = frame.width;
            glyphHeights[code] = frame.height;
            glyphOffsetsX[code] = frame.offsetX;
            glyphOffsetsY[code] = frame.offsetY;
            charWidths[code] = frame.offsetX + frame.width;
            int[] pixels = frame instanceof PixelSprite ? ((PixelSprite) frame).pixels : null;
            byte[] ink = new byte[frame.width * frame.height];
            for (int i = 0; pixels != null && i < ink.length && i < pixels.length; i++) {
                ink[i] = (byte) (pixels[i] != 0 ? 1 : 0);
            }
            glyphs[code] = ink;
            lineHeight = Math.max(lineHeight, frame.offsetY + frame.height);
            if ((code >= '0' && code <= '9') || (code >= 'A' && code <= 'Z')) {
                ascent = Math.max(ascent, frame.offsetY + frame.height);
            }
        }
        if (ascent == 0) {
            ascent = lineHeight;
        }
    }

    /**
     * The font in the sprite group groupId of the archive, or null when the group is not there
     * (yet).
     */
    static TextFont load(Archive archive, int groupId) {
        if (!Client.readSpriteData(archive, groupId)) {
            return null;
        }
        return new TextFont(LdSprite.loadPixelSprites(groupId));
    }

    /** The icons that {@code <img=n>} draws and the clan icons of {@code <clanimg=n>}. */
    void setIcons(SpriteBase[] icons, SpriteBase[] clanIcons) {
        this.icons = icons;
        this.clanIcons = clanIcons;
    }

    /** Appends icons to those {@code <img=n>} draws, numbered on after the ones already set. */
    void addIcons(SpriteBase[] more) {
        if (more == null) {
            return;
        }
        if (icons == null) {
            icons = more;
            return;
        }
        SpriteBase[] all = new SpriteBase[icons.length + more.length];
        System.arraycopy(icons, 0, all, 0, icons.length);
        System.arraycopy(more, 0, all, icons.length, more.length);
        icons = all;
    }

    /** The clan icons that {@code <clanimg=n>} draws. */
    void setExtraIcons(SpriteBase[] clanIcons) {
        this.clanIcons = clanIcons;
    }

    /** The width of the text in pixels; tags take none, icons their own width. */
    public int getTextWidth(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            int end = tagEnd(text, i);
            if (end > i) {
                SpriteBase icon = iconOf(text.substring(i + 1, end));
                if (icon != null) {
                    width += icon.width;
                }
                i = end;
            } else {
                width += charWidths[code(text.charAt(i))];
            }
        }
        return width;
    }

    /** Draws the text with its left end at x; shadow is the colour drawn one pixel down-right first, -1 for none. */
    void drawString(String text, int x, int y, int color, int shadow) {
        if (text == null) {
            return;
        }
        if (shadow != -1) {
            drawRun(text, x + 1, y + 1, shadow, true, null, null);
        }
        drawRun(text, x, y, color, false, null, null);
    }

    /** Draws the text centred on x. */
    void drawCenteredString(String text, int x, int y, int color, int shadow) {
        if (text == null) {
            return;
        }
        drawString(text, x - getTextWidth(text) / 2, y, color, shadow);
    }

    /** Draws the text centred on x, each character lifted by a sine wave that moves with the cycle. */
    void drawWaveString(String text, int x, int y, int color, int shadow, int cycle) {
        if (text == null) {
            return;
        }
        int length = text.length();
        int[] dy = new int[length];
        for (int i = 0; i < length; i++) {
            dy[i] = (int) (Math.sin(i / 2.0 + cycle / 5.0) * 5.0);
        }
        drawWaved(text, x - getTextWidth(text) / 2, y, color, shadow, null, dy);
    }

    /** As drawWaveString, the characters also swaying sideways. */
    void drawWave2String(String text, int x, int y, int color, int shadow, int cycle) {
        if (text == null) {
            return;
        }
        int length = text.length();
        int[] dx = new int[length];
        int[] dy = new int[length];
        for (int i = 0; i < length; i++) {
            dx[i] = (int) (Math.sin(i / 5.0 + cycle / 5.0) * 5.0);
            dy[i] = (int) (Math.sin(i / 3.0 + cycle / 5.0) * 5.0);
        }
        drawWaved(text, x - getTextWidth(text) / 2, y, color, shadow, dx, dy);
    }

    /**
     * Draws the text centred on x, the characters shaking up and down; the shake calms as elapsed
     * (cycles since the text was set, up to 150) grows.
     */
    void drawShakeString(String text, int x, int y, int color, int shadow, int cycle, int elapsed) {
        if (text == null) {
            return;
        }
        double strength = Math.max(0, 150 - elapsed) / 150.0 * 7.0;
        int length = text.length();
        int[] dy = new int[length];
        for (int i = 0; i < length; i++) {
            dy[i] = (int) (Math.sin(i / 1.5 + cycle) * strength);
        }
        drawWaved(text, x - getTextWidth(text) / 2, y, color, shadow, null, dy);
    }

    /**
     * Draws the text in the box x, y, width, height: broken at {@code <br>} and, where width is
     * positive, wrapped between words to fit it. alignX 0/1/2 puts the lines at the left, centre or
     * right, alignY 0/1/2 the block at the top, middle or bottom; lineHeight 0 takes the font's.
     * Returns the number of lines.
     */
    int draw(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY, int lineHeight) {
        if (text == null) {
            return 0;
        }
        if (lineHeight == 0) {
            lineHeight = this.lineHeight;
        }
        String[] lines = new String[wrap(text, width)];
        split(text, width, lines);
        int top = y;
        if (alignY == 1) {
            top = y + (height - lines.length * lineHeight) / 2;
        } else if (alignY == 2) {
            top = y + height - lines.length * lineHeight;
        }
        for (int i = 0; i < lines.length; i++) {
            int lineX = x;
            if (alignX == 1) {
                lineX = x + (width - getTextWidth(lines[i])) / 2;
            } else if (alignX == 2) {
                lineX = x + width - getTextWidth(lines[i]);
            }
            drawString(lines[i], lineX, top + ascent + i * lineHeight, color, shadow);
        }
        return lines.length;
    }

    /** The number of lines split gives for the text at this width. */
    public int wrap(String text, int width) {
        return split(text, width, null);
    }

    /**
     * Breaks the text into lines at {@code <br>} and, where width is positive, after the last
     * space that keeps a line within width (a word wider than width stands alone). Fills lines
     * (when not null) and returns their number.
     */
    int split(String text, int width, String[] lines) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        int start = 0;
        int lineWidth = 0;
        int lastSpace = -1;
        int widthAtSpace = 0;
        for (int i = 0; i < text.length(); i++) {
            int end = tagEnd(text, i);
            if (end > i) {
                String tag = text.substring(i + 1, end);
                if (tag.equals("br")) {
                    count = addLine(lines, count, text.substring(start, i));
                    start = end + 1;
                    lineWidth = 0;
                    lastSpace = -1;
                } else {
                    SpriteBase icon = iconOf(tag);
                    lineWidth += icon != null ? icon.width : 0;
                }
                i = end;
                continue;
            }
            char c = text.charAt(i);
            if (c == ' ') {
                lastSpace = i;
                widthAtSpace = lineWidth + charWidths[code(c)];
            }
            lineWidth += charWidths[code(c)];
            if (width > 0 && lineWidth > width && lastSpace > start) {
                count = addLine(lines, count, text.substring(start, lastSpace));
                start = lastSpace + 1;
                lineWidth -= widthAtSpace;
                lastSpace = -1;
            }
        }
        if (start < text.length() || count == 0) {
            count = addLine(lines, count, text.substring(Math.min(start, text.length())));
        }
        return count;
    }

    private static int addLine(String[] lines, int count, String line) {
        if (lines != null && count < lines.length) {
            lines[count] = line;
        }
        return count + 1;
    }

    private void drawWaved(String text, int x, int y, int color, int shadow, int[] dx, int[] dy) {
        if (shadow != -1) {
            drawRun(text, x + 1, y + 1, shadow, true, dx, dy);
        }
        drawRun(text, x, y, color, false, dx, dy);
    }

    /**
     * Draws the characters and icons of one line from the pen at x on baseline y, dx/dy (when not
     * null) moving the character at each index. A shadow pass keeps its colour through colour tags
     * and draws no icons.
     */
    private void drawRun(String text, int x, int y, int color, boolean shadowPass, int[] dx, int[] dy) {
        int baseColor = color;
        for (int i = 0; i < text.length(); i++) {
            int ox = dx != null ? dx[i] : 0;
            int oy = dy != null ? dy[i] : 0;
            int end = tagEnd(text, i);
            if (end > i) {
                String tag = text.substring(i + 1, end);
                if (tag.startsWith("col=")) {
                    if (!shadowPass) {
                        color = parseColor(tag.substring(4), baseColor);
                    }
                } else if (tag.equals("/col")) {
                    color = baseColor;
                } else {
                    SpriteBase icon = iconOf(tag);
                    if (icon != null) {
                        if (!shadowPass) {
                            icon.draw(x + ox, y + oy - icon.height);
                        }
                        x += icon.width;
                    }
                }
                i = end;
                continue;
            }
            int code = code(text.charAt(i));
            drawGlyph(code, x + ox, y + oy, color);
            x += charWidths[code];
        }
    }

    /** Fills the glyph's ink in colour, a row's ink runs at a time, within ClipDrawing's clip. */
    private void drawGlyph(int code, int x, int y, int color) {
        byte[] ink = glyphs[code];
        if (ink == null) {
            return;
        }
        int width = glyphWidths[code];
        int left = x + glyphOffsetsX[code];
        int top = y - ascent + glyphOffsetsY[code];
        for (int row = 0; row < glyphHeights[code]; row++) {
            int py = top + row;
            if (py < ClipDrawing.clipTop || py >= ClipDrawing.clipBottom) {
                continue;
            }
            int column = 0;
            while (column < width) {
                if (ink[row * width + column] == 0) {
                    column++;
                    continue;
                }
                int runStart = column;
                while (column < width && ink[row * width + column] != 0) {
                    column++;
                }
                int from = Math.max(left + runStart, ClipDrawing.clipLeft);
                int to = Math.min(left + column, ClipDrawing.clipRight);
                if (from < to) {
                    fillRun(from, py, to - from, color & 0xffffff);
                }
            }
        }
    }

    private static void fillRun(int x, int y, int length, int color) {
        if (Client.isGpuMode || GlRenderer.initialized) {
            ClipDrawing.fillRect(x, y, length, 1, color);
        } else if (ClipDrawing.pixels != null) {
            int index = x + y * ClipDrawing.width;
            for (int i = 0; i < length; i++) {
                ClipDrawing.pixels[index + i] = color;
            }
        }
    }

    /** The index of the '>' that closes a tag opened at i, or -1 when no tag starts there. */
    private static int tagEnd(String text, int i) {
        if (text.charAt(i) != '<') {
            return -1;
        }
        int end = text.indexOf('>', i);
        if (end < 0) {
            return -1;
        }
        String tag = text.substring(i + 1, end);
        if (tag.equals("br") || tag.equals("/col") || tag.startsWith("col=") || tag.startsWith("img=") || tag.startsWith("clanimg=")) {
            return end;
        }
        return -1;
    }

    /** The icon an img or clanimg tag names, or null. */
    private SpriteBase iconOf(String tag) {
        SpriteBase[] set;
        String number;
        if (tag.startsWith("img=")) {
            set = icons;
            number = tag.substring(4);
        } else if (tag.startsWith("clanimg=")) {
            set = clanIcons;
            number = tag.substring(8);
        } else {
            return null;
        }
        try {
            int index = Integer.parseInt(number);
            return set != null && index >= 0 && index < set.length ? set[index] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parseColor(String hex, int fallback) {
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The glyph index of a character: its cp1252 byte. */
    private static int code(char c) {
        return SpriteLoader.encodeCp1252(String.valueOf(c), 0)[0] & 0xff;
    }
}
