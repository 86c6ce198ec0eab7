package com.solsalor;

/** Per player option slot, the cursor of its menu entry (PlayerMenuBuilder.addPlayerOptions); no file sets them. */
final class OptionCursors {
    static final int[] cursors = new int[8];
}
