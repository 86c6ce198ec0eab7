package com.solsalor;

import java.util.concurrent.Callable;

/**
 * This wraps a single MapChunk.decode call so it can be submitted to an executor.
 */
class DispatchTask implements Callable<Object> {

    final MapChunk scene;
    final Buffer source;
    final int count;

    DispatchTask(MapChunk scene, Buffer source, int count) {
        this.scene = scene;
        this.source = source;
        this.count = count;
    }

    @Override
    public Object call() {
        this.scene.decode(this.source, this.count);
        return null;
    }
}
