/*
 * Defines the fixed catalogue of client settings, where each constant pairs a title and
 * description with the tab it sits in, the kind of control that edits it, a button value, and
 * where its stored state lives. The stored state is split by control type. Every checkbox and the
 * one dropdown carry a varbit id with configId set to -1. Every numeric input and the colour box
 * carry a configId with varbit set to -1, and the overlay-settings button carries neither. Only
 * the dropdown supplies an options list; every other constant goes through the shorter constructor
 * and gets null.
 */
package com.solsalor.config;

/**
 * Arguments per constant are, in order: button, varbit, varp (stored as configId), title,
 * description, tab and control type, plus an options array for the dropdown only.
 */
public enum ConfigSetting
{
	/**
	 * A varp of -1 marks a checkbox whose on/off state is held only in its varbit. The same button
	 * value is reused across tabs (31 opens CHAT, INTERFACES, GAMEPLAY and VANILLA), so a button
	 * number only picks out a setting together with its tab.
	 */
	COMBAT_ACHIEVE_LOGS(31, 10021, -1, "Combat Achievement Tasks - Failure Notifications", "Notifies a player in the chatbox when they fail a combat achievement task.", SettingsTab.CHAT, ControlType.CHECKBOX),
	COMBAT_ACHIEVE_REPEAT_FAIL(35, 10034, -1, "Combat Achievement Tasks - Repeat failure", "When enabled, you will be notified when you fail combat achievement tasks which you've already completed, where applicable.", SettingsTab.CHAT, ControlType.CHECKBOX),
	COMBAT_ACHIEVE_REPEAT_COMP(39, 10035, -1, "Combat Achievement Tasks - Repeat completion", "When enabled, you will be notified when you re-complete combat achievement tasks which you've already completed (excludes killcount and speed tasks).", SettingsTab.CHAT, ControlType.CHECKBOX),
	HIDE_DONATOR_ICONS(43, 10022, -1, "Hide Donator Icons", "Hides donator icons wherever they appear in the chatbox", SettingsTab.CHAT, ControlType.CHECKBOX),
	ANTIFIRE_NOTIFS(47, 10023, -1, "Anti-fire Notifications", "Chat messages will appear notifying when an anti-fire effect is about to expire.", SettingsTab.CHAT, ControlType.CHECKBOX),
	CLICK_OFF_INTERFACES(31, 10024, -1, "Click Outside Interfaces", "Allows players to interact with tiles/objects/npc's when they have an interface open.", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	ESC_CLOSES_INTERS(35, 10025, -1, "Escape Close Interfaces", "Allows players to use the Escape key to close any opened interfaces.", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	HIDE_BOND_ICON(39, 10026, -1, "Bond Icon", "When enabled, removes the bond icon under the minimap interface.", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	DAMAGE_OVERLAY(43, 10027, -1, "Damage Overlay", "Shows a damage overlay that appears when fighting bosses, displaying the exact damage done by all players who are currently fighting that boss.", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	BOSS_HP_BAR(47, 10028, -1, "Boss Hitpoints Overlay", "Shows a health bar overlay that appears when fighting some bosses, displaying the total hitpoints of the boss, as well as the remaining hitpoints.", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	HIDE_WIKI(51, 10049, -1, "Hide Wiki Banner", "When enabled, the wiki banner sprite underneath the minimap will be hidden..", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	STACK_BOTTOM_BAR(55, 10050, -1, "Always Stack Tabs", "When enabled, the option tabs in modern resizeable mode will always be stacked on top of each other, instead of only when the client is below certain dimensions.", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	PET_OPS(31, 10029, -1, "Pet Options", "Shows pet interaction options when left or right-clicking on them.", SettingsTab.GAMEPLAY, ControlType.CHECKBOX),
	RIGHT_CLICK(35, 10031, -1, "Force Right-click", "All left-clicks will be treated as right-clicks where possible.", SettingsTab.GAMEPLAY, ControlType.CHECKBOX),
	DAMAGE_DROPS(39, 10032, -1, "Damage Drops", "Converts the experience drops from the XP tracker into damage for combat skills. This feature only works in PvM situations.", SettingsTab.GAMEPLAY, ControlType.CHECKBOX),
	MUSIC(43, 10033, -1, "Default Music", "When enabled, the default music (Ground Scape) will play in areas where no music is available.", SettingsTab.GAMEPLAY, ControlType.CHECKBOX),
	/**
	 * Value inputs flip the pattern: varbit is -1 and the number lives in the varp passed third.
	 * Per the description, 0 here means no drop warning at all rather than warning on every item.
	 */
	DROP_WARNING(50, -1, 2830, "Drop Warning", "Any items being dropped above the value will trigger a warning forcing the player to confirm they want to drop the item. This applies to the total value if the item is stackable. A value of 0 disables this feature.", SettingsTab.GAMEPLAY, ControlType.VALUE_INPUT),
	GAME_TIMERS(31, 10036, -1, "Game Timers", "When enabled, the client will display timers for various things, such as vengeance cooldowns, freeze cooldowns, etc...", SettingsTab.VANILLA, ControlType.CHECKBOX),
	NEW_HP_BARS(35, 10037, -1, "New Hitpoint Bars", "Displays a newer version of the hitpoint bar above NPC's and player's while in combat.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	CURSORS(39, 10038, -1, "New Mouse Cursors", "Displays cursor images when hovering over certain options.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	CONTEXT_MENUS(43, 10039, -1, "New Context Menus", "Displays a newer version of the right-click context option menu.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	HITPOINTS(47, 10040, -1, "10x Hitpoints", "Enables a newer damage formatting that multiplies hitmarker values by 10x.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	TWEENING(51, 10041, -1, "Animation Smoothing", "Smooths out player, NPC, object, graphic, and projectile animations.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	NEW_HITMARKERS(55, 10042, -1, "New Hitmarkers", "Displays newer looking hitmarkers while in combat.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	BANK_VALUE(59, 10043, -1, "Bank Value Overlay", "Replaces the bank title with the current total value of the items in your currently selected bank tab.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	VIRTUAL_LEVELS(63, 10044, -1, "Virtual Levels", "Visually increases your skill level past 99, all the way up to level 126.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	CONDENSE_ITEMS(67, 10045, -1, "Condense Items", "Allows you to collapse similar items on the ground into one option while right-clicking an item pile.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	FRIENDLY_NAMES(71, 10046, -1, "Show Friendly Names", "Displays the names of your friends/clanmates above their player's head.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	SHOW_ITEM_AMTS(75, 10047, -1, "Show Item Quantities", "Displays the quantity of an item stack on the ground while hovering over it or right-clicking it.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	GROUND_ITEMS(79, 10048, -1, "Ground Item Overlays", "Displays name and quantity overlays above items that are on the ground.", SettingsTab.VANILLA, ControlType.CHECKBOX),
	/**
	 * Both ids are -1 because this button holds no value of its own; its ONLY_RECTANGLE_BUTTON
	 * control just offers an entry point to the ground item overlay settings.
	 */
	ITEM_OVERLAY_SETTINGS(83, -1, -1, "Item Overlay Settings", "Select this option to customize the settings of your ground item overlays.", SettingsTab.VANILLA, ControlType.ONLY_RECTANGLE_BUTTON),
	ITEM_DRAG(89, -1, 2831, "Anti-Drag", "The time in milliseconds that you must hold the mouse down to trigger a drag on an item.", SettingsTab.VANILLA, ControlType.VALUE_INPUT),
	/**
	 * Constants from here on are not grouped by tab. values() returns declaration order, so
	 * iterating it yields GAMEPLAY, INTERFACES and MOBILE settings mixed together; filter on tab
	 * to get one tab's settings.
	 */
	SHOW_EXAMINE_PRICES(52, 10051, -1, "Examine Prices", "When enabled, this will show the high/low alch, and exchange prices of items, if applicable.", SettingsTab.GAMEPLAY, ControlType.CHECKBOX),
	COMPACT_BOSS_HP(59, 10052, -1, "Compact Boss Health Overlay", "When enabled, the boss health overlay will be more compact.", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	/**
	 * The only constant built with the eight-argument constructor, so it is the only one whose
	 * options is non-null. The array holds eight labels, from "50" down to "10" and then
	 * "Unlimited".
	 */
	FPS_LIMIT(34, 10053, -1, "FPS limit", "Limits the client's framerate to reduce CPU usage.", SettingsTab.MOBILE, ControlType.DROPDOWN, new String[] { "50", "40", "30", "25", "20", "15", "10", "Unlimited"}),
	LOW_DETAIL(35, 10054, -1, "Low Detail", "Turn off ground decorations and certain textures to reduce memory usage.", SettingsTab.MOBILE, ControlType.CHECKBOX),
	OBJECT_ANIMATIONS(39, 10055, -1, "Disable Object Animations", "Disables object animations where possible to improve FPS.", SettingsTab.MOBILE, ControlType.CHECKBOX),
	NPC_RENDER_DISTANCE(46, -1, 2832, "Npc Render Distance", "Sets the maximum distance in tiles that npc's will render.", SettingsTab.MOBILE, ControlType.VALUE_INPUT),
	PLAYER_RENDER_DISTANCE(51, -1, 2833, "Player Render Distance", "Sets the maximum distance in tiles that players's will render.", SettingsTab.MOBILE, ControlType.VALUE_INPUT),
	RENDER_DISTANCE(56, -1, 2834, "Scene Render Distance", "Sets the maximum distance in tiles that client will render.", SettingsTab.MOBILE, ControlType.VALUE_INPUT),
	FOG_DEPTH(61, -1, 2835, "Fog Depth", "The distance from the scene edge the fog starts.", SettingsTab.MOBILE, ControlType.VALUE_INPUT),
	/**
	 * A COLOR_BOX control that, like the value inputs, keeps its state in a varp and not a varbit.
	 */
	FOG_COLOR(66, -1, 2836, "Skybox Color", "The color of the skybox at the edge of the scene.", SettingsTab.MOBILE, ControlType.COLOR_BOX),
	PRAY_TOOLTIPS(63, 5711, -1, "Disable Prayer Tooltips", "When enabled, hovering over a prayer will not show the prayer's effect.", SettingsTab.INTERFACES, ControlType.CHECKBOX),
	MUSIC_LOOPING(56, 10056, -1, "Music Looping", "When enabled, if there's no new music track to play when one ends, the currently playing one will restart.", SettingsTab.GAMEPLAY, ControlType.CHECKBOX),
	/**
	 * The lone semicolon ends the constant list; the trailing comma before it is legal Java and
	 * lets entries be appended without touching the previous line.
	 */
	;

	/**
	 * The fields without a modifier (title, description, tab, control, button) are
	 * package-private, so only code in com.solsalor.config can read them.
	 */
	final String title;
	final String description;
	final SettingsTab tab;
	final ControlType control;
	/**
	 * Position value within the setting's tab, not a global identifier; see the reuse noted on the
	 * first constant.
	 */
	final int button;
	/**
	 * -1 when the setting has no varbit, which is the case for every value input, the colour box
	 * and the overlay button.
	 */
	public final int varbit;
	/**
	 * Named varp in the constructors; -1 for every checkbox, for the dropdown and for the overlay
	 * button.
	 */
	public final int configId;
	/**
	 * Null for every constant except FPS_LIMIT, so callers must check for null before reading it.
	 * final fixes only the reference; the array elements can still be reassigned through this
	 * public field.
	 */
	public final String[] options;

	/**
	 * Used by every constant except FPS_LIMIT. The parameter names varp, category and widget map
	 * to the fields configId, tab and control.
	 */
	ConfigSetting(int button, int varbit, int varp, String title, String description, SettingsTab category, ControlType widget)
	{
		this.button = button;
		this.varbit = varbit;
		this.configId = varp;
		this.title = title;
		this.description = description;
		this.tab = category;
		this.control = widget;
		// Explicit null here keeps options definitely assigned, which a final field requires on
		// every constructor path.
		this.options = null;
	}

	/**
	 * Same as the shorter constructor but also takes the labels for a DROPDOWN control.
	 */
	ConfigSetting(int button, int varbit, int varp, String title, String description, SettingsTab category, ControlType widget, String[] options)
	{
		this.button = button;
		this.varbit = varbit;
		this.configId = varp;
		this.title = title;
		this.description = description;
		this.tab = category;
		this.control = widget;
		// The caller's array is stored as given, so the field refers to the same array as the one
		// written in the constant declaration.
		this.options = options;
	}
}
