/*
 * A Node2 subclass holding a name; the two-argument constructor stores it and rethrows runtime
 * failures through ErrorReporter.wrap.
 */
package com.solsalor;

/**
 * A node that carries a name.
 */
final class NamedNode extends Node2 {

    static int[] offsets = {160, 192, 80, 96, 0, 144, 80, 48, 160};

    /**
     * Name of the node.
     */
    String name;

    public NamedNode() {
    }

    NamedNode(String name, int format) {
        try {
            this.name = name;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "hb.<init>(" + (name != null ? "{...}" : "null") + "," + format + ")");
        }
    }



    /**
     * Because offsets is static, this drops the table for every instance, not just one.
     */
    public static void clearOffsets() {
        offsets = null;
    }
}
