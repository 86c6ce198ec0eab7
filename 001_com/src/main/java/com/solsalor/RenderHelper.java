/*
 * Holds shared rendering state and helpers: resetLabel nulls the shared label, clearTile releases
 * a loaded tile from the archive and drops its sprites, and renderNpcs passes each defined NPC in
 * the world view to PlayerUpdates.processPlayer. Runtime failures in resetLabel and renderNpcs are
 * rethrown through ErrorReporter.wrap, tagged with the argument.
 */
package com.solsalor;

/**
 * Helpers used while rendering widgets, such as scrollbar input handling.
 */
final class RenderHelper {

	static int slot;

	static boolean active = false;



	static String label = "Continue";
	
	static int labelIndex;

	public static void resetLabel(final byte junk)
	{
		try
		{
			// Division by zero for some argument values, reported through the wrapper below
			final int check = 50 % ((-41 - junk) / 57);
			RenderHelper.label = null;
		}
		catch(final RuntimeException exception)
		{
			throw ErrorReporter.wrap(exception, "ig.C(" + junk + ')');
		}
	}

	static void skip(final int junk)
	{
	}


	static void clearTile(final int junk)
	{
		if(-1 != junk)
		{
			// Ids at or past the end of loaded return without changing anything; -1 is already
			// skipped by the outer test.
			if(junk >= InterfaceState.loaded.length)
			{
				return;
			}

			if(InterfaceState.loaded[junk])
			{
				InterfaceState.archive.release(junk);

				if(null != AbstractRenderer.tileSprites[junk])
				{
					// pass stays 1 only if no type 2 sprite survives, so only then is the whole
					// row dropped.
					int pass = 1;

					for(int index = 0; AbstractRenderer.tileSprites[junk].length > index; index++)
					{
						if(AbstractRenderer.tileSprites[junk][index] != null)
						{
							// Entries of type 2 are kept, all others are dropped
							if(~AbstractRenderer.tileSprites[junk][index].type != -3)
							{
								AbstractRenderer.tileSprites[junk][index] = null;
							}
							else
							{
								pass = 0;
							}
						}
					}

					if(pass != 0)
					{
						AbstractRenderer.tileSprites[junk] = null;
					}

					InterfaceState.loaded[junk] = false;
				}
			}
		}
	}

	static void renderNpcs(final int junk, final WorldView worldView)
	{
		try
		{
			// ~index > ~npcCount is the same test as index < npcCount, so indices 0 to npcCount -
			// 1 are visited.
			for(int index = 0; ~index > ~worldView.npcCount; index++)
			{
				final int id = worldView.npcIndices[index];
				final Npc npc = (Npc) worldView.npcs.get(id);

				if(null != npc && npc.definition != null)
				{
					// currentNpc is set only while processPlayer runs for this NPC and is reset to
					// null afterwards.
					Client.currentNpc = npc;
					PlayerUpdates.processPlayer(npc.definition.size, 2279, npc, worldView);
					Client.currentNpc = null;
				}
			}

			if(junk > -4)
			{
				skip(108);
			}
		}
		catch(final RuntimeException exception)
		{
			throw ErrorReporter.wrap(exception, "ig.A(" + junk + ')');
		}
	}
}
