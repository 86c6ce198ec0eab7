package com.solsalor;
import net.runelite.api.ObjectComposition;

public final class ObjectDefinition implements ObjectComposition  {
	public int[] types;

	public int[] models;

	int interactType;

	int ambientSoundId;

	public int[] impostorIds;

	String[] actions;

	int actionFlag;

	int supportsItems;

	void initFlags() {
		// A value of -1 means not yet derived; any other value is kept.
		if (actionFlag == -1) {
			actionFlag = 0;
			if (models != null && (types == null || types[0] == 10)) {
				actionFlag = 1;

				for (int i = 0; i < 5; ++i) {
					if (actions[i] != null) {
						actionFlag = 1;
						break;
					}
				}
			}
		}

		if (supportsItems == -1) {
			// Any nonzero interactType, negative included, gives 1.
			supportsItems = interactType != 0 ? 1 : 0;
		}

	}

	boolean hasModelsOrSound() {
		try {
			// When impostors exist, this object's own sound fields are ignored. Ids of -1 are
			// skipped.
			if (impostorIds != null) {
				for (int id = 0; id < impostorIds.length; ++id) {
					if (impostorIds[id] != -1) {
						ObjectDefinition definition = getDefinition(impostorIds[id]);
						if (definition.ambientSoundId != -1 || definition.soundData != null) {
							return true;
						}
					}
				}

				return false;
			} else {
				return ambientSoundId != -1 || soundData != null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pb.F()");
		}
	}

	int getIntParam(int defaultValue, int key, byte guard) {
		try {
			if (guard <= 76) {
				return -40;
			}
			if (this.cachedAnimation == null) {
				return defaultValue;
			} else {
				IntValueNode opcode = (IntValueNode) this.cachedAnimation.get(key);
				return opcode != null ? opcode.value : defaultValue;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pb.N(" + defaultValue + "," + key + "," + guard + ")");
		}
	}

	// When extended, a leading opcode of 1 routes every following entry to readSubEntry.
	void readEntries(ByteReader buffer, boolean extended) {
		if (extended) {
			// The first opcode is consumed only to choose the mode. If it is 1, every later opcode
			// goes to readSubEntry; otherwise every later opcode goes to readEntry.
			extended = buffer.readOpcode() == 1;

			while (true) {
				int i;
				while (true) {
					i = buffer.readOpcode();
					// An opcode of 0 ends the list in both modes.
					if (i == 0) {
						return;
					}

					if (!extended) {
						break;
					}

					this.readSubEntry(buffer, i);
				}

				this.readEntry(buffer, i);
			}
		} else {
			while (true) {
				int opcode = buffer.readOpcode();
				if (opcode == 0) {
					return;
				}

				this.readEntry(buffer, opcode);
			}
		}
	}
}
