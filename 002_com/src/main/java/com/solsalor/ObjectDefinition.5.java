package com.solsalor;
import net.runelite.api.ObjectComposition;

final class ObjectDefinition implements ObjectComposition {
	public int[] types;
	public int[] models;
	public int varbitId;
	public int varpId;
	int sizeX = 1;
	int mapIconId;
	boolean obstructsGround = false;
	int ambientSoundDistance;
	int sizeY = 1;
	boolean blocksProjectile;
	boolean isHollow;
	String[] actions;
	String name;
	int ambientSoundId;
	int ambientSoundMaxDelay;
	int mapSceneId;
	int ambientSoundMinDelay;
	int[] transforms;
	boolean modelClipped;
	int wallOffset;
	int interactable;
	int animationId;
	int blockedSides;
	int interactType;
	int supportItems;
	boolean occludes;
	private short[] retextureFrom;
	private short[] recolorFrom;
	private int modelSizeX;
	private int modelSizeY;
	private int modelHeight;
	private int contrast;
	private int lightness = 0;
	private short[] retextureTo;
	private int offsetX;
	private int contourHeight;
	private byte contourType;
	private short[] recolorTo;
	private int offsetHeight;
	private byte[] recolorPalette;
	private int offsetY;
	private boolean isRotated;
	private boolean nonFlatShading;

