/*
 * Supplies BlockCodec with a byte array of size*segments*columns*2 entries, keeps it in a field,
 * and has fillData fill it before returning it.
 */
package com.solsalor;

final class ByteBlockCodec
		extends BlockCodec
{
	private byte[] data;
	public ByteBlockCodec()
	{
		super(12, 5, 16, 2, 2, 0.45F);
	}

	@Override
	byte[] createData(int size, int segments, int columns)
	{
		data = new byte[size*segments*columns*2];
		fillData(size, columns, segments);
		return data;
	}
}
