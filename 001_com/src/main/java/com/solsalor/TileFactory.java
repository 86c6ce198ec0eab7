package com.solsalor;

/** Makes the tile states the scene load keeps. */
final class TileFactory {

    private TileFactory() {
    }

    /** The tile at (tileX, tileY) on plane 0; the byte is the call's unused check value. */
    static TileCoord createTileState(int tileX, byte check, int tileY) {
        return new TileCoord(0, tileX, tileY);
    }
}
