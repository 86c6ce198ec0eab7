/*
 * Defines four fixed phase constants with ids 0 to 3, listed in id order by ALL; the constructor
 * is private.
 */
package com.solsalor;

class Phase {

    static final Phase ZERO = new Phase(0);
    static final Phase ONE = new Phase(1);
    static final Phase TWO = new Phase(2);
    static final Phase THREE = new Phase(3);
    static final Phase[] ALL = {ZERO, ONE, TWO, THREE};

    private final int id;

    private Phase(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
