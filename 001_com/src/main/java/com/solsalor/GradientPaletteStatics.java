/*
 * Sets AreaState.areaFlag from the local player's world tile. The flag is 1 inside either of two
 * tile boxes and 0 otherwise, except that a third box clears it again.
 */
package com.solsalor;

import java.math.BigInteger;

/**
 * A static member that stood in {@link GradientPalette}: an area flag
 * (AreaState.areaFlag) set from the local player's tile (refresh). Nothing calls it.
 */
final class GradientPaletteStatics {

    static void refresh(boolean gradientOverride, WorldView gradientMap) {
        try {
            AreaState.areaFlag = 0;
            // With gradientOverride false, it first runs itself once with true, which goes no
            // deeper.
            if (!gradientOverride)
                refresh(true, gradientMap);
            int baseX = gradientMap.baseX;
            // Local units are 128 a tile, so x >> 7 is the scene tile, and baseX makes it a world
            // tile. For example, x 640 with base 3200 gives 3205.
            int tileX = (Client.localPlayer.x >> 7) + baseX;
            int baseY = gradientMap.baseY;
            int tileY = (Client.localPlayer.y >> 7) + baseY;
            if ((tileX >= 3053) && (tileX <= 3156) && (tileY >= 3056) && (tileY <= 3136)) {
                AreaState.areaFlag = 1;
            }
            if ((tileX >= 3072) && (tileX <= 3118) && (tileY >= 9492) && (tileY <= 9535)) {
                AreaState.areaFlag = 1;
            }
            // This is checked after both boxes, so it overrides a 1 they set.
            if ((AreaState.areaFlag == 1) && (tileX >= 3139) && (tileX <= 3199) && (tileY >= 3008) && (tileY <= 3062)) {
                AreaState.areaFlag = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "um.O(" + gradientOverride + ")");
        }
    }
}
