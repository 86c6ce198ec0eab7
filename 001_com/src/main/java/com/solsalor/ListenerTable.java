package com.solsalor;

/**
 * The GL material passes by type: slot 0 stays empty (no material: the plain texture pass), types
 * 1 to 7 at their own index. ModelCacheNode.setSlot switches between them and ModelCacheNode.getFlags
 * reads the current one; the GL set-up (GlRenderer.initTexture) makes the table.
 */
final class ListenerTable {
    static StateMachine[] listeners;

    static void initTables(int i) {
        LutTextures.init();
        // Slot 0 stays null; types 1 to 7 sit at their own index.
        ListenerTable.listeners = new StateMachine[8];
        ListenerTable.listeners[1] = new ListenerType1();
        ListenerTable.listeners[2] = new ListenerType2();
        ListenerTable.listeners[3] = new ListenerType3();
        ListenerTable.listeners[4] = new ListenerType4();
        ListenerTable.listeners[5] = new ListenerType5();
        ListenerTable.listeners[6] = new ListenerType6();
        ListenerTable.listeners[7] = new ListenerType7();
    }
}
