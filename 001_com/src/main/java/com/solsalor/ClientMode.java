package com.solsalor;

/**
 * A mode the client can run in (SceneTiles.clientMode). In MARKING mode an object added to the scene
 * spreads the marker of a tile it covers over its other tiles (SceneTiles.addEntity).
 */
enum ClientMode {
    MARKING
}
