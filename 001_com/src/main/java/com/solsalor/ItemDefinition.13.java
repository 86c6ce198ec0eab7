package com.solsalor;
import java.util.Arrays;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

/**
 * Item data plus the rules for building its worn model, with client-revision-specific offsets.
 */
public final class ItemDefinition implements ColorTextureOverride, ItemComposition {
    /**
     * Only key presence is read in this file; the Boolean values are never used.
     */
    static final HashMap<Integer, Boolean> noteFlagsById = new HashMap<>();
    public static final HashMap<Integer, Short> colorOverrides2 = new HashMap<>();
    public static int baseColorC = 12000;
    public static boolean applyOverride = true;
    public short[] colorFind;
    public short[] colorReplace;
    short[] textureReplace;
    int offsetY;
    int cost = 1;
    public int alternateModelId;
    int placeholderId2;
    int placeholderTemplateId;
    int stackable;
    int zan2d;
    String name;
    String examine;
    boolean members;
    int xan2d;
    int itemId;
    int offsetX;
    public int faceColorOverride;
    int yan2d;
    boolean isLinked;
    int modelZoom;
    boolean enlargedModel = false;
    private int alternateTranslateZ;
    private int inventoryModel;
    private int ambientSoundId = 0;
    private short[] textureFind;
    private int ambientSoundId2;
    public int femaleModel;
    private int ambientLevel;
    private int alternateTertiaryModelId = -1;
    private int alternateTranslateX;
    private int femaleHeadModel;
    public int alternateSecondaryModelId;
    private int alternateTranslateY;

    /**
     * Builds the worn model, using the alternate model ids and translations when female is set.
     * Returns null when the chosen model id is -1 or loading fails.
     */
    Model2 buildModel(boolean female, int slot, int type, int primaryId, int secondaryId, int tertiaryId) {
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
        // Enlarged models on revisions above 474 read from lowMemoryLoader instead of the per-id
        // model data.
        Model2 model = Model2.load(1 == isDetailed ? ModelLoaders.lowMemoryLoader : Client.getModelData(faceColor), faceColor, 0);

        // ~femaleId is 0 only when femaleId is -1, so this runs whenever a second model id is set.
        if (0 != ~femaleId) {
            Model2 secondModel = Model2.load(1 == isDetailed ? ModelLoaders.lowMemoryLoader : Client.getModelData(femaleId), femaleId, 0);
            if (secondModel != null && 1 == isDetailed && !female) {
                secondModel.transform(140, 158, 128, 0, 38, 0);
            }

            if (-1 == ambientId2) {
                Model2[] models = {
                        model, secondModel
                };
                model = new Model2(models, models.length);
            } else {
                Model2 thirdModel = Model2.load(1 == isDetailed ? ModelLoaders.lowMemoryLoader : Client.getModelData(ambientId2), ambientId2, 0);
                Model2[] models = {
                        model, secondModel, thirdModel
                };
                model = new Model2(models, models.length);
            }
        }

        // A load can yield null, and every step below dereferences model.
        if (model == null) return null;
        if (1 == isDetailed) {
            model.transform(138, 138, 138, 0, 11, 0);
        }

        // Ids at or above ITEM_ID_OFFSET lose that offset. Smaller ids from 256 up lose 256 (for
        // example 300 becomes 44 when the offset is above 300). The same rule applies to all three
        // slots.
        int primaryItem = primaryId >= PlayerAppearance.ITEM_ID_OFFSET ? primaryId - PlayerAppearance.ITEM_ID_OFFSET : primaryId >= 256 ? primaryId - 256 : primaryId;
        int secondaryItem = secondaryId >= PlayerAppearance.ITEM_ID_OFFSET ? secondaryId - PlayerAppearance.ITEM_ID_OFFSET : secondaryId >= 256 ? secondaryId - 256 : secondaryId;
        int tertiaryItem = tertiaryId >= PlayerAppearance.ITEM_ID_OFFSET ? tertiaryId - PlayerAppearance.ITEM_ID_OFFSET : tertiaryId >= 256 ? tertiaryId - 256 : tertiaryId;
        if (Client.revision > 474 && ((3 == type || 9 == type) && primaryItem > 0)) {
            applyModelPatch(this, primaryItem, model, female, tertiaryId);
        }


        if (Client.revision > 474 && type == 3 && itemId == 5614) {
            model.transform(128, 128, 128, 0, -200, -75);
        }

        if (type == 5 && Client.revision > 474 && enlargedModel) {
            if (female) {
                // The raw primaryId is tested against -1, but the lookup uses the offset-stripped
                // primaryItem.
                model.transform(128, 128, 128, 0, (-1 != primaryId && noteFlagsById.containsKey(primaryItem)) ? -3 : -8, 0);
            } else {
                model.transform(128, 128, 128, 0, 9, 0);
            }
        }

        if (type == 12 && Client.revision > 474 && name.toLowerCase().contains("icon")) {
            model.transform(128, 128, 128, 0, female ? -10 : -40, 0);
        }

        if (type == 12 && itemId == 25213) {
            model.recolor((short) 43714, (short) baseColorC);
            if (model.faceTransparencies != null) {
                // Not every model carries per-face transparency, so this is skipped when the array
                // is absent.
                Arrays.fill(model.faceTransparencies, (byte) 106);
            }
            if (Client.revision <= 474) {
                model.transform(128, 128, 128, 0, 10, 0);
            }
        }

        if (Client.revision > 474 && type == 10 && enlargedModel && (-1 == secondaryId || !noteFlagsById.containsKey(secondaryItem))) {
            model.transform(128, 128, 128, 0, -10, 0);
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

}
