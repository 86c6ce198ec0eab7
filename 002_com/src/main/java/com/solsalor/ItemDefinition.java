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
import java.awt.Component;
import net.runelite.api.events.PostItemComposition;
import javax.annotation.Nullable;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;


final class ItemDefinition implements ColorTextureOverride, ItemComposition
{
    /**
     * Keyed by itemId, then by param id. getParamString reads it only for param ids 451 to 458,
     * returning the override or the caller's default.
     */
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
	/**
	 * Filled only by the 26482 and 26484 cases, and only when Client.revision is above 474. Each
	 * run of those cases puts a freshly built array under the item id, and HashMap.put replaces
	 * any older entry. The block after the switch reads it back for the same id.
	 */
	public static final HashMap<Integer, short[]> colorFindOverrides = new HashMap<>();
	/**
	 * Keyed the same way as colorFindOverrides. Its keys, not the other map's, decide whether the
	 * copy after the switch runs for an item, so both maps must receive an entry together.
	 */
	public static final HashMap<Integer, short[]> colorReplaceOverrides = new HashMap<>();
    /**
     * Keyed by itemId and shared by every definition; getModel checks it last, so an override acts
     * on a model that is already recoloured and retextured.
     */
	/**
	 * Values are boxed Shorts, so get returns null for a missing key, and unboxing that null into
	 * a short throws NullPointerException.
	 */
	public static final HashMap<Integer, Short> colorOverrides = new HashMap<>();
    /**
     * Keyed by folded colour values; in getModel, whether a key is present changes the vertical
     * offsets for ePos 5 and 10.
     */
    // item ids that are excluded from loading the older definitions
	/**
	 * Package-private, unlike the maps above, and has the same null-unboxing rule for missing
	 * keys.
	 */
	static final HashMap<Integer, Boolean> boolOverrides = new HashMap<>();
    /**
     * Maps an item id to the id whose data is read instead; -1 from getOrDefault means no remap.
     */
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
    /**
     * Mutable and static, so each getModel call for item 25213 in slot 12 reads whatever value it
     * holds at that moment.
     */
	/**
	 * Shared color value placed into the arrays of the cycling items. Each use narrows it with a
	 * short cast. 960 fits and passes through unchanged, while a value above 32767 would wrap to a
	 * negative short.
	 */
	public static int cycleColor = 960;
	public static boolean applyOverrides = true;
	public static int fallbackModelId = 0;
        /**
         * Starts with 99 slots, but clearCaches sets it to null, so any reader after that call
         * must cope with null.
         */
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
	 * Paired with colorReplace by index; opcode 40 replaces both arrays together, so they always
	 * have the same length.
	 */
	/**
	 * Parallel to colorReplace: every pair that applyOverrides assigns has the same length, and
	 * entry i of one array goes with entry i of the other. Cases replace both arrays together as
	 * new arrays, so the values of a copied base are dropped entirely rather than merged.
	 */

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
	/**
	 * Set together with textureFind in every case that touches either one, always as one-element
	 * arrays, so the two stay the same length, just like the color pair.
	 */
	short[] textureFind2;
	int offsetY;
	int inventoryModelId = -1;
    /**
     * Starts at -2; setShiftClickActionIndex overwrites it, resetShiftClickActionIndex copies
     * placeholderId into it, and fixup sets it to -1 for members items on free worlds.
     */
	/**
	 * This starts at -2, unlike the -1 used by the other model ids, so code can tell it apart from
	 * them.
	 */
	int maleModel1Id = -2;
	/**
	 * Placeholder entries and real entries point at each other through this field. For example,
	 * 32271 sets it to 32272 and 32272 sets it back to 32271, so adding one half of a pair means
	 * adding the matching case for the other half.
	 */
	int placeholderId = -1;
    /**
     * Defaults to 1, which gives getHaPrice (int)(0.6F * 1) = 0.
     */
	/**
	 * Starts at 1, so the case that multiplies cost by ten gives 10 for a definition whose cost
	 * was never set elsewhere. Many cases overwrite it outright with a fixed amount such as 50000,
	 * 99000 or 4000000.
	 */
	int cost = 1;
	int femaleModelId;
	int altModelId;
	int countItemId;
	int notedId2;
	/**
	 * Set to 14401 on the placeholder half of each pair and left alone on the real half. The dice
	 * case 15098 sets it to -1.
	 */
	int placeholderTemplateId;
    /**
     * Only the exact value 1 makes isStackable true.
     */
	/**
	 * Used as a flag in this file: cases write only 0 or 1, or copy the value from another
	 * definition.
	 */
	int stackable;
    /**
     * Count thresholds, paired by index with countCounts, which holds the variant item ids.
     * getCountVariant reads the first ten entries of both arrays.
     */
	int[] countCount2;
	int noteTemplateId;
	int zan2d;
	String name;
	boolean members;
	int team = 0;
	/**
	 * Menu option array indexed 0 to 4. Many cases write single slots in place, which requires the
	 * loaded array to exist and hold at least five entries. Several cases instead assign another
	 * definition's array by reference, so a later in-place write to either definition would show
	 * on both.
	 */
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
	/**
	 * Set true by the cases that put one model id into maleModel, altModelId and inventoryModel at
	 * once. The abyssal cases set it back to false after copyFrom, so a value from the base does
	 * not carry over to them.
	 */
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
	/**
	 * Starts at -1 and is changed only by the hood cases, which set it to 60067.
	 */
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
	/**
	 * The hood cases store 60066 here, next to alternateModelId 60067.
	 */
	private int femaleOffset2;
	private int lightX;
	/**
	 * Ids whose colorFind array holds cycleColor. The value is copied into a new short array when
	 * the case runs, so this list is the only record of which items carry it. Every add in
	 * applyOverrides is guarded by contains, so an id appears at most once even when the same id
	 * is processed again. Because contains scans the ArrayList, each guard costs time in
	 * proportion to the list length, which stays small here.
	 */
	public static final ArrayList<Integer> cyclingColorItems = new ArrayList<Integer>();
	/**
	 * Read in step with stackVariantIds. The one case that sets them fills ten slots each, and
	 * only the first four hold nonzero values.
	 */
	int[] stackVariantAmounts;
	/**
	 * Set in one case only, as a seven-entry array with "Activate" in slot 1 and empty strings
	 * elsewhere.
	 */
	String[] equipmentActions;
	/**
	 * Starts false. When something sets it, the tail of applyOverrides clears it and, if the
	 * item's id is listed in customItemIds, calls linkPlaceholder on the matching definition from
	 * the 40000 range with this item as the argument.
	 */
	boolean linkPending = false;
	int[] stackVariantIds;
	/**
	 * Starts at -1. Only the 12249 group reads it, copying it into maleModel2.
	 */
	private int altModelId2 = -1;

