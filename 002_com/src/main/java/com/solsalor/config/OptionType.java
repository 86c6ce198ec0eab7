package com.solsalor.config;

enum OptionType {
    CHECKBOX (1, 70, 18, true, "Select"),
    VALUE_INPUT (2,130, 100, false, "Set"),
    ONLY_RECTANGLE_BUTTON (0,  0, 0, true, "Select"),
    DROPDOWN (1,130, 100, false, "Select"),
    COLOR_BOX (2,100, 100, false, "Pick"),
    ;
    /**
     * Not unique: CHECKBOX and DROPDOWN both use 1, and VALUE_INPUT and COLOR_BOX both use 2, so
     * kind cannot identify a constant.
     */
    final int kind;
    final int width;
    final int height;
    final boolean clickable;
    final String option; // button action

    OptionType(int kind, int width, int height, boolean clickable, String option) {
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.clickable = clickable;
        this.option = option;
    }
}
