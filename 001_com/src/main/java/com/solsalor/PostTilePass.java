package com.solsalor;

/** The end of the GL terrain pass (MouseWheel.drawTiles). */
final class PostTilePass {

    private PostTilePass() {
    }

    /**
     * The terrain batches leave their texture and material bound; the models drawn after the floor
     * start from none. The camera tile and the tiles play no part.
     */
    static void draw(int cameraTileX, int cameraTileY, MapTile[][][] tiles) {
        ModelCacheNode.setSlot(0, 0);
        GlRenderer.bindTexture(-1);
    }
}
