package com.solsalor;
import net.runelite.api.PlayerComposition;

final class PlayerAppearance implements PlayerComposition {

    static int[] cachedKits;

    int bodyType;

    boolean female;

    boolean modified = false;

    public int[] equipmentIds;

    private long cacheKey;

    private int[] colorIndices;

    public int gender;

    public static final int ITEM_ID_OFFSET = Client.buildVersion < 224 ? 512 : 2048;

    boolean dirty;

    public void refreshHash() {
        this.updateKey(false);
    }

    public void updateKey(boolean force) {
            long previousKey = this.cacheKey;
            // Slots 5 and 9 are swapped while the key is packed and restored afterwards.
            int slotFive = this.equipmentIds[5];
            int slotNine = this.equipmentIds[9];
            this.equipmentIds[5] = slotNine;
            this.equipmentIds[9] = slotFive;
            this.cacheKey = 0L;

            int index;
            // Twelve 4-bit fields fill 48 bits; slots below 256 add nothing, and larger offsets
            // spill into neighbouring fields.
            for(index = 0; index < 12; ++index) {
                this.cacheKey <<= 4;
                if (this.equipmentIds[index] >= 256) {
                    this.cacheKey += (long)(this.equipmentIds[index] - 256);
                }
            }

            if (this.equipmentIds[0] >= 256) {
                this.cacheKey += (long)(this.equipmentIds[0] - 256 >> 4);
            }

            if (this.equipmentIds[1] >= 256) {
                this.cacheKey += (long)(this.equipmentIds[1] - 256 >> 8);
            }

            // Five 3-bit colour fields follow, so colorIndices needs at least five entries.
            for(index = 0; index < 5; ++index) {
                this.cacheKey <<= 3;
                this.cacheKey += (long)this.colorIndices[index];
            }

            this.cacheKey <<= 1;
            this.cacheKey += (long)(this.female ? 1 : 0);
            // This is added after the female bit is packed, so it can carry into the colour
            // fields.
            this.cacheKey += this.gender > 0 ? (long)Math.max(0, RoleIcon.indexOfItemId(this.gender) + 2) : 0L;
            this.equipmentIds[5] = slotFive;
            this.equipmentIds[9] = slotNine;
            // The previous key is handed to the cache only when a nonzero key actually changed, or
            // when forced or dirty, so the first packing never stores the initial zero.
            if (0L != previousKey && this.cacheKey != previousKey || force || this.dirty) {
                AppearanceModels.cache.storeKey(previousKey);
            }

    }

    void setFemale(boolean female, boolean full) {
        try {
            if (!full) {
                cachedKits = null;
            }

            this.female = female;
            this.refreshHash();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hh.A(" + female + ',' + full + ')');
        }
    }

    void setKitValue(int value) {
        this.modified = value == 26;
        this.colorIndices[4] = value;
        this.refreshHash();
    }

    void set(int[] colorIndices, int bodyType, boolean female, int[] rawEquipment, int newGender) {
            // A gender change forces updateKey to store the old key.
            boolean changed = newGender != this.gender;
        this.modified = colorIndices[4] == 26;
        this.gender = newGender;
        if (null == rawEquipment) {
            rawEquipment = new int[12];

            // Pick the first matching non-members item for each of the default kit slots.
            for(int kit = 0; kit < 8; ++kit) {
                for(int itemId = 0; itemId < ItemRegistry.itemCount; ++itemId) {
                    ItemDefinition definition = ItemDefinition.getItemDefinition(itemId);
                    if (null != definition && !definition.isMembers) {
                        int slot = female ? FemaleKits.slots[kit] : MaleKits.slots[kit];
                        if (definition.wearSlot == slot) {
                            rawEquipment[EquipmentSlots.slotIndex[kit]] = itemId + 256;
                            break;
                        }
                    }
                }
            }
        }

        this.bodyType = bodyType;
            this.female = female;
            this.colorIndices = colorIndices;
            this.equipmentIds = rawEquipment;
            this.updateKey(changed);
    }

    void setColor(int index, boolean reset, int color) {
        try {
            this.colorIndices[index] = color;
            this.refreshHash();
            if (reset) {
                // Resetting also sets the appearance to male and clears the shared cachedKits.
                this.setFemale(false, false);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hh.L(" + index + ',' + reset + ',' + color + ')');
        }
    }

    int computeKey(int check) {
        try {
            if (check != -24861) {
                cachedKits = null;
            }

            // A set bodyType gives 305419896 plus the npc id; otherwise the double negation
            // reduces to adding the equipment terms.
            return this.bodyType != -1 ? 305419896 + NpcDefinition.getNpcDefinition(this.bodyType).npcId : ((this.equipmentIds[8] << 10) + (this.colorIndices[0] << 25) + (this.colorIndices[4] << 20) - (-(this.equipmentIds[0] << 15) - ((this.equipmentIds[11] << 5) + this.equipmentIds[1])));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hh.E(" + check + ')');
        }
    }

    void setEquipmentSlot(int slot, int itemDataId, int dummy) {
            int index = EquipmentSlots.slotIndex[slot];
            // Empty slots (0) are never filled here.
            if (0 != this.equipmentIds[index] && ItemDefinition.getItemDefinition(itemDataId - 256) != null) {
                this.equipmentIds[index] = itemDataId - 256;
                this.refreshHash();
            }

    }

    /**
     * For example, 600 maps to 600 below build 224 and to 2136 from build 224 on.
     */
    int remapItemId(int value) {
        return value - 512 + ITEM_ID_OFFSET;
    }
}
