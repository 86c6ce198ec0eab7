/*
 * Checks how Achievements prices a tier task from the completed flags of its tier mates, and how
 * findByRelic maps a relic to the task that rewards it. The flags live on shared enum constants,
 * so resetCompletion clears all of them after each test.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AchievementsTest {

    @AfterEach
    void resetCompletion() {
        // A flag left set here would change the costs seen by later tests.
        for (Achievements a : Achievements.values()) {
            a.completed = false;
        }
    }

    @Test
    void costDependsOnWhichTierMatesAreDone() {
        // With nothing done the tier-2 tasks cost 30, 100 and 170. Completing A brings B to 60 and
        // C to 130, and with A and C both done B costs 95.
        assertEquals(30, Achievements.TIER_2_A.getCost());
        assertEquals(100, Achievements.TIER_2_B.getCost());
        assertEquals(170, Achievements.TIER_2_C.getCost());

        Achievements.TIER_2_A.completed = true;
        assertEquals(60, Achievements.TIER_2_B.getCost());
        assertEquals(130, Achievements.TIER_2_C.getCost());

        Achievements.TIER_2_A.completed = false;
        Achievements.TIER_2_C.completed = true;
        assertEquals(130, Achievements.TIER_2_B.getCost());
        assertEquals(60, Achievements.TIER_2_A.getCost());

        Achievements.TIER_2_A.completed = true;
        assertEquals(95, Achievements.TIER_2_B.getCost());
    }

    @Test
    void findsTheAchievementThatRewardsARelic() {
        assertSame(Achievements.TIER_4_C, Achievements.findByRelic(Relic.RELOADED));
        // No task rewards UNUSED, so the search gives null.
        assertNull(Achievements.findByRelic(Relic.UNUSED));
    }
}
