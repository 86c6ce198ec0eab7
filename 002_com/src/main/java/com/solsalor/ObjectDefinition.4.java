package com.solsalor;
import net.runelite.api.ObjectComposition;

final class ObjectDefinition implements ObjectComposition {
	public int[] types;

	public int[] models;
	String[] actions;
	int ambientSoundId;
	int[] impostorIds;

	int ambientSoundChance;

	int interactType;

	int cachedInteractType;

	void computeCachedFlags() {
		// -1 marks this flag as not yet computed, so this block runs only while it still holds -1.
		if (ambientSoundChance == -1) {
			ambientSoundChance = 0;
			// -11 == ~types[0] holds only when types[0] is 10; a null types array also passes.
			if (this.models != null && (this.types == null || -11 == ~this.types[0])) {
				this.ambientSoundChance = 1;
				for (int i = 0; i < 5; i++) {
					if (this.actions[i] != null) {
						this.ambientSoundChance = 1;
						break;
					}
				}
			}
		}
		if (-1 == this.cachedInteractType) {
			this.cachedInteractType = this.interactType != 0 ? 1 : 0;
		}
	}

	boolean hasAmbientSound(int i) {
		try {
			if (impostorIds != null) {
				if (i != 28933) {
					handleInvalidCall(34, 54, null, 55, 80, null, true, null, (byte) 127, true, -38);
				}
				// An impostor with ambient sound counts for this object too
				for (int i1 = 0; ~i1 > ~impostorIds.length; i1++) {
					// ~x != 0 means x != -1, so impostor slots holding -1 are skipped rather than
					// loaded.
					if (0 != ~impostorIds[i1]) {
						ObjectDefinition w = loadObjectDefinition(impostorIds[i1]);
						if (0 != ~w.ambientSoundId || w.ambientSoundIds != null) {
							return true;
						}
					}
				}
				return false;
			} else {
				return ambientSoundId != -1
						|| ambientSoundIds != null;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, "pb.F(" + i + ")");
		}
	}

	int getModelDataValue(int defaultValue, int key, byte flag) {
		try {
			if (flag <= 76) {
				// A flag of 76 or below returns -40 without consulting modelData or defaultValue.
				return -40;
			}

			if (modelData == null)
				return defaultValue;

			IntegerNode node = (IntegerNode) modelData.get(key);
			return node != null ? node.value : defaultValue;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, "pb.N(" + defaultValue + "," + key + "," + flag + ")");
		}
	}

	void drainBuffer(Buffer source, boolean versioned) {
		if (!versioned) {
			while (true) {
				int i = source.readUnsignedByte();
				// Opcode 0 ends the definition, so the buffer is read up to and including that
				// byte.
				if (i == 0) {
					return;
				}
				decodeOpcode(source, i);

			}
		} else {
			// A leading 1 selects the alternate opcode decoder
			int i = (source.readUnsignedByte() == 1 ? 1 : 0);
			while (true) {
				int i1 = source.readUnsignedByte();
				if (i1 == 0) {
					return;
				}
				if (i != 0) {
					decodeAlternateOpcode(source, i1);
				} else {
					decodeOpcode(source, i1);
				}
			}
		}
	}
}
