package com.solsalor;

import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

public final class ItemDefinition implements ColorTextureOverride, ItemComposition {

	static final HashMap<Integer, Boolean> noteFlagsById = new HashMap<>();
	private static final HashMap<Integer, Integer> countOverrides = new HashMap<>();
	int placeholderId2;
	int placeholderTemplateId;
	int itemId;
	boolean enlargedModel = false;

	/**
	 * Slot -1, and any slot while clientVersion is 474 or lower, falls back to fromItemId;
	 * otherwise slots up to 474 read group 10 and higher slots group 42.
	 */
	public static ItemDefinition getDefinition(int id, int slot) {
		if (slot == -1) {
			return fromItemId(id);
		} else {
			ItemDefinition def;

			// Legacy definitions, read from group 10 of the archive
			if (slot <= 474 && Client.clientVersion > 474 && !noteFlagsById.containsKey(id)) {
				def = (ItemDefinition) ItemStore.legacyCache.get(id);
				if (def != null) {
					return def;
				}

				byte[] data = ItemArchive.archive.loadFile(10, id);
				def = new ItemDefinition();
				def.itemId = id;
				def.enlargedModel = true;
				// A missing file still gives a definition with default fields, which is prepared
				// and cached as usual.
				if (data != null) {
					def.decodeFrom(new ItemReader(data), false, id);
				}

				prepare(def);

				if (def.placeholderTemplateId != -1) {
					def.setIds(getDefinition(def.placeholderTemplateId, 474), getDefinition(def.placeholderId2, 474));
				}

				ItemStore.legacyCache.store(def, id);
				return finish(def);
			} else if (slot > 474 && Client.clientVersion > 474) {
				// Newer definitions, read from group 42 of the archive
				def = (ItemDefinition) ItemStore.modernCache.get(id);
				if (def != null) {
					return def;
				}

				byte[] data = ItemArchive.archive.loadFile(42, id);
				def = new ItemDefinition();
				def.itemId = id;
				def.enlargedModel = false;
				if (data != null) {
					def.decodeFrom(new ItemReader(data), true, id);
				}

				prepare(def);

				// These ids, and bases with a count override, take their base from revision 602
				boolean isMappedToTrimmedVariant = false;
				if (Client.clientVersion > 474 && def.placeholderId2 != -1) {
					// True for the listed ids, or when countOverrides maps placeholderId2 to
					// anything but -1.
					isMappedToTrimmedVariant = !(id != 12006 && id != 12773 && id != 12774 && id != 14006 && id != 15078 && id != 15079 && countOverrides.getOrDefault(def.placeholderId2, -1) == -1);
				}

				if (def.placeholderTemplateId != -1) {
					def.setIds(getDefinition(def.placeholderTemplateId, 474),
					getDefinition(def.placeholderId2, isMappedToTrimmedVariant ? 602 : 474));
				}

				// Stored only after setIds, so a cached definition already carries its resolved
				// base and template.
				ItemStore.modernCache.store(def, id);
				return finish(def);
			} else {
				return fromItemId(id);
			}
		}
	}

	public static ItemDefinition fromItemId(int itemId) {
		return loadDefinition(itemId, true);
	}

}
