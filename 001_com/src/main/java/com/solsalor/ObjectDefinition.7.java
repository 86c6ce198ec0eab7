package com.solsalor;
import net.runelite.api.ObjectComposition;

/**
 * Definition of a map object, decoded opcode by opcode from a buffer.
 */
@SuppressWarnings("all")
public final class ObjectDefinition implements ObjectComposition {

	public int[] types;
	public int[] models;
	public int varbitId;
	public int varpId;
	int mapIconPlacement;
	int sizeX = 1;
	int mapIconId;
	boolean blocksPath = false;
	int ambientSoundDistance;
	int sizeY = 1;
	boolean interactable;
	boolean clearActions;
	boolean randomizeAnimation;
	int contourIndex;
	boolean castsShadow;
	String[] actions;
	boolean hollow = false;
	boolean isShadowed;
	String name;
	boolean hasAnimation;
	boolean inverted;
	int ambientSoundId;
	int ambientSoundChangeTicksMax;
	int mapFunctionId;
	int contourOffset;
	int ambientSoundChangeTicksMin;
	int transformVarbitId;
	int decorationId;
	public int[] impostorIds;
	boolean castsShadow2;
	int animationFrame;
	int actionFlag;
	boolean isMultiLoc;
	public int animationId;
	int clipType;
	boolean isTransparent;
	int interactType;
	int supportsItems;
	boolean modelClipped;
	public short[] recolorFind;
	public short[] textureTo;
	public int scaleX;
	public int scaleZ;
	public int scaleY;
	private int ambient;
	private int lightness = 0;
	public short[] textureFrom;
	private int translateX;
	private short mapSpriteId;
	private int contrast;
	private byte shadowMode;
	public short[] faceTextures;
	private int translateY;
	private byte[] rawModelData;
	private int translateZ;
	private boolean isRotated;
	private boolean disableCulling;

