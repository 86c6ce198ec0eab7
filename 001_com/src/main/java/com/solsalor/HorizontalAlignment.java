/*
 * Lists three horizontal alignments, each holding a public value and a separate id that getId
 * returns for Coded.
 */
package com.solsalor;

public enum HorizontalAlignment implements Coded {
    LEFT(1, 0),
    HorizontalAlignment_centered(0, 1),
    RIGHT(2, 2),;

    final int id;

    public final int value;

    HorizontalAlignment(int value, int id) {
        this.value = value;
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }
}
