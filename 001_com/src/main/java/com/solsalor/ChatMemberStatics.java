package com.solsalor;

/**
 * ChatMember's uncalled record reader, moved unchanged out of it: the record type it makes (RecordEntry)
 * is declared nowhere, so this file stays out of the build.
 */
final class ChatMemberStatics {

	/**
	 * Reads must stay in this order: four ints, two shorts, one byte.
	 */
	static RecordEntry read(Buffer reader) {
		return new RecordEntry(reader.readInt(), reader.readInt(), reader.readInt(), reader.readInt(), reader.readShort(), reader.readShort(), reader.readByte());
	}
}
