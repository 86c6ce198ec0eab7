package com.solsalor;

/** The extended terrain groups of the map archive by region slot (-1 none), fetched by SceneBuilder.loadTiles in the extended mode. */
final class ExtendedMapIds {

    static int[] mapIds;

    private ExtendedMapIds() {
    }
}
