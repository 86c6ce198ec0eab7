package com.solsalor;

/**
 * The mode the ::rmo chat command sets (ChatCommandHandler) before it reloads the models and the
 * scene: a plain field that only the command touches.
 */
final class ClientOptions {

    static int mode;

    private ClientOptions() {
    }

    static void setMode(int mode) {
        ClientOptions.mode = mode;
    }
}
