package com.solsalor;

/**
 * Settings of the client kept as plain fields. autoResize: when the menu entries are replaced
 * (MenuManager.setMenuEntries, the plug-ins' call), the menu is sized again to the new entries.
 */
final class ClientSettings {

    static boolean autoResize = true;

    // Item definitions give eight cape ids their custom texture swap when set; nothing in any file
    // sets it.
    static boolean customCapeTextures;

    private ClientSettings() {
    }
}
