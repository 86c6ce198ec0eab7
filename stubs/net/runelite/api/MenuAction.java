/*
 * Stand-in for the menu action table of the outside client API (not served by any registry): the
 * actions the project's files name. The ids are the opcodes this client's own menu builders give
 * (EntityRenderer, PlayerMenuBuilder, MapEdgeUtil). Actions whose opcode no file of the project
 * shows get a negative id of their own: no opcode the client builds ever equals them, and of()
 * still maps them back. of() gives UNKNOWN for an opcode that no action has.
 */
package net.runelite.api;

import java.util.HashMap;
import java.util.Map;

public enum MenuAction
{
	CC_OP(-2),
	CC_OP_LOW_PRIORITY(-3),
	EXAMINE_ITEM(-4),
	EXAMINE_ITEM_GROUND(-5),
	EXAMINE_NPC(1007),
	EXAMINE_OBJECT(-6),
	GAME_OBJECT_FIRST_OPTION(-7),
	GAME_OBJECT_SECOND_OPTION(-8),
	GAME_OBJECT_THIRD_OPTION(-9),
	GAME_OBJECT_FOURTH_OPTION(-10),
	GAME_OBJECT_FIFTH_OPTION(-11),
	GROUND_ITEM_FIRST_OPTION(-12),
	GROUND_ITEM_SECOND_OPTION(-13),
	GROUND_ITEM_THIRD_OPTION(-14),
	GROUND_ITEM_FOURTH_OPTION(-15),
	GROUND_ITEM_FIFTH_OPTION(-16),
	ITEM_FIRST_OPTION(-17),
	ITEM_SECOND_OPTION(-18),
	ITEM_THIRD_OPTION(-19),
	ITEM_FOURTH_OPTION(-20),
	ITEM_FIFTH_OPTION(-21),
	ITEM_USE(-22),
	ITEM_USE_ON_GAME_OBJECT(-23),
	ITEM_USE_ON_GROUND_ITEM(-24),
	ITEM_USE_ON_NPC(26),
	ITEM_USE_ON_PLAYER(1),
	NPC_FIRST_OPTION(17),
	NPC_SECOND_OPTION(16),
	NPC_THIRD_OPTION(4),
	NPC_FOURTH_OPTION(19),
	NPC_FIFTH_OPTION(2),
	PLAYER_FIRST_OPTION(30),
	PLAYER_SECOND_OPTION(6),
	PLAYER_THIRD_OPTION(31),
	PLAYER_FOURTH_OPTION(29),
	PLAYER_FIFTH_OPTION(10),
	PLAYER_SIXTH_OPTION(44),
	PLAYER_SEVENTH_OPTION(37),
	PLAYER_EIGHTH_OPTION(57),
	RUNELITE(-25),
	RUNELITE_PLAYER(-26),
	SET_HEADING(-27),
	WALK(-28),
	WIDGET_TARGET_ON_GAME_OBJECT(-29),
	WIDGET_TARGET_ON_GROUND_ITEM(-30),
	WIDGET_TARGET_ON_NPC(45),
	WIDGET_TARGET_ON_PLAYER(15),
	UNKNOWN(-1);

	private static final Map<Integer, MenuAction> BY_ID = new HashMap<>();

	static
	{
		for (MenuAction action : values())
		{
			BY_ID.put(action.id, action);
		}
	}

	private final int id;

	MenuAction(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public static MenuAction of(int id)
	{
		return BY_ID.getOrDefault(id, UNKNOWN);
	}
}
