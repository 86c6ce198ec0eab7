package com.solsalor;

/** The display mode the menus were reset under (InterfaceMenu.resetMenus keeps it in Client.screenState). */
final class ScreenState {
    final int mode;

    ScreenState(int mode) {
        this.mode = mode;
    }
}
