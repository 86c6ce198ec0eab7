/*
 * Holds regions with display labels, finds a region by label ignoring case, and writes those
 * labels into a dropdown widget's option and value arrays.
 */
package com.solsalor;

public enum Region {
    KOUREND("Kourend"),
    KARAMJA("Karamja"),
    MORYTANIA("Morytania"),
    DESERT("Desert"),
    ANY("Any"),

    VARLAMORE("Varlamore"),
    TIRANNWN("Tirannwn"),
    FREMENNIK("Fremennik"),
    WILDERNESS("Wilderness"),
    ;

    public String label;

    Region(String label) {
        this.label = label;
    }

    /**
     * Returns null when nothing matches, including when the argument is null.
     */
    public static Region fromLabel(String s) {
        for (Region region : Region.values()) {
            if (region.label.equalsIgnoreCase(s)) {
                return region;
            }
        }

        return null;
    }

    public static void populateRegionOptions(Widget2[] widgets) {
        Widget2 w = widgets[165];
        // With no widget in that slot, the method returns and changes nothing.
        if (w == null) return;
        // Slot 0 holds a numeric id, the last two slots hold the "Any" and "All" choices.
        Object[] labels  = new Object[Region.values().length + 2];
        Object[] regions = new Object[Region.values().length + 2];

        labels[0] = 6969;
        regions[0] = 6970;
        labels[labels.length - 1] = "All";
        regions[regions.length - 1] = "All";
        labels[labels.length - 2] = "Any";
        regions[regions.length - 2] = "Any";
        int i = 1;

        for (Region region : Region.values()) {
            // ANY is skipped because slot length-2 already holds "Any": 9 constants give 11 slots,
            // and the other 8 labels fill slots 1 to 8.
            if (region == ANY) continue;
            labels[i] = region.label;
            regions[i] = region.label;

            i++;
        }

        w.dropdownOptions = labels;
        w.dropdownValues = regions;
    }
}
