/*
 * Loads NPC definitions from the cache store, caches them by id, and reads bit ranges out of the
 * varp and config tables. loadNpc picks archive 9 or 37 for an id and decodes the bytes. On
 * revisions above 474 it may swap in a remapped archive-37 entry, then post-processes the result
 * and stores it in DefinitionCache.npcs. The two static readers use Varbit descriptors to pick a
 * table slot, shift and mask.
 */
package com.solsalor;
import net.runelite.api.NPCComposition;

@SuppressWarnings("all")
public final class NpcDefinition implements NPCComposition {

	static int[] indexBuffer = new int[2000];

	int npcId;

	/**
	 * Zero means not yet read; each count is fetched from the store on the first load.
	 */
	public static int instanceCount = 0;
	private static int highNpcLimit = 0;

	boolean alternate = false;

	/**
	 * A null return means the store has no bytes for the id and nothing is cached. A decode
	 * exception is only printed, and the partly filled definition is still cached.
	 */
	public static NpcDefinition loadNpc(int id) {
		NpcDefinition npcDef = (NpcDefinition) DefinitionCache.npcs.get(id);
		if (npcDef != null)
			return npcDef;
		// Most NPCs load from archive 9; a few specific ids load from archive 37.
		boolean legacyArchive = true;
		boolean parsedIn = id == 1552;
		if (parsedIn || id == 2626 || (id >= 3689 && id <= 3694))
			legacyArchive = false;
		// Listed ids always use archive 9 and are never remapped below.
		if (Client.forcedNpcIds.contains(id))
			legacyArchive = true;
		if (instanceCount == 0)
			instanceCount = CacheFiles.store.getFileCount(9);
		if (highNpcLimit == 0)
			highNpcLimit = CacheFiles.store.getFileCount(37);
		// The substitute id is also the one stored in npcId and used as the cache key.
		if (id == 9425) {
			id = 9428;
		} else if (id == 9424) {
			id = 9427;
		}
		byte[] data = CacheFiles.store.readFile(legacyArchive ? 9 : 37, id);
		NpcDefinition def = new NpcDefinition();
		def.npcId = id;
		if (legacyArchive)
			def.alternate = false;
		else if (parsedIn)
			def.alternate = true;
		// Decode gets true exactly when the bytes came from archive 37.
		boolean members = legacyArchive ? false : true;
		if (data != null) {
			try {
				def.decode(new InputBuffer(data),
						members);
			} catch (Exception e) {
				System.out.println("Error decoding npc " + id);
				e.printStackTrace();
			}

			// Newer revisions may redirect a definition to another archive-37 entry.
			if (Client.gameRevision > 474 && legacyArchive) {
				if (id <= highNpcLimit) {
					if (!Client.forcedNpcIds.contains(id)) {
						int newId = Client.npcIdRemap.getOrDefault(id, -1);
						// For example, a remap of 100 to 250 decodes archive-37 entry 250 but
						// keeps npcId 100.
						if (newId >= 0 && newId != id) {
							byte[] remappedData = CacheFiles.store.readFile(37, newId);
							NpcDefinition remappedDef = new NpcDefinition();
							remappedDef.decode(new InputBuffer(remappedData), true);
							remappedDef.npcId = id;
							remappedDef.alternate = true;
							def = remappedDef;
						}
					}
				}
			}

			NpcDefinition result = def;
			result = postProcess(result);
			DefinitionCache.npcs.put(result, id);
			return result;
		}
		return null;
	}

	public static int getConfigValue(int check, int configId) {
		try {
			// Any value other than the expected guard clears the buffer.
			if (check != 64835055)
				indexBuffer = null;
			Varbit clockDrift = Varbit.lookup(configId);
			int index = clockDrift.configIndex;
			int shift = clockDrift.highBit;
			int width = clockDrift.lowBit;
			if (configId == 2450 || configId == 2451)
				return VarpTable.values[index] >> shift & Bits.masks[shift - width];
			// These configs are read whole instead of as a bit range.
			if ((configId >= 700 && configId <= 703) || (configId >= 708 && configId <= 715) || (configId >= 728 && configId <= 731) || (configId >= 780 && configId <= 783))
				return ConfigTable.configs[configId];
			// The mask width is highBit minus lowBit, applied after shifting right by lowBit.
			int mask = Bits.masks[shift - width];
			return ConfigTable.configs[index] >> width & mask;
		} catch (RuntimeException runtimeexception) {
			// Rethrows with the call's arguments attached.
			throw ErrorReporter.wrap(runtimeexception, "me.B(" + check + "," + configId + ")");
		}
	}

	/**
	 * For example, highBit 5 and lowBit 2 shift the varp value right by 2 and keep Bits.masks[3].
	 */
	public static int getVarbit(int varbitId) {
		Varbit varbit = Varbit.lookup(varbitId);
		int index = varbit.configIndex;
		int shift = varbit.highBit;
		int width = varbit.lowBit;
		int mask = Bits.masks[shift - width];
		return VarpTable.values[index] >> width & mask;
	}

}
