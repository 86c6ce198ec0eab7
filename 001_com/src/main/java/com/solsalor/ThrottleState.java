package com.solsalor;

/**
 * MenuProcessor.flushNetwork's count of its calls in game states 25 and 30 (the scene build calls
 * it between its steps): every 50th call, or a forced one, sends the keep-alive packet 202.
 */
final class ThrottleState {

    static int tickCount;

    private ThrottleState() {
    }
}
