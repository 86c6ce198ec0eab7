package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldViewFlagsTest {

    @Test
    void defaultFlagsLetEveryEnabledEntryThrough() {
        assertTrue(WorldViewFlags.DEFAULT.isGameObjectBlocked(true, false, false));
        assertTrue(WorldViewFlags.DEFAULT.isExamineNpcBlocked(true, false, false));
        assertFalse(WorldViewFlags.DEFAULT.isNpcBlocked(false, true, true));
    }

    @Test
    void restrictedGroupsKeepOnlyEntriesOutsideAWorldView() {
        assertFalse(WorldViewFlags.TERTIARY.isPlayerBlocked(true, false, false));
        assertTrue(WorldViewFlags.TERTIARY.isPlayerBlocked(true, true, false));
        assertTrue(WorldViewFlags.TERTIARY.isPlayerBlocked(true, false, true));
        // SECONDARY restricts only the examine groups.
        assertTrue(WorldViewFlags.SECONDARY.isGroundItemBlocked(true, false, false));
        assertFalse(WorldViewFlags.SECONDARY.isExamineGroundItemBlocked(true, false, false));
    }
}
