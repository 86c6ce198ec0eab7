package com.solsalor;
import java.util.ArrayList;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

/**
 * Item definition that also serves the RuneLite ItemComposition and ColorTextureOverride
 * interfaces. The static lists, maps and base colours are shared by every instance.
 */
public final class ItemDefinition implements ColorTextureOverride, ItemComposition {
    /**
     * Holds the id of every case that builds colorFind from the baseColor fields. Cases add their
     * id only if it is absent, so reloading a definition adds no duplicates. The list is static
     * and lasts for the whole run; contains is a linear search.
     */
    public static final ArrayList<Integer> specialItemIds = new ArrayList<>();
    /**
     * Filled only by the 26482 and 26484 cases and read after the switch for every item. Entries
     * are never removed, so once an id is put, every later load of that id picks the arrays up.
     */
    public static final HashMap<Integer, short[]> colorFindOverrides = new HashMap<>();
    public static final HashMap<Integer, short[]> colorReplaceOverrides = new HashMap<>();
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
    /**
     * colorFind and colorReplace are parallel: entry i of one goes with entry i of the other.
     * Every case that sets one also sets the other.
     */
    public short[] colorFind;
    public short[] colorReplace;
    short[] textureReplace;
    int offsetY;
    /**
     * Starts at 1. Some cases overwrite cost outright; the group that multiplies by 10 works from
     * whatever value is loaded.
     */
    int cost = 1;
    public int alternateModelId;
    int placeholderId2;
    int placeholderTemplateId;
    int stackable;
    int[] countAmounts;
    int zan2d;
    String name;
    boolean members;
    String[] inventoryActions;
    String[] groundOptions;
    int xan2d;
    int itemId;
    /**
     * Consumed and cleared by applyOverrides after the switch. While set, it pushes this item's
     * values into its 40000+ entry.
     */
    boolean hasSpecialOverride = false;
    int boughtId2;
    int linkedNoteId;
    int offsetX;
    public int faceColorOverride;
    int yan2d;
    String[] groundActions;
    int[] countCo2;
    boolean isLinked;
    int baseId;
    int modelZoom;
    boolean enlargedModel = false;
    public int altOverlayModelId = -1;
    private int inventoryModel;
    private short[] textureFind;
    private int altModelId = -1;
    public int animationSet;
    private int inventoryScale;
    public boolean isSpecialCase = false;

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
                        item.applyVariants(fromItemId(item.itemId == 14006 ? 12006 : item.itemId == 15078 ? 12773 : 12774), item);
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
                item.applyVariants(fromItemId(22081), fromItemId(22082));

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
                item.applyVariants(fromItemId(22084), fromItemId(22085));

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
                item.inventoryActions = new String[]{null, "Equip", "Kourend Woodland", "Mount Karuulm", null, "Drop"};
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
                item.params = fromItemId(28902).params;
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
                item.inheritFrom(newRef);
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
                        .inheritFrom(item);
            }
        }
        // This step can only turn the flag on. Cases above that set isLinked = false (6798, 6799,
        // 13192, 22083, 22086) still end up true when hasNoteLink reports a link.
        if (!item.isLinked && hasNoteLink(item)) {
            item.isLinked = true;
        }
        return item;
    }

}
