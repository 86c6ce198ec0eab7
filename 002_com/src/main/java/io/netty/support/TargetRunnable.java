/*
 * Adapts a Target to Runnable, so each run call invokes target.execute().
 */
package io.netty.support;

class TargetRunnable implements Runnable {
    final Target target;

    TargetRunnable(Target target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.execute();
    }
}
