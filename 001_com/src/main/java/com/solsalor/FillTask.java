/*
 * Prepares one cell, then stores it in the scene's floor grid or main grid at row index and the
 * column its slot maps to; RangeTask runs these in batches.
 */
package com.solsalor;

import java.util.concurrent.Callable;

public class FillTask implements Callable<Object> {

    final Cell cell;
    final Layer layer;
    final Slot slot;
    final int index;
    final MapChunk scene;

    FillTask(MapChunk scene, Cell cell, Layer layer, Slot slot, int index) {
        this.scene = scene;
        this.cell = cell;
        this.layer = layer;
        this.slot = slot;
        this.index = index;
    }

    @Override
    public Object call() {
        this.cell.prepare();

        // Only FLOOR selects floorCells; every other layer, EMPTY included, writes into cells.
        Cell[][] grid = layer == Layer.FLOOR ? this.scene.floorCells : this.scene.cells;
        grid[this.index][this.slot.getColumn()] = this.cell;
        return null;
    }
}
