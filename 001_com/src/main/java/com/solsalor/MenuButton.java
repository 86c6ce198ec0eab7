package com.solsalor;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.List;

/**
 * Fixed menu buttons, each an inclusive rectangle given as left, top, right, bottom. It is used to
 * hit-test the mouse and to draw a normal or hover image at the top-left corner.
 */
enum MenuButton {
    PLAY_BUTTON(111, 412, 653, 451),
    BUTTON_2007(163, 370, 220, 405),
    BUTTON_2010(230, 370, 287, 405),
    BUTTON_SD(476, 370, 533, 405),
    BUTTON_HD( 543, 370, 600, 405);

    private static final List<MenuButton> BUTTONS = List.of(values());
    private static final int SIZE = BUTTONS.size();

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    MenuButton(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static List<MenuButton> all() {
        return BUTTONS;
    } 

    public boolean contains(int mouseX, int mouseY) {
        // Both edges are inclusive, so PLAY_BUTTON accepts x from 111 through 653.
        return mouseX >= left && mouseY >= top && mouseX <= right && mouseY <= bottom;
    }

    public void draw(BufferedImage menuBuffer, Image normal, Image hover, int mouseContentX, int mouseContentY) {
        Graphics g = menuBuffer == null ? null : menuBuffer.getGraphics();
        if (g == null) {
            return;
        }

        // With no hover image, the normal image is drawn even under the mouse.
        boolean hovering = hover != null && contains(mouseContentX, mouseContentY);
        Image toDraw = hovering ? hover : normal;
        try {
            g.drawImage(toDraw, left, top, null);
        } finally {
            g.dispose();
        }
    }

}
