/*
 * Holds per-tile paint data behind the SceneTilePaint interface: four corner colors, a texture id,
 * an rbg value, a flat flag, and the buffer offsets and length that are written back through the
 * setters. The texture id can be adjusted twice, once at construction when
 * Settings.replaceDefaultTexture swaps texture 1, and again on each getTexture call in GPU mode
 * through TextureProviderImpl.idRemapPrimary. The static queues and the client reference are
 * shared by all instances; reset clears sceneCache and client.
 */
package com.solsalor;

import net.runelite.api.SceneTilePaint;

final class TilePaint implements SceneTilePaint {

    static NodeQueue sceneCache = new NodeQueue();
    // Changed-value nodes (ItemNode) with no deadline, queued when flagged (ItemNode.markForRemoval).
    static NodeQueue pending = new NodeQueue();
    static Client client;

    static int counter = 0;
    int nwColor;
    int neColor;
    int seColor;
    int texture;
    /**
     * Final, unlike the corner colors and texture, which the setters may change.
     */
    final int rbg;
    int swColor;

    int bufferOffset = 0;
    int uvBufferOffset = 0;
    int bufferLen = 0;

    boolean flat;
    boolean textured;

    static int tileCounter;
    static int bufferIndex = 0;
    static int bufferCount = 0;
    static NodeQueue tileBuffer;

    static {
        tileBuffer = new NodeQueue();
    }

    int[] vertexX;
    int[] vertexY;

    /**
     * Corner colors arrive as southwest, southeast, northeast, northwest, the reverse of the field
     * declaration order.
     */
    TilePaint(int swColor, int seColor, int neColor, int nwColor, int texture, int rbg, boolean flat) {
        this.swColor = swColor;
        this.seColor = seColor;
        this.neColor = neColor;
        this.nwColor = nwColor;
        this.rbg = rbg;
        this.flat = flat;


        // Only texture 1 is replaced; any other id, including -1, is kept as given.
        if (texture == 1 && Settings.replaceDefaultTexture) {
            this.texture = 91;
        } else {
            this.texture = texture;
        }

        // Tested on the parameter, so a replaced texture 1 still counts as textured, and only -1
        // means untextured.
        textured = texture != -1;
    }

    /**
     * After this, sceneCache stays null until a new queue is assigned to it.
     */
    public static void reset() {
        sceneCache = null;
        client = null;
    }

    @Override
    public boolean isFlat() {
        return flat;
    }

    @Override
    public int getRBG() {
        return rbg;
    }

    @Override
    public int getSwColor() {
        return swColor;
    }

    @Override
    public void setSwColor(int swColor) {
        this.swColor = swColor;
    }

    @Override
    public int getSeColor() {
        return seColor;
    }

    @Override
    public void setSeColor(int seColor) {
        this.seColor = seColor;
    }

    @Override
    public int getNwColor() {
        return nwColor;
    }

    @Override
    public void setNwColor(int nwColor) {
        this.nwColor = nwColor;
    }

    @Override
    public int getNeColor() {
        return neColor;
    }

    @Override
    public void setNeColor(int neColor) {
        this.neColor = neColor;
    }

    @Override
    public int getTexture() {
        // The remap applies only in GPU mode and only to ids in the map: if the map holds 5 to 12,
        // a stored 5 reads back as 12 while the field keeps 5.
        if (Client.isGpuMode && TextureProviderImpl.idRemapPrimary.containsKey(texture))
            return TextureProviderImpl.idRemapPrimary.get(texture);
        return texture;
    }

    @Override
    public void setTexture(int texture) {
        this.texture = texture;
        // Recomputes textured so it stays consistent with the new id.
        textured = texture != -1;

    }

    @Override
    public int getBufferOffset() {
        return bufferOffset;
    }

    @Override
    public void setBufferOffset(int bufferOffset) {
        this.bufferOffset = bufferOffset;
    }

    @Override
    public int getUvBufferOffset() {
        return uvBufferOffset;
    }

    @Override
    public void setUvBufferOffset(int uvBufferOffset) {
        this.uvBufferOffset = uvBufferOffset;
    }

    @Override
    public int getBufferLen() {
        return bufferLen;
    }

    @Override
    public void setBufferLen(int bufferLen) {
        this.bufferLen = bufferLen;
    }
}
