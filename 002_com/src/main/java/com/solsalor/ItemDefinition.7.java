/*
 * Holds one item's definition data and answers questions about it. It looks up string params,
 * applying per-item overrides first. It picks a variant definition for a stack count and finds the
 * slot of the shift-click option. It checks whether an item's equipment models are loaded, and
 * fills a definition from two others. The static override map is shared by every instance.
 * getCountVariant and copyFrom rethrow failures through ErrorReporter, with their arguments in the
 * context string.
 */
package com.solsalor;

import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition
{

    /**
     * Keyed by itemId, then by param id. getParamString reads it only for param ids 451 to 458,
     * returning the override or the caller's default.
     */
    public static final HashMap<Integer, HashMap<Integer, String>> stringOverrides = new HashMap<>();

    public short[] colorFind;
    public short[] colorReplace;

    public int weight;
    public int wearPos1;
    public int wearPos2;
    public int wearPos3;

    short[] textureReplace;
    int offsetY;
    // -1 disables the shift option; other negative values fall back to a "Drop" option in slot 4
    int shiftOpIndex = -2;
    int cost = 1;
    int altModelId;
    /**
     * Count thresholds, paired by index with countCounts, which holds the variant item ids.
     * getCountVariant reads the first ten entries of both arrays.
     */
    int[] countCount2;
    int zan2d;
    String name;
    boolean members;
    int team = 0;
    String[] groundOptions;
    int xan2d;
    int itemId;
    int offsetX;
    int maleModel;
    int yan2d;
    String[] groundActions;
    int[] countCounts;
    int modelZoom;
    boolean bankerStyle = false;
    private int altMoveX;
    private int alternateModelId = -1;
    private int inventoryModel;
    private int cachedVersion = 0;
    private short[] textureFind;
    private int maleModel3;
    private int maleModel2;
    private int alternateSecondModelId = -1;
    private int femaleEquipOffset;
    private int femaleModel3 = -1;
    private int altMoveY;
    private int alphaLevel;
    private byte[] rawData;
    private int altSecondModelId;
    private int altMoveZ;
    private int femaleOffset2;
    private int colorFlags;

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
            throw ErrorReporter.report(e, "h.H(" + count + "," + salt + ")");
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
            if (!(Client.clientVersion > 474 && this.bankerStyle ? ModelLoader.bankerModels : Client.lookupModelFlags(firstModel)).isAvailable(0, firstModel)) {
                if (Client.clientVersion < 602) {
                    if (!ModelLoader.legacyModels.isAvailable(0, firstModel)) {
                        ready = false;
                    }
                } else {
                    ready = false;
                }
            }

            // Same lookup for the second model, skipped when it is -1.
            if (secondModel != -1 && !(Client.clientVersion > 474 && this.bankerStyle ? ModelLoader.bankerModels : Client.lookupModelFlags(secondModel)).isAvailable(0, secondModel)) {
                if (Client.clientVersion < 602) {
                    if (!ModelLoader.legacyModels.isAvailable(0, secondModel)) {
                        ready = false;
                    }
                } else {
                    ready = false;
                }
            }

            // Same lookup for the third model, skipped when it is -1.
            if (-1 != thirdModel && !(Client.clientVersion > 474 && this.bankerStyle ? ModelLoader.bankerModels : Client.lookupModelFlags(thirdModel)).isAvailable(0, thirdModel)) {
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
            throw ErrorReporter.report(e, "h.J(" + mode + "," + (source != null ? "{...}" : "null") + "," + (base != null ? "{...}" : "null") + ")");
        }
    }

}
