package com.solsalor;

import net.runelite.api.ObjectComposition;

// Object definition, decoded from its buffer one opcode at a time.
final class ObjectDefinition implements ObjectComposition {

	public int varbitId;
	public int varpId;
	public int[] types;
	public int[] models;
	int sizeX = 1;
	int sizeY = 1;
	boolean blocksMovement;
	int interactType;
	int secondaryClipMask;
	int contourLevel;
	private short[] colorsFrom;
	int mapIconId;
	String[] actions;
	String name;
	boolean flipped;
	int animationId;
	boolean clipped;
	int[] impostorIds;
	boolean castsShadow;
	boolean hasBakedLight;
	int mapAreaId;
	int ambientSoundRadius;
	int contourId;
	boolean blocksPath;
	int contourStart;
	int clipMask;
	int ambientSoundChance;
	int ambientSoundId;
	int ambientSoundMaxDistance;
	int ambientSoundDelay;
	int secondaryContourStart;
	boolean randomizeAnimationStart;
	boolean clipDisabled = false;
	boolean isMirrored;
	boolean isOccluder;
	boolean isInteractive;
	int ambientSoundMinDistance;
	boolean hollow;
	boolean hasAnimationLoop = false;
	int cachedInteractType;
	private int iconHeight;
	private boolean cullBackfaces;
	private short colorShift;
	private int alphaLevel;
	private int offsetX;
	private int offsetY;
	private int offsetZ;
	private int diffuseScale;
	private short[] recolorFind;
	private byte[] faceSkins;
	private byte contourIndex;
	private short[] colorsTo;
	private short[] faceColors;
	private int ambientScale;
	private int contrast;
	private int lightness = 0;
	private boolean isRotated;

