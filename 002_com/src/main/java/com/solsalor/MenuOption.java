/*
 * Menu option flags as single bits of an int mask, built up by OR through combine. Because some
 * constants share a value, a mask only records which bits are set, not which constant set them.
 */
package com.solsalor;

public enum MenuOption {
    /**
     * This shares 512 with CLICK_OP9, and DRAGGABLE_SOLSALOR shares 2097152 with WIDGET_USE_TARGET,
     * so a combined mask cannot tell them apart.
     */
    SHOW_MENU_OPTION_NINE(512),
    CLICK_OP1(2),
    CLICK_OP2(4),
    CLICK_OP3(8),
    CLICK_OP4(16),
    CLICK_OP5(32),
    CLICK_OP6(64),
    CLICK_OP7(128),
    CLICK_OP8(256),
    CLICK_OP9(512),
    CLICK_OP10(1024),
    USE_GROUND_ITEM(2048),
    USE_NPC(4096),
    USE_OBJECT(8192),
    USE_PLAYER(16384),
    USE_ITEM(32768),
    USE_WIDGET(65536),
    DRAG_DEPTH1(131072),
    DRAG_DEPTH2(262144),
    /**
     * 0x40000 is 262144, the same bit as DRAG_DEPTH2.
     */
    DRAG_UNK1(0x40000),
    DRAG_UNK2(0x80000),
    USE_ON(4194304),
    DRAGGABLE_SOLSALOR(2097152),
    DRAGGABLE_OSRS(1048576),
    WIDGET_USE_TARGET(2097152),
    ITEM(1073741824),
    /**
     * Integer.MIN_VALUE is bit 31, so a mask containing it is negative.
     */
    ITEM_USE_OP(Integer.MIN_VALUE),
    CONTINUE_OPTION(1);


    public final int id;


    MenuOption(int id) {
        this.id = id;
    }


    static int idOf(MenuOption option) {
        return option.id;
    }

    /**
     * OR-ing an existing mask with a flag: combine(10, CLICK_OP5) is 10 | 32 = 42.
     */
    public static int combine(int i, MenuOption action) {
        return i | action.id;
    }

    public static int combine(MenuOption... actions) {
        // With no arguments the result stays 0. combine(CLICK_OP1, CLICK_OP3) gives 2 | 8 = 10.
        int result = 0;
        for (MenuOption action : actions) {
            result = combine(result, action);
        }
        return result;
    }
}
