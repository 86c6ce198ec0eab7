/*
 * Holds one game texture in one of two forms: a generated texture read through a TextureGenerator,
 * or an animated one built from up to four indexed sprite files. getScaledPixels and decodeRaw
 * render software pixel arrays 64 or 128 texels on a side. uploadTexture creates and fills a GL
 * texture on its first call, and later calls only bind it and set the combine mode and scroll
 * offset. scroll and animateTexture shift the cached pixels and swap them with a spare buffer;
 * animateTexture's spare is static, so every instance shares it. The GL name and its byte count
 * live in textureId and uploadedBytes, and finalize hands them back to ModelLoader.
 */
package com.solsalor;

import java.nio.ByteBuffer;
import java.util.Arrays;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.glu.GLU;

import net.runelite.api.Texture;

final class RasterTexture
extends Node2
implements Texture {

   /**
    * Spare array that animateTexture swaps with pixels. It is static, so after one call it holds
    * that texture's old array and the next texture reuses it if it is long enough.
    */
   static int[] animationBuffer;
   static ModelLoader loader;
   static String codecName = "huffman";
   /**
    * Set from the stream in both constructors and never changed afterwards. For generated textures
    * it is also the combine mode passed to GlRenderer.setCombineRgb.
    */
   private final int defaultDirection;
   /**
    * For generated textures this value also picks the upload path in uploadTexture: 2 builds
    * mipmaps with GLU, 1 uploads a chain of levels built by hand, and any other value uploads a
    * single level.
    */
   private final int defaultSpeed;
   boolean loaded = false;
   /**
    * Square texel array of 4096 (64×64) or 16384 (128×128) entries. The shift code in scroll and
    * animateTexture picks the row length from this length and wraps with masks, so the length must
    * be a power of two.
    */
   int[] pixels;
   int width;
   boolean hasAlpha;
   int[] fileIds;
   int[] frameOffsets;
   int[] frameSteps;
   int[] frameColors;
   int animationDirection;
   int animationSpeed;
   boolean animated = false;
   private boolean wrapU;
   private boolean hasMipmaps;
   private TextureGenerator generator;
   /**
    * Holds the ModelLoader.generation value current when the GL name was created. finalize passes
    * it back with the name.
    */
   private int glTextureName;
   /**
    * Spare array for scroll. It swaps with pixels on each call so that no new array is allocated
    * per tick.
    */
   private int[] scrollBuffer;
   /**
    * Scale of the last render in getScaledPixels. A call with a different scale renders the pixels
    * again.
    */
   private float lastScale;
   private boolean wrapV;
   private int scrollStep;
   private int scrollSpeed;
   private boolean highDetail;

   /**
    * The TextureGenerator reads its data first, so the flag bytes below follow it in the stream.
    * Reordering these reads would misalign every later field.
    */
   RasterTexture(Buffer stream) {
      try {
         this.generator = new TextureGenerator(stream);
         this.hasMipmaps = stream.readUnsignedByte() == 1;
         this.highDetail = 1 == stream.readUnsignedByte();
         // ~b equals -2 only when b is 1, so this flag and wrapV are true just for a byte of 1.
         this.wrapU = -2 == ~stream.readUnsignedByte();
         this.wrapV = ~stream.readUnsignedByte() == -2;
         int directionCode = 3 & stream.readUnsignedByte();
         this.scrollStep = stream.readByte();
         this.scrollSpeed = stream.readByte();
         int speedBits = stream.readUnsignedByte();
         // Read and discarded so that the stream position stays correct for the caller.
         stream.readUnsignedByte();
         // maps the two-bit direction code onto an animation direction
         if(directionCode == 1) {
            this.defaultDirection = 2;
         } else if(-3 == ~directionCode) {
            this.defaultDirection = 3;
         } else if(~directionCode != -4) {
            this.defaultDirection = 0;
         } else {
            this.defaultDirection = 4;
         }

         // Keeps the high nibble of the byte. For example, 0x25 gives 2, which selects GLU mipmaps
         // in uploadTexture.
         this.defaultSpeed = (speedBits & 240) >> 4;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.<init>(" + (stream != null?"{...}":"null") + ")");
      }
   }

   /**
    * Reads the animated-sprite format. It holds a frame count, then the file ids, then count−1
    * offsets and count−1 steps (only when there are two or more frames), then one colour per
    * frame, then the direction and speed. Pixels stay null until load runs.
    */
   RasterTexture(Buffer stream, boolean animatedFormat) {
      this.loaded = false;
      this.animated = true;
      this.width = stream.readUnsignedShort();
      this.hasAlpha = stream.readUnsignedByte() == 1;
      int count = stream.readUnsignedByte();
      // Counts outside 1..4 throw, so a bad record fails here instead of when the arrays are used.
      if(count >= 1 && count <= 4) {
         this.fileIds = new int[count];

         int index;
         for(index = 0; index < count; ++index) {
            this.fileIds[index] = stream.readUnsignedShort();
         }

         if(count > 1) {
            this.frameOffsets = new int[count - 1];

            for(index = 0; index < count - 1; ++index) {
               this.frameOffsets[index] = stream.readUnsignedByte();
            }
         }

         if(count > 1) {
            this.frameSteps = new int[count - 1];

            for(index = 0; index < count - 1; ++index) {
               this.frameSteps[index] = stream.readUnsignedByte();
            }
         }

         this.frameColors = new int[count];

         for(index = 0; index < count; ++index) {
            this.frameColors[index] = stream.readInt();
         }

         // Sets the current and default values from the same byte. getAnimationDirection and
         // getAnimationSpeed return the current ones for this form.
         this.animationDirection = this.defaultDirection = stream.readUnsignedByte();
         this.animationSpeed = this.defaultSpeed = stream.readUnsignedByte();
         this.pixels = null;
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Both statics here are nulled whatever check is (the codec field is in RasterTextureStatics).
    */
   public static void clearStatics(int check) {
      try {
         codecName = null;
         loader = null;

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.C(" + check + ")");
      }
   }

   /**
    * Raises each 8-bit channel, scaled to [0,1) by dividing by 256, to the given power and scales
    * it back. For example, a channel of 128 with gamma 2 becomes 0.5² × 256 = 64.
    */
   static int applyGamma(int rgb, double gamma) {
      double red = (double)(rgb >> 16) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb >> 0 & 255) / 256.0D;
      red = Math.pow(red, gamma);
      green = Math.pow(green, gamma);
      blue = Math.pow(blue, gamma);
      int redOut = (int)(red * 256.0D);
      int greenOut = (int)(green * 256.0D);
      int blueOut = (int)(blue * 256.0D);
      int result = (redOut << 16) + (greenOut << 8) + (blueOut << 0);
      return result;
   }

   int[] getScaledPixels(ExtendedTextureProvider sprite, int check, float scale,
         Archive modelLoader, boolean lowDetail) {
      // In GPU mode the texture is always rendered at 128, whatever the caller asks for.
      if(Client.isGpuMode)
      {
         lowDetail = false;
      }
      try {
         if(check != 0) {
            return null;
         } else {
            // The render is cached: it is repeated only when reset() has nulled the pixels or the
            // scale differs from lastScale.
            if(null == this.pixels || this.lastScale != scale) {
               if(!this.generator.isValid(true, sprite, modelLoader)) {
                  return null;
               }

               int size = lowDetail?64:128;
               this.pixels = this.generator.renderFrame(size, this.highDetail, size, scale, modelLoader, sprite, true);

               this.lastScale = scale;
               if(this.hasMipmaps) {
                  // averages every texel with its eight neighbours, wrapping at the edges
                  int[] redSums = new int[size];
                  int[] blurred = new int[size * size];
                  int[] greenSums = new int[size];
                  int[] blueSums = new int[size];
                  // leadIndex and trailIndex walk the source backwards one row at a time and wrap
                  // to area when they reach 0. The three rows in the running column sums are
                  // therefore always the output row and its neighbours above and below.
                  int leadIndex = size;
                  int trailIndex = size;
                  int area = size * size;
                  int lastRow = size - 1;
                  int lastColumn = size - 1;

                  // Fills the column sums with row 0, then the last row, then the one before it.
                  // This is the wrapped three-row window for the first output row, which is the
                  // last row.
                  for(int row = 2; row >= 0; --row) {
                     for(int column = lastColumn; column >= 0; --column) {
                        --leadIndex;
                        int color = this.pixels[leadIndex];
                        redSums[column] += BitUtil.and(color, 16726965) >> 16;
                        greenSums[column] += BitUtil.and(65394, color) >> 8;
                        blueSums[column] += BitUtil.and(color, 255);
                     }

                     if(leadIndex == 0) {
                        leadIndex = area;
                     }
                  }

                  int outIndex = area;
                  for(int row = lastRow; ~row <= -1; --row) {
                     int green = 0;
                     int blue = 0;
                     int red = 0;
                     // In each row, leadColumn and trailColumn play the same part that leadIndex
                     // and trailIndex play for rows.
                     int trailColumn = 1;
                     int leadColumn = 1;

                     // Adds the sums for column 0, the last column and the one before it. This is
                     // the window for the first output column, which is the last column.
                     for(int tap = 2; ~tap <= -1; --tap) {
                        --leadColumn;
                        green += greenSums[leadColumn];
                        blue += blueSums[leadColumn];
                        red += redSums[leadColumn];
                        if(leadColumn == 0) {
                           leadColumn = size;
                        }
                     }

                     for(int column = lastColumn; -1 >= ~column; --column) {
                        --trailColumn;
                        int greenAverage = green / 9;
                        int blueAverage = blue / 9;
                        --leadColumn;
                        int redAverage = red / 9;
                        --outIndex;
                        blurred[outIndex] = BitUtil.or(blueAverage, BitUtil.or(redAverage << 16, greenAverage << 8));
                        // Slides the window one column to the left. It adds the next lower column
                        // and drops the highest one; on the first step that means adding size−3
                        // and dropping column 0.
                        red += redSums[leadColumn] - redSums[trailColumn];
                        blue += blueSums[leadColumn] - blueSums[trailColumn];
                        green += -greenSums[trailColumn] + greenSums[leadColumn];
                        if(-1 == ~trailColumn) {
                           trailColumn = size;
                        }

                        if(~leadColumn == -1) {
                           leadColumn = size;
                        }
                     }

                     // Slides the row window up by one. The trailing row, starting with row 0,
                     // leaves the sums and the next lower source row enters them.
                     for(int column = lastColumn; ~column <= -1; --column) {
                        --trailIndex;
                        int oldColor = this.pixels[trailIndex];
                        --leadIndex;
                        int newColor = this.pixels[leadIndex];
                        redSums[column] += (BitUtil.and(newColor, 16729186) >> 16) - BitUtil.and(oldColor >> 16, 255);
                        greenSums[column] += (BitUtil.and(65419, newColor) >> 8) - BitUtil.and(255, oldColor >> 8);
                        blueSums[column] += -BitUtil.and(oldColor, 255) + BitUtil.and(255, newColor);
                     }

                     if(0 == trailIndex) {
                        trailIndex = area;
                     }

                     if(0 == leadIndex) {
                        leadIndex = area;
                     }
                  }

                  // The blurred copy replaces the cached pixels, so the next call returns it
                  // without blurring again.
                  this.pixels = blurred;
               }
            }

            return this.pixels;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.D(" + (sprite != null?"{...}":"null") + "," + check + "," + scale + "," + (modelLoader != null?"{...}":"null") + "," + lowDetail + ")");
      }
   }

   /**
    * Returns false unless check is 579100487 and the generator is ready. Flag bits of
    * TextureAtlas.getFlags() that are set skip the matching step: 1 the bind or upload, 2 the
    * colour combine mode, 4 the alpha combine mode, 8 the texture matrix offset.
    */
   boolean uploadTexture(Archive modelLoader, ExtendedTextureProvider sprite, int check, boolean lowDetail) {
      // The GL name is created and filled only when textureId is -1. The wrap modes are set only
      // then too, so a later change to wrapU or wrapV has no effect on an uploaded texture.
      try {

            if(check != 579100487) {
               return false;
            } else if(!this.generator.isValid(true, sprite, modelLoader)) {
               return false;
            } else {
               GL2 gl = GlRenderer.gl;
               int size = lowDetail?64:128;
               int flags = ModelCacheNode.getFlags();
               if(~(flags & 1) == -1) {
                  // ~textureId is 0 only when textureId is -1, so this branch binds a texture
                  // uploaded earlier.
                  if(0 != ~this.textureId) {
                     GlRenderer.bindTexture(this.textureId);
                  } else {
                        int[] names = new int[1];
                        gl.glGenTextures(1, names, 0);
                        this.glTextureName = ModelLoader.generation;
                        this.textureId = names[0];
                        GlRenderer.bindTexture(this.textureId);
                        ByteBuffer buffer = ByteBuffer
                              .wrap(this.generator.buildColorBytes(size,
                                    size, this.highDetail, sprite,
                                    0.7D, 8839, modelLoader));
                     if(2 == this.defaultSpeed) {
                        new GLU()
                           .gluBuild2DMipmaps(3553, 6408, size,
                              size, 6408, 5121, buffer);
                        gl.glTexParameteri(3553, 10241, 9987);
                        gl.glTexParameteri(3553, 10240, 9729);
                        // Counts 4/3 of the base buffer to allow for the mipmap levels, and adds
                        // only the difference from what this texture counted before. A base of
                        // 65536 bytes counts 87381.
                        ModelLoader.textureBytes += 4
                              * buffer.limit() / 3
                              - this.uploadedBytes;
                        this.uploadedBytes = 4
                              * buffer.limit() / 3;
                     } else if(-2 == ~this.defaultSpeed) {
                        int mipLevel = 0;
                        int baseBytes = buffer.limit();

                        // Uploads a level, halves the size and builds that level fresh from the
                        // generator, so it is not a downsample of the level above. From 128 this
                        // gives levels 0 to 7; when the size reaches 0 the loop stops.
                        while (true) {
                           gl.glTexImage2D(3553, mipLevel++,
                                 6408, size, size,
                                 0, 6408,
                                 5121, buffer);
                           size >>= 1;
                           if (0 == size) {
                              gl.glTexParameteri(3553, 10241,
                                    9987);
                              gl.glTexParameteri(3553, 10240,
                                    9729);
                              ModelLoader.textureBytes += 4
                                    * baseBytes / 3
                                    - this.uploadedBytes;
                              this.uploadedBytes = 4
                                    * baseBytes / 3;
                              break;
                           } else {
                              buffer = ByteBuffer
                                    .wrap(this.generator.buildColorBytes(size,
                                          size, this.highDetail,
                                          sprite, 0.7D, 8839,
                                          modelLoader));
                           }
                        }
                     } else {
                        gl.glTexImage2D(3553, 0, 6408,
                              size, size, 0, 6408,
                              5121, buffer);
                        gl.glTexParameteri(3553, 10241, 9729);
                        gl.glTexParameteri(3553, 10240, 9729);
                        ModelLoader.textureBytes += buffer.limit()
                              - this.uploadedBytes;
                        this.uploadedBytes = buffer.limit();
                     }

                        gl.glTexParameteri(3553, 10242, this.wrapU ?10497:33071);
                        gl.glTexParameteri(3553, 10243, this.wrapV ?10497:33071);

                  }
               }

               if(~(flags & 2) == -1) {
                  GlRenderer.setCombineRgb(this.defaultDirection);
               }

               if((flags & 4) == 0) {
                  GlRenderer.setCombineAlpha(0);
               }

               if((flags & 8) == 0) {
                  // When there is no scroll in either axis the modelview is flushed instead of
                  // translated. Otherwise the offset grows with GameShell.cycle: a step of 2 at
                  // cycle 64 with size 128 gives 1.0.
                  if(-1 == ~this.scrollSpeed && 0 == this.scrollStep) {
                     GlRenderer.flushModelview();
                  } else {
                     float offsetY = (float)(this.scrollSpeed * GameShell.cycle) / (float)size;
                     GlRenderer.translateModelview(
                           (float)(this.scrollStep * GameShell.cycle) / (float)size,
                           offsetY, 0.0F);
                  }
               }

               return true;
            }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.F(" + (modelLoader != null?"{...}":"null") + "," + (sprite != null?"{...}":"null") + "," + check + "," + lowDetail + ")");
      }
   }

   /**
    * Advances the animation or scroll by 45 ticks, then returns a new render at scale 1.0. The
    * render is not stored in pixels or lastScale, so the cache in getScaledPixels is not affected.
    */
   int[] decodeRaw(boolean animate, boolean lowDetail, ExtendedTextureProvider sprite, Archive modelLoader) {
      try {
         if(animate) {
            if(this.animated) {
               this.animateTexture(45);
            } else {
               this.scroll(45, (byte)75);
            }
         }

         if(this.generator == null || !this.generator.isValid(true, sprite, modelLoader)) {
            return null;
         } else {
            int size = lowDetail?64:128;
            int[] result = this.generator.renderFrame(size, this.highDetail, size, 1.0D, modelLoader, sprite, false);
            return result;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.O(" + animate + "," + lowDetail + "," + (sprite != null?"{...}":"null") + "," + (modelLoader != null?"{...}":"null") + ")");
      }
   }

   boolean prepare(int check, ExtendedTextureProvider sprite, Archive modelLoader, int textureKey) {
      try {

         if (generator == null) {
            System.out.println("Class82 obj null for textre id: " + textureKey);
         }
         // Any check other than -5 returns true without looking at the generator. With -5, it
         // returns true only when a generator exists and reports itself valid.
         return check != -5 || this.generator != null && this.generator.isValid(true, sprite, modelLoader);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.P(" + check + "," + (sprite != null?"{...}":"null") + "," + (modelLoader != null?"{...}":"null") + ")");
      }
   }

   void scroll(int ticks, byte check) {
      try {
         if(check != -120) {
            clearStatics(-42);
         }

         // Does nothing until pixels exist, and does nothing when both scroll rates are zero. -1
         // != ~scrollStep means scrollStep is not zero.
         if(this.pixels != null && (0 != this.scrollSpeed || -1 != ~this.scrollStep)) {
            // ~a > ~b holds when a < b, so the spare buffer is reallocated only when it is shorter
            // than pixels.
            if(null == this.scrollBuffer || ~this.scrollBuffer.length > ~this.pixels.length) {
               this.scrollBuffer = new int[this.pixels.length];
            }

            // With ticks 45 and scrollStep 1, column 100 of each row reads source column
            // (100+45)&127 = 17 in a 128-wide texture. Rows shift by whole rows in the same way
            // through indexMask.
            int columnShift = ticks * this.scrollStep;
            int rowLength = ~this.pixels.length == -4097?64:128;
            int length = this.pixels.length;
            int columnMask = rowLength - 1;
            int rowShift = this.scrollSpeed * ticks * rowLength;
            int indexMask = length - 1;

            for(int rowStart = 0; length > rowStart; rowStart += rowLength) {
               int sourceRow = rowStart + rowShift & indexMask;

               for(int column = 0; rowLength > column; ++column) {
                  this.scrollBuffer[rowStart + column] = this.pixels[sourceRow + ((column + columnShift) & columnMask)];
               }
            }

            // Swapping keeps the old array as the next spare buffer.
            int[] previous = this.pixels;
            this.pixels = this.scrollBuffer;
            this.scrollBuffer = previous;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.E(" + ticks + "," + check + ")");
      }
   }

   void animateTexture(int ticks) {
         // On the GPU the draw callbacks animate the texture, and the software pixels are left
         // alone.
         if(Client.getInstance().isGpu())
         {
            Client.getInstance().getDrawCallbacks().animate(this, ticks);
            return;
         }
         if (this.pixels != null) {
            // Directions 1 and 3 shift by whole rows: 1 reads rows above, 3 reads rows below. For
            // a 64-wide texture with speed 1 and one tick, the shift is 64 indices, which is one
            // row. Direction 0 leaves the pixels unchanged.
            if (this.animationDirection == 1 || this.animationDirection == 3) {
               if (animationBuffer == null || animationBuffer.length < this.pixels.length) {
                  animationBuffer = new int[this.pixels.length];
               }

               int rowLength;
               if (this.pixels.length == 4096) {
                  rowLength = 64;
               } else {
                  rowLength = 128;
               }

               int length = this.pixels.length;
               byte start = 0;
               int shift = rowLength * this.animationSpeed * ticks;
               int mask = length - 1;

               for (int index = start; index < length; ++index) {
                  if (this.animationDirection == 1) {
                     animationBuffer[index] = this.pixels[(index - shift & mask)];
                  } else {
                     animationBuffer[index] = this.pixels[index + shift & mask];
                  }
               }

               int[] previous = this.pixels;
               this.pixels = animationBuffer;
               animationBuffer = previous;

            }

            // Directions 2 and 4 shift columns within each row and wrap with rowLength−1. Because
            // both tests run, a single call applies at most one of the two shifts.
            if (this.animationDirection == 2 || this.animationDirection == 4) {
               if (animationBuffer == null || animationBuffer.length < this.pixels.length) {
                  animationBuffer = new int[this.pixels.length];
               }

               int rowLength;
               if (this.pixels.length == 4096) {
                  rowLength = 64;
               } else {
                  rowLength = 128;
               }

               int length = this.pixels.length;
               byte start = 0;
               int shift = this.animationSpeed * ticks;
               int mask = rowLength - 1;

               for (int rowStart = start; rowStart < length; rowStart += rowLength) {
                  for (int column = 0; column < rowLength; ++column) {
                     if (this.animationDirection == 2) {
                        animationBuffer[rowStart + column] = this.pixels[rowStart + (column - shift & mask)];
                     } else {
                        animationBuffer[rowStart + column] = this.pixels[rowStart + (column + shift & mask)];
                     }
                  }
               }

               int[] previous = this.pixels;
               this.pixels = animationBuffer;
               animationBuffer = previous;
            }
         }

   }

   @Override
   protected void finalize() throws Throwable {
      try {
         // Only a texture that got a GL name reports back. Setting textureId to -1 and
         // uploadedBytes to 0 means the same record is never passed twice.
         if(this.textureId != -1) {
            ModelLoader.addTexture(this.textureId, this.uploadedBytes, this.glTextureName);
            this.uploadedBytes = 0;
            this.textureId = -1;
         }

         super.finalize();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "uh.finalize()");
      }
   }

   /**
    * Checks that every frame's archive is present before allocating pixels. A missing archive
    * returns false with pixels untouched, while a failed image decode after allocation leaves
    * pixels null.
    */
   boolean load(double gamma, int size, Archive index) {
      int fileIndex;
      for(fileIndex = 0; fileIndex < this.fileIds.length; ++fileIndex) {
         if(index.getArchive(this.fileIds[fileIndex] + 1665) == null) {
            return false;
         }
      }

      int area = size * size;
      this.pixels = new int[area];

      for(fileIndex = 0; fileIndex < this.fileIds.length; ++fileIndex) {
         IndexedImage image = (IndexedImage) IndexedSpriteLoader.loadSingle(0,
               this.fileIds[fileIndex] + 1665, index);
         if(image == null) {
            this.pixels = null;
            return false;
         }

        image.normalize();
        byte[] indices = image.getPixels();
        int[] palette = image.getPalette();
        int color = this.frameColors[fileIndex];
        // tints the grey palette entries with the frame colour
        if((-16777216 & color) == 50331648) {
           int redBlue = color & 16711935;
           int green = color >> 8 & 255;

           for(int entry = 0; entry < palette.length; ++entry) {
              int rgb = palette[entry];
              if(rgb >> 8 == (rgb & '\uffff')) {
                 int shade = rgb & 255;
                 // Scales red and blue together in one packed multiply, and green on its own. With
                 // colour 0xFF00FF and shade 64 the result is 0x3F003F; with green 255 and shade
                 // 64 it is 0x3F00.
                 palette[entry] = redBlue * shade >> 8 & 16711935
                       | green * shade & '\uff00';
              }
           }
        }

        for(int entry = 0; entry < palette.length; ++entry) {
           palette[entry] = applyGamma(palette[entry], gamma);
        }

        int offset = 0;
        if(fileIndex > 0) {
           offset = this.frameOffsets[fileIndex - 1];
        }

        // Only frames with an offset of 0 are written. Each such frame fills the whole array, so
        // the last of them is what remains.
        if(offset == 0) {
        if(size == image.width) {
           for(int pixel = 0; pixel < area; ++pixel) {
              this.pixels[pixel] = palette[indices[pixel] & 255];
           }
        } else if(image.width == 64 && size == 128) {
           int pixel = 0;

           for(int y = 0; y < size; ++y) {
              for(int x = 0; x < size; ++x) {
                 // Enlarges a 64-wide image to 128 by repeating each source texel over a 2×2
                 // block: output (x, y) reads source (x/2, y/2).
                 this.pixels[pixel++] = palette[indices[(y >> 1 << 6) + (x >> 1)]
                       & 255];
              }
           }
        } else {
           if(image.width != 128 || size != 64) {
              throw new RuntimeException();
           }
           int pixel = 0;

           for(int y = 0; y < size; ++y) {
              for(int x = 0; x < size; ++x) {
                 // Shrinks a 128-wide image to 64 by taking every second texel of every second
                 // row. Any other pair of sizes throws.
                 this.pixels[pixel++] = palette[indices[(x << 1) + (y << 1 << 7)] & 255];
              }
           }
        }
      }
      }

      return true;
   }

   /**
    * Clearing pixels makes the next getScaledPixels call render again, and it stops scroll and
    * animateTexture until pixels are filled.
    */
   public void reset() {
      pixels = null;
   }

   @Override
   public int[] getPixels() {
      return pixels;
   }

   @Override
   public int getAnimationDirection() {
      // Animated textures report the current direction; generated ones report the value decoded
      // from their flag byte.
      return animated ? animationDirection : defaultDirection;
   }

   @Override
   public int getAnimationSpeed() {
      return animated ? animationSpeed : defaultSpeed;
   }

   @Override
   public boolean isLoaded() {
      return loaded;
   }

   /**
    * Bytes this texture currently adds to ModelLoader.textureBytes. uploadTexture adjusts the
    * total by the difference, and finalize hands this count back to ModelLoader.
    */
   private int uploadedBytes = 0;

   private float u;

   private float v;

   @Override
   public float getU() {
      return u;
   }

   @Override
   public void setU(float u)
   {
      this.u = u;
   }

   @Override
   public float getV() {
      return v;
   }

   @Override
   public void setV(float v)
   {
      this.v = v;
   }

   /**
    * -1 means no GL name has been created yet. uploadTexture and finalize both test for that
    * value.
    */
   public int textureId = -1;
}
