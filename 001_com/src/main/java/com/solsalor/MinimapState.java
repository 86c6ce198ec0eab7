package com.solsalor;

/** The minimap's own turn, added to the camera yaw (LocType.loadCount) it is drawn at; 2048 a full turn. */
final class MinimapState {

    /** Nothing in any file sets another value than 0: the minimap turns with the camera alone. */
    static int yaw;

    private MinimapState() {
    }
}
