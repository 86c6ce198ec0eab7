package com.solsalor;

/**
 * What a world view is: the plain top-level world, the world walked on, or a sailing vessel.
 */
public enum WorldViewType {
    DEFAULT_WORLDVIEW,
    WALKING_WORLDVIEW,
    SAILING_WORLDVIEW
}
