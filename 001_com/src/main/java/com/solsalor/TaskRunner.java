package com.solsalor;

/**
 * The task runner that SceneRenderer.processTasks steps (with flag 0; its one caller, walkToObject,
 * passes -62). No file tells what its tasks are or fills it, so a step runs none.
 */
final class TaskRunner {
    static final TaskRunner instance = new TaskRunner();

    private TaskRunner() {
    }

    void run() {
    }
}
