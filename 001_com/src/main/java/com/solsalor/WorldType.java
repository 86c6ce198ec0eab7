package com.solsalor;

/**
 * The world types.
 */
public enum WorldType {
    /**
     * Each value is a single bit, so one mask can carry several world types.
     */
    FREE(0),
    MEMBERS(1),
    PVP(4),
    BOUNTY(32),
    SKILL_TOTAL(128),
    PVP_HIGH_RISK(1024),
    LAST_MAN_STANDING(16384),
    BETA(33554432),
    DEADMAN_TOURNAMENT(67108864),
    DEADMAN(536870912),
    SEASONAL_DEADMAN(1073741824),
    TOURNAMENT(536870912),
    ;
    /**
     * The bit mask of this world type.
     */
    public final int value;

    WorldType(int value) {
        this.value = value;
    }
}