	/**
	 * Mutates the given definition in place and returns that same reference. The steps run in a
	 * fixed order: the configured texture swap, then the per-id switch, then the copy from the
	 * override maps, then placeholder linking. As a result, arrays from the maps win over anything
	 * the switch set, and the linking step sees the final placeholderId.
	 */
	private static ItemDefinition applyOverrides(ItemDefinition item)
	{
		// Requires both ConfigFlags.textureOverride and one of the eight listed ids. It runs
		// before the switch, so any case below that set textureFind or textureFind2 for one of
		// these ids would overwrite these one-element arrays.
		if (ConfigFlags.textureOverride && (item.itemId == 21284 || item.itemId == 21285 || item.itemId == 21287 || item.itemId == 21289
			|| item.itemId == 21295 || item.itemId == 21297 || item.itemId == 23622 || item.itemId == 24224))
		{
			item.textureFind = new short[1];
			item.textureFind[0] = 59;

			item.textureFind2 = new short[1];
			item.textureFind2[0] = 680;
		}

		// A case handles either one id or a run of ids that share setup; shared runs branch on
		// itemId inside the case. Every case ends in break, so nothing falls through into the next
		// case. Ids with no case reach default and keep their loaded values.
		switch (item.itemId)
		{
			case 291: // Elysian kit
			{
				// The copy and the renaming happen only when getItem returns a definition. The
				// color arrays and the tradeable flag below are set whether or not the base
				// exists.
				ItemDefinition elysian = getItem(22239);
				if (elysian != null)
				{
					copyFrom(item, elysian);
					item.name = "Elysian spirit shield ornament kit";
					// Writes slot 4 of whatever options array the item holds after the copy, so
					// that array needs at least five entries.
					item.groundOptions[4] = "Destroy";
				}

				// Built as new four-entry arrays outside the null check, so even a missing base
				// still gets the recolor.
				item.colorReplace = new short[] { 918, 924, 528, 268 };
				item.colorFind = new short[] { 15927, 15927, 15927, 15927 };
				item.tradeable = true;
				break;
			}

			case 292:
			case 293:
			case 294:
			case 295:
			case 296:
			case 297:
				// The nested ternary picks the base by id: 292 gives 25898, 293 gives 25900, 294
				// gives 25904, 296 gives 25910, 297 gives 25912, and 295 falls through to 25906.
				// There is no null check on the result, and the case changes nothing else.
				copyFrom(item, getItem(item.itemId == 292 ? 25898 : item.itemId == 293 ? 25900 : item.itemId == 297 ? 25912 : item.itemId == 296 ? 25910 : item.itemId == 294 ? 25904 : 25906));
				break;

			case 456:
			case 457:
			case 458:
				// 457 maps to 20523, while 456 and 458 both fall through to 20524, so only the
				// name set below tells those two apart.
				copyFrom(item, getItem(item.itemId == 457 ? 20523 : 20524));
				item.name = item.itemId == 456 ? "Elemental rune pack" : item.itemId == 457 ? "Catalytic rune pack" : "Combination rune pack";
				break;

			case 542:
				// maleModel is set from altModelId only when Client.revision is exactly 602; for
				// any other revision the loaded value stays.
				if (Client.revision == 602)
				{
					item.maleModel = item.altModelId;
				}
				break;

			case 595:
			case 6720:
				// Clears the stack flag for both ids, whatever the loaded data held.
				item.stackable = 0;
				break;

			case 619:
				item.name = "Name change ticket";
				// A fresh five-slot array, so any options the item loaded with are dropped rather
				// than edited.
				item.groundOptions = new String[] { "Change-name", null, null, null, "Drop" };
				item.tradeable = true;
				break;

			case 621:
				item.name = "Inferno training ticket";
				item.tradeable = true;
				break;

			case 717: // Cabin blueprints
			{
				// The base is dereferenced without a null check, so getItem(24463) must return a
				// definition for this case. Only display fields are taken one by one, and
				// groundOptions and groundActions end up as shared references to the base's own
				// arrays.
				ItemDefinition blueprints = getItem(24463);
				item.name = "Cozy cabin blueprints";
				item.groundOptions = blueprints.groundOptions;
				item.groundActions = blueprints.groundActions;
				item.inventoryModel = blueprints.inventoryModel;
				item.modelZoom = blueprints.modelZoom;
				item.yan2d = blueprints.yan2d;
				item.xan2d = blueprints.xan2d;
				item.zan2d = blueprints.zan2d;
				break;
			}

			// Helm ornament kits
			case 718:
			case 719:
			case 720:
			{
				// Same field-by-field pattern as the blueprint case, with all three ids drawing
				// from 23348, which must exist. The name is chosen through getId() instead of
				// itemId.
				ItemDefinition kitId = getItem(23348);
				item.name = item.getId() == 718 ? "Tztok helm ornament kit" : item.getId() == 719 ? "Vampyric helm ornament kit" : "Tzkal helm ornament kit";
				item.groundOptions = kitId.groundOptions;
				item.groundActions = kitId.groundActions;
				item.inventoryModel = kitId.inventoryModel;
				item.modelZoom = kitId.modelZoom;
				item.yan2d = kitId.yan2d;
				item.xan2d = kitId.xan2d;
				item.zan2d = kitId.zan2d;
				break;
			}

			// Rainbow ankou outfit
			case 721:
			case 722:
			case 723:
			case 724:
			case 725:
			{
				// Each id in the run picks its own base in a separate if, and each copy is guarded
				// against a null base. All five ids then get the same two-entry color arrays and
				// join cyclingColorItems, even when the copy was skipped.
				if (item.itemId == 721)
				{
					ItemDefinition ankouMask = getItem(20095);

					if (ankouMask != null)
					{
						copyFrom(item, ankouMask);
						item.name = "Rainbow ankou mask";
					}
				}
				if (item.itemId == 722)
				{
					ItemDefinition ankouTop = getItem(20098);

					if (ankouTop != null)
					{
						copyFrom(item, ankouTop);
						item.name = "Rainbow ankou top";
					}
				}
				if (item.itemId == 723)
				{
					ItemDefinition ankouLegs = getItem(20104);

					if (ankouLegs != null)
					{
						copyFrom(item, ankouLegs);
						item.name = "Rainbow ankou's leggings";
					}
				}
				if (item.itemId == 724)
				{
					ItemDefinition ankouGloves = getItem(20101);

					if (ankouGloves != null)
					{
						copyFrom(item, ankouGloves);
						item.name = "Rainbow ankou gloves";
					}
				}
				if (item.itemId == 725)
				{
					ItemDefinition ankouSocks = getItem(20107);

					if (ankouSocks != null)
					{
						copyFrom(item, ankouSocks);
						item.name = "Rainbow ankou socks";
					}
				}
				item.colorReplace = new short[] { 960, 13541 };
				// Entry 0 takes cycleColor as it stands when this case runs; entry 1 is fixed. The
				// id is recorded just below so that the list names every item carrying the shared
				// value.
				item.colorFind = new short[] { (short)cycleColor, 13317 };

				if (!cyclingColorItems.contains(item.itemId))
				{
					cyclingColorItems.add(item.itemId);
				}
				break;
			}

			// Monkeys
			case 726:
			case 727:
			case 728:
				// All three ids copy 19556 without a null check. Each id then gets its own
				// three-entry colorFind, and the inner breaks leave the switch early. 728 puts
				// cycleColor in all three slots and is the only one of the three that joins the
				// list.
				copyFrom(item, getItem(19556));
				item.name = item.getId() == 726 ? "Master monkey" : item.getId() == 727 ? "Immortal monkey" : "Eternal monkey";
				if (item.getId() == 727)
				{
					item.colorReplace = new short[] { 2248, 2260, 2256 };
					item.colorFind = new short[] { 1, 256, 10369 };
					break;
				}
				if (item.getId() == 726)
				{
					item.colorReplace = new short[] { 2248, 2260, 2256 };
					item.colorFind = new short[] { 959, 22463, -21569 };
					break;
				}
				if (item.getId() == 728)
				{
					item.colorReplace = new short[] { 2248, 2260, 2256 };
					item.colorFind = new short[] { (short)cycleColor, (short)cycleColor, (short)cycleColor };
					if (!cyclingColorItems.contains(728))
					{
						cyclingColorItems.add(728);
					}
				}
				break;

			case 729:
				copyFrom(item, getItem(24767));
				item.name = "Bank expansion scroll";
				// Three-entry arrays of equal length. The option array below is made fresh, so
				// slots 1 to 3 stay null and only Redeem and Drop show.
				item.colorReplace = new short[] { 6682, 5551, 5640 };
				item.colorFind = new short[] { 7871, 4389, 8609 };
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				break;

			case 730:
				copyFrom(item, getItem(20603));
				item.name = "Flying carpet";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			// Skin color tickets
			case 733:
			case 735:
			case 736:
			case 737:
			case 738:
			case 739:
				// The base 2996 is copied without a null check. The name is built from a prefix
				// plus a fixed suffix; for example, 736 gives "Pink" and then "Pink skin color
				// ticket". Slot 0 of the copied option array is then changed in place.
				copyFrom(item, getItem(2996));
				item.name = (item.itemId == 733 ? "Elysian Blue" : item.itemId == 735 ? "Purple" : item.itemId == 736 ? "Pink" : item.itemId == 737 ? "Orange" : item.itemId == 738 ? "Divine Green" : "Rainbow") + " skin color ticket";
				item.groundOptions = item.groundOptions.clone();
				item.groundOptions[0] = "Unlock";
				// Each id sets two-entry arrays and breaks at once. Only 739 reaches the last
				// branch, with six-entry arrays, and then the shared break.
				if (item.itemId == 733)
				{
					item.colorReplace = new short[] { -327, -329 };
					item.colorFind = new short[] { -21569, -21569 };
					break;
				}
				if (item.itemId == 735)
				{
					item.colorReplace = new short[] { -329, -327 };
					item.colorFind = new short[] { -11361, -11361 };
					break;
				}
				if (item.itemId == 736)
				{
					item.colorReplace = new short[] { -327, -329 };
					item.colorFind = new short[] { -11329, -11329 };
					break;
				}
				if (item.itemId == 737)
				{
					item.colorReplace = new short[] { -329, -327 };
					item.colorFind = new short[] { 6079, 6079 };
					break;
				}
				if (item.itemId == 738)
				{
					item.colorReplace = new short[] { -329, -327 };
					item.colorFind = new short[] { 18876, 21943 };
					break;
				}
				if (item.itemId == 739)
				{
					item.colorReplace = new short[] { 7500, 7500, 7496, 7364, 11078, 7500 };
					item.colorFind = new short[] { 8631, 11199, 22463, -21569, -11361, 32703 };
				}
				break;

			case 741:
			{
				// When the 1057 base exists it is copied and renamed. The one-entry arrays and
				// list membership apply either way, the same pattern as the other cycling items.
				ItemDefinition mask = getItem(1057);
				if (mask != null)
				{
					copyFrom(item, mask);
					item.name = "Rainbow halloween mask";
				}
				item.colorReplace = new short[] { 960 };
				item.colorFind = new short[] { (short)cycleColor };
				if (!cyclingColorItems.contains(741))
				{
					cyclingColorItems.add(741);
				}
				break;
			}

			case 772:
				item.name = "Wise old man's staff";
				item.tradeable = true;
				break;

			case 1464:
				// Despite the new name, the option set written here is the same five-slot layout
				// used by the name change ticket, and the stack flag is cleared.
				item.name = "Cooldown Removal Ticket";
				item.stackable = 0;
				item.groundOptions = new String[] { "Change-name", null, null, null, "Drop" };
				break;

			case 1984:
				// The 1963 base is copied without a null check, and only the name changes
				// afterwards.
				copyFrom(item, getItem(1963));
				item.name = "Banana (stolen)";
				break;

			case 2094:
			case 2095:
			case 2096:
			case 2097:
			case 2098:
			case 2099:
			case 2100:
			{
				// The nested switch runs only when the 12854 base exists. Each id then takes the
				// inventory model and zoom from a different definition, calling getItem twice for
				// the same id. 2096, 2097 and 2098 all use 25750 and differ only by name.
				ItemDefinition vanguard = getItem(12854);
				if (vanguard != null)
				{
					copyFrom(item, vanguard);
					switch (item.itemId)
					{
						case 2094:
							item.name = "Lil' maiden";
							item.inventoryModel = getItem(25748).inventoryModel;
							item.modelZoom = getItem(25748).modelZoom;
							break;
						case 2095:
							item.name = "Lil' bloat";
							item.inventoryModel = getItem(25749).inventoryModel;
							item.modelZoom = getItem(25749).modelZoom;
							break;
						case 2096:
							item.name = "Lil' nylocas (white)";
							item.inventoryModel = getItem(25750).inventoryModel;
							item.modelZoom = getItem(25750).modelZoom;
							break;
						case 2097:
							item.name = "Lil' nylocas (cyan)";
							item.inventoryModel = getItem(25750).inventoryModel;
							item.modelZoom = getItem(25750).modelZoom;
							break;
						case 2098:
							item.name = "Lil' nylocas (green)";
							item.inventoryModel = getItem(25750).inventoryModel;
							item.modelZoom = getItem(25750).modelZoom;
							break;
						case 2099:
							item.name = "Lil' sotetseg";
							item.inventoryModel = getItem(25751).inventoryModel;
							item.modelZoom = getItem(25751).modelZoom;
							break;
						case 2100:
							item.name = "Lil' xarpus";
							item.inventoryModel = getItem(25752).inventoryModel;
							item.modelZoom = getItem(25752).modelZoom;
							break;
						default:
							break;
					}
				}
				break;
			}

			case 2101:
			{
				ItemDefinition topPart = getItem(22386);

				// Unlike the similar cases, the color arrays here are set only inside the null
				// check, so a missing 22386 leaves the loaded colors in place.
				if (topPart != null)
				{
					copyFrom(item, topPart);
					item.colorReplace = new short[] { 6697, 6573 };
					item.colorFind = new short[] { 926, 926 };
				}
				break;
			}

			case 2415:
				item.name = "Saradomin staff";
				break;

			case 2550:
				item.groundOptions = new String[] { null, "Wear", null, "Break", "Drop" };
				break;

			case 2717:
			case 2720:
			case 2726:
				// A fixed cost replaces whatever was loaded for these three ids.
				item.cost = 50000;
				break;

			case 3257:
				item.name = "Gnome child";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 4155:
				// The five slots are rewritten in place only when Client.revision is 530 or
				// higher. For older revisions the loaded options stay, and the case does nothing.
				if (Client.revision >= 530)
				{
					item.groundOptions[0] = "Activate";
					item.groundOptions[1] = "Check";
					item.groundOptions[2] = "Partner";
					item.groundOptions[3] = "Log";
					item.groundOptions[4] = "Drop";
				}
				break;

			case 4202:
				item.name = "Ring of levitation";
				break;

			case 5000:
			{
				ItemDefinition sheep = getItem(6819);
				// Name and options change only when the 6819 base exists; otherwise the item keeps
				// its loaded data.
				if (sheep != null)
				{
					copyFrom(item, sheep);
					item.name = "Sheep pet";
					item.groundOptions = new String[] { null, null, null, null, "Drop" };
				}
				break;
			}

			case 5022:
				item.name = "Group name change ticket";
				item.groundOptions = new String[] { "Change-name", null, null, null, "Drop" };
				item.tradeable = true;
				// Two-entry arrays are set with no base copy, so the item keeps its own models and
				// only these two colors are swapped.
				item.colorReplace = new short[] { 10562, 24747 };
				item.colorFind = new short[] { -26474, -29260 };
				break;

			case 5023:
				item.name = "Group ironman removal ticket";
				item.groundOptions = new String[] { "Kick-player", null, null, null, "Drop" };
				item.tradeable = true;
				break;

			case 5079:
				item.name = "Unknown item";
				break;

			case 5733:
				item.name = "Bot-potato";
				item.groundOptions = new String[] { "Follow", "Set-levels", "Attack nearest", "Copy equipment to bots", "Spawn/Despawn bots" };
				break;

			case 6465:
				item.name = "Ring of flight";
				break;

			case 6542:
				// The name carries a color tag at its start. The same name, options and colors are
				// repeated by the 6544 case.
				item.name = "<col=ffff00>Cosmetic mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.colorReplace = new short[] { 2999, 22410 };
				item.colorFind = new short[] { 7114, -14400 };
				item.tradeable = true;
				break;

			case 6544:
			{
				// Sets the same name, options and colors as the 6542 case after the optional copy,
				// so 6544 ends up matching whether or not the base already carried them.
				ItemDefinition box = getItem(6542);
				if (box != null)
				{
					copyFrom(item, box);
				}
				item.name = "<col=ffff00>Cosmetic mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.colorReplace = new short[] { 2999, 22410 };
				item.colorFind = new short[] { 7114, -14400 };
				item.tradeable = true;
				break;
			}

			case 6633:
				item.name = "White kiteshield";
				break;

			case 6749:
				item.name = "Vote book";
				// Edits slots 0 and 4 of the loaded option array in place, so that array must
				// already have five entries.
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6802:
				item.name = "Random booster scroll";
				item.stackable = 1;
				break;

			case 6803:
				item.name = "<col=ffff00>Drop booster";
				// new String[5] leaves slots 1 to 3 null. The four booster cases that follow use
				// the same five-slot layout and differ only in name.
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6804:
				item.name = "<col=ffff00>Raid booster";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6806:
				item.name = "<col=ffff00>Gauntlet booster";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6807:
				item.name = "<col=ffff00>Pet booster";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6808:
				item.name = "<col=ffff00>Clue booster";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6828:
				item.name = "Balloon animal";
				// All five slots stay null, so this item offers none of these options. The next
				// four cases do the same.
				item.groundOptions = new String[5];
				break;

			case 6829:
				item.name = "Badger";
				item.groundOptions = new String[5];
				break;

			case 6830:
				item.name = "Cute creature";
				item.groundOptions = new String[5];
				break;

			case 6831:
				item.name = "Evil creature";
				item.groundOptions = new String[5];
				break;

			case 6832:
				item.name = "Pet rock (rainbow)";
				item.groundOptions = new String[5];
				break;

			case 7142:
				item.name = "Realism rapier";
				item.groundOptions = new String[] { null, "Wear", null, null, "Destroy" };
				break;

			case 7478:
				item.name = "Instance token";
				item.stackable = 1;
				item.tradeable = true;
				break;

			case 7479:
				item.name = "Spicy stew (+5)";
				break;

			case 7774:
				item.name = "50 Zenith tokens";
				// The three token ids edit slots 0 and 4 of their loaded arrays in place and
				// change nothing else besides the name.
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				break;

			case 7775:
				item.name = "100 Zenith tokens";
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				break;

			case 7776:
				item.name = "150 Zenith tokens";
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				break;

			case 7918:
				item.groundOptions = new String[] { "Fill", "Wear", "Check", "Empty", "Destroy" };
				break;

			case 8013:
				// Only slot 2 is replaced; the other loaded options stay as they were.
				item.groundOptions[2] = "Set-location";
				break;

			case 8125:
				item.name = "Crystal blood";
				break;

			case 8132:
				item.name = "Stray dog";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 8395:
			case 8396:
			case 8397:
			case 8398:
			case 8399:
			case 8400:
			case 8401:
			case 8403:
			case 8405:
			case 8406:
			case 8407:
			case 8408:
			case 8409:
			case 8410:
			case 8411:
			case 8412:
			case 8413:
			case 8414:
			case 8415:
			case 8416:
			case 9842:
			case 12725:
			case 12726:
			case 20653:
			case 20654:
			case 22704:
			case 25366:
				// Scales the current cost by ten instead of setting it. A loaded cost of 250
				// becomes 2500, and the default of 1 becomes 10. A cost above 214748364 would
				// overflow int and wrap negative.
				item.cost *= 10;
				break;

			case 8860:
			case 8861:
			case 8862:
			case 8863:
			case 8864:
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			case 8942: // Completionist monkey
			{
				// Copy, name and options depend on the 19556 base existing. The four-entry color
				// arrays are set regardless, all mapping to the same colorFind value.
				ItemDefinition monkey = getItem(19556);

				if (monkey != null)
				{
					copyFrom(item, monkey);
					item.name = "Completionist monkey";
					item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Discard" };
				}

				item.colorReplace = new short[] { 2248, 2260, 2256, 6067 };
				item.colorFind = new short[] { 7114, 7114, 7114, 7114 };
				break;
			}

			case 9050:
				// Slot 2 gets a custom action on an otherwise standard wear-and-drop layout.
				item.groundOptions = new String[] { null, "Wear", "Toggle Float", null, "Drop" };
				break;

			case 9091:
				item.name = "Dramen staff";
				break;

			case 9650:
				item.name = "JalRek-Jad";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				item.modelZoom = item.modelZoom / 2;
				// Both inventoryModel and modelZoom are read from getItem(25519), which must
				// return a definition because there is no null check.
				item.inventoryModel = getItem(25519).inventoryModel;
				item.modelZoom = getItem(25519).modelZoom;
				break;

			case 9789:
			case 9790:
				item.groundOptions = new String[] { null, "Wear", "Tele to POH", null, "Drop" };
				break;

			case 10025:
				item.name = "Easter box";
				item.groundOptions = new String[] { "Open", null, null, null, "Drop" };
				item.tradeable = true;
				break;

			case 10028:
				item.name = "Baby mimic";
				item.groundOptions = new String[5];
				break;

			case 10210:
				item.name = "Clue scroll (easy)";
				break;

			case 10212:
				item.name = "Clue scroll (medium)";
				// Only the inventory model is borrowed, from 23135, so the item keeps its own name
				// source, options and view angles. The hard and elite cases do the same with 23177
				// and 23145.
				item.inventoryModel = getItem(23135).inventoryModel;
				break;

			case 10214:
				item.name = "Clue scroll (hard)";
				item.inventoryModel = getItem(23177).inventoryModel;
				break;

			case 10216:
				item.name = "Clue scroll (elite)";
				item.inventoryModel = getItem(23145).inventoryModel;
				break;

			case 10521:
				item.name = "Lil K'klik";
				// An all-null five-slot array, so the item shows none of these options. The other
				// small pet ids below use the same layout.
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 10522:
				item.name = "Golden retriever";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 10525:
				item.name = "Vote pet";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 10556:
				item.name = "Attacker icon";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			case 10557:
				item.name = "Collector icon";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			case 10558:
				item.name = "Defender icon";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			case 10559:
				item.name = "Healer icon";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			// Banker's outfit
			case 10567: // Shield
			{
				// The copy is optional, but everything after it runs either way. The chained
				// assignment gives maleModel, altModelId and inventoryModel the same value, 40747.
				ItemDefinition shield = getItem(22114);

				if (shield != null)
				{
					copyFrom(item, shield);
				}

				item.name = "Banker's shield";
				item.maleModel = item.altModelId = item.inventoryModel = 40747;
				item.bankerStyle = true;

				item.modelZoom = 1500;
				// The offsets and zan2d are relative to what the item holds after the copy. For
				// example, a copied offsetX of 0 becomes -10 and offsetY 0 becomes 15. Without a
				// base, the loaded values are adjusted instead.
				item.offsetX -= 10;
				item.offsetY += 15;
				item.zan2d += 140;
				break;
			}

			case 10569: // Chest
			{
				ItemDefinition chest = getItem(22114);

				if (chest != null)
				{
					copyFrom(item, chest);
				}

				item.name = "Banker's chest";
				// Same pattern as the shield case with model 40731. Only the two offsets change
				// here, and zan2d is left as copied.
				item.maleModel = item.altModelId = item.inventoryModel = 40731;
				item.bankerStyle = true;

				item.modelZoom = 1500;
				item.offsetX += 40;
				item.offsetY -= 8;
				break;
			}

			case 10596:
				item.name = "Peng pet";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				// Adds to the loaded angle rather than setting it, so the result depends on the
				// loaded xan2d.
				item.xan2d += 200;
				break;

			case 11180:
				item.name = "Boss slayer token";
				item.stackable = 1;
				break;

			case 11185:
				item.name = "Black lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11186:
				item.name = "Red lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11187:
				item.name = "Purple lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11188:
				item.name = "Orange lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11189:
				item.name = "Green lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11738:
				item.name = "Pet box";
				item.groundOptions = new String[] { "Open", null, null, null, "Drop" };
				break;

			case 11739:
				item.name = "Super mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.tradeable = true;
				break;

			// Abyssal items
			case 12006:
			case 12773:
			case 12774:
			case 14006:
			case 15078:
			case 15079:
			case 26482:
			case 26484:
				// The whole block runs only when Client.revision is above 474; for older revisions
				// these ids are left untouched, including the map entries filled below.
				if (Client.revision > 474)
				{
					// The name is saved before the copy and restored after it, so copyFrom cannot
					// replace it. Each id is then renamed in the inner switch.
					String name = item.name;
					// The base is chosen by id. 14006, 15078 and 15079 use 14032, while 12006,
					// 12773, 12774, 26482 and 26484 use 4151. The copy itself is skipped when the
					// base is null.
					ItemDefinition turq = getItem(item.itemId >= 14006 && item.itemId != 26484 && item.itemId != 26482 ? 14032 : 4151);

					if (turq != null)
					{
						copyFrom(item, turq);
					}

					item.name = name;
					// Reset after the copy so that a true value in the base does not carry over.
					item.bankerStyle = false;

					switch (item.itemId)
					{
						// Tentacles
						case 12006:
						case 14006:
							item.name = "Abyssal tentacle";
							// Six-entry arrays for both tentacle ids. The whip cases use two and
							// three entries, always the same length in each pair.
							item.colorReplace = new short[] { 944, 9359, 9355, 9371, 9221, 9239 };
							item.colorFind = new short[] { 10898, 10898, 10898, 10898, 10315, 10315 };
							break;

						// Whips
						case 12773:
						case 15078:
							item.name = "Volcanic abyssal whip";
							item.colorReplace = new short[] { 944, 9359 };
							item.colorFind = new short[] { 7103, 7081 };
							break;

						case 12774:
						case 15079:
							item.name = "Frozen abyssal whip";
							item.colorReplace = new short[] { 944, 9355, 9359 };
							item.colorFind = new short[] { 31957, 31960, 29794 };
							break;

						case 26482:
						{
							item.name = "Abyssal whip (or)";

							// Instead of setting the item's arrays, this case stores 28 entries in
							// each map under 26482. Every colorReplaceOverrides entry is the same
							// value, 29650. The block after the switch moves the arrays onto the
							// item.
							colorFindOverrides.put(26482, new short[] {
								9216, 9221, 31960, 9237,
								8262, 8244, 9255, 8214,
								9219, 9372, 9371, 31957,
								29794, 9254, 9380, 9389,
								9239, 9409, 9411, 9395,
								9228, 9428, 9364, 9412,
								9425, 944, 9359, 9355});

							colorReplaceOverrides.put(26482, new short[] {
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650});
							break;
						}

						case 26484:
						{
							item.name = "Abyssal tentacle (or)";

							// Five entries in each map, again all 29650 on the
							// colorReplaceOverrides side, and applied by the same block after the
							// switch.
							colorReplaceOverrides.put(26484, new short[] { 29650, 29650, 29650, 29650, 29650 });
							colorFindOverrides.put(26484, new short[] { 944, 9359, 9355, 9371, 9239 });
							break;
						}

						default:
							break;
					}

					// Uses the same id test as the base choice. 14006 is linked with 12006, 15078
					// with 12773, and 15079 falls through to 12774; each call passes the base
					// definition first and this item second.
					if (item.itemId >= 14006 && item.itemId != 26484 && item.itemId != 26482)
					{
						item.linkVariants(getItem(item.itemId == 14006 ? 12006 : item.itemId == 15078 ? 12773 : 12774), item);
					}
				}
				break;

			case 12139:
				item.name = "Challenge scroll (master)";
				break;

			case 12249:
			case 12251:
			case 12257:
			case 12428:
				// Both male model fields are copied from their alt counterparts, so the alt values
				// must already be loaded. altModelId2 defaults to -1 when nothing loaded it.
				item.maleModel2 = item.altModelId2;
				item.maleModel = item.altModelId;
				break;

			case 12704:
				item.name = "House pet";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 12854:
				item.name = "Baby vanguard";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 12897:
				item.name = "Ancient armour mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.tradeable = true;
				break;

			case 12931:
				// Edits slots 4 and 3 of the loaded array in place.
				item.groundOptions[4] = "Drop";
				item.groundOptions[3] = "Dismantle";
				break;

			case 13190:
				item.name = "Zenith bond ($10)";
				// A fresh five-slot array with Redeem and Drop, plus tradeable. The untradable
				// case below also fills slot 2 and leaves tradeable as loaded.
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				break;

			case 13192:
				item.name = "Zenith bond ($10) (untradable)";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[2] = "Convert";
				item.groundOptions[4] = "Drop";
				break;

			case 13195:
				item.groundOptions[1] = "Wear";
				break;

			case 13279:
				item.name = "The Great Tales of Zorgoth";
				break;

			case 13345:
				item.name = "Christmas box";
				item.groundOptions = new String[] { "Open", null, null, null, "Drop" };
				item.tradeable = true;
				item.colorReplace = new short[] { 2999, 22410 };
				item.colorFind = new short[] { 31289, 32260 };
				break;

			case 13346:
				item.name = "<col=ffff00>Ultimate mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.colorReplace = new short[] { 2999, 22410 };
				item.colorFind = new short[] { 7114, -17400 };
				item.tradeable = true;
				break;

			case 13654:
				item.name = "Herb box";
				item.groundOptions = new String[] { "Take-One", null, "Bank-All", "Check", "Drop" };
				break;

			case 13668:
				// Colors only, with no base copy or rename. The pairs have three, one and two
				// entries, each matched in length.
				item.colorReplace = new short[] { 0, 12, 70 };
				item.colorFind = new short[] { 14239, 14237, 14237 };
				break;

			case 13670:
			case 13674:
			case 13676:
			case 13678:
				item.colorReplace = new short[] { 12 };
				item.colorFind = new short[] { 14237 };
				break;

			case 13672:
				item.colorReplace = new short[] { 12, 0 };
				item.colorFind = new short[] { 14237, 14239 };
				break;

			case 13740:
				// Models and options are set directly with no base copy, and the fresh option
				// array puts Dismantle in slot 4.
				item.name = "Elysian spirit shield (or)";
				item.altModelId = item.maleModel;
				item.altModelId = 41001;
				item.maleModel = 41001;
				item.inventoryModel = 41002;
				item.groundOptions = new String[] { null, "Wear", null, null, "Dismantle" };
				break;

			// Open dice
			case 15098:
			{
				// Every slot is filled, and placeholderTemplateId is set to -1 on this id.
				item.groundOptions = new String[] { "Public-roll", "Clan-roll", "Choose-dice", "Private-roll", "Drop" };
				item.name = "Dice (up to 100)";
				item.placeholderTemplateId = -1;
				break;
			}

			case 19550:
				item.groundOptions = new String[] { null, "Wear", "Check", "Recoil settings", "Drop" };
				break;

			case 19556:
			case 24862:
			case 24863:
			case 24864:
			case 24865:
			case 24866:
			case 24867:
				// All seven ids get the same five options. The monkey cases earlier copy 19556
				// rather than setting options themselves, except 8942 and the combat monkey
				// placeholder.
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Discard" };
				break;

			case 19568:
				item.name = "Ancient key";
				break;

			case 19675:
				item.groundOptions = new String[] { null, "Wear", "Check", "Dismantle", "Drop" };
				break;

			case 19677:
				item.groundOptions = new String[] { "Break-shard", null, null, null, "Drop" };
				break;

			case 19685:
				item.groundOptions[2] = "Check";
				break;

			case 19710:
				// Takes the options of 20657 by reference, so the two definitions share one array.
				// 20657's own case assigns a fresh array, but only when 20657 itself is
				// overridden.
				item.groundOptions = getItem(20657).groundOptions;
				break;

			case 20229:
				item.name = "Farmer's blessing";
				item.groundOptions = new String[] { null, "Wear", "Farming teleports", null, "Drop" };
				break;

			case 20238:
				item.name = "Imbuement scroll";
				// The stack flag is cleared and the item is made tradeable; there is no base copy.
				item.stackable = 0;
				item.tradeable = true;
				break;

			case 20481:
			{
				ItemDefinition base = getItem(20526);
				if (base != null)
				{
					// The copy from 20526 is the whole change, and when the base is null nothing
					// happens.
					copyFrom(item, base);
				}
				break;
			}

			case 20482:
			{
				ItemDefinition cloak = getItem(13319);
				if (cloak != null)
				{
					copyFrom(item, cloak);
				}
				item.name = "Last man's cloak";
				// Eleven-entry arrays set even when the 13319 base is missing.
				item.colorReplace = new short[] { 790, 912, 522, 908, 8, -22930, 910, 792, -22390, -22386, -27376 };
				item.colorFind = new short[] { 7114, 7114, 7114, 7114, 7114, 7114, 7114, 7114, 926, 926, 926 };
				break;
			}

			case 20657:
				item.groundOptions = new String[] { null, "Wear", "Recoil settings", "Check", "Uncharge" };
				break;

			case 21034:
				item.name = "Prayer scroll";
				break;

			case 21695:
				item.name = "Veteran shield";
				break;

			case 21797:
				item.name = "Baby justiciar";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 21798:
				item.name = "Baby derwen";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 21799:
				item.name = "Baby porazdir";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 22009:
			case 22010:
				// The 22109 base is copied without a null check. Both ids then get model 32321 in
				// all three model fields, offsets shifted by 10 and 20 from the copied values, and
				// bankerStyle set.
				copyFrom(item, getItem(22109));
				item.name = item.itemId == 22010 ? "Masori assembler (or)" : "Ava's assembler (or)";
				item.maleModel = 32321;
				item.altModelId = 32321;
				item.inventoryModel = 32321;
				item.bankerStyle = true;
				item.offsetX += 10;
				item.offsetY += 20;
				break;

			case 22027:
				// Copies from loadItem(22081, false) rather than getItem, and takes nothing else.
				copyFrom(item, buildItem(22081, false));
				break;

			case 22041:
			{
				ItemDefinition blueMyst = getItem(21211);

				if (blueMyst != null)
				{
					copyFrom(item, blueMyst);
				}

				item.name = "4th birthday hat";
				// Five-entry arrays set whether or not the 21211 base exists. The birthday and
				// helm cases that follow use the same shape with their own bases.
				item.colorReplace = new short[] { 78, 127, 960, 24, 12 };
				item.colorFind = new short[] { -15536, -15536, 926, -16036, -16036 };
				break;
			}

			case 22042: // 5th birthday balloons
			{
				ItemDefinition gildedHelm = getItem(21209);

				if (gildedHelm != null)
				{
					copyFrom(item, gildedHelm);
				}

				item.name = "5th birthday balloons";
				item.colorReplace = new short[] { -21965, 687, 16039 };
				item.colorFind = new short[] { 31166, -9795, 23671 };
				break;
			}

			case 22043: // 4th birthday balloons
			{
				ItemDefinition goldhelm = getItem(21209);

				if (goldhelm != null)
				{
					copyFrom(item, goldhelm);
				}

				item.name = "4th birthday balloons";
				item.colorReplace = new short[] { -21965, 41, 687, 16039 };
				item.colorFind = new short[] { 926, 41, -15536, -16036 };
				break;
			}

			case 22045:
			{
				ItemDefinition vetChaos = getItem(21695);

				if (vetChaos != null)
				{
					copyFrom(item, vetChaos);
				}

				// Four-entry arrays over the optional 21695 copy; the name comes from whatever the
				// copy or load left.
				item.colorReplace = new short[] { 7114, 127, 6554, -31860 };
				item.colorFind = new short[] { 926, 41, 3700, 3700};
				break;
			}

			// Cape tiers
			case 22051:
			case 22053:
			case 22055:
			case 22057:
			case 22059:
			case 22061:
			case 22079:
			case 22080:
			{
				ItemDefinition balloons = getItem(22114);

				if (balloons != null)
				{
					copyFrom(item, balloons);
				}

				// Maps each id to a tier word, and any id not named falls to the last branch. For
				// example, 22057 gives "Uber", and 22061 reaches the final "Owner" branch.
				String capeName = item.itemId == 22051 ? "Veteran" : item.itemId == 22053 ? "Extreme" : item.itemId == 22055 ? "Legendary" : item.itemId == 22057 ? "Uber" : item.itemId == 22059 ? "Master" : item.itemId == 22079 ? "Immortal" : item.itemId == 22080 ? "Eternal" : "Owner";

				item.name = "Zenithian cape (" + capeName + ")";
				// Set once for all eight ids; the switch below supplies a matching five-entry
				// colorFind for each of them.
				item.colorReplace = new short[] { 127, -27203, 90, 115, 107  };
				// Every id except 22051 and 22061 gets the teleport layout. 22051 sets its own
				// options in the switch, and 22061 keeps what the copy or load left.
				if (item.itemId != 22051 && item.itemId != 22061)
				{
					item.groundOptions = new String[] { null, "Wear", "Teleport", "Select-style", "Drop" };
				}

				switch (item.itemId)
				{
					case 22059: // Master
						item.colorFind = new short[] { -17400, 127, 127, -17400, 127};
						break;
					case 22061: // Owner
						item.colorFind = new short[] { 65, 3700, 3700, 65, 3700};
						break;
					case 22053: // Extreme
					{
						// Client.packColor returns an int that is narrowed with a short cast,
						// keeping its low 16 bits. The same value fills slots 0 and 3.
						int extreme = Client.rgbToHsl(7, 35, 56);
						item.colorFind = new short[] { (short)extreme, 127, 127, (short)extreme, 127};
						break;
					}
					case 22051: // Veteran
						item.colorFind = new short[] { 926, 3700, 3700, 926, 3700};
						// Overrides the option array, since 22051 skipped the shared assignment
						// above.
						item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
						break;
					case 22055: // Legendary
					{
						int legendary = Client.rgbToHsl(33, 0, 51);
						item.colorFind = new short[] { (short)legendary, 127, 127, (short)legendary, 127};
						break;
					}
					case 22057: // Uber
					{
						int uber = Client.rgbToHsl(102, 68, 0);
						item.colorFind = new short[] { (short)uber, 127, 127, (short)uber, 127};
						break;
					}
					case 22079: // Immortal
						item.colorFind = new short[] { -17400, 3700, 3700, -17400, 3700};
						break;
					case 22080: // Eternal
						// All five entries come from packColor, and slots 0 and 3 share one value,
						// like the other tiers.
						item.colorFind = new short[] {
							(short) Client.rgbToHsl(200, 200, 200),
							(short) Client.rgbToHsl(157, 218, 237),
							(short) Client.rgbToHsl(157, 218, 237),
							(short) Client.rgbToHsl(200, 200, 200),
							(short) Client.rgbToHsl(157, 218, 237)};
						break;
				}
				break;
			}

			case 22063:
			{
				ItemDefinition gildedHelm = getItem(21211);

				if (gildedHelm != null)
				{
					copyFrom(item, gildedHelm);
				}

				item.colorReplace = new short[] { 78, 127, 960, 24, 12 };
				item.colorFind = new short[] { 3700, 3700, 926, 3700, 3700 };
				break;
			}

			case 22065:
			{
				ItemDefinition goldhelm = getItem(21209);

				if (goldhelm != null)
				{
					copyFrom(item, goldhelm);
				}

				item.colorReplace = new short[] { -21965, 41, 687, 16039 };
				item.colorFind = new short[] { 926, 41, -31713, 3700};
				break;
			}

			// Elite and group ironman gear
			case 22067:
			case 22069:
			case 22071:
			case 22073:
			case 22075:
			case 22077:
			{
				// Picks the base by slot. 22067 and 22073 use 20792, 22069 and 22075 use 20794,
				// and the rest use 20796. For example, 22071 is neither helm nor body and gets
				// 20796.
				boolean helm = item.itemId == 22067 || item.itemId == 22073;
				boolean body = item.itemId == 22069 || item.itemId == 22075;
				int ironSet = helm ? 20792 : body ? 20794 : 20796;

				ItemDefinition eliteIron = getItem(ironSet);

				if (eliteIron != null)
				{
					copyFrom(item, eliteIron);
				}

				item.name = item.itemId == 22067 ? "Elite ironman helm" : item.itemId == 22069 ? "Elite ironman platebody" : item.itemId == 22071 ? "Elite ironman platelegs" : item.itemId == 22073 ? "Group ironman helm" : item.itemId == 22075 ? "Group ironman platebody" : "Group ironman platelegs";

				// Ids 22067 to 22071 take the first palette and 22073 to 22077 the second. The
				// colorReplace arrays are identical and only the packed colors differ, with eight
				// entries each.
				if (item.itemId >= 22067 && item.itemId <= 22071)
				{
					item.colorReplace = new short[] {406, 412, 419, 427, 439, 16, 8, 0};
					short color1 = (short)Client.rgbToHsl(123, 74, 8);
					short color2 = (short)Client.rgbToHsl(112, 60, 6);
					short color3 = (short)Client.rgbToHsl(112, 60, 6);
					item.colorFind = new short[] { color1, color2, color1, color2,  color1, color3, color3, color3};
				}
				else
				{
					item.colorReplace = new short[] {406, 412, 419, 427, 439, 16, 8, 0};
					short color1 = (short)Client.rgbToHsl(9, 49, 73);
					short color2 = (short)Client.rgbToHsl(7, 35, 52);
					short color3 = (short)Client.rgbToHsl(5, 29, 41);
					item.colorFind = new short[] { color1, color2, color1, color2, color1, color3, color3, color3};
				}
				break;
			}

			// $50 bonds
			case 22081:
			case 22082:
			case 22083:
			{
				// 22082 uses 15430. The others use 13190 plus their offset from 22081, so 22081
				// gives 13190 and 22083 gives 13192.
				ItemDefinition bond = getItem(item.itemId == 22082 ? 15430 : 13190 + (item.itemId - 22081));
				if (bond != null)
				{
					copyFrom(item, bond);
				}
				// Seven packed shades are listed in reverse order, shade7 first, against seven
				// colorReplace entries.
				item.colorReplace = new short[] { 20416, 21435, 22181, 22305, 22451, 22449, 22464 };
				int shade1 = Client.rgbToHsl(16, 108, 158);
				int shade2 = Client.rgbToHsl(17, 113, 168);
				int shade3 = Client.rgbToHsl(18, 118, 178);
				int shade4 = Client.rgbToHsl(19, 123, 188);
				int shade5 = Client.rgbToHsl(20, 128, 198);
				int shade6 = Client.rgbToHsl(21, 131, 207);
				int shade7 = Client.rgbToHsl(22, 133, 214);
				item.colorFind = new short[] { (short)shade7, (short)shade6, (short)shade5, (short)shade4, (short)shade3, (short)shade2, (short)shade1 };
				if (item.itemId == 22081)
				{
					item.name = "Zenith bond ($50)";
					item.groundOptions = new String[5];
					item.groundOptions[0] = "Redeem";
					item.groundOptions[4] = "Drop";
					item.tradeable = true;
					break;
				}
				if (item.itemId == 22083)
				{
					item.name = "Zenith bond ($50) (untradable)";
					item.groundOptions = new String[5];
					item.groundOptions[0] = "Redeem";
					item.groundOptions[2] = "Convert";
					item.groundOptions[4] = "Drop";
					break;
				}
				// Only 22082 reaches here; the other two ids break earlier. It links 22081 with
				// 22082, both fetched through getItem.
				item.linkVariants(getItem(22081), getItem(22082));
				item.name = "Zenith bond ($50)";
				break;
			}

			// $100 bonds
			case 22084:
			case 22085:
			case 22086:
			{
				// Same scheme as the block above. 22085 uses 15430, 22084 uses 13190 and 22086
				// uses 13192.
				ItemDefinition bond = getItem(item.itemId == 22085 ? 15430 : 13190 + (item.itemId - 22084));
				if (bond != null)
				{
					copyFrom(item, bond);
				}
				item.colorReplace = new short[] { 20416, 21435, 22181, 22305, 22451, 22449, 22464 };
				int shade1 = Client.rgbToHsl(90, 0, 138);
				int shade2 = Client.rgbToHsl(96, 0, 158);
				int shade3 = Client.rgbToHsl(102, 0, 168);
				int shade4 = Client.rgbToHsl(108, 1, 178);
				int shade5 = Client.rgbToHsl(114, 1, 188);
				int shade6 = Client.rgbToHsl(120, 2, 190);
				int shade7 = Client.rgbToHsl(128, 2, 196);
				// Unlike the block above, the shades are listed in ascending order, shade1 first.
				item.colorFind = new short[] { (short)shade1, (short)shade2, (short)shade3, (short)shade4, (short)shade5, (short)shade6, (short)shade7 };
				if (item.itemId == 22084)
				{
					item.name = "Zenith bond ($100)";
					item.groundOptions = new String[5];
					item.groundOptions[0] = "Redeem";
					item.groundOptions[4] = "Drop";
					item.tradeable = true;
					break;
				}
				if (item.itemId == 22086)
				{
					item.name = "Zenith bond ($100) (untradable)";
					item.groundOptions = new String[5];
					item.groundOptions[0] = "Redeem";
					item.groundOptions[2] = "Convert";
					item.groundOptions[4] = "Drop";
					break;
				}
				item.linkVariants(getItem(22084), getItem(22085));
				item.name = "Zenith bond ($100)";
				break;
			}

			case 22316:
				item.name = "Classic sword";
				break;

			case 22410:
				item.tradeable = true;
				item.name = "Sherlock's notes";
				item.stackable = 1;
				item.groundOptions[0] = "Inspect";
				break;

			case 22517:
				item.groundOptions[2] = "Configure";
				item.groundOptions[1] = "Wear";
				item.groundOptions[3] = "Disable-auto";
				item.equipmentActions = new String[] { "", "Activate", "", "", "", "", "" };
				break;

			case 22545:
			case 22550:
			case 22555:
				item.groundOptions[3] = "Dismantle";
				break;

			case 22610:
			case 22613:
			case 22616:
			case 22619:
			case 22622:
			case 22625:
			case 22628:
			case 22631:
			case 22638:
			case 22641:
			case 22644:
			case 22647:
			case 22650:
			case 22653:
			case 22656:
				// All fifteen ids get the same fresh option array with Uncharge and Destroy.
				item.groundOptions = new String[] { null, "Wear", "Check", "Uncharge", "Destroy" };
				break;

			case 22612:
			case 22615:
			case 22618:
			case 22621:
			case 22624:
			case 22627:
			case 22630:
			case 22633:
			case 22640:
			case 22643:
			case 22646:
			case 22649:
			case 22652:
			case 22655:
			case 22658:
			{
				item.groundOptions = new String[] { "Bind", null, null, null, "Drop" };
				// Each id in this run is two above an id in the previous run; for example, 22612
				// reads 22610 and 22658 reads 22656. The display, stack, note and placeholder
				// fields come from that definition only when it exists, while the options and
				// tradeable are set either way.
				ItemDefinition enhanced = getItem(item.itemId - 2);

				if (enhanced != null)
				{
					item.modelZoom = enhanced.modelZoom;
					item.xan2d = enhanced.xan2d;
					item.yan2d = enhanced.yan2d;
					item.offsetX = enhanced.offsetX;
					item.offsetY = enhanced.offsetY;
					item.stackable = enhanced.stackable;
					// A fresh array with Take in slot 2, not copied from the base.
					item.groundActions = new String[] { null, null, "Take", null, null };
					item.inventoryModel = enhanced.inventoryModel;
					item.countCount = enhanced.countCount;
					item.notedId = enhanced.notedId;
					item.placeholderTemplateId = enhanced.placeholderTemplateId;
					item.placeholderId = enhanced.placeholderId;
				}
				item.tradeable = true;
				break;
			}

			// Clown outfit
			case 22688:
			case 22691:
			case 22694:
			case 22697:
			case 22700:
			{
				int itemId = item.itemId;
				// Names are picked by id in a nested ternary, and 22700 falls through to the last
				// name. All five ids share the options below.
				item.name = itemId == 22688 ? "Clown mask" : itemId == 22691 ? "Clown bow tie" : itemId == 22694 ? "Clown gown" : itemId == 22697 ? "Clown trowsers" : "Clown shoes";
				item.groundOptions = new String[] { null, "Wear", null, null, "Destroy" };
				break;
			}

			case 22943:
				item.name = "Rada's blessing 2";
				item.groundOptions = new String[] { null, "Equip", "Kourend Woodland", "Mount Karuulm", "Drop" };
				break;

			case 23091:
				item.name = "Realism gloves";
				break;

			case 23093:
				item.name = "Realism boots";
				break;

			case 23095:
				item.name = "Realism legs";
				break;

			case 23097:
				item.name = "Realism top";
				break;

			case 23099:
				item.name = "Realism cape";
				break;

			case 23101:
				item.name = "Realism helm";
				break;

			case 23184:
				item.groundOptions[4] = "Destroy";
				break;

			case 24743:
			case 24746:
			case 24749:
			case 24752:
			case 24755:
			case 24758:
				// Five-entry pairs are applied to all six ids with no other change.
				item.colorReplace = new short[] { 12, 16, 24, 28, 20 };
				item.colorFind = new short[] { 4, 8, 16, 20, 12 };
				break;

			// Trailblazer tools
			case 25059:
				item.name = "Trailblazer harpoon";
				item.groundOptions[4] = "Dismantle";
				break;

			case 25063:
				item.groundOptions[4] = "Dismantle";
				item.name = "Trailblazer pickaxe";
				break;

			case 25066:
				item.name = "Trailblazer axe";
				item.groundOptions[4] = "Dismantle";
				break;

			// Infernal tools (or)
			case 25110:
				item.name = "Infernal axe (or)";
				item.groundOptions[4] = "Dismantle";
				break;

			case 25112:
				item.name = "Infernal pickaxe (or)";
				item.groundOptions[4] = "Dismantle";
				break;

			case 25114:
				item.name = "Infernal harpoon (or)";
				item.groundOptions[4] = "Dismantle";
				break;

			case 25117:
			{
				// The 25099 base is dereferenced without a null check; this is the same
				// field-by-field pattern as the helm kits.
				ItemDefinition kitId = getItem(25099);
				item.name = "Twisted graceful ornament kit";
				item.groundOptions = kitId.groundOptions;
				item.groundActions = kitId.groundActions;
				item.inventoryModel = kitId.inventoryModel;
				item.modelZoom = kitId.modelZoom;
				item.yan2d = kitId.yan2d;
				item.xan2d = kitId.xan2d;
				item.zan2d = kitId.zan2d;
				break;
			}

			case 25213:
			{
				ItemDefinition icon = getItem(25212);
				if (icon != null)
				{
					copyFrom(item, icon);
					item.name = "Rainbow icon";
				}
				// Same two-entry cycling arrays as the outfit earlier, and the id joins the list
				// even when the copy was skipped.
				item.colorReplace = new short[] { 960, 13541 };
				item.colorFind = new short[] { (short)cycleColor, 13317 };
				if (!cyclingColorItems.contains(25213))
				{
					cyclingColorItems.add(25213);
				}
				break;
			}

			// Rank tickets
			case 25470:
			{
				// All four tickets copy 25481 when present. 25470 and 25474 share one six-entry
				// palette, and 25472 and 25476 share the other.
				ItemDefinition ticket = getItem(25481);
				if (ticket != null)
				{
					copyFrom(item, ticket);
				}
				item.name = "$400 Rank Ticket";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.colorReplace = new short[] { 0, 5035, 908, 918, 801, 902 };
				item.colorFind = new short[] { -28737, -11380, -31850, -30802, -29774, 9151 };
				break;
			}

			case 25472:
			{
				ItemDefinition ticket = getItem(25481);
				if (ticket != null)
				{
					copyFrom(item, ticket);
				}
				item.name = "$600 Rank Ticket";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.colorReplace = new short[] { 801, 0, 908, 918, 902, 5035 };
				item.colorFind = new short[] { -11342, -11354, -11363, -11338, 9151, -11380 };
				break;
			}

			case 25474:
			{
				ItemDefinition ticket = getItem(25481);
				if (ticket != null)
				{
					copyFrom(item, ticket);
				}
				item.name = "$450 Rank Ticket";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.colorReplace = new short[] { 0, 5035, 908, 918, 801, 902 };
				item.colorFind = new short[] { -28737, -11380, -31850, -30802, -29774, 9151 };
				break;
			}

			case 25476:
			{
				ItemDefinition ticket = getItem(25481);
				if (ticket != null)
				{
					copyFrom(item, ticket);
				}
				item.name = "$675 Rank Ticket";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.colorReplace = new short[] { 801, 0, 908, 918, 902, 5035 };
				item.colorFind = new short[] { -11342, -11354, -11363, -11338, 9151, -11380 };
				break;
			}

			case 25541:
				// Edits slots 0 and 1 of the loaded array in place.
				item.groundOptions[0] = "Check";
				item.groundOptions[1] = "Wear";
				break;

			case 25648:
				item.name = "Starter pack";
				break;

			case 25651:
				item.name = "Large starter pack";
				break;

			case 25731:
				item.groundOptions[4] = "Dismantle";
				item.groundOptions[3] = "Uncharge";
				break;

			case 25736:
			case 25739:
				item.groundOptions[4] = "Dismantle";
				break;

			case 25926:
			case 25928:
			case 25930:
				// Only slot 2 changes for the first three ids. The next three ids also set slot 3.
				item.groundOptions[2] = "Godwars";
				break;

			case 25932:
			case 25934:
			case 25936:
				item.groundOptions[2] = "Godwars";
				item.groundOptions[3] = "Ancient Prison";
				break;

			case 32175:
				item.name = "Smith'ers";
				// 32175 and 32176 form a placeholder pair. Each sets placeholderId to the other,
				// and only 32176 gets template 14401.
				item.inventoryModel = 60010;
				item.modelZoom = 2445;
				item.xan2d = 95;
				item.yan2d = 285;
				item.placeholderId = 32176;
				break;

			case 32176:
				item.name = "Smith'ers";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32175;
				break;

			case 32180:
				item.name = "Tournament prize token";
				item.inventoryModel = 15343;
				item.modelZoom = 550;
				item.xan2d = 202;
				item.yan2d = 1764;
				item.offsetY = 0;
				item.stackable = 1;
				item.groundOptions = new String[] { "Claim", null, null, null, "Drop" };
				// Ten slots each, with the first four paired by index: variant 20528 at amount 2
				// up to 20531 at amount 5. The remaining six are zero.
				item.stackVariantIds = new int[] { 20528, 20529, 20530, 20531, 0, 0, 0, 0, 0, 0 };
				item.stackVariantAmounts = new int[] { 2, 3, 4, 5, 0, 0, 0, 0, 0, 0 };
				item.colorReplace = new short[] { 5813, 9139, 26006 };
				item.colorFind = new short[] { 576, 561, -574 };
				break;

			// Completionist gear
			case 32271: // Hood
			{
				// A standard hood, with three model ids, view angles and options. Every hood in
				// this run of cases repeats these values and changes only the name, the colors and
				// the placeholder id.
				item.name = "Completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32272;
				// This hood and the ones after it store 60066 and 60067 in the two private fields.
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				break;
			}
			case 32272: // Placeholder hood
			{
				item.name = "Completionist hood";
				// Placeholder half of the pair. Every placeholder below uses model 596, zoom 3000,
				// xan2d 512 and template 14401, and points back at its real id.
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32271;
				break;
			}
			case 32273: // Cape
			{
				item.name = "Completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				// Capes share the model set 60060 to 60062 and cost 99000. The fire, infernal,
				// frozen and one later cape use 60068 to 60070 instead.
				item.cost = 99000;
				item.placeholderId = 32274;
				break;
			}
			case 32274:
			{
				item.name = "Completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32273;
				break;
			}

			// Saradomin
			case 32275: // Hood
			{
				item.name = "Saradomin completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32276;
				// The colored hoods all use the same four colorReplace values. Only colorFind
				// changes between them, always with four matching entries.
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					-21691, -21582, -21728, -22740
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				break;
			}
			case 32276: // Placeholder hood
			{
				item.name = "Saradomin completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32275;
				break;
			}
			case 32277: // Cape
			{
				item.name = "Saradomin completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32278;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					-21691, -21582, 4184, 113
				};
				break;
			}
			case 32278:
			{
				item.name = "Saradomin completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32277;
				break;
			}

			// Imbued Saradomin
			case 32279: // Hood
			{
				item.name = "Imbued saradomin completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32280;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					247, 2150, 4184, 112
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				// Some hoods also set headModelId 13281; the plain, Saradomin and other non-imbued
				// hoods above leave it as loaded.
				item.headModelId = 13281;
				break;
			}
			case 32280: // Placeholder hood
			{
				item.name = "Imbued saradomin completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32279;
				break;
			}
			case 32281: // Cape
			{
				item.name = "Imbued saradomin completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32282;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					113, 4184, -21728, -22740
				};
				break;
			}
			case 32282:
			{
				item.name = "Imbued saradomin completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32281;
				break;
			}

