/*
 * Lists 16 reward unlocks, each an integer id plus one or more description lines. Ids run
 * consecutively from 3948 to 3963 in declaration order. Each tier from easy to grandmaster has a
 * lamp entry and a Ghommal's hilt entry. Hard adds one more entry, and elite, master and
 * grandmaster each add a helm entry. Description strings wrap highlighted terms in
 * <col=...>...</col> tags, so the tags are part of the data and reach whatever code displays them.
 */
package com.solsalor.config;

public enum RewardUnlock
{
	/**
	 * Lamp entries put the lamp's experience amount first, then that tier's perks. Several perks
	 * recur with growing amounts, for example the Like a boss increase goes 5, 10, 15, 20, 25, 30
	 * from easy to grandmaster.
	 */
	EASY_LAMP_ENUM_LIST(3948, "5k XP lamp",
	"The drop chance of a <col=ffffff>Clue Scroll (Easy)</col> from all sources (excl. implings) is increased by 5%",
	"The maximum quantity assigned from the <col=ffffff>Like a boss</col> slayer reward is increased by 5",
	"100% bonus to tokens earned from <col=ffffff>Warrior Guild</col> activities",
	"1 additional commendation point from successful <col=ffffff>Pest Control</col> games)"

),

	/**
	 * Hilt entries name the hilt first. The Godwars teleport line steps 5, 10, then Unlimited from
	 * hard onward. Elite, master and grandmaster add Ancient Prison teleports of 3, 5 and
	 * Unlimited.
	 */
	EASY_GHOMMAL_HILT_ENUM_LIST(3949, "<col=ffffff>Ghommal's hilt 1</col>",
	"Daily Godwars teleports - 5"),
	MED_LAMP_ENUM_LIST(3950, "10k XP lamp",
	"The drop chance of a <col=ffffff>Clue Scroll (Medium)</col> from all sources (excl. implings) is increased by 5%",
	"The maximum quantity assigned from the <col=ffffff>Like a boss</col> slayer reward is increased by 10",
	"200% bonus to tokens earned from <col=ffffff>Warrior Guild</col> activities",
	"2 additional commendation points from successful <col=ffffff>Pest Control</col> games",
	"The <col=ffffff>Dwarf multicannon</col> can hold 5 extra cannonballs"

),
	MED_GHOMMAL_HILT_ENUM_LIST(3951, "<col=ffffff>Ghommal's hilt 2</col>",
		"Daily Godwars teleports - 10"),
	HARD_LAMP_ENUM_LIST(3952, "15k XP lamp",
		"The drop chance of a <col=ffffff>Clue Scroll (Hard)</col> from all sources (excl. implings) is increased by 5%",
		"The maximum quantity assigned from the <col=ffffff>Like a boss</col> slayer reward is increased by 15",
		"3 additional commendation points from successful <col=ffffff>Pest Control</col> games",
		"The <col=ffffff>Dodgy necklace</col> chance to avoid being caught on a failed pickpocket is increased by 25%",
		"The <col=ffffff>Dwarf multicannon</col> can hold 15 extra cannonballs"

	),
	HARD_GHOMMAL_HILT_ENUM_LIST(3953, "<col=ffffff>Ghommal's hilt 3</col>",
		"Daily Godwars teleports - Unlimited"),
	/**
	 * This is the only entry with a single description string, so description counts across
	 * constants range from 1 up to 9 (elite and master lamps).
	 */
	HARD_DHCB_ENUM_LIST(3954, "The ability to combine <col=ffffff>KBD Heads</col> with a <col=ffffff>Dragon Hunter Crossbow</col> to recolour it"),

	ELITE_LAMP_ENUM_LIST(3955, "25k XP lamp",
		"The drop chance of a <col=ffffff>Clue Scroll (Elite)</col> from all sources (excl. implings) is increased by 5%",
		"The maximum quantity assigned from the <col=ffffff>Like a boss</col> slayer reward is increased by 20",
		"The <col=ffffff>Bracelet of slaughter</col> will have a 10% chance to fully recharge instead of breaking",
		"The <col=ffffff>Expeditious bracelet</col> has a 10% chance to fully recharge instead of breaking",
		"Superior slayer creatures are 25% more common",
		"<col=ffffff>Drakan's medallion</col>",
		"The <col=ffffff>Dwarf multicannon</col> can hold 30 extra cannonballs",
		"10% increased chance of obtaining blood runes from Catalytic rune packs."

	),
	ELITE_GHOMMAL_HILT_ENUM_LIST(3956, "<col=ffffff>Ghommal's hilt 4</col>",
		"Daily Godwars teleports - Unlimited",
		"Daily Ancient Prison teleports - 3"),

