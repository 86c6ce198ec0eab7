/*
 * Checks that the Obstacles id tables answer membership for known ids and refuse every change.
 */
package net.runelite.client.plugins.agility;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ObstaclesTest
{
    @Test
    void tablesAnswerTheirCallersAndCannotBeChanged()
    {
        assertTrue(Obstacles.COURSE_OBSTACLE_IDS.contains(23134));
        assertTrue(Obstacles.COURSE_OBSTACLE_IDS.contains(44595));
        // The same id sits in the portal table but not the course table, so the tables are kept
        // apart.
        assertFalse(Obstacles.COURSE_OBSTACLE_IDS.contains(36241));
        assertTrue(Obstacles.PORTAL_OBSTACLE_IDS.contains(36241));
        assertTrue(Obstacles.TRAP_OBSTACLE_IDS.contains(10872));
        assertTrue(Obstacles.TRAP_OBSTACLE_REGIONS.contains(13356));
        assertTrue(Obstacles.SEPULCHRE_SKILL_OBSTACLE_IDS.contains(39533));

        // Each mutating call throws UnsupportedOperationException, so no caller can change a
        // shared table.
        assertThrows(UnsupportedOperationException.class, () -> Obstacles.COURSE_OBSTACLE_IDS.add(1));
        assertThrows(UnsupportedOperationException.class, () -> Obstacles.TRAP_OBSTACLE_REGIONS.remove(0));
        assertThrows(UnsupportedOperationException.class, () -> Obstacles.SHORTCUT_OBSTACLE_IDS.clear());
    }
}