	/**
	 * Reads exactly the payload of one opcode, so the buffer stays aligned for the next opcode.
	 */
	private void decodeOpcode(Buffer buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUnsignedByte();
			if (count > 0) {
				// Models already present and not overridable: the payload is still skipped so
				// later opcodes read from the right position.
				if (this.models != null && !allowsModelOverride()) {
					// skip model id (short) and type (byte) for each entry
					buffer.pos += count * 3;
				} else {
					this.types = new int[count];
					this.models = new int[count];
					for (int index = 0; index < count; index++) {
						this.models[index] = buffer.readUnsignedShort();
						this.types[index] = buffer.readUnsignedByte();
					}
				}
			}
		} else if (opcode == 2) {
			this.name = buffer.getString();
		} else if (opcode == 5) {
			int count = buffer.readUnsignedByte();
			if (count > 0) {
				if (this.models != null && !allowsModelOverride()) {
					// Only model ids follow here, two bytes each and no type byte.
					buffer.pos += count * 2;
				} else {
					this.models = new int[count];
					// This form carries no types, so any types from an earlier opcode 1 are
					// dropped.
					this.types = null;
					for (int index = 0; index < count; index++) {
						this.models[index] = buffer.readUnsignedShort();
					}
				}
			}
		} else if (opcode == 14) {
			this.sizeX = buffer.readUnsignedByte();
		} else if (opcode == 15) {
			this.sizeY = buffer.readUnsignedByte();
		} else if (opcode == 17) {
			this.interactType = 0;
			this.blocksProjectile = false;
		} else if (opcode == 18) {
			this.blocksProjectile = false;
		} else if (opcode == 19) {
			this.interactable = buffer.readUnsignedByte();
		} else if (opcode == 21) {
			this.contourHeight = 0;
			this.contourType = 1;
		} else if (opcode == 22) {
			this.nonFlatShading = true;
		} else if (opcode == 23) {
			this.occludes = true;
		} else if (opcode == 24) {
			this.animationId = buffer.readUnsignedShort();
			if (this.animationId == 65535) {
				this.animationId = -1;
			}
		} else if (opcode == 27) {
			this.interactType = 1;
		} else if (opcode == 28) {
			this.wallOffset = buffer.readUnsignedByte();
		} else if (opcode == 29) {
			this.lightness = buffer.readByte();
		} else if (opcode == 39) {
			// The signed byte is scaled, so 2 gives a contrast of 50.
			this.contrast = buffer.readByte() * 25;
		} else if (opcode >= 30 && opcode < 35) {
			if (this.actions == null) {
				this.actions = new String[5];
			}
			// Opcodes 30 to 34 fill action slots 0 to 4.
			this.actions[opcode - 30] = buffer.getString();
			// A hidden action is kept as an empty slot.
			if (this.actions[opcode - 30].equalsIgnoreCase(ClientStrings.hiddenAction)) {
				this.actions[opcode - 30] = null;
			}
			// any remaining real action makes the object interactable
			if (this.interactable != 1 && this.actions[opcode - 30] != null
					&& !this.actions[opcode - 30].equalsIgnoreCase(ClientStrings.hiddenAction)
					&& !this.actions[opcode - 30].equalsIgnoreCase(MenuStrings.passiveAction)) {
				this.interactable = 1;
			}
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte();
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				this.recolorFrom[index] = (short) buffer.readUnsignedShort();
				this.recolorTo[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte();
			this.retextureTo = new short[count];
			this.retextureFrom = new short[count];
			for (int index = 0; index < count; index++) {
				this.retextureFrom[index] = (short) buffer.readUnsignedShort();
				this.retextureTo[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 42) {
			int count = buffer.readUnsignedByte();
			this.recolorPalette = new byte[count];
			for (int index = 0; index < count; index++) {
				this.recolorPalette[index] = buffer.readByte();
			}
		} else if (opcode == 61) {
			// value is read but not stored
			buffer.readUnsignedShort();
		} else if (opcode == 62) {
			this.isRotated = true;
		} else if (opcode == 64) {
			this.modelClipped = false;
		} else if (opcode == 65) {
			this.modelSizeX = buffer.readUnsignedShort();
		} else if (opcode == 66) {
			this.modelHeight = buffer.readUnsignedShort();
		} else if (opcode == 67) {
			this.modelSizeY = buffer.readUnsignedShort();
		} else if (opcode == 68) {
			this.mapSceneId = buffer.readUnsignedShort();
		} else if (opcode == 69) {
			this.blockedSides = buffer.readUnsignedByte();
		} else if (opcode == 70) {
			this.offsetX = buffer.readShort();
		} else if (opcode == 71) {
			this.offsetHeight = buffer.readShort();
		} else if (opcode == 72) {
			this.offsetY = buffer.readShort();
		} else if (opcode == 73) {
			this.obstructsGround = true;
		} else if (opcode == 74) {
			this.isHollow = true;
		} else if (opcode == 75) {
			this.supportItems = buffer.readUnsignedByte();
		} else if (opcode != 77 && opcode != 92) {
			if (opcode == 78) {
				this.ambientSoundId = buffer.readUnsignedShort();
				this.ambientSoundDistance = buffer.readUnsignedByte();
			} else if (opcode == 79) {
				this.ambientSoundMinDelay = buffer.readUnsignedShort();
				this.ambientSoundMaxDelay = buffer.readUnsignedShort();
				this.ambientSoundDistance = buffer.readUnsignedByte();
				int count = buffer.readUnsignedByte();
				this.ambientSoundIds = new int[count];
				for (int index = 0; index < count; index++) {
					this.ambientSoundIds[index] = buffer.readUnsignedShort();
				}
			} else if (opcode == 81) {
				// The byte is scaled, so 3 gives a contour height of 768.
				this.contourHeight = buffer.readUnsignedByte() * 256;
			} else if (opcode == 82) {
				this.mapIconId = buffer.readUnsignedShort();
			} else if (opcode != 89) {
				if (opcode == 249) {
					// key/value parameters, each either a string or an int
					int count = buffer.readUnsignedByte();
					// The table is sized from the first batch only and reused when opcode 249
					// appears again.
					if (this.params == null) {
						int size = BitUtils.nextPowerOfTwo(count);
						this.params = new NodeHashTable(size);
					}
					for (int index = 0; index < count; index++) {
						// Any flag other than 1 is read as an int value.
						int isString = buffer.readUnsignedByte() == 1 ? 1 : 0;
						int key = buffer.readMedium();
						Node value;
						if (isString == 0) {
							value = new IntNode(buffer.readInt());
						} else {
							value = new StringNode(buffer.getString());
						}
						this.params.put(value, key);
					}
				} else {
					// The byte printed here is consumed from the buffer.
					System.err.println("Unrecognized object opcode: " + opcode + ", " + buffer.readByte());
				}
			}
		} else {
			// morph data: varbit, varp, optional default (92) and the list of transform ids
			int defaultTransform = -1;
			this.varbitId = buffer.readUnsignedShort();
			// The unsigned short maximum is stored as -1, the same rule used for the animation,
			// varp, default and transform ids.
			if (this.varbitId == 65535) {
				this.varbitId = -1;
			}
			this.varpId = buffer.readUnsignedShort();
			if (this.varpId == 65535) {
				this.varpId = -1;
			}
			if (opcode == 92) {
				defaultTransform = buffer.readUnsignedShort();
				if (defaultTransform == 65535) {
					defaultTransform = -1;
				}
			}
			int lastIndex = buffer.readUnsignedByte();
			// Holds ids 0..lastIndex plus one trailing slot for the default, so a count byte of 2
			// gives three ids and a length of 4.
			this.transforms = new int[lastIndex + 2];
			for (int index = 0; index <= lastIndex; index++) {
				this.transforms[index] = buffer.readUnsignedShort();
				if (this.transforms[index] == 65535) {
					this.transforms[index] = -1;
				}
			}
			// The default always sits in the last slot, and stays -1 when opcode 77 carried no
			// default.
			this.transforms[lastIndex + 1] = defaultTransform;
		}
	}
}
