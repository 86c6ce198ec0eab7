package com.solsalor;

/**
 * The minimap's state: WorldViewManager.handleWidgetClick takes a click on the minimap only in state
 * 0 or 3 (with the menu closed). Nothing sets it, so it stays 0. Plain field.
 */
final class SceneConstants {

    static int mode;

    private SceneConstants() {
    }
}
