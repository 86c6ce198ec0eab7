package com.solsalor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

/**
 * One item's definition, exposed through RuneLite's ColorTextureOverride and ItemComposition. The
 * static tables are keyed by item id and shared by every instance.
 */
public final class ItemDefinition implements ColorTextureOverride, ItemComposition {

    public static final HashMap<Integer, HashMap<Integer, String>> colorOverrides = new HashMap<>();
    public static final int[] cycleSteps = {0, 30, 80};
    public static final ArrayList<Integer> pendingIds = new ArrayList<>();
    public static final HashMap<Integer, Boolean> flagsById = new HashMap<>();

    public static boolean pulseRising = true;
    public static int loadCount = 0;

    /**
     * Lookups on this list scan it from the start. A few ids, such as 13471 and 13495, appear
     * twice, which leaves contains() unaffected but counts them twice in size() or iteration.
     */
    public static final ArrayList<Integer> specialItemIds = new ArrayList<>(Arrays.asList(
            1708, 1710, 1712, 2554, 2556, 2558, 2560, 2562, 2564, 3855, 3857, 3859, 3861, 3863, 3865, 4212,
            4213, 4214, 4224, 4225, 4235, 6099, 6100, 6101, 10210, 10212, 10214, 10216, 20546, 20545, 20544,
            20543, 19836, 19835, 2101, 12658, 11283, 11907, 22002, 13081, 13092, 7806, 7807, 7808, 7809,
            8860, 8861, 8862, 8863, 8864, 13282, 13273, 13244, 13242, 13342, 13392, 10525, 12704, 21797,
            21798, 21799, 21816, 13471, 13474, 13495, 13447, 13450, 13453, 13456, 13459, 13462, 13465,
            13468, 13471, 13474, 13477, 13480, 13483, 13486, 13489, 13492, 13495, 13498, 13501, 13504,
            13507, 13510, 22405, 13740, 24745, 24748, 24751, 24754, 24757, 24760, 21633, 8132, 12939,
            12940, 22319, 13324, 13325, 13326, 21187, 21188, 21189, 21190, 21191, 21192, 21193, 21194,
            21195, 21196, 21197, 21340, 21358, 21359, 21360, 24701, 8942, 13226, 13080, 11966, 11976,
            24480, 24478, 24482, 21275, 10521, 3257, 10522, 5607, 24865, 24863, 24866, 24864, 24862,
            24867, 24437, 22691, 22694, 22688, 22700, 22697, 21034, 24481, 25069, 25072, 25075, 25078,
            25081, 25084, 25028, 25016, 25001, 25031, 25019, 25004, 25034, 25022, 25007, 25037, 25025,
            25010, 24405, 24397, 24387, 24407, 24399, 24389, 24409, 24401, 24391, 24411, 24403, 24393,
            24413, 13180, 1521, 1519, 1517, 1515, 1513, 19669, 13668, 13670, 13672, 13674, 13676, 13678,
            25117, 22610, 22612, 22613, 22615, 22616, 22618, 22619, 22621, 22622, 22624, 22625, 22627,
            22628, 22630, 22631, 22633, 22638, 22640, 22641, 22643, 22644, 22646, 22647, 22649, 22650,
            22652, 22653, 22655, 22656, 22658, 10006, 22041, 22042, 10028, 6830, 6831, 6828, 6829, 25842,
            25843, 23759, 721, 722, 723, 724, 725, 728, 729, 11190, 11191, 11192, 11193, 11194, 26427,
            26439, 26451, 26430, 26442, 26454, 26433, 26445, 26457, 26436, 26448, 26460, 735, 736, 737,
            733, 738, 739, 20716, 24735, 24362, 24365, 24364, 24363, 24366, 25584, 25587, 25576, 22410,
            2094, 2095, 2096, 2097, 2098, 2099, 2100, 20526, 19568, 8125, 9050, 26996, 24483, 24484,
            24485, 24486, 13195, 5608, 5609, 21387, 12654, 22318, 13345, 22634, 22636, 27277, 27384,
            27550, 27552, 25470, 25474, 25472, 25476, 21153, 21151, 21149, 27877, 27869, 15098, 5000,
            27806, 27818, 27612, 27816, 10523, 25350, 31037, 31038, 31039, 31040, 31041, 31042, 30151,
            24527, 29777, 30436, 8890));
    public static final HashMap<Integer, short[]> colorFindOverrides = new HashMap<>();
    public static final HashMap<Integer, short[]> colorReplaceOverrides = new HashMap<>();
    public static final HashMap<Integer, Short> colorOverrides2 = new HashMap<>();
    static final HashMap<Integer, Boolean> noteFlagsById = new HashMap<>();
    private static final HashMap<Integer, Integer> countOverrides = new HashMap<>();

