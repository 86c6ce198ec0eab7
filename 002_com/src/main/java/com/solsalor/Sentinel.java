package com.solsalor;

/**
 * Has no state and no equals override, so compare instances with ==.
 */
public class Sentinel {
    // Stateless marker instances, told apart by identity

    static final Sentinel stateOne = new Sentinel();
    static final Sentinel stateTwo = new Sentinel();
    static final Sentinel stateThree = new Sentinel();
    static final Sentinel stateFour = new Sentinel();
    /** The marker IntValueNodeStatics.execute hands Node2.unlink2. */
    static final Sentinel instance = new Sentinel();
}
