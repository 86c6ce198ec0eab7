package com.solsalor;

/**
 * Graphics quality settings. shadowQuality: at 2 and up an animated object's HD ground shadow is
 * drawn again whenever its frame changes, below 2 only when the object changes (SceneObject). Nothing
 * in the files sets it, so it stays 0. Others add their settings here.
 */
final class GraphicsSettings {

    static int shadowQuality;

    private GraphicsSettings() {
    }
}
