package com.solsalor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;
import java.awt.Component;
import javax.annotation.Nullable;
import net.runelite.api.events.PostItemComposition;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;


/**
 * One item's definition, exposed through RuneLite's ColorTextureOverride and ItemComposition. The
 * static tables are keyed by item id and shared by every instance.
 */
public final class ItemDefinition implements ColorTextureOverride, ItemComposition {
   /**
    * Keyed by item id, then by param id.
    */

    public static final HashMap<Integer, HashMap<Integer, String>> colorOverrides = new HashMap<>();
    public static final int[] cycleSteps = {0, 30, 80};
    public static final ArrayList<Integer> pendingIds = new ArrayList<>();
    public static final HashMap<Integer, Boolean> flagsById = new HashMap<>();

    public static boolean pulseRising = true;
    public static int loadCount = 0;
    /**
     * Holds the id of every case that builds colorFind from the baseColor fields. Cases add their
     * id only if it is absent, so reloading a definition adds no duplicates. The list is static
     * and lasts for the whole run; contains is a linear search.
     */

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
    /**
     * Filled only by the 26482 and 26484 cases and read after the switch for every item. Entries
     * are never removed, so once an id is put, every later load of that id picks the arrays up.
     */
    public static final HashMap<Integer, short[]> colorFindOverrides = new HashMap<>();
    public static final HashMap<Integer, short[]> colorReplaceOverrides = new HashMap<>();
    public static final HashMap<Integer, Short> colorOverrides2 = new HashMap<>();
    /**
     * Only key presence is read in this file; the Boolean values are never used.
     */
    static final HashMap<Integer, Boolean> noteFlagsById = new HashMap<>();
    private static final HashMap<Integer, Integer> countOverrides = new HashMap<>();
    /**
     * Decoded definitions by id: itemCache for the plain lookup, legacyCache and modernCache for
     * the lookups that name revision 474 or a later one.
     */
    static final AdvancedMemoryCache itemCache = new AdvancedMemoryCache(64);
    static final AdvancedMemoryCache legacyCache = new AdvancedMemoryCache(64);
    static final AdvancedMemoryCache modernCache = new AdvancedMemoryCache(64);

    public static int colorSteps = 8;
    public static boolean forceOverride = false;
    /**
     * The six base colours are public, static and writable. Every (short) cast below copies the
     * value at load time, so a later change to a base colour does not reach definitions already
     * built. Values must stay within 0 to 32767 to survive the cast unchanged; 40000 would become
     * -25536.
     */
    public static int baseColorA = 10000;
    public static int baseColorB = 11000;
    public static int baseColorC = 12000;
    public static int baseColorD = 13000;
    public static int baseColorE = 14000;
    public static int baseColorF = 15000;
    public static boolean applyOverride = true;
    public static int selectedIndex = 0;

