package io.netty.support;

/**
 * The work a TargetRunnable runs.
 */
interface Target {
    void execute();
}