	private void decode(Buffer buffer, int opcode) {
		int value;
		int index;
		if (1 == opcode) {
			value = buffer.readUnsignedByte();
			// The test holds only for value above zero, so a count of zero reads nothing and keeps
			// any earlier models.
			if (~value < -1) {
				if (models == null || isUsableObject()) {
					types = new int[value];
					models = new int[value];
					for (index = 0; value > index; ++index) {
						models[index] = buffer.readUnsignedShort();
						types[index] = buffer.readUnsignedByte();
					}
				} else {
					// Skips 3 bytes per entry, a 2-byte model and a 1-byte type, so that 4 entries
					// skip 12 bytes and the next opcode stays aligned.
					buffer.pos += value * 3;
				}
			}
		} else if (2 == opcode) {
			name = buffer.getString();
		} else if (5 == opcode) {
			value = buffer.readUnsignedByte();
			if (~value < -1) {
				if (null != models && !isUsableObject()) {
					// Skips 2 bytes per model, so the buffer stays aligned when these models are
					// kept.
					buffer.pos += value * 2;
				} else {
					models = new int[value];
					// This form carries no types, so types from an earlier opcode 1 are cleared to
					// match the new models.
					types = null;
					for (index = 0; value > index; ++index) {
						models[index] = buffer.readUnsignedShort();
					}
				}
			}
		} else if (opcode == 14) {
			sizeX = buffer.readUnsignedByte();
		} else if (opcode == 15) {
			sizeY = buffer.readUnsignedByte();
		} else if (opcode == 17) {
			interactType = 0;
			blocksMovement = false;
		} else if (opcode == 18) {
			blocksMovement = false;
		} else if (opcode == 19) {
			ambientSoundChance = buffer.readUnsignedByte();
		} else if (opcode == 21) {
			alphaLevel = 0;
			contourIndex = 1;
		} else if (opcode == 22) {
			cullBackfaces = true;
		} else if (opcode == 23) {
			blocksPath = true;
		} else if (opcode == 24) {
			animationId = buffer.readUnsignedShort();
			// 65535 marks no animation and is stored as -1.
			if (animationId == 65535) {
				animationId = -1;
			}
		} else if (opcode == 27) {
			interactType = 1;
		} else if (opcode == 28) {
			ambientSoundDelay = buffer.readUnsignedByte();
		} else if (opcode == 29) {
			lightness = buffer.readByte();
		} else if (opcode == 39) {
			// The signed byte is scaled by 5, so 3 gives 15 and -2 gives -10.
			contrast = buffer.readByte() * 5;
		} else if (opcode >= 30 && opcode < 35) {
			// Fills slots 0 to 4, so actions must already hold at least 5 entries. An action equal
			// to the hidden text is stored as null.
			actions[opcode - 30] = buffer.getString();
			if (actions[-30 + opcode].equalsIgnoreCase(StringConstants.HIDDEN_ACTION)) {
				actions[-30 + opcode] = null;
			}
		} else if (opcode == 40) {
			value = buffer.readUnsignedByte();
			colorsFrom = new short[value];
			colorsTo = new short[value];
			for (index = 0; index < value; ++index) {
				colorsFrom[index] = (short) buffer.readUnsignedShort();
				colorsTo[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 41) {
			value = buffer.readUnsignedByte();
			faceColors = new short[value];
			recolorFind = new short[value];
			for (index = 0; ~index > ~value; ++index) {
				recolorFind[index] = (short) buffer.readUnsignedShort();
				faceColors[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 42) {
			value = buffer.readUnsignedByte();
			faceSkins = new byte[value];
			for (index = 0; ~index > ~value; ++index) {
				faceSkins[index] = buffer.readByte();
			}
		} else if (opcode == 60) {
			mapIconId = buffer.readUnsignedShort();
		} else if (opcode == 62) {
			isRotated = true;
		} else if (opcode == 64) {
			isMirrored = false;
		} else if (opcode == 65) {
			ambientScale = buffer.readUnsignedShort();
		} else if (opcode == 66) {
			iconHeight = buffer.readUnsignedShort();
		} else if (opcode == 67) {
			diffuseScale = buffer.readUnsignedShort();
		} else if (opcode == 69) {
			mapAreaId = buffer.readUnsignedByte();
		} else if (70 == opcode) {
			offsetX = buffer.readInt();
		} else if (71 == opcode) {
			offsetY = buffer.readInt();
		} else if (72 == opcode) {
			offsetZ = buffer.readInt();
		} else if (opcode != 73) {
			if (opcode != 74) {
				if (75 == opcode) {
					cachedInteractType = buffer.readUnsignedByte();
				} else if (~opcode != -78 && -93 != ~opcode) {
					if (78 != opcode) {
						if (~opcode != -80) {
							if (81 != opcode) {
								if (~opcode != -83) {
									if (opcode != 88) {
										if (-90 != ~opcode) {
											if (90 != opcode) {
												if (opcode == 91) {
													clipped = true;
												} else if (-94 == ~opcode) {
													contourIndex = 3;
													// The unsigned short is cast to short, so values
													// above 32767 become negative.
													colorShift = (short) buffer.readUnsignedShort();
													alphaLevel = colorShift;
												} else if (opcode != 94) {
													if (~opcode == -96) {
														alphaLevel = 5;
														contourIndex = 5;
													} else if (~opcode != -97) {
														if (~opcode == -98) {
															isOccluder = true;
														} else if (opcode == 98) {
															isInteractive = true;
														} else if (~opcode != -100) {
															if (-101 == ~opcode) {
																contourStart = buffer.readUnsignedByte();
																clipMask = buffer.readUnsignedShort();
															} else if (opcode == 101) {
																contourLevel = buffer.readUnsignedByte();
															} else if (opcode == 102) {
																contourId = buffer.readUnsignedShort();
															} else if (opcode == 103) {
																int flag = 0;
															} else if (opcode == 104) {
																// This value and those read in the branches below
																// are discarded, but they must still be read to keep
																// the buffer aligned.
																buffer.readUnsignedByte();
															} else if (opcode == 105) {
																int flag = 1;
															} else if (opcode == 106) {
																value = buffer.readUnsignedByte();
																index = 0;
																for (int entry = 0; value > entry; ++entry) {
																	buffer.readUnsignedShort();
																	index += buffer.readUnsignedByte();
																}
															} else if (opcode == 107) {
																buffer.readUnsignedShort();
															} else if (opcode >= 150 && opcode < 155) {
																actions[opcode - 150] = buffer.getString();
																if (actions[opcode - 150].equalsIgnoreCase(StringConstants.HIDDEN_ACTION)) {
																	actions[opcode - 150] = null;
																}
															} else if (opcode == 160) {
																value = buffer.readUnsignedByte();
																for (index = 0; value > index; ++index) {
																	buffer.readUnsignedShort();
																}
															} else if (249 == opcode) {
																// Keyed entries: a string flag, a key, then an int or string value.
																value = buffer.readUnsignedByte();
																// The table is created once and sized from the first
																// count. Later 249 opcodes add their entries to the
																// same table.
																if (null == modelData) {
																	index = HashTableUtils.sizeFor(value);
																	modelData = new NodeHashTable(index);
																}
																for (index = 0; value > index; ++index) {
																	// A flag byte of 1 marks a string value, and any
																	// other value marks an int.
																	int isString = -2 == ~buffer.readUnsignedByte() ? 1 : 0;
																	int key = buffer.readUnsignedSmart();
																	PRenderIcon node;
																	if (isString == 0) {
																		node = new IntNode(buffer.readIntValue());
																	} else {
																		node = new StringNode(buffer.getString());
																	}
																	modelData.put(node, key);
																}
															}
														} else {
															secondaryContourStart = buffer.readUnsignedByte();
															secondaryClipMask = buffer.readUnsignedShort();
														}
													} else {
														flipped = true;
													}
												} else {
													alphaLevel = 4;
													contourIndex = 4;
												}
											} else {
												hasAnimationLoop = true;
											}
										} else {
											randomizeAnimationStart = false;
										}
									} else {
										castsShadow = false;
									}
								} else {
									hasBakedLight = true;
								}
							} else {
								contourIndex = 2;
								// A byte of 2 gives 512. A byte of 128 or more exceeds the short
								// range and wraps negative.
								colorShift = (short) (256 * buffer.readUnsignedByte());
								alphaLevel = colorShift;
							}
						} else {
							ambientSoundMinDistance = buffer.readUnsignedShort();
							ambientSoundMaxDistance = buffer.readUnsignedShort();
							ambientSoundRadius = buffer.readUnsignedByte();
							value = buffer.readUnsignedByte();
							soundIds = new int[value];
							for (index = 0; ~value < ~index; ++index) {
								soundIds[index] = buffer.readUnsignedShort();
							}
						}
					} else {
						ambientSoundId = buffer.readUnsignedShort();
						ambientSoundRadius = buffer.readUnsignedByte();
					}
				} else {
					// Impostor ids; the last slot holds the fallback id (opcode 92 only).
					value = -1;
					varbitId = buffer.readUnsignedShort();
					if (65535 == varbitId) {
						varbitId = -1;
					}
					varpId = buffer.readUnsignedShort();
					if (65535 == varpId) {
						varpId = -1;
					}
					if (92 == opcode) {
						value = buffer.readUnsignedShort();
						if (value == 65535) {
							value = -1;
						}
					}
					index = buffer.readUnsignedByte();
					// index + 1 ids are read into slots 0 to index, and one more slot holds the
					// fallback. For example, a byte of 3 reads 4 ids into an array of length 5,
					// with the fallback at slot 4.
					impostorIds = new int[index + 2];
					for (int slot = 0; index >= slot; ++slot) {
						impostorIds[slot] = buffer.readUnsignedShort();
						if (65535 == impostorIds[slot]) {
							impostorIds[slot] = -1;
						}
					}
					// For opcode 77 the fallback stays -1.
					impostorIds[1 + index] = value;
				}
			} else {
				hollow = true;
			}
		} else {
			clipDisabled = true;
		}

	}

}
