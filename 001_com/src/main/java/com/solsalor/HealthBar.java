package com.solsalor;

import java.util.ArrayDeque;

/**
 * A health bar shown over an actor: its definition and the queued updates it animates through.
 * A bar that follows the actor's own health draws from the actor's current and maximum health
 * instead of the percentages of its updates.
 */
final class HealthBar extends HashNode {

    /** Most updates a bar keeps queued; the oldest is dropped beyond this. */
    static final int MAX_UPDATES = 4;

    static AbstractSprite[] defaultSprites;

    final HealthBarDef definition;
    final boolean fromActorHealth;
    private final ArrayDeque<HealthBarUpdate> updates = new ArrayDeque<>();

    HealthBar(HealthBarDef definition, boolean fromActorHealth) {
        this.definition = definition;
        this.fromActorHealth = fromActorHealth;
    }

    /**
     * Queues a change that starts at the given cycle. A change starting on the same cycle as the
     * newest one replaces it, and the bar keeps at most MAX_UPDATES changes.
     */
    void moveEntry(int startCycle, int healthPercent, int startHealthPercent, int duration) {
        HealthBarUpdate last = updates.peekLast();
        if (last != null && last.startCycle == startCycle) {
            last.healthPercent = healthPercent;
            last.startHealthPercent = startHealthPercent;
            last.duration = duration;
            return;
        }
        updates.addLast(new HealthBarUpdate(startCycle, healthPercent, startHealthPercent, duration));
        if (updates.size() > MAX_UPDATES) {
            updates.removeFirst();
        }
    }

    /**
     * The newest change that has started by the given cycle, dropping the changes it supersedes;
     * null when none has started yet.
     */
    HealthBarUpdate getUpdate(int cycle) {
        HealthBarUpdate first = updates.pollFirst();
        while (first != null && !updates.isEmpty() && updates.peekFirst().startCycle <= cycle) {
            first = updates.pollFirst();
        }
        if (first == null) {
            return null;
        }
        updates.addFirst(first);
        return first.startCycle <= cycle ? first : null;
    }

    boolean isEmpty() {
        return updates.isEmpty();
    }
}
