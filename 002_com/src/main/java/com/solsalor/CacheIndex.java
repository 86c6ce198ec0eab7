/*
 * Names the cache archives, each with the fixed numeric index held in its index field.
 */
package com.solsalor;

public enum CacheIndex {
    OSRS_SKELETONS(0), OSRS_SKINS(1), CONFIG(2), INTERFACES(3),
    SOUND_EFFECTS(4), MAPS(5), MUSIC(6), OSRS_MODELS(7),
    SPRITES(8), SOLSALOR_TEXTURES(9), BINARY(10), SPECIAL_SOUNDS(11),
    CLIENT_SCRIPTS(12), FONTS(13), SOUND_CACHES(14),
    MUSIC_RELATED(15), OSRS_TEXTURES(16),
    WORLD_MAP_ARCHIVE_18(18), WORLD_MAP_ARCHIVE_19(19), WORLD_MAP_ARCHIVE_20(20),
    DB_TABLE_INDEX(21), SKELETONS_602(22), SKINS_602(23), MODELS_602(24),
    HD_TEXTURES(25);
    /**
     * Read index rather than ordinal(): 17 is absent, so from WORLD_MAP_ARCHIVE_18 on the two
     * differ by one.
     */
    final int index;
    CacheIndex(int index) {
        this.index = index;
    }
}
