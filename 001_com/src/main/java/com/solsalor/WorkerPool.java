package com.solsalor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that decode skeletal animations (MapChunk) when MapChunk.useThreads is set: one a
 * processor, made by AnimLoadThreadFactory when the first task comes.
 */
final class WorkerPool {

    static final int THREADS = Math.max(1, Runtime.getRuntime().availableProcessors());

    static final ExecutorService executor = Executors.newFixedThreadPool(THREADS, new AnimLoadThreadFactory());

    private WorkerPool() {
    }
}
