package com.solsalor;

/**
 * The chat-effects option of the overhead texts (OverlayRenderer.drawOverlay): 0 draws each text
 * with its colour and movement effect, any other value draws every text plain yellow and centred.
 */
final class ChatOptions {

    static int effectsMode;

    private ChatOptions() {
    }
}
