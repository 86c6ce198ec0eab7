/*
 * Holds eight slots of archive ids and sprite indices for an NPC's head icons. Slots the
 * definition does not fill are set to -1.
 */
package com.solsalor;

public class HeadIconArrays
{
	int[] archiveIds = new int[8];
	short[] spriteIndices = new short[8];

	public HeadIconArrays(NpcDefinition npcDefinition)
	{
		int i = 0;

		if (npcDefinition.hasHeadIcons())
		{
			// More than eight entries would make arraycopy throw, since the targets have length 8.
			i = npcDefinition.modelIds2.length;
			System.arraycopy(npcDefinition.modelIds2, 0, this.archiveIds, 0, i);
			System.arraycopy(npcDefinition.headIconIndices, 0, this.spriteIndices, 0, i);
		}

		for (int i1 = i; i1 < 8; ++i1)
		{
			this.archiveIds[i1] = -1;
			this.spriteIndices[i1] = -1;
		}
	}

	public int[] getArchiveIds()
	{
		return this.archiveIds;
	}

	public short[] getSpriteIndices()
	{
		return this.spriteIndices;
	}

	/**
	 * Replaces both arrays as given, with no length check.
	 */
	public void setArrays(int[] icons, short[] spriteMapping)
	{
		this.archiveIds = icons;
		this.spriteIndices = spriteMapping;
	}
}
