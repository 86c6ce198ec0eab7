/*
 * Lists eight two-value size pairs, growing in both values.
 */
package com.solsalor;

final class Resolutions {

    public static final int[][] RESOLUTIONS = {{100, 50}, {300, 100}, {500, 200}, {700, 400}, {900, 600}, {1000, 750}, {1100, 900}, {1200, 1000} };
}
