/*
 * Wraps one int in an object whose value is fixed at construction.
 */
package com.solsalor;

public class IntBox {

	final int value;

	IntBox(int value) {
		this.value = value;
	}
	
}
