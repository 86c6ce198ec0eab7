package com.solsalor;

/** The scene being drawn this frame (MouseWheel.setScene): its tiles by plane, x and y. */
final class SceneGraph {
    static MapTile[][][] tiles;

    private SceneGraph() {
    }
}