	/**
	 * Reads one opcode's payload. An opcode not matched below reads no bytes, so any payload it
	 * has would be read as the next opcode.
	 */
	private void decode(ByteReader buffer, int opcode) {
		if (1 == opcode) {
			int count = buffer.readUnsignedByte();
			// Same as count > 0; a zero count leaves models and types unchanged.
			if (~count < -1)
				if (models != null && !isAvailable()) {
					// Models are already set and isAvailable() is false, so the entries are
					// skipped: 3 bytes each, a 2-byte model and a 1-byte type.
					buffer.pos += count * 3;
				} else {
					types = new int[count];
					models = new int[count];
					for (int index = 0; count > index; ++index) {
						models[index] = buffer.readUnsignedShort();
						types[index] = buffer.readUnsignedByte();
					}
				}
		} else if (2 == opcode)
			name = buffer.readString();
		else if (5 == opcode) {
			int count = buffer.readUnsignedByte();
			if (~count < -1)
				if (null != models && !isAvailable()) {
					// Opcode 5 entries hold only a 2-byte model, so the skip is count * 2.
					buffer.pos += count * 2;
				} else {
					models = new int[count];
					// Opcode 5 carries no types, so any earlier types array is dropped to stay in
					// step with models.
					types = null;
					for (int index = 0; count > index; ++index)
						models[index] = buffer.readUnsignedShort();
				}
		} else if (opcode == 14)
			sizeX = buffer.readUnsignedByte();
		else if (opcode == 15)
			sizeY = buffer.readUnsignedByte();
		else if (opcode == 17) {
			interactType = 0;
			interactable = false;
		} else if (opcode == 18)
			interactable = false;
		else if (opcode == 19)
			actionFlag = buffer.readUnsignedByte();
		else if (opcode == 21) {
			contrast = 0;
            shadowMode = 1;
		} else if (opcode == 22)
			disableCulling = true;
		else if (opcode == 23)
			modelClipped = true;
		else if (opcode == 24) {
//			Set animation id to the object
			animationId = buffer.readUnsignedShort();
			if (animationId == 65535)
				animationId = -1;
		} else if (opcode == 27)
			interactType = 1;
		else if (opcode == 28)
			animationFrame = buffer.readUnsignedByte();
		else if (opcode == 29)
			lightness = buffer.readByte();
		else if (opcode == 39)
			ambient = buffer.readByte()
					* 5;
		else if (opcode >= 30 && opcode < 35) {
			// Opcodes 30 to 34 fill actions slots 0 to 4, so actions must already have at least
			// five slots. A name equal to Strings.hiddenAction, ignoring case, is stored as null.
			actions[opcode - 30] = buffer.readString();
			if (actions[- 30 + opcode]
					.equalsIgnoreCase(Strings.hiddenAction))
				actions[- 30 + opcode] = null;
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte();
			textureTo = new short[count];
			faceTextures = new short[count];
			for (int index = 0; index < count; ++index) {
				textureTo[index] = (short) buffer.readUnsignedShort();
				faceTextures[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte();
			textureFrom = new short[count];
			recolorFind = new short[count];
			// Same as index < count.
			for (int index = 0; ~index > ~count; ++index) {
				recolorFind[index] = (short) buffer.readUnsignedShort();
				textureFrom[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 42) {
			int count = buffer.readUnsignedByte();
			rawModelData = new byte[count];
			for (int index = 0; ~index > ~count; ++index)
				rawModelData[index] = buffer.readByte();
		} else if (opcode == 60)
			mapIconId = buffer.readUnsignedShort();
		else if (opcode == 62)
//			Model rotation
			isRotated = true;
		else if (opcode == 64)
			castsShadow2 = false;
		else if (opcode == 65)
			scaleX = buffer.readUnsignedShort();
		else if (opcode == 66)
			scaleY = buffer.readUnsignedShort();
		else if (opcode == 67)
			scaleZ = buffer.readUnsignedShort();
		else if (opcode == 69)
			clipType = buffer.readUnsignedByte();
		else if (70 == opcode)
			translateX = buffer.readShort();
		else if (71 == opcode)
			translateY = buffer.readShort();
		else if (72 == opcode)
			translateZ = buffer.readShort();
		else if (opcode == 73)
			blocksPath = true;
		else if (opcode == 74)
			castsShadow = true;
		else if (75 == opcode)
			supportsItems = buffer.readUnsignedByte();
		else if (~opcode == -78 || -93 == ~opcode) {
			// This block handles opcodes 77 and 92. Only 92 carries a trailing value; for 77 it
			// stays -1.
			int count = -1;
			varbitId = buffer.readUnsignedShort();
			if (65535 == varbitId)
				varbitId = -1;
			varpId = buffer.readUnsignedShort();
			if (65535 == varpId)
				varpId = -1;
			if (92 == opcode) {
				count = buffer.readUnsignedShort();
				if (count == 65535)
					count = -1;
			}
			int index = buffer.readUnsignedByte();
			// The byte is the highest index, so index + 1 ids are read and one extra slot holds
			// the trailing value. For example, a byte of 2 gives length 4, ids in slots 0 to 2 and
			// the trailing value in slot 3.
			impostorIds = new int[index + 2];
			for (int j2 = 0; index >= j2; ++j2) {
				impostorIds[j2] = buffer
						.readUnsignedShort();
				if (65535 == impostorIds[j2])
					impostorIds[j2] = -1;
			}
			impostorIds[1 + index] = count;
		} else if (78 == opcode) {
            ambientSoundId = buffer.readUnsignedShort();
            ambientSoundDistance = buffer.readUnsignedByte();
		} else if (~opcode == -80) {
			// This block handles opcode 79.
			ambientSoundChangeTicksMin = buffer.readUnsignedShort();
			ambientSoundChangeTicksMax = buffer.readUnsignedShort();
            ambientSoundDistance = buffer.readUnsignedByte();
			int count = buffer.readUnsignedByte();
			ambientSoundIds = new int[count];
			for (int index = 0; ~count < ~index; ++index)
				ambientSoundIds[index] = buffer.readUnsignedShort();
		} else if (81 == opcode) {
            shadowMode = 2;
            // The byte is scaled by 256; a byte of 3 gives 768. Opcode 81 stores the same value in
            // contrast.
            mapSpriteId = (short) (256
					* buffer.readUnsignedByte());
			contrast = mapSpriteId;
		} else if (~opcode == -83)
			isMultiLoc = true;
		else if (opcode == 88)
			isShadowed = false;
		else if (-90 == ~opcode)
			randomizeAnimation = false;
		else if (90 == opcode)
			hollow = true;
        else if (opcode == 91)
			clearActions = true;
        else if (-94 == ~opcode) {
            shadowMode = 3;
			// This block handles opcode 93. The value is narrowed to short, so values above 32767
			// become negative.
			mapSpriteId = (short) buffer.readUnsignedShort();
			contrast = mapSpriteId;
		} else if (opcode == 94) {
			contrast = 4;
            shadowMode = 4;
        } else if (~opcode == -96) {
			contrast = 5;
            shadowMode = 5;
        }
		 else if (~opcode == -97)
			hasAnimation = true;
		else if (~opcode == -98)
			isTransparent = true;
		else if (opcode == 98)
			inverted = true;
		else if (~opcode == -100) {
			contourIndex = buffer.readUnsignedByte();
			contourOffset = buffer.readUnsignedShort();
		} else if (-101 == ~opcode) {
			transformVarbitId = buffer.readUnsignedByte();
            decorationId = buffer.readUnsignedShort();
		} else if (opcode == 101)
			mapIconPlacement = buffer.readUnsignedByte();
		else if (opcode == 102)
			mapFunctionId = buffer.readUnsignedShort();
		else if (opcode == 103) {
			int value = 0;
		} else if (opcode == 104)
            buffer.readUnsignedByte();
		else if (opcode == 105) {
			int value = 1;
		} else if (opcode == 106) {
			int count = buffer.readUnsignedByte();
			int sum = 0;
			for (int j = 0; count > j; ++j) {
				// Opcodes 104, 106, 107 and 160 read their payload only to keep the buffer
				// aligned; the values are discarded.
				buffer.readUnsignedShort();
				sum += buffer.readUnsignedByte();
			}
		} else if (opcode == 107)
			buffer.readUnsignedShort();
		else if (opcode >= 150 && opcode < 155) {
			actions[opcode - 150] = buffer.readString();
			if (actions[opcode - 150]
					.equalsIgnoreCase(Strings.hiddenAction))
				actions[opcode - 150] = null;
		} else if (opcode == 160) {
			int count = buffer.readUnsignedByte();
			for (int index = 0; count > index; ++index)
				buffer.readUnsignedShort();

		} else if (249 == opcode) {
			// Keyed entries, each holding either an int or a string value
			int count = buffer.readUnsignedByte();
			// The table is created only once, sized from the first count seen; later 249 opcodes
			// add to it.
			if (null == cachedAnimation) {
				int index = MathUtils.toTableSize(count);
				cachedAnimation = new NodeTable(index);
			}
			for (int index = 0; count > index; ++index) {
				// A type byte of 1 marks a string value; any other byte marks an int.
				int flag = -2
						== ~buffer.readUnsignedByte()
						? 1 : 0;
				// A 3-byte key, passed to put together with the node.
				int value = buffer.readMedium();
				Node2 node;
				if (flag == 0)
					node = new IntNode(buffer.readInt());
				else
					node = new StringNode(buffer.readString());
				cachedAnimation.put(node,
						value);
			}
		}
	}
}
