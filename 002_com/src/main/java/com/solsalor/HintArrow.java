package com.solsalor;

/**
 * One hint arrow. Type 1 points at the npc of index, type 10 at the player of index (both drawn over
 * the actor by EntityOverlayRenderer), type 2 at the world tile (xPos, yPos), raised by height and
 * moved by (offsetX, offsetY) in 1/128 tile units (SceneRenderer.drawHintArrows). spriteIndex picks
 * the sprite in HintArrowSprites.sprites.
 */
final class HintArrow {

    int type;
    int index;
    int xPos;
    int yPos;
    int offsetX;
    int offsetY;
    int height;
    int spriteIndex;
}
