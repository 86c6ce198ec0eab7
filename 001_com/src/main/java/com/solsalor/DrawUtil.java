package com.solsalor;

/** The y the dragged sprite (AbstractSprite.overlay) is drawn at, its x being BufferNode.cachedIndex. */
final class DrawUtil {

    static int cursorIndex;

    private DrawUtil() {
    }
}
