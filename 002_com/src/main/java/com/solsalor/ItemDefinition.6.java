/*
 * Holds one item's definition and serves it to RuneLite through the ItemComposition and
 * ColorTextureOverride interfaces, mostly as direct reads and writes of the fields. After loading,
 * fixup reworks a definition: it merges in note and linked template data taken from other
 * definitions via getItem, swaps members data for free-world defaults, turns blank action strings
 * into null or defaults, and fills in a missing name. getColorArray and hasModels both pick a
 * model archive by Client.revision and bankerStyle, using the same rule. The shift-click index is
 * stored in maleModel1Id and restored from placeholderId.
 */
package com.solsalor;

import javax.annotation.Nullable;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {
    public short[] colorFind;
    public short[] colorReplace;
    short[] textureFind2;
    /**
     * Starts at -2; setShiftClickActionIndex overwrites it, resetShiftClickActionIndex copies
     * placeholderId into it, and fixup sets it to -1 for members items on free worlds.
     */
    int maleModel1Id = -2;
    int placeholderId = -1;
    /**
     * Defaults to 1, which gives getHaPrice (int)(0.6F * 1) = 0.
     */
    int cost = 1;
    int countItemId;
    int notedId2;
    int placeholderTemplateId;
    /**
     * Only the exact value 1 makes isStackable true.
     */
    int stackable;
    int zan2d;
    String name;
    boolean members;
    int team = 0;
    String[] groundOptions;
    int xan2d;
    int itemId;
    int notedId;
    int countCount;
    int cosmeticId;
    int yan2d;
    String[] groundActions;
    boolean tradeable;
    int headModelId;
    boolean bankerStyle = false;
    private int alternateSecondModelId = -1;
    private int inventoryModel;
    private short[] textureFind;
    private int alternateModelId = -1;
    private int ambient;
    private int contrast;
    private int colorFlags;
    private int femaleOffset2;

    // Applies linked note and template data, strips members-only data on free worlds
    // and fills in blank action slots and a missing name.
    private static void fixup(ItemDefinition itemDef) {
        // ~x is 0 only when x is -1, so the note template is applied whenever countCount is set,
        // using the definitions for notedId and countCount.
        if(0 != ~itemDef.countCount) {
            itemDef.applyNoteTemplate(getItem(itemDef.notedId), getItem(itemDef.countCount), false);
        }
        // A countItemId of -1 means there is no linked template; otherwise the definitions for
        // cosmeticId and countItemId are merged in.
        if(itemDef.countItemId != -1) {
            itemDef.applyLinkedTemplate((byte)69, getItem(itemDef.cosmeticId), getItem(itemDef.countItemId));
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
        return this.getShiftClickActionIndex2();
    }

    @Override
    public void setShiftClickActionIndex(int maleModel1Id) {
        // The index is stored in maleModel1Id, so this write and fixup's members reset share one
        // field.
        this.maleModel1Id = maleModel1Id;
    }

    @Override
    public void resetShiftClickActionIndex() {
        this.maleModel1Id = this.placeholderId;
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
        ModelData2 modelData = loadModelData(false, 0, 0, 0, 0, 0);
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
                if(!(Client.revision > 474 && bankerStyle ? ModelArchives.alternate : Client.getModelArchive(inventoryModel)).isFileReady(0, modelId)) {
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
                if(secondModelId != -1 && !(Client.revision > 474 && bankerStyle ? ModelArchives.alternate : Client.getModelArchive(inventoryModel)).isFileReady(0, secondModelId)) {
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

}
