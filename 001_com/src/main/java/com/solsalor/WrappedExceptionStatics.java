package com.solsalor;

/**
 * Static members that stood in {@link WrappedException} but have nothing to do with the error
 * wrapper: a flag table, a handler array, a label, a state assignment and the release of these.
 * Nothing calls them under these names, and the classes they use (Handler, SceneState.value,
 * ViewportState, LoginState) exist nowhere yet, so this file stays out of the build until they do.
 * (The character shift and the default size are in WrappedException; reset's call
 * of normalizeChar is to that one.)
 */
final class WrappedExceptionStatics {

    static int[] bitFlags = new int[]{2, 2, 4, 0, 1, 8, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0};
    static Handler[] handlers = new Handler[4];
    static int cachedIndex = -1;
    static String hiddenUseLabel = "Hidden-use";

    static void assign(int despawnCounter, int pending, int i, int viewportValue, int sceneValue) {
        AudioChannel.pending = pending;
        SceneState.value = sceneValue;
        GroundItem.despawnCounter = despawnCounter;
        ViewportState.value = viewportValue;
        LoginState.value = i;
    }

    /**
     * After this, bitFlags, handlers and tags are null, and any further use throws
     * NullPointerException.
     */
    public static void reset(boolean z) {
        bitFlags = null;
        hiddenUseLabel = null;
        handlers = null;
        WrappedException.tags = null;

        if (z) {
            normalizeChar(-64, (byte) -87);
        }
    }
}
