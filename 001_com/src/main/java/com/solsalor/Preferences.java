package com.solsalor;

import java.util.HashMap;
import java.util.Map;

/**
 * The player's preference values the server sends as varbits. VarbitManager.updateVarbit is the only
 * caller and no file reads these values back or tells what varbits 4898 and 4899 stand for, so this
 * holder is this project's own plainest reading of the calls: {@link #instance} keeps the two values,
 * counts each change it takes in (refresh) and notes whether a change is still to be taken up by a
 * reader (markDirty); {@link #store} keeps the last value the server sent for every varbit, by varbit id.
 */
final class Preferences {
    /** The preference values of varbits 4898 ({@link #firstValue}) and 4899 ({@link #secondValue}). */
    static final Preferences instance = new Preferences();
    /** Every varbit value the server sent, by varbit id. */
    static final Preferences store = new Preferences();

    int firstValue;
    int secondValue;
    /** Set when a value changed that no reader has taken up yet. */
    boolean dirty;
    /** Counts the changes taken in. */
    int revision;
    /** The varbit id the last change came from; -1 when it came from the preference values themselves. */
    int changedId = -1;
    /** The last value handed to {@link #update}. */
    int lastValue;
    /** The stored values by varbit id (the {@link #store}'s). */
    final Map<Integer, Integer> values = new HashMap<>();

    /** Takes in a change: the id it came from (-1: the preference values) and one more revision. */
    void refresh(int id) {
        changedId = id;
        revision++;
    }

    void markDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** Takes in a value the server marked as an update of the preferences. */
    void update(int value) {
        lastValue = value;
        refresh(-1);
        markDirty(true);
    }

    /** Stores the value of one varbit; a changed value is taken in as a change when {@code notify} is set. */
    void setVarp(int id, int value, boolean notify) {
        Integer previous = values.put(id, value);
        if (notify && (previous == null || previous != value)) {
            refresh(id);
            markDirty(true);
        }
    }
}
