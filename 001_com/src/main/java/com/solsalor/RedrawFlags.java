package com.solsalor;

/** The root rectangles drawn again this frame (RegionLoader.updateFrame takes them from SceneData.rootDirty). */
final class RedrawFlags {

    static boolean[] current = new boolean[100];

    private RedrawFlags() {
    }
}
