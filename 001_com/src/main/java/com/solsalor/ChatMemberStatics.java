package com.solsalor;

/**
 * ChatMember's uncalled record reader, moved unchanged out of it: the record type it makes (RecordEntry)
 * is declared nowhere, so this file stays out of the build. The same read (four ints, two shorts, a
 * byte) makes a DecodedEntry in 002 FriendChatMember.copyOf and a SceneDefinition in 002
 * SceneDrawerStatics (mf.C); none of the three classes is in any file.
 */
final class ChatMemberStatics {

	/**
	 * Reads must stay in this order: four ints, two shorts, one byte.
	 */
	static RecordEntry read(Buffer reader) {
		return new RecordEntry(reader.readInt(), reader.readInt(), reader.readInt(), reader.readInt(), reader.readShort(), reader.readShort(), reader.readByte());
	}
}
