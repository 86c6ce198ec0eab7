/*
 * Describes one item as a set of per-instance fields and keeps static tables shared by every
 * instance: integer-keyed override maps, an id list, a private id-to-id remap and two cumulative
 * level tables. The static field initializers run in textual order, then the static block runs
 * once to fill the remap and compute both tables before any instance exists. Each constructor call
 * then sets most per-item fields to fixed defaults. The class is package-private, so only code in
 * com.solsalor can reach its public statics.
 */
package com.solsalor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition
{
	/**
	 * Two-level lookup: get the inner map for an outer key first, which is null if that key was
	 * never added, then read a string by its inner key.
	 */
	public static final HashMap<Integer, HashMap<Integer, String>> stringOverrides = new HashMap<>();
	/**
	 * final fixes only the array reference; any caller can still overwrite its three elements.
	 */
	public static final int[] colorHsl = new int[]{0, 7, 64};
	public static final ArrayList<Integer> customItemIds = new ArrayList<>();
	/**
	 * Copying into a new ArrayList makes the list growable, unlike the fixed-size view
	 * Arrays.asList returns; contains checks scan it linearly.
	 */
	public static final ArrayList<Integer> specialItemIds = new ArrayList<Integer>(Arrays.asList(1708, 1710, 1712, 2554, 2556, 2558, 2560, 2562, 2564, 3855, 3857, 3859, 3861, 3863, 3865, 4212, 4213, 4214, 4224, 4225, 4235, 6099, 6100, 6101, 10210, 10212, 10214, 10216, 20546, 20545, 20544, 20543, 19836, 19835, 2101, 12658, 11283, 11907, 22002, 13081, 13092, 7806, 7807, 7808, 7809, 8860, 8861, 8862, 8863, 8864, 13282, 13273, 13244, 13242, 13342, 13392, 10525, 12704, 21797, 21798, 21799, 21816, 13471, 13474, 13495, 13447, 13450, 13453, 13456, 13459, 13462, 13465, 13468, 13471, 13474, 13477, 13480, 13483, 13486, 13489, 13492, 13495, 13498, 13501, 13504, 13507, 13510, 22405, 13740, 24745, 24748, 24751, 24754, 24757, 24760, 21633, 8132, 12939, 12940, 22319, 13324, 13325, 13326, 21187, 21188, 21189, 21190, 21191, 21192, 21193, 21194, 21195, 21196, 21197, 21340, 21358, 21359, 21360, 24701, 8942, 13226, 13080, 11966, 11976, 24480, 24478, 24482, 21275, 10521, 3257, 10522, 5607, 24865, 24863, 24866, 24864, 24862, 24867, 24437, 22691, 22694, 22688, 22700, 22697, 21034, 24481, 25069, 25072, 25075, 25078, 25081, 25084, 25028, 25016, 25001, 25031, 25019, 25004, 25034, 25022, 25007, 25037, 25025, 25010, 24405, 24397, 24387, 24407, 24399, 24389, 24409, 24401, 24391, 24411, 24403, 24393, 24413, 13180, 1521, 1519, 1517, 1515, 1513, 19669, 13668, 13670, 13672, 13674, 13676, 13678, 25117, 22610, 22612, 22613, 22615, 22616, 22618, 22619, 22621, 22622, 22624, 22625, 22627, 22628, 22630, 22631, 22633, 22638, 22640, 22641, 22643, 22644, 22646, 22647, 22649, 22650, 22652, 22653, 22655, 22656, 22658, 10006, 22041, 22042, 10028, 6830, 6831, 6828, 6829, 25842, 25843, 23759, 721, 722, 723, 724, 725, 728, 729, 11190, 11191, 11192, 11193, 11194, 26427, 26439, 26451, 26430, 26442, 26454, 26433, 26445, 26457, 26436, 26448, 26460, 735, 736, 737, 733, 738, 739, 20716, 24735, 24362, 24365, 24364, 24363, 24366, 25584, 25587, 25576, 22410, 2094, 2095, 2096, 2097, 2098, 2099, 2100, 20526, 19568, 8125, 9050, 26996, 24483, 24484, 24485, 24486, 13195, 5608, 5609, 21387, 12654, 22318, 13345, 22634, 22636, 27277, 27384, 27550, 27552, 25470, 25474, 25472, 25476, 21153, 21151, 21149, 27877, 27869, 15098, 5000, 27806));
	public static final HashMap<Integer, short[]> colorFindOverrides = new HashMap<>();
	public static final HashMap<Integer, short[]> colorReplaceOverrides = new HashMap<>();
	/**
	 * Values are boxed Shorts, so get returns null for a missing key, and unboxing that null into
	 * a short throws NullPointerException.
	 */
	public static final HashMap<Integer, Short> colorOverrides = new HashMap<>();
	/**
	 * Package-private, unlike the maps above, and has the same null-unboxing rule for missing
	 * keys.
	 */
	static final HashMap<Integer, Boolean> boolOverrides = new HashMap<>();
	/**
	 * Many-to-one id mapping, filled only in the static block and readable only inside this class;
	 * for example get(11794) gives 11686, and an unlisted id gives null.
	 */
	private static final HashMap<Integer, Integer> idRemapTable = new HashMap<>();
	/**
	 * These settings are static and not final, so a change made by any caller is seen by every
	 * instance at once.
	 */
	public static int colorSearchDepth = 8;
	public static boolean colorSearchEnabled = false;
	public static int cycleColor = 960;
	public static boolean applyOverrides = true;
	public static int fallbackModelId = 0;
	/**
	 * Index i holds the quarter-sum after i+1 steps, so index 0 holds the first level's value, not
	 * zero.
	 */
	static int[] levelXpTable = new int[99];
	/**
	 * Built by the same loop as levelXpTable but for 127 steps, so indexes 0 to 98 equal
	 * levelXpTable exactly.
	 */
	static int[] indexCache = new int[127];
	static String cachedExamine;
	static String cachedOptions;

	static
	{
		// This block depends on idRemapTable already existing; it does because that field is
		// declared above it.
		idRemapTable.put(11794, 11686);
		idRemapTable.put(11796, 11688);
		idRemapTable.put(11798, 11690);
		idRemapTable.put(11800, 11692);
		idRemapTable.put(11812, 11704);
		idRemapTable.put(11814, 11706);
		idRemapTable.put(11816, 11708);
		idRemapTable.put(11818, 11710);
		idRemapTable.put(11820, 11712);
		idRemapTable.put(11822, 11714);
		idRemapTable.put(11824, 11716);
		idRemapTable.put(11826, 11718);
		idRemapTable.put(11828, 11720);
		idRemapTable.put(11830, 11722);
		idRemapTable.put(11832, 11724);
		idRemapTable.put(11834, 11726);
		idRemapTable.put(11836, 11728);
		idRemapTable.put(11838, 11730);
		idRemapTable.put(11840, 11732);
		// Two keys, 13652 and 20784, map to the same value, so the reverse lookup is not unique.
		idRemapTable.put(13652, 14484);
		idRemapTable.put(20407, 1215);
		idRemapTable.put(20406, 4587);
		idRemapTable.put(20405, 4151);
		idRemapTable.put(20403, 853);
		idRemapTable.put(20402, 1333);
		idRemapTable.put(20401, 857);
		idRemapTable.put(20408, 11235);
		idRemapTable.put(20415, 1123);
		idRemapTable.put(20416, 1073);
		idRemapTable.put(20417, 2499);
		idRemapTable.put(20418, 2493);
		idRemapTable.put(20421, 1127);
		idRemapTable.put(20422, 1079);
		idRemapTable.put(20423, 2503);
		idRemapTable.put(20424, 2497);
		idRemapTable.put(20425, 4091);
		idRemapTable.put(20426, 4093);
		idRemapTable.put(20428, 3140);
		idRemapTable.put(20429, 4087);
		idRemapTable.put(20431, 4675);
		idRemapTable.put(20558, 861);
		idRemapTable.put(20552, 1373);
		idRemapTable.put(20553, 6908);
		idRemapTable.put(20554, 6523);
		idRemapTable.put(20555, 1319);
		idRemapTable.put(20556, 6910);
		idRemapTable.put(20557, 4153);
		idRemapTable.put(20559, 7158);
		idRemapTable.put(20560, 6914);
		idRemapTable.put(20561, 1161);
		idRemapTable.put(20562, 4089);
		idRemapTable.put(20563, 9672);
		idRemapTable.put(20564, 9674);
		idRemapTable.put(20565, 9676);
		idRemapTable.put(20566, 2501);
		idRemapTable.put(20567, 2495);
		idRemapTable.put(20568, 3385);
		idRemapTable.put(20571, 3753);
		idRemapTable.put(20572, 3749);
		idRemapTable.put(20573, 3755);
		idRemapTable.put(20574, 6916);
		idRemapTable.put(20575, 6924);
		idRemapTable.put(20576, 10338);
		idRemapTable.put(20577, 10340);
		idRemapTable.put(20578, 3105);
		idRemapTable.put(20579, 4097);
		idRemapTable.put(20580, 6328);
		idRemapTable.put(20581, 7458);
		idRemapTable.put(20582, 7459);
		idRemapTable.put(20583, 7460);
		idRemapTable.put(20584, 1478);
		idRemapTable.put(20585, 1731);
		idRemapTable.put(20586, 1704);
		idRemapTable.put(20598, 4712);
		idRemapTable.put(20599, 4714);
		idRemapTable.put(20593, 11694);
		idRemapTable.put(20784, 14484);
		// cumulative experience per level, each step truncated before adding
		int total = 0;
		for (int level = 0; level < 99; level++)
		{
			// The cast covers the whole sum, so the fraction is dropped each step: step 0 gives
			// 2^(1/7)*300+1 ≈ 332.23 → 332, and step 1 gives ≈ 367.70 → 367, making total 699.
			total += (int) (Math.pow(2.0, (1 + level) / 7.0) * 300.0 + (1 + level));
			// Integer division floors, so 332/4 gives 83 and 699/4 gives 174.
			levelXpTable[level] = total / 4;
		}
		total = 0;
		// Over 127 steps the running total stays under about a billion, so the int sum does not
		// overflow.
		for (int level = 0; level < 127; level++)
		{
			total += (int) (Math.pow(2.0, (1 + level) / 7.0) * 300.0 + (1 + level));
			indexCache[level] = total / 4;
		}
		// Both strings start out the same, and either can be reassigned later.
		cachedOptions = "green:";
		cachedExamine = "green:";
	}

	/**
	 * Field initializers such as cost = 1 and maleModel1Id = -2 run before this body, even though
	 * they are declared below it. This body leaves those fields as set.
	 */
	public ItemDefinition()
	{
		name = ItemStrings.defaultName;
		femaleEquipOffset = 0;
		ambient = 0;
		maleModel3 = -1;
		colorFlags = -1;
		countCount = -1;
		altMoveX = 0;
		femaleHeadModel = 128;
		noteTemplateId = -1;
		femaleModelId = -1;
		zan2d = 0;
		countItemId = -1;
		cosmeticId = -1;
		altModelId = -1;
		maleModel2 = -1;
		offsetY = 0;
		xan2d = 0;
		yan2d = 0;
		countTemplateId = 0;
		stackable = 0;
		notedId = -1;
		altSecondModelId = -1;
		noteId = -1;
		brightnessScale = 128;
		members = false;
		altMoveZ = 0;
		offsetX = 0;
		femaleOffset2 = -1;
		altMoveY = 0;
		maleModel = -1;
		// Five action slots, with only index 2 filled; readers must allow for null in the other
		// four.
		groundActions = new String[]{null, null, GroundStrings.defaultGroundAction, null, null};
		lightX = 128;
		contrast = 0;
		alphaLevel = 0;
		// Five slots with only index 4 filled, which differs from groundActions even though both
		// arrays have the same length.
		groundOptions = new String[]{null, null, null, null, InventoryStrings.defaultInventoryAction};
		modelZoom = 2000;
		tradeable = false;
		notedId2 = -1;
		placeholderTemplateId = -1;
		wearPos1 = -1;
		wearPos2 = -1;
		wearPos3 = -1;
		weight = 0;
	}

	/**
	 * The arrays here, along with modelData, rawData, textureFind and inventoryActions, are never
	 * set in this code, so each stays null until a caller assigns it.
	 */
	public short[] colorFind;
	public short[] colorReplace;
	public int weight;
	public int wearPos1;
	public int wearPos2;
	public int wearPos3;
	short[] textureFind2;
	int offsetY;
	int inventoryModelId = -1;
	/**
	 * This starts at -2, unlike the -1 used by the other model ids, so code can tell it apart from
	 * them.
	 */
	int maleModel1Id = -2;
	int placeholderId = -1;
	int cost = 1;
	int femaleModelId;
	int altModelId;
	int countItemId;
	int notedId2;
	int placeholderTemplateId;
	int stackable;
	int[] countCount2;
	int noteTemplateId;
	int zan2d;
	String name;
	boolean members;
	int team = 0;
	String[] groundOptions;
	String[] inventoryActions;
	int xan2d;
	/**
	 * Not set in the constructor, so itemId keeps Java's default of 0 until assigned.
	 */
	int itemId;
	boolean afxListed = false;
	int noteId;
	int notedId;
	int countCount;
	int offsetX;
	int maleModel;
	int cosmeticId;
	ItemModelData modelData;
	int yan2d;
	int countTemplateId;
	String[] groundActions;
	int[] countCounts;
	boolean tradeable;
	int headModelId;
	int modelZoom;
	boolean bankerStyle = false;
	private int altMoveZ;
	private int alternateSecondModelId = -1;
	private int inventoryModel;
	/**
	 * The constructor does not touch this field, so every new instance starts at 0.
	 */
	private int cachedVersion = 0;
	private short[] textureFind;
	private int maleModel3;
	private int maleModel2;
	private int alternateModelId = -1;
	private int femaleEquipOffset;
	private int femaleModel3 = -1;
	private int altMoveX;
	private int alphaLevel;
	private int femaleHeadModel;
	private int ambient;
	private byte[] rawData;
	private int contrast;
	private int altSecondModelId;
	private int colorFlags;
	private int brightnessScale;
	private int altMoveY;
	private int femaleOffset2;
	private int lightX;
}
