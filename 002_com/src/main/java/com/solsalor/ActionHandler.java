package com.solsalor;

/**
 * Subclasses must implement readValue and reset, and handlerId is not set here.
 */
abstract class ActionHandler extends Node2 {

    ActionHandler() {
        super();
    }

    int handlerId;

    abstract int readValue(JingleSequence cursor);

    abstract void reset();

    /**
     * The game tick's action mode 1: the menu's default entry (the last added, the left-click one)
     * is carried out, then the mode is back to 0. The guard plays no part.
     */
    static void handle(byte guard) {
        ClientGameTick.actionMode = 0;
        MenuEntryImpl entry = MenuManager.getLastMenuEntry();
        if (entry != null) {
            ActionExecutor.execute(entry, Client.topLevelWorldView);
        }
    }
}
