package com.solsalor;

/**
 * A static method that stood in {@link LocType}: an interface group drawn (Client.drawSprite) once it is
 * loaded. Nothing calls it. Its load check was named SpriteFilter.accepts; it is GameCanvas.loadInterface,
 * which fills the AbstractRenderer.tileSprites group that the draw then takes, as the other group draws do.
 */
final class LocTypeStatics {
    static void renderSprite(int n, int type, int width, int height, int originX, int originY, int angle) {
        if (GameCanvas.loadInterface(originX)) {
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
