/*
 * Static shared state: a square scene-sized grid and a 1000-slot queue.
 */
package com.solsalor;

final class PaletteBuilder {

    static int[][] sceneTiles = new int[Client.getSceneSize()][Client.getSceneSize()];

    static int queueSize;
    static int[] queue = new int[1000];
    /**
     * Starts at -1, below every valid index.
     */
    static int lastIndex = -1;

}
