package com.solsalor;

import java.util.concurrent.Callable;

/**
 * This wraps a single Scene.dispatch call so it can be submitted to an executor.
 */
class DispatchTask implements Callable<Object> {

    final Scene scene;
    final Buffer source;
    final int count;

    DispatchTask(Scene scene, Buffer source, int count) {
        this.scene = scene;
        this.source = source;
        this.count = count;
    }

    @Override
    public Object call() {
        this.scene.dispatch(this.source, this.count);
        return null;
    }
}
