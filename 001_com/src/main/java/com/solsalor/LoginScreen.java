package com.solsalor;

/**
 * The login screen (game state 10): the username and password fields and the line above them.
 * The keys typed on it fill the field that has the focus (Tab, the arrows and Enter on the
 * username move it); Enter on the password sends the fields to the client's own check
 * (Client.submitLogin). It is drawn into the frame buffer each frame.
 */
final class LoginScreen {
    /** 0 the login box; 3 once the check refused an empty username or password. */
    static int screenIndex;
    /** Which field the keys go to: 0 the username, 1 the password. */
    static int field;

    /** The typed key codes of the client's key table: Tab, Enter, Backspace, up and down. */
    static final int KEY_TAB = 80;
    static final int KEY_ENTER = 84;
    static final int KEY_BACKSPACE = 85;
    static final int KEY_UP = 98;
    static final int KEY_DOWN = 99;

    /** Back to the login box with the focus on the username; with clear, the password is dropped too. */
    static void reset(boolean clear) {
        screenIndex = 0;
        field = 0;
        if (clear) {
            Client.password = "";
        }
    }

    /** Takes the keys typed since the last cycle (Client.pollInput makes them ready). */
    static void processInput() {
        while (LoginBootstrap.tryAdvance(72)) {
            int key = KeyboardHandler.lastKey;
            int typed = KeyboardHandler.lastChar;
            if (key == KEY_TAB || key == KEY_UP || key == KEY_DOWN || key == KEY_ENTER && field == 0) {
                field = 1 - field;
            } else if (key == KEY_ENTER) {
                screenIndex = 0;
                Network.loginStatus = 0;
                Client.submitLogin();
            } else if (key == KEY_BACKSPACE) {
                String text = field == 0 ? Client.username : Client.password;
                if (!text.isEmpty()) {
                    setField(text.substring(0, text.length() - 1));
                }
            } else if (key == -1 && typed >= 32 && typed != 127) {
                String text = field == 0 ? Client.username : Client.password;
                // A name is at most 12 characters (its name key holds no more).
                if (text.length() < (field == 0 ? 12 : 20)) {
                    setField(text + (char) typed);
                }
            }
        }
    }

    private static void setField(String text) {
        if (field == 0) {
            Client.username = text;
        } else {
            Client.password = text;
        }
    }

    /** The line above the fields: what the last attempt came to, or what to do. */
    static String message() {
        if (Client.gameState == 20) {
            return "Connecting to the server...";
        }
        if (screenIndex == 3) {
            return "Enter your username and password.";
        }
        if (Network.loginStatus == -1) {
            return "Could not connect to the server.";
        }
        if (Network.loginStatus != 0 && Network.loginStatus != LoginExchange.ACCEPTED) {
            return "The server refused the login (" + Network.loginStatus + ").";
        }
        return "Enter your username and password.";
    }

    /** Draws the login box into the frame buffer and puts the frame on the canvas. */
    static void draw() {
        AbstractPixelBuffer buffer = ClientState.frameBuffer;
        if (buffer == null) {
            return;
        }
        buffer.makeCurrent();
        Client.fillArea(0, 0, buffer.width, buffer.height, 0);
        int x = buffer.width / 2;
        int y = buffer.height / 2;
        Client.fillArea(x - 180, y - 60, 360, 120, 0x808080);
        Client.fillArea(x - 179, y - 59, 358, 118, 0x202020);
        TextFont font = Client.getBoldFont();
        if (font != null) {
            // The cursor blinks with the cycle on the field that has the focus.
            String cursor = GameShell.cycle % 40 < 20 ? "|" : "";
            font.drawCenteredString(message(), x, y - 30, 0xffff00, 0);
            font.drawString("Username: " + Client.username + (field == 0 ? cursor : ""), x - 150, y, 0xffffff, 0);
            font.drawString("Password: " + "*".repeat(Client.password.length()) + (field == 1 ? cursor : ""), x - 150, y + 20, 0xffffff, 0);
            font.drawCenteredString("Tab: next field   Enter: log in", x, y + 48, 0xc0c0c0, 0);
        }
        Client.showFrame();
    }
}
