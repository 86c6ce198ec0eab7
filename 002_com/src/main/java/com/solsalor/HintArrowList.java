package com.solsalor;

/**
 * The hint arrows shown in the scene; an empty slot is null. One slot: the client shows one hint
 * arrow at a time.
 */
final class HintArrowList {

    static HintArrow[] arrows = new HintArrow[1];

    private HintArrowList() {
    }
}
