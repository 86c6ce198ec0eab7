/*
 * Turns an indexed-colour sprite into an OpenGL texture and draws it as a textured quad held in a
 * display list. The constructor and both setters run uploadTexture and then buildDisplayList,
 * because the list's texture coordinates need the padded texture size that the upload computes.
 * The draw methods bind the texture, set nearest filtering, translate to the screen position and
 * call the list. finalize hands the texture and list ids to ModelLoader, which also keeps the
 * running count of texture bytes.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

final class TextureSprite extends SpriteBase {

    /**
     * -1 means no GL texture has been made yet, and likewise for displayList; uploadTexture and
     * buildDisplayList create the ids only on their first call and reuse them after that.
     */
    private int textureId = -1;
    private int displayList = -1;

    private byte[] pixels;
    private int[] palette;

    /**
     * The last filter applied by setFilter. Its starting value of 0 matches no real mode, so the
     * first draw always sets the texture parameters.
     */
    private int filter = 0;

    /**
     * Size of the last upload. It lets the byte count in ModelLoader grow only by the change when
     * a texture is uploaded again.
     */
    private int uploadedBytes = 0;
    private int memoryTag;

    private int texHeight;

    private int texWidth;

    /** The sprite's id and type, as the constructor is given them. Plain fields. */
    int id;
    int type;

    TextureSprite(int id, int type, int offsetX, int offsetY,
            int width, int height, byte[] pixels, int[] palette) {
        this.id = id;
        this.type = type;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.palette = palette;

        // The upload must run first, since buildDisplayList reads texWidth and texHeight.
        uploadTexture(pixels, palette);
        buildDisplayList();

    }

    /**
     * Leaves both ids at -1, so nothing reaches GL until a setter has both pixels and a palette.
     */
    TextureSprite() {
    }

    @Override
    public byte[] getPixels() {
        return pixels;
    }

    @Override
    public void setPixels(byte[] pixels) {
        this.pixels = pixels;
        // Re-uploads into the same texture and rebuilds the same list, and only once both arrays
        // are non-null.
        if (getPixels() != null && getPalette() != null) {
            uploadTexture(getPixels(), getPalette());
            buildDisplayList();
        }
    }

    @Override
    public int[] getPalette() {
        return palette;
    }

    @Override
    public void setPalette(int[] palette) {
        this.palette = palette;
        if (getPixels() != null && getPalette() != null) {
            uploadTexture(getPixels(), getPalette());
            buildDisplayList();
        }
    }

    @Override
    public int getWidth() {
        // Returns the padded texture width, not the width field, so it can be larger than the
        // sprite. It stays 0 until an upload has run.
        return texWidth;
    }

    @Override
    public int getHeight() {
        return texHeight;
    }

    @Override
    public BufferedImage toBufferedImage() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        toBufferedImage(image);
        return image;
    }

    public void toBufferedImage(BufferedImage image) {
        int width = this.width;
        int height = this.height;
        if (image.getWidth() != width || image.getHeight() != height) {
            throw new IllegalArgumentException("Image bounds do not match Sprite");
        }
        byte[] pixels = getPixels();
        int[] palette = getPalette();
        // Indexes are mapped in raster order, so pixels needs width times height entries to fill
        // the image.
        int[] argb = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0) {
                continue; // transparent pixel
            }
            int index = pixels[i] & 0xff;
            // An index past the palette uses the last entry, so with 4 colours index 9 gives
            // palette[3]. Alpha is forced to opaque.
            argb[i] = 0xFF000000 | palette[Math.min(index, palette.length - 1)];
        }
        image.setRGB(0, 0, width, height, argb, 0, width);
    }

    private void uploadTexture(byte[] pixels, int[] palette) {

        // the texture may be larger than the sprite, the extra area stays transparent
        texWidth = Util.nextPowerOfTwo(width);
        texHeight = Util.nextPowerOfTwo(height);

        // Java zeroes new arrays, so padding and index-0 pixels stay fully transparent.
        byte[] rgba = new byte[texWidth * texHeight * 4];

        // convert pixels to RGBA
        int out = 0;
        int in = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = ((int) (pixels[in++])) & 0xff;
                if (index != 0) {
                    int argb;
                    if (index > palette.length - 1) {
                        argb = palette[palette.length - 1];
                    } else {
                        argb = palette[index];
                    }
                    rgba[out++] = (byte) (argb >> 16);
                    rgba[out++] = (byte) (argb >> 8);
                    rgba[out++] = (byte) (argb);
                    rgba[out++] = (byte) 255;
                } else {
                    out += 4; // transparent pixel, the buffer is already zeroed
                }
            }
            // skip the padding up to the texture width
            out += (texWidth - width) * 4;
        }

        // create texture
        ByteBuffer buffer = ByteBuffer.wrap(rgba);
        GL2 gl = GlRenderer.gl;

        // create GL texture on first call
        if (textureId == -1) {
            int[] ids = new int[1];
            gl.glGenTextures(1, ids, 0);
            textureId = ids[0];
            memoryTag = ModelLoader.generation;
        }
        // Binding comes before glTexImage2D so the data goes into this sprite's texture.
        GlRenderer.bindTexture(textureId);
        gl.glTexImage2D(GL2.GL_TEXTURE_2D, 0, GL2.GL_RGBA, texWidth, texHeight, 0, GL2.GL_RGBA, GL2.GL_UNSIGNED_BYTE, buffer);
        // The first 4096-byte upload adds 4096, and a same-size re-upload adds 0.
        ModelLoader.textureBytes += buffer.limit() - uploadedBytes;
        uploadedBytes = buffer.limit();
    }

    @Override
    void drawWithAlpha(int x, int y, int alpha) {
        GlRenderer.setupUiFrame();

        int drawX = x + offsetX;
        int drawY = y + offsetY;

        GL2 gl = GlRenderer.gl;
        GlRenderer.bindTexture(textureId);
        // Setting the filter after the bind puts the parameters on this texture. The cache only
        // stays correct because no other code changes this texture's filter.
        setFilter(1);

        // Alpha is divided by 256, so 128 gives 0.5 and 256 gives full opacity.
        gl.glColor4f(1.0f, 1.0f, 1.0f, (float) alpha / 256f);
        // Flips y so the quad, which runs down to -height, lands with its top-left at drawX,
        // drawY.
        gl.glTranslatef(drawX, GlRenderer.canvasHeight - drawY, 0);

        gl.glCallList(displayList);
        // Clears the translation so it does not build up across draws.
        gl.glLoadIdentity();
    }

    /**
     * Filter type defines how the image will show up on screen.
     * 2 - linear filtering
     * any other value - nearest filtering
     */
    private void setFilter(int filter) {
        if (this.filter != filter) {
            this.filter = filter;
            GL2 gl = GlRenderer.gl;
            if (filter == 2) {
                gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MIN_FILTER, GL2.GL_LINEAR);
                gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MAG_FILTER, GL2.GL_LINEAR);
            } else {
                gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MIN_FILTER, GL2.GL_NEAREST);
                gl.glTexParameteri(GL2.GL_TEXTURE_2D, GL2.GL_TEXTURE_MAG_FILTER, GL2.GL_NEAREST);
            }
        }
    }

    @Override
    void draw(int x, int y) {
        GlRenderer.setupFrame();

        int drawX = x + offsetX;
        int drawY = y + offsetY;

        GL2 gl = GlRenderer.gl;
        GlRenderer.bindTexture(textureId);
        setFilter(1);

        gl.glTranslatef(drawX, GlRenderer.canvasHeight - drawY, 0);

        gl.glCallList(displayList);
        gl.glLoadIdentity();
    }

    @Override
    protected void finalize() throws Throwable {
        // Clearing the fields after the hand-off means a second run passes nothing again.
        if (textureId != -1) {
            ModelLoader.addTexture(textureId,
                    uploadedBytes, memoryTag);
            textureId = -1;
            uploadedBytes = 0;
        }
        if (displayList != -1) {
            ModelLoader.addDisplayList(displayList, memoryTag);
            displayList = -1;
        }
        super.finalize();
    }

    /**
     * Compiles the display list that draws the sprite as a textured quad.
     */
    private void buildDisplayList() {

        // Fraction of the texture covered by the sprite
        float scaleX = (float)width / (float)texWidth;
        float scaleY = (float)height / (float)texHeight;

        GL2 gl = GlRenderer.gl;

        // Build the display lists for drawing
        if (displayList == -1) {
            displayList = gl.glGenLists(1);
            memoryTag = ModelLoader.generation;
        }

        gl.glNewList(displayList, GL2.GL_COMPILE);
        {
            // Quad as a triangle fan in counter-clockwise winding
            gl.glBegin(GL2.GL_TRIANGLE_FAN);
            {
                gl.glTexCoord2f(scaleX, 0f);
                gl.glVertex2f(width, 0);

                gl.glTexCoord2f(0f, 0f);
                gl.glVertex2f(0, 0);

                gl.glTexCoord2f(0f, scaleY);
                gl.glVertex2f(0, -height);

                gl.glTexCoord2f(scaleX, scaleY);
                gl.glVertex2f(width, -height);
            }
            gl.glEnd();
        }
        gl.glEndList();
    }

}
