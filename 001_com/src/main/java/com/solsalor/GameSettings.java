package com.solsalor;

/**
 * Setting toggles by id. With toggle 701 or 735 on, or 300 on while varp 1777 is 1, an item icon
 * asked for with the amount -1 shows the amount text (SceneRenderer.loadSprite).
 */
final class GameSettings {

    static final boolean[] flags = new boolean[800];

    private GameSettings() {
    }
}
