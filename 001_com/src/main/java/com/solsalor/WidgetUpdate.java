package com.solsalor;

/**
 * One queued interface change that the game tick applies (WidgetUpdates): type 1 a varp (uid the
 * varp, intValue its value), 2 a client string (uid its id, stringValue), 3 a text, 4 a model (intValue
 * the model type, secondary its id, tertiary the media count), 5 an animation, 6 a 15-bit colour, 7 hidden
 * (intValue 1), 8 the model rotation and zoom (intValue x, secondary y, tertiary zoom), 9 an item (id,
 * amount), 10 the model offsets, 11 a position, 12 the scroll, 13 the rotation; uid is the widget's.
 */
final class WidgetUpdate {
    int type;
    int uid;
    int intValue;
    int secondary;
    int tertiary;
    String stringValue;

    int getType() {
        return type;
    }

    int getUid() {
        return uid;
    }
}
