/*
 * Provides four distinct, field-less instances that are only useful as markers compared by
 * reference.
 */
package com.solsalor;

public class Marker {
    static final Marker FIRST_MARKER = new Marker();
    static final Marker SECOND_MARKER = new Marker();
    static final Marker THIRD_MARKER = new Marker();
    static final Marker FOURTH_MARKER = new Marker();

}