			// Zamorak
			case 32286: // Hood
			{
				item.name = "Zamorak completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32287;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					26, 15, 3, 9
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32287: // Placeholder hood
			{
				item.name = "Zamorak completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32286;
				break;
			}
			case 32288: // Cape
			{
				item.name = "Zamorak completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32289;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					26, 15, 1943, 928
				};
				break;
			}
			case 32289:
			{
				item.name = "Zamorak completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32288;
				break;
			}

			// Imbued Zamorak
			case 32290: // Hood
			{
				item.name = "Imbued zamorak completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32291;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					943, 933, 1943, 928
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32291: // Placeholder hood
			{
				item.name = "Imbued zamorak completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32290;
				break;
			}
			case 32292: // Cape
			{
				item.name = "Imbued zamorak completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32293;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					943, 933, 3, 9
				};
				break;
			}
			case 32293:
			{
				item.name = "Imbued zamorak completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32292;
				break;
			}

			// Guthix
			case 32297: // Hood
			{
				item.name = "Guthix completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32298;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					19243, 20259, 22290, 22299
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;

				item.headModelId = 13281;
				break;
			}
			case 32298: // Placeholder hood
			{
				item.name = "Guthix completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32297;
				break;
			}
			case 32299: // Cape
			{
				item.name = "Guthix completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32300;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 19243, 20259, 29460, 29470 };
				break;
			}
			case 32300:
			{
				item.name = "Guthix completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32299;
				break;
			}

