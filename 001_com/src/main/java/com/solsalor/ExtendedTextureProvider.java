/*
 * Declares lookups on top of RuneLite's TextureProvider, each keyed by an int texture id, several
 * also taking a size, a byte mode or a boolean flag; all behaviour lives in implementors.
 */
package com.solsalor;

import net.runelite.api.TextureProvider;

interface ExtendedTextureProvider extends TextureProvider {
   boolean isLoadedFor(byte mode, int textureId);

   /**
    * Sets three independent boolean flags for one texture id in a single call.
    */
   void setTextureFlags(int textureId, boolean primary, boolean secondary, boolean tertiary);

   int getAverageColor(int textureId, boolean flag);

   int getTextureSize(int textureId, int size);

   boolean isAnimated(int textureId, int size);

   boolean isLoaded(int textureId);

   int[] getPixels(int textureId, boolean flag, float brightness);

   boolean isTransparent(byte mode, int textureId, boolean flag);

   int getSlotId(int textureId);

   int[] getPalette(int textureId, int size);

   boolean isHidden(int textureId);

   int getTextureHeight(int textureId, int size);

   int getSpriteId(int textureId, int size);

   /** The colour that stands for the texture where a face is drawn without it. */
   int resolveTexture(int textureId);
}