    /**
     * Sized 99 and 127 to match the loop bounds in the static block; a longer loop would overflow
     * these arrays.
     */
    static int[] indexBuffer = new int[99];
    static int[] itemBuffer = new int[127];
    static String greenTag;
    static String greenTagCopy;
    /**
     * colorFind and colorReplace are parallel: entry i of one goes with entry i of the other.
     * Every case that sets one also sets the other.
     */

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
    int placeholder = -2;
    int boughtId = -1;
/**
 * This stays 1 unless opcode 12 supplies a four-byte value.
 */
    /**
     * Starts at 1. Some cases overwrite cost outright; the group that multiplies by 10 works from
     * whatever value is loaded.
     */
    int cost = 1;
    int boughtTemplateId;
    public int placeholderId2;
    public int placeholderTemplateId;
    int inventoryScale;
    int animationSet;
    /** A model widget showing this item plays its animation remapped (ClientGameTick.remapAnimation) past revision 474; nothing sets it. */
    boolean remapsAnimation;
    int stackable;
    int[] countCo2;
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
    /**
     * Consumed and cleared by applyOverrides after the switch. While set, it pushes this item's
     * values into its 40000+ entry.
     */
    boolean hasSpecialOverride = false;
    int faceColorOverride;
    int femaleModel;
    int ambientSoundId2;
    int offsetX;
    public int boughtId2;
    NodeHashTable modelParams;
    int yan2d;
    int femaleHeadModel;
    String[] groundActions;
    int[] countAmounts;
    boolean isLinked;
    int category;
    int modelZoom;
    boolean isSpecialCase = false;
    private int extraOffsetX;
    public int altOverlayModelId = -1;
    private int translateZ;
    private int modelType = 0;
    private short[] textureReplace;
    private int altModelId;
    private int linkedTemplateId = -1;
    private int alternateTranslateY;
    private int customModelId = -1;
    private int translateX;
    private int translateY;
    private int lightX;
    private int ambient;
    private byte[] texturePalette;
    private int contrast;
    public int alternateModelId;
    public int alternateSecondaryModelId;
    private int femaleTranslate;
    private int extraOffsetY;
    private int alternateTertiaryModelId;
    private int ambientSoundVolume;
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
        name = Strings.nullString;
        examine = Strings.nullString;
        alternateTranslateY = 0;
        ambient = 0;
        altModelId = -1;
        alternateSecondaryModelId = -1;
        ambientSoundId2 = -1;
        translateX = 0;
        lightX = 128;
        linkedId = -1;
        boughtTemplateId = -1;
        zan2d = 0;
        placeholderTemplateId = -1;
        linkedNoteId = -1;
        placeholderId2 = -1;
        altOverlayModelId = -1;
        offsetY = 0;
        xan2d = 0;
        yan2d = 0;
        femaleHeadModel = 0;
        stackable = 0;
        femaleModel = -1;
        alternateModelId = -1;
        faceColorOverride = -1;
        femaleTranslate = 128;
        members = false;
        extraOffsetX = 0;
        offsetX = 0;
        alternateTertiaryModelId = -1;
        extraOffsetY = 0;
        boughtId2 = -1;
        // Five ground option slots; only the third gets a default text, and the rest stay null
        // until set.
        groundActions = new String[]{null, null,
                Strings.takeAction,
                null, null};
        ambientSoundVolume = 128;
        contrast = 0;
        translateY = 0;
        // Five inventory option slots; only the last gets a default text.
        inventoryActions = new String[]{null, null, null, null,
                Strings.dropAction};
        // Default zoom is 2000 until a definition supplies its own.
        modelZoom = 2000;
        isLinked = false;
        inventoryScale = -1;
        animationSet = -1;
        wearPos1 = -1;
        wearPos2 = -1;
        wearPos3 = -1;
        weight = 0;
    }
    String[] groundOptions;
    int baseId;

    /**
     * Applies the custom per-item changes on top of a loaded definition.
     */
    private static ItemDefinition applyOverrides(ItemDefinition item) {
        // Order of work: cape textures, then per-id edits, then the shared colour-override maps,
        // then the 40000+ sync, then the note-link flag. The later steps read fields the switch
        // may have changed, so they must stay after it. The cape swap runs only with the
        // customCapeTextures setting on and only for the eight listed ids. Because it comes before
        // the switch, a case that assigns textureFind or textureReplace for one of these ids would
        // win.
        if (ClientSettings.customCapeTextures
                && (item.itemId == 21284 || item.itemId == 21285 || item.itemId == 21287 || item.itemId == 21289
                || item.itemId == 21295 || item.itemId == 21297 || item.itemId == 23622 || item.itemId == 24224)) {
            item.textureFind = new short[1];
            item.textureFind[0] = 59;
            item.textureReplace = new short[1];
            item.textureReplace[0] = 680;
        }
        switch (item.itemId) {
            case 291: {
                // The name and the Destroy action are applied only when 22239 loads; the colour
                // pairs apply either way. Writing slot 4 needs the array held after copyAppearance
                // to have at least five slots.
                final ItemDefinition kitRef = fromItemId(22239);
                if (kitRef != null) {
                    copyAppearance(item, kitRef);
                    item.name = "Elysian spirit shield ornament kit";
                    item.inventoryActions[4] = "Destroy";
                }
                item.colorReplace = new short[]{918, 924, 528, 268};
                item.colorFind = new short[]{15927, 15927, 15927, 15927};
                item.isLinked = true;
                break;
            }

            case 292:
            case 293:
            case 294:
            case 295:
            case 296:
            case 297:
                // 292 copies from 25898, 293 from 25900, 297 from 25912, 296 from 25910 and 294
                // from 25904. 295 falls through to 25906.
                copyAppearance(item, fromItemId(item.itemId == 292 ? 25898
                        : item.itemId == 293 ? 25900
                        : item.itemId == 297 ? 25912 : item.itemId == 296 ? 25910 : item.itemId == 294 ? 25904 : 25906));
                break;
            case 456:
            case 457:
            case 458:
                // 457 copies from 20523. Both 456 and 458 copy from 20524 and differ only in name.
                copyAppearance(item, fromItemId(item.itemId == 457 ? 20523 : 20524));
                item.name = item.itemId == 456 ? "Elemental rune pack" : item.itemId == 457 ? "Catalytic rune pack" : "Combination rune pack";
                break;
            case 542:
                // Applies only when revision is exactly 602.
                if (Client.revision == 602) {
                    item.faceColorOverride = item.alternateModelId;
                }
                break;
            case 595:
            case 6720:
                item.stackable = 0;
                break;
            case 619:
                item.name = "Name change ticket";
                item.inventoryActions = new String[]{"Change-name", null, null, null, "Drop"};
                item.isLinked = true;
                break;
            case 621:
                item.name = "Inferno training ticket";
                item.isLinked = true;
                break;
            case 717: {
                final ItemDefinition holidayRef = fromItemId(24463);
                item.name = "Cozy cabin blueprints";
                // This assigns the same array object, not a copy, so a later write through either
                // definition shows in both. fromItemId(24463) must return a definition, because it
                // is dereferenced directly.
                item.inventoryActions = holidayRef.inventoryActions;
                item.groundActions = holidayRef.groundActions;
                item.inventoryModel = holidayRef.inventoryModel;
                item.modelZoom = holidayRef.modelZoom;
                item.yan2d = holidayRef.yan2d;
                item.xan2d = holidayRef.xan2d;
                item.zan2d = holidayRef.zan2d;
                break;
            }

            case 718:
            case 719:
            case 720: {
                final ItemDefinition visageRef = fromItemId(23348);
                item.name = item.getId() == 718 ? "Tztok helm ornament kit" : item.getId() == 719 ? "Vampyric helm ornament kit" : "Tzkal helm ornament kit";
                // All three ids share 23348's arrays by reference. 23348 must load, because
                // visageRef is used unguarded.
                item.inventoryActions = visageRef.inventoryActions;
                item.groundActions = visageRef.groundActions;
                item.inventoryModel = visageRef.inventoryModel;
                item.modelZoom = visageRef.modelZoom;
                item.yan2d = visageRef.yan2d;
                item.xan2d = visageRef.xan2d;
                item.zan2d = visageRef.zan2d;
                break;
            }

            case 721: {
                final ItemDefinition ankouRef = fromItemId(20095);
                if (ankouRef != null) {
                    copyAppearance(item, ankouRef);
                    item.name = "Rainbow ankou mask";
                }
                item.colorReplace = new short[]{960, 13541};
                // (short) baseColorD copies the current value. Later edits to baseColorD do not
                // change this array.
                item.colorFind = new short[]{(short) baseColorD, 13317};
                // The contains check keeps this id from being added twice when the definition is
                // built again. The other rainbow cases repeat the same guard.
                if (!specialItemIds.contains(721)) {
                    specialItemIds.add(721);
                }
                break;
            }

            case 722: {
                final ItemDefinition ankouRef = fromItemId(20098);
                if (ankouRef != null) {
                    copyAppearance(item, ankouRef);
                    item.name = "Rainbow ankou top";
                }
                item.colorReplace = new short[]{960, 13541};
                item.colorFind = new short[]{(short) baseColorD, 13317};
                if (!specialItemIds.contains(722)) {
                    specialItemIds.add(722);
                }
                break;
            }

            case 723: {
                final ItemDefinition ankouRef = fromItemId(20104);
                if (ankouRef != null) {
                    copyAppearance(item, ankouRef);
                    item.name = "Rainbow ankou's leggings";
                }
                item.colorReplace = new short[]{960, 13541};
                item.colorFind = new short[]{(short) baseColorD, 13317};
                if (!specialItemIds.contains(723)) {
                    specialItemIds.add(723);
                }
                break;
            }

            case 724: {
                final ItemDefinition ankouRef = fromItemId(20101);
                if (ankouRef != null) {
                    copyAppearance(item, ankouRef);
                    item.name = "Rainbow ankou gloves";
                }
                item.colorReplace = new short[]{960, 13541};
                item.colorFind = new short[]{(short) baseColorD, 13317};
                if (!specialItemIds.contains(724)) {
                    specialItemIds.add(724);
                }
                break;
            }

            case 725: {
                final ItemDefinition ankouRef = fromItemId(20107);
                if (ankouRef != null) {
                    copyAppearance(item, ankouRef);
                    item.name = "Rainbow ankou socks";
                }
                item.colorReplace = new short[]{960, 13541};
                item.colorFind = new short[]{(short) baseColorD, 13317};
                if (!specialItemIds.contains(725)) {
                    specialItemIds.add(725);
                }
                break;
            }

            case 726:
            case 727:
            case 728:
                copyAppearance(item, fromItemId(19556));
                item.name = item.getId() == 726 ? "Master monkey" : item.getId() == 727 ? "Immortal monkey" : "Eternal monkey";
                // Each break inside these ifs ends the case. Only 728 uses the base colour, so
                // only 728 is registered.
                if (item.getId() == 727) {
                    item.colorReplace = new short[]{2248, 2260, 2256};
                    item.colorFind = new short[]{1, 256, 10369};
                    break;
                }
                if (item.getId() == 726) {
                    item.colorReplace = new short[]{2248, 2260, 2256};
                    item.colorFind = new short[]{959, 22463, -21569};
                    break;
                }
                if (item.getId() == 728) {
                    item.colorReplace = new short[]{2248, 2260, 2256};
                    item.colorFind = new short[]{(short) baseColorD, (short) baseColorD, (short) baseColorD};
                    if (!specialItemIds.contains(728)) {
                        specialItemIds.add(728);
                    }
                }
                break;
            case 729:
                copyAppearance(item, fromItemId(24767));
                item.name = "Bank expansion scroll";
                item.colorReplace = new short[]{6682, 5551, 5640};
                item.colorFind = new short[]{7871, 4389, 8609};
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                break;
            case 730:
                copyAppearance(item, fromItemId(20603));
                item.name = "Flying carpet";
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                break;
            case 733:
            case 735:
            case 736:
            case 737:
            case 738:
            case 739:
                copyAppearance(item, fromItemId(2996));
                // 733 maps to Elysian Blue, 735 to Purple, 736 to Pink, 737 to Orange and 738 to
                // Divine Green. Anything else, here only 739, becomes Rainbow.
                item.name = (item.itemId == 733 ? "Elysian Blue"
                        : item.itemId == 735 ? "Purple"
                        : item.itemId == 736 ? "Pink"
                        : item.itemId == 737 ? "Orange" : item.itemId == 738 ? "Divine Green" : "Rainbow")
                        + " skin color ticket";
                // Writes into the array held after copyAppearance, which must be non-null with at
                // least one slot.
                item.inventoryActions = item.inventoryActions.clone();
                item.inventoryActions[0] = "Unlock";
                if (item.itemId == 733) {
                    // The negative values are 16-bit shorts: -327 has the same bits as 65209.
                    item.colorReplace = new short[]{-327, -329};
                    item.colorFind = new short[]{-21569, -21569};
                    break;
                }
                if (item.itemId == 735) {
                    item.colorReplace = new short[]{-329, -327};
                    item.colorFind = new short[]{-11361, -11361};
                    break;
                }
                if (item.itemId == 736) {
                    item.colorReplace = new short[]{-327, -329};
                    item.colorFind = new short[]{-11329, -11329};
                    break;
                }
                if (item.itemId == 737) {
                    item.colorReplace = new short[]{-329, -327};
                    item.colorFind = new short[]{6079, 6079};
                    break;
                }
                if (item.itemId == 738) {
                    item.colorReplace = new short[]{-329, -327};
                    item.colorFind = new short[]{18876, 21943};
                    break;
                }
                if (item.itemId == 739) {
                    item.colorReplace = new short[]{7500, 7500, 7496, 7364, 11078, 7500};
                    item.colorFind = new short[]{8631, 11199, 22463, -21569, -11361, 32703};
                }
                break;
            case 740: {
                ItemDefinition maskRef = fromItemId(12522);
                if (maskRef != null) {
                    copyAppearance(item, maskRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow dragon mask";
                    item.isSpecialCase = true;
                }
                // The name and isSpecialCase are applied only when 12522 loads. The colours and
                // registration apply either way.
                item.colorReplace = new short[]{941, 716, 935, -27417, -27221, 4550};
                item.colorFind = new short[]{(short) baseColorD, (short) baseColorD, (short) baseColorD, (short) baseColorD, (short) baseColorD, (short) baseColorD};
                if (!specialItemIds.contains(740)) {
                    specialItemIds.add(740);
                }
                break;
            }

            case 741: {
                ItemDefinition yeRef = fromItemId(1057);
                if (yeRef != null) {
                    copyAppearance(item, yeRef);
                    item.name = "<col=ffff00><clanimg=42> Ye's halloween mask";
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{926, 960};
                item.colorFind = new short[]{(short) baseColorD, (short) baseColorD};
                if (!specialItemIds.contains(741)) {
                    specialItemIds.add(741);
                }
                break;
            }

            case 742: {
                final ItemDefinition elysianRef = fromItemId(12817);
                if (elysianRef != null) {
                    copyAppearance(item, elysianRef);
                    item.name = "<col=ffff00><clanimg=42> Red elysian spirit shield";
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{-28716, -29125, -29019, -21610, -29110, -29116};
                // Uses the fixed colour 959, so this id is not registered. 743, which uses
                // baseColorB on the same model, is registered.
                item.colorFind = new short[]{959, 959, 959, 959, 959, 959};
                break;
            }

            case 743: {
                final ItemDefinition elysianRef = fromItemId(12817);
                if (elysianRef != null) {
                    copyAppearance(item, elysianRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow elysian spirit shield";
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{-28716, -29125, -29019, -21610, -29110, -29116};
                item.colorFind = new short[]{(short) baseColorB, (short) baseColorB, (short) baseColorB, (short) baseColorB, (short) baseColorB, (short) baseColorB};
                if (!specialItemIds.contains(743)) {
                    specialItemIds.add(743);
                }
                break;
            }

            case 744: {
                final ItemDefinition mRef = fromItemId(28547);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    item.name = "<col=ffff00><clanimg=42> Tumeken's silence";
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{1986, 695, 679, 664, 542, 278};
                item.colorFind = new short[]{127, 115, 108, 97, 82, 25};
                // A five-slot ground menu with only index 1 named. The empty strings are kept as
                // given.
                item.groundOptions = new String[]{"", "Check", "", "", ""};
                break;
            }

            case 745: {
                final ItemDefinition mRef = fromItemId(28547);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow tumeken's shadow";
                    item.isSpecialCase = true;
                }
                item.groundOptions = new String[]{"", "Check", "", "", ""};
                item.colorReplace = new short[]{1986, 542, 695, 679, 664, 278};
                item.colorFind = new short[]{(short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 746: {
                final ItemDefinition mRef = fromItemId(25739);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow scythe of vitur";
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{784, 790, 796, 427, 536, 406};
                // Draws on five of the six base colours: F, C, A, A, E, D.
                item.colorFind = new short[]{(short) baseColorF, (short) baseColorC, (short) baseColorA, (short) baseColorA, (short) baseColorE, (short) baseColorD};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 747: {
                final ItemDefinition mRef = fromItemId(25739);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    item.name = "<col=ffff00><clanimg=42> Golden scythe of vitur";
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{406, 427, 796, 790, 536};
                // Fixed colours with no base colour, so the id is not registered.
                item.colorFind = new short[]{7495, 7997, 50, 9151, 7103};
                break;
            }

            case 772:
                item.name = "Wise old man's staff";
                item.isLinked = true;
                break;
            case 779:
            case 780:
            case 781:
            case 782:
            case 783:
            case 784: {
                // The source id is offset from 779, so 779 reads 6106 and 784 reads 6111.
                final ItemDefinition maxRef = fromItemId(6106 + (item.itemId - 779));
                if (maxRef != null) {
                    copyAppearance(item, maxRef);
                }
                // Built from the name the item holds at this point: the copied one, or its own
                // loaded name if the reference is missing. The whole name is lowercased, so "Fire
                // Cape" would give "Rainbow fire cape". The name must not be null.
                item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name.toLowerCase();
                item.isSpecialCase = true;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.colorReplace = new short[]{10266};
                item.colorFind = new short[]{(short) baseColorA};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 785:
            case 786:
            case 787: {
                // 785 copies from 28254, 786 from 28256 and 787 from 26386.
                final ItemDefinition scRef = fromItemId(item.itemId == 785 ? 28254 : item.itemId == 786 ? 28256 : 26386);
                if (scRef != null) {
                    copyAppearance(item, scRef);
                }
                item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name.toLowerCase();
                item.isSpecialCase = true;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                if (item.itemId == 785) {
                    item.colorReplace = new short[]{924, 26};
                    item.colorFind = new short[]{(short) baseColorD, (short) baseColorD};
                } else if (item.itemId == 786) {
                    item.colorReplace = new short[]{924, 652, 532};
                    // The third colour is a fixed 0 rather than a base colour. The id is still
                    // registered because the other two entries use baseColorD.
                    item.colorFind = new short[]{(short) baseColorD, (short) baseColorD, 0};
                } else {
                    item.colorReplace = new short[]{45, 49, 39, 33, -16116, -15864};
                    item.colorFind = new short[]{(short) baseColorD, (short) baseColorD, (short) baseColorD, (short) baseColorD, 12, 13};
                }
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 788: {
                final ItemDefinition mRef = fromItemId(21018);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    // Unlike 779 to 787, the copied name keeps its case here.
                    item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name;
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{6364, 6356, 6348, 6340, 6331, 6323, -22235, -21992};
                item.colorFind = new short[]{(short) baseColorA, (short) baseColorB, (short) baseColorC, (short) baseColorD, (short) baseColorE, (short) baseColorF, 24, 24, 24};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 789: {
                final ItemDefinition msRef = fromItemId(21021);
                if (msRef != null) {
                    copyAppearance(item, msRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name;
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{6348, 6331, 6323, -22235, -22231, -22225};
                item.colorFind = new short[]{(short) baseColorD, (short) baseColorE, (short) baseColorF, 19, 24, 29};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 790: {
                final ItemDefinition msmRef = fromItemId(21024);
                if (msmRef != null) {
                    copyAppearance(item, msmRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name;
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{6323, 6348, 6331, -22235, -22231, -22225};
                item.colorFind = new short[]{(short) baseColorF, (short) baseColorD, (short) baseColorE, 19, 24, 29};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 791: {
                final ItemDefinition mRef = fromItemId(27235);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name;
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{6848, 6843, 6839, 6837, 7081, 6812, 6817};
                item.colorFind = new short[]{(short) baseColorA, (short) baseColorB, (short) baseColorC, (short) baseColorD, (short) baseColorE, (short) baseColorF, (short) baseColorF};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 792: {
                final ItemDefinition mRef = fromItemId(27238);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name;
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{6837, 7081, 6819, 6812, 6843};
                item.colorFind = new short[]{(short) baseColorC, (short) baseColorE, (short) baseColorF, (short) baseColorF, (short) baseColorA};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 793: {
                final ItemDefinition mRef = fromItemId(27241);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name;
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{6837, 7081, 6695, 6812};
                item.colorFind = new short[]{(short) baseColorB, (short) baseColorC, (short) baseColorE, (short) baseColorF};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            }

            case 794: {
                final ItemDefinition mRef = fromItemId(28540);
                if (mRef != null) {
                    copyAppearance(item, mRef);
                    item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name;
                    item.isSpecialCase = true;
                }
                item.colorReplace = new short[]{679, 792, 278, 272};
                item.colorFind = new short[]{(short) baseColorA, (short) baseColorE, (short) baseColorA, (short) baseColorA};
                if (!specialItemIds.contains(item.getId())) {
                    specialItemIds.add(item.getId());
                }
                break;
            }

            case 1464:
                item.name = "Cooldown Removal Ticket";
                item.stackable = 0;
                item.inventoryActions = new String[]{"Change-name", null, null, null, "Drop"};
                break;
            case 1984:
                copyAppearance(item, fromItemId(1963));
                item.name = "Banana (stolen)";
                break;
            case 2094:
            case 2095:
            case 2096:
            case 2097:
            case 2098:
            case 2099:
            case 2100: {
                final ItemDefinition vanguardRef = fromItemId(12854);
                if (vanguardRef != null) {
                    copyAppearance(item, vanguardRef);
                    // The inner switch runs only when 12854 loads. Without it, these ids keep
                    // their loaded model and name.
                    switch (item.itemId) {
                        case 2094:
                            item.name = "Lil' maiden";
                            // Each field makes its own fromItemId call. 25748 must load, because
                            // the result is dereferenced directly.
                            item.inventoryModel = fromItemId(25748).inventoryModel;
                            item.modelZoom = fromItemId(25748).modelZoom;
                            break;

                        case 2095:
                            item.name = "Lil' bloat";
                            item.inventoryModel = fromItemId(25749).inventoryModel;
                            item.modelZoom = fromItemId(25749).modelZoom;
                            break;

                        case 2096:
                            item.name = "Lil' nylocas (white)";
                            // 2096, 2097 and 2098 all use 25750's model and zoom, and differ only
                            // in name.
                            item.inventoryModel = fromItemId(25750).inventoryModel;
                            item.modelZoom = fromItemId(25750).modelZoom;
                            break;

                        case 2097:
                            item.name = "Lil' nylocas (cyan)";
                            item.inventoryModel = fromItemId(25750).inventoryModel;
                            item.modelZoom = fromItemId(25750).modelZoom;
                            break;

                        case 2098:
                            item.name = "Lil' nylocas (green)";
                            item.inventoryModel = fromItemId(25750).inventoryModel;
                            item.modelZoom = fromItemId(25750).modelZoom;
                            break;

                        case 2099:
                            item.name = "Lil' sotetseg";
                            item.inventoryModel = fromItemId(25751).inventoryModel;
                            item.modelZoom = fromItemId(25751).modelZoom;
                            break;

                        case 2100:
                            item.name = "Lil' xarpus";
                            item.inventoryModel = fromItemId(25752).inventoryModel;
                            item.modelZoom = fromItemId(25752).modelZoom;
                            break;

                        default:
                            break;
                    }
                }
                break;
            }

            case 2101: {
                // Here the colours sit inside the null check, so a missing 22386 leaves this id
                // unchanged.
                final ItemDefinition dawnbringer = fromItemId(22386);
                if (dawnbringer != null) {
                    copyAppearance(item, dawnbringer);
                    item.colorReplace = new short[]{6697, 6573};
                    item.colorFind = new short[]{926, 926};
                }
                break;
            }

            case 2415:
                item.name = "Saradomin staff";
                break;
            case 2550:
                item.inventoryActions = new String[]{null, "Wear", null, "Break", "Drop"};
                break;
            case 2717:
            case 2720:
            case 2726:
                // A fixed cost, unlike the multiplied group further down, which scales the loaded
                // value.
                item.cost = 50000;
                break;
            case 3257:
                item.name = "Gnome child";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                break;
            case 3893:
                copyAppearance(item, fromItemId(23685));
                item.name = "Corrupted potion";
                item.placeholderId2 = 3894;
                item.colorReplace = new short[]{61, 61, 29923};
                item.colorFind = new short[]{0, 21396, 11174};
                item.inventoryActions = new String[]{"Drink", null, null, null, "Destroy"};
                break;
            case 4155:
                if (Client.revision >= 530) {
                    // Applies when revision is 530 or above. It edits the loaded array in place,
                    // which must have at least five slots.
                    item.inventoryActions[0] = "Activate";
                    item.inventoryActions[1] = "Check";
                    item.inventoryActions[2] = "Partner";
                    item.inventoryActions[3] = "Log";
                    item.inventoryActions[4] = "Drop";
                }
                break;
            case 4202:
                item.name = "Ring of levitation";
                break;
            case 5000: {
                ItemDefinition petRef = fromItemId(6819);
                if (petRef != null) {
                    copyAppearance(item, petRef);
                    item.name = "Sheep pet";
                    item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                }
                break;
            }

            case 5020:
                item.name = "Colosseum training ticket";
                item.isLinked = true;
                break;
            case 5021:
                copyAppearance(item, fromItemId(1643));
                item.inventoryModel = 4894;
                item.modelZoom = 2750;
                item.faceColorOverride = 4894;
                item.alternateModelId = 4894;
                item.name = "Minecart";
                item.isLinked = true;
                break;
            case 5022:
                item.name = "Group name change ticket";
                item.inventoryActions = new String[]{"Change-name", null, null, null, "Drop"};
                item.isLinked = true;
                item.colorReplace = new short[]{10562, 24747};
                item.colorFind = new short[]{-26474, -29260};
                break;
            case 5023:
                item.name = "Group ironman removal ticket";
                item.inventoryActions = new String[]{"Kick-player", null, null, null, "Drop"};
                item.isLinked = true;
                break;
            case 5079:
                item.name = "Unknown item";
                break;
            case 5733:
                item.name = "Bot-potato";
                item.inventoryActions = new String[]{"Follow", "Set-levels", "Attack nearest", "Copy equipment to bots", "Spawn/Despawn bots"};
                break;
            case 6465:
                item.name = "Ring of flight";
                break;
            case 6542:
                item.name = "<col=ffff00>Cosmetic mystery box";
                item.inventoryActions = new String[]{"Open", null, "Quick-open", null, "Drop"};
                item.colorReplace = new short[]{2999, 22410};
                item.colorFind = new short[]{7114, -14400};
                item.isLinked = true;
                break;
            case 6544: {
                final ItemDefinition boxRef = fromItemId(6542);
                if (boxRef != null) {
                    copyAppearance(item, boxRef);
                }
                item.name = "<col=ffff00>Cosmetic mystery box";
                item.inventoryActions = new String[]{"Open", null, "Quick-open", null, "Drop"};
                item.colorReplace = new short[]{2999, 22410};
                item.colorFind = new short[]{7114, -14400};
                item.isLinked = true;
                break;
            }

            case 6633:
                item.name = "White kiteshield";
                break;
            case 6749:
                item.name = "Vote book";
                // Edits the loaded actions array in place, which must be non-null with at least
                // five slots. Cases below that replace the whole array do not depend on this.
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.stackable = 1;
                break;
            case 6798:
                copyAppearance(item, fromItemId(6803));
                item.name = "<col=ffff00>Drop booster (untradable)";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.stackable = 1;
                item.isLinked = false;
                break;
            case 6799:
                item.name = "<col=ffff00>XP booster (untradable)";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.stackable = 1;
                item.isLinked = false;
                break;
            case 6802:
                item.name = "Random booster scroll";
                item.stackable = 1;
                break;
            case 6803:
                item.name = "<col=ffff00>Drop booster";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.stackable = 1;
                break;
            case 6804:
                item.name = "<col=ffff00>Raid booster";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.stackable = 1;
                break;
            case 6806:
                item.name = "<col=ffff00>Gauntlet booster";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.stackable = 1;
                break;
            case 6807:
                item.name = "<col=ffff00>Pet booster";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.stackable = 1;
                break;
            case 6808:
                item.name = "<col=ffff00>Clue booster";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.stackable = 1;
                break;
            case 6828:
                item.name = "Balloon animal";
                item.inventoryActions = new String[5];
                break;
            case 6829:
                item.name = "Badger";
                item.inventoryActions = new String[5];
                break;
            case 6830:
                item.name = "Cute creature";
                item.inventoryActions = new String[5];
                break;
            case 6831:
                item.name = "Evil creature";
                item.inventoryActions = new String[5];
                break;
            case 6832:
                item.name = "Pet rock (rainbow)";
                item.inventoryActions = new String[5];
                break;
            case 7142:
                item.name = "Realism rapier";
                item.inventoryActions = new String[]{null, "Wear", null, null, "Destroy"};
                break;
            case 7478:
                item.name = "Instance token";
                item.stackable = 1;
                item.isLinked = true;
                break;
            case 7479:
                item.name = "Spicy stew (+5)";
                break;
            case 7774:
                item.name = "50 Solsalor tokens";
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                break;
            case 7775:
                item.name = "100 Solsalor tokens";
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                break;
            case 7776:
                item.name = "150 Solsalor tokens";
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                break;
            case 7918:
                item.inventoryActions = new String[]{"Fill", "Wear", "Check", "Empty", "Destroy"};
                break;
            case 8013:
                item.inventoryActions[2] = "Set-location";
                break;
            case 8125:
                item.name = "Crystal blood";
                break;
            case 8132:
                item.name = "Stray dog";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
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
                // Multiplies the loaded cost, so 1200 becomes 12000. Running this on the same
                // object a second time would give 100 times the original. A loaded cost above
                // 214748364 overflows int.
                item.cost *= 10;
                break;
            case 8860:
            case 8861:
            case 8862:
            case 8863:
            case 8864:
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                break;
            case 8942: {
                ItemDefinition completionistRef = fromItemId(19556);
                if (completionistRef != null) {
                    copyAppearance(item, completionistRef);
                    item.name = "Completionist monkey";
                    item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Discard"};
                }
                item.colorReplace = new short[]{2248, 2260, 2256, 6067};
                item.colorFind = new short[]{7114, 7114, 7114, 7114};
                break;
            }

            case 9050:
                item.inventoryActions = new String[]{null, "Wear", "Toggle Float", null, "Drop"};
                break;
            case 9091:
                item.name = "Dramen staff";
                break;
            case 9650:
                item.name = "JalRek-Jad";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                item.modelZoom = item.modelZoom / 2;
                item.inventoryModel = ItemDefinition.fromItemId(25519).inventoryModel;
                item.modelZoom = ItemDefinition.fromItemId(25519).modelZoom;
                break;
            case 9789:
            case 9790: {
                item.inventoryActions = new String[]{null, "Wear", "Tele to POH", null, "Drop"};
                break;
            }

            case 10025:
                item.name = "Easter box";
                item.inventoryActions = new String[]{"Open", null, null, null, "Drop"};
                item.isLinked = true;
                break;
            case 10028:
                item.name = "Baby mimic";
                item.inventoryActions = new String[5];
                item.inventoryModel = 37142;
                item.modelZoom = 8500;
                // Offsets are added to the loaded values rather than replacing them; 10028 ends up
                // 150 below its loaded offsetY.
                item.offsetY += 150;
                break;
            case 10210:
                item.name = "Clue scroll (easy)";
                break;
            case 10212:
                item.name = "Clue scroll (medium)";
                item.inventoryModel = fromItemId(23135).inventoryModel;
                break;
            case 10214:
                item.name = "Clue scroll (hard)";
                item.inventoryModel = fromItemId(23177).inventoryModel;
                break;
            case 10216:
                item.name = "Clue scroll (elite)";
                item.inventoryModel = fromItemId(23145).inventoryModel;
                break;
            case 10521:
                item.name = "Lil K'klik";
                item.inventoryActions = new String[]{null, null, null, null, null};
                break;
            case 10522:
                item.name = "Golden retriever";
                item.inventoryActions = new String[]{null, null, null, null, null};
                break;
            case 10523:
                copyAppearance(item, fromItemId(1038));
                item.name = "True rainbow partyhat";
                item.colorReplace = new short[]{926};
                item.colorFind = new short[]{(short) baseColorA};
                if (!specialItemIds.contains(10523)) {
                    specialItemIds.add(10523);
                }
                break;
            case 10525:
                item.name = "Vote pet";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                break;
            case 10556:
                item.name = "Attacker icon";
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.isLinked = true;
                break;
            case 10557:
                item.name = "Collector icon";
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.isLinked = true;
                break;
            case 10558:
                item.name = "Defender icon";
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.isLinked = true;
                break;
            case 10559:
                item.name = "Healer icon";
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.isLinked = true;
                break;
            case 10567: {
                final ItemDefinition gathererRef = fromItemId(22114);
                if (gathererRef != null) {
                    copyAppearance(item, gathererRef);
                }
                item.name = "Banker's shield";
                item.faceColorOverride = 40747;
                item.alternateModelId = 40747;
                item.inventoryModel = 40747;
                item.enlargedModel = true;
                item.modelZoom = 1500;
                // Adds to whatever offsets came from 22114 or were loaded.
                item.offsetX -= 10;
                item.offsetY += 15;
                item.zan2d += 140;
                break;
            }

            case 10569: {
                final ItemDefinition gathererRef = fromItemId(22114);
                if (gathererRef != null) {
                    copyAppearance(item, gathererRef);
                }
                item.name = "Banker's chest";
                item.faceColorOverride = 40731;
                item.alternateModelId = 40731;
                item.inventoryModel = 40731;
                item.enlargedModel = true;
                item.modelZoom = 1500;
                item.offsetX += 40;
                item.offsetY -= 8;
                break;
            }

            case 10596:
                item.name = "Peng pet";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                item.xan2d += 200;
                break;
            case 10597:
                item.name = "Tormy";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                item.inventoryModel = 53287;
                item.modelZoom = 6500;
                item.offsetY += 250;
                break;
            case 11180:
                item.name = "Boss slayer token";
                item.stackable = 1;
                break;
            case 11185:
                item.name = "Black lil k'klik";
                item.inventoryActions = new String[]{null, null, null, null, null};
                break;
            case 11186:
                item.name = "Red lil k'klik";
                item.inventoryActions = new String[]{null, null, null, null, null};
                break;
            case 11187:
                item.name = "Purple lil k'klik";
                item.inventoryActions = new String[]{null, null, null, null, null};
                break;
            case 11188:
                item.name = "Orange lil k'klik";
                item.inventoryActions = new String[]{null, null, null, null, null};
                break;
            case 11189:
                item.name = "Green lil k'klik";
                item.inventoryActions = new String[]{null, null, null, null, null};
                break;
            case 11738:
                item.name = "Pet box";
                item.inventoryActions = new String[]{"Open", null, null, null, "Drop"};
                break;
            case 11739:
                item.name = "Super mystery box";
                item.inventoryActions = new String[]{"Open", null, "Quick-open", null, "Drop"};
                item.isLinked = true;
                break;
            case 12006:
            case 12773:
            case 12774:
            case 14006:
            case 15078:
            case 15079:
            case 26482:
            case 26484:
                if (Client.revision > 474) {
                    // The name is saved before the copy and restored after it, so copyAppearance
                    // leaves the name untouched here. The inner switch can still rename the item
                    // afterwards.
                    String oldName = item.name;
                    // Ids 14006, 15078 and 15079 copy from 14032. The rest, including 26482 and
                    // 26484 despite their higher ids, copy from 4151.
                    ItemDefinition abyssRef = fromItemId(item.itemId >= 14006 && item.itemId != 26484 && item.itemId != 26482 ? 14032 : 4151);
                    if (abyssRef != null) {
                        copyAppearance(item, abyssRef);
                    }
                    item.name = oldName;
                    // Forced off after the copy, whatever the reference held.
                    item.enlargedModel = false;
                    switch (item.itemId) {
                        case 12006:
                        case 14006:
                            item.name = "Abyssal tentacle";
                            item.colorReplace = new short[]{944, 9359, 9355, 9371, 9221, 9239};
                            item.colorFind = new short[]{10898, 10898, 10898, 10898, 10315, 10315};
                            break;

                        case 12773:
                        case 15078:
                            item.name = "Volcanic abyssal whip";
                            item.colorReplace = new short[]{944, 9359};
                            item.colorFind = new short[]{7103, 7081};
                            break;

                        case 12774:
                        case 15079:
                            item.name = "Frozen abyssal whip";
                            item.colorReplace = new short[]{944, 9355, 9359};
                            item.colorFind = new short[]{31957, 31960, 29794};
                            break;

                        case 26482: {
                            item.name = "Abyssal whip (or)";
                            // These two ids do not set their own colour fields. Their arrays go
                            // into the static maps, which are applied after the outer switch. The
                            // two arrays for an id must have equal length: 28 here and 5 for
                            // 26484. Both are written only when revision is above 474.
                            colorFindOverrides.put(26482, new short[]{9216, 9221, 31960, 9237, 8262, 8244, 9255, 8214, 9219, 9372, 9371, 31957, 29794, 9254, 9380, 9389, 9239, 9409, 9411, 9395, 9228, 9428, 9364, 9412, 9425, 944, 9359, 9355});
                            colorReplaceOverrides.put(26482, new short[]{29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650, 29650});
                            break;
                        }

                        case 26484: {
                            item.name = "Abyssal tentacle (or)";
                            colorReplaceOverrides.put(26484, new short[]{29650, 29650, 29650, 29650, 29650});
                            colorFindOverrides.put(26484, new short[]{944, 9359, 9355, 9371, 9239});
                            break;
                        }

                        default:
                            break;
                    }
                    // 14006 takes variants from 12006, 15078 from 12773, and 15079 (the remaining
                    // case) from 12774. 26482 and 26484 are excluded, although their ids are
                    // higher.
                    if (item.itemId >= 14006 && item.itemId != 26484 && item.itemId != 26482) {
                        item.copyOverride(fromItemId(item.itemId == 14006 ? 12006 : item.itemId == 15078 ? 12773 : 12774), item);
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
                // animationSet takes altOverlayModelId, and faceColorOverride takes
                // alternateModelId, both read from the loaded values.
                item.animationSet = item.altOverlayModelId;
                item.faceColorOverride = item.alternateModelId;
                break;
            case 12704:
                item.name = "House pet";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                break;
            case 12846:
                item.isLinked = true;
                break;
            case 12854:
                item.name = "Baby vanguard";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                break;
            case 12897:
                item.name = "Ancient armour mystery box";
                item.inventoryActions = new String[]{"Open", null, "Quick-open", null, "Drop"};
                item.isLinked = true;
                break;
            case 12931:
                item.inventoryActions[4] = "Drop";
                item.inventoryActions[3] = "Dismantle";
                break;
            case 13190:
                item.name = "Solsalor bond ($10)";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                break;
            case 13192:
                item.name = "Solsalor bond ($10) (untradable)";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[2] = "Convert";
                item.inventoryActions[4] = "Drop";
                item.isLinked = false;
                break;
            case 13195:
                item.inventoryActions[1] = "Wear";
                break;
            case 13279:
                item.name = "The Great Tales of Zorgoth";
                break;
            case 13345:
                item.name = "Christmas box";
                item.inventoryActions = new String[]{"Open", null, null, null, "Drop"};
                item.isLinked = true;
                item.colorReplace = new short[]{2999, 22410};
                item.colorFind = new short[]{31289, 32260};
                break;
            case 13346:
                item.name = "<col=ffff00>Ultimate mystery box";
                item.inventoryActions = new String[]{"Open", null, "Quick-open", null, "Drop"};
                item.colorReplace = new short[]{2999, 22410};
                item.colorFind = new short[]{7114, -17400};
                item.isLinked = true;
                break;
            case 13654:
                item.name = "Herb box";
                item.inventoryActions = new String[]{"Take-One", null, "Bank-All", "Check", "Drop"};
                break;
            case 13668:
                item.colorReplace = new short[]{0, 12, 70};
                item.colorFind = new short[]{14239, 14237, 14237};
                break;
            case 13670:
            case 13674:
            case 13676:
            case 13678:
                item.colorReplace = new short[]{12};
                item.colorFind = new short[]{14237};
                break;
            case 13672:
                item.colorReplace = new short[]{12, 0};
                item.colorFind = new short[]{14237, 14239};
                break;
            case 13740:
                item.name = "Elysian spirit shield (or)";
                item.alternateModelId = item.faceColorOverride;
                item.alternateModelId = 41001;
                item.faceColorOverride = 41001;
                item.inventoryModel = 41002;
                // Slot 4 reads Dismantle, matching the ornament-kit pattern used above.
                item.inventoryActions = new String[]{null, "Wear", null, null, "Dismantle"};
                break;
            case 15098:
                item.inventoryActions = new String[]{"Public-roll", "Clan-roll", "Choose-dice", "Private-roll", "Drop"};
                item.name = "Dice (up to 100)";
                item.placeholderTemplateId = -1;
                break;
            case 19550:
                item.inventoryActions = new String[]{null, "Wear", "Check", "Recoil settings", "Drop"};
                break;
            case 19556:
            case 24862:
            case 24863:
            case 24864:
            case 24865:
            case 24866:
            case 24867:
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Discard"};
                break;
            case 19568:
                item.name = "Ancient key";
                break;
            case 19675:
                item.inventoryActions = new String[]{null, "Wear", "Check", "Dismantle", "Drop"};
                break;
            case 19677:
                item.inventoryActions = new String[]{"Break-shard", null, null, null, "Drop"};
                break;
            case 19685:
                item.inventoryActions[2] = "Check";
                break;
            case 19710: {
                // Shares 20657's array by reference, so changes to either show in both.
                item.inventoryActions = fromItemId(20657).inventoryActions;
                break;
            }

            case 20229:
                item.name = "Farmer's blessing";
                item.inventoryActions = new String[]{null, "Wear", "Farming teleports", null, "Drop"};
                break;
            case 20238:
                item.name = "Imbuement scroll";
                item.stackable = 0;
                item.isLinked = true;
                break;
            case 20481: {
                final ItemDefinition baseRef = fromItemId(20526);
                if (baseRef != null) {
                    copyAppearance(item, baseRef);
                }
                break;
            }

            case 20482: {
                final ItemDefinition cloakRef = fromItemId(13319);
                if (cloakRef != null) {
                    copyAppearance(item, cloakRef);
                }
                item.name = "Last man's cloak";
                item.colorReplace = new short[]{790, 912, 522, 908, 8, -22930, 910, 792, -22390, -22386, -27376};
                item.colorFind = new short[]{7114, 7114, 7114, 7114, 7114, 7114, 7114, 7114, 926, 926, 926};
                break;
            }

            case 20526:
                item.isLinked = true;
                break;
            case 20657:
                item.inventoryActions = new String[]{null, "Wear", "Recoil settings", "Check", "Uncharge"};
                break;
            case 21034:
                item.name = "Prayer scroll";
                break;
            case 21695:
                item.name = "Veteran shield";
                break;
            case 21797:
                item.name = "Baby justiciar";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                break;
            case 21798:
                item.name = "Baby derwen";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                break;
            case 21799:
                item.name = "Baby porazdir";
                item.inventoryActions = new String[]{null, null, null, null, "Drop"};
                break;
            case 22009:
            case 22010: {
                copyAppearance(item, fromItemId(22109));
                item.name = item.itemId == 22010 ? "Masori assembler (or)" : "Ava's assembler (or)";
                item.faceColorOverride = 32321;
                item.alternateModelId = 32321;
                item.inventoryModel = 32321;
                item.enlargedModel = true;
                item.offsetX += 10;
                item.offsetY += 20;
                break;
            }

            case 22027:
                // Uses createItem rather than fromItemId for the source.
                copyAppearance(item, createItem(22081));
                break;
            case 22041: {
                final ItemDefinition partyhatRef = fromItemId(21211);
                if (partyhatRef != null) {
                    copyAppearance(item, partyhatRef);
                }
                item.name = "4th birthday hat";
                item.colorReplace = new short[]{78, 127, 960, 24, 12};
                item.colorFind = new short[]{-15536, -15536, 926, -16036, -16036};
                break;
            }

            case 22042: {
                final ItemDefinition balloonsRef = fromItemId(21209);
                if (balloonsRef != null) {
                    copyAppearance(item, balloonsRef);
                }
                item.name = "5th birthday balloons";
                item.colorReplace = new short[]{-21965, 687, 16039};
                item.colorFind = new short[]{31166, -9795, 23671};
                break;
            }

            case 22043: {
                final ItemDefinition balloonsRef = fromItemId(21209);
                if (balloonsRef != null) {
                    copyAppearance(item, balloonsRef);
                }
                item.name = "4th birthday balloons";
                item.colorReplace = new short[]{-21965, 41, 687, 16039};
                item.colorFind = new short[]{926, 41, -15536, -16036};
                break;
            }

            case 22045: {
                final ItemDefinition torvaRef = fromItemId(21695);
                if (torvaRef != null) {
                    copyAppearance(item, torvaRef);
                }
                item.colorReplace = new short[]{7114, 127, 6554, -31860};
                item.colorFind = new short[]{926, 41, 3700, 3700};
                break;
            }

            case 22051:
            case 22053:
            case 22055:
            case 22057:
            case 22059:
            case 22061:
            case 22079:
            case 22080: {
                final ItemDefinition capeRef = fromItemId(22114);
                if (capeRef != null) {
                    copyAppearance(item, capeRef);
                }
                // Each id has its own label. 22061 is the only listed id that reaches the final
                // "Owner" fallback.
                item.name = "Alorian cape (" + (item.itemId == 22051 ? "Veteran" : item.itemId == 22053 ? "Extreme" : item.itemId == 22055 ? "Legendary" : item.itemId == 22057 ? "Uber" : item.itemId == 22059 ? "Master" : item.itemId == 22079 ? "Immortal" : item.itemId == 22080 ? "Eternal" : "Owner") + ")";
                item.colorReplace = new short[]{127, -27203, 90, 115, 107};
                // 22051 skips this and gets its own actions below. 22061 keeps the actions held
                // after the copy.
                if (item.itemId != 22051 && item.itemId != 22061) {
                    item.inventoryActions = new String[]{null, "Wear", "Teleport", "Select-style", "Drop"};
                }
                switch (item.itemId) {
                    case 22051:
                        item.colorFind = new short[]{926, 3700, 3700, 926, 3700};
                        item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                        break;
                    case 22053: {
                        // rgbToHsl returns an int, and the cast keeps only its low 16 bits.
                        int capeColor = Client.rgbToHsl(7, 35, 56);
                        item.colorFind = new short[]{(short) capeColor, 127, 127, (short) capeColor, 127};
                        break;
                    }
                    case 22055: {
                        int capeColor = Client.rgbToHsl(33, 0, 51);
                        item.colorFind = new short[]{(short) capeColor, 127, 127, (short) capeColor, 127};
                        break;
                    }
                    case 22057: {
                        int capeColor = Client.rgbToHsl(102, 68, 0);
                        item.colorFind = new short[]{(short) capeColor, 127, 127, (short) capeColor, 127};
                        break;
                    }
                    case 22059:
                        item.colorFind = new short[]{-17400, 127, 127, -17400, 127};
                        break;
                    case 22061:
                        item.colorFind = new short[]{65, 3700, 3700, 65, 3700};
                        break;
                    case 22079:
                        item.colorFind = new short[]{-17400, 3700, 3700, -17400, 3700};
                        break;
                    case 22080:
                        item.colorFind = new short[]{(short) Client.rgbToHsl(200, 200, 200), (short) Client.rgbToHsl(157, 218, 237), (short) Client.rgbToHsl(157, 218, 237), (short) Client.rgbToHsl(200, 200, 200), (short) Client.rgbToHsl(157, 218, 237)};
                        break;
                    default:
                        break;
                }
                break;
            }
            case 22063: {
                final ItemDefinition partyhatRef = fromItemId(21211);
                if (partyhatRef != null) {
                    copyAppearance(item, partyhatRef);
                }
                item.colorReplace = new short[]{78, 127, 960, 24, 12};
                item.colorFind = new short[]{3700, 3700, 926, 3700, 3700};
                break;
            }

            case 22065: {
                final ItemDefinition balloonsRef = fromItemId(21209);
                if (balloonsRef != null) {
                    copyAppearance(item, balloonsRef);
                }
                item.colorReplace = new short[]{-21965, 41, 687, 16039};
                item.colorFind = new short[]{926, 41, -31713, 3700};
                break;
            }

            case 22067:
            case 22069:
            case 22071:
            case 22073:
            case 22075:
            case 22077: {
                // The first action reads "Change-name" although the name is a cooldown ticket; the
                // strings are used as given.
                final ItemDefinition torvaRef = fromItemId(item.itemId == 22067 || item.itemId == 22073 ? 20792 : item.itemId == 22069 || item.itemId == 22075 ? 20794 : 20796);
                if (torvaRef != null) {
                    copyAppearance(item, torvaRef);
                }
                // 22067, 22069 and 22071 are elite; 22073, 22075 and 22077 are group. The range
                // check below relies on that split.
                item.name = item.itemId == 22067 ? "Elite ironman helm" : item.itemId == 22069 ? "Elite ironman platebody" : item.itemId == 22071 ? "Elite ironman platelegs" : (item.itemId == 22073 ? "Group ironman helm" : (item.itemId == 22075 ? "Group ironman platebody" : "Group ironman platelegs"));
                if (item.itemId >= 22067 && item.itemId <= 22071) {
                    item.colorReplace = new short[]{406, 412, 419, 427, 439, 16, 8, 0};
                    // eliteB and eliteC come from the same RGB triple, so they hold the same
                    // value.
                    short eliteA = (short) Client.rgbToHsl(123, 74, 8);
                    short eliteB = (short) Client.rgbToHsl(112, 60, 6);
                    short eliteC = (short) Client.rgbToHsl(112, 60, 6);
                    item.colorFind = new short[]{eliteA, eliteB, eliteA, eliteB, eliteA, eliteC, eliteC, eliteC};
                } else {
                    item.colorReplace = new short[]{406, 412, 419, 427, 439, 16, 8, 0};
                    short groupA = (short) Client.rgbToHsl(9, 49, 73);
                    short groupB = (short) Client.rgbToHsl(7, 35, 52);
                    short groupC = (short) Client.rgbToHsl(5, 29, 41);
                    item.colorFind = new short[]{groupA, groupB, groupA, groupB, groupA, groupC, groupC, groupC};
                }
                break;
            }

            case 22081:
            case 22082:
            case 22083: {
                // 22081 copies from 13190, 22083 from 13192, and 22082 from 15430.
                final ItemDefinition solsalor50TokenRef = fromItemId(item.itemId == 22082 ? 15430 : 13190 + (item.itemId - 22081));
                if (solsalor50TokenRef != null) {
                    copyAppearance(item, solsalor50TokenRef);
                }
                item.colorReplace = new short[]{20416, 21435, 22181, 22305, 22451, 22449, 22464};
                int solsalor50T1 = Client.rgbToHsl(16, 108, 158);
                int solsalor50T2 = Client.rgbToHsl(17, 113, 168);
                int solsalor50T3 = Client.rgbToHsl(18, 118, 178);
                int solsalor50T4 = Client.rgbToHsl(19, 123, 188);
                int solsalor50T5 = Client.rgbToHsl(20, 128, 198);
                int solsalor50T6 = Client.rgbToHsl(21, 131, 207);
                int solsalor50T7 = Client.rgbToHsl(22, 133, 214);
                // colorFind runs from T7 down to T1, so 20416 pairs with T7. The $100 bonds use
                // the opposite order.
                item.colorFind = new short[]{(short) solsalor50T7, (short) solsalor50T6, (short) solsalor50T5, (short) solsalor50T4, (short) solsalor50T3, (short) solsalor50T2, (short) solsalor50T1};
                // Each break inside these ifs ends the whole case. Only 22082 goes on to
                // applyVariants and the final name.
                if (item.itemId == 22081) {
                    item.name = "Solsalor bond ($50)";
                    item.inventoryActions = new String[5];
                    item.inventoryActions[0] = "Redeem";
                    item.inventoryActions[4] = "Drop";
                    item.isLinked = true;
                    break;
                }
                if (item.itemId == 22083) {
                    item.name = "Solsalor bond ($50) (untradable)";
                    item.inventoryActions = new String[5];
                    item.inventoryActions[0] = "Redeem";
                    item.inventoryActions[2] = "Convert";
                    item.inventoryActions[4] = "Drop";
                    item.isLinked = false;
                    break;
                }

                // Only 22082 reaches this point. The name is set after applyVariants, so it holds
                // regardless of what that call did.
                item.copyOverride(fromItemId(22081), fromItemId(22082));

                item.name = "Solsalor bond ($50)";
                break;
            }
            case 22084:
            case 22085:
            case 22086: {
                // 22084 copies from 13190, 22086 from 13192, and 22085 from 15430.
                final ItemDefinition solsalor100TokenRef = fromItemId(item.itemId == 22085 ? 15430 : 13190 + (item.itemId - 22084));
                if (solsalor100TokenRef != null) {
                    copyAppearance(item, solsalor100TokenRef);
                }
                item.colorReplace = new short[]{20416, 21435, 22181, 22305, 22451, 22449, 22464};
                int solsalor100T1 = Client.rgbToHsl(90, 0, 138);
                int solsalor100T2 = Client.rgbToHsl(96, 0, 158);
                int solsalor100T3 = Client.rgbToHsl(102, 0, 168);
                int solsalor100T4 = Client.rgbToHsl(108, 1, 178);
                int solsalor100T5 = Client.rgbToHsl(114, 1, 188);
                int solsalor100T6 = Client.rgbToHsl(120, 2, 190);
                int solsalor100T7 = Client.rgbToHsl(128, 2, 196);
                // Here T1 pairs with 20416, the reverse of the $50 bond ordering.
                item.colorFind = new short[]{(short) solsalor100T1, (short) solsalor100T2, (short) solsalor100T3, (short) solsalor100T4, (short) solsalor100T5, (short) solsalor100T6, (short) solsalor100T7};
                if (item.itemId == 22084) {
                    item.name = "Solsalor bond ($100)";
                    item.inventoryActions = new String[5];
                    item.inventoryActions[0] = "Redeem";
                    item.inventoryActions[4] = "Drop";
                    item.isLinked = true;
                    break;
                }
                if (item.itemId == 22086) {
                    item.name = "Solsalor bond ($100) (untradable)";
                    item.inventoryActions = new String[5];
                    item.inventoryActions[0] = "Redeem";
                    item.inventoryActions[2] = "Convert";
                    item.inventoryActions[4] = "Drop";
                    item.isLinked = false;
                    break;
                }

                // Only 22085 reaches this point, since 22084 and 22086 break earlier. The name is
                // set after applyVariants.
                item.copyOverride(fromItemId(22084), fromItemId(22085));

                item.name = "Solsalor bond ($100)";
                break;
            }
            case 22316:
                item.name = "Classic sword";
                break;
            case 22410:
                item.isLinked = true;
                item.name = "Sherlock's notes";
                // Stackable and linked. The first action is rewritten in place, so the loaded
                // array needs at least one slot.
                item.stackable = 1;
                item.inventoryActions[0] = "Inspect";
                break;
            case 22517:
                item.inventoryActions[2] = "Configure";
                item.inventoryActions[1] = "Wear";
                item.inventoryActions[3] = "Disable-auto";
                // A seven-slot ground menu with only index 1 named.
                item.groundOptions = new String[]{"", "Activate", "", "", "", "", ""};
                break;
            case 22545:
            case 22550:
                item.inventoryActions[3] = "Dismantle";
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
                item.inventoryActions = new String[]{null, "Wear", "Check", "Uncharge", "Destroy"};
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
            case 22658: {
                item.inventoryActions = new String[]{"Bind", null, null, null, "Drop"};
                // The source is two ids lower, so 22612 reads 22610, an id in the
                // Wear/Check/Uncharge group above. Fields are copied one by one, and the name is
                // not among them.
                ItemDefinition toRef = fromItemId(item.itemId - 2);
                if (toRef != null) {
                    item.modelZoom = toRef.modelZoom;
                    item.xan2d = toRef.xan2d;
                    item.yan2d = toRef.yan2d;
                    item.offsetX = toRef.offsetX;
                    item.offsetY = toRef.offsetY;
                    item.stackable = toRef.stackable;
                    // Only slot 2 holds an action. The array is rebuilt, so nothing loaded for
                    // this id survives.
                    item.groundActions = new String[]{null, null, "Take", null, null};
                    item.inventoryModel = toRef.inventoryModel;
                    item.linkedNoteId = toRef.linkedNoteId;
                    item.boughtId2 = toRef.boughtId2;
                    item.placeholderTemplateId = toRef.placeholderTemplateId;
                    item.placeholderId2 = toRef.placeholderId2;
                }
                // Set even when the source definition is missing.
                item.isLinked = true;
                break;
            }

            case 22688:
            case 22691:
            case 22694:
            case 22697:
            case 22700: {
                int id = item.itemId;
                item.name = id == 22688 ? "Clown mask" : id == 22691 ? "Clown bow tie" : id == 22694 ? "Clown gown" : id == 22697 ? "Clown trowsers" : "Clown shoes";
                item.inventoryActions = new String[]{null, "Wear", null, null, "Destroy"};
                break;
            }

            case 22943:
                item.name = "Rada's blessing 2";
                item.inventoryActions = new String[]{null, "Equip", "Kourend Woodland", "Mount Karuulm", "Drop"};
                break;
            case 23091:
                item.name = "Realism gloves";
                break;
            case 23093:
                item.name = "Realism boots";
                // Each Realism piece only renames the loaded item; its model and actions stay as
                // loaded.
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
                item.inventoryActions[4] = "Destroy";
                break;
            case 24192:
            case 24195:
            case 24198:
            case 24201:
            case 24204:
                item.isLinked = true;
                break;
            case 24300:
            case 24301:
            case 24302:
            case 24303:
            case 24304:
                item.name = "<col=ffff00><clanimg=42> Rainbow " + item.name.toLowerCase();
                item.isSpecialCase = true;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.colorReplace = new short[]{6331, -32682, 8741, 4426, 4626, 4550, -22464, 10283, 10275, 25238};
                // All ten entries use baseColorA. There is no copyAppearance here, so the name
                // builds on the item's own loaded name.
                item.colorFind = new short[]{(short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA, (short) baseColorA};
                if (!specialItemIds.contains(item.itemId)) {
                    specialItemIds.add(item.itemId);
                }
                break;
            case 24743:
            case 24746:
            case 24749:
            case 24752:
            case 24755:
            case 24758:
                item.colorReplace = new short[]{12, 16, 24, 28, 20};
                item.colorFind = new short[]{4, 8, 16, 20, 12};
                break;
            case 25059:
                item.name = "Trailblazer harpoon";
                item.inventoryActions[4] = "Dismantle";
                break;
            case 25063:
                item.inventoryActions[4] = "Dismantle";
                item.name = "Trailblazer pickaxe";
                break;
            case 25066:
                item.name = "Trailblazer axe";
                item.inventoryActions[4] = "Dismantle";
                break;
            case 25104:
                // Guarded, so a missing array or empty slot leaves the definition as loaded.
                if (item.inventoryActions != null && item.inventoryActions[1] != null) {
                    item.inventoryActions[1] = null;
                }
                break;
            case 25110:
                item.name = "Infernal axe (or)";
                item.inventoryActions[4] = "Dismantle";
                break;
            case 25112:
                item.name = "Infernal pickaxe (or)";
                item.inventoryActions[4] = "Dismantle";
                break;
            case 25114:
                item.name = "Infernal harpoon (or)";
                item.inventoryActions[4] = "Dismantle";
                break;
            case 25117: {
                final ItemDefinition kitRef = fromItemId(25099);
                item.name = "Twisted graceful ornament kit";
                // Shares 25099's arrays by reference. 25099 must load, because kitRef is
                // dereferenced directly.
                item.inventoryActions = kitRef.inventoryActions;
                item.groundActions = kitRef.groundActions;
                item.inventoryModel = kitRef.inventoryModel;
                item.modelZoom = kitRef.modelZoom;
                item.yan2d = kitRef.yan2d;
                item.xan2d = kitRef.xan2d;
                item.zan2d = kitRef.zan2d;
                break;
            }

            case 25213: {
                final ItemDefinition iconRef = fromItemId(25212);
                if (iconRef != null) {
                    copyAppearance(item, iconRef);
                    item.name = "Rainbow icon";
                }
                item.colorReplace = new short[]{960, 13541};
                item.colorFind = new short[]{(short) baseColorC, 13317};
                if (!specialItemIds.contains(25213)) {
                    specialItemIds.add(25213);
                }
                break;
            }

            case 25470: {
                final ItemDefinition ticketRef = fromItemId(25481);
                if (ticketRef != null) {
                    copyAppearance(item, ticketRef);
                }
                item.name = "<col=ffff00>$400 Rank Ticket";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                // The $400 and $450 tickets use identical colour pairs, as do the $600 and $675
                // tickets. Only their names tell them apart.
                item.colorReplace = new short[]{0, 5035, 908, 918, 801, 902};
                item.colorFind = new short[]{-28737, -11380, -31850, -30802, -29774, 9151};
                break;
            }

            case 25472: {
                final ItemDefinition ticketRef = fromItemId(25481);
                if (ticketRef != null) {
                    copyAppearance(item, ticketRef);
                }
                item.name = "<col=ffff00>$600 Rank Ticket";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.colorReplace = new short[]{801, 0, 908, 918, 902, 5035};
                item.colorFind = new short[]{-11342, -11354, -11363, -11338, 9151, -11380};
                break;
            }

            case 25474: {
                final ItemDefinition ticketRef = fromItemId(25481);
                if (ticketRef != null) {
                    copyAppearance(item, ticketRef);
                }
                item.name = "<col=ffff00>$450 Rank Ticket";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.colorReplace = new short[]{0, 5035, 908, 918, 801, 902};
                item.colorFind = new short[]{-28737, -11380, -31850, -30802, -29774, 9151};
                break;
            }

            case 25476: {
                final ItemDefinition ticketRef = fromItemId(25481);
                if (ticketRef != null) {
                    copyAppearance(item, ticketRef);
                }
                item.name = "<col=ffff00>$675 Rank Ticket";
                item.inventoryActions = new String[5];
                item.inventoryActions[0] = "Redeem";
                item.inventoryActions[4] = "Drop";
                item.isLinked = true;
                item.colorReplace = new short[]{801, 0, 908, 918, 902, 5035};
                item.colorFind = new short[]{-11342, -11354, -11363, -11338, 9151, -11380};
                break;
            }

            case 25541:
                item.inventoryActions[0] = "Check";
                item.inventoryActions[1] = "Wear";
                break;
            case 25648:
                item.name = "Starter pack";
                item.colorReplace = new short[]{-16228, -16228, -16228, -16228, -16228, -16228};
                item.colorFind = new short[]{-27751, 9151, 32690, 32678, -28762, -21607};
                break;
            case 25651:
                item.name = "Large starter pack";
                item.colorReplace = new short[]{-16228, -16228, -16228, -16228, -16228};
                item.colorFind = new short[]{-11367, -11367, -11342, 22438, -11354};
                break;
            case 25731:
                item.inventoryActions[4] = "Dismantle";
                item.inventoryActions[3] = "Uncharge";
                break;
            case 25736:
            case 25739:
                // 25736 and 25739 share the same edit to slot 4 of the loaded actions.
                item.inventoryActions[4] = "Dismantle";
                break;
            case 25926:
            case 25928:
            case 25930:
                item.inventoryActions[2] = "Godwars";
                break;
            case 25932:
            case 25934:
            case 25936:
                item.inventoryActions[2] = "Godwars";
                // Adds a third action to the teleports in this group. The other group sets only
                // slot 2.
                item.inventoryActions[3] = "Ancient Prison";
                break;
            case 28769:
                item.inventoryActions = new String[]{"Summon", "Dismiss", null, null, "Destroy"};
                break;
            case 29646:
                copyAppearance(item, fromItemId(29654));
                item.name = "Combat relic";
                item.inventoryActions = new String[]{"Attune", null, null, null, "Destroy"};
                item.placeholderId2 = 29647;
                break;
            case 30402:
                item.inventoryActions = new String[]{"Claim", null, null, null, "Destroy"};
                break;
            case 57175:
                item.name = "Smith'ers";
                item.inventoryModel = 60010;
                item.modelZoom = 2445;
                item.xan2d = 95;
                item.yan2d = 285;
                // placeholderId2 links are two-way: 57175 points to 57176 and 57176 back to 57175.
                // Change both ends together.
                item.placeholderId2 = 57176;
                break;
            case 57176:
                item.name = "Smith'ers";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                // Template entries share model 596, zoom 3000, xan2d 512 and placeholderTemplateId
                // 14401. Each one points back to the real item that points to it.
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57175;
                break;
            case 57180:
                item.name = "Tournament prize token";
                item.inventoryModel = 15343;
                item.modelZoom = 550;
                item.xan2d = 202;
                item.yan2d = 1764;
                item.offsetY = 0;
                item.stackable = 1;
                item.inventoryActions = new String[]{"Claim", null, null, null, "Drop"};
                // countCo2 and countAmounts are parallel. Amounts 2 to 5 pair with 20528 to 20531,
                // and zeros pad both arrays to ten slots.
                item.countCo2 = new int[]{20528, 20529, 20530, 20531, 0, 0, 0, 0, 0, 0};
                item.countAmounts = new int[]{2, 3, 4, 5, 0, 0, 0, 0, 0, 0};
                item.colorReplace = new short[]{5813, 9139, 26006};
                item.colorFind = new short[]{576, 561, -574};
                break;
            case 57271:
                item.name = "Completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57272;
                // Hoods also set inventoryScale 60066 and altModelId 60067; capes leave both as
                // loaded.
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                break;
            case 57272:
                item.name = "Completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57271;
                break;
            case 57273:
                item.name = "Completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57274;
                break;
            case 57274:
                item.name = "Completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57273;
                break;
            case 57275:
                item.name = "Saradomin completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57276;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{-21691, -21582, -21728, -22740};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                break;
            case 57276:
                item.name = "Saradomin completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57275;
                break;
            case 57277:
                item.name = "Saradomin completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57278;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{-21691, -21582, 4184, 113};
                break;
            case 57278:
                item.name = "Saradomin completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57277;
                break;
            case 57279:
                item.name = "Imbued saradomin completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57280;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{247, 2150, 4184, 112};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                // Hood variants set baseId 13281. The plain completionist hood and cape leave it
                // as loaded.
                item.baseId = 13281;
                break;
            case 57280:
                item.name = "Imbued saradomin completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57279;
                break;
            case 57281:
                item.name = "Imbued saradomin completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57282;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{113, 4184, -21728, -22740};
                break;
            case 57282:
                item.name = "Imbued saradomin completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57281;
                break;
            case 57286:
                item.name = "Zamorak completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57287;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{26, 15, 3, 9};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57287:
                item.name = "Zamorak completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57286;
                break;
            case 57288:
                item.name = "Zamorak completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57289;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{26, 15, 1943, 928};
                break;
            case 57289:
                item.name = "Zamorak completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57288;
                break;
            case 57290:
                item.name = "Imbued zamorak completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57291;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{943, 933, 1943, 928};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57291:
                item.name = "Imbued zamorak completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57290;
                break;
            case 57292:
                item.name = "Imbued zamorak completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57293;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{943, 933, 3, 9};
                break;
            case 57293:
                item.name = "Imbued zamorak completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57292;
                break;
            case 57297:
                item.name = "Guthix completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57298;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{19243, 20259, 22290, 22299};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57298:
                item.name = "Guthix completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57297;
                break;
            case 57299:
                item.name = "Guthix completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57300;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{19243, 20259, 29460, 29470};
                break;
            case 57300:
                item.name = "Guthix completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57299;
                break;
            case 57301:
                item.name = "Imbued guthix completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57302;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{29361, 29351, 29460, 29470};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57302:
                item.name = "Imbued guthix completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57301;
                break;
            case 57303:
                item.name = "Imbued guthix completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57304;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{29361, 29351, 22290, 22299};
                break;
            case 57304:
                item.name = "Imbued guthix completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57303;
                break;
            case 57308:
                item.name = "Accumulator completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57309;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{14515, 13606, 12689, 13596};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57309:
                item.name = "Accumulator completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57308;
                break;
            case 57310:
                item.name = "Accumulator completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57311;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{14515, 13606, 12297, 12307};
                break;
            case 57311:
                item.name = "Accumulator completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57310;
                break;
            case 57312:
                item.name = "Assembler completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57313;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{-29225, -29374, -29394, -29384};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57313:
                item.name = "Assembler completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57312;
                break;
            case 57314:
                item.name = "Assembler completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57315;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{-29225, -29374, -29394, -29384};
                break;
            case 57315:
                item.name = "Assembler completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57314;
                break;
            case 57319:
                item.name = "Ardougne completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57320;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{-18750, -18895, -21094, -20058};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57320:
                item.name = "Ardougne completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57319;
                break;
            case 57321:
                item.name = "Ardougne completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57322;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{-18750, -18895, -20341, -19306};
                break;
            case 57322:
                item.name = "Ardougne completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57321;
                break;
            case 57323:
                item.name = "Mythical completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57324;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{-26287, -26298, -27344, -27332};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57324:
                item.name = "Mythical completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57323;
                break;
            case 57325:
                item.name = "Mythical completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57326;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{-26287, -26298, -27562, -27548};
                break;
            case 57326:
                item.name = "Mythical completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57325;
                break;
            case 57327:
                item.name = "Fire completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57328;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{24, 16, 8, 0};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57328:
                item.name = "Fire completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57327;
                break;
            case 57329:
                item.name = "Fire completionist cape";
                item.inventoryModel = 60068;
                item.alternateModelId = 60070;
                item.faceColorOverride = 60069;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57330;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{24, 16, 8, 0};
                break;
            case 57330:
                item.name = "Fire completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57329;
                break;
            case 57334:
                item.name = "Infernal completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57335;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{24, 16, 8, 0};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57335:
                item.name = "Infernal completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57334;
                break;
            case 57336:
                item.name = "Infernal completionist cape";
                item.inventoryModel = 60068;
                item.alternateModelId = 60070;
                item.faceColorOverride = 60069;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57337;
                // Texture 40 is swapped for 59 here. The frozen cape uses 57, and the lava and
                // Alorian capes use 56.
                item.textureFind = new short[]{40};
                item.textureReplace = new short[]{59};
                // Seven pairs. 127 appears twice on the replace side, against 17 and 3.
                item.colorReplace = new short[]{127, 573, 559, 402, 545, 112, 127};
                item.colorFind = new short[]{17, 24, 16, 8, 0, 22, 3};
                break;
            case 57337:
                item.name = "Infernal completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57336;
                break;
            case 57347:
                item.name = "Blood Bunny";
                item.inventoryModel = 38569;
                item.modelZoom = 1000;
                item.xan2d = 0;
                item.yan2d = 128;
                item.offsetY = -3;
                item.placeholderId2 = 57348;
                break;
            case 57348:
                item.name = "Blood Bunny";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57347;
                break;
            case 57349:
                item.name = "Frozen completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57350;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{4184, 2150, 4184, 112};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57350:
                item.name = "Frozen completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57349;
                break;
            case 57351:
                item.name = "Frozen completionist cape";
                item.inventoryModel = 60068;
                item.alternateModelId = 60070;
                item.faceColorOverride = 60069;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57352;
                item.textureFind = new short[]{40};
                item.textureReplace = new short[]{57};
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{4184, 2150, 4184, 112};
                break;
            case 57352:
                item.name = "Frozen completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57351;
                break;
            case 57520:
                item.name = "Red Paint (Twisted Bow)";
                item.inventoryModel = 60073;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.cost = 4000000;
                item.members = true;
                item.isLinked = true;
                item.placeholderId2 = 57521;
                item.colorReplace = new short[]{-11687};
                item.colorFind = new short[]{939};
                break;
            case 57521:
                item.name = "Red Paint (Twisted Bow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57520;
                break;
            case 57522:
                item.name = "Twisted bow";
                item.inventoryModel = 32799;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 4000000;
                item.members = true;
                // Each bow and its noted form carry boughtId2 values one apart: 30523 here and
                // 30522 on 57523.
                item.boughtId2 = 30523;
                item.placeholderId2 = 57521;
                item.colorReplace = new short[]{14236, 13223, 33};
                item.colorFind = new short[]{949, 949, 949};
                item.baseId = 20997;
                break;
            case 57523:
                item.name = "Twisted bow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 4000000;
                item.members = true;
                // Noted forms share model 2429, stackable 1 and linkedNoteId 799, and define no
                // inventory actions.
                item.linkedNoteId = 799;
                item.boughtId2 = 30522;
                item.baseId = 20997;
                break;
            case 57524:
                item.name = "Twisted bow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57522;
                item.baseId = 20997;
                break;
            case 57525:
                item.name = "Blue Paint (Twisted Bow)";
                item.inventoryModel = 60073;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.cost = 4000000;
                item.members = true;
                item.isLinked = true;
                item.placeholderId2 = 57526;
                item.colorReplace = new short[]{-11687};
                // The paint's -25669 is the same value the blue bow (57527) uses in all three
                // slots; keep the two in step. Purple, yellow, green and white follow the same
                // pattern.
                item.colorFind = new short[]{-25669};
                break;
            case 57526:
                item.name = "Blue Paint (Twisted Bow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57525;
                break;
            case 57527:
                item.name = "Twisted bow";
                item.inventoryModel = 32799;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 4000000;
                item.members = true;
                item.boughtId2 = 30528;
                item.placeholderId2 = 57529;
                item.colorReplace = new short[]{14236, 13223, 33};
                // All three bow colours take the paint value. The crossbows instead keep two fixed
                // entries.
                item.colorFind = new short[]{-25669, -25669, -25669};
                item.baseId = 20997;
                break;
            case 57528:
                item.name = "Twisted bow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 4000000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30527;
                item.baseId = 20997;
                break;
            case 57529:
                item.name = "Twisted bow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57527;
                item.baseId = 20997;
                break;
            case 57530:
                item.name = "Purple Paint (Twisted Bow)";
                item.inventoryModel = 60073;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.cost = 4000000;
                item.members = true;
                item.isLinked = true;
                item.placeholderId2 = 57531;
                item.colorReplace = new short[]{-11687};
                item.colorFind = new short[]{-11857};
                break;
            case 57531:
                item.name = "Purple Paint (Twisted Bow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57530;
                break;
            case 57532:
                item.name = "Twisted bow";
                item.inventoryModel = 32799;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 4000000;
                item.members = true;
                item.boughtId2 = 30533;
                item.placeholderId2 = 57534;
                item.colorReplace = new short[]{14236, 13223, 33};
                item.colorFind = new short[]{-11857, -11857, -11857};
                item.baseId = 20997;
                break;
            case 57533:
                item.name = "Twisted bow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 4000000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30532;
                item.baseId = 20997;
                break;
            case 57534:
                item.name = "Twisted bow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57532;
                item.baseId = 20997;
                break;
            case 57535:
                item.name = "Yellow Paint (Twisted Bow)";
                item.inventoryModel = 60073;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.cost = 4000000;
                item.members = true;
                item.isLinked = true;
                item.placeholderId2 = 57536;
                item.colorReplace = new short[]{-11687};
                item.colorFind = new short[]{12214};
                break;
            case 57536:
                item.name = "Yellow Paint (Twisted Bow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57535;
                break;
            case 57537:
                item.name = "Twisted bow";
                item.inventoryModel = 32799;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 4000000;
                item.members = true;
                item.boughtId2 = 30538;
                item.placeholderId2 = 57539;
                item.colorReplace = new short[]{14236, 13223, 33};
                item.colorFind = new short[]{12214, 12214, 12214};
                item.baseId = 20997;
                break;
            case 57538:
                item.name = "Twisted bow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 4000000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30537;
                item.baseId = 20997;
                break;
            case 57539:
                item.name = "Twisted bow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57537;
                item.baseId = 20997;
                break;
            case 57540:
                item.name = "Green Paint (Twisted Bow)";
                item.inventoryModel = 60073;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.cost = 4000000;
                item.members = true;
                item.isLinked = true;
                item.placeholderId2 = 57541;
                item.colorReplace = new short[]{-11687};
                item.colorFind = new short[]{21945};
                break;
            case 57541:
                item.name = "Green Paint (Twisted Bow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57540;
                break;
            case 57542:
                item.name = "Twisted bow";
                item.inventoryModel = 32799;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 4000000;
                item.members = true;
                item.boughtId2 = 30543;
                item.placeholderId2 = 57544;
                item.colorReplace = new short[]{14236, 13223, 33};
                item.colorFind = new short[]{21945, 21945, 21945};
                item.baseId = 20997;
                break;
            case 57543:
                item.name = "Twisted bow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 4000000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30542;
                item.baseId = 20997;
                break;
            case 57544:
                item.name = "Twisted bow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57542;
                item.baseId = 20997;
                break;
            case 57545:
                item.name = "White Paint (Twisted Bow)";
                item.inventoryModel = 60073;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.cost = 4000000;
                item.members = true;
                item.isLinked = true;
                item.placeholderId2 = 57546;
                item.colorReplace = new short[]{-11687};
                item.colorFind = new short[]{127};
                break;
            case 57546:
                item.name = "White Paint (Twisted Bow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57545;
                break;
            case 57547:
                item.name = "Twisted bow";
                item.inventoryModel = 32799;
                item.alternateModelId = 39561;
                item.faceColorOverride = 32674;
                item.modelZoom = 2000;
                item.xan2d = 720;
                item.yan2d = 1500;
                item.offsetX = -3;
                item.offsetY = 1;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 4000000;
                item.members = true;
                item.boughtId2 = 30548;
                item.placeholderId2 = 57549;
                item.colorReplace = new short[]{14236, 13223, 33};
                item.colorFind = new short[]{127, 127, 127};
                item.baseId = 20997;
                break;
            case 57548:
                item.name = "Twisted bow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 4000000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30547;
                item.baseId = 20997;
                break;
            case 57549:
                item.name = "Twisted bow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57547;
                item.baseId = 20997;
                break;
            case 57554:
                item.name = "Red Paint (Armadyl Crossbow)";
                item.inventoryModel = 60074;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -50;
                // Crossbow paints cost 1, while bow paints cost 4000000.
                item.cost = 1;
                item.isLinked = true;
                item.placeholderId2 = 57555;
                item.colorReplace = new short[]{-10305};
                item.colorFind = new short[]{949};
                break;
            case 57555:
                item.name = "Red Paint (Armadyl Crossbow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57554;
                break;
            case 57556:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 19967;
                item.alternateModelId = 42611;
                item.faceColorOverride = 19839;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -40;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 990000;
                item.members = true;
                item.boughtId2 = 30557;
                item.placeholderId2 = 57558;
                // The first two entries take the paint colour, and 115 and 107 stay fixed across
                // every crossbow variant.
                item.colorReplace = new short[]{6449, 7390, 5409, 5404};
                item.colorFind = new short[]{949, 949, 115, 107};
                item.baseId = 11785;
                break;
            case 57557:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 990000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30556;
                break;
            case 57558:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57556;
                break;
            case 57559:
                item.name = "Blue Paint (Armadyl Crossbow)";
                item.inventoryModel = 60074;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -50;
                item.cost = 1;
                item.isLinked = true;
                item.placeholderId2 = 57560;
                item.colorReplace = new short[]{-10305};
                item.colorFind = new short[]{-25669};
                break;
            case 57560:
                item.name = "Blue Paint (Armadyl Crossbow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57559;
                break;
            case 57561:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 19967;
                item.alternateModelId = 42611;
                item.faceColorOverride = 19839;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -40;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 990000;
                item.members = true;
                item.boughtId2 = 30562;
                item.placeholderId2 = 57563;
                item.colorReplace = new short[]{6449, 7390, 5409, 5404};
                item.colorFind = new short[]{-25669, -25669, 115, 107};
                item.baseId = 11785;
                break;
            case 57562:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 990000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30561;
                break;
            case 57563:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57561;
                break;
            case 57564:
                item.name = "Purple Paint (Armadyl Crossbow)";
                item.inventoryModel = 60074;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -50;
                item.cost = 1;
                item.isLinked = true;
                item.placeholderId2 = 57565;
                item.colorReplace = new short[]{-10305};
                item.colorFind = new short[]{-11857};
                break;
            case 57565:
                item.name = "Purple Paint (Armadyl Crossbow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57564;
                break;
            case 57566:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 19967;
                item.alternateModelId = 42611;
                item.faceColorOverride = 19839;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -40;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 990000;
                item.members = true;
                item.boughtId2 = 30567;
                item.placeholderId2 = 57568;
                item.colorReplace = new short[]{6449, 7390, 5409, 5404};
                item.colorFind = new short[]{-11857, -11857, 115, 107};
                item.baseId = 11785;
                break;
            case 57567:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 990000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30566;
                break;
            case 57568:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57566;
                break;
            case 57569:
                item.name = "Green Paint (Armadyl Crossbow)";
                item.inventoryModel = 60074;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -50;
                item.cost = 1;
                item.isLinked = true;
                item.placeholderId2 = 57570;
                item.colorReplace = new short[]{-10305};
                item.colorFind = new short[]{21945};
                break;
            case 57570:
                item.name = "Green Paint (Armadyl Crossbow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57569;
                break;
            case 57571:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 19967;
                item.alternateModelId = 42611;
                item.faceColorOverride = 19839;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -40;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 990000;
                item.members = true;
                item.boughtId2 = 30572;
                item.placeholderId2 = 57573;
                item.colorReplace = new short[]{6449, 7390, 5409, 5404};
                item.colorFind = new short[]{21945, 21945, 115, 107};
                item.baseId = 11785;
                break;
            case 57572:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 990000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30571;
                break;
            case 57573:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57571;
                break;
            case 57574:
                item.name = "Black Paint (Armadyl Crossbow)";
                item.inventoryModel = 60074;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -50;
                item.cost = 1;
                item.isLinked = true;
                item.placeholderId2 = 57575;
                item.colorReplace = new short[]{-10305};
                item.colorFind = new short[]{0};
                break;
            case 57575:
                item.name = "Black Paint (Armadyl Crossbow)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57574;
                break;
            case 57576:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 19967;
                item.alternateModelId = 42611;
                item.faceColorOverride = 19839;
                item.modelZoom = 1325;
                item.xan2d = 240;
                item.yan2d = 110;
                item.offsetX = -6;
                item.offsetY = -40;
                item.inventoryActions = new String[]{null, "Wear", "Unpaint", null, "Drop"};
                item.cost = 990000;
                item.members = true;
                item.boughtId2 = 30577;
                item.placeholderId2 = 57578;
                item.colorReplace = new short[]{6449, 7390, 5409, 5404};
                item.colorFind = new short[]{0, 0, 115, 107};
                item.baseId = 11785;
                break;
            case 57577:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 2429;
                item.modelZoom = 760;
                item.xan2d = 552;
                item.yan2d = 28;
                item.offsetY = 2;
                item.stackable = 1;
                item.cost = 990000;
                item.members = true;
                item.linkedNoteId = 799;
                item.boughtId2 = 30576;
                break;
            case 57578:
                item.name = "Armadyl crossbow";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57576;
                break;
            case 57581:
                item.name = "Lava cape";
                item.inventoryModel = 9631;
                item.alternateModelId = 9640;
                item.faceColorOverride = 9638;
                item.modelZoom = 2086;
                item.xan2d = 567;
                item.yan2d = 2031;
                item.offsetX = -4;
                item.offsetY = 0;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.cost = 65007;
                item.members = true;
                item.placeholderId2 = 57582;
                item.textureFind = new short[]{40};
                item.textureReplace = new short[]{56};
                break;
            case 57582:
                item.name = "Lava cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57581;
                break;
            case 57587:
                item.name = "Alorian completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57588;
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{780, 780, 780, 780};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57588:
                item.name = "Alorian completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57587;
                break;
            case 57589:
                item.name = "Alorian completionist cape";
                item.inventoryModel = 60068;
                item.alternateModelId = 60070;
                item.faceColorOverride = 60069;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57590;
                item.textureFind = new short[]{40};
                item.textureReplace = new short[]{56};
                item.colorReplace = new short[]{573, 559, 402, 545};
                item.colorFind = new short[]{780, 780, 780, 780};
                break;
            case 57590:
                item.name = "Alorian completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57589;
                break;
            case 57673:
                item.name = "Bingo Card";
                item.inventoryModel = 31983;
                item.modelZoom = 900;
                item.xan2d = 460;
                item.offsetX = -1;
                item.offsetY = 1;
                item.inventoryActions = new String[]{"Check", null, null, null, "Destroy"};
                item.cost = 100;
                item.members = true;
                item.placeholderId2 = 57674;
                item.colorReplace = new short[]{-31400, 15265, 7845, -31400, 19243, 24371, 4558, 15271, -32430, 24371, 19243, 4558, 15265, 11592, 41, 15265};
                item.colorFind = new short[]{2751, 5055, -18211, -14926, 5055, 2751, 946, 2994, 703, -15028, -15037, -14807, -15046, 921, 921, 5823};
                break;
            case 57674:
                item.name = "Bingo Card";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57673;
                break;
            case 57675:
                item.name = "Alorian completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57676;
                item.colorReplace = new short[]{-21094, 573, 559, 402, 545, -20058, -18895, -18750};
                item.colorFind = new short[]{-14580, -18750, -18895, -21094, -20058, -14574, -14568, -13535};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57676:
                item.name = "Alorian completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57675;
                break;
            case 57677:
                item.name = "Alorian completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57678;
                item.colorReplace = new short[]{-19306, 1830, 5435, 573, 559, 402, 545, 5480, 5440, 5554, 5579, -20341, 806, -18750, -18895, -19306, -19306};
                item.colorFind = new short[]{-13558, -13678, 1830, -18750, -18895, -20341, -19306, 806, -8421, 1832, 797, 809, -11502, -14559, -13544, -13530, -13537};
                item.baseId = 13281;
                break;
            case 57678:
                item.name = "Alorian completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57677;
                break;
            case 57679:
                item.name = "Masori completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57680;
                item.colorReplace = new short[]{117, 402, 545, 559, 573, -6438, -5458, -5566, -6238};
                item.colorFind = new short[]{-23797, 6935, 5927, 4903, 5924, 5946, 5924, 5921, 4880};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57680:
                item.name = "Masori completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57679;
                break;
            case 57681:
                item.name = "Masori completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57682;
                item.colorReplace = new short[]{5462, 5565, 5577, 5585, 5540, 573, -1102, 1856, 559, 402, 545, 112, 5579, 5554};
                item.colorFind = new short[]{5249, 0, 5378, 5632, 5377, 6959, 5939, 5939, 5933, 6959, 5933, 0, -24819, -22895};
                break;
            case 57682:
                item.name = "Masori completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57681;
                break;
            case 57683:
                item.name = "Combat completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57684;
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.colorReplace = new short[]{117, 559, 545, 573, 112, 5585, 5577, 5462, 5435, 402};
                item.colorFind = new short[]{931, 17, 15, 136, 910, 11, 263, 388, 3, 264};
                item.baseId = 13281;
                break;
            case 57684:
                item.name = "Combat completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57683;
                // Unlike the other templates, this one also carries the hood's colour pairs,
                // copied value for value.
                item.colorReplace = new short[]{117, 559, 545, 573, 112, 5585, 5577, 5462, 5435, 402};
                item.colorFind = new short[]{931, 17, 15, 136, 910, 11, 263, 388, 3, 264};
                break;
            case 57685:
                item.name = "Combat completionist cape";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57686;
                item.colorReplace = new short[]{559, 545, 573, 112, 112, 112, 862, 1856, 5579, 5540, 5554, 5585, 5577, 5462, 5758, 5480, 5440, 5435, 5565, 402, 402};
                item.colorFind = new short[]{17, 15, 136, 931, 931, 910, 931, 931, 136, 910, 931, 11, 263, 388, 388, 136, 136, 3, 388, 264, 264};
                break;
            case 57686:
                item.name = "Combat completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57685;
                item.colorReplace = new short[]{559, 545, 573, 112, 112, 112, 862, 1856, 5579, 5540, 5554, 5585, 5577, 5462, 5758, 5480, 5440, 5435, 5565, 402, 402};
                item.colorFind = new short[]{17, 15, 136, 931, 931, 910, 931, 931, 136, 910, 931, 11, 263, 388, 388, 136, 136, 3, 388, 264, 264};
                break;
            case 57687:
                // The combat monkey copies from 19556, and its template 57688 copies from 19557.
                copyAppearance(item, fromItemId(19556));
                item.name = "Combat monkey";
                item.placeholderId2 = 57688;
                item.colorReplace = new short[]{6067, 8, 16, 12, 2260, 2256, 2248, 8};
                item.colorFind = new short[]{931, 136, 17, 136, 910, 915, 907, 15};
                break;
            case 57688:
                copyAppearance(item, fromItemId(19557));
                item.name = "Combat monkey";
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Discard"};
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57687;
                item.colorReplace = new short[]{6067, 2256, 2256, 2260, 2248, 16, 8, 12};
                item.colorFind = new short[]{931, 910, 136, 910, 910, 136, 136, 136};
                break;
            case 57689:
                item.name = "Dizana's completionist hood";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57690;
                item.colorReplace = new short[]{117, 402, 545, 559, 573};
                item.colorFind = new short[]{5181, 5336, 5321, 3273, 5321};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                item.baseId = 13281;
                break;
            case 57690:
                item.name = "Dizana's completionist hood";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57689;
                break;
            case 57691:
                item.name = "Dizana's completionist cape";
                item.inventoryModel = 53122;
                item.alternateModelId = 53121;
                item.faceColorOverride = 53120;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                // Takes 28902's params as loaded. fromItemId(28902) must return a definition.
                item.modelParams = fromItemId(28902).modelParams;
                item.cost = 99000;
                item.placeholderId2 = 57692;
                item.colorReplace = new short[]{-1503, 2454, 2454, 3489, 580, 6833, 2452, 6856, 6998, 3489, 3489, 6969, 4641, 4275, 7079, 3614, 3614, 3484, 3484};
                item.colorFind = new short[]{801, 0, 931, 921, 50, 25, 25, 934, 127, 3901, -4186, 76, 0, 0, 0, 921, 101, 50, 76};
                break;
            case 57692:
                item.name = "Dizana's completionist cape";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57691;
                break;
            case 57693:
                item.name = "Completionist hood (g)";
                item.inventoryModel = 60063;
                item.alternateModelId = 60065;
                item.faceColorOverride = 60064;
                item.modelZoom = 757;
                item.xan2d = 113;
                item.yan2d = 1609;
                item.offsetX = 3;
                item.offsetY = -1;
                item.inventoryActions = new String[]{null, "Wear", null, null, "Drop"};
                item.placeholderId2 = 57694;
                item.colorReplace = new short[]{402, 545, 559, 573, -1400, 5579, 5986, -6238, -5458, -6438, -5566};
                item.colorFind = new short[]{76, 101, 101, 127, 8096, 8096, 8096, 946, 22450, -21582, 959};
                item.inventoryScale = 60066;
                item.altModelId = 60067;
                break;
            case 57694:
                item.name = "Completionist hood (g)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57693;
                break;
            case 57695:
                item.name = "Completionist cape (g)";
                item.inventoryModel = 60060;
                item.alternateModelId = 60062;
                item.faceColorOverride = 60061;
                item.modelZoom = 1800;
                item.xan2d = 391;
                item.yan2d = 43;
                item.offsetX = 3;
                item.offsetY = 7;
                item.inventoryActions = new String[]{"Wear", "Transform", "Teleport", "Features", "Drop"};
                item.cost = 99000;
                item.placeholderId2 = 57696;
                item.colorReplace = new short[]{5579, 5554, 112, 5585, 5577, 573, 545, 402, 559, 862, 1856, -1102};
                item.colorFind = new short[]{8096, 8096, 8096, 6048, 6048, 101, 101, 76, 101, 22463, 959, -21569};
                break;
            case 57696:
                item.name = "Completionist cape (g)";
                item.inventoryModel = 596;
                item.modelZoom = 3000;
                item.xan2d = 512;
                item.placeholderTemplateId = 14401;
                item.placeholderId2 = 57695;
                break;
			case 32175:
				item.name = "Smith'ers";
				// 32175 and 32176 form a placeholder pair. Each sets placeholderId2 to the other,
				// and only 32176 gets template 14401.
				item.inventoryModel = 60010;
				item.modelZoom = 2445;
				item.xan2d = 95;
				item.yan2d = 285;
				item.placeholderId2 = 32176;
				break;

			case 32176:
				item.name = "Smith'ers";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32175;
				break;

			case 32180:
				item.name = "Tournament prize token";
				item.inventoryModel = 15343;
				item.modelZoom = 550;
				item.xan2d = 202;
				item.yan2d = 1764;
				item.offsetY = 0;
				item.stackable = 1;
				item.inventoryActions = new String[] { "Claim", null, null, null, "Drop" };
				// Ten slots each, with the first four paired by index: variant 20528 at amount 2
				// up to 20531 at amount 5. The remaining six are zero.
				item.countCo2 = new int[] { 20528, 20529, 20530, 20531, 0, 0, 0, 0, 0, 0 };
				item.countAmounts = new int[] { 2, 3, 4, 5, 0, 0, 0, 0, 0, 0 };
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
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32272;
				// This hood and the ones after it store 60066 and 60067 in the two private fields.
				item.inventoryScale = 60066;
				item.altModelId = 60067;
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
				item.placeholderId2 = 32271;
				break;
			}
			case 32273: // Cape
			{
				item.name = "Completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				// Capes share the model set 60060 to 60062 and cost 99000. The fire, infernal,
				// frozen and one later cape use 60068 to 60070 instead.
				item.cost = 99000;
				item.placeholderId2 = 32274;
				break;
			}
			case 32274:
			{
				item.name = "Completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32273;
				break;
			}

			// Saradomin
			case 32275: // Hood
			{
				item.name = "Saradomin completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32276;
				// The colored hoods all use the same four colorReplace values. Only colorFind
				// changes between them, always with four matching entries.
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					-21691, -21582, -21728, -22740
				};
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				break;
			}
			case 32276: // Placeholder hood
			{
				item.name = "Saradomin completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32275;
				break;
			}
			case 32277: // Cape
			{
				item.name = "Saradomin completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32278;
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
				item.placeholderId2 = 32277;
				break;
			}

			// Imbued Saradomin
			case 32279: // Hood
			{
				item.name = "Imbued saradomin completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32280;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					247, 2150, 4184, 112
				};
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				// Some hoods also set baseId 13281; the plain, Saradomin and other non-imbued
				// hoods above leave it as loaded.
				item.baseId = 13281;
				break;
			}
			case 32280: // Placeholder hood
			{
				item.name = "Imbued saradomin completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32279;
				break;
			}
			case 32281: // Cape
			{
				item.name = "Imbued saradomin completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32282;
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
				item.placeholderId2 = 32281;
				break;
			}

			// Zamorak
			case 32286: // Hood
			{
				item.name = "Zamorak completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32287;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					26, 15, 3, 9
				};
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32287: // Placeholder hood
			{
				item.name = "Zamorak completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32286;
				break;
			}
			case 32288: // Cape
			{
				item.name = "Zamorak completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32289;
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
				item.placeholderId2 = 32288;
				break;
			}

			// Imbued Zamorak
			case 32290: // Hood
			{
				item.name = "Imbued zamorak completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32291;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					943, 933, 1943, 928
				};
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32291: // Placeholder hood
			{
				item.name = "Imbued zamorak completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32290;
				break;
			}
			case 32292: // Cape
			{
				item.name = "Imbued zamorak completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32293;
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
				item.placeholderId2 = 32292;
				break;
			}

			// Guthix
			case 32297: // Hood
			{
				item.name = "Guthix completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32298;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					19243, 20259, 22290, 22299
				};
				item.inventoryScale = 60066;
				item.altModelId = 60067;

				item.baseId = 13281;
				break;
			}
			case 32298: // Placeholder hood
			{
				item.name = "Guthix completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32297;
				break;
			}
			case 32299: // Cape
			{
				item.name = "Guthix completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32300;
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
				item.placeholderId2 = 32299;
				break;
			}

			// Imbued Guthix
			case 32301: // Hood
			{
				item.name = "Imbued guthix completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32302;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 29361, 29351, 29460, 29470 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32302: // Placeholder hood
			{
				item.name = "Imbued guthix completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32301;
				break;
			}
			case 32303: // Cape
			{
				item.name = "Imbued guthix completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32304;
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
				item.placeholderId2 = 32303;
				break;
			}

			// Accumulator
			case 32308: // Hood
			{
				item.name = "Accumulator completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32309;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 14515, 13606, 12689, 13596 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32309: // Placeholder hood
			{
				item.name = "Accumulator completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32308;
				break;
			}
			case 32310: // Cape
			{
				item.name = "Accumulator completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32311;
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
				item.placeholderId2 = 32310;
				break;
			}

			// Assembler
			case 32312: // Hood
			{
				item.name = "Assembler completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32313;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -29225, -29374, -29394, -29384 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32313: // Placeholder hood
			{
				item.name = "Assembler completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32312;
				break;
			}
			case 32314: // Cape
			{
				item.name = "Assembler completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32315;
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
				item.placeholderId2 = 32314;
				break;
			}

			// Ardougne
			case 32319: // Hood
			{
				item.name = "Ardougne completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32320;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -18750, -18895, -21094, -20058 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32320: // Placeholder hood
			{
				item.name = "Ardougne completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32319;
				break;
			}
			case 32321: // Cape
			{
				item.name = "Ardougne completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32322;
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
				item.placeholderId2 = 32321;
				break;
			}

			// Mythical
			case 32323: // Hood
			{
				item.name = "Mythical completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32324;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -26287, -26298, -27344, -27332 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32324: // Placeholder hood
			{
				item.name = "Mythical completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32323;
				break;
			}
			case 32325: // Cape
			{
				item.name = "Mythical completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32326;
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
				item.placeholderId2 = 32325;
				break;
			}

			// Fire
			case 32327: // Hood
			{
				item.name = "Fire completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32328;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 24, 16, 8, 0 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32328: // Placeholder hood
			{
				item.name = "Fire completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32327;
				break;
			}
			case 32329: // Cape
			{
				item.name = "Fire completionist cape";
				// This cape swaps to the second model set while keeping the four-entry color
				// pattern.
				item.inventoryModel = 60068;
				item.alternateModelId = 60070;
				item.faceColorOverride = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32330;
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
				item.placeholderId2 = 32329;
				break;
			}

			// Infernal
			case 32334: // Hood
			{
				item.name = "Infernal completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32335;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 24, 16, 8, 0 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32335: // Placeholder hood
			{
				item.name = "Infernal completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32334;
				break;
			}
			case 32336: // Cape
			{
				item.name = "Infernal completionist cape";
				item.inventoryModel = 60068;
				item.alternateModelId = 60070;
				item.faceColorOverride = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32337;
				// Adds one-entry texture arrays and widens the color pair to seven entries each,
				// with 127 appearing twice among the colorReplace values.
				item.textureFind = new short[] { 40 };
				item.textureReplace = new short[] { 59 };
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
				item.placeholderId2 = 32336;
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
				item.placeholderId2 = 32348;
				break;
			}

			case 32348:
			{
				item.name = "Blood Bunny";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32347;
				break;
			}

			// Frozen
			case 32349: // Hood
			{
				item.name = "Frozen completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32350;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 4184, 2150, 4184, 112 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32350: // Placeholder hood
			{
				item.name = "Frozen completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32349;
				break;
			}
			case 32351: // Cape
			{
				item.name = "Frozen completionist cape";
				item.inventoryModel = 60068;
				item.alternateModelId = 60070;
				item.faceColorOverride = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32352;
				item.textureFind = new short[] { 40 };
				// Same texture slot as the infernal cape, with a different one-entry textureReplace
				// value.
				item.textureReplace = new short[] { 57 };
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
				item.placeholderId2 = 32351;
				break;
			}

			// Twisted bow paints
			case 32520:
			{
				item.name = "Red Paint (Twisted Bow)";
				// Each paint color forms a group of five ids: a isLinked paint, its placeholder,
				// a painted bow, a stackable entry for that bow, and the bow's placeholder. The
				// groups differ only in the colorFind values.
				item.inventoryModel = 60073;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.isLinked = true;
				item.placeholderId2 = 32521;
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
				item.placeholderId2 = 32520;
				break;
			}

			case 32522:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.boughtId2 = 30523;
				item.placeholderId2 = 32524;
				// The three colorReplace entries, including the hex 0x21, all map to one color.
				// Each painted bow uses the same value three times.
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					949, 949, 949
				};
				item.baseId = 20997;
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
				// The stackable entry reuses model 2429 with linkedNoteId 799. Every painted bow and
				// crossbow in these groups repeats this layout.
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.linkedNoteId = 799;
				item.boughtId2 = 30522;
				item.baseId = 20997;
				break;
			}

			case 32524:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32522;
				item.baseId = 20997;
				break;
			}

			case 32525:
			{
				item.name = "Blue Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.isLinked = true;
				item.placeholderId2 = 32526;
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
				item.placeholderId2 = 32525;
				break;
			}

			case 32527:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.boughtId2 = 30528;
				item.placeholderId2 = 32529;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					-25669, -25669, -25669
				};
				item.baseId = 20997;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30527;
				item.baseId = 20997;
				break;
			}

			case 32529:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32527;
				item.baseId = 20997;
				break;
			}

			case 32530:
			{
				item.name = "Purple Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.isLinked = true;
				item.placeholderId2 = 32531;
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
				item.placeholderId2 = 32530;
				break;
			}

			case 32532:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.boughtId2 = 30533;
				item.placeholderId2 = 32534;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					-11857, -11857, -11857
				};
				item.baseId = 20997;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30532;
				item.baseId = 20997;
				break;
			}

			case 32534:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32532;
				item.baseId = 20997;
				break;
			}

			case 32535:
			{
				item.name = "Yellow Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.isLinked = true;
				item.placeholderId2 = 32536;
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
				item.placeholderId2 = 32535;
				break;
			}

			case 32537:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.boughtId2 = 30538;
				item.placeholderId2 = 32539;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					12214, 12214, 12214
				};
				item.baseId = 20997;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30537;
				item.baseId = 20997;
				break;
			}

			case 32539:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32537;
				item.baseId = 20997;
				break;
			}

			case 32540:
			{
				item.name = "Green Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.isLinked = true;
				item.placeholderId2 = 32541;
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
				item.placeholderId2 = 32540;
				break;
			}

			case 32542:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.boughtId2 = 30543;
				item.placeholderId2 = 32544;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					21945, 21945, 21945
				};
				item.baseId = 20997;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30542;
				item.baseId = 20997;
				break;
			}

			case 32544:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32542;
				item.baseId = 20997;
				break;
			}

			case 32545:
			{
				item.name = "White Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.isLinked = true;
				item.placeholderId2 = 32546;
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
				item.placeholderId2 = 32545;
				break;
			}

			case 32547:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.alternateModelId = 39561;
				item.faceColorOverride = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.boughtId2 = 30548;
				item.placeholderId2 = 32549;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					127, 127, 127
				};
				item.baseId = 20997;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30547;
				item.baseId = 20997;
				break;
			}

			case 32549:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32547;
				item.baseId = 20997;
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
				item.isLinked = true;
				item.placeholderId2 = 32555;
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
				item.placeholderId2 = 32554;
				break;
			}

			case 32556:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.alternateModelId = 42611;
				item.faceColorOverride = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				// The painted crossbow sits at offsetY -40, while its paint uses -50. The last two
				// colorFind entries, 115 and 107, stay the same across every color.
				item.offsetY = -40;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.boughtId2 = 30557;
				item.placeholderId2 = 32558;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					949, 949, 115, 107
				};
				item.baseId = 11785;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30556;
				break;
			}

			case 32558:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32556;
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
				item.isLinked = true;
				item.placeholderId2 = 32560;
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
				item.placeholderId2 = 32559;
				break;
			}

			case 32561:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.alternateModelId = 42611;
				item.faceColorOverride = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.boughtId2 = 30562;
				item.placeholderId2 = 32563;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					-25669, -25669, 115, 107
				};
				item.baseId = 11785;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30561;
				break;
			}

			case 32563:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32561;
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
				item.isLinked = true;
				item.placeholderId2 = 32565;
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
				item.placeholderId2 = 32564;
				break;
			}

			case 32566:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.alternateModelId = 42611;
				item.faceColorOverride = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.boughtId2 = 30567;
				item.placeholderId2 = 32568;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					-11857, -11857, 115, 107
				};
				item.baseId = 11785;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30566;
				break;
			}

			case 32568:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32566;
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
				item.isLinked = true;
				item.placeholderId2 = 32570;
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
				item.placeholderId2 = 32569;
				break;
			}

			case 32571:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.alternateModelId = 42611;
				item.faceColorOverride = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.boughtId2 = 30572;
				item.placeholderId2 = 32573;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					21945, 21945, 115, 107
				};
				item.baseId = 11785;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30571;
				break;
			}

			case 32573:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32571;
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
				item.isLinked = true;
				item.placeholderId2 = 32575;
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
				item.placeholderId2 = 32574;
				break;
			}

			case 32576:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.alternateModelId = 42611;
				item.faceColorOverride = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.inventoryActions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.boughtId2 = 30577;
				item.placeholderId2 = 32578;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					0, 0, 115, 107
				};
				item.baseId = 11785;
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
				item.linkedNoteId = 799;
				item.boughtId2 = 30576;
				break;
			}

			case 32578:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32576;
				break;
			}

			// Lava cape
			case 32581:
			{
				item.name = "Lava cape";
				item.inventoryModel = 9631;
				item.alternateModelId = 9640;
				item.faceColorOverride = 9638;
				item.modelZoom = 2086;
				item.xan2d = 567;
				item.yan2d = 2031;
				item.offsetX = -4;
				item.offsetY = 0;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.cost = 65007;
				item.members = true;
				item.placeholderId2 = 32582;
				// One-entry texture pair, with no color arrays.
				item.textureFind = new short[] { 40 };
				item.textureReplace = new short[] { 56 };
				break;
			}

			case 32582:
			{
				item.name = "Lava cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32581;
				break;
			}

			case 32587: // Hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32588;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 780, 780, 780, 780 };
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32588: // Placeholder hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32587;
				break;
			}
			case 32589: // Cape
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 60068;
				item.alternateModelId = 60070;
				item.faceColorOverride = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32590;
				// The second model set with the texture pair, plus four identical colorFind
				// values.
				item.textureFind = new short[] { 40 };
				item.textureReplace = new short[] { 56 };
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
				item.placeholderId2 = 32589;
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
				item.inventoryActions = new String[] { "Check", null, null, null, "Destroy" };
				item.cost = 100;
				item.members = true;
				item.placeholderId2 = 32674;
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
				item.placeholderId2 = 32673;
				break;
			}

			case 32675: // Hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32676;
				// Eight-entry pair, longer than the other hoods' four.
				item.colorReplace = new short[] { -21094, 573, 559, 402, 545, -20058, -18895, -18750 };
				item.colorFind = new short[] { -14580, -18750, -18895, -21094, -20058, -14574, -14568, -13535};
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32676: // Placeholder hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32675;
				break;
			}
			case 32677: // Cape
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32678;
				// Seventeen entries each. -19306 appears three times on the colorReplace side,
				// each matched by index to a different colorFind value.
				item.colorReplace = new short[] {
					-19306, 1830, 5435, 573, 559, 402, 545, 5480, 5440, 5554, 5579, -20341, 806, -18750, -18895, -19306, -19306
				};
				item.colorFind = new short[] {
					-13558, -13678, 1830, -18750, -18895, -20341, -19306, 806, -8421, 1832, 797, 809, -11502, -14559, -13544, -13530, -13537
				};
				item.baseId = 13281;
				break;
			}
			case 32678:
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32677;
				break;
			}

			// Masori
			case 32679: // Hood
			{
				item.name = "Masori completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32680;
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
				item.inventoryScale = 60066;
				item.altModelId = 60067;
				item.baseId = 13281;
				break;
			}
			case 32680: // Placeholder hood
			{
				item.name = "Masori completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32679;
				break;
			}

			case 32681: // Cape
			{
				item.name = "Masori completionist cape";
				item.inventoryModel = 60060;
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32682;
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
				item.placeholderId2 = 32681;
				break;
			}

			// Combat
			case 32683: // Hood
			{
				item.name = "Combat completionist hood";
				item.inventoryModel = 60063;
				item.alternateModelId = 60065;
				item.faceColorOverride = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.inventoryActions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId2 = 32684;
				item.inventoryScale = 60066;
				item.altModelId = 60067;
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
				item.baseId = 13281;
				break;
			}
			case 32684: // Placeholder hood
			{
				item.name = "Combat completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32683;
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
				item.alternateModelId = 60062;
				item.faceColorOverride = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId2 = 32686;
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
				item.placeholderId2 = 32685;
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
				// 19556 is copied without a null check. The placeholderId2 is then set to 32688,
				// whose case copies 19557 and points back here.
				copyAppearance(item, fromItemId(19556));
				item.name = "Combat monkey";
				item.placeholderId2 = 32688;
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
				copyAppearance(item, fromItemId(19557));
				item.name = "Combat monkey";
				item.inventoryActions = new String[] { "Wear", "Transform", "Teleport", "Features", "Discard" };
				// The template is set after the copy, so it replaces whatever 19557 carried.
				item.placeholderTemplateId = 14401;
				item.placeholderId2 = 32687;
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
        // Runs after the switch, so these map entries replace any colours a case set above. The
        // maps are read crosswise: colorFindOverrides feeds colorReplace and colorReplaceOverrides
        // feeds colorFind. For 26482 that leaves colorReplace holding the 28 listed values and
        // colorFind holding 28 copies of 29650. Only colorReplaceOverrides is checked, so an id
        // must always be put into both maps together, with arrays of the same length.
        if (colorReplaceOverrides.containsKey(item.itemId)) {
            item.colorReplace = colorFindOverrides.get(item.getId());
            item.colorFind = colorReplaceOverrides.get(item.getId());
        }
        // Ids from 40000 upward mirror the items listed in pendingIds.
        if (item.itemId >= 40000 && (item.itemId - 40000) < pendingIds.size()) {
            // The index is the id minus 40000, so 40002 reads pendingIds.get(2). The size check
            // keeps the index in range: with three entries, only 40000 to 40002 qualify. newRef is
            // used without a null check, so fromItemId must return a definition for every id in
            // pendingIds.
            ItemDefinition newRef = fromItemId(pendingIds.get(item.itemId - 40000));
            // Inherits unless two things are both true: the source already has a placeholderId2
            // above 40000, and this entry has its own placeholderId2 set. A source at 40012 with
            // this item at 5 is skipped. A source at 40000 or below, or this item at -1, always
            // inherits.
            if (newRef.placeholderId2 <= 40000 || item.placeholderId2 == -1) {
                item.makePlaceholder(newRef);
            }
        }
        // This is the reverse direction: a flagged item listed in pendingIds pushes its values
        // into the matching 40000+ entry. An item at index 4 updates 40004. The flag is cleared
        // before the lookup, so each time the flag is set it causes one push.
        if (item.hasSpecialOverride) {
            item.hasSpecialOverride = false;
            if (pendingIds.contains(item.itemId)) {
                // indexOf returns the first match. If an id appears twice in pendingIds, only the
                // lower 40000+ entry is updated.
                fromItemId(pendingIds.indexOf(item.itemId) + 40000)
                        .makePlaceholder(item);
            }
        }
        // This step can only turn the flag on. Cases above that set isLinked = false (6798, 6799,
        // 13192, 22083, 22086) still end up true when hasNoteLink reports a link.
        if (!item.isLinked && isSpecialItem(item)) {
            item.isLinked = true;
        }
        return item;
    }
    int defaultShiftClickActionIndex = -1;
    private int alternateTranslateZ;
    private int ambientSoundId = 0;
    private int ambientLevel;
    private int alternateTranslateX;

    /**
     * Two-argument form leaves target.modelParams as it was.
     */
    private static void copyAppearance(
            ItemDefinition target,
            ItemDefinition source) {
        copyAppearance(target, source, false);
    }

    /**
     * Arrays and strings are assigned by reference, so target and source share colorFind,
     * colorReplace, the action arrays and the rest. Only modelParams gets a new holder, and only
     * when copyParams is set. itemId is not copied, so target keeps its own id.
     */
    private static void copyAppearance(
            ItemDefinition target,
            ItemDefinition source,
            boolean copyParams) {
        target.name = source.name;
        target.examine = source.examine;
        target.inventoryModel = source.inventoryModel;
        target.alternateModelId = source.alternateModelId;
        target.alternateSecondaryModelId = source.alternateSecondaryModelId;
        target.altOverlayModelId = source.altOverlayModelId;
        target.alternateTertiaryModelId = source.alternateTertiaryModelId;
        target.faceColorOverride = source.faceColorOverride;
        target.femaleModel = source.femaleModel;
        target.animationSet = source.animationSet;
        target.ambientSoundId2 = source.ambientSoundId2;
        target.modelZoom = source.modelZoom;
        target.xan2d = source.xan2d;
        target.yan2d = source.yan2d;
        target.offsetX = source.offsetX;
        target.offsetY = source.offsetY;
        target.stackable = source.stackable;
        target.groundActions = source.groundActions;
        target.inventoryActions = source.inventoryActions;
        target.lightX = source.lightX;
        target.ambientSoundVolume = source.ambientSoundVolume;
        target.femaleTranslate = source.femaleTranslate;
        target.countCo2 = source.countCo2;
        target.countAmounts = source.countAmounts;
        target.cost = source.cost;
        target.members = source.members;
        target.team = source.team;
        target.isLinked = source.isLinked;
        target.textureFind = source.textureFind;
        target.textureReplace = source.textureReplace;
        target.colorReplace = source.colorReplace;
        target.colorFind = source.colorFind;
        target.linkedNoteId = source.linkedNoteId;
        target.boughtId2 = source.boughtId2;
        target.placeholderTemplateId = source.placeholderTemplateId;
        target.placeholderId2 = source.placeholderId2;
        target.boughtId = source.boughtId;
        target.ambient = source.ambient;
        target.ambientSoundId = source.ambientSoundId;
        target.ambientLevel = source.ambientLevel;
        target.femaleHeadModel = source.femaleHeadModel;
        target.alternateTranslateX = source.alternateTranslateX;
        target.alternateTranslateZ = source.alternateTranslateZ;
        target.alternateTranslateY = source.alternateTranslateY;
        target.wearPos1 = source.wearPos1;
        target.wearPos2 = source.wearPos2;
        target.wearPos3 = source.wearPos3;
        if (copyParams) {
            if (source.modelParams == null) {
                target.modelParams = null;
            } else {
                target.modelParams = new NodeHashTable(source.modelParams.count);
                // clone() copies the buckets array itself, not the objects in it.
                target.modelParams.buckets = source.modelParams.buckets.clone();
            }
        }
        target.placeholder = source.placeholder;
        target.defaultShiftClickActionIndex = source.defaultShiftClickActionIndex;
        target.weight = source.weight;
        target.inventoryScale = source.inventoryScale;
        target.altModelId = source.altModelId;
        target.contrast = source.contrast;
        // This checks target's own id, not source's. The flag is only ever set here, never
        // cleared.
        if (specialItemIds.contains(target.itemId)) {
            target.hasSpecialOverride = true;
        }
        target.enlargedModel = source.enlargedModel;
        // baseId records which definition this one was copied from.
        target.baseId = source.itemId;
        target.groundOptions = source.groundOptions;
    }

    /**
     * After this call both buffers and greenTagCopy are null. greenTag is cleared only when check
     * is 3327.
     */
    public static void clearCaches(int check) {
        try {
            indexBuffer = null;
            itemBuffer = null;
            greenTagCopy = null;
            if (check == 3327) {
                greenTag = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "h.P(" + check + ")");
        }
    }

    /**
     * Drops the lit item models (getModel caches them by item id), so that the next draw builds
     * them again under the render mode now set (the ::rmo command switches it).
     */
    static void clearModels() {
        ModelCaches.modelCache.clear();
    }

    public static void prepareModel(
            ItemDefinition item,
            int itemId,
            UnlitModel model,
            boolean alternate,
            int relatedItemId) {
        // && binds tighter than ||. The related item is looked up only when relatedItemId is
        // positive.
        boolean enlarged = item != null && item.enlargedModel || relatedItemId > 0 && fromItemId(relatedItemId).enlargedModel;
        boolean enlargedHighId = enlarged && relatedItemId > 22000;
        boolean highItemId = itemId > 22000 && itemId != 23787;
        // isSpecialTop and the platebody branch dereference definition and its name, so both must
        // be non-null.
        ItemDefinition definition = fromItemId(itemId);
        boolean fitClamp = isSpecialTop(definition, alternate);

        // Scale stays at 128 on each axis; only the offsets differ per case
        if (Client.revision > 474 && (!enlarged || relatedItemId == 289 || relatedItemId == 324) && item != null && item.itemId == 13195) {
            model.scaleAndTranslate(128, 128, 128, -25, 20, 0);
        } else if (!enlarged && fitClamp || itemId == 6916) {
            model.scaleAndTranslate(128, 128, 128, 0, alternate ? 7 : -15, 1);
        } else if (enlarged && !fitClamp) {
            model.scaleAndTranslate(128, 128, 128, 0, alternate ? -9 : (!enlargedHighId || !highItemId) ? 12 : 0, 0);
        } else if (enlarged && definition.name.contains("platebody")) {
            model.scaleAndTranslate(128, 128, 128, 0, alternate ? -9 : (!enlargedHighId || !highItemId) ? 12 : 0, 0);
        }
        // Runs after the branch above, so items 19478 and 19481 get a second call with (0, 0, 35).
        if (Client.revision > 474 && item != null) {
            int[] colorOverrides = item.getColorOverrides();

            if (colorOverrides != null) {
                model.scaleAndTranslate(128, 128, 128, colorOverrides[0], colorOverrides[1], colorOverrides[2]);
            }
        }
    }

    /**
     * Returns a new array on each call, or null when the item has no override.
     */
    private int[] getColorOverrides() {
        switch (this.itemId) {
            case 19478:
            case 19481:
                return new int[]{0, 0, 35};
            default:
                return null;
        }
    }

    /**
     * The listed ids return true whatever includeGraceful is. Name tests are case-insensitive
     * substring matches, and graceful tops count only when includeGraceful is set.
     */
    private static boolean isSpecialTop(
            ItemDefinition definition,
            boolean includeGraceful) {
        switch (definition.itemId) {
            case 20199:
            case 22242:
            case 22715:
            case 23303:
            case 28256:
            case 21892:
            case 26749:
            case 24037:
            case 26751:
            case 26753:
            case 27430:
            case 26384:
                return true;
            default:
                return definition.name.toLowerCase().contains("infinity top") ||
                        definition.name.toLowerCase().contains("ancestral robe top") ||
                        definition.name.toLowerCase().contains("elven top") ||
                        definition.name.toLowerCase().contains("druidic robe top") ||
                        definition.name.toLowerCase().contains("inquisitor's hauberk") ||
                        definition.name.toLowerCase().contains("platebody (h") ||
                        definition.name.toLowerCase().contains("robe top (dusk)") ||
                        definition.name.toLowerCase().contains("morrigan's leather body") ||
                        definition.name.toLowerCase().contains("vesta's chainbody") ||
                        definition.name.toLowerCase().contains("statius's platebody") ||
                        definition.name.toLowerCase().contains("zuriel's robe top") ||
                        definition.name.toLowerCase().contains("justiciar chestguard") ||
                        definition.name.toLowerCase().contains("crystal body") ||
                        (definition.name.toLowerCase().contains("graceful top") && includeGraceful);
        }
    }

    static boolean isSpecialItem(int id) {
        // The range check includes both ends, 27000 and 32000.
        return id == 12926 || id == 20997 || id == 732 || id == 13195 || id == 21003 || id == 21205 || id == 24417 || id == 22545 || id == 19478 || id == 19481 || id == 13263 || id == 21354 || id == 2297 || id == 6126 || id == 20779 ||
                (id <= 32000 && id >= 27000);
    }

    /**
     * The same listener object receives mouse, motion and focus events.
     */
    static void addListeners(Component component) {
        component.addMouseListener(MouseInput.listener);
        component.addMouseMotionListener(MouseInput.listener);
        component.addFocusListener(MouseInput.listener);
    }

	/**
	 * Slot -1, and any slot while clientVersion is 474 or lower, falls back to fromItemId;
	 * otherwise slots up to 474 read group 10 and higher slots group 42.
	 */
	public static ItemDefinition getDefinition(int id, int slot) {
		if (slot == -1) {
			return fromItemId(id);
		} else {
			ItemDefinition def;

			// Legacy definitions, read from group 10 of the archive
			if (slot <= 474 && Client.clientVersion > 474 && !noteFlagsById.containsKey(id)) {
				def = (ItemDefinition) legacyCache.get(id);
				if (def != null) {
					return def;
				}

				byte[] data = Archive.configs.getFile(10, id);
				def = new ItemDefinition();
				def.itemId = id;
				def.enlargedModel = true;
				// A missing file still gives a definition with default fields, which is prepared
				// and cached as usual.
				if (data != null) {
					def.decode(new Buffer(data), false, id);
				}

				postDecode(def);

				if (def.placeholderTemplateId != -1) {
					def.copyOverride(getDefinition(def.placeholderTemplateId, 474), getDefinition(def.placeholderId2, 474));
				}

				legacyCache.put(def, id);
				return applyOverrides(def);
			} else if (slot > 474 && Client.clientVersion > 474) {
				// Newer definitions, read from group 42 of the archive
				def = (ItemDefinition) modernCache.get(id);
				if (def != null) {
					return def;
				}

				byte[] data = Archive.configs.getFile(42, id);
				def = new ItemDefinition();
				def.itemId = id;
				def.enlargedModel = false;
				if (data != null) {
					def.decode(new Buffer(data), true, id);
				}

				postDecode(def);

				// These ids, and bases with a count override, take their base from revision 602
				boolean isMappedToTrimmedVariant = false;
				if (Client.clientVersion > 474 && def.placeholderId2 != -1) {
					// True for the listed ids, or when countOverrides maps placeholderId2 to
					// anything but -1.
					isMappedToTrimmedVariant = !(id != 12006 && id != 12773 && id != 12774 && id != 14006 && id != 15078 && id != 15079 && countOverrides.getOrDefault(def.placeholderId2, -1) == -1);
				}

				if (def.placeholderTemplateId != -1) {
					def.copyOverride(getDefinition(def.placeholderTemplateId, 474),
					getDefinition(def.placeholderId2, isMappedToTrimmedVariant ? 602 : 474));
				}

				// Stored only after setIds, so a cached definition already carries its resolved
				// base and template.
				modernCache.put(def, id);
				return applyOverrides(def);
			} else {
				return fromItemId(id);
			}
		}
	}

	public static ItemDefinition fromItemId(int itemId) {
		return loadItem(itemId, true);
	}

	public static int cacheSequence = 0;

	static ItemDefinition loadItem(int itemId, boolean quick)
	{
		ItemDefinition s1 = (ItemDefinition)itemCache.get(itemId);

		if(s1 != null)
		{
			return s1;
		}
		else
		{
			boolean z1 = false;

			// An id already in noteFlagsById, or any id on revision 474 or lower, never uses a
			// count override, so it is read under its own id.
			int i = noteFlagsById.containsKey(itemId) ? -1 : (Client.clientRevision <= 474 ? -1 : countOverrides.getOrDefault(itemId, -1));

			// Archive 42 is used for ids 15098 and 13740, for unflagged ids up to 11682 on
			// revisions above 474, and for ids with an override. Everything else, including the
			// 40000 to 40000 + size range (upper bound inclusive), uses archive 10.
			int i1 = (noteFlagsById.containsKey(itemId) || (itemId >= 40000 && itemId <= 40000 + specialItemIds.size())) ? 10 :
					(
							(itemId == 15098 || itemId == 13740)
									|| ((
											Client.clientRevision > 474 && itemId <= 11682
									) && !noteFlagsById.containsKey(itemId))
									|| i != -1 ? 42 : 10
					);// archive to read the definition from

			// read item definition data
			byte[] bs = Archive.configs
					.getFile(i1, i != -1 ? i : itemId);

			if(cacheSequence == -1)
				cacheSequence = Archive.configs.getFileCount(10);

			ItemDefinition s2 = new ItemDefinition();
			s2.itemId = itemId;

			// Recording the id means later loads of it skip the override and read from archive 10.
			if(i1 > 10)
			{
				z1 = true;
			}
			else
			{
				s2.enlargedModel = true;
				noteFlagsById.put(itemId, true);
			}

			if(bs != null)
				s2.decode(new Buffer(bs), z1, itemId);

			// last minute adjustments
			postDecode(s2);
			int i2 = 0;

			// The second placeholder model uses revision 602 for the listed ids or an overridden
			// placeholderId2, and 474 otherwise.
			if(Client.clientRevision > 474 && s2.placeholderId2 != -1)
				i2 = (itemId != 12006 && itemId != 12773 && itemId != 12774 && itemId != 14006 && itemId != 15078 && itemId != 15079) && countOverrides.getOrDefault(s2.placeholderId2, -1) == -1 ? 0 : 1;


			if(s2.placeholderTemplateId != -1)
			{
				s2.copyOverride(getDefinition(s2.placeholderTemplateId, 474), getDefinition(s2.placeholderId2, i2 == 0 ? 474 : 602));
			}

			if(s2.enlargedModel)
			{
				// Ids in countCo2 are flagged too, so they also resolve to archive 10.
				if(s2.countCo2 != null && s2.countCo2.length > 0)
				{
					for(int i3 = 0; i3 < s2.countCo2.length; i3++)
					{
						noteFlagsById.put(s2.countCo2[i3], true);
					}
				}
			}

			itemCache.put(s2, itemId);

			if(quick)
			{
				s2 = applyOverrides(s2);
			}

			return s2;
		}
	}

	// builds a fresh definition without consulting or filling the cache
	static ItemDefinition createItem(int itemId)
	{
		boolean z1 = false;

		int i = noteFlagsById.containsKey(itemId) ? -1 : (Client.clientRevision <= 474 ? -1 : countOverrides.getOrDefault(itemId, -1));

		int i1 = (noteFlagsById.containsKey(itemId) || (itemId >= 40000 && itemId <= 40000 + specialItemIds.size())) ? 10 :
				(
						(itemId == 15098 || itemId == 13740)
							|| ((
									Client.clientRevision > 474 && itemId <= 11682
							) && !noteFlagsById.containsKey(itemId))
							|| i != -1 ? 42 : 10
				);// archive to read the definition from

		// read item definition data
		byte[] bs = Archive.configs
				.getFile(i1, i != -1 ? i : itemId);

		if(cacheSequence == -1)
			cacheSequence = Archive.configs.getFileCount(10);

		ItemDefinition s1 = new ItemDefinition();
		s1.itemId = itemId;

		if(i1 > 10)
		{
			z1 = true;
		}
		else
		{
			s1.enlargedModel = true;
			noteFlagsById.put(itemId, true);
		}

		if(bs != null)
			s1.decode(new Buffer(bs), z1, itemId);

		// last minute adjustments
		postDecode(s1);
		int i2 = 0;

		if(Client.clientRevision > 474 && s1.placeholderId2 != -1)
			i2 = (itemId != 12006 && itemId != 12773 && itemId != 12774 && itemId != 14006 && itemId != 15078 && itemId != 15079) &&
					countOverrides.getOrDefault(s1.placeholderId2, -1) == -1 ? 0 : 1;

		if(s1.enlargedModel)
		{
			if(s1.countCo2 != null && s1.countCo2.length > 0)
			{
				for(int i3 = 0; i3 < s1.countCo2.length; i3++)
				{
					noteFlagsById.put(s1.countCo2[i3], true);
				}
			}
		}

		return s1;
	}

	public static boolean cycleReversed = false;

    // Resolves linked note/template items and fills in default names and actions after decoding.
    private static void postDecode(ItemDefinition item) {
        // Note linking runs first, then template copying, then the members override, so on a
        // non-members world the override's values replace whatever the two links wrote.
        if (item.linkedNoteId != -1) {
            item.toNote(fromItemId(item.boughtId2), fromItemId(item.linkedNoteId), false);
        }

        if (item.boughtTemplateId != -1) {
            item.copyFrom((byte) 69, fromItemId(item.boughtId), fromItemId(item.boughtTemplateId));
        }

        // The replacement lists are shared arrays assigned by reference, so the blank-slot pass
        // below edits those shared arrays in place.
        if (!Client.membersWorld && item.members) {
            item.name = ItemStrings.membersItemName;
            item.team = 0;
            item.inventoryActions = ActionLists.membersItemActions;
            item.isLinked = false;
            item.placeholder = -1;
            item.groundActions = GroundActionLists.membersGroundActions;
        }

        if (item.groundActions != null) {
            for (int i = 0; i < item.groundActions.length; i++) {
                if (item.groundActions[i] != null && item.groundActions[i].length() == 0) {
                    // A blank ground action becomes null, except slot 2, which gets the default
                    // text so that slot still shows an option.
                    item.groundActions[i] = i == 2 ? Strings.takeAction : null;
                }
            }
        }

        if (item.inventoryActions != null) {
            for (int i = 0; i < item.inventoryActions.length; i++) {
                if (item.inventoryActions[i] != null && item.inventoryActions[i].length() == 0) {
                    // Same rule for inventory actions, with slot 4 keeping the default text
                    // instead of null.
                    item.inventoryActions[i] = i == 4 ? Strings.dropAction : null;
                }
            }
        }

        // A null or empty name falls back to the shared fallback text, so getName never returns
        // null after decoding.
        if (item.name == null || item.name.length() == 0) {
            item.name = Strings.nullString;
        }

        if (item.examine == null || item.examine.length() == 0) {
            item.examine = Strings.nullString;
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
        return this.linkedNoteId;
    }

    @Override
    public int getLinkedNoteId() {
        return this.boughtId2;
    }

    @Override
    public int getPlaceholderId() {
        return this.placeholderId2;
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
        return this.baseId;
    }

    @Override
    public int getHaPrice() {
        // High-alchemy value is 60% of cost, truncated toward zero: cost 100 gives 60, cost 1
        // gives 0.
        return (int) (this.cost * 0.6F);
    }

    @Override
    public boolean isMembers() {
        return this.members;
    }

    @Override
    public boolean isStackable() {
        // Only the exact value 1 counts as stackable; any other value reads as not stackable.
        return this.stackable == 1;
    }

    @Override
    public boolean isTradeable() {
        return this.isLinked;
    }

    @Override
    public String[] getInventoryActions() {
        return this.inventoryActions;
    }

    @Override
    public int getShiftClickActionIndex() {
        return getDropOptionIndex();
    }

    @Override
    public void setShiftClickActionIndex(int placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public void resetShiftClickActionIndex() {
        // Restores the decoded default, which is -1 unless the definition set another.
        this.placeholder = this.defaultShiftClickActionIndex;
    }

    @Override
    public int getInventoryModel() {
        return this.inventoryModel;
    }

    @Override
    public short[] getColorArray() {
        // Colours come from the built model when one exists; otherwise the raw model data is
        // loaded directly.
        UnlitModel p = buildModel(false, 0, 0, 0, 0, 0);
        if (p != null) {
            return p.colors;
        }

        // The enlarged source is used only for revisions above 474 and only when enlargedModel is
        // set.
        boolean taller = Client.revision > 474 && this.enlargedModel;
        return UnlitModel.load(taller ? ModelCache.enlargedSource : Client.getModelArchive(this.inventoryModel), this.inventoryModel, 0).colors;
    }

    @Nullable
    @Override
    public short[] getColorToReplace() {
        return this.colorReplace;
    }

    @Override
    public void setColorToReplace(short[] colorReplace) {
        this.colorReplace = colorReplace;
    }

    @Nullable
    @Override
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
        return this.textureReplace;
    }

    @Override
    public void setTextureToReplaceWith(short[] textureReplace) {
        this.textureReplace = textureReplace;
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

    @Override
    public String[][] getSubops() {
        return this.interfaceOptions;
    }

    // Checks whether both referenced models are loaded; useAlt selects the alternate pair.
    boolean checkModelsReady(boolean useAlt, boolean flag) {
        try {
            int inventoryScale = this.inventoryScale;
            int animationSet = this.animationSet;
            if (useAlt) {
                // useAlt swaps both ids together, so the primary and alternate pairs are never
                // mixed.
                inventoryScale = this.altModelId;
                animationSet = this.altOverlayModelId;
            }

            // An id of -1 means no model, which counts as ready.
            if (inventoryScale == -1) {
                return true;
            }

            boolean ready = true;
            if (!(Client.revision > 474 && this.enlargedModel ? ModelCache.enlargedSource : Client.getModelArchive(inventoryScale)).isReady(0, inventoryScale)) {
                // Below revision 602 a miss in the primary source can still be covered by the
                // fallback source; from 602 on any miss means not ready.
                if (Client.revision < 602) {
                    if (!ModelCache.fallbackSource.isReady(0, inventoryScale)) {
                        ready = false;
                    }
                } else {
                    ready = false;
                }
            }

            // The second model is optional and is checked only when its id is not -1.
            if (animationSet != -1 && !(Client.revision > 474 && this.enlargedModel ? ModelCache.enlargedSource : Client.getModelArchive(animationSet)).isReady(0, animationSet)) {
                if (Client.revision < 602) {
                    if (!ModelCache.fallbackSource.isReady(0, animationSet)) {
                        ready = false;
                    }
                } else {
                    ready = false;
                }
            }

            return ready;
        } catch (RuntimeException runtimeexception) {
            // Rethrows with the method tag and both arguments attached to aid diagnosis.
            throw ErrorReporter.wrap(runtimeexception, "h.G(" + useAlt + "," + flag + ")");
        }
    }

   String getParam(String defaultValue, int paramId) {
      // && binds tighter than ||, so an override entry for this param is enough to enter even when
      // modelParams is null.
      if (this.modelParams != null || colorOverrides.containsKey(this.itemId) && colorOverrides.get(this.itemId).containsKey(paramId)) {
         // Params 451-458 are served from the local override table when the item has one
         if (paramId >= 451 && paramId <= 458 && colorOverrides.containsKey(this.itemId)) {
            return colorOverrides.get(this.itemId).getOrDefault(paramId, defaultValue);
         } else {
            StringNode param = (StringNode)modelParams.get(paramId);
            return null != param?param.value:defaultValue;
         }
      } else {
         return defaultValue;
      }
   }

   ItemDefinition getCountVariant(int stackSize, int dummy) {
      try {
         // The remainder throws ArithmeticException when (-28 - dummy) / 48 is zero, i.e. for
         // dummy from -75 to 19, and the catch below reports it.
         int unused = 58 % ((-28 - dummy) / 48);
         // ~stackSize is -stackSize - 1, so stacks of 1 or fewer always keep this definition.
         if (this.countCo2 == null || -2 <= ~stackSize) {
            return this;
         }

         int variantId = -1;
         // Reads exactly 10 entries, so countAmounts and countCo2 need at least 10. The last
         // qualifying entry wins: amounts {2, 5, 10, 0, ...} with a stack of 7 pick countCo2[1].
         for (int index = 0; 10 > index; ++index) {
            // The ~ test means the amount is not 0; zero amounts mark unused slots.
            if (this.countAmounts[index] <= stackSize && -1 != ~this.countAmounts[index]) {
               variantId = this.countCo2[index];
            }
         }

         // variantId is still -1, so no amount matched.
         if (0 == ~variantId) {
            return this;
         } else {
            return fromItemId(variantId);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "h.H(" + stackSize + "," + dummy + ")");
      }
   }

   int getDropOptionIndex() {
      // -1 disables the shift option, while the default of -2 reaches the "Drop" check. That check
      // reads slot 4, so inventoryActions needs at least 5 entries.
      if (this.placeholder != -1 && this.inventoryActions != null) {
         if (placeholder >= 0) {
            if (placeholder >= this.inventoryActions.length) {
               System.err.println("Out of bounds shift-op index.");
               return -1;
            }

            if (this.inventoryActions[placeholder] != null) {
               return placeholder;
            }
         } else if ("Drop".equalsIgnoreCase(this.inventoryActions[4])) {
            // A negative index falls back to a "Drop" action in the last slot
            return 4;
         }

         return -1;
      } else {
         return -1;
      }
   }

   boolean modelsReady(boolean alternate) {
      int secondModel = this.femaleModel;
      int primaryModel = this.faceColorOverride;
      int thirdModel = this.ambientSoundId2;
      if (alternate) {
         thirdModel = this.alternateTertiaryModelId;
         primaryModel = this.alternateModelId;
         secondModel = this.alternateSecondaryModelId;
      }

      // With no primary model nothing else is checked. Each id that is not -1 must be loaded.
      // Below revision 602 the small model cache also counts as loaded.
      if (primaryModel != -1) {
         boolean ready = true;
         if (!(Client.revision > 474 && this.enlargedModel?ModelCache.largeModels:Client.getModelArchive(primaryModel)).isLoaded(0, primaryModel)) {
            if (Client.revision < 602) {
               if (!ModelCache.smallModels.isLoaded(0, primaryModel)) {
                  ready = false;
               }
            } else {
               ready = false;
            }
         }

         if (secondModel != -1 && !(Client.revision > 474 && this.enlargedModel?ModelCache.largeModels:Client.getModelArchive(secondModel)).isLoaded(0, secondModel)) {
            if (Client.revision < 602) {
               if (!ModelCache.smallModels.isLoaded(0, secondModel)) {
                  ready = false;
               }
            } else {
               ready = false;
            }
         }

         if (-1 != thirdModel && !(Client.revision > 474 && this.enlargedModel?ModelCache.largeModels:Client.getModelArchive(thirdModel)).isLoaded(0, thirdModel)) {
            if (Client.revision < 602) {
               if (!ModelCache.smallModels.isLoaded(0, thirdModel)) {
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

   // Copies the item's data from source and its 2D display settings from template
   void copyFrom(byte check, ItemDefinition source, ItemDefinition template) {
      try {
         this.texturePalette = source.texturePalette;
         this.femaleHeadModel = source.femaleHeadModel;
         this.modelParams = source.modelParams;
         this.ambientSoundId2 = source.ambientSoundId2;
         this.alternateModelId = source.alternateModelId;
         this.ambientLevel = source.ambientLevel;
         // A new array, so writing "Discard" into slot 4 never changes the source's actions.
         this.inventoryActions = new String[5];
         this.inventoryModel = template.inventoryModel;
         this.modelZoom = template.modelZoom;
         // cost ends up 0 only when check is 69, otherwise 109.
         this.cost = 0;
         this.team = source.team;
         this.altModelId = source.altModelId;
         this.colorReplace = source.colorReplace;
         this.zan2d = template.zan2d;
         this.femaleModel = source.femaleModel;
         this.xan2d = template.xan2d;
         this.inventoryScale = source.inventoryScale;
         this.animationSet = source.animationSet;
         this.ambientSoundId = source.ambientSoundId;
         this.yan2d = template.yan2d;
         this.offsetY = template.offsetY;
         this.altOverlayModelId = source.altOverlayModelId;
         this.alternateTranslateX = source.alternateTranslateX;
         this.colorFind = source.colorFind;
         this.alternateTranslateY = source.alternateTranslateY;
         this.alternateTranslateZ = source.alternateTranslateZ;
         this.offsetX = template.offsetX;
         if (check != 69) {
            this.cost = 109;
         }

         this.faceColorOverride = source.faceColorOverride;
         this.alternateSecondaryModelId = source.alternateSecondaryModelId;
         this.name = source.name;
         this.textureReplace = source.textureReplace;
         this.textureFind = source.textureFind;
         this.groundActions = source.groundActions;
         this.members = source.members;
         this.alternateTertiaryModelId = source.alternateTertiaryModelId;
         if (null != source.inventoryActions) {
            // The ~ test means index < 4, so only the first four actions are copied. Slot 4 is
            // always "Discard".
            for (int index = 0; -5 < ~index; ++index) {
               this.inventoryActions[index] = source.inventoryActions[index];
            }
         }

         if (source.interfaceOptions != null) {
            this.interfaceOptions = new String[5][];
            // Copies the first four rows, which must exist, and leaves row 4 null. The row arrays
            // stay shared with source.
            System.arraycopy(source.interfaceOptions, 0, this.interfaceOptions, 0, 4);
         } else {
            this.interfaceOptions = null;
         }

         this.inventoryActions[4] = "Discard";
         this.wearPos1 = source.wearPos1;
         this.wearPos2 = source.wearPos2;
         this.wearPos3 = source.wearPos3;
         this.weight = source.weight;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "h.J(" + check + "," + (source != null?"{...}":"null") + "," + (template != null?"{...}":"null") + ")");
      }
   }

    public RenderModel buildModel(int opaque, int frame, int nextFrame, SequenceDefinition override, int amount, int cycle) {
        try {
            if (opaque < 94) {
                inventoryModel = -67;
            }

            // Use the stack-size variant of this item when the amount reaches one of its thresholds
            if (this.countCo2 != null && amount > 1) {
                int countItemId = -1;

                for (int index = 0; index < 10; ++index) {
                    // Every one of the 10 slots is checked and later matches overwrite earlier
                    // ones, so the last nonzero threshold that the amount reaches wins. With
                    // countAmounts {2, 5, 0, ...} and amount 7, slot 1 is used. Both arrays must
                    // hold at least 10 entries.
                    if (amount >= this.countAmounts[index] && this.countAmounts[index] != 0) {
                        countItemId = this.countCo2[index];
                    }
                }

                if (countItemId != -1) {
                    // The variant is built with amount 1, so it takes no stack-size variant of its
                    // own.
                    return fromItemId(countItemId).buildModel(113, frame, nextFrame, override, 1, cycle);
                }
            }

            // The cache is keyed by itemId alone, and recolouring, retexturing and translation
            // happen only before storing. The override runs on every call after the lookup.
            RenderModel model = (RenderModel) ModelCaches.modelCache.get(itemId);
            if (model == null) {
                UnlitModel loader = UnlitModel.load(Client.revision > 474 && enlargedModel ? ModelCache
                        .enlargedSource : Client
                        .getModelArchive(inventoryModel), inventoryModel, 0);
                if (null == loader) {
                    return null;
                } else {
                    if (null != colorFind) {
                        for (int index = 0; colorFind.length > index; ++index) {
                            // Palette entries take precedence over colorReplace for the indices
                            // they cover. The & 255 reads the byte as an unsigned index from 0 to
                            // 255.
                            if (null != texturePalette && index < texturePalette.length) {
                                loader.recolor(colorFind[index], RecolorPalette.colors[texturePalette[index] & 255]);
                            } else {
                                loader.recolor(colorFind[index], colorReplace[index]);
                            }
                        }
                    }

                    if (textureFind != null) {
                        for (int index = 0; index < textureFind.length; ++index) {
                            loader.retexture(textureFind[index], textureReplace[index]);
                        }
                    }

                    model = loader.toModel(ambient + 64, 768 + contrast, -50, -10, -50);
                    // A value of 128 on all three axes leaves the model unscaled, so the scale
                    // is skipped then.
                    if (lightX != 128 || femaleTranslate != 128 || ambientSoundVolume != 128) {
                        model.scale(lightX, femaleTranslate, ambientSoundVolume);
                    }

                    model.singleTile = true;
                    if (GlRenderer.enabled) {
                        model.applyLighting(false, false, false, true, false, false, true);
                    }

                    ModelCaches.modelCache.put(model, itemId);
                }
            }

            if (override != null) {
                model = override.applyToModel(model, nextFrame, cycle, frame);
            }

            return model;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("h.E(").append(opaque).append(",").append(frame).append(",").append(nextFrame)
                    .append(",").append(override != null ? "{...}" : "null")
                    .append(",").append(amount).append(",").append(cycle).append(")").toString());
        }
    }

    void decode(Buffer buffer, boolean extended, int unused) {
        try {
            while (true) {
                int opcode = buffer.readOpcode();
                // Opcode 0 ends the definition, and listeners are notified only once every field
                // has been read.
                if (0 == opcode) {
                    PostItemComposition composition = new PostItemComposition();
                    composition.setItemComposition(this);
                    Client.getInstance().getCallbacks().post(composition);
                    return;
                }

                if (extended) {
                    readField(buffer, opcode);
                } else {
                    readFieldDefault(buffer, opcode);
                }

                // This runs after each field, so a stackable item ends with weight 0 whatever
                // order the fields arrive in.
                resetWeight();
            }
        } catch (Exception e) {
        }

    }


    private void resetWeight() {
        if (stackable == 1) {
            weight = 0;
        }
    }

    // Reads the attribute data belonging to one opcode of an item definition
    private void readField(Buffer reader, int opcode) {
      if(opcode == 1) {
         this.inventoryModel = reader.readUnsignedShort();
      } else if(opcode == 2) {
         this.name = reader.readString();
      } else if(opcode == 3) {
         this.examine = reader.readString();
      } else if(opcode == 4) {
         this.modelZoom = reader.readUnsignedShort();
      } else if(opcode == 5) {
         this.xan2d = reader.readUnsignedShort();
      } else if(opcode == 6) {
         this.yan2d = reader.readUnsignedShort();
      } else if(opcode == 7) {
         this.offsetX = reader.readUnsignedShort();
         // Since ~x equals -x-1, this test means offsetX > 32767, the same test as for offsetY,
         // turning the unsigned short into a signed one: 65535 becomes -1.
         if(~this.offsetX < -32768) {
            this.offsetX -= 65536;
         }
      } else if(opcode == 8) {
         this.offsetY = reader.readUnsignedShort();
         // Unsigned-to-signed conversion, for example 40000 becomes 40000 - 65536 = -25536.
         if(this.offsetY > 32767) {
            this.offsetY -= 65536;
         }
      } else if(opcode == 9) {
         // The string is read only to move the reader past it; it is not kept.
         reader.readString();
      } else if(opcode == 11) {
         // Flag opcodes such as 11, 16 and 65 carry no data, so nothing is read for them.
         this.stackable = 1;
      } else if(opcode == 12) {
         this.cost = reader.readSmart();
      } else if(opcode == 13) {
         this.wearPos1 = reader.readByteValue();
      } else if(opcode == 14) {
         this.wearPos2 = reader.readByteValue();
      } else if(opcode == 16) {
         this.members = true;
      } else if(opcode == 23) {
         this.faceColorOverride = reader.readUnsignedShort();
         this.femaleHeadModel = reader.readByteValue();
      } else if(opcode == 24) {
         this.femaleModel = reader.readUnsignedShort();
      } else if(opcode == 25) {
         this.alternateModelId = reader.readUnsignedShort();
         this.alternateTranslateY = reader.readByteValue();
      } else if(opcode == 26) {
         this.alternateSecondaryModelId = reader.readUnsignedShort();
      } else if(opcode == 27) {
         this.wearPos3 = reader.readByteValue();
      } else if(opcode >= 30 && opcode < 35) {
         if(this.groundActions == null) {
            this.groundActions = new String[5];
         }

         // Opcodes 30 to 34 fill slots 0 to 4 of an array created on first use.
         this.groundActions[opcode - 30] = reader.readString();
         // A ground action that matches the marker, ignoring case, is stored as null, so that slot
         // offers no option.
         if(this.groundActions[opcode - 30].equalsIgnoreCase(Strings.hiddenAction)) {
            this.groundActions[opcode - 30] = null;
         }
      } else if(opcode >= 35 && opcode < 40) {
         if(this.inventoryActions == null) {
            this.inventoryActions = new String[5];
         }

         this.inventoryActions[opcode - 35] = reader.readString();
      } else {
         int index;
         if(opcode == 40) {
            int length = reader.readByteValue();
            this.colorFind = new short[length];
            this.colorReplace = new short[length];

            // In each pair the first short goes to colorReplace and the second to colorFind, while
            // opcode 41 reads find before replace.
            for(index = 0; length > index; ++index) {
               this.colorReplace[index] = (short)reader.readUnsignedShort();
               this.colorFind[index] = (short)reader.readUnsignedShort();
            }
         } else if(opcode == 41) {
            int length = reader.readByteValue();
            this.textureReplace = new short[length];
            this.textureFind = new short[length];

            for(index = 0; index < length; ++index) {
               this.textureFind[index] = (short)reader.readUnsignedShort();
               this.textureReplace[index] = (short)reader.readUnsignedShort();
            }
         } else if(opcode == 42) {
            this.placeholder = reader.readShortValue();
            // The shift-click index takes the same value as placeholder.
            this.defaultShiftClickActionIndex = this.placeholder;
        } else if (opcode == 43) { // set interface options
            int actionIndex = reader.readUnsignedByte(); // which action slot is being set
            if (interfaceOptions == null) {
                interfaceOptions = new String[5][];
            }
            // An out-of-range action index still reads all of its sub-options, so the reader stays
            // in step with the stream.
            boolean valid = actionIndex >= 0 && actionIndex < 5; // check if valid action slot
            if (valid && interfaceOptions[actionIndex] == null) {
                interfaceOptions[actionIndex] = new String[20]; // initialize the action slot
            }
            int subSlot; // which sub-option slot is being set
            // Each entry begins with a byte holding the sub-slot plus one, and a zero byte ends
            // the list. Sub-slots outside 0 to 19 are read but dropped.
            while ((subSlot = reader.readUnsignedByte() - 1) != -1) {
                String optionText = reader.readString(); // the option text
                if (valid && subSlot >= 0 && subSlot < 20) {
                    interfaceOptions[actionIndex][subSlot] = optionText; // add the option to the array in the index subSlot
                }
            }
         } else if(opcode == 65) {
            this.isLinked = true;
         } else if(opcode == 75) {
            this.weight = reader.readIntValue();
         } else if(opcode == 78) {
            this.ambientSoundId2 = reader.readUnsignedShort();
         } else if(opcode == 79) {
            this.alternateTertiaryModelId = reader.readUnsignedShort();
         } else if(opcode == 90) {
            this.inventoryScale = reader.readUnsignedShort();
         } else if(opcode == 91) {
            this.altModelId = reader.readUnsignedShort();
         } else if(opcode == 92) {
            this.animationSet = reader.readUnsignedShort();
         } else if(opcode == 93) {
            this.altOverlayModelId = reader.readUnsignedShort();
         } else if(opcode == 94) {
            // The value is read and discarded to keep the reader's position.
            reader.readUnsignedShort();
         } else if(opcode == 95) {
            this.zan2d = reader.readUnsignedShort();
         } else if(opcode == 97) {
            this.boughtId2 = reader.readUnsignedShort();
         } else if(opcode == 98) {
            this.linkedNoteId = reader.readUnsignedShort();
         } else if(opcode >= 100 && opcode < 110) {
            // Opcodes 100 to 109 map to index 0 to 9. Both arrays are allocated together, and each
            // opcode supplies a model and then an amount.
            if(this.countCo2 == null) {
               this.countCo2 = new int[10];
               this.countAmounts = new int[10];
            }

            this.countCo2[opcode - 100] = reader.readUnsignedShort();
            this.countAmounts[opcode - 100] = reader.readUnsignedShort();
         } else if(opcode == 110) {
            this.lightX = reader.readUnsignedShort();
         } else if(opcode == 111) {
            this.femaleTranslate = reader.readUnsignedShort();
         } else if(opcode == 112) {
            this.ambientSoundVolume = reader.readUnsignedShort();
         } else if(opcode == 113) {
            this.ambient = reader.readShortValue();
         } else if(opcode == 114) {
            // The stored contrast is five times the encoded value, for example 10 becomes 50.
            this.contrast = reader.readShortValue() * 5;
         } else if(opcode == 115) {
            this.team = reader.readByteValue();
        } else if(opcode == 139) {
            this.boughtId = reader.readUnsignedShort();
         } else if(opcode == 140) {
            this.boughtTemplateId = reader.readUnsignedShort();
         } else if(opcode == 148) {
            this.placeholderId2 = reader.readUnsignedShort();
         } else if(opcode == 149) {
            this.placeholderTemplateId = reader.readUnsignedShort();
         } else if(opcode == 249) {
            int length = reader.readUnsignedByte();
            // The table is sized from the count in the first 249 block, and any later block adds
            // to the same table.
            if(null == this.modelParams) {
               int size = Util.nextPowerOfTwo(length);
               this.modelParams = new NodeHashTable(size);
            }

            for(int i = 0; i < length; ++i) {
               // A flag of 1 marks a string value, and any other flag marks an int.
               boolean isString = reader.readUnsignedByte() == 1;
               int key = reader.readParamKey();
               Node2 value;
               if(!isString) {
                  value = new IntValueNode(reader.readInt());
               } else {
                  value = new StringNode(reader.readParamString());
               }

               this.modelParams.put(value, key);
            }
         } else System.err.println("Unrecognized item opcode: " + opcode + ", " + reader.readShortValue());
      }
   }

int placeholderTemplate = -1;

int maleOffset;

int countCo;

int placeholderId;

int boughtTemplate;

// Reads the value of a single definition opcode from the buffer.
private void readFieldDefault(Buffer buffer, int opcode) {
    // ~opcode equals -opcode - 1, so each test against a negative constant means the opcode one
    // below that magnitude: ~opcode != -2 means opcode != 1, and -5 == ~opcode means opcode 4. An
    // opcode that no branch matches reads no bytes at all.
    if (~opcode != -2) {
        if (~opcode != -3) {
            if (-5 == ~opcode) {
                this.modelZoom = buffer.readUnsignedShort();
            } else if (~opcode == -6) {
                this.xan2d = buffer.readUnsignedShort();
            } else if (~opcode == -7) {
                this.yan2d = buffer.readUnsignedShort();
            } else if (~opcode == -8) {
                this.offsetX = buffer.readUnsignedShort();
                // ~offsetX < -32768 holds exactly when offsetX > 32767, so the unsigned 16-bit
                // value is read as signed. For example, 65535 becomes -1 and 32768 becomes -32768.
                if (~this.offsetX < -32768) {
                    this.offsetX -= 65536;
                }
            } else if (~opcode != -9) {
                if (opcode == 11) {
                    // Opcode 11 sets this with no payload. Opcodes 16 and 65 likewise only set
                    // their booleans and read nothing.
                    this.stackable = 1;
                } else if (-13 == ~opcode) {
                    this.cost = buffer.readInt();
                } else if (-17 != ~opcode) {
                    if (23 == opcode) {
                        this.faceColorOverride = buffer.readUnsignedShort();
                    } else if (opcode != 24) {
                        if (~opcode != -26) {
                            if (~opcode != -27) {
                                // -36 < ~opcode means opcode < 35, so opcodes 30 to 34 fill ground
                                // action slots 0 to 4. groundActions must already hold at least
                                // five entries before decoding.
                                if (opcode >= 30 && -36 < ~opcode) {
                                    this.groundActions[-30 + opcode] = buffer.readString();
                                    // A ground action equal to Strings.placeholder, ignoring case,
                                    // is stored as null. Inventory actions get no such check.
                                    if (this.groundActions[opcode - 30]
                                            .equalsIgnoreCase(Strings.placeholder)) {
                                        this.groundActions[-30 + opcode] = null;
                                    }
                                } else if (35 <= opcode && 40 > opcode) {
                                    // Opcodes 35 to 39 fill slots 0 to 4, so inventoryActions must
                                    // already be allocated with five or more entries.
                                    this.inventoryActions[-35 + opcode] = buffer.readString();
                                } else if (-41 != ~opcode) {
                                    if (-42 == ~opcode) {
                                        int size = buffer.readUnsignedByte();
                                        // A new pair of arrays replaces any earlier one. A size of
                                        // 0 leaves both arrays empty.
                                        this.textureReplace = new short[size];
                                        this.textureFind = new short[size];
                                        for (int index = 0; ~size < ~index; index++) {
                                            this.textureFind[index] = (short) buffer.readUnsignedShort();
                                            this.textureReplace[index] = (short) buffer.readUnsignedShort();
                                        }
                                    } else if (42 == opcode) {
                                        int size = buffer.readUnsignedByte();
                                        this.texturePalette = new byte[size];
                                        for (int index = 0; ~index > ~size; index++) {
                                            this.texturePalette[index] = buffer.readByte();
                                        }
                                    } else if (opcode == 65) {
                                        this.isLinked = true;
                                    } else if (-79 != ~opcode) {
                                        if (-80 == ~opcode) {
                                            this.alternateTertiaryModelId = buffer.readUnsignedShort();
                                        } else if (90 == opcode) {
                                            this.lightX = buffer.readUnsignedShort();
                                        } else if (opcode == 91) {
                                            this.altModelId = buffer.readUnsignedShort();
                                        } else if (opcode != 92) {
                                            if (opcode != 93) {
                                                if (-96 == ~opcode) {
                                                    this.zan2d = buffer.readUnsignedShort();
                                                } else if (-97 == ~opcode) {
                                                    this.maleOffset = buffer.readUnsignedByte();
                                                } else if (opcode == 97) {
                                                    this.boughtId2 = buffer.readUnsignedShort();
                                                } else if (-99 == ~opcode) {
                                                    this.linkedNoteId = buffer.readUnsignedShort();
                                                } else if (-101 >= ~opcode && ~opcode > -111) {
                                                    // Both arrays are created together on the first
                                                    // opcode in this range, each with ten slots. A slot
                                                    // whose opcode never appears stays 0.
                                                    if (null == this.countCo2) {
                                                        this.countCo2 = new int[10];
                                                        this.countAmounts = new int[10];
                                                    }
                                                    this.countCo2[-100 + opcode] = buffer.readUnsignedShort();
                                                    this.countAmounts[opcode - 100] = buffer.readUnsignedShort();
                                                } else if (opcode != 110) {
                                                    if (~opcode != -112) {
                                                        if (-113 == ~opcode) {
                                                            this.ambientSoundVolume = buffer.readUnsignedShort();
                                                        } else if (-114 != ~opcode) {
                                                            if (~opcode == -115) {
                                                                // The signed byte is scaled by 5, so contrast ranges
                                                                // from -640 to 635.
                                                                this.contrast = 5
                                                                        * buffer.readByte();
                                                            } else if (opcode == 115) {
                                                                this.team = buffer.readUnsignedByte();
                                                            } else if (opcode != 121) {
                                                                if (opcode == 122) {
                                                                    this.boughtTemplateId = buffer.readUnsignedShort();
                                                                } else if (125 != opcode) {
                                                                    if (~opcode == -127) {
                                                                        // These are signed bytes, so each translation lies
                                                                        // between -128 and 127.
                                                                        this.alternateTranslateX = buffer.readByte();
                                                                        this.alternateTranslateY = buffer.readByte();
                                                                        this.alternateTranslateZ = buffer.readByte();
                                                                    } else if (opcode == 127) {
                                                                        // Opcode 127 and opcode 128 share a byte-then-short
                                                                        // layout but fill different fields.
                                                                        this.countCo = buffer.readUnsignedByte();
                                                                        this.placeholderId = buffer.readUnsignedShort();
                                                                    } else if (~opcode != -129) {
                                                                        if (-130 != ~opcode) {
                                                                            // Opcodes 129 to 140 are read and discarded.
                                                                            if (-131 == ~opcode) {
                                                                                buffer.readUnsignedByte();
                                                                                buffer.readUnsignedShort();
                                                                            } else if (opcode == 132) {
                                                                                // The list is read only to move the buffer past it,
                                                                                // and the values are not kept. A size of 0 reads no
                                                                                // shorts.
                                                                                int size = buffer.readUnsignedByte();
                                                                                int[] values = new int[size];
                                                                                for (int index = 0; ~size < ~index; index++) {
                                                                                    values[index] = buffer.readUnsignedShort();
                                                                                }
                                                                            } else if (opcode == 134) {
                                                                                // Opcodes 134, 139 and 140 carry a payload only when
                                                                                // Client.revision is above 602. At 602 or below they
                                                                                // read nothing, and the next byte is taken as the
                                                                                // next opcode.
                                                                                if (Client.revision > 602) {
                                                                                    buffer.readUnsignedByte();
                                                                                }
                                                                            } else if (opcode == 139) {
                                                                                if (Client.revision > 602) {
                                                                                    buffer.readUnsignedShort();
                                                                                }
                                                                            } else if (opcode == 140) {
                                                                                if (Client.revision > 602) {
                                                                                    buffer.readUnsignedShort();
                                                                                }
                                                                            } else if (249 == opcode) {
                                                                                int size = buffer.readUnsignedByte();
                                                                                // The table is created only once, sized from the
                                                                                // first block's count. A later opcode 249 adds its
                                                                                // entries to the same table.
                                                                                if (null == this.modelParams) {
                                                                                    int capacity = Util.nextPowerOfTwo(size);
                                                                                    this.modelParams = new NodeHashTable(capacity);
                                                                                }
                                                                                for (int index = 0; index < size; index++) {
                                                                                    // A flag byte of exactly 1 makes a string entry, and
                                                                                    // any other value makes an int entry. Keys are
                                                                                    // three-byte medium values.
                                                                                    boolean flag = buffer.readUnsignedByte() == 1;
                                                                                    int key = buffer.readMedium();
                                                                                    Node2 node;
                                                                                    if (flag == false) {
                                                                                        node = new IntValueNode(buffer
                                                                                                .readInt());
                                                                                    } else {
                                                                                        node = new StringNode(buffer
                                                                                                .readString());
                                                                                    }
                                                                                    this.modelParams.put(
                                                                                            node,
                                                                                            key);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // The payload of opcode 129, one byte then one
                                                                            // short, is consumed and dropped, the same layout as
                                                                            // opcode 130.
                                                                            buffer.readUnsignedByte();
                                                                            buffer.readUnsignedShort();
                                                                        }
                                                                    } else {
                                                                        this.boughtTemplate = buffer.readUnsignedByte();
                                                                        this.placeholderTemplate = buffer.readUnsignedShort();
                                                                    }
                                                                } else {
                                                                    // These three values are signed bytes.
                                                                    // ambientSoundId loses its default of 0 once opcode
                                                                    // 125 appears.
                                                                    this.ambientSoundId = buffer.readByte();
                                                                    this.ambientSoundId2 = buffer.readByte();
                                                                    this.ambientLevel = buffer.readByte();
                                                                }
                                                            } else {
                                                                this.boughtId = buffer.readUnsignedShort();
                                                            }
                                                        } else {
                                                            this.ambient = buffer.readByte();
                                                        }
                                                    } else {
                                                        this.femaleTranslate = buffer.readUnsignedShort();
                                                    }
                                                } else {
                                                    this.inventoryScale = buffer.readUnsignedShort();
                                                }
                                            } else {
                                                this.altOverlayModelId = buffer.readUnsignedShort();
                                            }
                                        } else {
                                            this.animationSet = buffer.readUnsignedShort();
                                        }
                                    } else {
                                        this.femaleHeadModel = buffer.readUnsignedShort();
                                    }
                                } else {
                                    int size = buffer.readUnsignedByte();
                                    this.colorFind = new short[size];
                                    this.colorReplace = new short[size];
                                    // Each pair is read replacement first and find second, the
                                    // opposite order to the texture pairs of opcode 41.
                                    for (int index = 0; size > index; index++) {
                                        this.colorReplace[index] = (short) buffer.readUnsignedShort();
                                        this.colorFind[index] = (short) buffer.readUnsignedShort();
                                    }
                                }
                            } else {
                                this.inventoryModel = buffer.readUnsignedShort();
                            }
                        } else {
                            this.alternateModelId = buffer.readUnsignedShort();
                        }
                    } else {
                        this.femaleModel = buffer.readUnsignedShort();
                    }
                } else {
                    this.members = true;
                }
            } else {
                this.offsetY = buffer.readUnsignedShort();
                // This is the same signed 16-bit conversion as opcode 7, written directly: 40000
                // becomes -25536.
                if (this.offsetY > 32767) {
                    this.offsetY -= 65536;
                }
            }
        } else {
            this.name = buffer.readString();
        }
    } else {
        this.alternateSecondaryModelId = buffer.readUnsignedShort();
    }
}


   int getIntParam(int defaultValue, int key) {
      if(this.modelParams == null) {
         // Key 1751 is never logged.
         if(Client.serverType == ServerType.LOCAL_SERVER && key != 1751) {
            System.out.println("NULL int PARAMS: default: " + defaultValue + " param val type: " + key + " item id: " + this.itemId);
         }

         return defaultValue;
      } else {
         IntValueNode intNode = (IntValueNode)this.modelParams.get(key);
         return null != intNode?intNode.value:defaultValue;
      }
   }

   UnlitModel buildModel(boolean useAlt, byte key) {
      try {
         int animationSet = this.animationSet;
         int inventoryScale = this.inventoryScale;

         // Callers must pass -109; any other value yields no model.
         if(key != -109) {
            return null;
         } else {
            if(useAlt) {
               // useAlt swaps both ids for their alt counterparts.
               animationSet = this.altOverlayModelId;
               inventoryScale = this.altModelId;
            }

            // Both models come from ModelCache.enlargedSource only above revision 474 with
            // enlargedModel set.
            boolean enlarged = Client.revision > 474 && this.enlargedModel;
            // inventoryScale serves as the base model id and animationSet as the overlay id.
            // Without a base model no model is built, even if an overlay id is set.
            if(-1 == inventoryScale) {
               return null;
            } else {
               UnlitModel model = UnlitModel.load(enlarged?ModelCache.enlargedSource:Client.getModelArchive(inventoryScale), inventoryScale, 0);

               if(model == null) {
                  System.out.println(")nullmodel "+inventoryScale);
                  return null;
               } else {
                  if(-1 != animationSet) {
                     UnlitModel overlayModel = UnlitModel.load(enlarged?ModelCache.enlargedSource:Client.getModelArchive(animationSet), animationSet, 0);
                     UnlitModel[] models = new UnlitModel[]{model, overlayModel};
                     model = new UnlitModel(models, 2);
                  }

                  int index;
                  if(this.colorReplace != null && null != this.colorFind) {
                     // Only pairs present in both arrays are applied; extra entries in the longer
                     // array are ignored.
                     for(index = 0; index < this.colorReplace.length; ++index) {
                        if(index < this.colorFind.length) {
                           model.recolor(this.colorReplace[index], this.colorFind[index]);
                        }
                     }
                  }

                  if(this.textureFind != null) {
                     // ~index > ~length equals index < length; for a length of 3, index 0 gives -1
                     // > -4. textureReplace must be at least as long as textureFind.
                     for(index = 0; ~index > ~this.textureFind.length; ++index) {
                        model.retexture(this.textureFind[index], this.textureReplace[index]);
                     }
                  }

                  return model;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "h.A(" + useAlt + "," + key + ")");
      }
   }

    /**
     * Builds the worn model, using the alternate model ids and translations when female is set.
     * Returns null when the chosen model id is -1 or loading fails.
     */
    UnlitModel buildModel(boolean female, int slot, int type, int primaryId, int secondaryId, int tertiaryId) {
        int faceColor = faceColorOverride;
        int femaleId = femaleModel;
        int ambientId2 = ambientSoundId2;
        int isDetailed = -1; //false

        if (female) { //swap to the alternate models
            ambientId2 = alternateTertiaryModelId;
            faceColor = alternateModelId;
            femaleId = alternateSecondaryModelId;
        }

        if (Client.revision > 474 && enlargedModel) {
            isDetailed = 1;
        }

        // A model id of -1 means nothing to draw, so no model is loaded.
        if (-1 == faceColor) {
            return null;
        }
        // Enlarged models on revisions above 474 read from ModelCache.enlargedSource instead of the per-id
        // model data.
        UnlitModel model = UnlitModel.load(1 == isDetailed ? ModelCache.enlargedSource : Client.getModelArchive(faceColor), faceColor, 0);

        // ~femaleId is 0 only when femaleId is -1, so this runs whenever a second model id is set.
        if (0 != ~femaleId) {
            UnlitModel secondModel = UnlitModel.load(1 == isDetailed ? ModelCache.enlargedSource : Client.getModelArchive(femaleId), femaleId, 0);
            if (secondModel != null && 1 == isDetailed && !female) {
                secondModel.scaleAndTranslate(140, 158, 128, 0, 38, 0);
            }

            if (-1 == ambientId2) {
                UnlitModel[] models = {
                        model, secondModel
                };
                model = new UnlitModel(models, models.length);
            } else {
                UnlitModel thirdModel = UnlitModel.load(1 == isDetailed ? ModelCache.enlargedSource : Client.getModelArchive(ambientId2), ambientId2, 0);
                UnlitModel[] models = {
                        model, secondModel, thirdModel
                };
                model = new UnlitModel(models, models.length);
            }
        }

        // A load can yield null, and every step below dereferences model.
        if (model == null) return null;
        if (1 == isDetailed) {
            model.scaleAndTranslate(138, 138, 138, 0, 11, 0);
        }

        // Ids at or above ITEM_ID_OFFSET lose that offset. Smaller ids from 256 up lose 256 (for
        // example 300 becomes 44 when the offset is above 300). The same rule applies to all three
        // slots.
        int primaryItem = primaryId >= PlayerAppearance.ITEM_ID_OFFSET ? primaryId - PlayerAppearance.ITEM_ID_OFFSET : primaryId >= 256 ? primaryId - 256 : primaryId;
        int secondaryItem = secondaryId >= PlayerAppearance.ITEM_ID_OFFSET ? secondaryId - PlayerAppearance.ITEM_ID_OFFSET : secondaryId >= 256 ? secondaryId - 256 : secondaryId;
        int tertiaryItem = tertiaryId >= PlayerAppearance.ITEM_ID_OFFSET ? tertiaryId - PlayerAppearance.ITEM_ID_OFFSET : tertiaryId >= 256 ? tertiaryId - 256 : tertiaryId;
        if (Client.revision > 474 && ((3 == type || 9 == type) && primaryItem > 0)) {
            prepareModel(this, primaryItem, model, female, tertiaryId);
        }


        if (Client.revision > 474 && type == 3 && itemId == 5614) {
            model.scaleAndTranslate(128, 128, 128, 0, -200, -75);
        }

        if (type == 5 && Client.revision > 474 && enlargedModel) {
            if (female) {
                // The raw primaryId is tested against -1, but the lookup uses the offset-stripped
                // primaryItem.
                model.scaleAndTranslate(128, 128, 128, 0, (-1 != primaryId && noteFlagsById.containsKey(primaryItem)) ? -3 : -8, 0);
            } else {
                model.scaleAndTranslate(128, 128, 128, 0, 9, 0);
            }
        }

        if (type == 12 && Client.revision > 474 && name.toLowerCase().contains("icon")) {
            model.scaleAndTranslate(128, 128, 128, 0, female ? -10 : -40, 0);
        }

        if (type == 12 && itemId == 25213) {
            model.recolor((short) 43714, (short) baseColorC);
            if (model.faceTransparencies != null) {
                // Not every model carries per-face transparency, so this is skipped when the array
                // is absent.
                Arrays.fill(model.faceTransparencies, (byte) 106);
            }
            if (Client.revision <= 474) {
                model.scaleAndTranslate(128, 128, 128, 0, 10, 0);
            }
        }

        if (Client.revision > 474 && type == 10 && enlargedModel && (-1 == secondaryId || !noteFlagsById.containsKey(secondaryItem))) {
            model.scaleAndTranslate(128, 128, 128, 0, -10, 0);
        }

        if (!female && (0 != ambientSoundId || 0 != femaleHeadModel || 0 != ambientLevel)) {
            // The extra -25 on the second axis applies only at revision 474 or below, and only for
            // item 13740, 14732 to 14734 or 14497 to 14501.
            model.move(ambientSoundId, femaleHeadModel + ((13740 != itemId && (itemId < 14732 || itemId > 14734) && (itemId < 14497 || itemId > 14501)) || (Client.revision > 474) ? 0 : -25), ambientLevel);
        }
        if (Client.revision == 602 && !female && itemId == 542) {
            model.move(0, 0, -6);
        }

        if (female && (alternateTranslateX != 0 || alternateTranslateY != 0 || alternateTranslateZ != 0)) {
            model.move(alternateTranslateX, alternateTranslateY, alternateTranslateZ);
        }

        if (model != null && Client.revision > 474 && (itemId == 19478 || itemId == 19481)) {
            model.move(0, 0, -30);
        }

        if (null != colorReplace) {
            for (int index = 0; index < colorReplace.length; ++index) {
                // colorFind must be at least as long as colorReplace, or indexing throws.
                model.recolor(colorReplace[index], colorFind[index]);
            }
        }

        if (null != textureFind) {
            for (int index = 0; index < textureFind.length; ++index) {
                // textureReplace must be at least as long as textureFind, or indexing throws.
                model.retexture(textureFind[index], textureReplace[index]);
            }
        }

        if (colorOverrides2.containsKey(itemId)) {
            model.overrideColor(colorOverrides2.get(itemId), applyOverride);
        }

        return model;
    }

    /**
     * Takes name and examine from nameSource and every visual field from visualSource. The arrays
     * are assigned, not copied, so both definitions share them.
     */
    void copyOverride(ItemDefinition visualSource, ItemDefinition nameSource) {
        this.name = nameSource.name;
        this.examine = nameSource.examine;
        this.modelZoom = visualSource.modelZoom;
        this.colorReplace = visualSource.colorReplace;
        this.colorFind = visualSource.colorFind;
        this.xan2d = visualSource.xan2d;
        this.yan2d = visualSource.yan2d;
        this.textureReplace = visualSource.textureReplace;
        this.inventoryModel = visualSource.inventoryModel;
        this.zan2d = visualSource.zan2d;
        this.cost = 0;
        this.stackable = visualSource.stackable;
        this.offsetX = visualSource.offsetX;
        this.offsetY = visualSource.offsetY;
        this.textureFind = visualSource.textureFind;
        this.members = false;
        this.isLinked = false;
        if (visualSource.enlargedModel) {
            nameSource.enlargedModel = true;
        }
    }

    /**
     * Links this entry and the template to each other through placeholderId2, then copies the
     * template's visuals with cost 0.
     */
    void makePlaceholder(ItemDefinition template) {
        template.placeholderId2 = itemId;
        this.placeholderId2 = template.itemId;
        this.name = template.name;
        this.examine = template.examine;
        this.modelZoom = template.modelZoom;
        this.colorReplace = template.colorReplace;
        this.colorFind = template.colorFind;
        this.xan2d = template.xan2d;
        this.yan2d = template.yan2d;
        this.textureReplace = template.textureReplace;
        this.inventoryModel = template.inventoryModel;
        this.zan2d = template.zan2d;
        this.cost = 0;
        this.stackable = template.stackable;
        this.offsetX = template.offsetX;
        this.offsetY = template.offsetY;
        this.textureFind = template.textureFind;
        this.members = false;
        this.isLinked = false;
        this.placeholderTemplateId = 14401;
        this.enlargedModel = template.enlargedModel;
    }

  /**
   * The name, examine text, cost, members flag and enlargedModel come from unnoted, and the
   * appearance comes from template. Arrays are shared by reference, not copied. itemId,
   * placeholderId2, ambient, contrast, lightX and ambientSoundVolume keep their current values.
   * femaleTranslate changes only when shiftTranslate is set.
   */
  void toNote(ItemDefinition unnoted, ItemDefinition template, boolean shiftTranslate) {
    try {
      this.name = unnoted.name;
      this.examine = unnoted.examine;
      this.modelZoom = template.modelZoom;
      if (shiftTranslate) {
        this.femaleTranslate = -70;
      }

      this.colorReplace = template.colorReplace;
      this.colorFind = template.colorFind;
      this.xan2d = template.xan2d;
      this.yan2d = template.yan2d;
      this.textureReplace = template.textureReplace;
      this.inventoryModel = template.inventoryModel;
      this.texturePalette = template.texturePalette;
      this.zan2d = template.zan2d;
      this.cost = unnoted.cost;
      this.stackable = 1;
      this.offsetY = template.offsetY;
      this.offsetX = template.offsetX;
      this.textureFind = template.textureFind;
      this.members = unnoted.members;
      this.enlargedModel = unnoted.enlargedModel;
    } catch (RuntimeException e) {
      // A null argument shows up only as "null" in the message, and object contents are never
      // printed.
      throw ErrorReporter.wrap(
          e, "h.N(" + (unnoted != null ? "{...}" : "null") + "," + (template != null ? "{...}" : "null") + "," + shiftTranslate + ")");
    }
  }

  RenderModel getModel2(int i) {
    try {
      // The value 602 is passed only when revision <= 474 and the model is not enlarged; otherwise
      // -1 is passed.
      UnlitModel modelData = UnlitModel.load(
          Client.revision > 474 && this.enlargedModel
              ? ModelCache.enlargedSource
              : Client.getModelArchive(this.inventoryModel),
          this.inventoryModel, 0, -1, Client.revision <= 474 && !this.enlargedModel ? 602 : -1);
      // Callers must handle a null model when the archive has no model data.
      if (modelData == null) {
        return null;
      } else {
        int index;
        // colorFind must be at least as long as colorReplace wherever the palette does not cover
        // an index. Otherwise the ArrayIndexOutOfBoundsException is wrapped below.
        if (this.colorReplace != null) {
          for (index = 0; this.colorReplace.length > index; ++index) {
            // Bitwise NOT reverses ordering, so this test means index < texturePalette.length. A
            // palette entry masked with 255 gives a colour index from 0 to 255. If the palette
            // covers this index but RecolorPalette.colors is null, the index is skipped and does not
            // fall back to colorFind.
            if (null != this.texturePalette && ~index > ~this.texturePalette.length) {
              if (RecolorPalette.colors != null) {
                modelData.recolor(
                    this.colorReplace[index],
                    RecolorPalette.colors[this.texturePalette[index] & 255]);
              }
            } else if (this.colorFind != null) {
              modelData.recolor(this.colorReplace[index], this.colorFind[index]);
            }
          }
        }

        // Matching on placeholderId2 as well as itemId gives both ids the same fixed recolor. It
        // runs after the table recolors, so it applies on top of them.
        if (this.itemId == 13670 || this.itemId == 13674 || this.itemId == 13676 || this.itemId == 13678 || this.placeholderId2 == 13670
            || this.placeholderId2 == 13674 || this.placeholderId2 == 13676 || this.placeholderId2 == 13678) {
          modelData.recolor((short) 70, (short) 14237);
          if (this.itemId == 13674 || this.placeholderId2 == 13674) {
            modelData.recolor((short) 20, (short) 14237);
          }
        }

        if (this.textureFind != null && this.textureReplace != null) {
          // textureReplace must be at least as long as textureFind.
          for (index = 0; index < this.textureFind.length; ++index) {
            modelData.retexture(this.textureFind[index], this.textureReplace[index]);
          }
        }

        // ambient and contrast are offsets added to the bases 64 and 768.
        RenderModel model = modelData.toModel(64 + this.ambient, 768 + this.contrast, -50, -10, -50);
        // Only rescale when a dimension differs from 128.
        if (-129 != ~this.lightX || -129 != ~this.femaleTranslate || -129 != ~this.ambientSoundVolume) {
          model.scale(this.lightX, this.femaleTranslate, this.ambientSoundVolume);
        }

        return model;
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "h.L(" + i + ")");
    }
  }

  /**
   * Items in the first id list return true even when their name contains "(untradable)". Ids in
   * the later list do not, because that name check runs first.
   */
  public static boolean isSpecialItem(ItemDefinition item) {
    int id = item.getId();
    if (item.getId() == 2963 || id == 10034 || id == 10033 || id == 12899 || id == 11907 || id == 22981 || id == 12877 || id == 12881
        || id == 12873 || id == 12883 || id == 12879 || id == 12875 || id == 5317 || id == 27869) {
      return true;
    } else {
      // Lowercasing makes every name match case-insensitive.
      String name = item.getName().toLowerCase();
      if (name.contains("(untradable)")) {
        return false;
      } else {
        // && binds tighter than ||, so "moonclan" counts only without "manual", and "mystery box"
        // counts only without "ancient".
        return name.contains("booster") || name.contains("bond") || name.contains("mudskipper hat") || name.contains("anger") || name.contains("bryophyta")
            || name.contains("large spade") || name.contains("beach boxing glove") || name.contains("skeleton mask") || name.contains("skeleton boots")
            || name.contains("skeleton gloves") || name.contains("skeleton leggings") || name.contains("skeleton shirt") || name.contains("skeleton lantern")
            || name.contains("flower crown") || name.contains("deadman's") || name.contains("moonclan") && !name.contains("manual") || name.contains("instance")
            || name.contains("name change") || name.contains("removal ticket") || name.contains("imbuement") || name.contains("vote book")
            || name.contains("wise old man") || name.contains("partyhat") || name.contains("mystery box") && !name.contains("ancient")
            || name.contains("easter box") || name.contains("inferno training") || name.contains("elysian spirit shield ornament")
            || name.contains("mysterious emblem") || name.contains("archaic emblem") || name.contains("gravedigger") || name.contains("slayer ring")
            || name.contains("banshee") || item.getId() == 22323 || item.getId() == 12904 || item.getId() == 20481 || item.getId() == 5020
            || item.getId() == 4084 || item.getId() == 24699 || item.getId() == 13441 || item.getId() == 1419 || item.getId() == 4284
            || item.getId() == 4285 || item.getId() == 10595 || item.getId() == 19941 || item.getId() == 13344 || item.getId() == 13343
            || item.getId() == 732 || item.getId() == 22292 || item.getId() == 22288 || item.getId() == 12931 || item.getId() == 1037
            || item.getId() == 4565 || item.getId() == 12006 || item.getId() == 11847 || item.getId() == 13201 || item.getId() == 13200
            || item.getId() == 5607 || item.getId() == 22545 || item.getId() == 22555 || item.getId() == 11283 || item.getId() == 27438
            || item.getId() == 27434 || item.getId() == 27428 || item.getId() == 27436 || item.getId() == 27430 || item.getId() == 27432
            || item.getId() == 26755 || item.getId() == 26745 || item.getId() == 26747 || item.getId() == 26743 || item.getId() == 26749
            || item.getId() == 13190 || item.getId() == 22081 || item.getId() == 22084 || item.getId() == 22550 || item.getId() == 22618
            || item.getId() == 22621 || item.getId() == 22627 || item.getId() == 22630 || item.getId() == 22633 || item.getId() == 22640
            || item.getId() == 22643 || item.getId() == 22646 || item.getId() == 22652 || item.getId() == 22655 || item.getId() == 22658
            || item.getId() == 23946 || item.getId() == 12926 || item.getId() == 13197 || item.getId() == 13199;
      }
    }
  }

  @Override
  public IterableHashTable<Node> getParams() {
    return this.modelParams;
  }

  @Override
  public void setParams(IterableHashTable<Node> table) {
    // Any table that is not a ParamTable throws ClassCastException here.
    this.modelParams = (NodeHashTable) table;
  }

  @Override
  public int getIntValue(int key) {
    return getIntParam(-1, key);
  }

  @Override
  public void setValue(int key, int value) {
    // Without a table, the write is dropped silently and no table is created.
    if (this.modelParams == null) {
      return;
    }

    this.modelParams.put(new IntValueNode(value), key);
  }

  @Override
  public String getStringValue(int key) {
    return getParam("", key);
  }

  @Override
  public void setValue(int key, String value) {
    if (this.modelParams == null) {
      return;
    }

    this.modelParams.put(new StringNode(value), key);
  }

    public static int packHsl(int[] hsl) {
        hsl[2] = hsl[2] - Math.min(hsl[1], hsl[2] / 2);
        return (hsl[0] * 63 << 10) + (hsl[1] * 7 << 7) + (hsl[2] * 127);
    }

    /**
     * Matching ignores case, and null entries are skipped.
     */
    public static boolean hasGroundOption(ItemDefinition def, String option) {
        for (String s : def.inventoryActions) {
            if (s != null && s.equalsIgnoreCase(option)) {
                return true;
            }
        }
        return false;
    }
}
