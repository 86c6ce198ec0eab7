package com.solsalor;

import java.awt.Component;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

public final class ItemDefinition implements ColorTextureOverride, ItemComposition {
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
    short[] textureReplace;
    int offsetY;
    int placeholder = -2;
    int defaultShiftClickActionIndex = -1;
    int cost = 1;
    public int alternateModelId;
    int placeholderId2;
    int placeholderTemplateId;
    int stackable;
    int[] countAmounts;
    String name;
    String examine;
    boolean members;
    int team = 0;
    String[] inventoryActions;
    String[] groundOptions;
    int xan2d;
    int itemId;
    boolean hasSpecialOverride = false;
    int boughtId2;
    int linkedNoteId;
    int offsetX;
    public int faceColorOverride;
    int maleHeadModel;
    int yan2d;
    String[] groundActions;
    int[] countCo2;
    boolean isLinked;
    int baseId;
    int modelZoom;
    boolean enlargedModel = false;
    private int alternateTranslateZ;
    public int altOverlayModelId = -1;
    private int inventoryModel;
    private int ambientSoundId = 0;
    private short[] textureFind;
    private int ambientSoundId2;
    public int femaleModel;
    private int altModelId = -1;
    private int ambientLevel;
    private int alternateTertiaryModelId = -1;
    private int alternateTranslateX;
    private int femaleHeadModel;
    private int femaleTranslate;
    private int ambient;
    private int contrast;
    public int alternateSecondaryModelId;
    public int animationSet;
    private int ambientSoundVolume;
    private int alternateTranslateY;
    private int inventoryScale;
    private int lightX;

    /**
     * Two-argument form leaves target.modelParams as it was.
     */
    private static void copy(
            ItemDefinition target,
            ItemDefinition source) {
        copy(target, source, false);
    }

    /**
     * Arrays and strings are assigned by reference, so target and source share colorFind,
     * colorReplace, the action arrays and the rest. Only modelParams gets a new holder, and only
     * when copyParams is set. itemId is not copied, so target keeps its own id.
     */
    private static void copy(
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
        target.maleHeadModel = source.maleHeadModel;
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
                target.modelParams = new ModelParams(source.modelParams.count);
                // clone() copies the entries array itself, not the objects in it.
                target.modelParams.entries = source.modelParams.entries.clone();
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
     * Returns the entry at the cursor, then advances the cursor. Returns null once the cursor
     * reaches the end of the array.
     */
    static CachedEntry nextEntry(int check) {
        try {
            if (EntryCache.entries.length > EntryCursor.index) {
                return EntryCache.entries[EntryCursor.index++];
            }
            if (check != 5422) {
                nextEntry(-66);
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "h.R(" + check + ")");
        }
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
            throw ErrorHandler.wrap(e, "h.P(" + check + ")");
        }
    }

    public static void prepareModel(
            ItemDefinition item,
            int itemId,
            ModelLoader model,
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
        component.addMouseListener(ClientGlobals.inputListener);
        component.addMouseMotionListener(ClientGlobals.inputListener);
        component.addFocusListener(ClientGlobals.inputListener);
    }
}
