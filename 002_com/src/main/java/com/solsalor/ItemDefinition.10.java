/*
 * Holds one item's attributes and fills them from a stream of opcode-tagged records. The private
 * decode method receives a buffer and an opcode that has already been read. It consumes only the
 * bytes that belong to that opcode and stores them in the matching field. Most opcode tests
 * compare opcode ^ 0xFFFFFFFF, which equals -opcode - 1, so a test against -2 selects opcode 1 and
 * a test against -42 selects opcode 41. Fields that no decoded opcode sets keep their initial
 * values, such as -1 for several model ids and 1 for cost.
 */
package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {

	/**
	 * Paired with colorReplace by index; opcode 40 replaces both arrays together, so they always
	 * have the same length.
	 */
	public short[] colorFind;
	public short[] colorReplace;

	private int inventoryModel;
	String name;
	int maleModel;
	private int maleModel2;
	private int maleModel3;
	private int femaleModel3 = -1;
	private short[] textureFind;
	short[] textureFind2;
	int offsetX;
	int offsetY;
	int xan2d;
	int yan2d;
	int zan2d;
	int modelZoom;
	private int femaleHeadModel;
	int alternateModelId;
	boolean members;
	private int cosmeticId = -1;
	private int altMoveX = 0;
	private int altMoveY;
	private int altMoveZ;
	private int femaleOffset2;
	private byte[] rawData;
	private int altSecondModelId;
	private int brightnessScale;

	int notedId;
	private int contrast;
	private int ambient;
	int countCount;
	int[] countCounts;
	int[] countCount2;
	int countTemplateId;
	int stackable;
	int cost = 1;
	int team = 0;
	boolean tradeable;
	int inventoryModelId;
	String[] groundActions;
	String[] groundOptions;

	private int femaleOffset;
	private int headModel;
	private int headModel2 = -1;
	int linkedItemId;
	int firstOptionIndex;
	int firstOptionValue;
	int secondOptionIndex;
	int secondOptionValue = -1;
	private int secondMoveX;
	private int secondMoveY;
	private int secondMoveZ;

	/**
	 * Reads the attribute selected by the opcode from the buffer.
	 */
	private void decode(Buffer buffer, int opcode) {
		// Opcode 1 reaches the last else and sets inventoryModel, and opcode 2 reaches the else
		// before it and sets name. The nested tests continue down to opcode 249, and an opcode
		// matched by none of them reads nothing.
		if ((opcode ^ 0xFFFFFFFF) != -2) {
			if ((opcode ^ 0xFFFFFFFF) != -3) {
				if (-5 == (opcode ^ 0xFFFFFFFF))
					modelZoom = buffer.readUnsignedShort();
				else if ((opcode ^ 0xFFFFFFFF) == -6)
					xan2d = buffer.readUnsignedShort();
				else if ((opcode ^ 0xFFFFFFFF) == -7)
					yan2d = buffer.readUnsignedShort();
				else if ((opcode ^ 0xFFFFFFFF) == -8) {
					// The unsigned short becomes a signed 16-bit value: 65535 becomes 65535 -
					// 65536 = -1, while 32767 is kept as is.
					offsetX = buffer.readUnsignedShort();
					if (offsetX > 32767)
						offsetX -= 65536;
				} else if ((opcode ^ 0xFFFFFFFF) != -9) {
					// Opcode 11 sets stackable to 1 without reading any bytes; opcodes 16 and 65
					// likewise only set a flag.
					if (opcode == 11)
						stackable = 1;
					else if (-13 == (opcode ^ 0xFFFFFFFF))
						cost = buffer.readInt();
					else if ((opcode ^ 0xFFFFFFFF) == -17)
						members = true;
					else if (opcode == 23)
						maleModel = buffer.readUnsignedShort();
					else if (opcode == 24)
						maleModel2 = buffer.readUnsignedShort();
					else if ((opcode ^ 0xFFFFFFFF) == -26)
						alternateModelId = buffer.readUnsignedShort();
					else if ((opcode ^ 0xFFFFFFFF) == -27)
						altSecondModelId = buffer.readUnsignedShort();
					else if (opcode >= 30 && (opcode ^ 0xFFFFFFFF) > -36) {
						// Opcodes 30 to 34 fill groundActions slots 0 to 4, so the array must
						// already exist with at least five slots. A string equal to Strings.none,
						// ignoring case, is stored as null instead.
						groundActions[opcode - 30] = buffer.getString();
						if (groundActions[opcode - 30].equalsIgnoreCase(Strings.none))
							groundActions[opcode - 30] = null;
					} else if (35 <= opcode && 40 > opcode)
						groundOptions[opcode - 35] = buffer.getString();
					else if ((opcode ^ 0xFFFFFFFF) != -41) {
						// Opcode 40 falls to the outer else further down; this branch covers
						// opcode 41 and above.
						if ((opcode ^ 0xFFFFFFFF) == -42) {
							int count = buffer.readUnsignedByte();
							textureFind2 = new short[count];
							textureFind = new short[count];
							// Inverting both sides reverses the comparison, so this loop runs
							// while index < count.
							for (int index = 0; (index ^ 0xFFFFFFFF) > (count ^ 0xFFFFFFFF); index++) {
								textureFind[index] = (short) buffer.readUnsignedShort();
								// Each entry is two shorts: the first goes to textureFind and the
								// second to textureFind2, at the same index.
								textureFind2[index] = (short) buffer.readUnsignedShort();
							}
						} else if (42 == opcode) {
							int count = buffer.readUnsignedByte();
							rawData = new byte[count];
							for (int index = 0; (index ^ 0xFFFFFFFF) > (count ^ 0xFFFFFFFF); index++)
								rawData[index] = buffer.readByte();
						} else if (opcode == 65)
							tradeable = true;
						else if ((opcode ^ 0xFFFFFFFF) == -79) {
							maleModel3 = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) == -80) {
							femaleModel3 = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) == -91) {
							headModel = buffer.readUnsignedShort();
						} else if (opcode == 91) {
							headModel2 = buffer.readUnsignedShort();
						} else if (opcode == 92) {
							femaleOffset2 = buffer.readUnsignedShort();
						} else if (opcode == 93) {
							cosmeticId = buffer.readUnsignedShort();
						} else if (opcode == 95) {
							zan2d = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) == -97)
							countTemplateId = buffer.readUnsignedByte();
						else if ((opcode ^ 0xFFFFFFFF) == -98)
							notedId = buffer.readUnsignedShort();
						else if ((opcode ^ 0xFFFFFFFF) == -99) {
							countCount = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) <= -101 && (opcode ^ 0xFFFFFFFF) > -111) {
							// Opcodes 100 to 109 each store one pair at index opcode - 100; for
							// example, opcode 103 fills slot 3. Both arrays are created with ten
							// slots on the first such opcode and are reused by later ones.
							if (null == countCounts) {
								countCounts = new int[10];
								countCount2 = new int[10];
							}
							countCounts[-100 + opcode] = buffer.readUnsignedShort();
							countCount2[opcode - 100] = buffer.readUnsignedShort();
						} else if (110 == opcode) {
							femaleOffset = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) == -112)
							femaleHeadModel = buffer.readUnsignedShort();
						else if ((opcode ^ 0xFFFFFFFF) == -113)
							brightnessScale = buffer.readUnsignedShort();
						else if ((opcode ^ 0xFFFFFFFF) == -114)
							ambient = buffer.readByte();
						else if ((opcode ^ 0xFFFFFFFF) == -115)
							contrast = 5 * buffer.readByte();
						else if (opcode == 115)
							team = buffer.readUnsignedByte();
						else if ((opcode ^ 0xFFFFFFFF) == -122)
							inventoryModelId = buffer.readUnsignedShort();
						else if (opcode == 122)
							linkedItemId = buffer.readUnsignedShort();
						else if (opcode == 125) {
							// Opcodes 125 and 126 each read three signed bytes, so every offset
							// lies between -128 and 127.
							altMoveX = buffer.readByte();
							altMoveY = buffer.readByte();
							altMoveZ = buffer.readByte();
						} else if ((opcode ^ 0xFFFFFFFF) == -127) {
							secondMoveX = buffer.readByte();
							secondMoveY = buffer.readByte();
							secondMoveZ = buffer.readByte();
						} else if (opcode == 127) {
							// Opcodes 127 and 128 each read an index byte followed by a value
							// short; secondOptionValue stays -1 unless opcode 128 appears.
							firstOptionIndex = buffer.readUnsignedByte();
							firstOptionValue = buffer.readUnsignedShort();
						} else if (opcode == 128) {
							secondOptionIndex = buffer.readUnsignedByte();
							secondOptionValue = buffer.readUnsignedShort();
						} else if ((opcode ^ 0xFFFFFFFF) != -130) {
							// The values of these opcodes are read and discarded
							if ((opcode ^ 0xFFFFFFFF) == -131) {
								buffer.readUnsignedByte();
								buffer.readUnsignedShort();
							} else if (132 == opcode) {
								// Opcode 132 carries a count byte followed by that many shorts,
								// and all of them are consumed.
								int count = buffer.readUnsignedByte();
								int[] values = new int[count];
								for (int index = 0; count > index; index++)
									values[index] = buffer.readUnsignedShort();
							} else if (134 == opcode) {
								// Opcodes 134, 139 and 140 carry data only when Client.revision is
								// above 602; at 602 or below nothing is read for them.
								if (Client.revision > 602)
									buffer.readUnsignedByte();
							} else if (opcode == 139) {
								if (Client.revision > 602)
									buffer.readUnsignedShort();
							} else if (opcode == 140) {
								if (Client.revision > 602)
									buffer.readUnsignedShort();
							} else if ((opcode ^ 0xFFFFFFFF) == -250) {
								int count = buffer.readUnsignedByte();
								// params is created only once, sized from the count of the first
								// opcode 249 record, and later records add entries to it.
								if (null == params) {
									int size = ParamSizes.sizeOf(count);
									params = new ParamList(size);
								}
								for (int index = 0; count > index; index++) {
									int type = buffer.readUnsignedByte();
									// Type 1 marks a string value, and any other type byte means a
									// four-byte int follows. The key is read as a variable-length
									// int before the value.
									boolean isString = type == 1;
									int key = buffer.readVarInt();
									RenderBase renderBase = isString ? new StringNode(buffer.getString())
											: new LongOverlay(buffer.readInt());
									params.put(renderBase, key);
								}
							}
						} else {
							// Opcode 129 consumes the same byte-plus-short layout as opcode 130
							// and keeps neither value.
							buffer.readUnsignedByte();
							buffer.readUnsignedShort();
						}
					} else {
						// Opcode 40: the first short of each pair is stored in colorReplace and
						// the second in colorFind.
						int count = buffer.readUnsignedByte();
						colorFind = new short[count];
						colorReplace = new short[count];
						for (int index = 0; count > index; index++) {
							colorReplace[index] = (short) buffer.readUnsignedShort();
							colorFind[index] = (short) buffer.readUnsignedShort();
						}
					}
				} else {
					offsetY = buffer.readUnsignedShort();
					if (offsetY > 32767)
						offsetY -= 65536;
				}
			} else
				name = buffer.getString();
		} else
			inventoryModel = buffer.readUnsignedShort();
	}
}
