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
     * extraWidgets cannot identify a constant.
     */
    final int extraWidgets;
    final int reservedWidth;
    final int controlWidth;
    final boolean hasAction;
    final String option; // button action

    OptionType(int extraWidgets, int reservedWidth, int controlWidth, boolean hasAction, String option) {
        this.extraWidgets = extraWidgets;
        this.reservedWidth = reservedWidth;
        this.controlWidth = controlWidth;
        this.hasAction = hasAction;
        this.option = option;
    }
}
