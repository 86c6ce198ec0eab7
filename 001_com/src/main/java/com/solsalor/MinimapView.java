package com.solsalor;

/**
 * The minimap's view: the zoom step it is drawn at and the extra image Minimap.buildScene keeps beside
 * the minimap image (MinimapOverlay.sprite).
 */
final class MinimapView {

    /**
     * The zoom step over one texel a pixel: the image and its icons are drawn at 256 / (256 + scale)
     * (MinimapSprites.drawSprite, MinimapRenderer.draw). Nothing in any file sets another value than 0.
     */
    static int scale;

    /**
     * Sprite 2865 of the sprite archive, loaded again by Minimap.buildScene whenever its kind (GL or
     * software sprite) does not match the renderer's. No file draws it, so its role is not known.
     */
    static AbstractSprite markerImage;

    private MinimapView() {
    }
}
