package com.solsalor.config;

/**
 * The kinds of combat task that the tracker's rules tell apart, with the label the task list
 * shows after "Type: ".
 */
public enum AchievementType
{
    KILLCOUNT("Kill Count"),
    SPEED("Speed");

    public final String name;

    AchievementType(String name)
    {
        this.name = name;
    }

    /** The type whose label is the text (case ignored), or null. */
    public static AchievementType fromLabel(String label)
    {
        for (AchievementType type : values())
        {
            if (type.name.equalsIgnoreCase(label.trim()))
            {
                return type;
            }
        }
        return null;
    }
}
