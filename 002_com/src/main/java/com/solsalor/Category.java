/*
 * Groups Activity constants into five fixed categories, each holding its activities in the order
 * they are listed. The varargs constructor stores that list as an array, and getItems hands back
 * that same array on every call. A read-only list of all categories in declaration order and its
 * size are built once when the enum class is initialised.
 */
package com.solsalor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Category
{
    /**
     * Listed mostly alphabetically if a leading THE is ignored, so THE_FIGHT_CAVES falls under F;
     * THE_NIGHTMARE sits ahead of THE_LEVIATHAN.
     */
    BOSSES(
            Activity.ABYSSAL_SIRE,
            Activity.ALCHEMICAL_HYDRA,
            Activity.BARROWS_CHESTS,
            Activity.CALLISTO,
            Activity.CERBERUS,
            Activity.CHAOS_ELEMENTAL,
            Activity.CHAOS_FANATIC,
            Activity.COMMANDER_ZILYANA,
            Activity.CORPOREAL_BEAST,
            Activity.CRAZY_ARCHAEOLOGIST,
            Activity.DAGANNOTH_KINGS,
            Activity.DUKE_SUCELLUS,
            Activity.THE_FIGHT_CAVES,
            Activity.THE_GAUNTLET,
            Activity.GENERAL_GRAARDOR,
            Activity.GIANT_MOLE,
            Activity.GROTESQUE_GUARDIANS,
            Activity.THE_INFERNO,
            Activity.KALPHITE_QUEEN,
            Activity.KING_BLACK_DRAGON,
            Activity.KRAKEN,
            Activity.KREEARRA,
            Activity.KRIL_TSUTSAROTH,
            Activity.THE_NIGHTMARE,
            Activity.THE_LEVIATHAN,
            Activity.NEX,
            Activity.OBOR,
            Activity.PHANTOM_MUSPAH,
            Activity.SARACHNIS,
            Activity.SCORPIA,
            Activity.SKOTIZO,
            Activity.TEMPOROSS,
            Activity.THERMONUCLEAR_SMOKE_DEVIL,
            Activity.VARDORVIS,
            Activity.VENENATIS,
            Activity.VETION,
            Activity.VORKATH,
            Activity.THE_WHISPERER,
            Activity.WINTERTODT,
            Activity.ZALCANO,
            Activity.ZULRAH
    ),
    RAIDS(
            Activity.CHAMBERS_OF_XERIC,
            Activity.THEATRE_OF_BLOOD,
            Activity.TOMBS_OF_AMASCUT
    ),
    /**
     * The three rare tiers come after all five standard tiers, and getItems returns them in this
     * same order.
     */
    CLUES(
            Activity.EASY_CLUES,
            Activity.MEDIUM_CLUES,
            Activity.HARD_CLUES,
            Activity.ELITE_CLUES,
            Activity.MASTER_CLUES,
            Activity.HARD_CLUES_RARE,
            Activity.ELITE_CLUES_RARE,
            Activity.MASTER_CLUES_RARE,
            Activity.SHARED_CLUE_REWARDS
    ),
    MINIGAMES(
            Activity.GIANTS_FOUNDRY,
            Activity.GUARDIANS_OF_THE_RIFT,
            Activity.MAGE_ARENA,
            Activity.MAHOGANY_HOMES,
            Activity.PEST_CONTROL,
            Activity.TITHE_FARM
    ),
    OTHER(
            Activity.AERIAL_FISHING,
            Activity.ALL_PETS,
            Activity.CHAOS_DRUIDS,
            Activity.CYCLOPES,
            Activity.GLOUPHS_EXPERIMENTS,
            Activity.MONKEY_BACKPACKS,
            Activity.MOTHERLODE_MINE,
            Activity.RANDOM_EVENTS,
            Activity.REVENANTS,
            Activity.ROOFTOP_AGILITY,
            Activity.SHOOTING_STARS,
            Activity.SKILLING_OUTFITS,
            Activity.SKILLING_PETS,
            Activity.SLAYER,
            Activity.TZHAAR,
            Activity.MISCELLANEOUS);

    /**
     * values() returns a fresh array on each call, so wrapping it once gives one shared read-only
     * list in declaration order, from BOSSES through OTHER.
     */
    private static final List<Category> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
    /**
     * Five constants are declared, so this is 5.
     */
    private static final int SIZE = VALUES.size();
    private final Activity[] items;

    /**
     * The varargs parameter gathers the listed activities into one array in the order given; a
     * constant listing none would get an array of length zero.
     */
    Category(Activity ... items) {
        this.items = items;
    }

    /**
     * Returns the stored array itself rather than a copy.
     */
    public Activity[] getItems()
    {
        return items;
    }
}
