/*
 * Gives each skill, plus OFF, MOST_RECENT and TOTAL_XP_GOAL, a fixed RGB colour that the
 * constructor turns into a Color once. OFF and MOST_RECENT both carry black.
 */
package com.solsalor;

import java.awt.Color;

public enum SkillColor {
	OFF(0, 0, 0),
	MOST_RECENT(0, 0, 0),
	AGILITY(58, 60, 137),
	ATTACK(155, 32, 7),
	CONSTRUCTION(130, 116, 95),
	COOKING(112, 35, 134),
	CRAFTING(151, 110, 77),
	DEFENCE(98, 119, 190),
	FARMING(101, 152, 63),
	FIREMAKING(189, 120, 25),
	FISHING(106, 132, 164),
	FLETCHING(3, 141, 125),
	HERBLORE(7, 133, 9),
	HITPOINTS(131, 126, 126),
	HUNTER(92, 89, 65),
	MAGIC(50, 80, 193),
	MINING(93, 143, 167),
	PRAYER(159, 147, 35),
	RANGED(109, 144, 23),
	RUNECRAFT(170, 141, 26),
	SLAYER(100, 100, 100),
	SMITHING(108, 107, 82),
	STRENGTH(4, 149, 90),
	THIEVING(108, 52, 87),
	WOODCUTTING(52, 140, 37),
	SAILING(11, 165, 157),
	TOTAL_XP_GOAL(199, 171, 69);

	final Color color;

	private SkillColor(int red, int green, int blue)
	{
		this.color = new Color(red, green, blue);
	}

	/**
	 * Indexes values() directly, so an ordinal outside 0 to 26 throws
	 * ArrayIndexOutOfBoundsException. Reordering the constants changes which colour a given
	 * ordinal returns.
	 */
	public static SkillColor fromOrdinal(int ordinal) {
		return SkillColor.values()[ordinal];
	}
}
