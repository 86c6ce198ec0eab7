package com.solsalor;

/**
 * A listener told of the loading progress of the title screen's painter (ScenePainter.loadListener).
 * The painter only clears the field; nothing sets it or calls it.
 */
interface LoadListener {
}
