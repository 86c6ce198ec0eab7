package com.solsalor;


/**
 * An instance method that stood in {@link ModelCacheNode}: a bit-packed write of values into a packet
 * (writeBits, each value at the bit width its slot's entry gives). Nothing calls it, and what it uses
 * (PacketBuffer, BitTables.bitFlags) is declared in no file, so this file stays out of the build.
 * Its values and valueAt are ModelCacheNode's own. BitTables.bitFlags is the one table of that
 * name, WrappedException.bitFlags ({2, 2, 4, 0, 1, 8, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0}, a size for each value
 * type), which stands in WrappedExceptionStatics, out of the build; the PacketBuffer it writes to, with
 * write(0, size, value), has no counterpart in the built Buffer.
 */
final class ModelCacheNodeStatics {

	void writeBits(PacketBuffer dst, int src[], boolean debug) {
		try {
			if (!debug && values != null) {
				// ~a < ~b is the same as a > b, so this runs while i is below both lengths and
				// stops at the shorter array.
				for (int i = 0; ~values.length < ~i && ~i > ~src.length; i++) {
					int size = BitTables.bitFlags[valueAt(89, i)];
					// This means size > 0; entries whose bit width is zero or negative write
					// nothing.
					if (~size < -1) {
						dst.write(0, size, src[i]);
					}
				}

			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					(new StringBuilder()).append("cb.O(")
							.append(dst != null ? "{...}" : "null").append(",")
							.append(src != null ? "{...}" : "null").append(",")
							.append(debug).append(")").toString());
		}
	}
}