	/**
	 * Helm entries follow the hilt entry of their tier. From master on they also cover combining
	 * an Avernic defender with that tier's hilt number.
	 */
	ELITE_HELM_ENUM_LIST(3957, "The ability to combine <col=ffffff>Vorkath's Head</col> with a <col=ffffff>Dragon Hunter Crossbow</col> to recolour it",
		"The ability for Ghommal to make you a <col=ffffff>TzTok Slayer Helmet</col>"),

	MASTER_LAMP_ENUM_LIST(3958, "35k XP lamp",
		"The maximum quantity assigned from the <col=ffffff>Like a boss</col> slayer reward is increased by 25",
		"When you are assigned a <col=ffffff>TzTok-Jad</col> or <col=ffffff>TzKal-Zuk</col> slayer task you will be assigned to kill 2",
		"The ability for Ghommal to trim your <col=ffffff>Bandos</col> equipment",
		"The ability for Ghommal to trim your <col=ffffff>Armadyl</col> equipment",
		"Access to the <col=ffffff>Combat completionist monkey</col>",
		"Your thralls will last 100% longer",
		"10 Spellbook swaps can be used per day from eligible skillcapes",
		"25% increased chance of obtaining blood runes from Catalytic rune packs."
	),
	MASTER_GHOMMAL_HILT_ENUM_LIST(3959, "<col=ffffff>Ghommal's hilt 5</col>",
		"Daily Godwars teleports - Unlimited",
		"Daily Ancient Prison teleports - 5"),

	MASTER_HELM_ENUM_LIST(3960, "The ability for Ghommal to make you a <col=ffffff>Vampyric Slayer Helmet</col>",
		"The ability to combine an Avernic defender with Ghommal's hilt 5 to create <col=ffffff>Ghommal's Avernic Defender 5</col>",
		"Access to <col=ffffff>Ghommal's lucky penny</col>"
		),

	GM_LAMP_ENUM_LIST(3961, "50k XP lamp",
		"The maximum quantity assigned from the <col=ffffff>Like a boss</col> slayer reward is increased by 30",
		"When you are assigned a <col=ffffff>TzTok-Jad</col> or <col=ffffff>TzKal-Zuk</col> slayer task you will be assigned to kill 3",
		"The ability for Ghommal to trim your <col=ffffff>Dragon claws</col>",
		"Access to the <col=ffffff>Combat completionist cape</col>",
		"Your thralls will consume 50% less prayer points",
		"15 Spellbook swaps can be used per day from eligible skillcapes",
		"50% increased chance of obtaining blood runes from Catalytic rune packs."
		),

	GM_GHOMMAL_HILT_ENUM_LIST(3962, "<col=ffffff>Ghommal's hilt 6</col>",
		"Daily Godwars teleports - Unlimited",
		"Daily Ancient Prison teleports - Unlimited"),

	GM_HELM_ENUM_LIST(3963, "The ability for Ghommal to make you a <col=ffffff>TzKal Slayer Helmet</col>",
		"The ability to combine an Avernic defender with Ghommal's hilt 6 to create <col=ffffff>Ghommal's Avernic Defender 6</col>"
);

	/**
	 * Distinct across all 16 constants, running from 3948 to 3963.
	 */
	public final int id;
	/**
	 * Holds the strings passed after the id, in the order written, so its length is the number of
	 * lines listed for the constant.
	 */
	public final String[] descriptions;

	/**
	 * Varargs constructor: every argument after id becomes one description line, so adding a perk
	 * means appending one more string to the constant's list.
	 */
	RewardUnlock(int id, String... descriptions)
	{
		this.id = id;
		this.descriptions = descriptions;
	}
}
