package com.solsalor;

import java.util.ArrayList;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

import org.jetbrains.annotations.Nullable;

final class PlayerAppearance implements PlayerComposition
{
	// Slot values 256..511 hold kit ids (+256), values from 512 hold item ids (+512)
	private int[] equipSlots;
	private int[] colorIndexes;
	int npcId;
	boolean female;
	private long hash;
	boolean forceRecolor = false;

	Model getModel(int frame, ModelLoader loader, int nextFrame, int renderID)
	{
		// An npcId of -1 means render this appearance as a player; any other value renders that
		// NPC's model instead.
		if (-1 == npcId)
		{
			Model player = ModelCache.cache.get(hash);
			if (player == null)
			{
				boolean notReady = false;
				for (int slot = 0; slot < 12; ++slot)
				{
					int item = equipSlots[slot];
					if (item >= 256 && item < 512 && !KitTable.getKit(item - 256).isLoaded(18991))
					{
						notReady = true;
					}
					else if (item >= 512 && !ItemDefinition.getItem(item - 512).fitsGender(female, false))
					{
						notReady = true;
					}
				}

				// Returns null rather than building a partial model, so nothing incomplete is
				// cached and a later call can retry.
				if (notReady)
				{
					return null;
				}

				MergedModelData[] bodyParts = new MergedModelData[12];
				int bodyPartCount = 0;
				for (int i = 0; i < 12; ++i)
				{
					final int equipmentItemId = equipSlots[i];
					if (equipmentItemId >= 256 && equipmentItemId < 512)
					{
						int id = equipmentItemId - 256;
						MergedModelData part = KitTable.getKit(id).getModelData(true);
						if (null != part)
						{
							// bodyPartCount only advances for non-null parts, so the merged model
							// gets a packed array of that many entries.
							bodyParts[bodyPartCount++] = part;
						}
					}
					// The kit and item ranges do not overlap, so each slot adds at most one part,
					// and values below 256 add none.
					if (equipmentItemId >= 512)
					{
						ItemDefinition def = ItemDefinition.getItemVariant(equipmentItemId - 512, 474);
						MergedModelData part = def.getModelData(female, (byte) -109);
						if (part != null)
						{
							bodyParts[bodyPartCount++] = part;
						}
					}
				}

				MergedModelData merged = new MergedModelData(bodyParts, bodyPartCount);
				for (int i = 0; i < 5; ++i)
				{
					// A colour index outside a palette skips that recolour rather than failing.
					if (CameraMode.ColorPalette[i].length > colorIndexes[i])
					{
						// With forceRecolor set, channel 4 takes the cycling item colour instead
						// of its palette entry.
						if (forceRecolor && i == 4)
						{
							merged.replace(ColorPalette.colors[i], (short) ItemDefinition.cycleColor);
						}
						else
						{
							merged.replace(ColorPalette.colors[i], CameraMode.ColorPalette[i][colorIndexes[i]]);
						}
					}
					if (TextureTable.palettes[i].length > colorIndexes[i])
					{
						merged.replace(TextureSourceTable.sources[i], TextureTable.palettes[i][colorIndexes[i]]);
					}
				}

				player = merged.toModel(64, 768, -50, -10, -50);
				// The model is cached before lighting, so each call lights the shared unlit model
				// anew.
				ModelCache.cache.put(player, hash);
			}


			if (loader != null)
			{
				player = loader.light(player, (byte) 120, renderID, frame, nextFrame);
			}
			return player;
		}
		else
		{
			NpcDefinition npc = NpcDefinition.loadNpc(npcId);
			return npc.getModel(loader, frame, renderID, -109, nextFrame);
		}
	}

	public boolean hasEquipmentSlot(int slot)
	{
		for (int item : equipSlots)
		{
			if (item - 512 == slot)
			{
				return true;
			}
		}
		return false;
	}

	public long getHash()
	{
		return hash;
	}

	@Override
	public boolean isFemale()
	{
		return female;
	}

	@Override
	public int[] getEquipmentIds()
	{
		return equipSlots;
	}

	@Override
	public int[] getColors()
	{
		return colorIndexes;
	}

	@Override
	public int getEquipmentId(KitType type)
	{
		if (type.getIndex() >= equipSlots.length)
		{
			return -1;
		}
		else
		{
			// A value of 1512 gives item 1000; kit values and 512 itself give -1.
			return equipSlots[type.getIndex()] - 512 <= 0 ? -1 : equipSlots[type.getIndex()] - 512;
		}
	}

	@Override
	public int getKitId(KitType type)
	{
		if (type.ordinal() >= getEquipmentIds().length)
		{
			return -1;
		}
		else
		{
			int slotValue = getEquipmentIds()[type.getIndex()];
			// A value of 300 gives kit 44; item values give -1.
			return slotValue >= 256 && slotValue < 512 ? slotValue - 256 : -1;
		}
	}

	public boolean isEmpty()
	{
		boolean empty = true;
		for (int item : equipSlots)
		{
			if (item != 0)
			{
				empty = false;
				break;
			}
		}
		return empty;
	}

	@Override
	public void setHash()
	{
		this.refresh();
	}

	@Override
	public void setTransformedNpcId(int npcId)
	{
		this.npcId = npcId;
		this.refresh();
	}

	@Override
	@Nullable
	public ColorTextureOverride[] getColorTextureOverrides()
	{
		ArrayList<ItemDefinition> cycleColorOverrides = new ArrayList<>();
		for (int item : equipSlots)
		{
			// Only item slots with an id above 0 are collected; kit slots are skipped.
			if (item - 512 > 0)
			{
				cycleColorOverrides.add(ItemDefinition.getItem(item - 512));
			}
		}
		return cycleColorOverrides.toArray(new ColorTextureOverride[0]);
	}

	@Override
	public int getGender()
	{
		return female ? 1 : 0;
	}
}
