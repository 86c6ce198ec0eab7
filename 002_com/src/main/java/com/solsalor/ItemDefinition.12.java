/*
 * Builds the equipped 3D model for an item and copies display data between item definitions.
 * getModel picks up to three model ids by gender and loads each one, either from the alternate
 * archive or through the client. It merges them, then applies transforms and offsets that depend
 * on the client revision, the slot value ePos, the item id and the bankerStyle flag. It then swaps
 * colours and textures, and finally applies any per-item colour override from the shared static
 * maps. copyFrom and linkNoted fill a definition's display fields from another one, setting cost
 * to zero and clearing the members and tradeable flags.
 */
package com.solsalor;
import java.util.Arrays;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {

    /**
     * Keyed by itemId and shared by every definition; getModel checks it last, so an override acts
     * on a model that is already recoloured and retextured.
     */
    public static final HashMap<Integer, Short> colorOverrides = new HashMap<Integer, Short>();
    /**
     * Keyed by folded colour values; in getModel, whether a key is present changes the vertical
     * offsets for ePos 5 and 10.
     */
    static final HashMap<Integer, Boolean> boolOverrides = new HashMap<Integer, Boolean>();
    /**
     * Mutable and static, so each getModel call for item 25213 in slot 12 reads whatever value it
     * holds at that moment.
     */
    public static int cycleColor = 960;
    public static boolean applyOverrides = true;
    public short[] colorFind;
    public short[] colorReplace;
    short[] textureFind2;
    int notedId2;
    int placeholderTemplateId;
    int stackable;
    int yan2d;
    int zan2d;
    int xan2d;
    int modelZoom;
    int itemId;
    private int inventoryModel;
    private int alphaLevel;
    private int altMoveZ;
    boolean tradeable;
    int offsetY;
    int offsetX;
    private int maleModel2;
    int maleModel;
    String name;
    int cost = 1;
    private int altSecondModelId;
    int altModelId;
    private int altMoveY;
    boolean bankerStyle = false;
    private int altMoveX;
    boolean members;
    private int cachedVersion = 0;
    private short[] textureFind;
    private int maleModel3;
    private int femaleModel3 = -1;
    private int femaleEquipOffset;

    MergedModelData getModel(boolean isFemale, int reserved, int ePos, int ppr, int ppg, int ppb) {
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
            MergedModelData model = MergedModelData.loadModel(altSource != 0 ? ModelArchive.altModels : Client.getModelArchive(modelId), modelId, 0);
            // ~x is 0 only for x == -1, so this is the same as secondModelId != -1; the third
            // model is looked at only when a second one exists.
            if (0 != ~secondModelId) {
                MergedModelData secondModel = MergedModelData.loadModel(altSource != 0 ? ModelArchive.altModels : Client.getModelArchive(secondModelId), secondModelId, 0);
                // In the alternate source, only the male second part gets this extra scaling; the
                // whole merged model is scaled again further down.
                if (secondModel != null && altSource != 0 && !isFemale) {
                    secondModel.transform(140, 158, 128, 0, 38, 0);
                }
                // The parts are merged without null checks, so a part that fails to load is still
                // passed into the merged model's array.
                if (-1 == thirdModelId) {
                    MergedModelData[] parts = new MergedModelData[]{model, secondModel};
                    model = new MergedModelData(parts, 2);
                } else {
                    MergedModelData thirdModel = MergedModelData.loadModel(altSource != 0 ? ModelArchive.altModels : Client.getModelArchive(thirdModelId), thirdModelId, 0);
                    MergedModelData[] parts = new MergedModelData[]{model, secondModel, thirdModel};
                    model = new MergedModelData(parts, 3);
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
                    adjustEquipModel(this, foldedR, model, isFemale, ppb);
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
                    model.replaceColor((short) -21822, (short) cycleColor);
                    if (model.faceAlpha != null) {
                        Arrays.fill(model.faceAlpha, (byte) 106);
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
                        model.replaceColor(colorReplace[index], colorFind[index]);
                    }
                }
                if (textureFind != null) {
                    for (int index = 0; index < textureFind.length; ++index) {
                        model.replaceTexture(textureFind[index], textureFind2[index]);
                    }
                }
                if (colorOverrides.containsKey(itemId)) {
                    model.applyColorOverride(colorOverrides.get(itemId), applyOverrides);
                }
                return model;
            }
        }
    }

    /**
     * The name comes from item and every visual field from template; bankerStyle is written onto
     * item, not this, and is only ever set to true, never cleared.
     */
    void copyFrom(ItemDefinition template, ItemDefinition item) {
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
}
