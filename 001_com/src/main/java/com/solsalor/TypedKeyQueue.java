package com.solsalor;

/** Key handling that ends the spell selection (KeyboardHandler: the Tab reply opens the chat input). */
final class TypedKeyQueue {

    private TypedKeyQueue() {
    }

    /**
     * Deselects the selected spell (UiRenderer.updateSprite selects one: AbstractRenderer.bufferDirty
     * with the spell widget in MenuFilter.menuFlags) and redraws the spell widget. The guard byte
     * plays no part.
     */
    static void refresh(byte guard) {
        if (AbstractRenderer.bufferDirty) {
            AbstractRenderer.bufferDirty = false;
            Widget2 spell = Client.lookupWidget(MenuFilter.menuFlags);
            if (spell != null) {
                Client.invalidate(spell);
            }
        }
    }
}
