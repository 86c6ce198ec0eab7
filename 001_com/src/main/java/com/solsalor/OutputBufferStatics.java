package com.solsalor;

/**
 * A static member that stood in {@link OutputBuffer} but is no part of the audio output: the draw
 * of the mergeable models of a tile's neighbours. Nothing calls it, and the tile grid it reads
 * (SceneTiles rowLimit/columnLimit/tiles of ObjectRef tiles with an entity) exists nowhere, so
 * this file stays out of the build until it does.
 */
final class OutputBufferStatics {

    /**
     * Draws mergeable models of the neighbouring tiles at +z, +x, +z+x and +z-x, offset 128 units
     * per tile. Each bound test comes before its index step.
     */
    static final void renderNeighbours(AbstractRenderer renderer, int z, int srcZ, int srcX, SceneTiles tiles) {
        if (srcZ < tiles.rowLimit) {
            ObjectRef tile = tiles.tiles[z][srcZ + 1][srcX];
            if (tile != null && tile.entity != null && tile.entity.model.isMergeable())
                renderer.draw(tile.entity.model, 128, 0, 0, true);
        }
        if (srcX < tiles.columnLimit) {
            ObjectRef tile = tiles.tiles[z][srcZ][srcX + 1];
            if (tile != null && tile.entity != null && tile.entity.model.isMergeable())
                renderer.draw(tile.entity.model, 0, 0, 128, true);
        }
        if (srcZ < tiles.rowLimit && srcX < tiles.columnLimit) {
            ObjectRef tile = tiles.tiles[z][srcZ + 1][srcX + 1];
            if (tile != null && tile.entity != null && tile.entity.model.isMergeable())
                renderer.draw(tile.entity.model, 128, 0, 128, true);
        }
        if (srcZ < tiles.rowLimit && srcX > 0) {
            ObjectRef tile = tiles.tiles[z][srcZ + 1][srcX - 1];
            if (tile != null && tile.entity != null && tile.entity.model.isMergeable())
                renderer.draw(tile.entity.model, 128, 0, -128, true);
        }
    }
}
