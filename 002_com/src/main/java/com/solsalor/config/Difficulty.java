package com.solsalor.config;

/**
 * The tiers of the combat tasks, easiest first (the league tasks use the ordinals of the first
 * five as their tiers). A completed task of a tier is worth its points; RaidConfig sums them into
 * the points each tier is reached at.
 */
public enum Difficulty
{
    EASY,
    MEDIUM,
    HARD,
    ELITE,
    MASTER,
    GRANDMASTER;

    /** The points a completed task of this tier is worth: one for EASY, one more each tier up. */
    public final int points = ordinal() + 1;

    /**
     * The sprite the task list shows for the tier. The tier icons' sprite ids are not in the
     * project, so none is shown (-1).
     */
    public final int spriteId = -1;
}
