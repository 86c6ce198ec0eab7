package com.solsalor;

/**
 * A static member that stood in {@link EnumDefinition} but is no part of it: a record lookup that
 * only a guard branch no caller reaches named. The holders it reads (Record, RecordKey, RecordIndex,
 * Records) exist nowhere, so this file stays out of the build until they do.
 */
final class EnumDefinitionStatics {

	@SuppressWarnings("all")
	static Record[] findRecords(
			final byte b, final int i,
			RecordKey key
	) {
		try {
			return RecordIndex.contains((byte) 0xffffff89, key, i)
					? b <= 0x34 ? null : Records.all(0x0) : null;
		} catch (RuntimeException exception) {
			throw ClientError.wrap(exception,
					"ml.A(" + b + "," + i + "," + (key != null
							? "{...}" : "null") + ")");
		}
	}
}
