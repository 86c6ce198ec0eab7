/*
 * Gives names to packed integer widget ids, each built by PACK from a group id shifted into the
 * upper 16 bits and a child id kept in the lower 16. TO_GROUP and TO_CHILD split a packed id back
 * into those two parts. TO_OSRS_INTERFACE_OR_ZERO moves ids whose group is above 742 down by 742
 * groups and returns 0 for the rest. Instances hold a single group and child pair and pack it with
 * the same formula through getId and getPackedId. Several names share one packed value, so going
 * from an id back to a single name is not unique.
 */
package net.runelite.api.widgets;

/**
 * The annotation only silences unused-member warnings from compilers and IDEs; it has no effect at
 * run time.
 */
@SuppressWarnings("unused")
public class ComponentID
{
	/**
	 * Each constant is set by a call to PACK while the class initializes, so none of them is a
	 * compile-time constant expression: they cannot be used as switch case labels or annotation
	 * values. Example: PACK(699, 88) is 699 * 65536 + 88 = 45809752.
	 */
	public static final int SOLSALOR_COLLECTION_LOG_TITLE = PACK(699, 88);
	public static final int SOLSALOR_COLLECTION_LOG_PAGE_DESC = PACK(699, 94);
	public static final int SOLSALOR_COLLECTION_LOG_ITEMS = PACK(699, 96);
	/**
	 * Group 1363 shifted is 89325568, so the search bar is 89325647. Because 1363 is above 742,
	 * TO_OSRS_INTERFACE_OR_ZERO turns it into PACK(621, 79).
	 */
	public static final int COLLECTION_LOG_SEARCH_BAR = PACK(1363, 79);
	public static final int COLLECTION_LOG_MAIN_CONTAINER = PACK(1363, 87);
	/**
	 * The six orb ids use consecutive children 19 to 24 of group 426. Since the child sits in the
	 * low 16 bits, PACK(426, 19) + 1 equals PACK(426, 20).
	 */
	public static final int FAIRY_RING_LEFT_ORB_CLOCKWISE = PACK(426, 19);
	public static final int FAIRY_RING_LEFT_ORB_COUNTER_CLOCKWISE = PACK(426, 20);
	public static final int FAIRY_RING_MIDDLE_ORB_CLOCKWISE = PACK(426, 21);
	public static final int FAIRY_RING_MIDDLE_ORB_COUNTER_CLOCKWISE = PACK(426, 22);
	public static final int FAIRY_RING_RIGHT_ORB_CLOCKWISE = PACK(426, 23);
	public static final int FAIRY_RING_RIGHT_ORB_COUNTER_CLOCKWISE = PACK(426, 24);
	/**
	 * These slider children in group 858 are spaced 14 apart from music onward (92, 106, 120).
	 * TO_OSRS_INTERFACE_OR_ZERO maps PACK(858, 57) to PACK(116, 57).
	 */
	public static final int SETTINGS_SIDE_CAMERA_ZOOM_SLIDER_TRACK = PACK(858, 57);
	public static final int SETTINGS_SIDE_MUSIC_SLIDER = PACK(858, 92);
	public static final int SETTINGS_SIDE_SOUND_EFFECT_SLIDER = PACK(858, 106);
	public static final int SETTINGS_SIDE_AREA_SOUND_SLIDER = PACK(858, 120);
	public static final int SETTINGS_INIT = PACK(876, 1);
	/**
	 * Same group 426 as the orb ids above and as FAIRY_RING, which is child 0 of that group.
	 */
	public static final int FAIRY_RING_TELEPORT_BUTTON = PACK(426, 33);
	public static final int WORLD_SWITCHER_BUTTON = PACK(182, 3);
	public static final int LOGOUT_BUTTON = PACK(182, 6);
	public static final int INVENTORY_CONTAINER = PACK(149, 0);
	/**
	 * Group 891 minus 742 is 149, so TO_OSRS_INTERFACE_OR_ZERO(OSRS_INVENTORY_CONTAINER) gives
	 * 58392576 - 48627712 = 9764864, which is exactly INVENTORY_CONTAINER.
	 */
	public static final int OSRS_INVENTORY_CONTAINER = PACK(891, 0);
	/**
	 * Child 900 still fits in the 16-bit child field, which holds 0 to 65535. PACK(548, 900) =
	 * 35913728 + 900 = 35914628, and TO_CHILD gives back 900.
	 */
	public static final int MOCK_XP_COUNTER = PACK(548, 900);
	/**
	 * With child 0 the packed id is just the shifted group, for example 550 << 16 = 36044800.
	 */
	public static final int FRIENDS_LIST = PACK(550, 0);
	public static final int IGNORE_LIST = PACK(551, 0);
	public static final int FRIENDS_CHAT = PACK(664, 0);
	public static final int RAIDING_PARTY = PACK(500, 0);
	/**
	 * Same packed value as FIXED_VIEWPORT_FRIENDS_CHAT_TAB, PACK(548, 33), so the two ints compare
	 * equal.
	 */
	public static final int FIXED_VIEWPORT_INVENTORY_TAB = PACK(548, 33);
	public static final int RESIZABLE_VIEWPORT_INVENTORY_TAB = PACK(548, 252);
	/**
	 * Equal to RESIZABLE_VIEWPORT_PRAYER_TAB, PACK(548, 254). These resizable ids sit in group
	 * 548, unlike most of the RESIZABLE_VIEWPORT tab ids, which use group 903.
	 */
	public static final int PRAYER_BUTTON_RESIZABLE = PACK(548, 254);
	public static final int INV_BAR_TOP_OLD_RESIZEABLE = PACK(548, 260);
	public static final int SOLSALOR_BOTTOM_RESIZABLE_INV_CLICK_AREA = PACK(548, 241);
	public static final int SOLSALOR_TOP_RESIZABLE_INV_CLICK_AREA = PACK(548, 248);
	/**
	 * The world map ids all use group 1337, with children that are not contiguous.
	 */
	public static final int WORLD_MAP_MAPVIEW = PACK(1337, 7);
	public static final int WORLD_MAP_OVERVIEW_MAP = PACK(1337, 10);
	public static final int WORLD_MAP_BOTTOM_BAR = PACK(1337, 23);
	public static final int WORLD_MAP_SEARCH = PACK(1337, 25);
	public static final int WORLD_MAP_SURFACE_SELECTOR = PACK(1337, 33);
	public static final int WORLD_MAP_TOOLTIP = PACK(1337, 41);
	public static final int MINIMAP_WORLDMAP_OPTIONS = PACK(548, 329);
	public static final int CLUESCROLL_TEXT = PACK(345, 1);
	public static final int CLUE_SCROLL_REWARD_ITEM_CONTAINER = PACK(364, 1);
	/**
	 * EQUIPMENT_CAPE at the end of the list is child 7 of this same group 679.
	 */
	public static final int EQUIPMENT = PACK(679, 0);
	public static final int EQUIPMENT_WINDOW = PACK(826, 0);
	public static final int EQUIPMENT_INVENTORY_ITEMS_CONTAINER = PACK(336, 0);
	/**
	 * EMOTES_WINDOW and EMOTES_EMOTE_SCROLL_CONTAINER are both PACK(464, 0), so a widget id check
	 * cannot tell them apart.
	 */
	public static final int EMOTES_WINDOW = PACK(464, 0);
	public static final int EMOTES_EMOTE_SCROLL_CONTAINER = PACK(464, 0);
	public static final int EMOTES_EMOTE_SCROLLBAR = PACK(464, 2);
	/**
	 * The music children are declared out of order: the scroll container is 4, the list is 6 and
	 * the scrollbar is 7.
	 */
	public static final int MUSIC_CONTAINER = PACK(981, 0);
	public static final int MUSIC_LIST = PACK(981, 6);
	public static final int MUSIC_SCROLLBAR = PACK(981, 7);
	public static final int MUSIC_SCROLL_CONTAINER = PACK(981, 4);
	public static final int DIARY_QUEST_WIDGET_TITLE = PACK(119, 2);
	public static final int DIARY_QUEST_WIDGET_TEXT = PACK(119, 3);
	public static final int ADVENTURE_LOG_OPTIONS = PACK(929, 3);
	/**
	 * Boat info is in group 407, and every other pest control id here is in group 408.
	 */
	public static final int PEST_CONTROL_BOAT_INFO = PACK(407, 3);
	public static final int PEST_CONTROL_TIME_LEFT = PACK(408, 0);
	public static final int PEST_CONTROL_VOID_KNIGHT_HP = PACK(408, 1);
	public static final int PEST_CONTROL_DAMAGE_DEALT = PACK(408, 11);
	/**
	 * The shields use children 25 to 28 and the health values 13 to 16, in purple, blue, yellow,
	 * red order. The icons use every other child, so colour index i (purple = 0) has its icon at
	 * 18 + 2i: 18, 20, 22, 24.
	 */
	public static final int PEST_CONTROL_PURPLE_SHIELD = PACK(408, 25);
	public static final int PEST_CONTROL_BLUE_SHIELD = PACK(408, 26);
	public static final int PEST_CONTROL_YELLOW_SHIELD = PACK(408, 27);
	public static final int PEST_CONTROL_RED_SHIELD = PACK(408, 28);
	public static final int PEST_CONTROL_PURPLE_HEALTH = PACK(408, 13);
	public static final int PEST_CONTROL_BLUE_HEALTH = PACK(408, 14);
	public static final int PEST_CONTROL_YELLOW_HEALTH = PACK(408, 15);
	public static final int PEST_CONTROL_RED_HEALTH = PACK(408, 16);
	public static final int PEST_CONTROL_PURPLE_ICON = PACK(408, 18);
	public static final int PEST_CONTROL_BLUE_ICON = PACK(408, 20);
	public static final int PEST_CONTROL_YELLOW_ICON = PACK(408, 22);
	public static final int PEST_CONTROL_RED_ICON = PACK(408, 24);
	/**
	 * For each vent, the status child is the percentage child plus 4: A is 19 and 23, B is 20 and
	 * 24, C is 21 and 25.
	 */
	public static final int VOLCANIC_MINE_GENERAL_INFOBOX_GROUP = PACK(611, 4);
	public static final int VOLCANIC_MINE_TIME_LEFT = PACK(611, 8);
	public static final int VOLCANIC_MINE_POINTS = PACK(611, 10);
	public static final int VOLCANIC_MINE_STABILITY = PACK(611, 12);
	public static final int VOLCANIC_MINE_PLAYER_COUNT = PACK(611, 14);
	public static final int VOLCANIC_MINE_VENTS_INFOBOX_GROUP = PACK(611, 15);
	public static final int VOLCANIC_MINE_VENT_A_PERCENTAGE = PACK(611, 19);
	public static final int VOLCANIC_MINE_VENT_B_PERCENTAGE = PACK(611, 20);
	public static final int VOLCANIC_MINE_VENT_C_PERCENTAGE = PACK(611, 21);
	public static final int VOLCANIC_MINE_VENT_A_STATUS = PACK(611, 23);
	public static final int VOLCANIC_MINE_VENT_B_STATUS = PACK(611, 24);
	public static final int VOLCANIC_MINE_VENT_C_STATUS = PACK(611, 25);
	/**
	 * This title is child 3 of group 550. It is a different value from FRIENDS_CHAT_TITLE,
	 * PACK(664, 1), despite the similar name.
	 */
	public static final int FRIEND_CHAT_TITLE = PACK(550, 3);
	public static final int FRIEND_LIST_FULL_CONTAINER = PACK(550, 5);
	public static final int FRIEND_LIST_SORT_BY_NAME_BUTTON = PACK(550, 7);
	public static final int FRIEND_LIST_SORT_BY_LAST_WORLD_CHANGE_BUTTON = PACK(550, 8);
	public static final int FRIEND_LIST_SORT_BY_WORLD_BUTTON = PACK(550, 9);
	public static final int FRIEND_LIST_LEGACY_SORT_BUTTON = PACK(550, 10);
	public static final int FRIEND_LIST_NAMES_CONTAINER = PACK(550, 11);
	public static final int FRIEND_LIST_SCROLL_BAR = PACK(550, 12);
	public static final int FRIEND_LIST_LOADING_TEXT = PACK(550, 13);
	public static final int FRIEND_LIST_PREVIOUS_NAME_HOLDER = PACK(550, 18);
	/**
	 * Group 551 matches group 550 up to sort-by-name (3, 5, 7). From the legacy sort button
	 * onward, each ignore-list child is 2 lower than its friend-list counterpart, for example
	 * names container 9 against 11.
	 */
	public static final int IGNORE_LIST_TITLE = PACK(551, 3);
	public static final int IGNORE_LIST_FULL_CONTAINER = PACK(551, 5);
	public static final int IGNORE_LIST_SORT_BY_NAME_BUTTON = PACK(551, 7);
	public static final int IGNORE_LIST_LEGACY_SORT_BUTTON = PACK(551, 8);
	public static final int IGNORE_LIST_NAMES_CONTAINER = PACK(551, 9);
	public static final int IGNORE_LIST_SCROLL_BAR = PACK(551, 10);
	public static final int IGNORE_LIST_LOADING_TEXT = PACK(551, 11);
	public static final int IGNORE_LIST_PREVIOUS_NAME_HOLDER = PACK(551, 16);
	public static final int EXPLORERS_RING_ALCH_INVENTORY = PACK(483, 7);
	public static final int FRIENDS_CHAT_TITLE = PACK(664, 1);
	public static final int FRIENDS_CHAT_NAME = PACK(664, 4);
	public static final int FRIENDS_CHAT_OWNER = PACK(664, 6);
	public static final int FRIENDS_CHAT_LIST = PACK(664, 16);
	/**
	 * Group 674 repeats the roles of the bank ids in group 754 under different child numbers, for
	 * example an item container of 28 here against 13 there.
	 */
	public static final int SOLSALOR_BANK_CONTAINER = PACK(674, 0);
	public static final int SOLSALOR_BANK_SEARCH_BUTTON_BACKGROUND = PACK(674, 40);
	public static final int SOLSALOR_BANK_ITEM_CONTAINER = PACK(674, 28);
	public static final int BANK_INVENTORY_ITEM_CONTAINER = PACK(757, 3);
	public static final int BANK_INVENTORY_EQUIPMENT_ITEM_CONTAINER = PACK(757, 4);
	/**
	 * The five storage containers step by 2, so container n (n = 1..5) is child 130 + 2n, from 132
	 * to 140.
	 */
	public static final int GROUP_STORAGE_ITEM_CONTAINER = PACK(701, 132);
	public static final int GROUP_STORAGE_ITEM_CONTAINER_2 = PACK(701, 134);
	public static final int GROUP_STORAGE_ITEM_CONTAINER_3 = PACK(701, 136);
	public static final int GROUP_STORAGE_ITEM_CONTAINER_4 = PACK(701, 138);
	public static final int GROUP_STORAGE_ITEM_CONTAINER_5 = PACK(701, 140);
	/**
	 * SANITY_METER is PACK(1576, 3), the same value as SANITY_OVERLAY near the end of the list.
	 */
	public static final int SANITY_METER_CONTAINER = PACK(1576, 2);
	public static final int SANITY_METER = PACK(1576, 3);
	public static final int SOLSALOR_BANK_TITLE_BAR = PACK(674, 6);
	public static final int SOLSALOR_BANK_INCINERATOR = PACK(674, 44);
	public static final int SOLSALOR_BANK_INCINERATOR_CONFIRM = PACK(674, 45);
	public static final int SOLSALOR_BANK_CONTENT_CONTAINER = PACK(674, 26);
	public static final int SOLSALOR_BANK_DEPOSIT_EQUIPMENT = PACK(674, 42);
	public static final int SOLSALOR_BANK_DEPOSIT_INVENTORY = PACK(674, 41);
	public static final int SOLSALOR_BANK_TAB_CONTAINER = PACK(674, 27);
	public static final int SOLSALOR_BANK_EQUIPMENT_CONTAINER = PACK(674, 66);
	public static final int SOLSALOR_BANK_EQUIPMENT_BUTTON = PACK(674, 107);
	/**
	 * This one is in group 213, not in group 674 like the other SOLSALOR_BANK ids.
	 */
	public static final int SOLSALOR_BANK_PIN_CONTAINER = PACK(213, 0);
	public static final int SOLSALOR_BANK_SETTINGS_BUTTON = PACK(674, 37);
	public static final int SOLSALOR_BANK_TUTORIAL_BUTTON = PACK(674, 4);
	/**
	 * The bank container is child 1 of group 754, not child 0.
	 */
	public static final int BANK_CONTAINER = PACK(754, 1);
	public static final int BANK_SEARCH_BUTTON_BACKGROUND = PACK(754, 42);
	public static final int BANK_ITEM_CONTAINER = PACK(754, 13);
	public static final int BANK_TITLE_BAR = PACK(754, 3);
	public static final int BANK_INCINERATOR = PACK(754, 49);
	public static final int BANK_POTION_STORE = PACK(754, 48);
	public static final int BANK_INCINERATOR_CONFIRM = PACK(754, 50);
	public static final int BANK_CONTENT_CONTAINER = PACK(754, 10);
	public static final int BANK_DEPOSIT_EQUIPMENT = PACK(754, 46);
	public static final int BANK_DEPOSIT_INVENTORY = PACK(754, 44);
	public static final int BANK_TAB_CONTAINER = PACK(754, 11);
	public static final int BANK_EQUIPMENT_CONTAINER = PACK(754, 79);
	public static final int BANK_EQUIPMENT_BUTTON = PACK(754, 125);
	public static final int BANK_EQUIPMENT_STAT_BONUS = PACK(754, 133);
	public static final int BANK_POTIONSTORE_CONTENT = PACK(754, 52);
	public static final int BANK_POPUP = PACK(754, 127);
	/**
	 * Top, bar and bottom are consecutive children 5, 6 and 7, and the group storage button
	 * follows at 8.
	 */
	public static final int BANK_ITEM_COUNT_TOP = PACK(754, 5);
	public static final int BANK_ITEM_COUNT_BAR = PACK(754, 6);
	public static final int BANK_ITEM_COUNT_BOTTOM = PACK(754, 7);
	public static final int BANK_GROUP_STORAGE_BUTTON = PACK(754, 8);
	public static final int BANK_SCROLLBAR = PACK(754, 14);
	/**
	 * This has the same value as SOLSALOR_BANK_PIN_CONTAINER, PACK(213, 0).
	 */
	public static final int BANK_PIN_CONTAINER = PACK(213, 0);
	public static final int BANK_SETTINGS_BUTTON = PACK(754, 124);
	public static final int BANK_TUTORIAL_BUTTON = PACK(754, 4);
	/**
	 * The exchange window is group 465, and its inventory items container is in a separate group,
	 * 467.
	 */
	public static final int GRAND_EXCHANGE_WINDOW_CONTAINER = PACK(465, 0);
	public static final int GRAND_EXCHANGE_OFFER_CONTAINER = PACK(465, 24);
	public static final int GRAND_EXCHANGE_OFFER_TEXT = PACK(465, 25);
	public static final int GRAND_EXCHANGE_OFFER_PRICE = PACK(465, 26);
	public static final int GRAND_EXCHANGE_INVENTORY_ITEMS_CONTAINER = PACK(467, 0);
	/**
	 * Small group numbers pack to small ids: 11 << 16 = 720896, plus child 2, gives 720898.
	 */
	public static final int DEPOSIT_BOX_INVENTORY_ITEM_CONTAINER = PACK(11, 2);
	public static final int SHOP_ITEMS_CONTAINER = PACK(300, 2);
	public static final int SHOP_INVENTORY_ITEMS_CONTAINER = PACK(301, 0);
	public static final int SMITHING_INVENTORY_ITEMS_CONTAINER = PACK(312, 0);
	public static final int GUIDE_PRICES_ITEMS_CONTAINER = PACK(1206, 2);
	public static final int GUIDE_PRICES_INVENTORY_ITEMS_CONTAINER = PACK(238, 0);
	public static final int RUNE_POUCH_ITEM_CONTAINER = PACK(667, 0);
	/**
	 * Child 0 of group 548 packs to 35913728, the base that every other PACK(548, n) adds its
	 * child to.
	 */
	public static final int MINIMAP_ORBS = PACK(548, 0);
	public static final int MINIMAP_XP_ORB = PACK(548, 101);
	public static final int MINIMAP_PRAYER_ORB = PACK(548, 224);
	public static final int MINIMAP_QUICK_PRAYER_ORB = PACK(548, 223);
	/**
	 * The _2010 variants use different children in the same group 548 as the plain orbs.
	 */
	public static final int MINIMAP_QUICK_PRAYER_ORB_2010 = PACK(548, 229);
	public static final int MINIMAP_PRAYER_ORB_TEXT = PACK(548, 15);
	public static final int MINIMAP_PRAYER_ORB_2010_TEXT = PACK(548, 20);
	public static final int MINIMAP_RUN_ORB = PACK(548, 226);
	public static final int MINIMAP_TOGGLE_RUN_ORB = PACK(548, 225);
	public static final int MINIMAP_RUN_ORB_TEXT = PACK(548, 23);
	public static final int MINIMAP_HEALTH_ORB = PACK(548, 2);
	/**
	 * The _REAL ids are separate children (324 and 322) from the plain health and spec orb ids (2
	 * and 28).
	 */
	public static final int MINIMAP_HEALTH_ORB_REAL = PACK(548, 324);
	public static final int MINIMAP_SPEC_ORB = PACK(548, 28);
	public static final int MINIMAP_SPEC_ORB_REAL = PACK(548, 322);
	/**
	 * PACK(548, 41) is also FIXED_VIEWPORT_IGNORES_ICON, so both names give one id.
	 */
	public static final int MINIMAP_WORLDMAP_ORB = PACK(548, 41);
	/**
	 * Equal to WIKI_ENABLED, PACK(548, 327). WIKI_DISABLED is the child just below, 326.
	 */
	public static final int MINIMAP_WIKI_BANNER = PACK(548, 327);
	public static final int MINIMAP_LOOK_NORTH = PACK(548, 318);
	public static final int LMS_INFO = PACK(333, 3);
	public static final int LMS_KDA = PACK(328, 5);
	public static final int LOGIN_CLICK_TO_PLAY_SCREEN = PACK(378, 0);
	public static final int LOGIN_CLICK_TO_PLAY_SCREEN_MESSAGE_OF_THE_DAY = PACK(378, 7);
	/**
	 * PACK(548, 17) = 35913745, which TO_GROUP and TO_CHILD split back into 548 and 17.
	 */
	public static final int FIXED_VIEWPORT = PACK(548, 17);
	public static final int FIXED_VIEWPORT_INTERFACE_OVERLAY = PACK(548, 64);
	public static final int FIXED_VIEWPORT_BANK_CONTAINER = PACK(548, 66);
	public static final int FIXED_VIEWPORT_INTERFACE_CONTAINER = PACK(548, 67);
	public static final int FIXED_VIEWPORT_INVENTORY_CONTAINER = PACK(548, 256);
	public static final int FIXED_VIEWPORT_COMBAT_TAB = PACK(548, 50);
	public static final int FIXED_VIEWPORT_STATS_TAB = PACK(548, 51);
	/**
	 * SOLSALOR_PM_1 and SOLSALOR_PM_2 have the same values as FIXED_VIEWPORT_BANK_CONTAINER and
	 * FIXED_VIEWPORT_INTERFACE_CONTAINER. Looking up either name returns the same widget.
	 */
	public static final int SOLSALOR_PM_1 = PACK(548, 66);
	public static final int SOLSALOR_PM_2 = PACK(548, 67);
	/**
	 * These continue SOLSALOR_PM_1 and _2 on consecutive children, so SOLSALOR_PM_n equals
	 * PACK(548, 65 + n) for n from 1 to 5.
	 */
	public static final int SOLSALOR_PM_3 = PACK(548, 68);
	public static final int SOLSALOR_PM_4 = PACK(548, 69);
	public static final int SOLSALOR_PM_5 = PACK(548, 70);
	/**
	 * Some fixed tabs share values: the prayer and friends tabs are both (548, 35), and the magic
	 * and logout tabs are both (548, 36).
	 */
	public static final int FIXED_VIEWPORT_QUESTS_TAB = PACK(548, 52);
	public static final int FIXED_VIEWPORT_EQUIPMENT_TAB = PACK(548, 54);
	public static final int FIXED_VIEWPORT_PRAYER_TAB = PACK(548, 35);
	public static final int FIXED_VIEWPORT_MAGIC_TAB = PACK(548, 36);
	public static final int FIXED_VIEWPORT_FRIENDS_CHAT_TAB = PACK(548, 33);
	public static final int FIXED_VIEWPORT_FRIENDS_TAB = PACK(548, 35);
	public static final int FIXED_VIEWPORT_IGNORES_TAB = PACK(548, 34);
	public static final int FIXED_VIEWPORT_LOGOUT_TAB = PACK(548, 36);
	public static final int FIXED_VIEWPORT_OPTIONS_TAB = PACK(548, 37);
	public static final int FIXED_VIEWPORT_EMOTES_TAB = PACK(548, 38);
	public static final int FIXED_VIEWPORT_MUSIC_TAB = PACK(548, 39);
	/**
	 * Combat through magic icons are the consecutive children 57 to 63. The prayer icon at 62 is
	 * also the value of VIEWPORT, and the quests icon at 59 equals CHATBOX_FIRST_MESSAGE.
	 */
	public static final int FIXED_VIEWPORT_COMBAT_ICON = PACK(548, 57);
	public static final int FIXED_VIEWPORT_STATS_ICON = PACK(548, 58);
	public static final int FIXED_VIEWPORT_QUESTS_ICON = PACK(548, 59);
	public static final int FIXED_VIEWPORT_INVENTORY_ICON = PACK(548, 60);
	public static final int FIXED_VIEWPORT_EQUIPMENT_ICON = PACK(548, 61);
	public static final int FIXED_VIEWPORT_PRAYER_ICON = PACK(548, 62);
	public static final int FIXED_VIEWPORT_MAGIC_ICON = PACK(548, 63);
	/**
	 * For the friends-chat to music tabs and for the combat, stats, quests and equipment tabs, the
	 * icon child is the tab child plus 7, for example friends chat 33 to 40. The inventory, prayer
	 * and magic tabs do not follow this.
	 */
	public static final int FIXED_VIEWPORT_FRIENDS_CHAT_ICON = PACK(548, 40);
	public static final int FIXED_VIEWPORT_FRIENDS_ICON = PACK(548, 42);
	public static final int FIXED_VIEWPORT_IGNORES_ICON = PACK(548, 41);
	public static final int FIXED_VIEWPORT_LOGOUT_ICON = PACK(548, 43);
	public static final int FIXED_VIEWPORT_OPTIONS_ICON = PACK(548, 44);
	public static final int FIXED_VIEWPORT_EMOTES_ICON = PACK(548, 45);
	public static final int FIXED_VIEWPORT_MUSIC_ICON = PACK(548, 46);
	public static final int FIXED_VIEWPORT_MINIMAP = PACK(548, 3);
	public static final int FIXED_VIEWPORT_MINIMAP_DRAW_AREA_FAKE = PACK(548, 8);
	/**
	 * Child 169 of group 548 is also the value of all three RESIZABLE_MINIMAP draw-area constants
	 * below, so the four names give one id.
	 */
	public static final int FIXED_VIEWPORT_MINIMAP_DRAW_AREA = PACK(548, 169);
	public static final int WIKI_ENABLED = PACK(548, 327);
	public static final int WIKI_DISABLED = PACK(548, 326);
	public static final int RESIZABLE_MINIMAP_STONES_DRAW_AREA = PACK(548, 169); // redirect to draw area
	public static final int RESIZABLE_MINIMAP_WIDGET = PACK(548, 169); // redirect to draw area
	public static final int RESIZABLE_MINIMAP_DRAW_AREA = PACK(548, 169); // redirect to draw area
	/**
	 * Group 906 holds the bottom-line layout and group 903 the other resizable one.
	 * TO_OSRS_INTERFACE_OR_ZERO moves them to groups 164 and 161.
	 */
	public static final int RESIZABLE_MINIMAP_ORB_HOLDER = PACK(906, 32);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_MINIMAP_LOGOUT_BUTTON = PACK(906, 34);
	/**
	 * This id is in group 548, unlike the group 903 and 906 minimap ids around it.
	 */
	public static final int RESIZABLE_MINIMAP_CONTAINER_SOLSALOR = PACK(548, 333);
	public static final int RESIZABLE_MINIMAP_STONES_WIDGET = PACK(903, 93);
	public static final int RESIZABLE_MINIMAP_STONES_ORB_HOLDER = PACK(903, 321);
	public static final int RESIZABLE_VIEWPORT_CHATBOX_PARENT = PACK(903, 94);
	public static final int RESIZABLE_VIEWPORT_INVENTORY_PARENT = PACK(903, 95);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_CHATBOX_PARENT = PACK(906, 91);
	public static final int RESIZABLE_VIEWPORT_OLD_SCHOOL_BOX = PACK(903, 14);
	/**
	 * The resizable prayer and magic tabs are children 254 and 255 of group 548, not of group 903.
	 */
	public static final int RESIZABLE_VIEWPORT_COMBAT_TAB = PACK(903, 58);
	public static final int RESIZABLE_VIEWPORT_STATS_TAB = PACK(903, 59);
	public static final int RESIZABLE_VIEWPORT_QUESTS_TAB = PACK(903, 60);
	public static final int RESIZABLE_VIEWPORT_EQUIPMENT_TAB = PACK(903, 62);
	public static final int RESIZABLE_VIEWPORT_PRAYER_TAB = PACK(548, 254);
	public static final int RESIZABLE_VIEWPORT_MAGIC_TAB = PACK(548, 255);
	/**
	 * In group 903 the icon child is the tab child plus 7, for example friends chat 42 to 49 and
	 * music 48 to 55.
	 */
	public static final int RESIZABLE_VIEWPORT_FRIENDS_CHAT_TAB = PACK(903, 42);
	public static final int RESIZABLE_VIEWPORT_FRIENDS_TAB = PACK(903, 44);
	public static final int RESIZABLE_VIEWPORT_IGNORES_TAB = PACK(903, 43);
	public static final int RESIZABLE_VIEWPORT_LOGOUT_TAB = PACK(903, 45);
	public static final int RESIZABLE_VIEWPORT_OPTIONS_TAB = PACK(903, 46);
	public static final int RESIZABLE_VIEWPORT_EMOTES_TAB = PACK(903, 47);
	public static final int RESIZABLE_VIEWPORT_MUSIC_TAB = PACK(903, 48);
	/**
	 * Combat through magic icons are the consecutive children 65 to 71 of group 903.
	 */
	public static final int RESIZABLE_VIEWPORT_COMBAT_ICON = PACK(903, 65);
	public static final int RESIZABLE_VIEWPORT_STATS_ICON = PACK(903, 66);
	public static final int RESIZABLE_VIEWPORT_QUESTS_ICON = PACK(903, 67);
	public static final int RESIZABLE_VIEWPORT_INVENTORY_ICON = PACK(903, 68);
	public static final int RESIZABLE_VIEWPORT_EQUIPMENT_ICON = PACK(903, 69);
	public static final int RESIZABLE_VIEWPORT_PRAYER_ICON = PACK(903, 70);
	public static final int RESIZABLE_VIEWPORT_MAGIC_ICON = PACK(903, 71);
	public static final int RESIZABLE_VIEWPORT_FRIENDS_CHAT_ICON = PACK(903, 49);
	public static final int RESIZABLE_VIEWPORT_FRIENDS_ICON = PACK(903, 51);
	public static final int RESIZABLE_VIEWPORT_IGNORES_ICON = PACK(903, 50);
	public static final int RESIZABLE_VIEWPORT_LOGOUT_ICON = PACK(903, 52);
	public static final int RESIZABLE_VIEWPORT_OPTIONS_ICON = PACK(903, 53);
	public static final int RESIZABLE_VIEWPORT_EMOTES_ICON = PACK(903, 54);
	public static final int RESIZABLE_VIEWPORT_MUSIC_ICON = PACK(903, 55);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE = PACK(906, 14);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_LOGOUT_BUTTON = PACK(906, 33);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_QUESTS_ICON = PACK(906, 60);
	/**
	 * In group 906 the inventory, prayer and magic icons are their tab children plus 7: 54 to 61,
	 * 56 to 63, 57 to 64.
	 */
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_INVENTORY_TAB = PACK(906, 54);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_INVENTORY_ICON = PACK(906, 61);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_PRAYER_TAB = PACK(906, 56);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_MAGIC_TAB = PACK(906, 57);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_PRAYER_ICON = PACK(906, 63);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_EQUIPMENT_ICON = PACK(906, 62);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_COMBAT_ICON = PACK(906, 58);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_STATS_ICON = PACK(906, 59);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_MAGIC_ICON = PACK(906, 64);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_FRIEND_ICON = PACK(906, 45);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_FRIEND_CHAT_ICON = PACK(906, 43);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_OPTIONS_ICON = PACK(906, 46);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_EMOTES_ICON = PACK(906, 47);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_MUSIC_ICON = PACK(906, 48);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_INVENTORY_CONTAINER = PACK(906, 75);
	public static final int RESIZABLE_VIEWPORT_INTERFACE_CONTAINER = PACK(903, 72);
	public static final int RESIZABLE_VIEWPORT_INVENTORY_CONTAINER = PACK(903, 78);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_INTERFACE_CONTAINER = PACK(906, 72);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_TABS1 = PACK(906, 92);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_TABS2 = PACK(906, 93);
	public static final int RESIZABLE_VIEWPORT_BOTTOM_LINE_INVENTORY_PARENT = PACK(906, 94);
	/**
	 * The 29 prayer constants use each child of group 1283 from 9 to 37 exactly once, so no two
	 * prayer ids are equal. Declaration order does not follow child order, for example SHARP_EYE
	 * is 27.
	 */
	public static final int PRAYER_THICK_SKIN = PACK(1283, 9);
	public static final int PRAYER_BURST_OF_STRENGTH = PACK(1283, 10);
	public static final int PRAYER_CLARITY_OF_THOUGHT = PACK(1283, 11);
	public static final int PRAYER_SHARP_EYE = PACK(1283, 27);
	public static final int PRAYER_MYSTIC_WILL = PACK(1283, 30);
	public static final int PRAYER_ROCK_SKIN = PACK(1283, 12);
	public static final int PRAYER_SUPERHUMAN_STRENGTH = PACK(1283, 13);
	public static final int PRAYER_IMPROVED_REFLEXES = PACK(1283, 14);
	public static final int PRAYER_RAPID_RESTORE = PACK(1283, 15);
	public static final int PRAYER_RAPID_HEAL = PACK(1283, 16);
	public static final int PRAYER_PROTECT_ITEM = PACK(1283, 17);
	public static final int PRAYER_HAWK_EYE = PACK(1283, 28);
	public static final int PRAYER_MYSTIC_LORE = PACK(1283, 31);
	public static final int PRAYER_STEEL_SKIN = PACK(1283, 18);
	public static final int PRAYER_ULTIMATE_STRENGTH = PACK(1283, 19);
	public static final int PRAYER_INCREDIBLE_REFLEXES = PACK(1283, 20);
	public static final int PRAYER_PROTECT_FROM_MAGIC = PACK(1283, 21);
	public static final int PRAYER_PROTECT_FROM_MISSILES = PACK(1283, 22);
	public static final int PRAYER_PROTECT_FROM_MELEE = PACK(1283, 23);
	public static final int PRAYER_EAGLE_EYE = PACK(1283, 29);
	public static final int PRAYER_MYSTIC_MIGHT = PACK(1283, 32);
	public static final int PRAYER_RETRIBUTION = PACK(1283, 24);
	public static final int PRAYER_REDEMPTION = PACK(1283, 25);
	public static final int PRAYER_SMITE = PACK(1283, 26);
	public static final int PRAYER_PRESERVE = PACK(1283, 37);
	public static final int PRAYER_CHIVALRY = PACK(1283, 34);
	public static final int PRAYER_PIETY = PACK(1283, 35);
	public static final int PRAYER_RIGOUR = PACK(1283, 33);
	public static final int PRAYER_AUGURY = PACK(1283, 36);
	/**
	 * The parent is child 0 of the same group 1283 as the prayers above.
	 */
	public static final int PRAYER_PARENT = PACK(1283, 0);
	public static final int QUICK_PRAYER_PRAYERS = PACK(77, 4);
	/**
	 * The four combat style buttons step by 4, so style n (n = 1..4) is child 4n.
	 */
	public static final int COMBAT_LEVEL = PACK(593, 3);
	public static final int COMBAT_STYLE_ONE = PACK(593, 4);
	public static final int COMBAT_STYLE_TWO = PACK(593, 8);
	public static final int COMBAT_STYLE_THREE = PACK(593, 12);
	public static final int COMBAT_STYLE_FOUR = PACK(593, 16);
	public static final int COMBAT_SPELLS = PACK(593, 20);
	public static final int COMBAT_DEFENSIVE_SPELL_BOX = PACK(593, 21);
	public static final int COMBAT_DEFENSIVE_SPELL_ICON = PACK(593, 23);
	public static final int COMBAT_DEFENSIVE_SPELL_SHIELD = PACK(593, 24);
	public static final int COMBAT_DEFENSIVE_SPELL_TEXT = PACK(593, 25);
	public static final int COMBAT_SPELL_BOX = PACK(593, 26);
	public static final int COMBAT_SPELL_ICON = PACK(593, 28);
	public static final int COMBAT_SPELL_TEXT = PACK(593, 29);
	public static final int COMBAT_AUTO_RETALIATE = PACK(593, 30);
	public static final int DIALOG_OPTION = PACK(219, 0);
	public static final int DIALOG_OPTION_OPTIONS = PACK(219, 1);
	/**
	 * DIALOG_SPRITE and DIALOG_SPRITE_SPRITE are both PACK(63, 0).
	 */
	public static final int DIALOG_SPRITE = PACK(63, 0);
	public static final int DIALOG_SPRITE_SPRITE = PACK(63, 0);
	public static final int DIALOG_SPRITE_TEXT = PACK(63, 2);
	/**
	 * DIALOG_NPC and DIALOG_NPC_HEAD_MODEL are both PACK(242, 0). HEAD_MODEL2 is child 0 of a
	 * different group, 243.
	 */
	public static final int DIALOG_NPC = PACK(242, 0);
	public static final int DIALOG_NPC_NAME = PACK(242, 1);
	public static final int DIALOG_NPC_TEXT = PACK(242, 2);
	public static final int DIALOG_NPC_HEAD_MODEL = PACK(242, 0);
	public static final int DIALOG_NPC_HEAD_MODEL2 = PACK(243, 0);
	public static final int DIALOG_NPC_CONTINUE = PACK(242, 3);
	public static final int DIALOG_PLAYER = PACK(217, 0);
	public static final int PRIVATE_CHAT_MESSAGE = PACK(163, 0);
	public static final int SLAYER_REWARDS_TOPBAR = PACK(714, 109);
	/**
	 * The chatbox ids are split between two groups: the parent, input and message lines use group
	 * 137, and the rest use group 548.
	 */
	public static final int CHATBOX_PARENT = PACK(137, 0);
	public static final int CHATBOX = PACK(548, 258);
	public static final int CHATBOX_MESSAGES = PACK(548, 55);
	public static final int CHATBOX_MESSAGE_LINES = PACK(137, 2);
	public static final int CHATBOX_BUTTONS = PACK(548, 1);
	public static final int CHATBOX_TITLE = PACK(548, 80);
	public static final int CHATBOX_FULL_INPUT = PACK(548, 81);
	public static final int CHATBOX_GE_SEARCH_RESULTS = PACK(548, 53);
	public static final int CHATBOX_CONTAINER = PACK(548, 73);
	public static final int CHATBOX_REPORT_TEXT = PACK(548, 317);
	public static final int CHATBOX_INPUT = PACK(137, 1);
	/**
	 * PACK(548, 38) is also FIXED_VIEWPORT_EMOTES_TAB.
	 */
	public static final int CHATBOX_TRANSPARENT_BACKGROUND = PACK(548, 38);
	public static final int CHATBOX_TRANSPARENT_LINES = PACK(548, 56);
	/**
	 * VIEWPORT is PACK(548, 62), the same as FIXED_VIEWPORT_PRAYER_ICON. FIXED_VIEWPORT itself is
	 * PACK(548, 17).
	 */
	public static final int VIEWPORT = PACK(548, 62);
	public static final int CHATBOX_FIRST_MESSAGE = PACK(548, 59);
	/**
	 * The seven tabs are consecutive, so tab k (ALL = 0 to YELL = 6) is child 310 + k.
	 */
	public static final int CHATBOX_TAB_ALL = PACK(548, 310);
	public static final int CHATBOX_TAB_GAME = PACK(548, 311);
	public static final int CHATBOX_TAB_PUBLIC = PACK(548, 312);
	public static final int CHATBOX_TAB_PRIVATE = PACK(548, 313);
	public static final int CHATBOX_TAB_CLAN = PACK(548, 314);
	public static final int CHATBOX_TAB_TRADE = PACK(548, 315);
	public static final int CHATBOX_TAB_YELL = PACK(548, 316);
	public static final int FIXED_TOP_TAB_SPRITES_CONTAINER = PACK(548, 113);
	public static final int FIXED_BOTTOM_TAB_SPRITES_CONTAINER = PACK(548, 136);
	public static final int FIXED_TOP_TAB_OPS_CONTAINER = PACK(548, 27);
	public static final int FIXED_BOTTOM_TAB_OPS_CONTAINER = PACK(548, 10);
	/**
	 * Groups 485 to 488 hold the four roles. Wave and listen are children 5 and 3 in every role.
	 * Call, role sprite and role text are 9, 10 and 11, except for the attacker group 485, where
	 * they are one higher at 10, 11 and 12.
	 */
	public static final int BA_HEAL_WAVE_TEXT = PACK(488, 5);
	public static final int BA_HEAL_CALL_TEXT = PACK(488, 9);
	public static final int BA_HEAL_LISTEN_TEXT = PACK(488, 3);
	public static final int BA_HEAL_ROLE_TEXT = PACK(488, 11);
	public static final int BA_HEAL_ROLE_SPRITE = PACK(488, 10);
	/**
	 * Teammates step by 4, so teammate n (n = 1..4) is child 14 + 4n.
	 */
	public static final int BA_HEAL_TEAMMATE1 = PACK(488, 18);
	public static final int BA_HEAL_TEAMMATE2 = PACK(488, 22);
	public static final int BA_HEAL_TEAMMATE3 = PACK(488, 26);
	public static final int BA_HEAL_TEAMMATE4 = PACK(488, 30);
	public static final int BA_COLL_WAVE_TEXT = PACK(486, 5);
	public static final int BA_COLL_CALL_TEXT = PACK(486, 9);
	public static final int BA_COLL_LISTEN_TEXT = PACK(486, 3);
	public static final int BA_COLL_ROLE_TEXT = PACK(486, 11);
	public static final int BA_COLL_ROLE_SPRITE = PACK(486, 10);
	public static final int BA_ATK_WAVE_TEXT = PACK(485, 5);
	public static final int BA_ATK_CALL_TEXT = PACK(485, 10);
	public static final int BA_ATK_LISTEN_TEXT = PACK(485, 3);
	public static final int BA_ATK_ROLE_TEXT = PACK(485, 12);
	public static final int BA_ATK_ROLE_SPRITE = PACK(485, 11);
	public static final int BA_DEF_WAVE_TEXT = PACK(487, 5);
	public static final int BA_DEF_CALL_TEXT = PACK(487, 9);
	public static final int BA_DEF_LISTEN_TEXT = PACK(487, 3);
	public static final int BA_DEF_ROLE_TEXT = PACK(487, 11);
	public static final int BA_DEF_ROLE_SPRITE = PACK(487, 10);
	public static final int TOA_PARTY_LAYER = PACK(1515, 2);
	public static final int TOA_RAID_LAYER = PACK(1223, 3);
	public static final int BA_REWARD_TEXT = PACK(497, 57);
	/**
	 * The level-up window, skill and level are children 0, 1 and 2 of group 233.
	 */
	public static final int LEVEL_UP = PACK(233, 0);
	public static final int LEVEL_UP_SKILL = PACK(233, 1);
	public static final int LEVEL_UP_LEVEL = PACK(233, 2);
	public static final int QUEST_COMPLETED = PACK(277, 0);
	public static final int QUEST_COMPLETED_NAME_TEXT = PACK(277, 2);
	public static final int MOTHERLODE_MINE = PACK(706, 0);
	public static final int GWD_KC = PACK(599, 0);
	public static final int TEAM_DMG = PACK(113, 0);
	/**
	 * 1148 minus 742 is 406, so TO_OSRS_INTERFACE_OR_ZERO turns this into PACK(406, 5), not into
	 * GWD_KC's PACK(599, 0).
	 */
	public static final int GWD_KC_OSRS = PACK(1148, 5);
	public static final int PUZZLE_BOX = PACK(363, 1);
	public static final int LIGHT_BOX = PACK(322, 1);
	public static final int LIGHT_BOX_CONTENTS = PACK(322, 3);
	/**
	 * Buttons A to H are consecutive, so letter index i (A = 0) is child 8 + i, and H is 15.
	 */
	public static final int LIGHT_BOX_BUTTON_A = PACK(322, 8);
	public static final int LIGHT_BOX_BUTTON_B = PACK(322, 9);
	public static final int LIGHT_BOX_BUTTON_C = PACK(322, 10);
	public static final int LIGHT_BOX_BUTTON_D = PACK(322, 11);
	public static final int LIGHT_BOX_BUTTON_E = PACK(322, 12);
	public static final int LIGHT_BOX_BUTTON_F = PACK(322, 13);
	public static final int LIGHT_BOX_BUTTON_G = PACK(322, 14);
	public static final int LIGHT_BOX_BUTTON_H = PACK(322, 15);
	/**
	 * Group 548 children 75 and 76 directly follow the SOLSALOR_PM range, which ends at child 70.
	 */
	public static final int PRIVATE_MESSAGE_BOX_1 = PACK(548, 75);
	public static final int SOLSALOR_CHATBOX = PACK(548, 76);
	public static final int LIGHT_BOX_WINDOW = PACK(322, 2);
	public static final int NIGHTMARE_ZONE = PACK(202, 0);
	public static final int RAIDS_POINTS_INFOBOX = PACK(1255, 3);
	public static final int TOB_PARTY_INTERFACE = PACK(770, 5);
	public static final int TOB_PARTY_STATS = PACK(770, 10);
	public static final int BLAST_FURNACE_COFFER = PACK(474, 2);
	public static final int PYRAMID_PLUNDER_DATA = PACK(1170, 2);
	public static final int TOB_HEALTH_BAR = PACK(689, 5);
	public static final int TOB_HEALTH_BAR_TEXT = PACK(689, 7);
	public static final int NIGHTMARE_HEALTH_BAR = PACK(712, 0);
	public static final int NIGHTMARE_PILLAR_HEALTH = PACK(712, 6);
	public static final int TEMPOROSS_STATUS_INDICATOR = PACK(737, 0);
	public static final int GIANTS_FOUNDRY_OVERLAY = PACK(1496, 50);
	public static final int HEALTH_OVERLAY_BAR = PACK(1045, 5);
	public static final int HEALTH_OVERLAY_BAR_TEXT = PACK(1045, 20);
	public static final int PVP_WILDERNESS_SKULL_CONTAINER = PACK(832, 44);
	public static final int EXPERIENCE_TRACKER = PACK(122, 0);
	public static final int EXPERIENCE_TRACKER_WIDGET = PACK(122, 3);
	public static final int EXPERIENCE_TRACKER_BOTTOM_BAR = PACK(122, 15);
	public static final int TRAWLER_TIMER = PACK(366, 14);
	public static final int TITHE_FARM = PACK(983, 2);
	/**
	 * BARROWS_INFO and BARROWS_BROTHERS are both PACK(651, 0).
	 */
	public static final int BARROWS_INFO = PACK(651, 0);
	public static final int BARROWS_BROTHERS = PACK(651, 0);
	public static final int BARROWS_POTENTIAL = PACK(651, 10);
	public static final int BARROWS_REWARD_INVENTORY = PACK(696, 2);
	public static final int BARROWS_PUZZLE_PARENT = PACK(25, 0);
	/**
	 * Answer n is child 11 + 2n, and its container is the child just below, 10 + 2n. For example,
	 * answer 1 is 13 in container 12.
	 */
	public static final int BARROWS_PUZZLE_ANSWER1 = PACK(25, 13);
	public static final int BARROWS_PUZZLE_ANSWER1_CONTAINER = PACK(25, 12);
	public static final int BARROWS_PUZZLE_ANSWER2 = PACK(25, 15);
	public static final int BARROWS_PUZZLE_ANSWER2_CONTAINER = PACK(25, 14);
	public static final int BARROWS_PUZZLE_ANSWER3 = PACK(25, 17);
	public static final int BARROWS_PUZZLE_ANSWER3_CONTAINER = PACK(25, 16);
	public static final int BARROWS_FIRST_PUZZLE = PACK(25, 3);
	public static final int BLAST_MINE_CONTAINER = PACK(1340, 2);
	/**
	 * Child 0 of group 426, the group that also holds the orb and teleport button ids at the top
	 * of the list. The panel ids below use group 740.
	 */
	public static final int FAIRY_RING = PACK(426, 0);
	public static final int FAIRY_RING_PANEL_HEADER = PACK(740, 2);
	public static final int FAIRY_RING_SEARCH_BTN = PACK(740, 3);
	public static final int FAIRY_RING_PANEL_LIST = PACK(740, 7);
	public static final int FAIRY_RING_PANEL_FAVORITES = PACK(740, 8);
	public static final int FAIRY_RING_PANEL_LIST_SEPARATOR = PACK(740, 9);
	public static final int FAIRY_RING_PANEL_LIST_SCROLLBAR = PACK(740, 152);
	/**
	 * Yes and no are children 1 and 3 of group 94, and the item name is 6.
	 */
	public static final int DESTROY_ITEM = PACK(94, 0);
	public static final int DESTROY_ITEM_NAME = PACK(94, 6);
	public static final int DESTROY_ITEM_YES = PACK(94, 1);
	public static final int DESTROY_ITEM_NO = PACK(94, 3);
	public static final int VARROCK_MUSEUM_QUESTION = PACK(533, 28);
	/**
	 * The three answers follow the question at consecutive children, so answer k is 28 + k.
	 */
	public static final int VARROCK_MUSEUM_FIRST_ANSWER = PACK(533, 29);
	public static final int VARROCK_MUSEUM_SECOND_ANSWER = PACK(533, 30);
	public static final int VARROCK_MUSEUM_THIRD_ANSWER = PACK(533, 31);
	public static final int RESIZABLE_PANEL_CONTAINER = PACK(548, 82);
	public static final int KILL_LOG_TITLE = PACK(1291, 3);
	public static final int KILL_LOG_MONSTER = PACK(1291, 13);
	public static final int KILL_LOG_KILLS = PACK(1291, 14);
	public static final int KILL_LOG_STREAK = PACK(1291, 15);
	public static final int ADVENTURE_LOG_CONTAINER = PACK(929, 0);
	public static final int GENERIC_SCROLL_TEXT = PACK(625, 6);
	public static final int WORLD_SWITCHER_LIST = PACK(69, 16);
	public static final int FOSSIL_ISLAND_OXYGENBAR = PACK(609, 4);
	public static final int MINIGAME_TELEPORT_BUTTON = PACK(76, 26);
	/**
	 * The spellbook parent is group 960, while the home teleport spells are in group 192 at
	 * children 4, 5, 99, 100 and 144, which are not in declaration order.
	 */
	public static final int SPELLBOOK_PARENT = PACK(960, 0);
	public static final int SPELL_LUMBRIDGE_HOME_TELEPORT = PACK(192, 5);
	public static final int SPELL_EDGEVILLE_HOME_TELEPORT = PACK(192, 99);
	public static final int SPELL_LUNAR_HOME_TELEPORT = PACK(192, 100);
	public static final int SPELL_ARCEUUS_HOME_TELEPORT = PACK(192, 144);
	public static final int SPELL_KOUREND_HOME_TELEPORT = PACK(192, 4);
	/**
	 * PVP ids are split between groups 650 and 832.
	 */
	public static final int PVP_SKULL_CONTAINER = PACK(650, 7);
	public static final int PVP_WORLD_SAFE_ZONE = PACK(832, 50);
	public static final int PVP_WILDERNESS_LEVEL = PACK(650, 8);
	public static final int PVP_BOUNTY_HUNTER_INFO = PACK(832, 6);
	public static final int PVP_BOUNTY_HUNTER_CONTAINER = PACK(832, 5);
	public static final int PVP_KILLDEATH_COUNTER = PACK(832, 26);
	public static final int KOUREND_FAVOUR_OVERLAY = PACK(246, 1);
	public static final int ZEAH_MESS_HALL_COOKING_DISPLAY = PACK(235, 3);
	/**
	 * Shares group 668 with HALLOWED_SEPULCHRE_TIMER_CONTAINER, at child 5 against child 2.
	 */
	public static final int LOOTING_BAG_CONTAINER = PACK(668, 5);
	public static final int SKOTIZO_CONTAINER = PACK(308, 3);
	public static final int FULLSCREEN_MAP_ROOT = PACK(165, 27);
	public static final int QUESTLIST_BOX = PACK(399, 0);
	public static final int QUESTLIST_CONTAINER = PACK(399, 5);
	public static final int QUESTLIST_SCROLLBAR = PACK(399, 3);
	public static final int QUESTLIST_FREE_CONTAINER = PACK(399, 6);
	public static final int QUESTLIST_MEMBERS_CONTAINER = PACK(399, 7);
	public static final int QUESTLIST_MINIQUEST_CONTAINER = PACK(399, 8);
	public static final int SEED_VAULT_TITLE_CONTAINER = PACK(735, 94);
	public static final int SEED_VAULT_ITEM_CONTAINER = PACK(735, 15);
	public static final int SEED_VAULT_ITEM_TEXT = PACK(735, 16);
	public static final int SEED_VAULT_INVENTORY_ITEMS_CONTAINER = PACK(630, 1);
	/**
	 * Group 261 spaces the music, sound effect and area sound sliders 6 apart (37, 43, 49). The
	 * matching SETTINGS_SIDE ids in group 858 are 14 apart.
	 */
	public static final int OPTIONS_CAMERA_ZOOM_SLIDER_HANDLE = PACK(261, 15);
	public static final int OPTIONS_MUSIC_SLIDER = PACK(261, 37);
	public static final int OPTIONS_SOUND_EFFECT_SLIDER = PACK(261, 43);
	public static final int OPTIONS_AREA_SOUND_SLIDER = PACK(261, 49);
	public static final int ACHIEVEMENT_DIARY_CONTAINER = PACK(259, 2);
	public static final int SKILLS_CONTAINER = PACK(1062, 0);
	public static final int GAUNTLET_TIMER_CONTAINER = PACK(708, 0);
	public static final int HALLOWED_SEPULCHRE_TIMER_CONTAINER = PACK(668, 2);
	public static final int TRADE_WINDOW_HEADER = PACK(335, 16);
	public static final int INSTANCE_TIMER = PACK(682, 0);
	public static final int GOTR_MAIN_DISPLAY = PACK(1488, 2);
	public static final int TROUBLE_BREWING_SCORE = PACK(1157, 68);
	public static final int TROUBLE_BREWING_LOBBY = PACK(1160, 2);
	public static final int MORTTON_TEMPLE_STATUS = PACK(913, 2);
	/**
	 * The four rank displays are child 2 of groups 776, 780, 784 and 788, which step by 4.
	 */
	public static final int BGR_RANK_DISPLAY_DRAUGHTS = PACK(776, 2);
	public static final int BGR_RANK_DISPLAY_RUNELINK = PACK(780, 2);
	public static final int BGR_RANK_DISPLAY_RUNESQUARES = PACK(784, 2);
	public static final int BGR_RANK_DISPLAY_RUNEVERSI = PACK(788, 2);
	public static final int AGILITY_ARENA_LIGHT_INDICATOR = PACK(747, 2);
	public static final int GNOMEBALL_SCORE = PACK(881, 2);
	/**
	 * Each MTA group has its points at child 2 and, where a second value is named, that value at
	 * child 8.
	 */
	public static final int MTA_ALCHEMY_POINTS = PACK(936, 2);
	public static final int MTA_ENCHANT_POINTS = PACK(937, 2);
	public static final int MTA_ENCHANT_BONUS = PACK(937, 8);
	public static final int MTA_GRAVEYARD_POINTS = PACK(938, 2);
	public static final int MTA_GRAVEYARD_VALUES = PACK(938, 8);
	public static final int MTA_TELEKINETIC_POINTS = PACK(940, 2);
	public static final int MTA_TELEKINETIC_SOLVED = PACK(940, 8);
	public static final int STRANGLER_INFECTION_OVERLAY = PACK(1578, 4);
	/**
	 * Same value as SANITY_METER, PACK(1576, 3).
	 */
	public static final int SANITY_OVERLAY = PACK(1576, 3);
	public static final int MOONS_OF_PERIL_LAYER = PACK(1611, 2);

