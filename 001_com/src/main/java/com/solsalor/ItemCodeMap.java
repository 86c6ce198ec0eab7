/*
 * Fixed lookup from integer codes to menu option ids, filled once in the constructor.
 */
package com.solsalor;

import java.util.HashMap;

class ItemCodeMap extends HashMap<Integer, Integer> {
    ItemCodeMap() {
        // Two codes map to the literal 1 instead of a MenuOption id.
        put(49741837, 1);
        put(49741834, 1);
        put(77922307, MenuOption.ITEM.id);
        put(105250833, MenuOption.ITEM.id);
        put(105316360, MenuOption.ITEM.id);
        put(105316391, MenuOption.ITEM.id);
        put(105316389, MenuOption.ITEM.id);
        // These entries get their value through MenuOption.idOf, while the ITEM entries read the
        // id field directly.
        put(49414194, MenuOption.idOf(MenuOption.CLICK_OP1));
        put(49414190, MenuOption.idOf(MenuOption.CLICK_OP1));
        // The only entry mapped to CONTINUE_OPTION.
        put(60882947, MenuOption.idOf(MenuOption.CONTINUE_OPTION));
        put(62652445, MenuOption.idOf(MenuOption.CLICK_OP1));
        put(89325602, MenuOption.idOf(MenuOption.CLICK_OP1));
        put(89325583, MenuOption.idOf(MenuOption.CLICK_OP1));
        put(89325600, MenuOption.idOf(MenuOption.CLICK_OP1));
        put(89325595, MenuOption.idOf(MenuOption.CLICK_OP1));
        put(97255429, MenuOption.ITEM.id);
    }
}
