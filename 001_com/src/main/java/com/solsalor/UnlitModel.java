package com.solsalor;

/**
 * A decoded model, before lighting: vertices, triangles with their colours, textures,
 * transparencies and priorities, and the vertex and face labels that animations move. It is
 * edited in place (recolour, retexture, rotate, scale, translate, mirror, terrain contour) and
 * lit into a RenderModel by toModel. Placed in a scene as it is, it is lit with its own ambient
 * and contrast when drawn.
 *
 * <p>The model file, big-endian:
 * <pre>
 *   u16 vertex count, u16 face count, u8 flags, u8 priority (of every face without own priorities)
 *   vertices: x, y and z of each, as signed smart deltas from the previous vertex
 *   faces: the three vertex indices of each, u16
 *   colours: u16 HSL per face (6 bits hue, 3 bits saturation, 7 bits lightness)
 *   flags 1:  u8 render type per face (0 smooth shaded, 1 flat shaded)
 *   flags 2:  u8 priority per face
 *   flags 4:  u8 transparency per face (0 opaque, 255 invisible)
 *   flags 8:  u16 texture per face, plus one (0 untextured)
 *   flags 16: u8 label per vertex
 *   flags 32: u8 label per face
 * </pre>
 */
final class UnlitModel extends LitModel implements net.runelite.api.ModelData {

    static final int FLAG_RENDER_TYPES = 1;
    static final int FLAG_PRIORITIES = 2;
    static final int FLAG_TRANSPARENCIES = 4;
    static final int FLAG_TEXTURES = 8;
    static final int FLAG_VERTEX_LABELS = 16;
    static final int FLAG_FACE_LABELS = 32;

    int verticesCount;
    int[] verticesX;
    int[] verticesY;
    int[] verticesZ;
    int faceCount;
    int[] faceIndices1;
    int[] faceIndices2;
    int[] faceIndices3;
    short[] colors;
    short[] faceTextures;
    byte[] faceTransparencies;
    byte[] faceRenderTypes;
    byte[] faceRenderPriorities;
    byte priority;
    int[] vertexLabels;
    int[] faceLabels;
    /** The lighting this model is drawn with when it is placed unlit; set by the definitions. */
    short ambient;
    short contrast;
    int height;
    int radius;
    private RenderModel lit;

    /**
     * Reads the model of a group and file of an archive; null when the archive has no data for
     * it.
     */
    static UnlitModel load(Archive archive, int group, int file) {
        byte[] data = archive.getFile(group, file);
        return data == null ? null : new UnlitModel(data);
    }

    /**
     * The same read; the last two arguments name the layout the callers expect, and the data's
     * own flags tell the decoder what it holds.
     */
    static UnlitModel load(Archive archive, int group, int file, int expected, int version) {
        return load(archive, group, file);
    }