    public static int colorSteps = 8;
    public static boolean forceOverride = false;
    public static int tierOneBase = 10000;
    public static int tierTwoBase = 11000;
    public static int tierThreeBase = 12000;
    public static int tierFourBase = 13000;
    public static int tierFiveBase = 14000;
    public static int tierSixBase = 15000;
    public static boolean enableOverrides = true;
    public static int selectedIndex = 0;

    /**
     * Sized 99 and 127 to match the loop bounds in the static block; a longer loop would overflow
     * these arrays.
     */
    static int[] indexBuffer = new int[99];
    static int[] itemBuffer = new int[127];
    static String greenTag;
    static String greenTagCopy;

    public short[] colorFind;
    public short[] colorReplace;
    public int weight;
    public int wearPos1;
    public int wearPos2;
    public int wearPos3;
    short[] textureFind;
    int offsetY;
    int linkedNoteId = -1;
    /**
     * Starts at -2, which no array index can take and which differs from the -1 the other id
     * fields use.
     */
    int shiftClickActionIndex = -2;
    int boughtId = -1;
    int cost = 1;
    int boughtTemplateId;
    public int placeholderId;
    public int placeholderTemplateId;
    int maleHeadModel;
    int maleHeadModel2;
    int stackable;
    int[] countObj;
    int linkedId;
    int zan2d;
    String name;
    String examine;
    boolean members;
    int team = 0;
    int inventoryModel;
    public String[][] interfaceOptions = null;
    String[] inventoryActions;
    String[] equipmentActions;
    int xan2d;
    int itemId;
    boolean hasSpecialOverride = false;
    int maleModel0;
    int maleModel1;
    int maleModel2;
    int offsetX;
    public int notedId;
    int notedTemplateId;
    ItemParams params;
    int yan2d;
    int maleOffset;
    String[] groundActions;
    int[] countCo;
    boolean tradeable;
    int category;
    int modelZoom;
    boolean specialCase = false;
    private int extraOffsetX;
    public int altOverlayModelId = -1;
    private int translateZ;
    private int modelType = 0;
    private short[] textureReplace;
    private int femaleHeadModel;
    public int femaleHeadModel2;
    private int linkedTemplateId = -1;
    private int femaleOffset;
    private int customModelId = -1;
    private int translateX;
    private int translateY;
    private int resizeX;
    private int ambient;
    private byte[] texturePalette;
    private int contrast;
    public int femaleModel0;
    public int femaleModel1;
    private int resizeY;
    private int extraOffsetY;
    private int femaleModel2;
    private int resizeZ;
    public boolean enlargedModel = false;

