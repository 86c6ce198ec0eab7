/*
 * Defines an enum whose constants hold a boss group, task name, description, code, achievement
 * type, difficulty and priority, set once in the constructor as public final fields.
 */
package com.solsalor.config;

public enum TaskStep {;

    public final Boss group;
    public final String taskName;
    public final String description;
    public final String code;
    public final AchievementType phase;
    public final Difficulty state;
    public final int priority;

    /**
     * Parameters follow a different order from the fields: priority is fourth and description
     * fifth, so constants must pass arguments in this order.
     */
    TaskStep(Boss group, String taskName, AchievementType phase, int priority, String description, Difficulty state, String code) {
        this.group = group;
        this.taskName = taskName;
        this.phase = phase;
        this.priority = priority;
        this.description = description;
        this.state = state;
        this.code = code;
    }

}
