/*
 * Builds a table that maps each MenuButton ordinal to case numbers 1 to 5, and ordinals not listed
 * stay 0. Each assignment ignores NoSuchFieldError, so a missing constant leaves its slot at 0 and
 * class initialization still succeeds.
 */
package com.solsalor;

/**
 * Ordinal lookup table for switches over {@link MenuButton}.
 */
class ButtonTypeSwitchMap {
    static final int[] buttonTypeOrdinalMap;

    static {
        // Sized to the enum's constant count so that any ordinal is a valid index.
        buttonTypeOrdinalMap = new int[MenuButton.values().length];
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[MenuButton.PLAY_BUTTON.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[MenuButton.BUTTON_2007.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[MenuButton.BUTTON_2010.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[MenuButton.BUTTON_SD.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[MenuButton.BUTTON_HD.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
