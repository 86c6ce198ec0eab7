package com.solsalor;

/**
 * Members that stood in {@link GameWindow} but are no part of its resize pass: the release of the
 * scene's pending texture with its two message strings, and a window state field nothing reads. Nothing
 * calls the release, and Scene.pendingTexture and WindowState exist nowhere (the twin CanvasRenderer
 * holds a MapTile[][][] there), so this file stays out of the build until they do.
 */
final class GameWindowStatics {
    WindowState windowState;

    /**
     * The dummy argument only appears in the wrapped error text.
     */
    public static void resetScene(byte dummy) {
        try {
            Client.topLevelWorldView.scene.pendingTexture = null;
            GameWindow.LINE_BREAK = null;
            GameWindow.FRIEND_LIST_MESSAGE = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pm.O(" + dummy + ")");
        }
    }
}
