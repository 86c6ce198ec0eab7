package com.solsalor;
import java.util.Arrays;
import net.runelite.api.PlayerComposition;

final class PlayerAppearance implements PlayerComposition {
    /**
     * Read once when the class loads, so a later change to Client.clientVersion does not move it;
     * versions 224 and up use 2048, older ones 512.
     */
    public static final int ITEM_ID_OFFSET = Client.clientVersion >= 224 ? 2048 : 512;

    private int[] colorIndices;
    int bodyType;
    boolean female;
    private int[][] kitIds;
    public int[] equipmentIds;
    public int gender;

    boolean modified = false;

    static String labelPattern = "%4";

    static String lookupKey = "::ld";

    static int[] cachedKits;
    static int[] pendingSizes;

    PlayerAppearance() {}

    PlayerAppearance(PlayerAppearance other) {
        lastIndex = -1;
        female = false;
        dirty = false;

        // A null source leaves every field at its default.
        if (other != null) {
            // Arrays are copied so the new instance shares no arrays with other; other's arrays
            // must be non-null.
            int[] is = Arrays.copyOf(other.equipmentIds, other.equipmentIds.length);
            this.initFrom(Arrays.copyOf(other.colorIndices, other.colorIndices.length), other.bodyType, other.female, is, other.gender);
        }
    }

    public int lastIndex = -1;
    private long cacheKey;
    private long cachedKey;
    boolean dirty;
    public boolean defaultLook = false;

    static void resetEntry(int index) {
        if (!ItemSlots.isSlotValid(index)) return;

        ItemLookup.setSlot(-1, Renderable2.items[index]);
    }
}
