package com.solsalor;

import net.runelite.api.widgets.ComponentID;

/**
 * The chat box places InterfaceManager.openInterface marks the interfaces opened into. inputChild:
 * the child an input dialog opens into (its node takes the chat input, WidgetNodeImpl.overlayWidgetId);
 * while one is open the chat box lays out 548:62 again (InterfaceManager.updateChatboxForOverlay), so
 * that is the child. overlayChild: the 548 child whose interface is the ghost (WidgetNodeImpl.ghostWidgetId),
 * the viewport's interface container beside the overlay child 64. chatComponent: the chat box container,
 * whose interfaces are chat overlays.
 */
final class ChatboxLayout {
    static final int inputChild = 62;
    static final int overlayChild = 67;
    static final int chatComponent = ComponentID.CHATBOX_CONTAINER;

    private ChatboxLayout() {
    }
}
