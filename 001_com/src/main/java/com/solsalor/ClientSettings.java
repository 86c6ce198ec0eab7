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

    // Object definitions at revision 474 and below: on a members world the non-members objects keep
    // the models of the later format (the 002 copy calls it the legacy patch), and object 2459 loses
    // its animation. Nothing in any file sets it.
    static boolean objectFlagEnabled;

    // ObjectDefinition.isAvailable holds only while set (for ids not in its excluded list); nothing
    // in any file sets it.
    static boolean enabled;

    // The Java heap's limit in MiB, plus one (PaletteTexture.computeBufferSize sets it); nothing reads it.
    static int bufferSize;

    private ClientSettings() {
    }
}
