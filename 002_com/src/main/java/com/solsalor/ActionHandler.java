package com.solsalor;

/**
 * Subclasses must implement readValue and reset, and handlerId is not set here.
 */
abstract class ActionHandler extends Node2 {

    ActionHandler() {
        super();
    }

    int handlerId;

    abstract int readValue(JingleSequence cursor);

    abstract void reset();
}