			// Imbued Guthix
			case 32301: // Hood
			{
				item.name = "Imbued guthix completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32302;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 29361, 29351, 29460, 29470 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32302: // Placeholder hood
			{
				item.name = "Imbued guthix completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32301;
				break;
			}
			case 32303: // Cape
			{
				item.name = "Imbued guthix completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32304;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 29361, 29351, 22290, 22299 };
				break;
			}
			case 32304:
			{
				item.name = "Imbued guthix completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32303;
				break;
			}

			// Accumulator
			case 32308: // Hood
			{
				item.name = "Accumulator completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32309;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 14515, 13606, 12689, 13596 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32309: // Placeholder hood
			{
				item.name = "Accumulator completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32308;
				break;
			}
			case 32310: // Cape
			{
				item.name = "Accumulator completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32311;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 14515, 13606, 12297, 12307 };
				break;
			}
			case 32311:
			{
				item.name = "Accumulator completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32310;
				break;
			}

			// Assembler
			case 32312: // Hood
			{
				item.name = "Assembler completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32313;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -29225, -29374, -29394, -29384 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32313: // Placeholder hood
			{
				item.name = "Assembler completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32312;
				break;
			}
			case 32314: // Cape
			{
				item.name = "Assembler completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32315;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -29225, -29374, -29394, -29384 };
				break;
			}
			case 32315:
			{
				item.name = "Assembler completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32314;
				break;
			}

			// Ardougne
			case 32319: // Hood
			{
				item.name = "Ardougne completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32320;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -18750, -18895, -21094, -20058 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32320: // Placeholder hood
			{
				item.name = "Ardougne completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32319;
				break;
			}
			case 32321: // Cape
			{
				item.name = "Ardougne completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32322;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -18750, -18895, -20341, -19306 };
				break;
			}
			case 32322:
			{
				item.name = "Ardougne completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32321;
				break;
			}

			// Mythical
			case 32323: // Hood
			{
				item.name = "Mythical completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32324;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -26287, -26298, -27344, -27332 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32324: // Placeholder hood
			{
				item.name = "Mythical completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32323;
				break;
			}
			case 32325: // Cape
			{
				item.name = "Mythical completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32326;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -26287, -26298, -27562, -27548 };
				break;
			}
			case 32326:
			{
				item.name = "Mythical completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32325;
				break;
			}

			// Fire
			case 32327: // Hood
			{
				item.name = "Fire completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32328;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 24, 16, 8, 0 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32328: // Placeholder hood
			{
				item.name = "Fire completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32327;
				break;
			}
			case 32329: // Cape
			{
				item.name = "Fire completionist cape";
				// This cape swaps to the second model set while keeping the four-entry color
				// pattern.
				item.inventoryModel = 60068;
				item.altModelId = 60070;
				item.maleModel = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32330;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 24, 16, 8, 0 };
				break;
			}
			case 32330:
			{
				item.name = "Fire completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32329;
				break;
			}

			// Infernal
			case 32334: // Hood
			{
				item.name = "Infernal completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32335;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 24, 16, 8, 0 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32335: // Placeholder hood
			{
				item.name = "Infernal completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32334;
				break;
			}
			case 32336: // Cape
			{
				item.name = "Infernal completionist cape";
				item.inventoryModel = 60068;
				item.altModelId = 60070;
				item.maleModel = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32337;
				// Adds one-entry texture arrays and widens the color pair to seven entries each,
				// with 127 appearing twice among the colorReplace values.
				item.textureFind = new short[] { 40 };
				item.textureFind2 = new short[] { 59 };
				item.colorReplace = new short[] { 127, 573, 559, 402, 545, 112, 127 };
				item.colorFind = new short[] { 17, 24, 16, 8, 0, 22, 3 };
				break;
			}
			case 32337:
			{
				item.name = "Infernal completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32336;
				break;
			}

			// Blood bunny
			case 32347:
			{
				item.name = "Blood Bunny";
				// A single item with its placeholder 32348; there are no worn models or options,
				// and the view is set directly.
				item.inventoryModel = 38569;
				item.modelZoom = 1000;
				item.xan2d = 0;
				item.yan2d = 128;
				item.offsetY = -3;
				item.placeholderId = 32348;
				break;
			}

			case 32348:
			{
				item.name = "Blood Bunny";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32347;
				break;
			}

			// Frozen
			case 32349: // Hood
			{
				item.name = "Frozen completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32350;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 4184, 2150, 4184, 112 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32350: // Placeholder hood
			{
				item.name = "Frozen completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32349;
				break;
			}
			case 32351: // Cape
			{
				item.name = "Frozen completionist cape";
				item.inventoryModel = 60068;
				item.altModelId = 60070;
				item.maleModel = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32352;
				item.textureFind = new short[] { 40 };
				// Same texture slot as the infernal cape, with a different one-entry textureFind2
				// value.
				item.textureFind2 = new short[] { 57 };
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 4184, 2150, 4184, 112 };
				break;
			}
			case 32352:
			{
				item.name = "Frozen completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32351;
				break;
			}

			// Twisted bow paints
			case 32520:
			{
				item.name = "Red Paint (Twisted Bow)";
				// Each paint color forms a group of five ids: a tradeable paint, its placeholder,
				// a painted bow, a stackable entry for that bow, and the bow's placeholder. The
				// groups differ only in the colorFind values.
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32521;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { 939 };
				break;
			}

			case 32521:
			{
				item.name = "Red Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32520;
				break;
			}

			case 32522:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30523;
				item.placeholderId = 32524;
				// The three colorReplace entries, including the hex 0x21, all map to one color.
				// Each painted bow uses the same value three times.
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					949, 949, 949
				};
				item.headModelId = 20997;
				break;
			}

			case 32523:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				// The stackable entry reuses model 2429 with countCount 799. Every painted bow and
				// crossbow in these groups repeats this layout.
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30522;
				item.headModelId = 20997;
				break;
			}

			case 32524:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32522;
				item.headModelId = 20997;
				break;
			}

			case 32525:
			{
				item.name = "Blue Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32526;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { -25669 };
				break;
			}

			case 32526:
			{
				item.name = "Blue Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32525;
				break;
			}

			case 32527:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30528;
				item.placeholderId = 32529;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					-25669, -25669, -25669
				};
				item.headModelId = 20997;
				break;
			}

