package com.solsalor;

/**
 * The hint arrow sprites, indexed by HintArrow.spriteIndex; null until loaded, and the overlays skip
 * the arrows while it is. OverheadSprites fills it (sprite group "headicons_hint").
 */
final class HintArrowSprites {

    static AbstractSprite[] sprites;

    private HintArrowSprites() {
    }
}
