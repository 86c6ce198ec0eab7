/*
 * Runs a slice of FillTasks one after another on the calling thread, so a range of fills becomes a
 * single executor job.
 */
package com.solsalor;

import java.util.concurrent.Callable;

class RangeTask implements Callable<Object> {

    final MapChunk scene;
    final int start;
    final int end;
    final FillTask[] tasks;

    RangeTask(MapChunk scene, int start, int end, FillTask[] tasks) {
        this.scene = scene;
        this.start = start;
        this.end = end;
        this.tasks = tasks;
    }

    @Override
    public Object call() {
        // Covers start inclusive to end exclusive; start >= end runs nothing.
        for (int i = start; i < end; i++) {
            this.tasks[i].call();
        }
        return null;
    }
}
