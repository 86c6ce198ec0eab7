package com.solsalor.config;

public enum TaskStep {;

    public final TaskGroup group;
    public final String taskName;
    public final String description;
    public final String code;
    public final TaskPhase phase;
    public final TaskState state;
    public final int priority;

    /**
     * Arguments go in this order, not field order: phase and priority come before description,
     * state and code.
     */
    TaskStep(TaskGroup group, String taskName, TaskPhase phase, int priority, String description, TaskState state, String code) {
        this.group = group;
        this.taskName = taskName;
        this.phase = phase;
        this.priority = priority;
        this.description = description;
        this.state = state;
        this.code = code;
    }

}
