package com.solsalor;

import java.util.HashMap;
import java.util.Map;

/**
 * A fade curve named by the id an object definition reads (opcodes 91 and 93): it maps the share
 * of a fade or distance that has passed, 0 to 1, onto a volume share. The files give no shape for
 * any id, so every curve is linear; DEFAULT is id 0.
 */
final class Easing {

    private static final Map<Integer, Easing> BY_ID = new HashMap<>();

    static final Easing DEFAULT = lookup(0);

    final int id;

    private Easing(int id) {
        this.id = id;
    }

    static synchronized Easing lookup(int id) {
        return BY_ID.computeIfAbsent(id, Easing::new);
    }

    private double shape(double t) {
        return t;
    }

    private static double clamp(double t) {
        return t < 0.0 ? 0.0 : (t > 1.0 ? 1.0 : t);
    }

    /**
     * The eased share of value out of range: 4 of 8 gives 0.5, anything past the range gives 1 and
     * below zero gives 0; an empty range counts as complete.
     */
    static double apply(int value, int range, Easing easing) {
        double t = range <= 0 ? 1.0 : clamp((double) value / range);
        return (easing == null ? DEFAULT : easing).shape(t);
    }

    // The eased share of a fade lasting duration milliseconds after elapsed of them.
    static double ease(long elapsed, int duration, Easing easing) {
        double t = duration <= 0 ? 1.0 : clamp((double) elapsed / duration);
        return (easing == null ? DEFAULT : easing).shape(t);
    }
}
