/*
 * Maps team icon items to display names and finds an icon's position by its item id.
 */
package com.solsalor;

public enum TeamIcon {
    BLUE_ICON("Blue Icon", 25212),
    RED_ICON("Red Icon", 25228),
    ATTACKER_ICON("Attacker Icon", 10556),
    DEF_ICON("Defender Icon", 10558),
    COLLECTOR_ICON("Collector Icon",  10557),
    HEALER_ICON("Healer Icon", 10559),
    RAINBOW_ICON("Rainbow Icon", 25213);

    public final int itemId;
    public final String displayName;

    TeamIcon(String displayName, int itemId) {
        this.displayName = displayName;
        this.itemId = itemId;
    }

    /**
     * Returns the position in values() order, or -1 if no icon matches; item 10557 gives 4
     * (COLLECTOR_ICON).
     */
    public static int indexOfItemId(int itemId) {
        int index = 0;
        for (TeamIcon i : values()) {
            if (i.itemId == itemId) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
