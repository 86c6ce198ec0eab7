package com.solsalor;

import java.awt.Font;
import java.awt.FontMetrics;

/**
 * The metrics Graphics2DHD hands out for the client's own fonts (small, regular, bold): widths and
 * heights come from the font of that size, read at each call, as the fonts load after the
 * metrics are made.
 */
final class HDFontMetrics extends FontMetrics {
    private final Graphics2DHD graphics;
    private final FontSize size;

    HDFontMetrics(Graphics2DHD graphics, Font font, FontSize size) {
        super(font);
        this.graphics = graphics;
        this.size = size;
    }

    @Override
    public int stringWidth(String str) {
        return graphics.fontRenderer(size).getTextWidth(str);
    }

    @Override
    public int getAscent() {
        return graphics.fontRenderer(size).ascent;
    }

    @Override
    public int getDescent() {
        TextFont font = graphics.fontRenderer(size);
        return font.lineHeight - font.ascent;
    }
}
