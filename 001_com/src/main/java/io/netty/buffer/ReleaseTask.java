/*
 * Wraps an ObjectRef so its release call can run as a Runnable task.
 */
package io.netty.buffer;

class ReleaseTask
implements Runnable {
    final ObjectRef ref;

    ReleaseTask(ObjectRef ref) {
        this.ref = ref;
    }

    @Override
    public void run() {
        this.ref.release();
    }
}
