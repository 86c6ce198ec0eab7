/*
 * Drives two colour animations on item definitions, keeps cached player models in step with them,
 * and offers a cursor over a static entry array. tickPulseAnimation bounces loadCount between 0
 * and 30 and nudges the lightness of each flagged item's colours, then evicts the cached models of
 * matching players. cycleColorTextures bounces cycleSteps[0] between 0 and 100, derives six base
 * colours from it, and swaps the previous six for the new ones in pending items and in cached
 * player models. Both methods share ItemDefinition's statics, so each call moves its animation one
 * step.
 */
package com.solsalor;

/**
 * A static member that stood in {@link ItemDefinition} but is no part of it and that nothing
 * calls: a  * cursor over a cached entry array. The holders it reads (CachedEntry,
 * EntryCache.entries,  * EntryCursor, ErrorHandler) exist nowhere, so this file stays out of the
 * build until they do.
 * nextEntry (h.R) stands in 002 ItemDefinition (a second copy, kept out) as getItemDefinition, over
 * PooledEntry, EntryPool.entries and PoolIndex.next, in no file either. cycleColorTextures is that
 * copy's cycleColors for six colours: its ColorUtil.cycleValue(cycleSteps) stands there as
 * packHsl(colorHsl) (ItemDefinition.packHsl is built, but that copy puts saturation and lightness back
 * to 30 and 80 before each call, as packHsl lowers the lightness in the array, and this one does not),
 * its player.tileX/tileY and SceneBounds.limit as player.x/y and Scene.boundary, its Options.enabled
 * as ModelSettings.evictCachedModels, and getPlayerComposition as here; none of these is built.
 * tickPulseAnimation's ColorUtil.lightness and shiftLightness stand in no file.
 */
final class ItemDefinitionStatics {

    /**
     * Hands out EntryCache.entries in order, advancing EntryCursor.index past each entry returned.
     * Once the index reaches the array length it returns null; a check other than 5422 first makes
     * one more call with 5422, and that call's result is dropped.
     */
    static CachedEntry nextEntry(int check) {
        try {
            if (EntryCache.entries.length > EntryCursor.index) {
                return EntryCache.entries[EntryCursor.index++];
            }
            if (check != 5422) {
                nextEntry(5422);
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "h.R(" + check + ")");
        }
    }

	public static void tickPulseAnimation()
	{
		// With no flagged items there is nothing to pulse, so neither the counter nor any model is
		// touched.
		if (ItemDefinition.flagsById.size() <= 0)
		{
			return;
		}
		// Bounce the pulse counter between 0 and 30
		if (ItemDefinition.loadCount >= 30)
		{
			// The direction flips only at the ends: from 30 the counter runs 29, 28 and so on down
			// to 0, where pulseRising is set again, so loadCount stays within 0 to 30.
			ItemDefinition.pulseRising = false;
		}
		else
		if (ItemDefinition.loadCount <= 0)
		{
			ItemDefinition.pulseRising = true;
		}
		if (ItemDefinition.pulseRising)
		{
			++ItemDefinition.loadCount;
		}
		else
		{
			--ItemDefinition.loadCount;
		}
		for (Integer integer : ItemDefinition.flagsById.keySet())
		{
			ItemDefinition itemDef = ItemDefinition.fromItemId(integer);
			// Each call edits colorFind of the definition that fromItemId returns, so the shift
			// builds up across ticks.
			for (int i = 0; i < itemDef.colorFind.length; ++i)
			{
				short color = itemDef.colorFind[i];
				int lightness = ColorUtil.lightness(color);
				// A colour moves only while it has room: downward while its lightness is above 30,
				// upward while it is below 110.
				boolean shift = lightness > 30 && !ItemDefinition.pulseRising || lightness < 110 && ItemDefinition.pulseRising;
				if (shift)
				{
					int color2 = ColorUtil.shiftLightness(color, (ItemDefinition.pulseRising ? 2 : -2));
					itemDef.colorFind[i] = (short) color2;
				}
			}
		}
		// Drop cached models of visible players wearing a pulsing item so they get rebuilt
		for (Player player : (Iterable<Player>) Client.topLevelWorldView.players)
		{
			if (player == null)
			{
				continue;
			}
			// Players pass when tileX is at most SceneBounds.limit or tileY is at least that
			// limit; any other player keeps its cached models.
			if (player.tileX <= SceneBounds.limit || player.tileY >= SceneBounds.limit)
			{
				PlayerAppearance playerComposition = (PlayerAppearance) player.getPlayerComposition();
				if (playerComposition == null)
				{
					continue;
				}
				for (Integer integer : ItemDefinition.flagsById.keySet())
				{
					if (!playerComposition.hasItem(integer))
					{
						continue;
					}
					// Both keys are dropped: the one derived from the player and the composition's
					// own cache key. The break stops after the first flagged item the player has,
					// since the keys are the same for every item.
					ModelCache.memoryCache.remove(playerComposition.getModelKey(player));
					ModelCache.memoryCache.remove(playerComposition.getCacheKey());
					break;
				}
			}
		}
	}

