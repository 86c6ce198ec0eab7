package io.netty.buffer;

/**
 * A reference that a ReleaseTask lets go of later.
 */
interface ObjectRef {
    void release();
}
