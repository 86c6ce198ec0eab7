package com.solsalor;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

public final class ItemDefinition implements ColorTextureOverride, ItemComposition
{
	private static final HashMap<Integer, Integer> countOverrides = new HashMap<>();
	static final HashMap<Integer, Boolean> noteFlagsById = new HashMap<>();

	public static int cacheSequence = 0;

	int placeholderId2;
	int placeholderTemplateId;
	int itemId;
	int[] countCo2;

	boolean enlargedModel = false;

	static ItemDefinition loadItem(int itemId, boolean quick)
	{
		ItemDefinition s1 = (ItemDefinition)ItemCache.items.get(itemId);

		if(s1 != null)
		{
			return s1;
		}
		else
		{
			boolean z1 = false;

			// An id already in noteFlagsById, or any id on revision 474 or lower, never uses a
			// count override, so it is read under its own id.
			int i = noteFlagsById.containsKey(itemId) ? -1 : (Client.clientRevision <= 474 ? -1 : countOverrides.getOrDefault(itemId, -1));

			// Archive 42 is used for ids 15098 and 13740, for unflagged ids up to 11682 on
			// revisions above 474, and for ids with an override. Everything else, including the
			// 40000 to 40000 + size range (upper bound inclusive), uses archive 10.
			int i1 = (noteFlagsById.containsKey(itemId) || (itemId >= 40000 && itemId <= 40000 + specialItemIds.size())) ? 10 :
					(
							(itemId == 15098 || itemId == 13740)
									|| ((
											Client.clientRevision > 474 && itemId <= 11682
									) && !noteFlagsById.containsKey(itemId))
									|| i != -1 ? 42 : 10
					);// archive to read the definition from

			// read item definition data
			byte[] bs = ItemArchive.archive
					.readFile(i1, i != -1 ? i : itemId);

			if(cacheSequence == -1)
				cacheSequence = ItemArchive.archive.indexVersion(10);

			ItemDefinition s2 = new ItemDefinition();
			s2.itemId = itemId;

			// Recording the id means later loads of it skip the override and read from archive 10.
			if(i1 > 10)
			{
				z1 = true;
			}
			else
			{
				s2.enlargedModel = true;
				noteFlagsById.put(itemId, true);
			}

			if(bs != null)
				s2.decode(new ByteReader(bs), z1, itemId);

			// last minute adjustments
			postProcess(s2);
			int i2 = 0;

			// The second placeholder model uses revision 602 for the listed ids or an overridden
			// placeholderId2, and 474 otherwise.
			if(Client.clientRevision > 474 && s2.placeholderId2 != -1)
				i2 = (itemId != 12006 && itemId != 12773 && itemId != 12774 && itemId != 14006 && itemId != 15078 && itemId != 15079) && countOverrides.getOrDefault(s2.placeholderId2, -1) == -1 ? 0 : 1;


			if(s2.placeholderTemplateId != -1)
			{
				s2.setPlaceholderModels(lookupModel(s2.placeholderTemplateId, 474), lookupModel(s2.placeholderId2, i2 == 0 ? 474 : 602));
			}

			if(s2.enlargedModel)
			{
				// Ids in countCo2 are flagged too, so they also resolve to archive 10.
				if(s2.countCo2 != null && s2.countCo2.length > 0)
				{
					for(int i3 = 0; i3 < s2.countCo2.length; i3++)
					{
						noteFlagsById.put(s2.countCo2[i3], true);
					}
				}
			}

			ItemCache.items.store(s2, itemId);

			if(quick)
			{
				s2 = applyOverrides(s2);
			}

			return s2;
		}
	}

	// builds a fresh definition without consulting or filling the cache
	static ItemDefinition createItem(int itemId)
	{
		boolean z1 = false;

		int i = noteFlagsById.containsKey(itemId) ? -1 : (Client.clientRevision <= 474 ? -1 : countOverrides.getOrDefault(itemId, -1));

		int i1 = (noteFlagsById.containsKey(itemId) || (itemId >= 40000 && itemId <= 40000 + specialItemIds.size())) ? 10 :
				(
						(itemId == 15098 || itemId == 13740)
							|| ((
									Client.clientRevision > 474 && itemId <= 11682
							) && !noteFlagsById.containsKey(itemId))
							|| i != -1 ? 42 : 10
				);// archive to read the definition from

		// read item definition data
		byte[] bs = ItemArchive.archive
				.readFile(i1, i != -1 ? i : itemId);

		if(cacheSequence == -1)
			cacheSequence = ItemArchive.archive.indexVersion(10);

		ItemDefinition s1 = new ItemDefinition();
		s1.itemId = itemId;

		if(i1 > 10)
		{
			z1 = true;
		}
		else
		{
			s1.enlargedModel = true;
			noteFlagsById.put(itemId, true);
		}

		if(bs != null)
			s1.decode(new ByteReader(bs), z1, itemId);

		// last minute adjustments
		postProcess(s1);
		int i2 = 0;

		if(Client.clientRevision > 474 && s1.placeholderId2 != -1)
			i2 = (itemId != 12006 && itemId != 12773 && itemId != 12774 && itemId != 14006 && itemId != 15078 && itemId != 15079) &&
					countOverrides.getOrDefault(s1.placeholderId2, -1) == -1 ? 0 : 1;

		if(s1.enlargedModel)
		{
			if(s1.countCo2 != null && s1.countCo2.length > 0)
			{
				for(int i3 = 0; i3 < s1.countCo2.length; i3++)
				{
					noteFlagsById.put(s1.countCo2[i3], true);
				}
			}
		}

		return s1;
	}
}