	public static void cycleColorTextures()
	{
		// cycleSteps[0] bounces the same way the pulse counter does, turning to count down at 100
		// and up at 0.
		if (ItemDefinition.cycleSteps[0] >= 100)
		{
			ItemDefinition.cycleReversed = true;
		}
		else
		if (ItemDefinition.cycleSteps[0] <= 0)
		{
			ItemDefinition.cycleReversed = false;
		}
		// The previous six colours are saved before they are recomputed, because the replacement
		// below finds item and model colours by these old values.
		short oldA = (short) ItemDefinition.baseColorA;
		short oldB = (short) ItemDefinition.baseColorB;
		short oldC = (short) ItemDefinition.baseColorC;
		short oldD = (short) ItemDefinition.baseColorD;
		short oldE = (short) ItemDefinition.baseColorE;
		short oldF = (short) ItemDefinition.baseColorF;
		ItemDefinition.cycleSteps[0] += (ItemDefinition.cycleReversed ? -1 : 1);
		// The other five colours sit 12 apart below A. For example, if cycleValue gives 500, B to
		// F become 488, 476, 464, 452 and 440.
		ItemDefinition.baseColorA = ColorUtil.cycleValue(ItemDefinition.cycleSteps);
		ItemDefinition.baseColorB = ItemDefinition.baseColorA - 12;
		ItemDefinition.baseColorC = ItemDefinition.baseColorA - 24;
		ItemDefinition.baseColorD = ItemDefinition.baseColorA - 36;
		ItemDefinition.baseColorE = ItemDefinition.baseColorA - 48;
		ItemDefinition.baseColorF = ItemDefinition.baseColorA - 60;
		// Replace the previous cycle colours with the new ones in every cycling item
		for (Integer integer : ItemDefinition.pendingIds)
		{
			ItemDefinition itemDef = ItemDefinition.fromItemId(integer);
			for (int i = 0; i < itemDef.colorFind.length; ++i)
			{
				// The chain of ifs with continue replaces each colour at most once per call, using
				// the first old value it equals.
				if (itemDef.colorFind[i] == oldA)
				{
					itemDef.colorFind[i] = (short) ItemDefinition.baseColorA;
					continue;
				}
				if (itemDef.colorFind[i] == oldB)
				{
					itemDef.colorFind[i] = (short) ItemDefinition.baseColorB;
					continue;
				}
				if (itemDef.colorFind[i] == oldC)
				{
					itemDef.colorFind[i] = (short) ItemDefinition.baseColorC;
					continue;
				}
				if (itemDef.colorFind[i] == oldD)
				{
					itemDef.colorFind[i] = (short) ItemDefinition.baseColorD;
					continue;
				}
				if (itemDef.colorFind[i] == oldE)
				{
					itemDef.colorFind[i] = (short) ItemDefinition.baseColorE;
					continue;
				}
				if (itemDef.colorFind[i] == oldF)
				{
					itemDef.colorFind[i] = (short) ItemDefinition.baseColorF;
				}
			}
		}
		for (Player player : (Iterable<Player>) Client.topLevelWorldView.players)
		{
			if (player == null)
			{
				continue;
			}
			if (player.tileX <= SceneBounds.limit || player.tileY >= SceneBounds.limit)
			{
				PlayerAppearance playerComposition = (PlayerAppearance) player.getPlayerComposition();
				if (playerComposition == null)
				{
					continue;
				}
				for (Integer integer : ItemDefinition.pendingIds)
				{
					if (!playerComposition.hasItem(integer))
					{
						continue;
					}
					// With Options.enabled the models are evicted and rebuilt rather than
					// recoloured in place.
					if (Options.enabled)
					{
						ModelCache.memoryCache.remove(playerComposition.getModelKey(player));
						ModelCache.memoryCache.remove(playerComposition.getCacheKey());
						break;
					}
					// Recolour the cached player models in place instead of rebuilding them
					long key = playerComposition.getCacheKey();
					long otherKey = playerComposition.getModelKey(player);
					// The model under the composition's cache key is recoloured first, then the
					// model under the player-derived key if that key differs; refresh runs only
					// when a face colour changed.
					Node2 model = (Node2) ModelCache.memoryCache.get(key);
					boolean changed = false;
					if (model != null)
					{
						for (int i = 0; i < ((RenderModel) model).faceColors.length; ++i)
						{
							short color = ((RenderModel) model).faceColors[i];
							if (color == oldA)
							{
								((RenderModel) model).faceColors[i] = (short) ItemDefinition.baseColorA;
								changed = true;
							}
							else
							if (color == oldB)
							{
								((RenderModel) model).faceColors[i] = (short) ItemDefinition.baseColorB;
								changed = true;
							}
							else
							if (color == oldC)
							{
								((RenderModel) model).faceColors[i] = (short) ItemDefinition.baseColorC;
								changed = true;
							}
							else
							if (color == oldD)
							{
								((RenderModel) model).faceColors[i] = (short) ItemDefinition.baseColorD;
								changed = true;
							}
							else
							if (color == oldE)
							{
								((RenderModel) model).faceColors[i] = (short) ItemDefinition.baseColorE;
								changed = true;
							}
							else
							if (color == oldF)
							{
								((RenderModel) model).faceColors[i] = (short) ItemDefinition.baseColorF;
								changed = true;
							}
						}
						if (changed)
						{
							((RenderModel) model).refresh();
						}
					}
					// When the two keys are equal, the same model would be recoloured twice, so
					// this second pass is skipped.
					if (otherKey != key)
					{
						Node2 otherModel = (Node2) ModelCache.memoryCache.get(otherKey);
						if (otherModel != null)
						{
							for (int i = 0; i < ((RenderModel) otherModel).faceColors.length; ++i)
							{
								short color = ((RenderModel) otherModel).faceColors[i];
								if (color == oldA)
								{
									((RenderModel) otherModel).faceColors[i] = (short) ItemDefinition.baseColorA;
									changed = true;
								}
								else
								if (color == oldB)
								{
									((RenderModel) otherModel).faceColors[i] = (short) ItemDefinition.baseColorB;
									changed = true;
								}
								else
								if (color == oldC)
								{
									((RenderModel) otherModel).faceColors[i] = (short) ItemDefinition.baseColorC;
									changed = true;
								}
								else
								if (color == oldD)
								{
									((RenderModel) otherModel).faceColors[i] = (short) ItemDefinition.baseColorD;
									changed = true;
								}
								else
								if (color == oldE)
								{
									((RenderModel) otherModel).faceColors[i] = (short) ItemDefinition.baseColorE;
									changed = true;
								}
								else
								if (color == oldF)
								{
									((RenderModel) otherModel).faceColors[i] = (short) ItemDefinition.baseColorF;
									changed = true;
								}
							}
							if (changed)
							{
								((RenderModel) otherModel).refresh();
							}
						}
					}
					// Once a model has changed, the remaining pending items are not checked for
					// this player.
					if (changed)
					{
						break;
					}
				}
				// A composition that is modified, or whose gender equals 25213, has only the third
				// colour, oldC, replaced in its cached models, separately from the per-item loop
				// above.
				if (playerComposition.modified || playerComposition.gender == 25213)
				{
					if (Options.enabled)
					{
						ModelCache.memoryCache.remove(playerComposition.getModelKey(player));
						ModelCache.memoryCache.remove(playerComposition.getCacheKey());
						continue;
					}
					long key = playerComposition.getCacheKey();
					long otherKey = playerComposition.getModelKey(player);
					Node2 model = (Node2) ModelCache.memoryCache.get(key);
					if (model != null)
					{
						boolean changed = false;
						for (int i = 0; i < ((RenderModel) model).faceColors.length; ++i)
						{
							if (((RenderModel) model).faceColors[i] == oldC)
							{
								((RenderModel) model).faceColors[i] = (short) ItemDefinition.baseColorC;
								changed = true;
							}
						}
						if (changed)
						{
							((RenderModel) model).refresh();
						}
					}
					if (otherKey != key)
					{
						Node2 otherModel = (Node2) ModelCache.memoryCache.get(otherKey);
						if (otherModel != null)
						{
							boolean changed = false;
							for (int i = 0; i < ((RenderModel) otherModel).faceColors.length; ++i)
							{
								if (((RenderModel) otherModel).faceColors[i] == oldC)
								{
									((RenderModel) otherModel).faceColors[i] = (short) ItemDefinition.baseColorC;
									changed = true;
								}
							}
							if (changed)
							{
								((RenderModel) otherModel).refresh();
							}
						}
					}
				}
			}
		}
	}
}
