package com.solsalor;

/**
 * Ordinal lookup table for switches over {@link ButtonType}.
 */
class ButtonTypeSwitchMap {
    /**
     * Mapped values start at 1, so a slot left at 0 marks a constant with no case.
     */
    static final int[] buttonTypeOrdinalMap;

    static {
        buttonTypeOrdinalMap = new int[ButtonType.values().length];
        // A constant absent at runtime throws NoSuchFieldError, which is ignored, leaving its slot
        // 0.
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[ButtonType.PLAY_BUTTON.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[ButtonType.BUTTON_2007.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[ButtonType.BUTTON_2010.ordinal()] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[ButtonType.BUTTON_SD.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ButtonTypeSwitchMap.buttonTypeOrdinalMap[ButtonType.BUTTON_HD.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
