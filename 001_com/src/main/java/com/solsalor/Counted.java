/*
 * Declares one method, count, for types that report a count as an int.
 */
package com.solsalor;

public interface Counted
{
	int count();
}
