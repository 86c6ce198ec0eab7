/*
 * Six clue tiers, each with three sprite ids and a tier number that runs 1 to 6 in declaration
 * order (ordinal()+1). The fields are package-private, so only code in com.solsalor.config reads
 * them.
 */
package com.solsalor.config;

public enum ClueTier {
    EASY(5064, 12885, 12863, 1),
    MEDIUM(5065, 12886, 12864, 2),
    HARD(5066, 12887, 12865, 3),
    ELITE(5067, 12888, 12866, 4),
    MASTER(5068, 12889, 12867, 5),
    GRANDMASTER(5069, 12890, 12868, 6);

    ClueTier(int spriteId, int borderSpriteId, int cornerSpriteId, int tier) {
        this.spriteId = spriteId;
        this.borderSpriteId = borderSpriteId;
        this.cornerSpriteId = cornerSpriteId;
        this.tier = tier;
    }

    final int spriteId;
    final int borderSpriteId;
    final int cornerSpriteId;
    final int tier;
}
