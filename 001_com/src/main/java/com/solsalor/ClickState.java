package com.solsalor;

/**
 * pending: a click on the scene waits for the tile walk to find what lies under it; the scene draw
 * (MouseWheel.drawTiles) clears it once the walk is over (under GL only when the walk ends early).
 *
 * <p>tags: the pick under the mouse, what the menu of the game view offers (Viewport): the tags
 * (ObjectHash) of the models the last software draw of the scene put under the mouse (RenderModel.drawModel),
 * far to near, each once; the scene's tile walk starts it anew each frame (TilePainter).
 */
final class ClickState {
    static boolean pending;
    static long[] tags = new long[100];
    static int tagCount;

    private ClickState() {
    }

    /** Adds a tag to the pick, unless it is there already or the pick is full. */
    static void pick(long tag) {
        for (int i = 0; i < tagCount; i++) {
            if (tags[i] == tag) {
                return;
            }
        }
        if (tagCount < tags.length) {
            tags[tagCount++] = tag;
        }
    }
}
