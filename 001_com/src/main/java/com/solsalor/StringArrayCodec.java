package com.solsalor;

final class StringArrayCodec implements SerialType
{
	/**
	 * Keeps the passed array itself. The count field is stored scaled, while length is stored
	 * unscaled.
	 */
	public static ObjectRef wrapStrings(String[] s)
	{
		ObjectRef ref = new ObjectRef(DataType.STRING, false);
		ref.values = s;
		ref.count = 1090132113 * s.length;
		ref.length = s.length;
		return ref;
	}
}
