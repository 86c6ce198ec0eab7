/*
 * Sums Achievement points per difficulty into a shared static map, then makes those sums
 * cumulative so each harder tier also counts every easier one. The map stays unset until
 * computeTotals runs, so callers must run it before reading totals. It also holds a fixed list of
 * bosses and a helper that counts achievements per group index.
 */
package com.solsalor;

import java.util.HashMap;
import com.solsalor.config.Achievement;
import com.solsalor.config.Boss;
import com.solsalor.config.Difficulty;

public class ConfigStore
{

	/**
	 * Each computeTotals call replaces this map rather than adding to the old one.
	 */
	public static HashMap<Difficulty, Integer> totals = null;

	public static void computeTotals()
	{
		totals = new HashMap<>();

		//Get counts
		for (Achievement s : Achievement.values())
		{
			// Adds the difficulty's points once per entry, not 1.
			int amt = totals.getOrDefault(s.difficulty, 0);
			totals.put(s.difficulty, amt + s.difficulty.points);
		}

		//Add in counts of underlining difficulties too to get actual total amount
		for (Difficulty s : Difficulty.values())
		{
			if (s == Difficulty.EASY)
			{
				continue;
			}

			// Difficulties are visited in ordinal order, so the previous tier already holds its
			// running total: raw sums 10, 20 and 30 become 10, 30 and 60. This lookup needs EASY
			// to be ordinal 0, or the first tier reached would read index -1.
			int currentUpAmt = totals.getOrDefault(Difficulty.values()[s.ordinal() - 1], 0);
			int currentAmt = totals.getOrDefault(s, 0);

			totals.put(s, currentAmt + currentUpAmt);
		}


	}


	public static final Boss[] BOSSES = {
		Boss.ABYSSAL_SIRE,
		Boss.ALCHEMICAL_HYDRA,
		Boss.AMOXLIATL,
		Boss.ARAXXOR,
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
		Boss.THE_HUEYCOATL,
		Boss.KALPHITE_QUEEN,
		Boss.KING_BLACK_DRAGON,
		Boss.KRAKEN,
		Boss.KREE_ARRA,
		Boss.KRIL_TSUTSAROTH,
		Boss.MIMIC,
		Boss.MOONS_OF_PERIL,
		Boss.NEX,
		Boss.NIGHTMARE,
		Boss.PHANTOM_MUSPAH,
		Boss.SCURRIUS,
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
		Boss.YAMA,
		Boss.ZALCANO,
		Boss.ZULRAH,
	};

	//Counts the entries whose group index is one above the given index
	public static int countForIndex(int index)
	{
		// A negative index returns 0 without scanning the entries.
		if (index < 0)
		{
			return 0;
		}

		int amt = 0;
		for (Achievement s : Achievement.values())
		{
			// So index 0 counts entries in group 1, and the result is 0 when no entry has that
			// group index.
			if (s.group.index == index + 1)
			{
				amt++;
			}
		}

		return amt;
	}
}
