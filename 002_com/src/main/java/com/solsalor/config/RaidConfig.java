/*
 * Sums achievement points per difficulty into a shared static map and counts the encounters in a
 * room, alongside a fixed boss list. The map stays null until computePoints runs, so that call
 * must come before any read of pointsByDifficulty.
 */
package com.solsalor.config;

import java.util.HashMap;

public class RaidConfig {

    /**
     * Each call to computePoints replaces this map with a fresh one rather than adding to the old
     * totals.
     */
    public static HashMap<Difficulty, Integer> pointsByDifficulty = null;

    public static final Boss[] BOSSES = {
            Boss.ABYSSAL_SIRE,
            Boss.ALCHEMICAL_HYDRA,
            Boss.BARROWS,
            Boss.BRYOPHYTA,
            Boss.CALLISTO,
            Boss.CERBERUS,
            Boss.CHAOS_ELEMENTAL,
            Boss.CHAOS_FANATIC,
            Boss.CRAZY_ARCHAEOLOGIST,
            Boss.CHAMBERS_OF_XERIC,
            Boss.CM_CHAMBERS,
            Boss.CORPOREAL_BEAST,
            Boss.COMMANDER_ZILYANA,
            Boss.DAGANNOTH_PRIME,
            Boss.DAGANNOTH_REX,
            Boss.DAGANNOTH_SUPREME,
            Boss.DERANGED_ARCHAEOLOGIST,
            Boss.CRYSTALLINE_HUNLLEF,
            Boss.CORRUPTED_HUNLLEF,
            Boss.GENERAL_GRAARDOR,
            Boss.GIANT_MOLE,
            Boss.GROTESQUE_GUARDIANS,
            Boss.HESPORI,
            Boss.KALPHITE_QUEEN,
            Boss.KING_BLACK_DRAGON,
            Boss.KRAKEN,
            Boss.KREE_ARRA,
            Boss.KRIL_TSUTSAROTH,
            Boss.MIMIC,
            Boss.NEX,
            Boss.NIGHTMARE,
            Boss.PHANTOM_MUSPAH,
            Boss.PHOSANIS_NIGHTMARE,
            Boss.OBOR,
            Boss.SARACHNIS,
            Boss.SCORPIA,
            Boss.SKOTIZO,
            Boss.TEMPOROSS,
            Boss.ENTRY_MODE_THEATRE_OF_BLOOD,
            Boss.THEATRE_OF_BLOOD,
            Boss.HM_THEATRE_OF_BLOOD,
            Boss.THERMONUCLEAR_SMOKE_DEVIL,
            Boss.ENTRY_MODE_TOMBS_OF_AMASCUT,
            Boss.TOMB_OF_AMASCUT,
            Boss.XM_TOMB_OF_AMASCUT,
            Boss.TZHAAR_KET_REQ,
            Boss.TZKAL_ZUK,
            Boss.TZTOK_JAD,
            Boss.VENENATIS,
            Boss.VETION,
            Boss.VORKATH,
            Boss.WINTERTODT,
            Boss.ZALCANO,
            Boss.ZULRAH
    };

    public static void computePoints()
    {
        pointsByDifficulty = new HashMap<>();

        for (Achievement encounter : Achievement.values())
        {
            // The first pass adds the difficulty's own point value once for each achievement of
            // that difficulty, so three EASY achievements worth 1 each give EASY 3.
            int points = pointsByDifficulty.getOrDefault(encounter.difficulty, 0);
            pointsByDifficulty.put(encounter.difficulty, points + encounter.difficulty.points);
        }

        // Each difficulty also accumulates the points of the one below it
        for (Difficulty difficulty : Difficulty.values())
        {
            if (difficulty != Difficulty.EASY)
            {
                // Difficulties are visited in declaration order, so the entry at ordinal - 1
                // already holds its running total and the sums chain upward: raw EASY 3, MEDIUM 4
                // and HARD 5 become 3, 7 and 12.
                int prevDifficultyPoints = pointsByDifficulty.getOrDefault(Difficulty.values()[difficulty.ordinal() - 1], 0);
                // A difficulty with no achievements defaults to 0 and so simply takes on the total
                // of the one below it.
                int points = pointsByDifficulty.getOrDefault(difficulty, 0);
                points += prevDifficultyPoints;
                pointsByDifficulty.put(difficulty, points);
            }
        }
    }

    // Counts the encounters in the room with the given zero-based index
    public static int countRooms(int index)
    {
        // Negative indexes return 0 without scanning the achievements.
        if (index < 0)
        {
            return 0;
        }

        int total = 0;
        Achievement[] encounters = Achievement.values();

        for (Achievement encounter : encounters)
        {
            // Group indexes are one-based, so the zero-based index 0 matches encounters whose
            // group index is 1.
            if (encounter.group.index == index + 1)
            {
                total++;
            }
        }

        return total;
    }
}
