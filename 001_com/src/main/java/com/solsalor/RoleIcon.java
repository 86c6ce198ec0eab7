/*
 * Pairs item ids with display names for a fixed set of icons and finds an icon's declaration
 * position from its item id.
 */
package com.solsalor;

public enum RoleIcon {

    BLUE_ICON("Blue Icon", 25212),
    RED_ICON("Red Icon", 25228),
    ATTACKER_ICON("Attacker Icon", 10556),
    DEF_ICON("Defender Icon", 10558),
    COLLECTOR_ICON("Collector Icon", 10557),
    HEALER_ICON("Healer Icon", 10559),

    RAINBOW_ICON("Rainbow Icon", 25213);

    public final int itemId;
    public final String displayName;

    /**
     * Parameters take the display name first, unlike the field declaration order.
     */
    RoleIcon(String displayName, int itemId) {
        this.displayName = displayName;
        this.itemId = itemId;
    }

    /**
     * Returns the constant's declaration position, which equals its ordinal, or -1 when no
     * constant has that item id. For example, 10556 gives 2 and 25213 gives 6, so reordering the
     * constants changes the results.
     */
    public static int indexOfItemId(int itemId) {
        int index = 0;
        for (RoleIcon icon : values()) {
            if (icon.itemId == itemId) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
