package com.solsalor;

final class RenderHelper
{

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
			throw ClientExceptionExpanded.wrap(exception, "ig.C(" + junk + ')');
		}
	}

	static void skip(final int junk)
	{
	}


	static void renderNpcs(final int junk, final WorldView worldView)
	{
		try
		{
			// ~index > ~npcCount holds exactly when index < npcCount, so only the first npcCount
			// entries of npcIndices are visited.
			for(int index = 0; ~index > ~worldView.npcCount; index++)
			{
				final int id = worldView.npcIndices[index];
				final Npc npc = (Npc) worldView.npcs.get(id);

				if(null != npc && npc.composition != null)
				{
					// Client.currentNpc is set only while this npc renders and is reset to null
					// afterwards.
					Client.currentNpc = npc;
					ActorRenderer.renderNpc(npc.composition.size, 2279, npc, worldView);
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
			throw ClientExceptionExpanded.wrap(exception, "ig.A(" + junk + ')');
		}
	}

	static void clearTile(final int junk)
	{
		// -1 and indices beyond tileFlags are ignored.
		if(-1 != junk)
		{
			if(junk >= Player.tileFlags.length)
			{
				return;
			}

			if(Player.tileFlags[junk])
			{
				TileStore.instance.unload(junk);

				if(null != Renderable2.items[junk])
				{
					// pass stays 1 only if no type-2 entry remains; then the tile's whole array is
					// dropped.
					int pass = 1;

					for(int index = 0; Renderable2.items[junk].length > index; index++)
					{
						if(Renderable2.items[junk][index] != null)
						{
							// Entries of type 2 are kept, all others are dropped
							if(~Renderable2.items[junk][index].type != -3)
							{
								Renderable2.items[junk][index] = null;
							}
							else
							{
								pass = 0;
							}
						}
					}

					if(pass != 0)
					{
						Renderable2.items[junk] = null;
					}

					Player.tileFlags[junk] = false;
				}
			}
		}
	}
}
