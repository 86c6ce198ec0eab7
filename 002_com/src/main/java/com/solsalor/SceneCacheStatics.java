package com.solsalor;

/**
 * Static methods that stood in {@link SceneCache}, moved here unchanged: nothing calls them, and
 * getState reads InterfaceCache.entries and InterfaceEntry, initView calls Viewport.setClip, names
 * that exist in no file, so this file stays out of the build until they do.
 */
final class SceneCacheStatics {

    static final InterfaceState getState(int depth, int interfaceId, int childIndex) {
        InterfaceEntry i = (InterfaceCache.entries[depth])[interfaceId][childIndex];
        // An empty slot gives null, but out-of-range indices still throw.
        return i == null ? null : i.state;
    }

    static final void initView(int check) {
        try {
            Viewport.setClip(0, 0);
            if (check != 97) {
                getState(-108, 80, 18);
            }

        } catch (RuntimeException e) {
            throw wrapError(e, "gj.L(" + check + ')');
        }
    }

}
