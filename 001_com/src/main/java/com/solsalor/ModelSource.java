package com.solsalor;

import net.runelite.api.AABB;

/**
 * A model that can tell its bounding box for an orientation; the shadow culler tests it, and
 * the model builders pass it on to the parts they draw.
 */
interface ModelSource {

    AABB getAABB(int orientation);
}
