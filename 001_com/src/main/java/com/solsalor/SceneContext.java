package com.solsalor;

/**
 * The varps that ConfigSprite.setConfig has changed, keyed by varp id: each entry is a GameUtil
 * whose value is the time (ms) past which the varp may go back to its default, with bit 62 set,
 * or exactly 2^62 + 1 for a varp first seen.
 */
final class SceneContext {

    static NodeHashTable nodeTable = new NodeHashTable(16);

    private SceneContext() {
    }
}