			case 32528:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30527;
				item.headModelId = 20997;
				break;
			}

			case 32529:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32527;
				item.headModelId = 20997;
				break;
			}

			case 32530:
			{
				item.name = "Purple Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32531;
				item.colorReplace = new short[] {
					-11687
				};
				item.colorFind = new short[] {
					-11857
				};
				break;
			}

			case 32531:
			{
				item.name = "Purple Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32530;
				break;
			}

			case 32532:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30533;
				item.placeholderId = 32534;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					-11857, -11857, -11857
				};
				item.headModelId = 20997;
				break;
			}

			case 32533:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30532;
				item.headModelId = 20997;
				break;
			}

			case 32534:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32532;
				item.headModelId = 20997;
				break;
			}

			case 32535:
			{
				item.name = "Yellow Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32536;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { 12214 };
				break;
			}

			case 32536:
			{
				item.name = "Yellow Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32535;
				break;
			}

			case 32537:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30538;
				item.placeholderId = 32539;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					12214, 12214, 12214
				};
				item.headModelId = 20997;
				break;
			}

			case 32538:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30537;
				item.headModelId = 20997;
				break;
			}

			case 32539:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32537;
				item.headModelId = 20997;
				break;
			}

			case 32540:
			{
				item.name = "Green Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32541;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { 21945 };
				break;
			}

			case 32541:
			{
				item.name = "Green Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32540;
				break;
			}

			case 32542:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30543;
				item.placeholderId = 32544;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					21945, 21945, 21945
				};
				item.headModelId = 20997;
				break;
			}

			case 32543:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30542;
				item.headModelId = 20997;
				break;
			}

			case 32544:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32542;
				item.headModelId = 20997;
				break;
			}

			case 32545:
			{
				item.name = "White Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32546;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { 127 };
				break;
			}

			case 32546:
			{
				item.name = "White Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32545;
				break;
			}

			case 32547:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30548;
				item.placeholderId = 32549;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					127, 127, 127
				};
				item.headModelId = 20997;
				break;
			}

			case 32548:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30547;
				item.headModelId = 20997;
				break;
			}

			case 32549:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32547;
				item.headModelId = 20997;
				break;
			}

			// Armadyl crossbow paints
			case 32554:
			{
				item.name = "Red Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				// Crossbow paints cost 1, while the painted crossbows cost 990000. These paints
				// also leave members as loaded.
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32555;
				item.colorReplace = new short[] { -10305 };
				item.colorFind = new short[] { 949 };
				break;
			}

			case 32555:
			{
				item.name = "Red Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32554;
				break;
			}

			case 32556:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				// The painted crossbow sits at offsetY -40, while its paint uses -50. The last two
				// colorFind entries, 115 and 107, stay the same across every color.
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30557;
				item.placeholderId = 32558;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					949, 949, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32557:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30556;
				break;
			}

			case 32558:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32556;
				break;
			}

			case 32559:
			{
				item.name = "Blue Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32560;
				item.colorReplace = new short[] { -10305 };
				item.colorFind = new short[] { -25669 };
				break;
			}

			case 32560:
			{
				item.name = "Blue Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32559;
				break;
			}

			case 32561:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30562;
				item.placeholderId = 32563;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					-25669, -25669, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32562:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30561;
				break;
			}

			case 32563:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32561;
				break;
			}

			case 32564:
			{
				item.name = "Purple Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32565;
				item.colorReplace = new short[] { -10305 };
				item.colorFind = new short[] { -11857 };
				break;
			}

			case 32565:
			{
				item.name = "Purple Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32564;
				break;
			}

			case 32566:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30567;
				item.placeholderId = 32568;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					-11857, -11857, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32567:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30566;
				break;
			}

			case 32568:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32566;
				break;
			}

			case 32569:
			{
				item.name = "Green Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32570;
				item.colorReplace = new short[] { -10305 };
				item.colorFind = new short[] { 21945 };
				break;
			}

			case 32570:
			{
				item.name = "Green Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32569;
				break;
			}

			case 32571:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30572;
				item.placeholderId = 32573;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					21945, 21945, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32572:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30571;
				break;
			}

			case 32573:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32571;
				break;
			}

			case 32574:
			{
				item.name = "Black Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32575;
				item.colorReplace = new short[] { -10305 };
				// The black paint's one-entry colorFind is 0, and the painted crossbow uses 0 in
				// its first two slots.
				item.colorFind = new short[] { 0 };
				break;
			}

			case 32575:
			{
				item.name = "Black Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32574;
				break;
			}

			case 32576:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30577;
				item.placeholderId = 32578;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					0, 0, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32577:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30576;
				break;
			}

			case 32578:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32576;
				break;
			}

			// Lava cape
			case 32581:
			{
				item.name = "Lava cape";
				item.inventoryModel = 9631;
				item.altModelId = 9640;
				item.maleModel = 9638;
				item.modelZoom = 2086;
				item.xan2d = 567;
				item.yan2d = 2031;
				item.offsetX = -4;
				item.offsetY = 0;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.cost = 65007;
				item.members = true;
				item.placeholderId = 32582;
				// One-entry texture pair, with no color arrays.
				item.textureFind = new short[] { 40 };
				item.textureFind2 = new short[] { 56 };
				break;
			}

			case 32582:
			{
				item.name = "Lava cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32581;
				break;
			}

			case 32587: // Hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32588;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 780, 780, 780, 780 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32588: // Placeholder hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32587;
				break;
			}
			case 32589: // Cape
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 60068;
				item.altModelId = 60070;
				item.maleModel = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32590;
				// The second model set with the texture pair, plus four identical colorFind
				// values.
				item.textureFind = new short[] { 40 };
				item.textureFind2 = new short[] { 56 };
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 780, 780, 780, 780 };
				break;
			}
			case 32590:
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32589;
				break;
			}

			// Bingo card
			case 32673:
			{
				item.name = "Bingo Card";
				item.inventoryModel = 31983;
				item.modelZoom = 900;
				item.xan2d = 460;
				item.offsetX = -1;
				item.offsetY = 1;
				item.groundOptions = new String[] { "Check", null, null, null, "Destroy" };
				item.cost = 100;
				item.members = true;
				item.placeholderId = 32674;
				// Nine-entry color pair set directly, with no base copy.
				item.colorReplace = new short[] {
					15265, 7845, -31400, 15271, 11592, 19243, -32430, 24371, 4558
				};
				item.colorFind = new short[] {
					-15046, -18211, -14926, -15046, -18211, -15037, -14926, -15028, -14807
				};
				break;
			}

			case 32674:
			{
				item.name = "Bingo Card";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32673;
				break;
			}

			case 32675: // Hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32676;
				// Eight-entry pair, longer than the other hoods' four.
				item.colorReplace = new short[] { -21094, 573, 559, 402, 545, -20058, -18895, -18750 };
				item.colorFind = new short[] { -14580, -18750, -18895, -21094, -20058, -14574, -14568, -13535};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32676: // Placeholder hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32675;
				break;
			}
			case 32677: // Cape
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32678;
				// Seventeen entries each. -19306 appears three times on the colorReplace side,
				// each matched by index to a different colorFind value.
				item.colorReplace = new short[] {
					-19306, 1830, 5435, 573, 559, 402, 545, 5480, 5440, 5554, 5579, -20341, 806, -18750, -18895, -19306, -19306
				};
				item.colorFind = new short[] {
					-13558, -13678, 1830, -18750, -18895, -20341, -19306, 806, -8421, 1832, 797, 809, -11502, -14559, -13544, -13530, -13537
				};
				item.headModelId = 13281;
				break;
			}
			case 32678:
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32677;
				break;
			}

			// Masori
			case 32679: // Hood
			{
				item.name = "Masori completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32680;
				item.colorReplace = new short[] {
					117, 402, 545, 559,
					573, -6438, -5458, -5566,
					-6238
				};
				item.colorFind = new short[] {
					-23797, 6935, 5927, 4903,
					5924, 5946, 5924, 5921,
					4880
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32680: // Placeholder hood
			{
				item.name = "Masori completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32679;
				break;
			}

			case 32681: // Cape
			{
				item.name = "Masori completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32682;
				// Fourteen entries each, with 0 used twice on the colorFind side.
				item.colorReplace = new short[] {
					5462, 5565, 5577, 5585,
					5540, 573, -1102, 1856,
					559, 402, 545, 112,
					5579, 5554
				};
				item.colorFind = new short[] {
					5249, 0, 5378, 5632,
					5377, 6959, 5939, 5939,
					5933, 6959, 5933, 0,
					-24819, -22895
				};
				break;
			}

			case 32682:
			{
				item.name = "Masori completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32681;
				break;
			}

			// Combat
			case 32683: // Hood
			{
				item.name = "Combat completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32684;
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.colorReplace = new short[] {
					117, 559, 545, 573,
					112, 5585, 5577, 5462,
					5435, 402
				};
				item.colorFind = new short[] {
					931,	17, 15, 136,
							910, 11, 263, 388,
							3, 264
				};
				item.headModelId = 13281;
				break;
			}
			case 32684: // Placeholder hood
			{
				item.name = "Combat completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32683;
				// Unlike the other placeholders, the combat placeholders carry the same color
				// arrays as their real items.
				item.colorReplace = new short[] {
					117, 559, 545, 573,
					112, 5585, 5577, 5462,
					5435, 402
				};
				item.colorFind = new short[] {
					931,	17, 15, 136,
							910, 11, 263, 388,
							3, 264
				};
				break;
			}

			case 32685: // Cape
			{
				item.name = "Combat completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32686;
				item.colorReplace = new short[] {
					559, 545, 573, 112, 112,
					112, 862, 1856, 5579, 5540,
					5554, 5585, 5577, 5462, 5758,
					5480, 5440, 5435, 5565, 402,
					402
				};
				item.colorFind = new short[] {
					17,	15, 136, 931, 931,
						910, 931, 931, 136, 910,
						931, 11, 263, 388, 388,
						136, 136, 3, 388, 264,
						264
				};
				break;
			}

			case 32686:
			{
				item.name = "Combat completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32685;
				item.colorReplace = new short[] {
					559, 545, 573, 112, 112,
					112, 862, 1856, 5579, 5540,
					5554, 5585, 5577, 5462, 5758,
					5480, 5440, 5435, 5565, 402,
					402
				};
				item.colorFind = new short[] {
					17,	15, 136, 931, 931,
						910, 931, 931, 136, 910,
						931, 11, 263, 388, 388,
						136, 136, 3, 388, 264,
						264
				};
				break;
			}

			// Combat monkey
			case 32687:
			{
				// 19556 is copied without a null check. The placeholderId is then set to 32688,
				// whose case copies 19557 and points back here.
				copyFrom(item, getItem(19556));
				item.name = "Combat monkey";
				item.placeholderId = 32688;
				item.colorReplace = new short[] {
					6067, 8, 16, 12, 2260, 2256, 2248, 8
				};
				item.colorFind = new short[] {
					931, 136, 17, 136, 910, 915, 907, 15
				};
				break;
			}
			case 32688:
			{
				copyFrom(item, getItem(19557));
				item.name = "Combat monkey";
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Discard" };
				// The template is set after the copy, so it replaces whatever 19557 carried.
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32687;
				item.colorReplace = new short[] {
					6067, 2256, 2256, 2260, 2248, 0x10, 0x8, 0xC
				};
				item.colorFind = new short[] {
					931, 910, 136, 910, 910, 136, 136, 136
				};
				break;
			}

			default:
				break;
		}

		// Runs for every definition after the switch. An id that was stored in the maps on an
		// earlier call keeps getting the stored arrays, and the item receives the maps' own array
		// objects, not copies.
		if (colorReplaceOverrides.containsKey(item.itemId))
		{
			item.colorReplace = colorFindOverrides.get(item.getId());
			item.colorFind = colorReplaceOverrides.get(item.getId());
		}

		// Ids from 40000 up stand for the entries of customItemIds, in list order.
		if (item.itemId >= 40000 && item.itemId - 40000 < customItemIds.size())
		{
			// The bounds test above keeps get in range: with three entries, ids 40000 to 40002 are
			// handled and 40003 is skipped. For example, 40002 reads customItemIds.get(2). The
			// definition returned by getItem is used without a null check.
			ItemDefinition target = getItem(customItemIds.get(item.itemId - 40000));

			// Links when the target's placeholderId is 40000 or below, or when this item has no
			// placeholder (-1), so a target already pointing higher is left alone unless this item
			// lacks one.
			if (target.placeholderId <= 40000 || item.placeholderId == -1)
			{
				item.linkNoted(target);
			}
		}

		if (item.linkPending)
		{
			// Cleared before any linking, so each time the flag is set it triggers this block only
			// once.
			item.linkPending = false;

			if (customItemIds.contains(item.itemId))
			{
				// This reverses the mapping above: an id found at index 3 links from 40003. If the
				// id appears in the list more than once, indexOf returns the first index.
				ItemDefinition targetBase = getItem(customItemIds.indexOf(item.itemId) + 40000);
				targetBase.linkNoted(item);
			}
		}

		// Returns the same object that was passed in, now modified in place.
		return item;
	}
        boolean specialListed = false;

        /**
         * Copies everything except modelData, which the target keeps as it already was.
         */
        private static void copyFrom(ItemDefinition target, ItemDefinition source) {
                copyFrom(target, source, false);
        }

        /**
         * Array fields such as colorFind, groundActions and countCounts are assigned by reference,
         * so target and source share those arrays afterwards and a change through one shows in the
         * other. The target's itemId is never written, so it keeps its own id.
         */
        private static void copyFrom(ItemDefinition target, ItemDefinition source, boolean copyModelData) {
                target.name = source.name;
                target.inventoryModel = source.inventoryModel;
                target.altModelId = source.altModelId;
                target.altSecondModelId = source.altSecondModelId;
                target.alternateSecondModelId = source.alternateSecondModelId;
                target.femaleModel3 = source.femaleModel3;
                target.maleModel = source.maleModel;
                target.maleModel2 = source.maleModel2;
                target.colorFlags = source.colorFlags;
                target.maleModel3 = source.maleModel3;
                target.modelZoom = source.modelZoom;
                target.xan2d = source.xan2d;
                target.yan2d = source.yan2d;
                target.offsetX = source.offsetX;
                target.offsetY = source.offsetY;
                target.stackable = source.stackable;
                target.groundActions = source.groundActions;
                target.groundOptions = source.groundOptions;
                target.lightX = source.lightX;
                target.brightnessScale = source.brightnessScale;
                target.femaleHeadModel = source.femaleHeadModel;
                target.countCounts = source.countCounts;
                target.countCount2 = source.countCount2;
                target.cost = source.cost;
                target.members = source.members;
                target.team = source.team;
                target.tradeable = source.tradeable;
                target.textureFind = source.textureFind;
                target.textureFind2 = source.textureFind2;
                target.colorReplace = source.colorReplace;
                target.colorFind = source.colorFind;
                target.countCount = source.countCount;
                target.notedId = source.notedId;
                target.placeholderTemplateId = source.placeholderTemplateId;
                target.notedId2 = source.notedId2;
                target.cosmeticId = source.cosmeticId;
                target.ambient = source.ambient;
                target.cachedVersion = source.cachedVersion;
                target.femaleEquipOffset = source.femaleEquipOffset;
                target.alphaLevel = source.alphaLevel;
                target.altMoveX = source.altMoveX;
                target.altMoveZ = source.altMoveZ;
                target.altMoveY = source.altMoveY;
                target.wearPos1 = source.wearPos1;
                target.wearPos2 = source.wearPos2;
                target.wearPos3 = source.wearPos3;
                // With copyModelData, a null source clears the target's model data. Otherwise the
                // target gets a new ModelData2 of the same count and its own clone of the overlays
                // array, but the BaseOverlay elements are still the source's objects.
                if (copyModelData) {
                        if (source.modelData == null) {
                                target.modelData = null;
                        } else {
                                target.modelData = new ModelData2(source.modelData.count);
                                target.modelData.overlays = (BaseOverlay[]) source.modelData.overlays.clone();
                        }
                }

                target.maleModel1Id = source.maleModel1Id;
                target.placeholderId = source.placeholderId;
                target.weight = source.weight;
                target.femaleOffset2 = source.femaleOffset2;
                target.alternateModelId = source.alternateModelId;
                target.contrast = source.contrast;
                // The lookup uses the target's own itemId, and the flag is only ever set here,
                // never cleared. A target that was already flagged stays flagged even when copied
                // from an unlisted source.
                if (specialItemIds.contains(target.itemId)) {
                        target.specialListed = true;
                }

                target.bankerStyle = source.bankerStyle;
                // headModelId takes the source's item id, not the source's headModelId.
                target.headModelId = source.itemId;
        }

        // Hands out the next pooled entry, or null once the pool is used up.
        static PooledEntry getItemDefinition(int key) {
                try {
                        // PoolIndex.next is a shared cursor that this method only moves forward,
                        // so entries come out once each, in array order.
                        if (EntryPool.entries.length > PoolIndex.next) {
                                return EntryPool.entries[PoolIndex.next++];
                        }
                        if (key != 5422) {
                                getItemDefinition(5422);
                        }

                        return null;
                } catch (RuntimeException e) {
                        // Any runtime failure is wrapped with the tag and the key, and whatever
                        // ErrorReporter returns is rethrown.
                        throw ErrorReporter.wrap(e, "h.R(" + key + ")");
                }
        }

        public static void clearCaches(int key) {
                try {
                        levelXpTable = null;
                        indexCache = null;
                        cachedOptions = null;
                        // cachedOptions is always cleared, but cachedExamine only when key is
                        // 3327; any other key leaves it as it was.
                        if (key == 3327) {
                                cachedExamine = null;
                        }

                } catch (RuntimeException e) {
                        throw ErrorReporter.wrap(e, "h.P(" + key + ")");
                }
        }

        public static void addWornModels(ItemDefinition item, int itemId, UnlitModel mod, boolean male, int hatId) {
                // ha is true when the worn item has bankerStyle or, for hatId above 0, the hat
                // does. Because of short-circuit ||, the hat is looked up only when the item check
                // fails.
                boolean ha = (item != null && item.bankerStyle) || (hatId > 0 && getItem(hatId).bankerStyle);
                boolean hasHa = ha && hatId > 22000;
                boolean hasWeird = itemId > 22000 && itemId != 23787;
                // isPlatebodyLike and the third branch read temp, so getItem must give a
                // definition with a non-null name here.
                ItemDefinition temp = getItem(itemId);
                boolean platelike = isPlatebodyLike(temp, male);
                // On revisions above 474, worn item 13195 gets its own grey shift (-25, 20). This
                // does not happen when ha is true and hatId is neither 289 nor 324. This branch is
                // checked first, so it wins over the others.
                if (Client.revision > 474 && !(ha && hatId != 289 && hatId != 324) && item != null && item.itemId == 13195) {
                        mod.recolor(128, 128, 128, -25, 20, 0);
                } else if (!ha && platelike || itemId == 6916) {
                        mod.recolor(128, 128, 128, 0, male ? 7 : -15, 1);
                } else if (ha && !platelike || ha && temp.name.contains("platebody")) {
                        mod.recolor(128, 128, 128, 0, male ? -9 : (hasHa && hasWeird ? 0 : 12), 0);
                }

        }

        private static boolean isPlatebodyLike(ItemDefinition item, boolean male) {
                // An exact id match returns true straight away; only other ids fall through to the
                // name substring tests.
                switch(item.itemId) {
                        case 20199:
                        case 21892:
                        case 22242:
                        case 22715:
                        case 23303:
                        case 24037:
                        case 26384:
                        case 26749:
                        case 26751:
                        case 26753:
                        case 27430:
                        case 28256:
                                return true;
                        default:
                                // && binds tighter than ||, so male only limits the graceful top
                                // match; every other name match counts for both sexes. The listed
                                // ids ignore male entirely. Names are lower-cased before matching,
                                // so "Crystal Body" matches too.
                                return item.name.toLowerCase().contains("infinity top") || item.name.toLowerCase().contains("ancestral robe top") || item.name.toLowerCase().contains("elven top") || item.name.toLowerCase().contains("druidic robe top") || item.name.toLowerCase().contains("inquisitor's hauberk") || item.name.toLowerCase().contains("platebody (h") || item.name.toLowerCase().contains("robe top (dusk)") || item.name.toLowerCase().contains("morrigan's leather body") || item.name.toLowerCase().contains("vesta's chainbody") || item.name.toLowerCase().contains("statius's platebody") || item.name.toLowerCase().contains("zuriel's robe top") || item.name.toLowerCase().contains("justiciar chestguard") || item.name.toLowerCase().contains("crystal body") || item.name.toLowerCase().contains("graceful top") && male;
                }
        }

        static boolean isCosmeticItem(int itemId) {
                // Besides the listed ids, every id from 27000 to 32000 inclusive counts. For
                // example, 27000 and 32000 return true, while 26999 and 32001 return false unless
                // listed.
                return itemId == 12926 || itemId == 20997 || itemId == 732 || itemId == 13195 || itemId == 21003 || itemId == 21205 || itemId == 24417 || itemId == 22545 || itemId == 19478 || itemId == 19481 || itemId == 13263 || itemId == 21354 || itemId == 2297 || itemId == 6126 || itemId <= 32000 && itemId >= 27000;
        }

        /**
         * One DefinitionCaches.inputHub object receives mouse, mouse-motion and focus events, so
         * it must implement all three listener types, and the events from all three share whatever
         * state that hub keeps.
         */
        static void addInputListeners(Component component) {
                component.addMouseListener(DefinitionCaches.inputHub);
                component.addMouseMotionListener(DefinitionCaches.inputHub);
                component.addFocusListener(DefinitionCaches.inputHub);
        }

    static ItemDefinition getItemForVersion(int itemId, int revision) {
        if (revision == -1) {
            return getItem(itemId);
        }

        // older definitions are read from archive 10, newer ones from archive 42
        if (revision <= 474 && Client.revision > 474 && !boolOverrides.containsKey(itemId)) {
            ItemDefinition cached = (ItemDefinition) ItemCache.definitions.get(itemId);
            if (cached != null) {
                return cached;
            }

            byte[] data = ConfigArchive.getFile(10, itemId);
            ItemDefinition definition = new ItemDefinition();
            definition.itemId = itemId;
            // Marks definitions decoded from the older archive; the newer branch sets false.
            definition.bankerStyle = true;

            // Missing data still yields a cached, post-processed definition holding only defaults.
            if (data != null) {
                definition.process(new Buffer(data), false, itemId);
            }

            ItemCache.definitions.put(definition, itemId);
            return applyOverrides(definition);
        }

        if (revision > 474 && Client.revision > 474) {
            ItemDefinition cached = (ItemDefinition) ItemCache.definitions.get(itemId);
            if (cached != null) {
                return cached;
            }

            byte[] data = ConfigArchive.getFile(42, itemId);
            ItemDefinition definition = new ItemDefinition();
            definition.itemId = itemId;
            definition.bankerStyle = false;

            if (data != null) {
                definition.process(new Buffer(data), true, itemId);
            }

            ItemCache.definitions.put(definition, itemId);
            return applyOverrides(definition);
        }
        return getItem(itemId);
    }

    public static ItemDefinition getItem(int id) {
        return buildItem(id, true);
    }
    static ItemDefinition buildItem(int itemId, boolean noted) {
        ItemDefinition id = (ItemDefinition) ItemCache.cache.get(itemId);
        if (id != null) {
            return id;
        }

        boolean highRevision = false;
        int underID = -1;
        // A remap is looked up only for ids without an override, and only when Client.revision is
        // above 474.
        if (!boolOverrides.containsKey(itemId)) {
            if (Client.revision > 474) {
                underID = idRemapTable.getOrDefault(itemId, -1);
            }
        }

        // data revision the item is read from: 10 or 42
        int reqRev = !boolOverrides.containsKey(itemId) && (itemId < 40000 || itemId > 40000 + specialItemIds.size())
                ? itemId != 15098 && itemId != 13740
                        && (Client.revision <= 474 || itemId > 11682 || boolOverrides.containsKey(itemId))
                        && underID == -1 ? 10 : 42
                : 10;

        // Revision 10 is chosen for overridden ids and for ids from 40000 to 40000 plus the size
        // of specialItemIds. Otherwise it is chosen for ids that avoid the two excluded ids, have
        // no remap, and either run under revision 474 or below or exceed 11682; everything else
        // reads 42. For example, id 5000 with no remap under revision 500 reads 42. A remapped id
        // reads its target's data.
        byte[] itemData = ModelLoader.instance.getItemData(reqRev, underID == -1 ? itemId : underID);

        if (fallbackModelId == -1) {
            fallbackModelId = ModelLoader.instance.getFileCount(10);
        }

        ItemDefinition item = new ItemDefinition();
        item.itemId = itemId;

        // Recording revision 10 reads in boolOverrides makes every later build of this id repeat
        // that choice.
        if (reqRev > 10) {
            highRevision = true;
        } else {
            item.bankerStyle = true;
            boolOverrides.put(itemId, true);
        }

        // With no data, the item keeps its defaults but is still finished and cached.
        if (itemData != null) {
            item.process(new Buffer(itemData), highRevision, itemId);
        }
        fixup(item);

        boolean underCheck = false;
        // underCheck makes the noted template come from revision 602 instead of 474. It is true
        // for the listed ids or when notedId2 itself has a remap.
        if (Client.revision > 474 && item.notedId2 != -1) {
            underCheck = (itemId != 12006 && itemId != 12773 && itemId != 12774 && itemId != 14006 && itemId != 15078 && itemId != 15079 && idRemapTable.getOrDefault(item.notedId2, -1) == -1) ? false : true;
        }

        if (item.placeholderTemplateId != -1) {
            item.linkVariants(getItemForVersion(item.placeholderTemplateId, 474),
                    getItemForVersion(item.notedId2, underCheck ? 602 : 474));
        }

        // Ids in countCounts inherit the override, so they are also read at revision 10 later.
        if (item.bankerStyle) {
            if (!(item.countCounts == null || item.countCounts.length <= 0)) {
                for (int i = 0; i < item.countCounts.length; i++) {
                    boolOverrides.put(item.countCounts[i], true);
                }
            }
        }

        // Caching happens before toNoted, so the stored entry is the definition built above.
        ItemCache.cache.put(item, itemId);

        if (noted) {
            item = applyOverrides(item);
        }

        PostItemComposition postItemComposition = new PostItemComposition();
        postItemComposition.setItemComposition(item);
        Client.getInstance().getCallbacks().post(postItemComposition);
        return item;
    }
    public static boolean cycleDirection = false;

    /**
     * Saturation and lightness are reset to 30 and 80 on each call, because packHsl overwrites the
     * lightness entry. The hue moves one step and reverses at 100 and at 0, so it sweeps 0 up to
     * 100 and back.
     */
    public static void cycleColors() {
        colorHsl[1] = 30;
        colorHsl[2] = 80;
        if (colorHsl[0] >= 100) {
            cycleDirection = true;
        } else if (colorHsl[0] <= 0) {
            cycleDirection = false;
        }

        // The previous colour is kept to find the model faces that still carry it.
        short oldColor = (short) cycleColor;
        int newHSL = colorHsl[0] + (cycleDirection ? -1 : 1);
        colorHsl[0] = newHSL;
        cycleColor = packHsl(colorHsl);

        for (Integer id : cyclingColorItems) {
            getItem(id).colorFind[0] = (short) cycleColor;
        }

        for (Player player : Client.players) {
            if (player == null) {
                continue;
            }

            if (player.x > Scene.boundary && player.y < Scene.boundary) {
                continue;
            }

            PlayerAppearance composition = (PlayerAppearance) player.getPlayerComposition();
            if (composition == null) {
                continue;
            }

            for (Integer itemId : customItemIds) {
                if (!composition.hasEquipmentSlot(itemId)) {
                    continue;
                }

                // When eviction is enabled, the cached model is dropped so it is rebuilt with the
                // new colour instead of being patched.
                if (ModelSettings.evictCachedModels) {
                    ModelCache.memoryCache.remove(composition.getHash());
                    break;
                }

                RenderModel model = (RenderModel) ModelCache.memoryCache.get(composition.getHash());
                if (model == null) {
                    continue;
                }
                boolean needsRefresh = false;
                for (int i = 0; i < model.faceColors.length; i++) {
                    if (model.faceColors[i] == oldColor) {
                        model.faceColors[i] = (short) cycleColor;
                        needsRefresh = true;
                    }
                }
                if (needsRefresh) {
                    model.refresh();
                    break;
                }
            }

            // Players flagged forceRecolor or wearing the aura id checked here get the same
            // recolouring even without a custom item.
            if (composition.forceRecolor || composition.auraId == 25213) {
                if (ModelSettings.evictCachedModels) {
                    ModelCache.memoryCache.remove(composition.getHash());
                    continue;
                }

                RenderModel model = (RenderModel) ModelCache.memoryCache.get(composition.getHash());
                if (model != null) {
                    boolean needsRefresh = false;
                    for (int i = 0; i < model.faceColors.length; i++) {
                        if (model.faceColors[i] == oldColor) {
                            model.faceColors[i] = (short) cycleColor;
                            needsRefresh = true;
                        }
                    }
                    if (needsRefresh) {
                        model.refresh();
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Lightness is first reduced by the smaller of saturation and half the lightness, writing back
     * into hsl. For example, {1, 30, 80} becomes {1, 30, 50} and packs to 64512 + 26880 + 6350 =
     * 97742.
     */
    public static int packHsl(int[] hsl) {
        hsl[2] = hsl[2] - Math.min(hsl[1], hsl[2] / 2);
        return (hsl[0] * 63 << 10) + (hsl[1] * 7 << 7) + (hsl[2] * 127);
    }

    /**
     * Matching ignores case, and null entries are skipped.
     */
    public static boolean hasGroundOption(ItemDefinition def, String option) {
        for (String s : def.groundOptions) {
            if (s != null && s.equalsIgnoreCase(option)) {
                return true;
            }
        }
        return false;
    }

    // Applies linked note and template data, strips members-only data on free worlds
    // and fills in blank action slots and a missing name.
    private static void fixup(ItemDefinition itemDef) {
        // ~x is 0 only when x is -1, so the note template is applied whenever countCount is set,
        // using the definitions for notedId and countCount.
        if(0 != ~itemDef.countCount) {
            itemDef.init(getItem(itemDef.notedId), getItem(itemDef.countCount), false);
        }
        // A countItemId of -1 means there is no linked template; otherwise the definitions for
        // cosmeticId and countItemId are merged in.
        if(itemDef.countItemId != -1) {
            itemDef.copyFrom((byte)69, getItem(itemDef.cosmeticId), getItem(itemDef.countItemId));
        }
        // Runs after both templates, so it also replaces members data that a template copied in.
        if(!WorldSettings.membersWorld && itemDef.members) {
            itemDef.name = MembersText.membersObjectName;
            itemDef.team = 0;
            itemDef.groundOptions = InventoryActionDefaults.freeWorldActions;
            itemDef.tradeable = false;
            itemDef.maleModel1Id = -1;

            // Both action arrays are replaced by shared default arrays, and the blank-entry loops
            // below then edit those arrays in place.
            itemDef.groundActions = GroundActionDefaults.freeWorldActions;

        }

        if(itemDef.groundActions != null) {
            for(int index = 0; index < itemDef.groundActions.length; ++index) {
                // Null entries are left as they are; only empty strings are rewritten. For
                // example, ["", "Take", ""] becomes [null, "Take",
                // GroundActionText.defaultAction].
                if(itemDef.groundActions[index] != null && itemDef.groundActions[index].length() == 0) {
                    itemDef.groundActions[index] = (index == 2 ? GroundActionText.defaultAction : null);
                }
            }
        }

        if(itemDef.groundOptions != null) {
            for(int index = 0; index < itemDef.groundOptions.length; ++index) {
                if(itemDef.groundOptions[index] != null && itemDef.groundOptions[index].length() == 0) {
                    // Same rule as the ground actions, except that slot 4 receives the inventory
                    // default.
                    itemDef.groundOptions[index] = (index == 4 ? InventoryActionText.defaultAction : null);
                }
            }
        }

        // Runs last, so a blank name left over from the steps above still ends up as
        // ItemText.defaultName.
        if(itemDef.name == null || itemDef.name.length() == 0) {
            itemDef.name = ItemText.defaultName;
        }

    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getMembersName() {
        return this.name;
    }

    @Override
    public int getId() {
        return this.itemId;
    }

    @Override
    public int getNote() {
        // countCount is the field fixup checks against -1 before it applies the note template.
        return this.countCount;
    }

    @Override
    public int getLinkedNoteId() {
        return this.notedId;
    }

    @Override
    public int getPlaceholderId() {
        return this.notedId2;
    }

    @Override
    public int getPlaceholderTemplateId() {
        return this.placeholderTemplateId;
    }

    @Override
    public int getPrice() {
        return this.cost;
    }

    @Override
    public int getIdCopiedFrom() {
        return this.headModelId;
    }

    @Override
    public int getHaPrice() {
        // Truncates 60% of cost toward zero, for example 1000 gives 600 and 7 gives 4.
        return (int)(0.6F * (float)this.cost);
    }

    @Override
    public boolean isMembers() {
        return this.members;
    }

    @Override
    public boolean isStackable() {
        return this.stackable == 1;
    }

    @Override
    public boolean isTradeable() {
        return this.tradeable;
    }

    @Override
    public String[] getInventoryActions() {
        return this.groundOptions;
    }

    @Override
    public int getShiftClickActionIndex() {
        return this.getShiftOpIndex();
    }

    @Override
    public void setShiftClickActionIndex(int maleModel1Id) {
        // The index is stored in maleModel1Id, so this write and fixup's members reset share one
        // field.
        this.maleModel1Id = maleModel1Id;
        this.shiftOpIndex = maleModel1Id;
    }

    @Override
    public void resetShiftClickActionIndex() {
        this.maleModel1Id = this.placeholderId;
        this.shiftOpIndex = this.placeholderId;
    }

    @Override
    public int getInventoryModel() {
        return this.inventoryModel;
    }

    @Override
    public short[] getColorArray() {
        // If loadModelData returns data for these arguments, its colors are used; otherwise the
        // inventory model is loaded from the archive picked by the same revision and bankerStyle
        // rule that hasModels uses.
        ModelData2 modelData = getModel(false, 0, 0, 0, 0, 0);
        if(modelData != null) {
            return modelData.colors;
        }
        return ModelData2.load(Client.revision > 474 && bankerStyle ? ModelArchives.alternate : Client.getModelArchive(inventoryModel), inventoryModel, 0).colors;
    }

    @Override
    @Nullable
    public short[] getColorToReplace() {
        return this.colorReplace;
    }

    @Override
    public void setColorToReplace(short[] colorReplace) {
        this.colorReplace = colorReplace;
    }

    @Override
    @Nullable
    public short[] getTextureToReplace() {
        return this.textureFind;
    }

    @Override
    public void setTextureToReplace(short[] textureFind) {
        this.textureFind = textureFind;
    }

    @Override
    public short[] getColorToReplaceWith() {
        return this.colorFind;
    }

    @Override
    public void setColorToReplaceWith(short[] colorFind) {
        this.colorFind = colorFind;
    }

    @Override
    public short[] getTextureToReplaceWith() {
        return this.textureFind2;
    }

    @Override
    public void setTextureToReplaceWith(short[] textureFind2) {
        this.textureFind2 = textureFind2;
    }

    @Override
    public int getXan2d() {
        return this.xan2d;
    }

    @Override
    public void setXan2d(int xan2d) {
        this.xan2d = xan2d;
    }

    @Override
    public int getYan2d() {
        return this.yan2d;
    }

    @Override
    public void setYan2d(int yan2d) {
        this.yan2d = yan2d;
    }

    @Override
    public int getZan2d() {
        return this.zan2d;
    }

    @Override
    public void setZan2d(int zan2d) {
        this.zan2d = zan2d;
    }

    @Override
    public int getAmbient() {
        return this.ambient;
    }

    @Override
    public int getContrast() {
        return this.contrast;
    }

    boolean hasModels(boolean useAlternate, boolean unusedFlag) {
        try {
            // The primary pair comes from femaleOffset2 and colorFlags; useAlternate swaps in the
            // alternate pair, and unusedFlag only appears in the error message.
            int modelId = this.femaleOffset2;
            int secondModelId = this.colorFlags;
            if(useAlternate) {
                modelId = this.alternateModelId;
                secondModelId = this.alternateSecondModelId;
            }

            // A first model id of -1 means there is nothing to wait for, so the check reports
            // ready without consulting any archive.
            if(~modelId == 0) {
                return true;
            } else {
                boolean loaded = true;
                if(!(Client.revision > 474 && bankerStyle ? ModelArchives.alternate : Client.getModelArchive(modelId)).isFileReady(0, modelId)) {
                    // older revisions may still find the model in the fallback archive
                    if(Client.revision < 602) {
                        // Below revision 602, a model missing from the main archive fails only if
                        // the fallback archive is not ready either.
                        if(!ModelArchives.fallback.isFileReady(0, modelId)) {
                            loaded = false;
                        }
                    } else {
                        loaded = false;
                    }
                }

                // The second model is checked only when its id is not -1, and both checks always
                // run, so true means every needed model is ready.
                if(secondModelId != -1 && !(Client.revision > 474 && bankerStyle ? ModelArchives.alternate : Client.getModelArchive(secondModelId)).isFileReady(0, secondModelId)) {
                    if(Client.revision < 602) {
                        if(!ModelArchives.fallback.isFileReady(0, secondModelId)) {
                            loaded = false;
                        }
                    } else {
                        loaded = false;
                    }
                }

                return loaded;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is passed to ErrorReporter.wrap with the call arguments added
            // to the message, and its result is thrown.
            throw ErrorReporter.wrap(e, "h.G(" + useAlternate + "," + unusedFlag + ")");
        }
    }

    short[] textureReplace;
    // -1 disables the shift option; other negative values fall back to a "Drop" option in slot 4
    int shiftOpIndex = -2;

    String getParamString(String string, int id)
    {
        // The branch is entered when this item has param data, or when an override exists for this
        // exact item and param id.
        if (modelData != null || (stringOverrides.containsKey(itemId) && stringOverrides.get(itemId).containsKey(id)))
        {
            // Overrides apply only to ids 451 to 458. Any other id goes to modelData even when an
            // override exists for it.
            if (id >= 451 && id <= 458)
            {
                if (stringOverrides.containsKey(itemId))
                {
                    return stringOverrides.get(itemId).getOrDefault(id, string);
                }
            }
            // Each entry is cast to InstanceState and its value is returned. A missing entry
            // yields the default string.
            InstanceState param = (InstanceState) modelData.get(id);
            return param != null ? param.value : string;

        }
        return string;
    }

    ItemDefinition getCountVariant(int count, int salt) {
        try {
            // Division by zero here rejects salt values from -75 to 19
            int check = 58 % ((-28 - salt) / 48);
            // ~count equals -count-1, so -2 > ~count holds exactly when count > 1. Counts of 1 or
            // less keep this definition.
            if (countCounts != null && -2 > ~count) {
                int variantId = -1;

                // Scans all ten slots and keeps the last one whose threshold is nonzero and at
                // most count. For example, thresholds {2, 5, 0, ...} pick countCounts[0] for count
                // 4 and countCounts[1] for count 7.
                for (int index = 0; 10 > index; index++) {
                    if (countCount2[index] <= count && -1 != ~countCount2[index]) {
                        variantId = countCounts[index];
                    }
                }

                // ~variantId == 0 means variantId is still -1, so no threshold matched.
                if (0 == ~variantId) {
                    return this;
                }
                else {
                    return ItemDefinition.getItem(variantId);
                }
            }
            else {
                return this;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "h.H(" + count + "," + salt + ")");
        }
    }

    int getShiftOpIndex()
    {
        // A value of -1, or no options array, means there is no shift option.
        if (shiftOpIndex != -1 && groundOptions != null)
        {
            if (shiftOpIndex >= 0)
            {
                // An index past the array end is logged and treated as no option.
                if (shiftOpIndex >= groundOptions.length)
                {
                    System.err.println("Out of bounds shift-op index.");
                    return -1;
                }
                // A configured slot counts only if it holds option text.
                if (groundOptions[shiftOpIndex] != null)
                {
                    return shiftOpIndex;
                }
                return -1;
            }
            // Any negative value other than -1 reaches here, and slot 4 is used only if its text
            // is "Drop", compared ignoring case.
            if ("Drop".equalsIgnoreCase(groundOptions[4]))
            {
                return 4;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns false when any of up to three equipment models for the chosen sex is not yet
     * available. An item whose first model is -1 is always ready, and its other models are not
     * checked.
     */
    boolean hasModels(boolean female) {
        int secondModel = this.maleModel2;
        int firstModel = this.maleModel;
        int thirdModel = this.maleModel3;
        // Female swaps in altModelId, altSecondModelId and femaleModel3 as the first, second and
        // third models.
        if (female) {
            thirdModel = this.femaleModel3;
            firstModel = this.altModelId;
            secondModel = this.altSecondModelId;
        }

        if (firstModel != -1) {
            boolean ready = true;
            // Above version 474, banker-style items use ModelLoader.bankerModels, and other items
            // use the archive from Client.lookupModelFlags. Before version 602 a miss is retried
            // in legacyModels; from 602 on a miss is final.
            if (!(Client.clientVersion > 474 && this.bankerStyle ? ModelLoader.bankerModels : Client.getModelArchive(firstModel)).isAvailable(0, firstModel)) {
                if (Client.clientVersion < 602) {
                    if (!ModelLoader.legacyModels.isAvailable(0, firstModel)) {
                        ready = false;
                    }
                } else {
                    ready = false;
                }
            }

            // Same lookup for the second model, skipped when it is -1.
            if (secondModel != -1 && !(Client.clientVersion > 474 && this.bankerStyle ? ModelLoader.bankerModels : Client.getModelArchive(secondModel)).isAvailable(0, secondModel)) {
                if (Client.clientVersion < 602) {
                    if (!ModelLoader.legacyModels.isAvailable(0, secondModel)) {
                        ready = false;
                    }
                } else {
                    ready = false;
                }
            }

            // Same lookup for the third model, skipped when it is -1.
            if (-1 != thirdModel && !(Client.clientVersion > 474 && this.bankerStyle ? ModelLoader.bankerModels : Client.getModelArchive(thirdModel)).isAvailable(0, thirdModel)) {
                if (Client.clientVersion < 602) {
                    if (!ModelLoader.legacyModels.isAvailable(0, thirdModel)) {
                        ready = false;
                    }
                } else {
                    ready = false;
                }
            }

            return ready;
        } else {
            return true;
        }
    }

    // Copies most properties from source and the 2D display settings from base,
    // replacing the last inventory option with "Discard"
    void copyFrom(byte mode, ItemDefinition source, ItemDefinition base) {
        try {
            this.rawData = source.rawData;
            this.alphaLevel = source.alphaLevel;
            this.modelData = source.modelData;
            this.maleModel3 = source.maleModel3;
            this.altModelId = source.altModelId;
            this.femaleEquipOffset = source.femaleEquipOffset;
            // A fresh five-slot array, so edits to this copy's options never touch source's array.
            this.groundOptions = new String[5];
            this.inventoryModel = base.inventoryModel;
            this.modelZoom = base.modelZoom;
            // Cost stays 0 only when mode is 69; any other mode sets it to 109 below.
            this.cost = 0;
            this.team = source.team;
            this.alternateSecondModelId = source.alternateSecondModelId;
            this.colorReplace = source.colorReplace;
            this.zan2d = base.zan2d;
            this.maleModel2 = source.maleModel2;
            this.yan2d = base.yan2d;
            this.colorFlags = source.colorFlags;
            this.altMoveZ = source.altMoveZ;
            this.cachedVersion = source.cachedVersion;
            this.xan2d = base.xan2d;
            this.offsetY = base.offsetY;
            this.alternateModelId = source.alternateModelId;
            this.altMoveY = source.altMoveY;
            this.colorFind = source.colorFind;
            this.femaleOffset2 = source.femaleOffset2;
            this.altMoveX = source.altMoveX;
            this.offsetX = base.offsetX;
            if (mode != 69) {
                this.cost = 109;
            }

            this.maleModel = source.maleModel;
            this.altSecondModelId = source.altSecondModelId;
            this.name = source.name;
            this.textureReplace = source.textureReplace;
            this.textureFind = source.textureFind;
            this.groundActions = source.groundActions;
            this.members = source.members;
            this.femaleModel3 = source.femaleModel3;
            if (null != source.groundOptions) {
                // -5 < ~index holds while index < 4, so slots 0 to 3 are copied.
                // source.groundOptions therefore needs at least four entries.
                for (int index = 0; -5 < ~index; index++) {
                    this.groundOptions[index] = source.groundOptions[index];
                }
            }

            this.groundOptions[4] = "Discard";
            this.wearPos1 = source.wearPos1;
            this.wearPos2 = source.wearPos2;
            this.wearPos3 = source.wearPos3;
            this.weight = source.weight;
        } catch (RuntimeException e) {
            // Only whether source and base were null is recorded, not their contents.
            throw ErrorReporter.wrap(e, "h.J(" + mode + "," + (source != null ? "{...}" : "null") + "," + (base != null ? "{...}" : "null") + ")");
        }
    }

	RenderModel getModel(int dummy, int transformArg1, int transformArg2, ModelLoader loaders, int count, int transformArg3) {
		try {
			if (dummy < 94) {
				this.inventoryModel = -67;
			}

			// Stacks above one may use a different item's model.
			if (this.countCounts != null && -2 > ~count) {
				int replacement = -1;

				for (int i = 0; i < 10; ++i) {
					// This test means count >= threshold and threshold != 0. Later matches
					// overwrite earlier ones, so the last threshold reached wins. For example,
					// with thresholds 5 and 10, a count of 7 picks entry 0. This assumes
					// countCount2 holds at least ten entries.
					if (~count <= ~this.countCount2[i] && ~this.countCount2[i] != -1) {
						replacement = this.countCounts[i];
					}
				}

				// This means replacement != -1, so at least one threshold matched.
				if (~replacement != 0) {
					// The count is passed as 1, which stops any further redirection.
					return getItem(replacement).getModel(113, transformArg1, transformArg2, loaders, 1, transformArg3);
				}
			}

			RenderModel model = (RenderModel) ModelCaches.modelCache.get(itemId);
			if (model == null) {
				UnlitModel d = UnlitModel.load(Client.revision > 474 && this.bankerStyle ? LoaderCache.defaultLoader : Client.getModelArchive(this.inventoryModel), this.inventoryModel, 0);
				if (null == d) {
					return null;
				}

				{
					if (null != this.colorReplace) {
						for (int i = 0; this.colorReplace.length > i; ++i) {
							// This means i < rawData.length. A raw byte indexes the palette and
							// takes priority over colorFind.
							if (null != this.rawData && ~i > ~this.rawData.length) {
								d.recolor(this.colorReplace[i], Palette.colors[this.rawData[i] & 0xff]);
							} else {
								d.recolor(this.colorReplace[i], this.colorFind[i]);
							}
						}
					}

					if (this.textureFind != null) {
						for (int i = 0; i < this.textureFind.length; ++i) {
							d.retexture(this.textureFind[i], this.textureFind2[i]);
						}
					}

					model = d.toModel(this.ambient + 64, 768 + this.contrast, -50, -10, -50);
					// The model is rescaled only when one of the three values differs from 128.
					if (~this.lightX != -129 || this.femaleHeadModel != 128 || ~this.brightnessScale != -129) {
						model.scale(this.lightX, this.femaleHeadModel, this.brightnessScale);
					}

				}

				model.setMergeable = true;
				if (Settings.act) {
					((ModelHolder) model).setFlags(false, false, false, true, false, false, true);
				}

				ModelCaches.modelCache.put(model, itemId);
			}

			if (loaders != null) {
				model = loaders.applyModelTransform(model, (byte) -88, transformArg1, transformArg2, transformArg3);
			}

			return model;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "h.E(" + dummy + "," + transformArg1 + "," + transformArg2 + "," + (loaders != null ? "{...}" : "null") + "," + count + "," + transformArg3 + ")");
		}
	}

	void process(Buffer source, boolean isMembers, int rev) {
		try {
			while (true) {
				int opCode = source.readOpcode();
				if (0 == opCode) {
					return;
				}

				if (isMembers) {
					handleOpcode(source, opCode);
				} else {
					handleOpcodeAlt(source, opCode);
				}
				// This runs after every opcode, so a stackable item keeps weight zero whatever
				// order the opcodes come in.
				this.resetWeight();
			}
		} catch (Exception e) {
			// Decoding stops silently on malformed data.
			return;
		}
	}

	private void resetWeight() {
		if (this.stackable == 1) {
			this.weight = 0;
		}
	}

   // Reads the value of a single definition opcode from the buffer.
   private void handleOpcode(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.inventoryModel = buffer.readUnsignedShort();
      } else if (opcode == 2) {
         this.name = buffer.getString();
      } else if (opcode == 4) {
         this.modelZoom = buffer.readUnsignedShort();
      } else if (opcode == 5) {
         this.xan2d = buffer.readUnsignedShort();
      } else if (opcode == 6) {
         this.yan2d = buffer.readUnsignedShort();
      } else if (opcode == 7) {
         this.offsetX = buffer.readUnsignedShort();
         // ~x equals -x - 1, so this test holds only when offsetX is above 32767; for example,
         // 65535 becomes -1, turning the unsigned short into a signed offset.
         if(~this.offsetX < -32768) {
            this.offsetX -= 65536;
         }
      } else if (opcode == 8) {
         this.offsetY = buffer.readUnsignedShort();
         if(this.offsetY > 32767) {
            this.offsetY -= 65536;
         }
      } else if (opcode == 9) {
         // The string is read only to move past it, and its value is discarded.
         buffer.getString();
      } else if (opcode == 11) {
         this.stackable = 1;
      } else if (opcode == 12) {
         this.cost = buffer.readInt();
      } else if (opcode == 13) {
         this.wearPos1 = buffer.readUnsignedByte();
      } else if (opcode == 14) {
         this.wearPos2 = buffer.readUnsignedByte();
      } else if (opcode == 16) {
         this.members = true;
      } else if (opcode == 23) {
         this.maleModel = buffer.readUnsignedShort();
         this.alphaLevel = buffer.readUnsignedByte();
      } else if (opcode == 24) {
         this.maleModel2 = buffer.readUnsignedShort();
      } else if (opcode == 25) {
         this.alternateModelId = buffer.readUnsignedShort();
         this.altMoveY = buffer.readUnsignedByte();
      } else if (opcode == 26) {
         this.altSecondModelId = buffer.readUnsignedShort();
      } else if (opcode == 27) {
         this.wearPos3 = buffer.readUnsignedByte();
      } else if (opcode >= 30 && opcode < 35) {
         // The array is created once, at five slots, so opcodes 30 to 34 each fill their own
         // index, 30 through 34 mapping to 0 through 4.
         if(this.groundActions == null) {
            this.groundActions = new String[5];
         }

         this.groundActions[opcode - 30] = buffer.getString();
         // An action matching GameStrings.hiddenAction, ignoring case, is stored as null rather
         // than as the text.
         if(this.groundActions[opcode - 30].equalsIgnoreCase(GameStrings.hiddenAction)) {
            this.groundActions[opcode - 30] = null;
         }
      } else if (opcode >= 35 && opcode < 40) {
         // Opcodes 35 to 39 map to slots 0 to 4 and are kept exactly as read, with no
         // hidden-action check.
         if(this.groundOptions == null) {
            this.groundOptions = new String[5];
         }

         this.groundOptions[opcode - 35] = buffer.getString();
      } else if (opcode == 40) {
         int count = buffer.readUnsignedByte();
         this.colorFind = new short[count];
         this.colorReplace = new short[count];

         for (int index = 0; count > index; ++index) {
            // Each pair lists the replace value before the find value, so the two reads must stay
            // in this order.
            this.colorReplace[index] = (short)buffer.readUnsignedShort();
            this.colorFind[index] = (short)buffer.readUnsignedShort();
         }
      } else if (opcode == 41) {
         int count = buffer.readUnsignedByte();
         this.textureFind2 = new short[count];
         this.textureFind = new short[count];

         for (int index = 0; index < count; ++index) {
            // Unlike opcode 40, each pair here is read as textureFind first and textureFind2
            // second.
            this.textureFind[index] = (short)buffer.readUnsignedShort();
            this.textureFind2[index] = (short)buffer.readUnsignedShort();
         }
      } else if (opcode == 42) {
         // The signed byte is stored in both maleModel1Id and placeholderId, replacing their
         // defaults of -2 and -1.
         this.maleModel1Id = buffer.readByte();
         this.placeholderId = this.maleModel1Id;
      } else if(opcode == 65) {
         this.tradeable = true;
      } else if (opcode == 75) {
         this.weight = buffer.readShort();
      } else if (opcode == 78) {
         this.maleModel3 = buffer.readUnsignedShort();
      } else if (opcode == 79) {
         this.femaleModel3 = buffer.readUnsignedShort();
      } else if (opcode == 90) {
         this.femaleOffset2 = buffer.readUnsignedShort();
      } else if (opcode == 91) {
         this.altModelId = buffer.readUnsignedShort();
      } else if (opcode == 92) {
         this.colorFlags = buffer.readUnsignedShort();
      } else if (opcode == 93) {
         this.alternateSecondModelId = buffer.readUnsignedShort();
      } else if (opcode == 94) {
         // The value is read and discarded so that the buffer stays aligned.
         buffer.readUnsignedShort();
      } else if (opcode == 95) {
         this.zan2d = buffer.readUnsignedShort();
      } else if (opcode == 97) {
         this.notedId = buffer.readUnsignedShort();
      } else if (opcode == 98) {
         this.countCount = buffer.readUnsignedShort();
      } else if (opcode >= 100 && opcode < 110) {
         if(this.countCounts == null) {
            // Both arrays are allocated together, so they always have the same length. Opcode 100
            // + n writes slot n of each, for example 103 writes slot 3.
            this.countCounts = new int[10];
            this.countCount2 = new int[10];
         }

         this.countCounts[opcode - 100] = buffer.readUnsignedShort();
         this.countCount2[opcode - 100] = buffer.readUnsignedShort();
      } else if (opcode == 110) {
         this.lightX = buffer.readUnsignedShort();
      } else if (opcode == 111) {
         this.femaleHeadModel = buffer.readUnsignedShort();
      } else if (opcode == 112) {
         this.brightnessScale = buffer.readUnsignedShort();
      } else if (opcode == 113) {
         this.ambient = buffer.readByte();
      } else if (opcode == 114) {
         this.contrast = buffer.readByte();
      } else if(opcode == 115) {
         this.team = buffer.readUnsignedByte();
      } else if (opcode == 139) {
         // Opcodes 139 and 140 each carry a short that is skipped.
         buffer.readUnsignedShort();
      } else if (opcode == 140) {
         buffer.readUnsignedShort();
      } else if (opcode == 148) {
         this.notedId2 = buffer.readUnsignedShort();
      } else if (opcode == 149) {
         this.placeholderTemplateId = buffer.readUnsignedShort();
      } else if (opcode == 249) {
         int count = buffer.readUnsignedByte();
         // The table is created only on the first opcode 249, sized by TableSizes.forCount from
         // that first count. Later occurrences add to the same table.
         if(null == this.modelData) {
            int capacity = TableSizes.forCount(count);
            this.modelData = new RenderTable(capacity);
         }

         for (int index = 0; index < count; ++index) {
            // A flag byte of 1 marks a string entry. Any other value is read as an int entry. The
            // medium read next is the key passed to put.
            boolean stringEntry = buffer.readUnsignedByte() == 1;
            int isString = buffer.readMedium();
            Node2 entry;
            if(!stringEntry) {
               entry = new OverlayRender(buffer.readInt());
            } else {
               entry = new RenderState(buffer.getString());
            }

            // Entries are stored under the medium value read before each entry.
            this.modelData.put(entry, isString);
         }
      } else {
         // An unknown opcode consumes one byte and is printed with it, so decoding continues under
         // the assumption of a one-byte payload.
         System.err.println("Unrecognized item opcode: " + opcode + ", " + buffer.readByte());
      }
   }

	private int femaleOffset;
	private int headModel;
	private int headModel2 = -1;
	int linkedItemId;
	int firstOptionIndex;
	int firstOptionValue;
	int secondOptionIndex;
	int secondOptionValue = -1;
	private int secondMoveX;
	private int secondMoveY;
	private int secondMoveZ;

	/**
	 * Reads the attribute selected by the opcode from the buffer.
	 */
	private void handleOpcodeAlt(Buffer buffer, int opcode) {
		// Opcode 1 reaches the last else and sets inventoryModel, and opcode 2 reaches the else
		// before it and sets name. The nested tests continue down to opcode 249, and an opcode
		// matched by none of them reads nothing.
		if ((opcode ^ 0xFFFFFFFF) != -2) {
			if ((opcode ^ 0xFFFFFFFF) != -3) {
				if (-5 == (opcode ^ 0xFFFFFFFF))
					modelZoom = buffer.readUnsignedShort();
				else if ((opcode ^ 0xFFFFFFFF) == -6)
					xan2d = buffer.readUnsignedShort();
				else if ((opcode ^ 0xFFFFFFFF) == -7)
					yan2d = buffer.readUnsignedShort();
				else if ((opcode ^ 0xFFFFFFFF) == -8) {
					// The unsigned short becomes a signed 16-bit value: 65535 becomes 65535 -
					// 65536 = -1, while 32767 is kept as is.
					offsetX = buffer.readUnsignedShort();
					if (offsetX > 32767)
						offsetX -= 65536;
				} else if ((opcode ^ 0xFFFFFFFF) != -9) {
					// Opcode 11 sets stackable to 1 without reading any bytes; opcodes 16 and 65
					// likewise only set a flag.
					if (opcode == 11)
						stackable = 1;
					else if (-13 == (opcode ^ 0xFFFFFFFF))
						cost = buffer.readInt();
					else if ((opcode ^ 0xFFFFFFFF) == -17)
						members = true;
					else if (opcode == 23)
						maleModel = buffer.readUnsignedShort();
					else if (opcode == 24)
						maleModel2 = buffer.readUnsignedShort();
					else if ((opcode ^ 0xFFFFFFFF) == -26)
						alternateModelId = buffer.readUnsignedShort();
					else if ((opcode ^ 0xFFFFFFFF) == -27)
						altSecondModelId = buffer.readUnsignedShort();
					else if (opcode >= 30 && (opcode ^ 0xFFFFFFFF) > -36) {
						// Opcodes 30 to 34 fill groundActions slots 0 to 4, so the array must
						// already exist with at least five slots. A string equal to Strings.none,
						// ignoring case, is stored as null instead.
						groundActions[opcode - 30] = buffer.getString();
						if (groundActions[opcode - 30].equalsIgnoreCase(Strings.none))
							groundActions[opcode - 30] = null;
					} else if (35 <= opcode && 40 > opcode)
						groundOptions[opcode - 35] = buffer.getString();
					else if ((opcode ^ 0xFFFFFFFF) != -41) {
						// Opcode 40 falls to the outer else further down; this branch covers
						// opcode 41 and above.
						if ((opcode ^ 0xFFFFFFFF) == -42) {
							int count = buffer.readUnsignedByte();
							textureFind2 = new short[count];
							textureFind = new short[count];
							// Inverting both sides reverses the comparison, so this loop runs
							// while index < count.
							for (int index = 0; (index ^ 0xFFFFFFFF) > (count ^ 0xFFFFFFFF); index++) {
								textureFind[index] = (short) buffer.readUnsignedShort();
								// Each entry is two shorts: the first goes to textureFind and the
								// second to textureFind2, at the same index.
								textureFind2[index] = (short) buffer.readUnsignedShort();
							}
						} else if (42 == opcode) {
							int count = buffer.readUnsignedByte();
							rawData = new byte[count];
							for (int index = 0; (index ^ 0xFFFFFFFF) > (count ^ 0xFFFFFFFF); index++)
								rawData[index] = buffer.readByte();
						} else if (opcode == 65)
							tradeable = true;
						else if ((opcode ^ 0xFFFFFFFF) == -79) {
							maleModel3 = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) == -80) {
							femaleModel3 = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) == -91) {
							headModel = buffer.readUnsignedShort();
						} else if (opcode == 91) {
							headModel2 = buffer.readUnsignedShort();
						} else if (opcode == 92) {
							femaleOffset2 = buffer.readUnsignedShort();
						} else if (opcode == 93) {
							cosmeticId = buffer.readUnsignedShort();
						} else if (opcode == 95) {
							zan2d = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) == -97)
							countTemplateId = buffer.readUnsignedByte();
						else if ((opcode ^ 0xFFFFFFFF) == -98)
							notedId = buffer.readUnsignedShort();
						else if ((opcode ^ 0xFFFFFFFF) == -99) {
							countCount = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) <= -101 && (opcode ^ 0xFFFFFFFF) > -111) {
							// Opcodes 100 to 109 each store one pair at index opcode - 100; for
							// example, opcode 103 fills slot 3. Both arrays are created with ten
							// slots on the first such opcode and are reused by later ones.
							if (null == countCounts) {
								countCounts = new int[10];
								countCount2 = new int[10];
							}
							countCounts[-100 + opcode] = buffer.readUnsignedShort();
							countCount2[opcode - 100] = buffer.readUnsignedShort();
						} else if (110 == opcode) {
							femaleOffset = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) == -112)
							femaleHeadModel = buffer.readUnsignedShort();
						else if ((opcode ^ 0xFFFFFFFF) == -113)
							brightnessScale = buffer.readUnsignedShort();
						else if ((opcode ^ 0xFFFFFFFF) == -114)
							ambient = buffer.readByte();
						else if ((opcode ^ 0xFFFFFFFF) == -115)
							contrast = 5 * buffer.readByte();
						else if (opcode == 115)
							team = buffer.readUnsignedByte();
						else if ((opcode ^ 0xFFFFFFFF) == -122)
							inventoryModelId = buffer.readUnsignedShort();
						else if (opcode == 122)
							linkedItemId = buffer.readUnsignedShort();
						else if (opcode == 125) {
							// Opcodes 125 and 126 each read three signed bytes, so every offset
							// lies between -128 and 127.
							altMoveX = buffer.readByte();
							altMoveY = buffer.readByte();
							altMoveZ = buffer.readByte();
						} else if ((opcode ^ 0xFFFFFFFF) == -127) {
							secondMoveX = buffer.readByte();
							secondMoveY = buffer.readByte();
							secondMoveZ = buffer.readByte();
						} else if (opcode == 127) {
							// Opcodes 127 and 128 each read an index byte followed by a value
							// short; secondOptionValue stays -1 unless opcode 128 appears.
							firstOptionIndex = buffer.readUnsignedByte();
							firstOptionValue = buffer.readUnsignedShort();
						} else if (opcode == 128) {
							secondOptionIndex = buffer.readUnsignedByte();
							secondOptionValue = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) != -130) {
							// The values of these opcodes are read and discarded
							if ((opcode ^ 0xFFFFFFFF) == -131) {
								buffer.readUnsignedByte();
								buffer.readUnsignedShort();
							} else if (132 == opcode) {
								// Opcode 132 carries a count byte followed by that many shorts,
								// and all of them are consumed.
								int count = buffer.readUnsignedByte();
								int[] values = new int[count];
								for (int index = 0; count > index; index++)
									values[index] = buffer.readUnsignedShort();
							} else if (134 == opcode) {
								// Opcodes 134, 139 and 140 carry data only when Client.revision is
								// above 602; at 602 or below nothing is read for them.
								if (Client.revision > 602)
									buffer.readUnsignedByte();
							} else if (opcode == 139) {
								if (Client.revision > 602)
									buffer.readUnsignedShort();
							} else if (opcode == 140) {
								if (Client.revision > 602)
									buffer.readUnsignedShort();
							} else if ((opcode ^ 0xFFFFFFFF) == -250) {
								int count = buffer.readUnsignedByte();
								// params is created only once, sized from the count of the first
								// opcode 249 record, and later records add entries to it.
								if (null == modelData) {
									int size = ParamSizes.sizeOf(count);
									modelData = new ParamList(size);
								}
								for (int index = 0; count > index; index++) {
									int type = buffer.readUnsignedByte();
									// Type 1 marks a string value, and any other type byte means a
									// four-byte int follows. The key is read as a variable-length
									// int before the value.
									boolean isString = type == 1;
									int key = buffer.readVarInt();
									Node2 renderBase = isString ? new StringNode(buffer.getString())
											: new LongOverlay(buffer.readInt());
									modelData.put(renderBase, key);
								}
							}
						} else {
							// Opcode 129 consumes the same byte-plus-short layout as opcode 130
							// and keeps neither value.
							buffer.readUnsignedByte();
							buffer.readUnsignedShort();
						}
					} else {
						// Opcode 40: the first short of each pair is stored in colorReplace and
						// the second in colorFind.
						int count = buffer.readUnsignedByte();
						colorFind = new short[count];
						colorReplace = new short[count];
						for (int index = 0; count > index; index++) {
							colorReplace[index] = (short) buffer.readUnsignedShort();
							colorFind[index] = (short) buffer.readUnsignedShort();
						}
					}
				} else {
					offsetY = buffer.readUnsignedShort();
					if (offsetY > 32767)
						offsetY -= 65536;
				}
			} else
				name = buffer.getString();
		} else
			inventoryModel = buffer.readUnsignedShort();
	}


	/**
	 * Returns defaultValue when the table is absent or has no node for key; only the absent-table
	 * case is logged, and only on a local server.
	 */
	int getIntParam(int defaultValue, int key) {
		if (modelData == null) {
			if (Client.serverMode == ServerMode.LOCAL_SERVER) {
				System.out.println("NULL int PARAMS: default: " + defaultValue + " param val type: " + key + " item id: " + itemId);
			}

			return defaultValue;
		}
		IntNode node = (IntNode) modelData.get(key);
		return null != node ? node.value : defaultValue;
	}


	Model buildModel(boolean useAlternate, byte check) {
		try {
			int colorFlags = this.colorFlags;
			// Any check value other than -109 yields null before anything is loaded.
			if (check != -109) {
				return null;
			}
			// These locals hold model ids: colorFlags is the optional second model, femaleOffset2
			// the required first.
			int femaleOffset2 = this.femaleOffset2;
			if (useAlternate) {
				colorFlags = alternateSecondModelId;
				femaleOffset2 = alternateModelId;
			}
			// Only revisions above 474 with bankerStyle set load from the modern archive;
			// otherwise each id picks its own archive.
			int useModernArchive = Client.gameRevision > 474 && bankerStyle ? 1 : 0;
			if (-1 == femaleOffset2) {
				return null;
			}
			Model model = Model.load(
						useModernArchive != 0
								? ModelArchive.modernArchive
								: Client.getModelArchive(femaleOffset2),
						femaleOffset2,
						0
				);
			if (model == null) {
				System.out.println(")nullmodel " + femaleOffset2);
				return null;
			}
			// A second model id is merged into the first
			if (-1 != colorFlags) {
				Model otherModel = Model.load(
						useModernArchive != 0
								? ModelArchive.modernArchive
								: Client.getModelArchive(colorFlags),
						colorFlags,
						0
				);
				Model[] models = {model, otherModel};
				model = new Model(models, 2);
			}
			if (colorReplace != null && colorFind != null) {
				// Pairs past the shorter array are skipped, so three replace entries and two find
				// entries give two recolors.
				for (int i = 0; i < colorReplace.length; i++) {
					if (i < colorFind.length) {
						model.recolor(
								colorReplace[i],
								colorFind[i]
						);
					}
				}
			}
			if (textureFind != null) {
				// Since ~ reverses order, this is i < textureFind.length.
				for (int i = 0; ~textureFind.length < ~i; i++) {
					model.retexture(
							textureFind[i],
							textureFind2[i]
					);
				}
			}
			return model;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(
					e,
					"h.A(" + useAlternate + "," + check + ")"
			);
		}
	}

    UnlitModel getModel(boolean isFemale, int reserved, int ePos, int ppr, int ppg, int ppb) {
        // 1 when models come from the alternate archive instead of the client's per-model lookup
        int altSource = Client.revision > 474 && bankerStyle ? 1 : 0;
        int modelId = maleModel;
        int secondModelId = maleModel2;
        int thirdModelId = maleModel3;
        // A female model replaces all three ids at once, so femaleModel3, altModelId and
        // altSecondModelId must all be set together.
        if (isFemale) {
            thirdModelId = femaleModel3;
            modelId = altModelId;
            secondModelId = altSecondModelId;
        }

        if (modelId == -1) {
            return null;
        } else {
            UnlitModel model = UnlitModel.load(altSource != 0 ? ModelArchive.altModels : Client.getModelArchive(modelId), modelId, 0);
            // ~x is 0 only for x == -1, so this is the same as secondModelId != -1; the third
            // model is looked at only when a second one exists.
            if (0 != ~secondModelId) {
                UnlitModel secondModel = UnlitModel.load(altSource != 0 ? ModelArchive.altModels : Client.getModelArchive(secondModelId), secondModelId, 0);
                // In the alternate source, only the male second part gets this extra scaling; the
                // whole merged model is scaled again further down.
                if (secondModel != null && altSource != 0 && !isFemale) {
                    secondModel.transform(140, 158, 128, 0, 38, 0);
                }
                // The parts are merged without null checks, so a part that fails to load is still
                // passed into the merged model's array.
                if (-1 == thirdModelId) {
                    UnlitModel[] parts = new UnlitModel[]{model, secondModel};
                    model = new UnlitModel(parts, 2);
                } else {
                    UnlitModel thirdModel = UnlitModel.load(altSource != 0 ? ModelArchive.altModels : Client.getModelArchive(thirdModelId), thirdModelId, 0);
                    UnlitModel[] parts = new UnlitModel[]{model, secondModel, thirdModel};
                    model = new UnlitModel(parts, 3);
                }
            }
            if (model == null) {
                return null;
            } else {
                if (altSource != 0) {
                    model.transform(138, 138, 138, 0, 11, 0);
                }
                // fold values of 256 and above back into the base range
                int foldedR = ppr >= 512 ? ppr - 512 : (ppr >= 256 ? ppr - 256 : ppr);
                // Worked numbers: 300 becomes 44 and 700 becomes 188, but 1000 becomes only 488,
                // because at most one subtraction is done; -1 stays -1, which the ePos 5 and 10
                // checks below depend on.
                int foldedG = ppg >= 512 ? ppg - 512 : (ppg >= 256 ? ppg - 256 : ppg);
                int foldedB = ppb >= 512 ? ppb - 512 : (ppb >= 256 ? ppb - 256 : ppb);
                // adjustEquipModel gets the folded red value but the unfolded blue value ppb.
                if (Client.revision > 474 && (ePos == 3 || ePos == 9) && foldedR > 0) {
                    addWornModels(this, foldedR, model, !isFemale, ppb);
                }
                if (Client.revision > 474 && ePos == 3 && 5614 == itemId) {
                    model.transform(128, 128, 128, 0, -200, -75);
                }
                // For a female model the offset is -8 when ppr is -1 or foldedR is not a key in
                // boolOverrides, and -3 otherwise; for example, ppr = -1 gives -8.
                if (ePos == 5 && Client.revision > 474 && bankerStyle) {

                    if (isFemale) {
                        model.transform(128, 128, 128, 0,
                                ((ppr != -1 && boolOverrides.containsKey(foldedR))
                                        ? 0 : 1) != 0 ? -8 : -3, 0);
                    } else {
                        model.transform(128, 128, 128, 0, 9, 0);
                    }
                }
                if (ePos == 12 && Client.revision > 474 && name.toLowerCase().contains("icon")) {
                    model.transform(128, 128, 128, 0, isFemale ? -10 : -40, 0);
                }

                if (ePos == 12 && 25213 == itemId) {
                    model.recolor((short) -21822, (short) cycleColor);
                    if (model.faceTransparencies != null) {
                        Arrays.fill(model.faceTransparencies, (byte) 106);
                    }
                    if (Client.revision <= 474) {
                        model.transform(128, 128, 128, 0, 10, 0);
                    }
                }

                // The -10 shift is skipped only when ppg is set and its folded value is a key in
                // boolOverrides.
                if (Client.revision > 474 && ePos == 10 && bankerStyle && (ppg == -1 || !boolOverrides.containsKey(foldedG))) {
                    model.transform(128, 128, 128, 0, -10, 0);
                }
                // The male offsets come from cachedVersion, alphaLevel and femaleEquipOffset; the
                // listed item ids take 25 less on the second axis when the revision is 474 or
                // lower.
                if (!isFemale && (cachedVersion != 0 || alphaLevel != 0 || femaleEquipOffset != 0)) {
                    model.move(cachedVersion, alphaLevel + ((itemId == 13740 || itemId >= 14732 && itemId <= 14734 || itemId >= 14497 && itemId <= 14501) && Client.revision <= 474 ? -25 : 0), femaleEquipOffset);
                }
                if (Client.revision == 602 && !isFemale && itemId == 542) {
                    model.move(0, 0, -6);
                }

                // Female models use their own three alt offsets instead of the male ones.
                if (isFemale && (altMoveX != 0 || altMoveY != 0 || altMoveZ != 0)) {
                    model.move(altMoveX, altMoveY, altMoveZ);
                }

                if (model != null && Client.revision > 474 && (itemId == 19478 || itemId == 19481)) {
                    model.move(0, 0, -30);
                }

                // Each index is read from both arrays, so colorFind must be at least as long as
                // colorReplace, or the loop throws; the same holds for textureFind2 against
                // textureFind below.
                if (colorReplace != null) {
                    for (int index = 0; index < colorReplace.length; ++index) {
                        model.recolor(colorReplace[index], colorFind[index]);
                    }
                }
                if (textureFind != null) {
                    for (int index = 0; index < textureFind.length; ++index) {
                        model.retexture(textureFind[index], textureFind2[index]);
                    }
                }
                if (colorOverrides.containsKey(itemId)) {
                    model.overrideColor(colorOverrides.get(itemId), applyOverrides);
                }
                return model;
            }
        }
    }

    /**
     * The name comes from item and every visual field from template; bankerStyle is written onto
     * item, not this, and is only ever set to true, never cleared.
     */
    void linkVariants(ItemDefinition template, ItemDefinition item) {
        this.name = item.name;
        this.modelZoom = template.modelZoom;
        this.colorReplace = template.colorReplace;
        this.colorFind = template.colorFind;
        this.xan2d = template.xan2d;
        this.yan2d = template.yan2d;
        this.textureFind2 = template.textureFind2;
        this.inventoryModel = template.inventoryModel;
        this.zan2d = template.zan2d;
        this.cost = 0;
        this.stackable = template.stackable;
        this.offsetX = template.offsetX;
        this.offsetY = template.offsetY;
        this.textureFind = template.textureFind;
        this.members = false;
        this.tradeable = false;
        if (template.bankerStyle) {
            item.bankerStyle = true;
        }
    }

    /**
     * This also changes source: the two definitions get each other's ids in notedId2. Unlike
     * copyFrom, bankerStyle is copied in both directions, true or false, and placeholderTemplateId
     * is set to a fixed id.
     */
    void linkNoted(ItemDefinition source) {
        source.notedId2 = itemId;
        this.notedId2 = source.itemId;
        this.name = source.name;
        this.modelZoom = source.modelZoom;
        this.colorReplace = source.colorReplace;
        this.colorFind = source.colorFind;
        this.xan2d = source.xan2d;
        this.yan2d = source.yan2d;
        this.textureFind2 = source.textureFind2;
        this.inventoryModel = source.inventoryModel;
        this.zan2d = source.zan2d;
        this.cost = 0;
        this.stackable = source.stackable;
        this.offsetX = source.offsetX;
        this.offsetY = source.offsetY;
        this.textureFind = source.textureFind;
        this.members = false;
        this.tradeable = false;
        this.placeholderTemplateId = 14401;
        this.bankerStyle = source.bankerStyle;
    }

	/**
	 * Name, cost, members and bankerStyle come from base, and all model and appearance fields come
	 * from source; stackable is always forced to 1.
	 */
	void init(ItemDefinition base, ItemDefinition source, boolean femaleHead) {
		try {
			this.name = base.name;
			this.modelZoom = source.modelZoom;
			if(femaleHead) {
				// This value reaches setLighting as its second argument, and since -70 differs
				// from 128 it makes getModel apply custom lighting.
				this.femaleHeadModel = -70;
			}

			this.colorReplace = source.colorReplace;
			this.colorFind = source.colorFind;
			this.xan2d = source.xan2d;
			this.yan2d = source.yan2d;
			this.textureFind2 = source.textureFind2;
			this.inventoryModel = source.inventoryModel;
			this.rawData = source.rawData;
			this.zan2d = source.zan2d;
			this.cost = base.cost;
			this.stackable = 1;
			this.offsetY = source.offsetY;
			this.offsetX = source.offsetX;
			this.textureFind = source.textureFind;
			this.members = base.members;
			this.bankerStyle = base.bankerStyle;
		} catch (RuntimeException e) {
			// Rethrows with a description of the call in which non-null arguments show only as
			// "{...}", so argument contents never appear in the report.
			throw ErrorReporter.wrap(e, "h.N(" + (base != null ? "{...}" : "null") + "," + (source != null ? "{...}" : "null") + "," + femaleHead + ")");
		}
	}

	UnlitModel getModel(int index) {
		try {
			// Past revision 474 a bankerStyle item uses the default model instead of its own; the
			// final argument is 602 only at or below 474 for non-bankerStyle items, and -1
			// otherwise.
			UnlitModel modelData = UnlitModel.load(Client.revision > 474 && this.bankerStyle ? ModelDefaults.defaultModel : Client.getModelArchive(this.inventoryModel), this.inventoryModel, 0, -1, Client.revision <= 474 && !this.bankerStyle ? 602 : -1);
			if (modelData == null) {
				return null;
			} else {
				if (this.colorReplace != null) {
					for (int i = 0; this.colorReplace.length > i; ++i) {
						// A rawData byte is masked to 0..255 before the palette lookup, so byte -1
						// reads entry 255; colorFind is used only when rawData is missing or too
						// short, and if the palette is null the entry is skipped.
						if (null != this.rawData && i < this.rawData.length) {
							if (ColorPalette.palette != null) {
								modelData.recolor(this.colorReplace[i], ColorPalette.palette[this.rawData[i] & 255]);
							}
						} else if (this.colorFind != null) {
							modelData.recolor(this.colorReplace[i], this.colorFind[i]);
						}
					}
				}

				// Matching notedId2 as well as itemId gives both forms of these items the same
				// recolor.
				if (this.itemId == 13670 || this.itemId == 13674 || this.itemId == 13676 || this.itemId == 13678 || this.notedId2 == 13670 || this.notedId2 == 13674 || this.notedId2 == 13676 || this.notedId2 == 13678) {
					modelData.recolor((short) 70, (short) 14237);
					if (this.itemId == 13674 || this.notedId2 == 13674) {
						modelData.recolor((short) 20, (short) 14237);
					}
				}

				if (this.textureFind != null && this.textureFind2 != null) {
					// textureFind2 must be at least as long as textureFind, because both arrays
					// are read at the same index.
					for (int i = 0; i < this.textureFind.length; i++) {
						modelData.retexture(this.textureFind[i], this.textureFind2[i]);
					}
				}

				// ambient and contrast are offsets added to the bases 64 and 768.
				RenderModel model = modelData.toModel(64 + this.ambient, 768 + this.contrast, -50, -10, -50);
				// the model is only rescaled when any of the values differs from 128
				if (-129 != ~this.lightX || -129 != ~this.femaleHeadModel || -129 != ~this.brightnessScale) {
					model.scale(this.lightX, this.femaleHeadModel, this.brightnessScale);
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "h.L(" + index + ")");
		}
	}

	@Override
	public IterableHashTable<Node> getParams() {
		return this.modelData;
	}

	@Override
	public void setParams(IterableHashTable<Node> table) {
		this.modelData = (ParamHashTable) table;
	}

	@Override
	public int getIntValue(int paramId) {
		return getIntParam(-1, paramId);
	}

	@Override
	public void setValue(int key, int value) {
		// Without a table the write is dropped silently and no table is created.
		if (this.modelData == null) {
			return;
		}

		this.modelData.put(new IntNode(value), key);
	}

	@Override
	public String getStringValue(int paramId) {
		return getParamString("", paramId);
	}

	@Override
	public void setValue(int key, String value) {
		if (this.modelData == null) {
			return;
		}

		this.modelData.put(new RenderState(value), key);
	}
}
