/*
 * Bit masks for interaction options: each constant holds one int bit (CONTINUE_OPTION bit 0,
 * ITEM_USE_OP the sign bit), and or/combine OR constants into a single mask.
 */
package com.solsalor;

public enum InteractionFlag {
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
    DRAG_UNK1(0x40000),
    DRAG_UNK2(0x80000),
    USE_ON(4194304),
    DRAGGABLE_SOLSALOR(2097152),
    DRAGGABLE_OSRS(1048576),
    WIDGET_USE_TARGET(2097152),
    ITEM(1073741824),
    ITEM_USE_OP(Integer.MIN_VALUE),
    CONTINUE_OPTION(1);


    public final int value;


    InteractionFlag(int value) {
        this.value = value;
    }

    public static int or(int value, InteractionFlag flag) {
        return value | flag.value;
    }

    /**
     * Starts from 0, so no flags gives 0; CLICK_OP1 and CLICK_OP3 give 2|8 = 10, and equal-valued
     * constants such as CLICK_OP9 and SHOW_MENU_OPTION_NINE set one shared bit.
     */
    public static int combine(InteractionFlag... flags) {
        int result = 0;
        for (InteractionFlag flag : flags) {
            result = or(result, flag);
        }
        return result;
    }
}
