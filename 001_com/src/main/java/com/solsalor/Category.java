/*
 * Groups every Activity constant into five fixed categories, each paired with an integer
 * composition id that is public and read directly. The constructor keeps the activities array it
 * is given, and the Lombok getter returns that same array.
 */
package com.solsalor;

import static com.solsalor.Activity.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import lombok.Getter;

public enum Category
{
	/**
	 * Ids run 2103 to 2107 in declaration order, so for each constant compositionId equals its
	 * ordinal plus 2103; for example, CLUES has ordinal 2 and id 2105.
	 */
	BOSSES
	(
		2103,
		new Activity[]
		{
			ABYSSAL_SIRE,
			ALCHEMICAL_HYDRA,
			AMOXLIATL,
			ARAXXOR,
			BARROWS_CHESTS,
			BRYOPHYTA,
			CALLISTO,
			CERBERUS,
			CHAOS_ELEMENTAL,
			CHAOS_FANATIC,
			COMMANDER_ZILYANA,
			CORPOREAL_BEAST,
			CRAZY_ARCHAEOLOGIST,
			DAGANNOTH_KINGS,
			DERANGED_ARCHAEOLOGIST,
			DOOM_OF_MOKHAIOTL,
			DUKE_SUCELLUS,
			THE_FIGHT_CAVES,
			FORTIS_COLOSSEUM,
			THE_GAUNTLET,
			GENERAL_GRAARDOR,
			GIANT_MOLE,
			GROTESQUE_GUARDIANS,
			HESPORI,
			THE_HUEYCOATL,
			THE_INFERNO,
			KALPHITE_QUEEN,
			KING_BLACK_DRAGON,
			KRAKEN,
			KREEARRA,
			KRIL_TSUTSAROTH,
			THE_NIGHTMARE,
			THE_LEVIATHAN,
			MOONS_OF_PERIL,
			NEX,
			OBOR,
			PHANTOM_MUSPAH,
			ROYAL_TITANS,
			SARACHNIS,
			SCORPIA,
			SCURRIUS,
			SKOTIZO,
			TEMPOROSS,
			THERMONUCLEAR_SMOKE_DEVIL,
			VARDORVIS,
			VENENATIS,
			VETION,
			VORKATH,
			THE_WHISPERER,
			WINTERTODT,
			YAMA,
			ZALCANO,
			ZULRAH
		}
	),
	RAIDS
	(
		2104,
		new Activity[]
		{
			CHAMBERS_OF_XERIC,
			THEATRE_OF_BLOOD,
			TOMBS_OF_AMASCUT
		}
	),
	CLUES
	(
		2105,
		new Activity[]
		{
			EASY_CLUES,
			MEDIUM_CLUES,
			HARD_CLUES,
			ELITE_CLUES,
			MASTER_CLUES,
			HARD_CLUES_RARE,
			ELITE_CLUES_RARE,
			MASTER_CLUES_RARE,
			SHARED_CLUE_REWARDS
		}
	),
	MINIGAMES
	(
		2106,
		new Activity[]
		{
			GIANTS_FOUNDRY,
			GUARDIANS_OF_THE_RIFT,
			MAGE_ARENA,
			MAHOGANY_HOMES,
			MASTERING_MIXOLOGY,
			PEST_CONTROL,
			TITHE_FARM,
			VALE_TOTEMS
		}
	),
	OTHER
	(
		2107,
		new Activity[]
		{
			AERIAL_FISHING,
			ALL_PETS,
			CHAOS_DRUIDS,
			COLOSSAL_WYRM_AGILITY,
			CYCLOPES,
			FORESTRY,
			GLOUGHS_EXPERIMENTS,
			HUNTER_GUILD,
			MONKEY_BACKPACKS,
			MOTHERLODE_MINE,
			RANDOM_EVENTS,
			REVENANTS,
			ROOFTOP_AGILITY,
			SHOOTING_STARS,
			SKILLING_OUTFITS,
			SKILLING_PETS,
			SLAYER,
			TORMENTED_DEMON,
			TZHAAR,
			MISCELLANEOUS
		}
	);

	/**
	 * Enum constants are created before this static field, so values() is already filled; it
	 * yields the five constants in declaration order, wrapped so the list cannot be modified.
	 */
	private final static List<Category> ALL_CATEGORIES = Collections.unmodifiableList(Arrays.asList(Category.values()));
	/**
	 * Static initializers run in textual order, so ALL_CATEGORIES exists here and SIZE is 5.
	 */
	private final static int SIZE = ALL_CATEGORIES.size();

	/**
	 * The getter hands out the stored array itself, so element changes made through it are seen by
	 * every caller.
	 */
	@Getter
	private final Activity[] activities;

	public final int compositionId;

	private Category(int compositionId, Activity[] activities)
	{
		this.compositionId = compositionId;
		this.activities = activities;
	}
}
