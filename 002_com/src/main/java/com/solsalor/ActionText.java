/*
 * Holds shared static state for action text: fixed tag and prefix strings, an eight-entry table of
 * multiples of 256, a cache created with size 30, and references to a selected widget, a sprite
 * target and a pending object. The static initializer sets these once at class load, and
 * clearFields later sets the reference fields to null, while counter, lastIndex and nullAction
 * keep their values.
 */
package com.solsalor;

final class ActionText
{
    static AdvancedMemoryCache cache;
    static PixelSprite target;
    
    static Object pending;
    static int counter;
    static String skillPrefix;
    static int[] slotOffsets;
    static String duelStakeTag;
    static Widget2 selectedWidget;
    static String unzapTag;
    static int lastIndex;
    static String scrollTag;
    static String scrollPrefix;
    static String levelPrefix;
    // The option text an object decoder stores as an empty slot.
    static String nullAction = Strings.hiddenAction;
    
    static {
       	// The eight entries are distinct multiples of 256 from 0 to 1792, stored out of numeric
       	// order.
       	ActionText.slotOffsets = new int[] { 768, 1024, 1280, 512, 1536, 256, 0, 1792 };
        ActionText.cache = new AdvancedMemoryCache(30);
        ActionText.duelStakeTag = ":duelstake:";
        ActionText.lastIndex = -1;
        ActionText.unzapTag = "unzap";
        ActionText.counter = 0;
        ActionText.skillPrefix = "skill: ";
        ActionText.scrollTag = "scroll:";
        ActionText.scrollPrefix = "scroll:";
        ActionText.selectedWidget = null;
        ActionText.levelPrefix = "level-";
    }
    
    public static void clearFields(byte b) {
        try {
            ActionText.selectedWidget = null;
            ActionText.scrollPrefix = null;
            ActionText.unzapTag = null;
            ActionText.levelPrefix = null;
            ActionText.scrollTag = null;
            ActionText.target = null;
            ActionText.slotOffsets = null;
            ActionText.duelStakeTag = null;
            ActionText.pending = null;
            ActionText.skillPrefix = null;
            ActionText.cache = null;
        }
        catch (RuntimeException ex) {
            // The byte argument is used only to label the wrapped exception.
            throw ErrorReporter.wrap(ex, "ef.A(" + b + ')');
        }
    }
    
}
