package com.solsalor;

/**
 * Where an object's ambient sound can be heard (object definition opcode 95, which reads the
 * audibility): anywhere (0), only on the listener's own world entity (1), or on the listener's
 * entity or with no entity (2).
 */
enum ObjectEffectType implements Coded {
    EFFECT_A(0),
    EFFECT_B(1),
    EFFECT_C(2);

    /** An object whose data names none is heard anywhere. */
    static final ObjectEffectType DEFAULT = EFFECT_A;

    /** The audibility rule the sound area switches on. */
    final int audibility;

    ObjectEffectType(int audibility) {
        this.audibility = audibility;
    }

    /** The id the data names it by (opcode 95): its audibility. */
    @Override
    public int getId() {
        return audibility;
    }
}