    static {

        // Maps one item id to another. Keys must be distinct, or a later put replaces the earlier
        // one. Several keys may share a target, as 13652 and 20784 both map to 14484.
        countOverrides.put(11794, 11686);
        countOverrides.put(11796, 11688);
        countOverrides.put(11798, 11690);
        countOverrides.put(11800, 11692);
        countOverrides.put(11812, 11704);
        countOverrides.put(11814, 11706);
        countOverrides.put(11816, 11708);
        countOverrides.put(11818, 11710);
        countOverrides.put(11820, 11712);
        countOverrides.put(11822, 11714);
        countOverrides.put(11824, 11716);
        countOverrides.put(11826, 11718);
        countOverrides.put(11828, 11720);
        countOverrides.put(11830, 11722);
        countOverrides.put(11832, 11724);
        countOverrides.put(11834, 11726);
        countOverrides.put(11836, 11728);
        countOverrides.put(11838, 11730);
        countOverrides.put(11840, 11732);
        countOverrides.put(13652, 14484);

        countOverrides.put(20407, 1215);
        countOverrides.put(20406, 4587);
        countOverrides.put(20405, 4151);
        countOverrides.put(20403, 853);
        countOverrides.put(20402, 1333);
        countOverrides.put(20401, 857);
        countOverrides.put(20408, 11235);
        countOverrides.put(20415, 1123);
        countOverrides.put(20416, 1073);
        countOverrides.put(20417, 2499);
        countOverrides.put(20418, 2493);
        countOverrides.put(20421, 1127);
        countOverrides.put(20422, 1079);
        countOverrides.put(20423, 2503);
        countOverrides.put(20424, 2497);
        countOverrides.put(20425, 4091);
        countOverrides.put(20426, 4093);
        countOverrides.put(20428, 3140);
        countOverrides.put(20429, 4087);
        countOverrides.put(20431, 4675);
        countOverrides.put(20558, 861);
        countOverrides.put(20552, 1373);
        countOverrides.put(20553, 6908);
        countOverrides.put(20554, 6523);
        countOverrides.put(20555, 1319);
        countOverrides.put(20556, 6910);
        countOverrides.put(20557, 4153);
        countOverrides.put(20559, 7158);
        countOverrides.put(20560, 6914);
        countOverrides.put(20561, 1161);
        countOverrides.put(20562, 4089);
        countOverrides.put(20563, 9672);
        countOverrides.put(20564, 9674);
        countOverrides.put(20565, 9676);
        countOverrides.put(20566, 2501);
        countOverrides.put(20567, 2495);
        countOverrides.put(20568, 3385);
        countOverrides.put(20571, 3753);
        countOverrides.put(20572, 3749);
        countOverrides.put(20573, 3755);
        countOverrides.put(20574, 6916);
        countOverrides.put(20575, 6924);
        countOverrides.put(20576, 10338);
        countOverrides.put(20577, 10340);
        countOverrides.put(20578, 3105);
        countOverrides.put(20579, 4097);
        countOverrides.put(20580, 6328);
        countOverrides.put(20581, 7458);
        countOverrides.put(20582, 7459);
        countOverrides.put(20583, 7460);
        countOverrides.put(20584, 1478);
        countOverrides.put(20585, 1731);
        countOverrides.put(20586, 1704);
        countOverrides.put(20598, 4712);
        countOverrides.put(20599, 4714);
        countOverrides.put(20593, 11694);
        countOverrides.put(20784, 14484);

        // Cumulative experience thresholds per level, quartered
        int totalA = 0;

        // Index 0 holds the threshold for level 2, since index = itemIndex + 1 and the running
        // total starts at zero.
        for (int itemIndex = 0; itemIndex < 99; itemIndex++) {
            int index = 1 + itemIndex;
            // Each step is truncated to int before it is summed; for index 1 this is 1 + 300 *
            // 2^(1/7) ≈ 332.23, which becomes 332.
            int increment = (int) ((double) index + 300.0D * Math.pow(2.0D, (double) index / 7.0D));
            totalA += increment;
            // The running total is divided, not each increment, so truncation never builds up from
            // step to step. Example: totals 332 and 699 give 83 and 174.
            indexBuffer[itemIndex] = totalA / 4;
        }

        int totalB = 0;

        // This repeats the same series out to 127 entries. Because it starts from the same zero
        // total, its first 99 entries always match indexBuffer. The last increment is about 8.7e7
        // and the final total about 9.2e8, which still fits in an int.
        for (int itemIndex = 0; itemIndex < 127; itemIndex++) {
            int index = 1 + itemIndex;
            int increment = (int) ((double) index + 300.0D * Math.pow(2.0D, (double) index / 7.0D));
            totalB += increment;
            itemBuffer[itemIndex] = totalB / 4;
        }

        greenTagCopy = "green:";
        greenTag = "green:";
    }

    /**
     * Model, template and linked-id fields default to -1 here, and the three resize axes all start
     * at 128, so an unset definition scales every axis the same way.
     */
    public ItemDefinition() {
        name = DefaultTexts.emptyName;
        examine = DefaultTexts.emptyName;
        femaleOffset = 0;
        ambient = 0;
        femaleHeadModel = -1;
        femaleModel1 = -1;
        maleModel2 = -1;
        translateX = 0;
        resizeX = 128;
        linkedId = -1;
        boughtTemplateId = -1;
        zan2d = 0;
        placeholderTemplateId = -1;
        notedTemplateId = -1;
        placeholderId = -1;
        femaleHeadModel2 = -1;
        offsetY = 0;
        xan2d = 0;
        yan2d = 0;
        maleOffset = 0;
        stackable = 0;
        maleModel1 = -1;
        femaleModel0 = -1;
        maleModel0 = -1;
        resizeY = 128;
        members = false;
        extraOffsetX = 0;
        offsetX = 0;
        femaleModel2 = -1;
        extraOffsetY = 0;
        notedId = -1;
        // Five ground option slots; only the third gets a default text, and the rest stay null
        // until set.
        groundActions = new String[]{null, null,
                GroundActionTexts.defaultGroundAction,
                null, null};
        resizeZ = 128;
        contrast = 0;
        translateY = 0;
        // Five inventory option slots; only the last gets a default text.
        inventoryActions = new String[]{null, null, null, null,
                InventoryActionTexts.defaultInventoryAction};
        // Default zoom is 2000 until a definition supplies its own.
        modelZoom = 2000;
        tradeable = false;
        maleHeadModel = -1;
        maleHeadModel2 = -1;
        wearPos1 = -1;
        wearPos2 = -1;
        wearPos3 = -1;
        weight = 0;
    }
}
