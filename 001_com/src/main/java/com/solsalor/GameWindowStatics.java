package com.solsalor;

/**
 * Members that stood in {@link GameWindow} but are no part of its resize pass: the release of the
 * scene's pending texture with its two message strings, and a window state field nothing reads. Nothing
 * calls the release, and Scene.pendingTexture and WindowState exist nowhere, so this file stays out of
 * the build until they do. The release is the very method CanvasRenderer.resizeCanvas is in GameWindow's
 * kept-out 002 copy (the same tag pm.O, the same two strings, "<br>" and " from your friend list
 * first."); there the first field it drops is the class's own static MapTile[][][] cacheData, which no
 * file ever sets, so it is not added here. The 002 copy's instance fields are a byte, a ComponentLayout
 * (in no file either) and an int, as GameWindow's are a byte, this WindowState and an int.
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
