package com.solsalor;

/**
 * One change of a health bar: from startHealthPercent to healthPercent over duration cycles,
 * beginning at startCycle.
 */
final class HealthBarUpdate {

    int startCycle;
    int healthPercent;
    int startHealthPercent;
    int duration;

    HealthBarUpdate(int startCycle, int healthPercent, int startHealthPercent, int duration) {
        this.startCycle = startCycle;
        this.healthPercent = healthPercent;
        this.startHealthPercent = startHealthPercent;
        this.duration = duration;
    }
}
