package com.solsalor;

import javax.annotation.Nullable;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

/**
 * Item definition exposed through the client item interface; postDecode must run after decoding so
 * the name, examine text and action lists are filled in.
 */
public final class ItemDefinition implements ColorTextureOverride, ItemComposition {
    public short[] colorFind;

    public short[] colorReplace;

    short[] textureReplace;

    int placeholder = -2;

    int defaultShiftClickActionIndex = -1;

    int cost = 1;

    public int boughtTemplateId;

    int placeholderId2;

    int placeholderTemplateId;

    int stackable;

    int zan2d;

    String name;

    String examine;

    boolean members = false;

    int team = 0;

    public String[][] interfaceOptions = null;

    String[] inventoryActions;

    int xan2d;

    boolean isLinked;

    int itemId;

    int boughtId2;

    int linkedNoteId;

    int maleHeadModel;

    int yan2d;

    String[] groundActions;

    int baseId;

    boolean enlargedModel = false;

    public int altOverlayModelId = -1;

    private int inventoryModel;

    private short[] textureFind;

    private int altModelId = -1;

    private int ambient;

    private int contrast;

    public int animationSet;

    private int inventoryScale;

    // Resolves linked note/template items and fills in default names and actions after decoding.
    private static void postDecode(ItemDefinition item) {
        // Note linking runs first, then template copying, then the members override, so on a
        // non-members world the override's values replace whatever the two links wrote.
        if (item.linkedNoteId != -1) {
            item.applyNoteLink(fromItemId(item.boughtId2), fromItemId(item.linkedNoteId), false);
        }

        if (item.boughtTemplateId != -1) {
            item.applyModelTemplate((byte) 69, fromItemId(item.maleHeadModel), fromItemId(item.boughtTemplateId));
        }

        // The replacement lists are shared arrays assigned by reference, so the blank-slot pass
        // below edits those shared arrays in place.
        if (!WorldSettings.membersWorld && item.members) {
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
                    item.groundActions[i] = i == 2 ? GroundActionText.defaultAction : null;
                }
            }
        }

        if (item.inventoryActions != null) {
            for (int i = 0; i < item.inventoryActions.length; i++) {
                if (item.inventoryActions[i] != null && item.inventoryActions[i].length() == 0) {
                    // Same rule for inventory actions, with slot 4 keeping the default text
                    // instead of null.
                    item.inventoryActions[i] = i == 4 ? InventoryActionText.defaultAction : null;
                }
            }
        }

        // A null or empty name falls back to the shared fallback text, so getName never returns
        // null after decoding.
        if (item.name == null || item.name.length() == 0) {
            item.name = DefaultStrings.fallbackText;
        }

        if (item.examine == null || item.examine.length() == 0) {
            item.examine = DefaultStrings.fallbackText;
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
        Model2 p = createModel(false, 0, 0, 0, 0, 0);
        if (p != null) {
            return p.colors;
        }

        // The enlarged source is used only for revisions above 474 and only when enlargedModel is
        // set.
        boolean taller = Client.revision > 474 && this.enlargedModel;
        return Model2.load(taller ? ModelCache.enlargedSource : Client.getModelData(this.inventoryModel), this.inventoryModel, 0).colors;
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
            if (!(Client.revision > 474 && this.enlargedModel ? ModelCache.enlargedSource : Client.getModelData(this.inventoryModel)).isReady(0, inventoryScale)) {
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
            if (animationSet != -1 && !(Client.revision > 474 && this.enlargedModel ? ModelCache.enlargedSource : Client.getModelData(this.inventoryModel)).isReady(0, animationSet)) {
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
            throw WrappedException.wrap(runtimeexception, "h.G(" + useAlt + "," + flag + ")");
        }
    }
}