    UnlitModel(byte[] data) {
        Buffer buffer = new Buffer(data);
        verticesCount = buffer.readUnsignedShort();
        faceCount = buffer.readUnsignedShort();
        int flags = buffer.readUnsignedByte();
        priority = (byte) buffer.readUnsignedByte();
        verticesX = new int[verticesCount];
        verticesY = new int[verticesCount];
        verticesZ = new int[verticesCount];
        int x = 0;
        int y = 0;
        int z = 0;
        for (int i = 0; i < verticesCount; i++) {
            x += buffer.readShortSmart();
            y += buffer.readShortSmart();
            z += buffer.readShortSmart();
            verticesX[i] = x;
            verticesY[i] = y;
            verticesZ[i] = z;
        }
        faceIndices1 = new int[faceCount];
        faceIndices2 = new int[faceCount];
        faceIndices3 = new int[faceCount];
        for (int i = 0; i < faceCount; i++) {
            faceIndices1[i] = buffer.readUnsignedShort();
            faceIndices2[i] = buffer.readUnsignedShort();
            faceIndices3[i] = buffer.readUnsignedShort();
        }
        colors = new short[faceCount];
        for (int i = 0; i < faceCount; i++) {
            colors[i] = (short) buffer.readUnsignedShort();
        }
        if ((flags & FLAG_RENDER_TYPES) != 0) {
            faceRenderTypes = readBytes(buffer, faceCount);
        }
        if ((flags & FLAG_PRIORITIES) != 0) {
            faceRenderPriorities = readBytes(buffer, faceCount);
        }
        if ((flags & FLAG_TRANSPARENCIES) != 0) {
            faceTransparencies = readBytes(buffer, faceCount);
        }
        if ((flags & FLAG_TEXTURES) != 0) {
            faceTextures = new short[faceCount];
            for (int i = 0; i < faceCount; i++) {
                faceTextures[i] = (short) (buffer.readUnsignedShort() - 1);
            }
        }
        if ((flags & FLAG_VERTEX_LABELS) != 0) {
            vertexLabels = new int[verticesCount];
            for (int i = 0; i < verticesCount; i++) {
                vertexLabels[i] = buffer.readUnsignedByte();
            }
        }
        if ((flags & FLAG_FACE_LABELS) != 0) {
            faceLabels = new int[faceCount];
            for (int i = 0; i < faceCount; i++) {
                faceLabels[i] = buffer.readUnsignedByte();
            }
        }
    }

