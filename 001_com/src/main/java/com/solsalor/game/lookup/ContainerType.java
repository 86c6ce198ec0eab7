/*
 * Lists container kinds, each with a composition id, a varbit id and a display name; the first
 * seven carry varbit id -1.
 */
package com.solsalor.game.lookup;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum ContainerType
{
	BEGINNER_CLUES(3293, -1, "Treasure Chest (beginner)"),
	EASY_CLUES(3294, -1, "Treasure Chest (easy)"),
	MEDIUM_CLUES(3295, -1, "Treasure Chest (medium)"),
	HARD_CLUES(3296, -1, "Treasure Chest (hard)"),
	ELITE_CLUES(3297, -1, "Treasure Chest (elite)"),
	MASTER_CLUES(3298, -1, "Treasure Chest (master)"),
	TOY_BOX(3299, -1, "Toy Box"),
	FANCY_DRESS_BOX(3291, 4, "Fancy Dress Box"),
	ARMOUR_CASE(3290, 50, "Armour Case"),
	MAGIC_WARDROBE(3289, 7, "Magic Wardrobe"),
	CAPE_RACK(3292, 1, "Cape Rack");

	/**
	 * Only compositionId has a Lombok getter, and varbitId and name are package-private. The
	 * generated constructor takes all three fields in declaration order.
	 */
	@Getter
	final int compositionId;
	final int varbitId;
	final String name;
}
