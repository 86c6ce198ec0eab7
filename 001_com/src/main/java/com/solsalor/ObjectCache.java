/*
 * Loads entries by id from the archive, decodes their opcode stream into ObjectCache instances,
 * and keeps them in the shared entries cache so later lookups skip the read.
 */
package com.solsalor;

final class ObjectCache {

	static boolean shutdown = false;
	static int counter = 0;
	int pendingValue = 0;
	// The decoded entries by id (getOrLoad).
	static AdvancedMemoryCache entries = new AdvancedMemoryCache(64);

	static ObjectCache getOrLoad(int id) {
		ObjectCache cached = (ObjectCache) entries.get(id);
		if (cached != null)
			return cached;
		byte[] bytes = Archive.index.read(16, id);
		ObjectCache created = new ObjectCache();
		if (null != bytes)
			created.decode(new Buffer(bytes));
		// A missing entry is cached too, as a default instance, so it is not read again.
		entries.put(created, id);
		return created;
	}

	// Reads opcodes until a zero opcode ends the definition.
	void decode(Buffer reader) {
		while (true) {
			int opcode = reader.readOpcode();
			if (0 == opcode)
				return;
			handleOpcode(reader, opcode);
		}
	}

	private void handleOpcode(Buffer reader, int opcode) {
		// Only opcode 5 is handled here; it reads an int into pendingValue.
		if (opcode == 5)
			pendingValue = reader.readInt();
	}
}
