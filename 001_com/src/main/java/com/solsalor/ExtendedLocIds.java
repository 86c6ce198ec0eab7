package com.solsalor;

/** The extended loc groups of the map archive by region slot (-1 none), fetched by SceneBuilder.loadTiles in the extended mode. */
final class ExtendedLocIds {

    static int[] locIds;

    private ExtendedLocIds() {
    }
}