    private static byte[] readBytes(Buffer buffer, int count) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) buffer.readUnsignedByte();
        }
        return bytes;
    }

    /**
     * An empty model to build by addVertex and addFace, with room for the given counts. Every
     * face gets a render type and a transparency.
     */
    UnlitModel(int vertexCapacity, int faceCapacity, int texturedCapacity) {
        verticesX = new int[vertexCapacity];
        verticesY = new int[vertexCapacity];
        verticesZ = new int[vertexCapacity];
        faceIndices1 = new int[faceCapacity];
        faceIndices2 = new int[faceCapacity];
        faceIndices3 = new int[faceCapacity];
        colors = new short[faceCapacity];
        faceRenderTypes = new byte[faceCapacity];
        faceTransparencies = new byte[faceCapacity];
        if (texturedCapacity > 0) {
            faceTextures = new short[faceCapacity];
        }
    }

    /**
     * Adds a vertex and returns its index.
     */
    int addVertex(int x, int y, int z) {
        verticesX[verticesCount] = x;
        verticesY[verticesCount] = y;
        verticesZ[verticesCount] = z;
        return verticesCount++;
    }

    int addFace(int a, int b, int c, byte renderType, short color, byte transparency) {
        faceIndices1[faceCount] = a;
        faceIndices2[faceCount] = b;
        faceIndices3[faceCount] = c;
        faceRenderTypes[faceCount] = renderType;
        colors[faceCount] = color;
        faceTransparencies[faceCount] = transparency;
        if (faceTextures != null) {
            faceTextures[faceCount] = -1;
        }
        return faceCount++;
    }

    /**
     * Joins the first count parts into one model. Per-face arrays that only some parts have get
     * their defaults for the others: render type 0, the part's own priority, transparency 0, no
     * texture, label 0.
     */
    UnlitModel(UnlitModel[] parts, int count) {
        boolean types = false;
        boolean priorities = false;
        boolean alphas = false;
        boolean textures = false;
        boolean vLabels = false;
        boolean fLabels = false;
        priority = -1;
        for (int p = 0; p < count; p++) {
            UnlitModel part = parts[p];
            if (part == null) {
                continue;
            }
            verticesCount += part.verticesCount;
            faceCount += part.faceCount;
            types |= part.faceRenderTypes != null;
            alphas |= part.faceTransparencies != null;
            textures |= part.faceTextures != null;
            vLabels |= part.vertexLabels != null;
            fLabels |= part.faceLabels != null;
            if (part.faceRenderPriorities != null) {
                priorities = true;
            } else if (priority == -1) {
                priority = part.priority;
            } else if (priority != part.priority) {
                priorities = true;
            }
        }
        verticesX = new int[verticesCount];
        verticesY = new int[verticesCount];
        verticesZ = new int[verticesCount];
        faceIndices1 = new int[faceCount];
        faceIndices2 = new int[faceCount];
        faceIndices3 = new int[faceCount];
        colors = new short[faceCount];
        faceRenderTypes = types ? new byte[faceCount] : null;
        faceRenderPriorities = priorities ? new byte[faceCount] : null;
        faceTransparencies = alphas ? new byte[faceCount] : null;
        faceTextures = textures ? new short[faceCount] : null;
        vertexLabels = vLabels ? new int[verticesCount] : null;
        faceLabels = fLabels ? new int[faceCount] : null;
        int vertexBase = 0;
        int faceBase = 0;
        for (int p = 0; p < count; p++) {
            UnlitModel part = parts[p];
            if (part == null) {
                continue;
            }
            System.arraycopy(part.verticesX, 0, verticesX, vertexBase, part.verticesCount);
            System.arraycopy(part.verticesY, 0, verticesY, vertexBase, part.verticesCount);
            System.arraycopy(part.verticesZ, 0, verticesZ, vertexBase, part.verticesCount);
            if (vertexLabels != null && part.vertexLabels != null) {
                System.arraycopy(part.vertexLabels, 0, vertexLabels, vertexBase, part.verticesCount);
            }
            for (int f = 0; f < part.faceCount; f++) {
                int face = faceBase + f;
                faceIndices1[face] = part.faceIndices1[f] + vertexBase;
                faceIndices2[face] = part.faceIndices2[f] + vertexBase;
                faceIndices3[face] = part.faceIndices3[f] + vertexBase;
                colors[face] = part.colors[f];
                if (faceRenderTypes != null && part.faceRenderTypes != null) {
                    faceRenderTypes[face] = part.faceRenderTypes[f];
                }
                if (faceRenderPriorities != null) {
                    faceRenderPriorities[face] = part.faceRenderPriorities != null ? part.faceRenderPriorities[f] : part.priority;
                }
                if (faceTransparencies != null && part.faceTransparencies != null) {
                    faceTransparencies[face] = part.faceTransparencies[f];
                }
                if (faceTextures != null) {
                    faceTextures[face] = part.faceTextures != null ? part.faceTextures[f] : -1;
                }
                if (faceLabels != null && part.faceLabels != null) {
                    faceLabels[face] = part.faceLabels[f];
                }
            }
            vertexBase += part.verticesCount;
            faceBase += part.faceCount;
        }
        if (priority == -1) {
            priority = 0;
        }
    }

    /**
     * A copy of a model whose shared parts are the source's own arrays: set a flag only for the
     * part the caller will not change (vertices, colours, textures, transparencies).
     */
    UnlitModel(UnlitModel source, boolean shareVertices, boolean shareColors, boolean shareTextures, boolean shareTransparencies) {
        verticesCount = source.verticesCount;
        faceCount = source.faceCount;
        if (shareVertices) {
            verticesX = source.verticesX;
            verticesY = source.verticesY;
            verticesZ = source.verticesZ;
        } else {
            verticesX = copyOf(source.verticesX, verticesCount);
            verticesY = copyOf(source.verticesY, verticesCount);
            verticesZ = copyOf(source.verticesZ, verticesCount);
        }
        colors = shareColors ? source.colors : copyOf(source.colors);
        faceTextures = shareTextures ? source.faceTextures : copyOf(source.faceTextures);
        faceTransparencies = shareTransparencies ? source.faceTransparencies : copyOf(source.faceTransparencies);
        faceIndices1 = source.faceIndices1;
        faceIndices2 = source.faceIndices2;
        faceIndices3 = source.faceIndices3;
        faceRenderTypes = source.faceRenderTypes;
        faceRenderPriorities = source.faceRenderPriorities;
        priority = source.priority;
        vertexLabels = source.vertexLabels;
        faceLabels = source.faceLabels;
        ambient = source.ambient;
        contrast = source.contrast;
        height = source.height;
        radius = source.radius;
    }

    /**
     * A copy that shares nothing the edits of this class change.
     */
    UnlitModel copy() {
        UnlitModel copy = new UnlitModel(this, false, false, false, false);
        copy.faceIndices1 = copyOf(faceIndices1, faceCount);
        copy.faceIndices2 = copyOf(faceIndices2, faceCount);
        copy.faceIndices3 = copyOf(faceIndices3, faceCount);
        return copy;
    }

    private static int[] copyOf(int[] values, int length) {
        int[] copy = new int[values.length];
        System.arraycopy(values, 0, copy, 0, length);
        return copy;
    }

    private static short[] copyOf(short[] values) {
        return values == null ? null : values.clone();
    }

    private static byte[] copyOf(byte[] values) {
        return values == null ? null : values.clone();
    }

    void recolor(short from, short to) {
        for (int i = 0; i < faceCount; i++) {
            if (colors[i] == from) {
                colors[i] = to;
            }
        }
    }

    void retexture(short from, short to) {
        if (faceTextures == null) {
            return;
        }
        for (int i = 0; i < faceCount; i++) {
            if (faceTextures[i] == from) {
                faceTextures[i] = to;
            }
        }
    }

    /**
     * Paints every face in one colour when apply is set and a colour is given.
     */
    void overrideColor(Short color, boolean apply) {
        if (!apply || color == null) {
            return;
        }
        for (int i = 0; i < faceCount; i++) {
            colors[i] = color;
        }
    }

    /**
     * Mirrors the model in z; the faces turn their winding so that they still face out.
     */
    void mirror() {
        for (int i = 0; i < verticesCount; i++) {
            verticesZ[i] = -verticesZ[i];
        }
        for (int i = 0; i < faceCount; i++) {
            int swap = faceIndices1[i];
            faceIndices1[i] = faceIndices3[i];
            faceIndices3[i] = swap;
        }
    }

    /**
     * Turns the model about the y axis by angle, in 2048ths of a turn.
     */
    void rotateY(int angle) {
        rotateY(verticesX, verticesZ, verticesCount, angle);
    }

    static void rotateY(int[] xs, int[] zs, int count, int angle) {
        int sin = Renderer.sinTable[angle & 2047];
        int cos = Renderer.cosTable[angle & 2047];
        for (int i = 0; i < count; i++) {
            int x = xs[i];
            int z = zs[i];
            xs[i] = x * cos + z * sin >> 16;
            zs[i] = z * cos - x * sin >> 16;
        }
    }

    /** A quarter turn, as rotateY(512) but exact. */
    @Override
    void rotate90() {
        rotate90(verticesX, verticesZ, verticesCount);
    }

    static void rotate90(int[] xs, int[] zs, int count) {
        for (int i = 0; i < count; i++) {
            int x = xs[i];
            xs[i] = zs[i];
            zs[i] = -x;
        }
    }

    @Override
    void rotate180() {
        rotate180(verticesX, verticesZ, verticesCount);
    }

    static void rotate180(int[] xs, int[] zs, int count) {
        for (int i = 0; i < count; i++) {
            xs[i] = -xs[i];
            zs[i] = -zs[i];
        }
    }

    @Override
    void rotate270() {
        rotate270(verticesX, verticesZ, verticesCount);
    }

    static void rotate270(int[] xs, int[] zs, int count) {
        for (int i = 0; i < count; i++) {
            int z = zs[i];
            zs[i] = xs[i];
            xs[i] = -z;
        }
    }

    void move(int x, int y, int z) {
        move(verticesX, verticesY, verticesZ, verticesCount, x, y, z);
    }

    static void move(int[] xs, int[] ys, int[] zs, int count, int x, int y, int z) {
        for (int i = 0; i < count; i++) {
            xs[i] += x;
            ys[i] += y;
            zs[i] += z;
        }
    }

    /**
     * Scales each axis by its value over 128, so 128 leaves it as it is.
     */
    @Override
    UnlitModel scale(int x, int y, int z) {
        scale(verticesX, verticesY, verticesZ, verticesCount, x, y, z);
        return this;
    }

    static void scale(int[] xs, int[] ys, int[] zs, int count, int x, int y, int z) {
        for (int i = 0; i < count; i++) {
            xs[i] = xs[i] * x / 128;
            ys[i] = ys[i] * y / 128;
            zs[i] = zs[i] * z / 128;
        }
    }

    /**
     * Scales (128 is the unit) and then moves the model.
     */
    void scaleAndTranslate(int scaleX, int scaleY, int scaleZ, int moveX, int moveY, int moveZ) {
        scale(scaleX, scaleY, scaleZ);
        move(moveX, moveY, moveZ);
    }

    /**
     * LocDefinition's name for scaleAndTranslate: the kit models it marks out (legacy, dimmed,
     * highlighted) are scaled a little past 128 and lifted, so that they stand apart from the rest.
     */
    void tint(int scaleX, int scaleY, int scaleZ, int moveX, int moveY, int moveZ) {
        scaleAndTranslate(scaleX, scaleY, scaleZ, moveX, moveY, moveZ);
    }

    /**
     * Fits the model to the ground under it; see contour. With copy set, the result is a copy
     * and this model stays as it is.
     */
    UnlitModel adjustToTerrain(int[][] heights, int x, int y, int z, boolean copy, int contour) {
        UnlitModel target = copy ? new UnlitModel(this, false, true, true, true) : this;
        contour(heights, x, y, z, contour, target.verticesX, target.verticesY, target.verticesZ, verticesCount);
        return target;
    }

    /**
     * Moves every vertex by the ground height under it less the height y the model stands at.
     * Heights hold one value per tile corner, 128 units a tile, and are sampled between the
     * corners (AbstractModel.interpolateHeight; off the grid the ground is 0).
     * A positive contour limits the effect to the vertices less than contour above the
     * ground (y is down: a vertex is above the ground when its y is below 0); above that the
     * vertices keep their place.
     */
    static void contour(int[][] heights, int x, int y, int z, int contour, int[] xs, int[] ys, int[] zs, int count) {
        for (int i = 0; i < count; i++) {
            if (contour > 0 && -ys[i] >= contour) {
                continue;
            }
            ys[i] += AbstractModel.interpolateHeight(heights, x + xs[i], z + zs[i]) - y;
        }
    }

    /**
     * Works out the height (the top is the smallest y, y being down) and the radius in the
     * ground plane.
     */
    void load() {
        int top = 0;
        int maxRadius = 0;
        for (int i = 0; i < verticesCount; i++) {
            top = Math.max(top, -verticesY[i]);
            int r = verticesX[i] * verticesX[i] + verticesZ[i] * verticesZ[i];
            maxRadius = Math.max(maxRadius, r);
        }
        height = top;
        radius = (int) Math.ceil(Math.sqrt(maxRadius));
    }

    /**
     * Lights the model now with its own ambient and contrast, so that placing it unlit draws
     * this lighting; a later edit needs another finish.
     */
    void finish() {
        lit = toModel(ambient, contrast, -50, -10, -50);
    }

    /**
     * The lit, drawable model: each face or vertex gets the ambient light plus contrast times
     * how much it faces the light (lightX, lightY, lightZ).
     */
    RenderModel toModel(int ambient, int contrast, int lightX, int lightY, int lightZ) {
        return new RenderModel(this, ambient, contrast, lightX, lightY, lightZ);
    }

    @Override
    RenderModel lit() {
        if (lit == null) {
            finish();
        }
        return lit;
    }

    @Override
    public int getModelHeight() {
        return height;
    }

    @Override
    public void setModelHeight(int modelHeight) {
        height = modelHeight;
    }
}
