package com.solsalor;

/**
 * The element type of SceneObjectRenderer.tileCache, a 13 by 13 grid that SceneObjectRenderer.reset
 * and RenderState.reset empty and that no file reads or fills; no member of it is called anywhere.
 */
final class TileCell {
}
