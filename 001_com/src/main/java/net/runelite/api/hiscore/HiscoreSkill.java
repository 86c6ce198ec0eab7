/*
 * Names the profile rows; each constant's ordinal is the index HiscoreResult.getSkill reads, so
 * inserting or reordering constants shifts which row every lookup returns.
 */
package net.runelite.api.hiscore;

/**
 * The rows of a hiscore profile, in the order HiscoreResultBuilder receives them.
 */
public enum HiscoreSkill
{
	/**
	 * Overall must stay first, at ordinal 0, matching the first row the builder receives.
	 */
	OVERALL("Overall"),
	ATTACK("Attack"),
	DEFENCE("Defence"),
	STRENGTH("Strength"),
	HITPOINTS("Hitpoints"),
	RANGED("Ranged"),
	PRAYER("Prayer"),
	MAGIC("Magic"),
	COOKING("Cooking"),
	WOODCUTTING("Woodcutting"),
	FLETCHING("Fletching"),
	FISHING("Fishing"),
	FIREMAKING("Firemaking"),
	CRAFTING("Crafting"),
	SMITHING("Smithing"),
	MINING("Mining"),
	HERBLORE("Herblore"),
	AGILITY("Agility"),
	THIEVING("Thieving"),
	SLAYER("Slayer"),
	FARMING("Farming"),
	RUNECRAFT("Runecraft"),
	HUNTER("Hunter"),
	CONSTRUCTION("Construction"),
	CLUE_SCROLL_ALL("Clue Scrolls (all)"),
	CLUE_SCROLL_EASY("Clue Scrolls (easy)"),
	CLUE_SCROLL_MEDIUM("Clue Scrolls (medium)"),
	CLUE_SCROLL_HARD("Clue Scrolls (hard)"),
	CLUE_SCROLL_ELITE("Clue Scrolls (elite)"),
	CLUE_SCROLL_MASTER("Clue Scrolls (master)");

	/**
	 * The display label, which getName returns in place of the constant's own name().
	 */
	private final String name;

	HiscoreSkill(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
