package com.solsalor;

/**
 * A GL material pass (ListenerTable.listeners, switched by ModelCacheNode.setSlot): clear starts
 * it, setValue takes its argument, reset ends it; currentState is the steps of a texture bind that
 * it does itself (ModelCacheNode.getFlags).
 */
interface StateMachine
{
    void reset();

    void clear();

    void setValue(int state);

    int currentState();
}
