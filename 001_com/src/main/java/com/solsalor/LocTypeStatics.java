package com.solsalor;

/**
 * Static methods that stood in {@link LocType}, moved here unchanged: nothing calls them, and
 * their bodies use names that exist in no file (SpriteFilter). Out of the build.
 */
final class LocTypeStatics {
    static void renderSprite(int n, int type, int width, int height, int originX, int originY, int angle) {
        if (SpriteFilter.accepts(originX)) {
            // For these two origins with an active override, the override height and angle replace
            // the given values, and originY and type are forced to zero.
            if ((originX == 378 || originX == 1120) && Client.overrideCount > 0) {
                height = Client.overrideHeight;
                angle = Client.overrideAngle;
                originY = 0;
                type = 0;
            }
            Client.drawSprite(AbstractRenderer.tileSprites[originX], -1, originY, type, height, angle, n, width, originX);
        }
    }
}
