/*
 * Wraps a string array in a STRING-typed ValueArray that holds the given array itself. Capacity is
 * set to the array's length.
 */
package com.solsalor;

final class StringArrayCodec implements SerialType
{
	public static ValueArray wrapStrings(String[] s)
	{
		ValueArray ref = new ValueArray(DataType.STRING, false);
		ref.objectValues = s;
		ref.rawSize = 1090132113 * s.length;
		ref.capacity = s.length;
		return ref;
	}
}
