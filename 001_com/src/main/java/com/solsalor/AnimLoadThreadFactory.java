/*
 * Creates plain threads for an executor, each given the same fixed name.
 */
package com.solsalor;

import java.util.concurrent.ThreadFactory;

final class AnimLoadThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "OSRS Maya Anim Load");
    }
}
