package com.solsalor;

import java.util.Arrays;

final class ChatDisplay {

    static Pool pool = new Pool(512);
    static Slot slot;

    public static void releaseCaches(boolean keep) {
        try {
            slot = null;

            if (!keep) {
                pool = null;
            }
        } catch (RuntimeException e) {

            // Failures are rethrown through ErrorLog with the argument value recorded in the
            // context text.
            throw ErrorReporter.wrap(e, "rb.A(" + keep + ")");
        }
    }

    static void clearPixels(int start) {
        try {
            // Zeroes every row from start through the last; a start at or past the row count does
            // nothing, while a negative start throws and is rethrown below.
            for (int i = start; i < ClipDrawing.pixels.length; i++) {
                Arrays.fill(ClipDrawing.pixels[i], 0);
            }
        } catch (RuntimeException e) {

            throw ErrorReporter.wrap(e, "rb.B(" + start + ")");
        }
    }

    /**
     * Draws the chat messages, using the alternate source while it has
     * entries and the current index is 1337.
     * 
     * @param flag
     *            Passed on to the message renderer.
     */
    static void drawChat(boolean flag) {
        if (Client.alternateChatCount > 0 && ChatMessages.currentIndex == 1337) {
            ChatRenderer.drawMessages(Client.alternateChatSource, flag, -1, ChatMessages.currentIndex, Client.alternateChatParam, false);
        } else {
            ChatRenderer.drawMessages(Client.defaultChatSource, flag, -1, ChatMessages.currentIndex, Client.defaultChatParam, false);
        }
    }
}
