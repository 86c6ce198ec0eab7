package com.solsalor;

/**
 * The hand-over between the audio feeder thread (LoaderThread) and its sign link after each pass.
 */
final class Dispatcher {

    private Dispatcher() {
    }

    /**
     * After each pass over the outputs the feeder hands control back: the sign link (CacheManager)
     * runs its requests on its own worker and the only call passes no request (null), so this lets the
     * other threads run before the next pass.
     */
    static void dispatch(CacheManager signLink, Object request) {
        Thread.yield();
    }
}
