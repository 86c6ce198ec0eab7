package com.solsalor.config;

/**
 * The combat tasks, in the form AchievementTracker.dumpState prints them:
 * {@code T<n>(Monster.<group>, "<name>", AchievementType.<type>, <count>, "<description>",
 * Difficulty.<tier>, "<notes>")}, the name being the one the tracker collects into monsterNames
 * (the title its task prompt shows); its Monster is Boss. The task list itself is not in the
 * project (dumpState collects it from the server's interface), so no task is declared; the
 * tracker and RaidConfig then count none.
 */
public enum Achievement
{
    ;

    /** The boss group the task belongs to (the tracker's monster filter; OTHER for the rest). */
    public final Boss group;
    public final String monsterName;
    public final AchievementType achievementType;
    /** The kills (or, for a speed task, the most seconds) the task asks for. */
    public final int requiredCount;
    public final String description;
    public final Difficulty difficulty;
    public final String notes;
    /** The row's title: the collected name. */
    public final String taskName;

    Achievement(Boss group, String monsterName, AchievementType achievementType, int requiredCount, String description, Difficulty difficulty, String notes)
    {
        this.group = group;
        this.monsterName = monsterName;
        this.taskName = monsterName;
        this.achievementType = achievementType;
        this.requiredCount = requiredCount;
        this.description = description;
        this.difficulty = difficulty;
        this.notes = notes;
    }
}