	/**
	 * Child 7 of group 679, the group whose child 0 is EQUIPMENT.
	 */
	public static final int EQUIPMENT_CAPE = PACK(679, 7);
	
	/**
	 * Holds the value that getId and getPackedId shift into the upper 16 bits; it is final and set
	 * once by the constructor.
	 */
	private final int groupId;
	/**
	 * Holds the value ORed into the low 16 bits. A value outside 0 to 65535 would overlap the
	 * group bits once packed.
	 */
	private final int childId;

	/**
	 * The constructor is package-private, so only code in net.runelite.api.widgets can create
	 * instances, and it stores both ids without checking their range.
	 */
	ComponentID(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	/**
	 * Uses the same formula as PACK, so new ComponentID(548, 17).getId() is 35913745, equal to
	 * PACK(548, 17). getPackedId returns the same value.
	 */
	public int getId()
	{
		return (groupId << 16) | childId;
	}

	/**
	 * Gets id of the interface of the widget
	 */
	public int getGroupId()
	{
		// Returns the stored field rather than decoding it; for an in-range child this equals
		// TO_GROUP(getId()).
		return groupId;
	}

	/**
	 * Gets child id of the component
	 */
	public int getChildId()
	{
		// For a child in 0 to 65535 this equals TO_CHILD(getPackedId()), for example 17 for the
		// pair (548, 17).
		return childId;
	}

	/**
	 * This is the same expression as getId, recomputed on every call with nothing cached.
	 */
	public int getPackedId()
	{
		return (groupId << 16) | childId;
	}

	/**
	 * The unsigned shift fills with zeros, so the result is always 0 to 65535, even when a group
	 * of 32768 or more has made the packed int negative. A signed shift would return a negative
	 * group there. Example: TO_GROUP(35913745) = 548.
	 */
	public static int TO_GROUP(int packedId)
	{
		return packedId >>> 16;
	}

	/**
	 * Translates a packed id by lowering its group by 742 and keeping its child. It returns 0 when
	 * no translation applies.
	 */
	public static int TO_OSRS_INTERFACE_OR_ZERO(int packedId)
	{
		// A group of exactly 742 also returns 0 because of the <= test. Group 743 becomes group 1,
		// so every translated result is at least 65536 and never collides with the 0 used for ids
		// that are not translated.
		if (TO_GROUP(packedId) <= 742)
		{
			return 0;
		}

		// 742 << 16 is 48627712. The group is above 742 here, so the subtraction never borrows
		// from the child bits. Example: PACK(876, 1) = 57409537 becomes 8781825, which is
		// PACK(134, 1). Int subtraction wraps, so negative packed ids still produce the right bit
		// pattern.
		return packedId - (742 << 16);
	}

	/**
	 * This undoes PACK's child part for children in 0 to 65535: 35913745 & 0xFFFF = 17.
	 */
	public static int TO_CHILD(int packedId)
	{
		return packedId & 0xFFFF;
	}

	/**
	 * Precondition: childId must be in 0 to 65535. A groupId above 32767 sets the sign bit and
	 * gives a negative int, which TO_GROUP still decodes correctly. Example: PACK(548, 17) =
	 * 0x02240011 = 35913745.
	 */
	public static int PACK(int groupId, int childId)
	{
		// The shifted group has its low 16 bits clear, so for an in-range child the OR equals
		// groupId * 65536 + childId. A negative childId would sign-extend and overwrite the group
		// bits.
		return (groupId << 16) | childId;
	}
}
