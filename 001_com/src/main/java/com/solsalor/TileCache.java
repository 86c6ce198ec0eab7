/*
 * Decodes a packed sprite archive into the shared static arrays of SpriteData, with sprite widths
 * going to GroundItem.tileBuffer. Reading starts from the end of the data (count, then the
 * per-sprite header, then the palette before it) and then returns to offset 0 for the per-sprite
 * pixel and alpha bytes. Each call replaces every one of those arrays.
 */
package com.solsalor;

import net.runelite.api.SpritePixels;

final class TileCache {
   static int counter = 0;
   static int size;
   static boolean ready = false;
   static SpritePixels[] sprites;
   static SpritePixels[] alphaSprites;
   static int[] pixelBuffer = new int[4096];
   static float scale;

   static void decodeSprites(byte[] data) {
      Buffer buffer = new Buffer(data);
      // The sprite count is stored in the last two bytes.
      buffer.pos = data.length - 2;
      SpriteData.count = buffer.readUnsignedShort();
      SpriteData.heights = new int[SpriteData.count];
      GroundItem.tileBuffer = new int[SpriteData.count];
      SpriteData.xOffsets = new int[SpriteData.count];
      SpriteData.hasAlpha = new boolean[SpriteData.count];
      SpriteData.alphas = new byte[SpriteData.count][];
      SpriteData.yOffsets = new int[SpriteData.count];
      SpriteData.indices = new byte[SpriteData.count][];
      // Header: max width, max height and palette size, followed by 8 bytes per sprite.
      buffer.pos = data.length - 8 * SpriteData.count - 7;
      SpriteData.maxWidth = buffer.readUnsignedShort();
      SpriteData.maxHeight = buffer.readUnsignedShort();
      // The stored byte is one less than the palette size, so the palette holds 1 to 256 entries.
      int paletteSize = (buffer.readUnsignedByte() & 255) + 1;

      for(int i = 0; i < SpriteData.count; ++i) {
         SpriteData.xOffsets[i] = buffer.readUnsignedShort();
      }

      for(int i = 0; i < SpriteData.count; ++i) {
         SpriteData.yOffsets[i] = buffer.readUnsignedShort();
      }

      for(int i = 0; SpriteData.count > i; ++i) {
         GroundItem.tileBuffer[i] = buffer.readUnsignedShort();
      }

      for(int i = 0; i < SpriteData.count; ++i) {
         SpriteData.heights[i] = buffer.readUnsignedShort();
      }

      // The palette precedes the header, three bytes per colour; entry 0 is left unset.
      buffer.pos = -(8 * SpriteData.count) + data.length - 7 + 3 - paletteSize * 3;
      SpriteData.palette = new int[paletteSize];

      // Zero colours become 1, so only entry 0 holds 0.
      for(int i = 1; ~i > ~paletteSize; ++i) {
         SpriteData.palette[i] = buffer.readMedium();
         if(0 == SpriteData.palette[i]) {
            SpriteData.palette[i] = 1;
         }
      }

      // The pixel blocks start at offset 0 and are stored back to back in sprite order.
      buffer.pos = 0;

      for(int i = 0; i < SpriteData.count; ++i) {
         int width = GroundItem.tileBuffer[i];
         int height = SpriteData.heights[i];
         int area = width * height;
         byte[] pixels = new byte[area];
         boolean hasAlpha = false;
         SpriteData.indices[i] = pixels;
         byte[] alphas = new byte[area];
         SpriteData.alphas[i] = alphas;
         int flags = buffer.readUnsignedByte();
         // Bit 1: column-major pixel order, bit 2: alpha channel present.
         if(-1 != ~(1 & flags)) {
            for(int x = 0; ~x > ~width; ++x) {
               for(int y = 0; y < height; ++y) {
                  // The bytes are read column by column but stored row-major.
                  pixels[x + y * width] = buffer.readByte();
               }
            }

            if(-1 != ~(flags & 2)) {
               for(int x = 0; ~x > ~width; ++x) {
                  for(int y = 0; y < height; ++y) {
                     byte alpha = buffer.readByte();
                     alphas[width * y + x] = alpha;
                     // hasAlpha becomes true only if some alpha byte differs from 255 (-1 as a
                     // signed byte); without bit 2, the alphas stay zero.
                     hasAlpha |= -1 != alpha;
                  }
               }
            }
         } else {
            for(int j = 0; ~area < ~j; ++j) {
               pixels[j] = buffer.readByte();
            }

            if((2 & flags) != 0) {
               for(int j = 0; ~j > ~area; ++j) {
                  hasAlpha |= (alphas[j] = buffer.readByte()) != -1;
               }
            }
         }

         SpriteData.hasAlpha[i] = hasAlpha;
      }

   }

}
