/*
 * Each constant describes one selectable relic: its tier, the description lines shown for it, a
 * name, three sprite ids and a container id. Constants are declared grouped by tier, three per
 * tier from TIER_1 to TIER_7, so ordinal order follows tier order. A static block snapshots all
 * constants into an unmodifiable list and caches their count once every constant exists; getValues
 * and getSize hand those out. getDisplayName rewrites the label for two relics and otherwise
 * returns the name as given.
 */
package com.solsalor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Relic {
	/**
	 * Both the active and inactive sprite ids are -1 here, so any code reading those ids must
	 * allow -1.
	 */
	ABYSSAL_ACCUMULATOR(
		RelicTier.TIER_1,
		new String[] { "Players save 85% of their ammunition and runes." }, "Abyssal Accumulator", 1500, -1, -1, 134
	),
	/**
	 * Wrapped entries pass every point as one string, each point starting with "-", through
	 * TextWrapper.wrap with 50 and "-" as the other arguments, and store that single result as the
	 * array's only element.
	 */
	TRICKSTER(
		RelicTier.TIER_1,
		new String[] {
			TextWrapper.wrap(
				"-Players given Sage's greaves, which grant 2/3rds of the player's Agility level as experience whilst running, every 10 ticks."
					+ " -Pickpocketed loot is doubled and converted to bank notes."
					+ " -Players can burn multiple logs per action (up to nine), providing there is space to do so.",
				50,
				"-"
			)
		}, "Trickster", 7003, 6976, 6949, 137
	),
	PRODUCTION_PRODIGY(
		RelicTier.TIER_1,
		new String[] {
			TextWrapper.wrap(
				"-Crafting, Smithing, Herblore, Fletching, and Cooking are boosted by +12."
					+ " -All inventory items are processed at once when doing a wide variety of skilling activities."
					+ " -There is a 25% chance that players will make an extra product, which will be sent to the bank if there is space.",
				50,
				"-"
			)
		}, "Production Prodigy", 7002, 6975, 6948, 140
	),
	/**
	 * Sits in TIER_2 with the same name as HARDCORE_HARVESTER and the same first three lines plus
	 * a fourth, but with sprite ids 1503, -1, -1 and container 143; a lookup by name cannot tell
	 * the two apart.
	 */
	UNUSED(
		RelicTier.TIER_2,
		new String[] {
			"Players will receive triple the usual amount of resources from Mining, Fishing, Woodcutting, harvesting herbs, and farming contracts. These additional resources do not grant bonus XP.",
			"Players will receive triple the usual amount of Molch pearls from Aerial Fishing.",
			"Farming ticks will occur every minute instead of every five minutes.",
			"-Additional resources grant experience."
		}, "Hardcore Harvester", 1503, -1, -1, 143
	),
	BANKERS_NOTE(
		RelicTier.TIER_2,
		new String[] {
			TextWrapper.wrap(
				"-Players are given a banker's note which allows players to use note-able items on it to turn them into banknotes or unnote them. Items must be used on the banker's note."
					+ " -The \"Activate\" option allows players to note and un-note items in one action with a quantity of the player's choosing. An item must first be used on the banker's note in order for this to work.",
				50,
				"-"
			)
		}, "Bankers Note", 7014, 6987, 6960, 146
	),
	/**
	 * Unwrapped entries keep each point as its own array element, so this relic has three
	 * description lines.
	 */
	HARDCORE_HARVESTER(
		RelicTier.TIER_2,
		new String[] {
			"Players will receive triple the usual amount of resources from Mining, Fishing, Woodcutting, harvesting herbs, and farming contracts. These additional resources do not grant bonus XP.",
			"Players will receive triple the usual amount of Molch pearls from Aerial Fishing.",
			"Farming ticks will occur every minute instead of every five minutes."
		}, "Hardcore Harvester", 1558, 1557, 1527, 149
	),
	/**
	 * The TIER_3 relics use plain, unwrapped lines: one line each, except WAY_OF_THE_WARRIOR,
	 * whose second element starts with "-".
	 */
	EYE_OF_THE_ARTISAN(
		RelicTier.TIER_3,
		new String[] {
			"Players receive double the usual amount of experience in Smithing, Cooking, Firemaking, Herblore, Fletching, Crafting and Construction. This stacks with any existing experience multipliers."
		}, "Eye of the Artisan", 1564, 1563, 1533, 152
	),
	GIFT_OF_THE_GATHERER(
		RelicTier.TIER_3,
		new String[] {
			"Players receive double the usual amount of experience in Mining, Fishing, Woodcutting, Hunter, Thieving, Farming and Runecraft. This stacks with any existing experience multipliers."
		}, "Gift of the Gatherer", 1566, 1565, 1535, 155
	),
	WAY_OF_THE_WARRIOR(
		RelicTier.TIER_3,
		new String[] {
			"Players receive double the usual amount of experience in Attack, Strength, Defence, Hitpoints, Magic, Ranged and Prayer. This stacks with any existing experience multipliers.",
			"-The rate at which a player's prayer is drained is halved."
		}, "Way of the Warrior", 1568, 1567, 1537, 158
	),
	BRAWLERS_RESOLVE(
		RelicTier.TIER_4,
		new String[] {
			TextWrapper.wrap(
				"-Melee weapons with an attack speed above 4 (2.4 seconds) will have it halved rounded down."
					+ " -Melee weapons with an attack speed below 3 (1.8 seconds) will have it halved, rounded up."
					+ " -The player's melee accuracy, as well as melee, ranged, and magic defence, are increased by 50%."
					+ " -Successful hits have a 10% chance to deal double damage."
					+ " -Players will save 90% of the charges they use on applicable melee weapons.",
				50,
				"-"
			)
		}, "Brawler's Resolve", 7007, 6980, 6953, 161
	),
	ARCHERS_EMBRACE(
		RelicTier.TIER_4,
		new String[] {
			TextWrapper.wrap(
				"-Ranged weapons with an attack speed above 4 (2.4 seconds) will have it halved, rounded down."
					+ " -Ranged weapons with an attack speed below 3 (1.8 seconds) will have it halved, rounded up."
					+ " -The player's ranged accuracy is doubled."
					+ " -Players will save 90% of the ammunition they use on ranged weapons."
					+ " -Enchanted bolts have a doubled chance to activate.",
				50,
				"-"
			)
		}, "Archer's Embrace", 7008, 6981, 6954, 164
	),
	SUPERIOR_SORCERER(
		RelicTier.TIER_4,
		new String[] {
			TextWrapper.wrap(
				"-Magic weapons have an attack speed of 2 (1.2 seconds)."
					+ " -The player's magic accuracy and damage are increased by 175% and 20% respectively."
					+ " -Players will save 90% of the runes they use when casting spells, including charges from powered staves."
					+ " -Players will be given a rune pouch/Arcane grimoire.",
				50,
				"-"
			)
		}, "Superior Sorcerer", 7009, 6982, 6955, 167
	),
	FARMERS_FORTUNE(
		RelicTier.TIER_5,
		new String[] {
			TextWrapper.wrap(
				"-Players will have a 20% chance to save the seed or sapling that was planted."
					+ " -Farming patches will grow instantly."
					+ " -Players will harvest farming patches x25 faster, giving triple the usual yield and turning them into bank notes.",
				50,
				"-"
			)
		}, "Farmer's Fortune", 7015, 6988, 6961, 170
	),
	TREASURE_SEEKER(
		RelicTier.TIER_5,
		new String[] {
			TextWrapper.wrap(
				"-Clue scrolls have a 1/15 chance of dropping from NPCs/implings."
					+ " -The rate of obtaining clue vessels are increased by 10x."
					+ " -Clue scrolls have the lowest possible amount of steps and max amount of reward rolls."
					+ " -Chance to receive another reward casket of the same tier when opening a casket, with a chance for bonus casket to be upgraded to a tier higher.",
				50,
				"-"
			)
		}, "Treasure Seeker", 7010, 6983, 6956, 173
	),
	ARCANE_SELECTION(
		RelicTier.TIER_5,
		new String[] {
			TextWrapper.wrap(
				"-All supply crates from the Wintertodt, as well as resources gathered from Mining, Fishing, Woodcutting, Farming and the blast mine are automatically sent to the bank."
					+ " -Players can now choose which farming contract and slayer assignment they would like.",
				50,
				"-"
			)
		}, "Arcane Selection", 1560, 1559, 1529, 176
	),
	/**
	 * Container ids rise by 3 from 134 through 176, then jump to 196 here and step by 3 or 4
	 * afterwards, so they cannot be computed from the ordinal.
	 */
	BERSERKER(
		RelicTier.TIER_6,
		new String[] {
			TextWrapper.wrap(
				"-Damage dealt is increased by 0.4% for each hitpoint missing."
					+ " -The player is guaranteed to hit their max hit on an NPC with full health.",
				50,
				"-"
			)
		}, "Berserker", 7017, 6990, 6963, 196
	),
	WEAPON_SPECIALIST(
		RelicTier.TIER_6,
		new String[] {
			TextWrapper.wrap(
				"-All attacks have 20% increased accuracy and 20% increased damage."
					+ " -The player's special attack energy regenerates at a rate of 30% every 30 seconds instead of 10%."
					+ " -Special attacks that cost 25% or more energy will cost 20% instead."
					+ " -Special attacks always result in a successful hit against NPCs, and the minimum damage dealt is increased from 0 to 20% of the player's max hit.",
				50,
				"-"
			)
		}, "Weapon Specialist", 7016, 6989, 6962, 199
	),
	SOUL_STEALER(
		RelicTier.TIER_6,
		new String[] {
			TextWrapper.wrap(
				"-The player's minimum hit is increased by 10%. For example, a damage roll of 0-50 would be increased to 5-50."
					+ " -Upon a successful hit, there is a 50% chance that the player's Hitpoints and prayer points are restored by 10% of the damage dealt, rounded up."
					+ " -The restoration effect excludes multi-target attacks and special attacks.",
				50,
				"-"
			)
		}, "Soul Stealer", 7018, 6991, 6964, 203
	),
	EXECUTIONER(
		RelicTier.TIER_7,
		new String[] {
			TextWrapper.wrap(
				"-Players are given the Sage's axe, which allows players to instantly kill targets who have less than 20% of their health remaining."
					+ " -The axe's attack range is 5 tiles (7 tiles on longrange)."
					+ " -NPCs with ranged damage reduction are still applied when using the Sage's axe.",
				50,
				"-"
			)
		}, "Executioner", 7020, 6993, 6966, 207
	),
	UNDYING_RETRIBUTION(
		RelicTier.TIER_7,
		new String[] {
			TextWrapper.wrap(
				"-Upon death, the player's hp and prayer are fully restored, damaging all enemies in a 7x7 area around the player, dealing 200% of the player's Prayer level."
					+ " -There is a three-minute cooldown between uses, or when the player actually dies."
					+ " -Dying with the effect active will not count towards death penalties in raids."
					+ " -Poison, poison immunity, and disease are cleansed when resurging from death.",
				50,
				"-"
			)
		}, "Undying Retribution", 7019, 6992, 6965, 210
	),
	EQUILIBRIUM(
		RelicTier.TIER_7,
		new String[] {
			TextWrapper.wrap(
				"-Each time the player gains experience, they will gain additional experience equal to 10% of the player's total level across all skills, in the skill trained (increased to 20% when training the skill the player has the least experience in)."
					+ " -Additional experience given by this relic is not multiplied by the Leagues XP multiplier."
					+ " -If chosen with Production Prodigy, each item processed will trigger this effect.",
				50,
				"-"
			)
		}, "Equilibrium", 7013, 6986, 6959, 213
	),

	/**
	 * The lone semicolon ends the constant list so members can follow; placing a new constant
	 * beside its tier keeps the current grouping by tier.
	 */
	;
	/**
	 * Built once and shared by all callers, unlike values(), which returns a fresh array on each
	 * call.
	 */
	private static final List<Relic> VALUES;

	static {
		// Runs after every constant has been constructed, so values() is complete; SIZE may be
		// assigned by simple name before its declaration because the block only writes it.
		VALUES = Collections.unmodifiableList(Arrays.asList(Relic.values()));
		SIZE = VALUES.size();
	}

	/**
	 * Holds 21, the number of constants declared above.
	 */
	private static final int SIZE;

	/**
	 * final fixes only the array reference; its elements stay writable, and every caller reads the
	 * same array.
	 */
	public final String[] descriptions;
	/**
	 * The raw label from the constructor; getDisplayName gives the shown form for the two relics
	 * it rewrites.
	 */
	public final String name;
	public final RelicTier tier;
	/**
	 * Positive in every constant, unlike activeSpriteId and inactiveSpriteId, which are -1 for
	 * ABYSSAL_ACCUMULATOR and UNUSED.
	 */
	public final int spriteId;
	public final int containerId;
	public final int inactiveSpriteId;
	public final int activeSpriteId;

	/**
	 * Argument order differs from field order: after the name come spriteId, activeSpriteId,
	 * inactiveSpriteId, then containerId, so TRICKSTER's 7003, 6976, 6949, 137 sets sprite 7003,
	 * active 6976, inactive 6949, container 137.
	 */
	Relic(RelicTier tier, String[] descriptions, String name, int spriteId, int activeSpriteId, int inactiveSpriteId, int containerId) {
		this.descriptions = descriptions;
		this.tier = tier;
		this.name = name;
		this.spriteId = spriteId;
		this.activeSpriteId = activeSpriteId;
		this.inactiveSpriteId = inactiveSpriteId;
		this.containerId = containerId;
	}

	/**
	 * Returns the cached count without building a new array.
	 */
	public static int getSize() {
		return SIZE;
	}

	/**
	 * Returns the same list on every call; add, set or remove on it throw
	 * UnsupportedOperationException.
	 */
	public static final List<Relic> getValues() {
		return VALUES;
	}

	/**
	 * Identity checks suffice because each enum constant is a single instance; SOUL_STEALER gives
	 * "Soul<br>Stealer", BANKERS_NOTE gives "Banker's<br>Note", adding the apostrophe its name
	 * "Bankers Note" lacks.
	 */
	public String getDisplayName() {
		if (this == SOUL_STEALER) {
			return "Soul<br>Stealer";
		} else if (this == BANKERS_NOTE) {
			return "Banker's<br>Note";
		}
		return name;
	}
}
