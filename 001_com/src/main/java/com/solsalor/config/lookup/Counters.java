/*
 * Holds one mutable static int that starts at zero.
 */
package com.solsalor.config.lookup;

public class Counters {
	public static int counter = 0;
}
