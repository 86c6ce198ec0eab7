/*
 * A HashMap from Integer to Integer whose constructor seeds seven keys, each mapped to zero.
 */
package com.solsalor;

import java.util.HashMap;

class ZeroedIntMap extends HashMap<Integer, Integer>
{
	ZeroedIntMap()
	{
		put(3, 0);
		put(4, 0);
		put(1, 0);
		put(2, 0);
		put(13, 0);
		put(11, 0);
		put(10, 0);
	}
}
