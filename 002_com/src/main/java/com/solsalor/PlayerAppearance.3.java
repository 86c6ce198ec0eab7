package com.solsalor;
import net.runelite.api.PlayerComposition;

final class PlayerAppearance implements PlayerComposition {

	static int[] cachedIndexes;

	public int auraId;

	int npcId;

	boolean female;

	boolean forceRecolor = false;

	private int[] equipSlots;

	private long hash;

	private int[] colorIndexes;

	public void refresh() {
		this.updateHash(
				false);
	}

	/**
	 * Packs the kits, colours, gender and aura into the appearance hash. Slots 5 and 9 are
	 * swapped while packing and restored afterwards.
	 */
	public void updateHash(
			boolean force) {
		long previousHash = hash;
		// Slots 5 and 9 trade places only while packing and are swapped back below, because
		// equipSlots is the live array.
		int i = equipSlots[5];
		equipSlots[5] = equipSlots[9];
		equipSlots[9] = i;
		hash = 0L;
		// Twelve slots at 4 bits each fill 48 bits; only kit entries (256 and up) add anything,
		// offset by 256.
		for (i = 0; i < 12; ++i) {
			hash <<= 4;
			if (equipSlots[i] >= 256) {
				hash += equipSlots[i] - 256;
			}
		}
		if (equipSlots[0] >= 256) {
			hash += equipSlots[0] - 256 >> 4;
		}
		if (equipSlots[1] >= 256) {
			hash += equipSlots[1] - 256 >> 8;
		}
		// Five colours at 3 bits each, then one gender bit: 48 + 15 + 1 = 64 bits.
		for (i = 0; i < 5; ++i) {
			hash <<= 3;
			hash += colorIndexes[i];
		}
		hash <<= 1;
		hash += (this.female ? 1 : 0);
		hash += this.auraId > 0 ? Math.max(0, TeamIcon.indexOfItemId(this.auraId) + 2) : 0;
		i = equipSlots[5];
		equipSlots[5] = equipSlots[9];
		equipSlots[9] = i;
		// A first hash (previous 0) evicts nothing; otherwise the model cached under the new hash
		// is dropped.
		if (0L != previousHash && hash != previousHash || force) {
			ModelCaches.playerModels.remove(hash);
		}
	}

	void setFemale(
			boolean female, boolean z) {
		try {
			if (!z) {
				cachedIndexes = null;
			}

			this.female = female;
			this.refresh();
			return;
		} catch (RuntimeException e) {
			throw ClientError.wrap(
					e, "hh.A(" + female + "," + z + ")");
		}
	}

	void setWeaponType(int weaponType) {
		this.forceRecolor = weaponType == 26;
		this.colorIndexes[4] = weaponType;
		this.refresh();
	}

	void setAppearance(
			int[] colorIndexes, int npcId, boolean female, int[] equipSlots, int auraId) {
		// A changed aura forces eviction even when the hash comes out the same.
		boolean z = auraId != this.auraId;
		this.forceRecolor = colorIndexes[4] == 26;
		this.auraId = auraId;
		if (null == equipSlots) {
			// fill each body part with the first selectable default kit for the gender
			equipSlots = new int[12];
			// ~bodyPart > -9 means bodyPart < 8, and ~a == ~b means a == b.
			for (int bodyPart = 0; -9 < ~bodyPart; ++bodyPart) {
				for (int kitId = 0; KitTable.kitCount > kitId; ++kitId) {
					KitDefinition def = KitDefinition.get(kitId);
					if (null != def && !def.nonSelectable && ~def.bodyPartId == ~(female ? FemaleKitDefaults.kitIds[bodyPart] : MaleKitDefaults.kitIds[bodyPart])) {
						equipSlots[BodyParts.slotIndex[bodyPart]] = kitId + 256;
						break;
					}
				}
			}

		}

		this.npcId = npcId;
		this.female = female;
		this.colorIndexes = colorIndexes;
		this.equipSlots = equipSlots;
		this.updateHash(
				z);
	}

	void setColor(
			int index, boolean z, int value) {

		try {
			colorIndexes[index] = value;
			this.refresh();
			if (z) {
				setFemale(
						false, false);
			}

		} catch (RuntimeException e) {
			throw ClientError.wrap(
					e, "hh.L(" + index + "," + z + "," + value + ")");
		}
	}

	int getCompositeId(int key) {
		try {
			if (key != -24861) {
				// Any key but -24861 clears the shared cachedIndexes.
				cachedIndexes = null;
			}

			return this.npcId != -1 ? 305419896 + NpcDefinition.loadNpc(this.npcId).npcId
					: (this.equipSlots[8] << 10) + ((this.colorIndexes[0] << 25) + (this.colorIndexes[4] << 20)) - (-(this.equipSlots[0] << 15) - ((this.equipSlots[11] << 5) + this.equipSlots[1]));
		} catch (RuntimeException e) {
			throw ClientError.wrap(
					e, "hh.E(" + key + ")");
		}
	}

	void changeKit(
			int bodyPart, int kitId, int dummy) {
		int slot = BodyParts.slotIndex[bodyPart];
		if (0 != this.equipSlots[slot] && KitDefinition.get(kitId - 256) != null) {
			this.equipSlots[slot] = kitId - 256;
			this.refresh();
		}

	}
}
