package com.solsalor;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

import org.jetbrains.annotations.Nullable;

/**
 * Player appearance where each equipment slot value encodes its meaning by range: 256 up to
 * ITEM_ID_OFFSET is a kit, above ITEM_ID_OFFSET is an item, and 0 is empty.
 */
final class PlayerAppearance implements PlayerComposition {
    public boolean defaultLook = false;
    int bodyType;
    boolean female;
    private long cachedKey;
    public int[] equipmentIds;
    private long cacheKey;
    private int[] colorIndices;
    // Equipment slots above this value hold item ids; values from 256 up to it hold kit ids.
    public static final int ITEM_ID_OFFSET = Client.revision < 224 ? 512 : 2048;

    public long getModelKey(Player player) {
        long cacheKey = this.cacheKey;
        ItemDefinition ill = player.transformItemId != -1 && player.transformState == 0 ? ItemDefinition.get(player.transformItemId) : null;
        if (ill != null && (ill.primaryModel >= 0 || ill.secondaryModel >= 0) || defaultLook) {
            if (ill != null) {
                int variant = player.variantOf(ill);
                // 0xffffffff is -1 as an int. The secondary item only counts when it is set, not
                // hidden and different from the last one.
                ItemDefinition ill1 = player.secondaryItemId != 0xffffffff && !player.secondaryHidden && player.secondaryItemId != player.lastSecondaryItemId ? ItemDefinition.getVariant(player.secondaryItemId, variant) : null;
                boolean override = ill != null && Player.isOverrideItem(ill.id) || ill1 != null && Player.isOverrideItem(ill1.id);
                if (Client.renderMode != 464 && !override) {
                    if (ill.primaryModel >= 0)
                        cacheKey += ill.primaryModel - ((long)equipmentIds[5] << 8);
                    if (ill.secondaryModel >= 0) {
                        long l = cacheKey + (ill.secondaryModel - ((long)equipmentIds[3] << 16));
                    }
                } else {
                    if (ill.primaryModel >= 0)
                        cacheKey += ill.primaryModel - ((long)equipmentIds[5] << 8);
                    if (ill.secondaryModel >= 0) {
                        long l = cacheKey + (ill.secondaryModel - ((long)equipmentIds[3] << 16));
                    }
                }
            } else if (this.defaultLook) {
                long l = cacheKey + (6126L - ((long)this.equipmentIds[3] << 16));
            }
        }
        return this.cachedKey;
    }

    @Override
    public boolean isFemale() {
        return this.female;
    }
    @Override
    public int[] getEquipmentIds() {
        return this.equipmentIds;
    }

    @Override
    public int[] getColors() {
        return this.colorIndices;
    }

    @Override
    public int getEquipmentId(KitType type) {
        // A slot index past the array end gives -1 instead of throwing.
        if (type.getIndex() >= this.equipmentIds.length)
            return -1;
        // Values at or below the offset are not items. For example, with an offset of 2048 the
        // value 2052 gives item 4.
        if (this.equipmentIds[type.getIndex()] - ITEM_ID_OFFSET <= 0)
            return -1;
        return this.equipmentIds[type.getIndex()] - ITEM_ID_OFFSET;
    }

    @Override
    public int getKitId(KitType type) {
        if (type.ordinal() >= this.getEquipmentIds().length)
            return -1;
        int id = this.getEquipmentIds()[type.getIndex()];
        // Kit ids are stored plus 256, so 260 gives kit 4. Values below 256, or at or above the
        // offset, are not kits.
        if (id >= 256 && id < ITEM_ID_OFFSET)
            return id - 256;
        return -1;
    }

    public boolean isInvisible() {
        // Only all-zero slots, or no slots at all, count as invisible.
        boolean invisible = true;
        for (int equipmentId : this.equipmentIds) {
            if (equipmentId != 0) {
                invisible = false;
                break;
            }
        }
        return invisible;
    }

    @Override
    public void setHash() {
        this.refreshHash();
    }

    @Override
    public int getTransformedNpcId() {
        return bodyType;
    }

    @Override
    public void setTransformedNpcId(int n) {
        this.bodyType = n;
        this.refreshHash();
    }

    @Override
    @Nullable
    public ColorTextureOverride[] getColorTextureOverrides() {
        List<ColorTextureOverride> overrides = new ArrayList<>();
        for (int equipmentId : this.equipmentIds)
            if (equipmentId - ITEM_ID_OFFSET > 0)
                overrides.add(ColorOverrideLoader.forItem(equipmentId - ITEM_ID_OFFSET));
        // Gives an empty array, not null, when no slot holds an item.
        return overrides.toArray(new ColorTextureOverride[0]);
    }

    @Override
    public int getGender() {
        // 1 means female, 0 means male.
        return this.female ? 1 : 0;
    }
}
