package com.solsalor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Tier
{
    /**
     * The level always equals the ordinal, and minPoints rises with each tier.
     */
    TIER_1(0, 0),
    TIER_2(1, 500),
    TIER_3(2, 1750),
    TIER_4(3, 4000),
    TIER_5(4, 8000),
    TIER_6(5, 13000),
    TIER_7(6, 22000),
    ;

    /**
     * Holds the constants in declaration order; SIZE is 7.
     */
    private static final List<Tier> TIERS = Collections.unmodifiableList(Arrays.asList(Tier.values()));
    private static final int SIZE = TIERS.size();

    /**
     * The level for this tier
     */
    public final int level;

    /**
     * The minimum amount of points required to reach this tier
     */
    public final int minPoints;

    Tier(int level, int minPoints)
    {
        this.level = level;
        this.minPoints = minPoints;
    }

    public static int getSize()
    {
        return SIZE;
    }
}
