package com.solsalor;

/** The lowest plane the scene being drawn shows (SceneTiles.minPlane, MouseWheel.setScene). */
final class PlaneBounds {
    static int minPlane;

    private PlaneBounds() {
    }
}
