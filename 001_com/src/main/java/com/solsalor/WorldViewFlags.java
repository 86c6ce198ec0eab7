/*
 * Decides for each menu-entry group whether a world view's entries pass, from a bit mask fixed per
 * constant; every check goes through one private test, and each differs only in its bit.
 */
package com.solsalor;

/**
 * Which menu entries a world view lets through. Each group that a set of flags restricts keeps only
 * the entries that belong to no world view or to the unset view; a disabled entry never passes.
 */
public enum WorldViewFlags {
    /**
     * With a mask of zero, every enabled entry passes.
     */
    PRIMARY(0),
    /**
     * Restricts 16 | 32 | 64 = 112, the three examine groups only; e.g. isNpcBlocked(true, false,
     * false) gives 112 & 4 = 0, so true, while isExamineNpcBlocked(true, false, false) gives 112 &
     * 64 = 64, so false.
     */
    SECONDARY(WorldViewFlags.EXAMINE_OBJECT | WorldViewFlags.EXAMINE_GROUND_ITEM | WorldViewFlags.EXAMINE_NPC),
    TERTIARY(WorldViewFlags.ALL),
    DEFAULT(0);

    /**
     * One bit per group; ALL sets all seven, 1 + 2 + ... + 64 = 127.
     */
    private static final int GAME_OBJECT = 1;
    private static final int GROUND_ITEM = 2;
    private static final int NPC = 4;
    private static final int PLAYER = 8;
    private static final int EXAMINE_OBJECT = 16;
    private static final int EXAMINE_GROUND_ITEM = 32;
    private static final int EXAMINE_NPC = 64;
    private static final int ALL = 127;

    private final int restricted;

    WorldViewFlags(int restricted) {
        this.restricted = restricted;
    }

    /**
     * Returns true when the entry passes: it is enabled, and either its bit is not in the mask or
     * one of the two view conditions holds.
     */
    private boolean allows(int group, boolean enabled, boolean noWorldView, boolean unsetView) {
        return enabled && ((restricted & group) == 0 || noWorldView || unsetView);
    }

    boolean isGameObjectBlocked(boolean enabled, boolean noWorldView, boolean unsetView) {
        return allows(GAME_OBJECT, enabled, noWorldView, unsetView);
    }

    boolean isGroundItemBlocked(boolean enabled, boolean noWorldView, boolean unsetView) {
        return allows(GROUND_ITEM, enabled, noWorldView, unsetView);
    }

    boolean isNpcBlocked(boolean enabled, boolean noWorldView, boolean unsetView) {
        return allows(NPC, enabled, noWorldView, unsetView);
    }

    boolean isPlayerBlocked(boolean enabled, boolean noWorldView, boolean unsetView) {
        return allows(PLAYER, enabled, noWorldView, unsetView);
    }

    boolean isExamineObjectBlocked(boolean enabled, boolean noWorldView, boolean unsetView) {
        return allows(EXAMINE_OBJECT, enabled, noWorldView, unsetView);
    }

    boolean isExamineGroundItemBlocked(boolean enabled, boolean noWorldView, boolean unsetView) {
        return allows(EXAMINE_GROUND_ITEM, enabled, noWorldView, unsetView);
    }

    boolean isExamineNpcBlocked(boolean enabled, boolean noWorldView, boolean unsetView) {
        return allows(EXAMINE_NPC, enabled, noWorldView, unsetView);
    }
}
