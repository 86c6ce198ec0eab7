package com.solsalor;

/** The bank's settings: insertMode 1 inserts a dragged item (ClientGameTick), 0 swaps; nothing sets it yet. */
final class BankSettings {
    static int insertMode;

    private BankSettings() {
    }
}
