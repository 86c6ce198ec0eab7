/*
 * Holds the attributes of one item definition and implements ColorTextureOverride and
 * ItemComposition. The copy methods move one definition's fields into another and can also
 * duplicate the model overlay data. addWornModels picks a recolor for a worn-model merge, using
 * the worn item, an optional hat and the id and name checks in isPlatebodyLike. Static helpers
 * hand out pooled entries through a shared cursor, drop static caches, classify cosmetic item ids
 * and attach one shared input handler to an AWT component.
 */
package com.solsalor;

import java.awt.Component;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {
        /**
         * Starts with 99 slots, but clearCaches sets it to null, so any reader after that call
         * must cope with null.
         */
        static int[] levelXpTable = new int[99];
        static int[] indexCache = new int[127];
        static String cachedExamine;
        static String cachedOptions;
        public short[] colorFind;
        public short[] colorReplace;
        public int weight;
        public int wearPos1;
        public int wearPos2;
        public int wearPos3;
        short[] textureFind2;
        int offsetY;
        int maleModel1Id = -2;
        int placeholderId = -1;
        int cost = 1;
        int altModelId;
        int notedId2;
        int placeholderTemplateId;
        int stackable;
        int[] countCount2;
        String name;
        boolean members;
        int team = 0;
        String[] groundOptions;
        int xan2d;
        int itemId;
        boolean specialListed = false;
        int notedId;
        int countCount;
        int offsetX;
        int maleModel;
        int cosmeticId;
        int yan2d;
        String[] groundActions;
        int[] countCounts;
        boolean tradeable;
        int headModelId;
        int modelZoom;
        boolean bankerStyle = false;
        private int altMoveZ;
        private int alternateSecondModelId = -1;
        private int inventoryModel;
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
        private int contrast;
        private int altSecondModelId;
        private int colorFlags;
        private int brightnessScale;
        private int altMoveY;
        private int femaleOffset2;
        private int lightX;

        /**
         * Copies everything except modelData, which the target keeps as it already was.
         */
        private static void copy(ItemDefinition target, ItemDefinition source) {
                copy(target, source, false);
        }

        /**
         * Array fields such as colorFind, groundActions and countCounts are assigned by reference,
         * so target and source share those arrays afterwards and a change through one shows in the
         * other. The target's itemId is never written, so it keeps its own id.
         */
        private static void copy(ItemDefinition target, ItemDefinition source, boolean copyModelData) {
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
                                getItemDefinition(-66);
                        }

                        return null;
                } catch (RuntimeException e) {
                        // Any runtime failure is wrapped with the tag and the key, and whatever
                        // ErrorReporter returns is rethrown.
                        throw ErrorReporter.report(e, "h.R(" + key + ")");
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
                        throw ErrorReporter.report(e, "h.P(" + key + ")");
                }
        }

        public static void addWornModels(ItemDefinition item, int itemId, MergedModelData mod, boolean male, int hatId) {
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
}
