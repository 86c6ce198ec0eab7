package com.solsalor;

/**
 * Each tier is three consecutive constants, suffixed A, B and C. getCost finds a constant's tier
 * mates by ordinal, so reordering or inserting constants breaks pricing. completed is mutable
 * state shared by the single instance of each constant.
 */
public enum Achievements
{
    TIER_1_A(134, Relic.CLUE_COMPASS, Tier.TIER_1),
    TIER_1_B(137, Relic.TRICKSTER, Tier.TIER_1),
    TIER_1_C(140, Relic.PRODUCTION_PRODIGY, Tier.TIER_1),

    TIER_2_A(143, Relic.EYE_OF_THE_ARTISAN, Tier.TIER_2),
    TIER_2_B(146, Relic.GIFT_OF_THE_GATHERER, Tier.TIER_2),
    TIER_2_C(149, Relic.WAY_OF_THE_WARRIOR, Tier.TIER_2),

    TIER_3_A(152, Relic.FARMERS_FORTUNE, Tier.TIER_3),
    TIER_3_B(155, Relic.TREASURE_SEEKER, Tier.TIER_3),
    TIER_3_C(158, Relic.ARCANE_SELECTION, Tier.TIER_3),

    TIER_4_A(161, Relic.GOLDEN_GOD, Tier.TIER_4),
    TIER_4_B(164, Relic.CORRUPTION, Tier.TIER_4),
    TIER_4_C(167, Relic.RELOADED, Tier.TIER_4),

    TIER_5_A(170, Relic.TOTAL_RECALL, Tier.TIER_5),
    TIER_5_B(173, Relic.BANKERS_NOTE, Tier.TIER_5),
    TIER_5_C(176, Relic.EQUILIBRIUM, Tier.TIER_5),

    TIER_6_A(196, Relic.BERSERKER, Tier.TIER_6),
    TIER_6_B(199, Relic.WEAPON_SPECIALIST, Tier.TIER_6),
    TIER_6_C(203, Relic.SOUL_STEALER, Tier.TIER_6),

    TIER_7_A(207, Relic.EXECUTIONER, Tier.TIER_7),
    TIER_7_B(210, Relic.UNDYING_RETRIBUTION, Tier.TIER_7),
    TIER_7_C(213, Relic.GUARDIAN, Tier.TIER_7),
    ;

    public final int componentId;

    /** The reward unlocked upon completion */
    public final Relic reward;

    /** The tier this achievement rewards */
    public final Tier tier;

    /** Whether or not it is completed */
    public boolean completed = false;

    Achievements(int componentId, Relic reward, Tier tier)
    {
        this.componentId = componentId;
        this.reward = reward;
        this.tier = tier;
    }

    /**
     * Get the cost to unlock this achievement
     */
    public int getCost()
    {
        // What letter does the name end with
        int letter = name().endsWith("A") ? 0
                : name().endsWith("B") ? 1
                : 2;

        // Get the other achievements of the same tier based on the letter
        Achievements a1 = letter == 0 ? values()[ordinal() + 1] : values()[ordinal() - 1];
        // B pairs with A (ordinal - 1) and C (ordinal + 1). C pairs with B (ordinal - 1) and A
        // (ordinal - 2).
        Achievements a2 = letter == 0 ? values()[ordinal() + 2] : letter == 1 ? values()[ordinal() + 1] : values()[ordinal() - 2];

        // How many are not completed
        int incomplete = 0;
        // The count includes this achievement itself, so it ranges from 0 to 3.
        if (!this.completed) incomplete++;
        if (!a1.completed) incomplete++;
        if (!a2.completed) incomplete++;

        // The cost of the specific value becomes more expensive based on how many are already completed
        if (letter == 0)
        {
            // A costs 30 when all three are incomplete, 60 when two are, and 95 otherwise.
            return incomplete == 3 ? 30 : incomplete == 2 ? 60 : 95;
        }
        else if (letter == 1)
        {
            if (incomplete == 2)
            {
                // With two incomplete, B costs 60 if A is the completed one and 130 if C is. For
                // example, TIER_2_B with only TIER_2_A done costs 60.
                return a1.completed ? 60 : 130;
            }

            return incomplete == 3 ? 100 : 95;
        }

        // C costs 170, 130 or 95 as completions rise.
        return incomplete == 3 ? 170 : incomplete == 2 ? 130 : 95;
    }

    /**
     * Find the achievement that rewards the specified relic
     */
    public static Achievements findByRelic(Relic r)
    {
        for (Achievements s : Achievements.values())
        {
            // Returns the first match. A null relic, or one no constant rewards, yields null.
            if (s.reward == r) return s;
        }

        return null;
    }
}
