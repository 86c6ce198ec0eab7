/*
 * Keeps a sprite's pixels in a Java int array and also as an OpenGL texture padded out to
 * power-of-two dimensions, along with two compiled display lists: one plain quad and one mirrored
 * left to right. Each constructor sets the geometry, uploads the pixels with uploadPixels, then
 * compiles the lists with updateDisplayLists, so the texture sizes are known before any quad is
 * built. The draw methods bind the texture through GlRenderer, choose a filter, and emit quads in
 * GL space, where y counts up from the bottom of a canvas GlRenderer.canvasHeight tall. They share
 * GlRenderer.gl, Client.hdMode and ModelLoader's counters, so they need a current GL context. The
 * CPU-side methods build BufferedImages and outlines from the same pixel array, and finalize hands
 * the GL ids back to ModelLoader.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import net.runelite.api.SpritePixels;

public class GlSprite extends AbstractSprite {

   /**
    * The canvas the image sits in, offsetX and offsetY inside it; getWidth and getHeight report it.
    */
   int currentWidth;
   int currentHeight;
   /**
    * GL texture name, or -1 before the first upload. uploadPixels generates a name only while this
    * is -1 and reuses it on later uploads.
    */
   int textureId = -1;
   /**
    * Byte size of the most recent upload. It lets ModelLoader.textureBytes grow or shrink by the
    * difference rather than by the full size again.
    */
   int uploadedBytes = 0;
   /**
    * Padded texture size from Util.nextPowerOfTwo. Texture coordinates use width / textureWidth so
    * that only the image area is sampled, not the zero padding.
    */
   int textureWidth;
   int textureHeight;
   /**
    * Display list ids, -1 until buildQuadList or buildFlippedQuadList first creates them. Later
    * builds recompile into the same id.
    */
   private int quadList = -1;
   private int flippedQuadList = -1;
   /**
    * Size the lists were last compiled for. draw and drawClippedMirrored compare it with width and
    * height to decide whether to rebuild.
    */
   private int lastWidth = 0;
   private int lastHeight = 0;
   /**
    * Filter last applied by this sprite. It starts at 0, which matches neither 1 nor 2, so the
    * first setFilterMode call always issues the GL calls.
    */
   private int filterMode = 0;
   /**
    * Set to ModelLoader.generation when the texture or quad list is first created, and passed to
    * ModelLoader in finalize with each released id.
    */
   private int textureSize;
   /**
    * Client.hdMode as of the last draw or drawClippedMirrored, used to detect a mode switch that
    * needs new lists.
    */
   private boolean hdMode;
   /**
    * Row-major, width * height entries, holding the array handed to the constructor itself. Every
    * upload and outline reads the first width * height entries.
    */
   private final int[] pixels;

   GlSprite(int currentWidth, int currentHeight, int offsetX, int offsetY,
           int width, int height, int[] pixels) {
      this.currentWidth = currentWidth;
      this.currentHeight = currentHeight;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.width = width;
      this.height = height;

      // The upload must come before updateDisplayLists, because the lists divide by textureWidth
      // and textureHeight, which the upload sets. Passing false stores every nonzero pixel with
      // alpha 0xFF.
      this.uploadPixels(pixels, false);
      updateDisplayLists();

      this.pixels = pixels;
   }

   public GlSprite(int[] rotatedAndScaledPixels, int width, int height) {
      this.currentWidth = width;
      this.width = width;
      this.currentHeight = height;
      this.height = height;
      this.offsetY = 0;
      this.offsetX = 0;

      // Uses the given width and height as both the canvas size and the image size, with no
      // offset.
      this.uploadPixels(rotatedAndScaledPixels, false);
      updateDisplayLists();

      this.pixels = rotatedAndScaledPixels;
   }

   GlSprite(int width, int height) {
      // A zero-filled array, so the uploaded texture is fully transparent until new pixels are
      // uploaded.
      this.pixels = new int[width * height];
      this.currentWidth = width;
      this.width = width;
      this.currentHeight = height;
      this.height = height;
      this.offsetY = 0;
      this.offsetX = 0;
      this.uploadPixels(this.pixels, false);
      updateDisplayLists();
   }

   GlSprite(int currentWidth, int currentHeight, int offsetX, int offsetY,
           int width, int height, int[] pixels, boolean flip) {
      this.currentWidth = currentWidth;
      this.currentHeight = currentHeight;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.width = width;
      this.height = height;

      // flip is passed as uploadPixels' transparent flag. It only decides whether alpha comes from
      // each pixel's top byte or is forced to 0xFF; nothing is mirrored here.
      this.uploadPixels(pixels, flip);
      updateDisplayLists();

      this.pixels = pixels;
   }

   GlSprite(int currentWidth, int currentHeight, int offsetX, int offsetY,
           int width, int height, int[] pixels, boolean flip,
           boolean opaque) {
      this.currentWidth = currentWidth;
      this.currentHeight = currentHeight;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.width = width;
      this.height = height;
      // When opaque is true, uploadPixels(int[]) copies each pixel's top byte as alpha and flip is
      // ignored. Otherwise flip chooses between that and a forced 0xFF alpha.
      if (opaque) {
         uploadPixels(pixels);
      } else {
         uploadPixels(pixels, flip);
      }
      updateDisplayLists();

      this.pixels = pixels;
   }

   public GlSprite(PixelSprite pixelSprite) {
      this.currentWidth = pixelSprite.currentWidth;
      this.currentHeight = pixelSprite.currentHeight;
      this.offsetX = pixelSprite.offsetX;
      this.offsetY = pixelSprite.offsetY;
      this.width = pixelSprite.width;
      this.height = pixelSprite.height;
      
      // Shares the PixelSprite's pixel array and copies its geometry, then uploads with alpha
      // forced to 0xFF.
      this.uploadPixels(pixelSprite.pixels, false);
      updateDisplayLists();

      this.pixels = pixelSprite.pixels;
   }

   @Override
   public void drawAt(int x, int y) {
      draw(x, y);
   }

   final void drawSized(int x, int y, int width, int height) {
      // Compiles the plain quad at the requested size, draws it, then recompiles at the sprite's
      // own size. buildQuadList leaves lastWidth and lastHeight alone, so draw does not undo the
      // temporary size unless Client.hdMode changed in between, which makes draw rebuild at the
      // sprite's own size first.
      buildQuadList(width, height);
      drawAt(x, y);
      updateDisplayLists();
   }

   @Override
   public int getWidth() {
      return currentWidth;
   }

   @Override
   public int getHeight() {
      return currentHeight;
   }

   @Override
   public int[] getPixels() {
      return pixels;
   }

   @Override
   public int getMaxWidth() {
      return width;
   }

   @Override
   public int getMaxHeight() {
      return height;
   }

   @Override
   public int getOffsetX() {
      return offsetX;
   }

   @Override
   public int getOffsetY() {
      return offsetY;
   }

   @Override
   public BufferedImage toBufferedImage() {
      // Makes an image of the image area only (width x height), not the canvas. Zero stays fully
      // transparent, and any other value gets its alpha byte set to 0xFF before setRGB reads the
      // rows, width entries apart.
      BufferedImage buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      for (int i = 0; i < pixels.length; i++) {
         if (pixels[i] != 0) {
            pixels[i] |= 0xFF000000;
         }
      }
      buffer.setRGB(0, 0, width, height, pixels, 0, width);
      return buffer;
   }

   @Override
   public void toBufferedImage(BufferedImage buffer) throws IllegalArgumentException {
      // Draws the image at the buffer's top-left corner without clearing it first. Whatever lies
      // outside the sprite stays, and parts beyond the buffer's bounds are clipped.
      Graphics2D graphics = buffer.createGraphics();
      graphics.drawImage(toBufferedImage(), 0, 0, null);
      graphics.dispose();
   }

   /**
    * Marks each zero pixel that touches a nonzero pixel to its left, above, to its right or below
    * with outlineColor. Nonzero pixels are copied unchanged. The checks read the input array, not
    * the result, so new outline pixels never spread the outline further. For example, in a 3x1 row
    * {0, X, 0}, both zeros become outlineColor. The bounds tests on x and y stop a neighbour from
    * wrapping into the next row.
    */
   final int[] computeOutline(int outlineColor, int[] pixels) {
      int[] outlinePixels = pixels.clone();
      int index = 0;
      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            int pixel = pixels[index];
            if (pixel == 0) {
               if (x > 0 && pixels[index - 1] != 0) {
                  pixel = outlineColor;
               } else if (y > 0 && pixels[index - width] != 0) {
                  pixel = outlineColor;
               } else if (x < width - 1 && pixels[index + 1] != 0) {
                  pixel = outlineColor;
               } else if (y < height - 1 && pixels[index + width] != 0) {
                  pixel = outlineColor;
               }
            }
            outlinePixels[index++] = pixel;
         }
      }
      return outlinePixels;
   }

   @Override
   public BufferedImage toBufferedOutline(Color color) {
      // Color.getRGB carries the colour's alpha in the top byte, so outline pixels come out opaque
      // for a Color built from a plain RGB int.
      int[] outlinePixels = computeOutline(color.getRGB(), pixels);
      BufferedImage buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      buffer.setRGB(0, 0, width, height, outlinePixels, 0, width);
      return buffer;
   }

   @Override
   public void toBufferedOutline(BufferedImage buffer, int rgbColor) {
      // Builds the outline as a separate image, then paints it over the buffer's existing contents
      // at the origin.
      BufferedImage buffer2 = toBufferedOutline(new Color(rgbColor));
      Graphics graphics = buffer.getGraphics();
      graphics.drawImage(buffer2, 0, 0, null);
      graphics.dispose();
   }

   @Override
   public SpritePixels getSprite() {
      return this;
   }

   @Override
   public SpritePixels getHardCopy() {
      return this;
   }

   /**
    * GL texture parameters apply to whichever texture is bound, so callers bind first. The cache
    * is per sprite: 2 selects linear filtering and any other value selects nearest. Repeating a
    * mode costs no GL calls.
    */
   private void setFilterMode(int newFilterMode) {
      if (filterMode != newFilterMode) {
         this.filterMode = newFilterMode;
         GL2 gl = GlRenderer.gl;
         if (newFilterMode == 2) {
            gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MIN_FILTER, GL2.GL_LINEAR);
            gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MAG_FILTER, GL2.GL_LINEAR);
         } else {
            gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MIN_FILTER, GL2.GL_NEAREST);
            gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MAG_FILTER, GL2.GL_NEAREST);
         }
      }
   }

   void blur() {
      // Hands this sprite's pixel array and size to ClipDrawing.setTarget. The GL texture is not
      // re-uploaded here.
      ClipDrawing.setTarget(this.pixels, this.width, this.height);
   }

   final void drawQuad(int x, int y, int alpha, int horizontalRepeat, int verticalRepeat) {
      // Draws the image as one quad, tiled horizontalRepeat by verticalRepeat times, and blended
      // with the given alpha. alpha / 256 means 256 is fully opaque and 128 gives 0.5.
      GlRenderer.setupUiFrame();
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);
      float u = width / (float) textureWidth;
      float v = height / (float) textureHeight;
      u *= horizontalRepeat;
      v *= verticalRepeat;
      int xLeft = x + offsetX;
      int xRight = xLeft + width * horizontalRepeat;
      // Screen y counts down from the top while GL y counts up, hence canvasHeight minus y. For
      // example, with canvasHeight 503, y 10 and offsetY 2, yTop is 491, and with height 20 and a
      // repeat of 1, yBottom is 471.
      int yTop = GlRenderer.canvasHeight - y - offsetY;
      int yBottom = yTop - height * verticalRepeat;

      float _a = alpha / 256.0F;

      // The fan visits top-right, top-left, bottom-left, bottom-right, so both triangles share the
      // top-right corner.
      gl.glBegin(GL2.GL_TRIANGLE_FAN);
      gl.glColor4f(1.0F, 1.0F, 1.0F, _a);

      gl.glTexCoord2f(u, 0.0F);
      gl.glVertex2f(xRight, yTop);

      gl.glTexCoord2f(0.0F, 0.0F);
      gl.glVertex2f(xLeft, yTop);

      gl.glTexCoord2f(0.0F, v);
      gl.glVertex2f(xLeft, yBottom);

      gl.glTexCoord2f(u, v);
      gl.glVertex2f(xRight, yBottom);

      gl.glEnd();
   }

   @Override
   final void drawRotatedMasked(int x, int y, int width, int height, int variation0, int variation1,
           int variation2a, int variation2b, int[] variation3, int[] variation4) {
      GlRenderer.setupFrame();
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);

      // halfW and halfH are minus half the area size, and their negations give the other edge. For
      // a 100 by 60 area they are -50 and -30.
      int halfW = -width / 2;
      int halfH = -height / 2;
      int negHalfW = -halfW;
      int negHalfH = -halfH;

      // sin and cos are scaled to 16.16 fixed point, then multiplied by variation2b and shifted
      // right by 8, so variation2b 256 leaves the scale at 1.0 and 512 doubles it.
      int sinA = (int) (Math.sin(variation2a / 326.11D) * 65536.0D);
      int cosA = (int) (Math.cos(variation2a / 326.11D) * 65536.0D);
      sinA = sinA * variation2b >> 8;
      cosA = cosA * variation2b >> 8;
      // Each corner is the centre (variation0, variation1) in 16.16 plus the rotated, scaled half
      // extents. At angle 0 and scale 256, cosA is 65536 and sinA is 0, so tx0 is (variation0 -
      // 50) << 16 for a 100-wide area. The shift overflows int for centres of 32768 or more.
      int tx0 = (variation0 << 16) + halfH * sinA + halfW * cosA;
      int ty0 = (variation1 << 16) + (halfH * cosA - halfW * sinA);
      int tx1 = (variation0 << 16) + halfH * sinA + negHalfW * cosA;
      int ty1 = (variation1 << 16) + (halfH * cosA - negHalfW * sinA);
      int tx2 = (variation0 << 16) + negHalfH * sinA + halfW * cosA;
      int ty2 = (variation1 << 16) + (negHalfH * cosA - halfW * sinA);
      int tx3 = (variation0 << 16) + negHalfH * sinA + negHalfW * cosA;
      int ty3 = (variation1 << 16) + (negHalfH * cosA - negHalfW * sinA);

      float texCoordHorizontalShift = 0.671875F;
      float texCoordVerticalShift = 0.609375F;
      gl.glBegin(GL2.GL_TRIANGLE_FAN);
      gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

      // Dividing the 16.16 texel positions by 65536 times the padded size turns them into
      // normalized texture coordinates.
      float maxTexCoordX = 65536.0F * textureWidth;
      float maxTexCoordY = 65536 * textureHeight;

      // Each vertex also gets coordinates for a second texture unit, with fixed ranges set by the
      // two shift values, alongside the rotated coordinates on the bound texture.
      gl.glMultiTexCoord2f(33985, texCoordHorizontalShift, 0.0F);
      gl.glTexCoord2f(tx1 / maxTexCoordX, ty1 / maxTexCoordY);
      gl.glVertex2f(x + width, GlRenderer.canvasHeight - y);

      gl.glMultiTexCoord2f(33985, 0.0F, 0.0F);
      gl.glTexCoord2f(tx0 / maxTexCoordX, ty0 / maxTexCoordY);
      gl.glVertex2f(x, GlRenderer.canvasHeight - y);

      gl.glMultiTexCoord2f(33985, 0.0F, texCoordVerticalShift);
      gl.glTexCoord2f(tx2 / maxTexCoordX, ty2 / maxTexCoordY);
      gl.glVertex2f(x, GlRenderer.canvasHeight - (y + height));

      gl.glMultiTexCoord2f(33985, texCoordHorizontalShift, texCoordVerticalShift);
      gl.glTexCoord2f(tx3 / maxTexCoordX, ty3 / maxTexCoordY);
      gl.glVertex2f(x + width, GlRenderer.canvasHeight - (y + height));

      gl.glEnd();
      // After drawing, these calls reset the texture environment and the active texture unit to
      // the same values drawOutlined restores when it finishes.
      gl.glTexEnvi(8960, 34161, 8448);
      gl.glTexEnvi(8960, 34176, 5890);
      gl.glActiveTexture(33984);
   }

   @Override
   void drawRotatedMaskedScaled(int x, int y, int w, int h, int rotX, int rotY,
           int angle, int scale, int tileX, int tileY, int[] pixels1, int[] pixels2) {
      GlRenderer.setupFrame();
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);
      // Clamp-to-border makes rotated corners that fall outside the image sample the border colour
      // instead of wrapping. The parameters belong to this texture object, so they stay set for
      // its later draws.
      int wrapMode = GL2.GL_CLAMP_TO_BORDER;
      gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_WRAP_S, wrapMode);
      gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_WRAP_T, wrapMode);
      gl.glEnable(GL2.GL_TEXTURE_2D);

      // Same fixed-point corner maths as drawRotatedMasked, centred on (rotX, rotY). At scale 256
      // the sampled region matches the w by h screen area pixel for pixel.
      int sinA = (int) (Math.sin(angle / 326.11D) * 65536.0D);
      int cosA = (int) (Math.cos(angle / 326.11D) * 65536.0D);

      sinA = sinA * scale >> 8;
      cosA = cosA * scale >> 8;

      int halfW = -w / 2;
      int halfH = -h / 2;
      int negHalfW = -halfW;
      int negHalfH = -halfH;

      int tx0 = (rotX << 16) + halfH * sinA + halfW * cosA;
      int ty0 = (rotY << 16) + (halfH * cosA - halfW * sinA);

      int tx1 = (rotX << 16) + halfH * sinA + negHalfW * cosA;
      int ty1 = (rotY << 16) + (halfH * cosA - negHalfW * sinA);

      int tx2 = (rotX << 16) + negHalfH * sinA + halfW * cosA;
      int ty2 = (rotY << 16) + (negHalfH * cosA - halfW * sinA);

      int tx3 = (rotX << 16) + negHalfH * sinA + negHalfW * cosA;
      int ty3 = (rotY << 16) + (negHalfH * cosA - negHalfW * sinA);

      float u = 65536.0F * textureWidth;
      float v = 65536 * textureHeight;

      gl.glBegin(GL2.GL_TRIANGLE_FAN);
      gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

      gl.glTexCoord2f(tx1 / u, ty1 / v);
      gl.glVertex2f(x + w, GlRenderer.canvasHeight - y);

      gl.glTexCoord2f(tx0 / u, ty0 / v);
      gl.glVertex2f(x, GlRenderer.canvasHeight - y);

      gl.glTexCoord2f(tx2 / u, ty2 / v);
      gl.glVertex2f(x, GlRenderer.canvasHeight - (y + h));

      gl.glTexCoord2f(tx3 / u, ty3 / v);
      gl.glVertex2f(x + w, GlRenderer.canvasHeight - (y + h));

      gl.glEnd();
   }

   final void drawOutlined(int x, int y, int width, int height, int rotX, int rotY,
           int angle, int scale, GlSprite overlay) {
      // A null overlay draws nothing. The overlay is bound first only so its own setFilterMode
      // call reaches its texture. This texture is then bound on the active unit, and the overlay
      // goes on the second unit.
      if (overlay != null) {
         GlRenderer.setupFrame();
         GlRenderer.bindTexture(overlay.textureId);
         overlay.setFilterMode(1);
         GL2 gl = GlRenderer.gl;
         GlRenderer.bindTexture(textureId);
         setFilterMode(1);
         gl.glActiveTexture(33985);
         gl.glEnable(GL2.GL_TEXTURE_2D);
         gl.glBindTexture(GL2.GL_TEXTURE_2D, overlay.textureId);
         gl.glTexEnvi(8960, 34161, 7681);
         gl.glTexEnvi(8960, 34176, 34168);

         int halfW = -width / 2;
         int halfH = -height / 2;
         int negHalfW = -halfW;
         int negHalfH = -halfH;

         int sinA = (int) (Math.sin(angle / 326.11D) * 65536.0D);
         int cosA = (int) (Math.cos(angle / 326.11D) * 65536.0D);
         sinA = sinA * scale >> 8;
         cosA = cosA * scale >> 8;
         int tx0 = (rotX << 16) + halfH * sinA + halfW * cosA;
         int ty0 = (rotY << 16) + (halfH * cosA - halfW * sinA);
         int tx1 = (rotX << 16) + halfH * sinA + negHalfW * cosA;
         int ty1 = (rotY << 16) + (halfH * cosA - negHalfW * sinA);
         int tx2 = (rotX << 16) + negHalfH * sinA + halfW * cosA;
         int ty2 = (rotY << 16) + (negHalfH * cosA - halfW * sinA);
         int tx3 = (rotX << 16) + negHalfH * sinA + negHalfW * cosA;
         int ty3 = (rotY << 16) + (negHalfH * cosA - negHalfW * sinA);

         // The overlay's coordinates span only its image area inside its padded texture. For
         // example, a 36-wide overlay in a 64-wide texture ends at 0.5625.
         float texCoordHorizontalEnd = (float) overlay.width / overlay.textureWidth;
         float texCoordVertialEnd = (float) overlay.height / overlay.textureHeight;

         gl.glBegin(GL2.GL_TRIANGLE_FAN);
         // The vertex colour is opaque black, combined with the textures through the
         // texture-environment settings made above.
         gl.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);

         float maxTexCoordX = 65536.0F * textureWidth;
         float maxTexCoordY = 65536 * textureHeight;

         gl.glMultiTexCoord2f(GL2.GL_TEXTURE1, texCoordHorizontalEnd, 0.0F);
         gl.glTexCoord2f(tx1 / maxTexCoordX, ty1 / maxTexCoordY);
         gl.glVertex2f(x + width, GlRenderer.canvasHeight - y);

         gl.glMultiTexCoord2f(GL2.GL_TEXTURE1, 0.0F, 0.0F);
         gl.glTexCoord2f(tx0 / maxTexCoordX, ty0 / maxTexCoordY);
         gl.glVertex2f(x, GlRenderer.canvasHeight - y);

         gl.glMultiTexCoord2f(GL2.GL_TEXTURE1, 0.0F, texCoordVertialEnd);
         gl.glTexCoord2f(tx2 / maxTexCoordX, ty2 / maxTexCoordY);
         gl.glVertex2f(x, GlRenderer.canvasHeight - (y + height));

         gl.glMultiTexCoord2f(GL2.GL_TEXTURE1, texCoordHorizontalEnd, texCoordVertialEnd);
         gl.glTexCoord2f(tx3 / maxTexCoordX, ty3 / maxTexCoordY);
         gl.glVertex2f(x + width, GlRenderer.canvasHeight - (y + height));

         gl.glEnd();
         gl.glTexEnvi(8960, 34161, 8448);
         gl.glTexEnvi(8960, 34176, 5890);
         gl.glDisable(GL2.GL_TEXTURE_2D);
         gl.glActiveTexture(33984);
      }
   }

   @Override
   final void drawClippedMirrored(int x, int y) {
      // A change in Client.hdMode or in the image size since the last build triggers recompiling
      // both lists before drawing, so the quad's geometry matches the current mode and size.
      if (hdMode != Client.hdMode) {
         hdMode = Client.hdMode;
         updateDisplayLists();
      } else if (width != lastWidth || height != lastHeight) {
         updateDisplayLists();
      }
      GlRenderer.setupFrame();
      int translateX = x + offsetX;
      int translateY = y + offsetY;
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);
      // The lists draw from (0, 0) down to negative y, so translating to the top-left of the image
      // in GL space places them. glLoadIdentity afterwards resets the modelview matrix to
      // identity, not to whatever it held before.
      gl.glTranslatef(translateX, GlRenderer.canvasHeight - translateY, 0.0F);
      // The mirrored list swaps u between left and right, so the image appears flipped left to
      // right within the same rectangle.
      gl.glCallList(flippedQuadList);
      gl.glLoadIdentity();
   }

   @Override
   final void draw(int x, int y) {
      if (hdMode != Client.hdMode) {
         hdMode = Client.hdMode;
         updateDisplayLists();
      } else if (width != lastWidth || height != lastHeight) {
         updateDisplayLists();
      }
      GlRenderer.setupFrame();
      int translateX = x + offsetX;
      int translateY = y + offsetY;
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);
      gl.glTranslatef(translateX, GlRenderer.canvasHeight - translateY, 0.0F);
      // Draws the quad for the current mode and size. drawSized relies on this call using a quad
      // it has just rebuilt.
      gl.glCallList(quadList);
      gl.glLoadIdentity();
   }

   @Override
   void drawRotatedCentered(int x, int y, int w, int h, int translateX, int translateY,
           double angle, int angleMask) {
      GlRenderer.setupFrame();
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);
      // Push and pop leave the caller's modelview matrix as it was. The quad is centred on the
      // middle of the w by h box, so rotation turns about that centre.
      gl.glPushMatrix();
      gl.glTranslatef(x + w / 2f, GlRenderer.canvasHeight - (y + h / 2f), 0f);
      // The angle is taken in radians, converted to degrees, and negated because GL's y axis
      // points up.
      gl.glRotatef((float) -(angle * 180D / Math.PI), 0F, 0F, 1F);
      // A nonzero angleMask scales the quad by 256 / angleMask, for example 0.5 for 512. Zero
      // keeps a scale of 1.
      float angleMultiplier = angleMask != 0 ? 256f / angleMask : 1f;
      gl.glScalef(angleMultiplier, angleMultiplier, 1f);
      float xLeft = w / 2f;
      float yTop = h / 2f;
      float u = width / (float) textureWidth;
      float v = height / (float) textureHeight;
      gl.glBegin(GL2.GL_TRIANGLE_FAN);
      gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      gl.glTexCoord2f(u, 0.0F);
      gl.glVertex2f(xLeft, yTop);
      gl.glTexCoord2f(0.0F, 0.0F);
      gl.glVertex2f(-xLeft, yTop);
      gl.glTexCoord2f(0.0F, v);
      gl.glVertex2f(-xLeft, -yTop);
      gl.glTexCoord2f(u, v);
      gl.glVertex2f(xLeft, -yTop);
      gl.glEnd();
      gl.glPopMatrix();
   }

   final void drawTransformed(int x, int y, int width, int height, int angle, int scale) {
      GlRenderer.setupFrame();
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(2);
      // Positions here are in sixteenths of a pixel: offsets are shifted left by 4, and all
      // positions are divided by 16. The width and height arguments act as the pivot, so width
      // 1600 puts it 100 pixels from the left. Scale 4096 is 1.0 and 2048 halves the quad. Unlike
      // drawRotated, the angle is negated and linear filtering is used.
      int minX = x - (offsetX << 4);
      int minY = y - (offsetY << 4);
      gl.glTranslatef(width / 16f, GlRenderer.canvasHeight - (height / 16f), 0f);
      gl.glRotatef(-angle * 0.005493164F, 0F, 0F, 1F);
      // The scale step is skipped at 4096, which is exactly 1.0.
      if (scale != 4096) {
         float scaleFac = scale / 4096F;
         gl.glScalef(scaleFac, scaleFac, 0F);
      }
      gl.glTranslatef(-minX / 16f, minY / 16f, 0f);
      gl.glCallList(quadList);
      gl.glLoadIdentity();
   }

   @Override
   final void drawScaled(int x, int y, int clipWidth, int clipHeight) {
      // Zero or negative target sizes draw nothing, and this test also keeps the fixed-point
      // divisions below from dividing by zero.
      if (clipWidth > 0 && clipHeight > 0) {
         GlRenderer.setupFrame();
         int bufferWidth = width;
         int bufferHeight = height;
         int stepX = 0;
         int stepY = 0;
         int originalBufferWidth = currentWidth;
         int originalBufferHeight = currentHeight;
         // Scale factors are 16.16 fixed point: source pixels per screen pixel, times 65536. For
         // example, currentWidth 100 and clipWidth 50 give 131072, which is 2.0. Any currentWidth of
         // 32768 or more overflows the shift.
         int scaleWidth = (originalBufferWidth << 16) / clipWidth;
         int scaleHeight = (originalBufferHeight << 16) / clipHeight;
         // extraX is the offset in screen pixels, rounded up, and stepX is how far into the source
         // that rounding overshoots. With scaleWidth 131072 and offsetX 3, extraX is 327679 /
         // 131072, which is 2, and stepX is 65536, half a source pixel.
         if (offsetX > 0) {
            int extraX = ((offsetX << 16) + scaleWidth - 1) / scaleWidth;
            x += extraX;
            stepX += extraX * scaleWidth - (offsetX << 16);
         }
         if (offsetY > 0) {
            int extraY = ((offsetY << 16) + scaleHeight - 1) / scaleHeight;
            y += extraY;
            stepY += extraY * scaleHeight - (offsetY << 16);
         }
         // When the image is narrower than its canvas, the drawn width shrinks to cover just the
         // image. Continuing the example with width 90, clipWidth becomes (5898240 - 65536 +
         // 131071) / 131072, which is 45.
         if (width < originalBufferWidth) {
            clipWidth = ((bufferWidth << 16) - stepX + scaleWidth - 1) / scaleWidth;
         }
         if (height < originalBufferHeight) {
            clipHeight = ((bufferHeight << 16) - stepY + scaleHeight - 1) / scaleHeight;
         }
         GL2 gl = GlRenderer.gl;
         GlRenderer.bindTexture(textureId);
         // Linear filtering smooths the resampling. drawScaledRegion uses the same geometry with
         // nearest filtering, an alpha value and the UI frame.
         setFilterMode(2);
         float xLeft = x;
         float xRight = xLeft + clipWidth;
         float yTop = GlRenderer.canvasHeight - y;
         float yBottom = yTop - clipHeight;
         float u = width / (float) textureWidth;
         float v = height / (float) textureHeight;
         gl.glBegin(GL2.GL_TRIANGLE_FAN);
         gl.glTexCoord2f(u, 0.0F);
         gl.glVertex2f(xRight, yTop);
         gl.glTexCoord2f(0.0F, 0.0F);
         gl.glVertex2f(xLeft, yTop);
         gl.glTexCoord2f(0.0F, v);
         gl.glVertex2f(xLeft, yBottom);
         gl.glTexCoord2f(u, v);
         gl.glVertex2f(xRight, yBottom);
         gl.glEnd();
      }
   }

   @Override
   protected final void finalize() throws Throwable {
      // Each GL id still held is passed to ModelLoader with textureSize and then set to -1, so a
      // second call releases nothing twice.
      if (textureId != -1) {
         ModelLoader.addTexture(textureId, uploadedBytes, textureSize);
         textureId = -1;
         uploadedBytes = 0;
      }

      if (quadList != -1) {
         ModelLoader.addDisplayList(quadList, textureSize);
         quadList = -1;
      }

      if (flippedQuadList != -1) {
         ModelLoader.addDisplayList(flippedQuadList, textureSize);
         flippedQuadList = -1;
      }

      super.finalize();
   }

   @Override
   final void drawRotated(int x, int y, int width, int height, int angle, int scale) {
      GlRenderer.setupFrame();
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);
      int minX = x - (offsetX << 4);
      int minY = y - (offsetY << 4);
      gl.glTranslatef(width / 16f, GlRenderer.canvasHeight - (height / 16f), 0f);
      // The angle is used without negation, and nearest filtering is used. Otherwise this matches
      // drawTransformed, including the 1/16-pixel coordinates and 4096 meaning a scale of 1.0.
      gl.glRotatef(angle * 0.005493164F, 0F, 0F, 1F);
      if (scale != 4096) {
         float scaleFac = scale / 4096F;
         gl.glScalef(scaleFac, scaleFac, 0F);
      }
      gl.glTranslatef(-minX / 16f, minY / 16f, 0f);
      gl.glCallList(quadList);
      gl.glLoadIdentity();
   }

   @Override
   final void drawScaledRegion(int x, int y, int clipWidth, int clipHeight, int alpha) {
      if (clipWidth > 0 && clipHeight > 0) {
         GlRenderer.setupUiFrame();
         int bufferWidth = width;
         int bufferHeight = height;
         int stepX = 0;
         int stepY = 0;
         int originalBufferWidth = currentWidth;
         int originalBufferHeight = currentHeight;
         // Same fixed-point clipping as drawScaled. See the comments there for the worked example.
         int scaleWidth = (originalBufferWidth << 16) / clipWidth;
         int scaleHeight = (originalBufferHeight << 16) / clipHeight;
         if (offsetX > 0) {
            int extraX = ((offsetX << 16) + scaleWidth - 1) / scaleWidth;
            x += extraX;
            stepX += extraX * scaleWidth - (offsetX << 16);
         }
         if (offsetY > 0) {
            int extraY = ((offsetY << 16) + scaleHeight - 1) / scaleHeight;
            y += extraY;
            stepY += extraY * scaleHeight - (offsetY << 16);
         }
         if (width < originalBufferWidth) {
            clipWidth = ((bufferWidth << 16) - stepX + scaleWidth - 1) / scaleWidth;
         }
         if (height < originalBufferHeight) {
            clipHeight = ((bufferHeight << 16) - stepY + scaleHeight - 1) / scaleHeight;
         }
         GL2 gl = GlRenderer.gl;
         GlRenderer.bindTexture(textureId);
         setFilterMode(1);
         float xLeft = x;
         float xRight = xLeft + clipWidth;
         float yTop = GlRenderer.canvasHeight - y;
         float yBottom = yTop - clipHeight;
         float u = width / (float) textureWidth;
         float v = height / (float) textureHeight;
         // As in drawQuad, alpha 256 is fully opaque.
         float _a = alpha / 256.0F;

         gl.glBegin(GL2.GL_TRIANGLE_FAN);
         gl.glColor4f(1.0F, 1.0F, 1.0F, _a);

         gl.glTexCoord2f(u, 0.0F);
         gl.glVertex2f(xRight, yTop);

         gl.glTexCoord2f(0.0F, 0.0F);
         gl.glVertex2f(xLeft, yTop);

         gl.glTexCoord2f(0.0F, v);
         gl.glVertex2f(xLeft, yBottom);

         gl.glTexCoord2f(u, v);
         gl.glVertex2f(xRight, yBottom);

         gl.glEnd();
      }
   }

   final void drawTiledRect(int x, int y, int horizontalRepeat, int verticalRepeat) {
      // Tiles like drawQuad but sets no vertex colour, so whatever GL colour is current applies,
      // and it uses setupFrame rather than setupUiFrame.
      GlRenderer.setupFrame();
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);

      float u = width / (float) textureWidth;
      float v = height / (float) textureHeight;
      u *= horizontalRepeat;
      v *= verticalRepeat;
      int xLeft = x + offsetX;
      int xRight = xLeft + width * horizontalRepeat;
      int yTop = GlRenderer.canvasHeight - y - offsetY;
      int yBottom = yTop - height * verticalRepeat;

      gl.glBegin(GL2.GL_TRIANGLE_FAN);

      gl.glTexCoord2f(u, 0.0F);
      gl.glVertex2f(xRight, yTop);

      gl.glTexCoord2f(0.0F, 0.0F);
      gl.glVertex2f(xLeft, yTop);

      gl.glTexCoord2f(0.0F, v);
      gl.glVertex2f(xLeft, yBottom);

      gl.glTexCoord2f(u, v);
      gl.glVertex2f(xRight, yBottom);

      gl.glEnd();
   }

   /**
    * Copies alpha from each pixel's top byte. uploadPixels(pixels, true) gives the same bytes.
    * Unlike that overload, this one never sets textureSize.
    */
   final void uploadPixels(int[] pixels) {
      textureWidth = Util.nextPowerOfTwo(width);
      textureHeight = Util.nextPowerOfTwo(height);

      // RGBA bytes for the whole padded texture. Bytes never written stay zero, so the padding and
      // every zero pixel become transparent black.
      byte[] bytes = new byte[textureWidth * textureHeight * 4];
      int index = 0;
      int start = 0;
      // Bytes to skip at the end of each row to reach the next padded row. If nextPowerOfTwo gives
      // 64 for a width of 36, that is (64 - 36) * 4 = 112.
      int alpha = (textureWidth - width) * 4;

      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            int pixel = pixels[start++];
            if (pixel != 0) {
               bytes[index++] = ((byte) (pixel >> 16));
               bytes[index++] = ((byte) (pixel >> 8));
               bytes[index++] = ((byte) pixel);
               bytes[index++] = ((byte) (pixel >> 24));
            } else {
               index += 4;
            }

         }

         index += alpha;
      }

      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      GL2 gl = GlRenderer.gl;
      if (textureId == -1) {
         int[] textureIds = new int[1];

         gl.glGenTextures(1, textureIds, 0);
         textureId = textureIds[0];
      }

      GlRenderer.bindTexture(textureId);
      gl.glTexImage2D(GL2.GL_TEXTURE_2D, 0, GL2.GL_RGBA, textureWidth, textureHeight, 0, GL2.GL_RGBA, GL2.GL_UNSIGNED_BYTE, buffer);
      // Adds only the change in size. A first 64 by 32 upload adds 8192, and re-uploading at the
      // same size adds 0.
      ModelLoader.textureBytes += buffer.limit() - uploadedBytes;
      uploadedBytes = buffer.limit();
   }

   /**
    * Byte order is R, G, B, A from an ARGB int. With transparent false, every nonzero pixel gets
    * alpha 0xFF (the -1 byte), and zero pixels keep alpha 0.
    */
   void uploadPixels(int[] pixels, boolean transparent) {
      textureWidth = Util.nextPowerOfTwo(width);
      textureHeight = Util.nextPowerOfTwo(height);

      byte[] bytes = new byte[textureWidth * textureHeight * 4];
      int index = 0;
      int start = 0;
      int alpha = (textureWidth - width) * 4;

      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            int pixel = pixels[start++];
            if (pixel != 0) {
               bytes[index++] = ((byte) (pixel >> 16));
               bytes[index++] = ((byte) (pixel >> 8));
               bytes[index++] = ((byte) pixel);
               bytes[index++] = transparent ? ((byte) (pixel >>> 24)) : -1;
            } else {
               index += 4;
            }

         }

         index += alpha;
      }

      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      GL2 gl = GlRenderer.gl;
      if (textureId == -1) {
         int[] textureIds = new int[1];

         gl.glGenTextures(1, textureIds, 0);
         textureId = textureIds[0];
         // Records ModelLoader.generation only when a new texture name is created. Re-uploads keep
         // the first value.
         textureSize = ModelLoader.generation;
      }

      GlRenderer.bindTexture(textureId);
      gl.glTexImage2D(GL2.GL_TEXTURE_2D, 0, GL2.GL_RGBA, textureWidth, textureHeight, 0, GL2.GL_RGBA, GL2.GL_UNSIGNED_BYTE, buffer);
      ModelLoader.textureBytes += buffer.limit() - uploadedBytes;
      uploadedBytes = buffer.limit();
   }

   @Override
   final void drawTinted(int x, int y, int alpha) {
      // Draws the plain quad with vertex alpha alpha / 256 in the UI frame. It leaves that colour
      // set after drawing.
      GlRenderer.setupUiFrame();
      int translateX = x + offsetX;
      int translateY = y + offsetY;
      GL2 gl = GlRenderer.gl;
      GlRenderer.bindTexture(textureId);
      setFilterMode(1);
      gl.glColor4f(1.0F, 1.0F, 1.0F, alpha / 256.0F);
      gl.glTranslatef(translateX, GlRenderer.canvasHeight - translateY, 0.0F);
      gl.glCallList(quadList);
      gl.glLoadIdentity();
   }

   private void updateDisplayLists() {
      // Records the size first, so draw's size check matches these lists until width or height
      // changes.
      lastHeight = height;
      lastWidth = width;
      buildQuadList(width, height);
      buildFlippedQuadList();
   }

   private void buildQuadList(float xRight, float yTop) {
      // In HD mode the quad is slightly enlarged; 36x32 sprites also get a shortened texture range
      final float offset = Client.hdMode && xRight == 36F && yTop == 32F ? -0.3F : 0F;
      final float hiResOffset = Client.hdMode ? 0.3F : 0F;
      // u and v are taken before the HD enlargement, so the extra 0.3 pixels stretch the geometry
      // without sampling the padding. In non-HD mode, a 36x32 sprite in a 64x32 texture gets u
      // 0.5625 and v 1.0.
      float u = xRight / textureWidth;
      float v = (yTop + offset) / textureHeight;
      xRight += hiResOffset;
      yTop += hiResOffset;

      GL2 gl = GlRenderer.gl;
      if (quadList == -1) {
         quadList = gl.glGenLists(1);
         textureSize = ModelLoader.generation;
      }
      // GL_COMPILE replaces the list's previous contents, so rebuilding into the same id needs no
      // delete.
      gl.glNewList(quadList, GL2.GL_COMPILE);
      gl.glBegin(GL2.GL_TRIANGLE_FAN);
      gl.glTexCoord2f(u, 0.0F);
      gl.glVertex2f(xRight, 0);
      gl.glTexCoord2f(0.0F, 0.0F);
      gl.glVertex2f(0, 0);
      gl.glTexCoord2f(0.0F, v);
      gl.glVertex2f(0, -yTop);
      gl.glTexCoord2f(u, v);
      gl.glVertex2f(xRight, -yTop);
      gl.glEnd();
      gl.glEndList();
   }

   private void buildFlippedQuadList() {
      // In HD mode the quad is slightly enlarged; 36x32 sprites also get a shortened texture range
      final float offset = Client.hdMode && width == 36 && height == 32 ? -0.3F : 0F;
      final float hiResOffset = Client.hdMode ? 0.3F : 0F;
      // Same geometry as the plain list, but u runs from the image's right edge to 0 across the
      // quad, which mirrors it left to right. It always uses the sprite's own width and height.
      float u = width / (float) textureWidth;
      float v = (height + offset) / textureHeight;
      float xLeft = width + hiResOffset;
      float yBottom = height + hiResOffset;

      GL2 gl = GlRenderer.gl;
      if (flippedQuadList == -1) {
         flippedQuadList = gl.glGenLists(1);
      }
      gl.glNewList(flippedQuadList, GL2.GL_COMPILE);
      gl.glBegin(GL2.GL_TRIANGLE_FAN);
      gl.glTexCoord2f(0.0F, 0.0F);
      gl.glVertex2f(xLeft, 0);
      gl.glTexCoord2f(u, 0.0F);
      gl.glVertex2f(0, 0);
      gl.glTexCoord2f(u, v);
      gl.glVertex2f(0, -yBottom);
      gl.glTexCoord2f(0.0F, v);
      gl.glVertex2f(xLeft, -yBottom);
      gl.glEnd();
      gl.glEndList();
   }

}
