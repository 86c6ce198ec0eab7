/*
 * Holds the attributes of one NPC definition and fills them from a binary stream, one attribute
 * per call to decode. Each call takes an opcode and reads that attribute's bytes from the buffer's
 * current position into the matching field, so calls must follow the stream's own order of
 * opcodes. Fields not named by any opcode keep their initial values, such as size 1 and animations
 * -1. The class implements RuneLite's NPCComposition interface.
 */
package com.solsalor;
import net.runelite.api.NPCComposition;

public final class NpcDefinition implements NPCComposition {
	public int[] modelIds2;
	public short[] headIconIndices;
	public String name;
	int size = 1;
	boolean clickable = true;
	String[] actions;
	int combatLevel;
	boolean isAnimated;
	boolean follower = false;
	boolean isInteractable = true;
	int heightScale;
	boolean drawMapDot;
	int[] transformIds;
	/**
	 * An animation id of -1 means none, because the stream only ever overwrites these defaults.
	 */
	int animLeft = -1;
	int animRight = -1;
	int animIdle = -1;
	int animWalk = -1;
	int animRun = -1;
	public short[] recolorTo;
	public short[] textureFrom;
	private int[] chatHeadModels;
	private int ambient;
	public short[] textureTo;
	private int varbitId;
	private int sizeX;
	private int sizeY;
	public short[] recolorFrom;
	private int contrast;
	private int[] modelIds;
	private int varpId;

	/**
	 * Opcodes with no matching branch read nothing, so the buffer does not move for them. Any
	 * exception is caught and printed, leaving fields assigned before the failure as they were.
	 */
	public void decode(int opcode, Buffer buffer) {
		try {
			if (opcode == 1) {
				int count = buffer.readUByte();
				this.modelIds = new int[count];
				for(int index = 0; index < count; ++index) {
					this.modelIds[index] = buffer.readUnsignedShort();
				}
			} else if (opcode == 2) {
				this.name = buffer.readString();
			} else if (opcode == 12) {
				this.size = buffer.readUByte();
			} else if (opcode == 13) {
				this.animLeft = buffer.readUnsignedShort();
			} else if (opcode == 14) {
				this.animRight = buffer.readUnsignedShort();
			} else if (opcode == 15) {
				this.animRun = buffer.readUnsignedShort();
			} else if (opcode == 16) {
				this.animWalk = buffer.readUnsignedShort();
			} else if (opcode == 17) {
				// Opcode 17 reads four shorts in this fixed order, overwriting any values set
				// earlier by opcodes 14 to 16.
				this.animRight = buffer.readUnsignedShort();
				this.animIdle = buffer.readUnsignedShort();
				this.animWalk = buffer.readUnsignedShort();
				this.animRun = buffer.readUnsignedShort();
			} else if (opcode == 18) {
				buffer.readUnsignedShort();
			} else if (opcode >= 30 && opcode < 35) {
				// Opcodes 30 to 34 map to action slots 0 to 4. A text of "Hidden", in any case, is
				// stored as null.
				this.actions[opcode - 30] = buffer.readString();
				if (this.actions[opcode - 30].equalsIgnoreCase("Hidden")) {
					this.actions[opcode - 30] = null;
				}
			} else if (opcode == 40) {
				int count = buffer.readUByte();
				this.textureTo = new short[count];
				this.textureFrom = new short[count];
				for(int index = 0; index < count; ++index) {
					// Each pair is read as the from value, then the to value, so both arrays share
					// one index.
					this.textureFrom[index] = (short)buffer.readUnsignedShort();
					this.textureTo[index] = (short)buffer.readUnsignedShort();
				}
			} else if (opcode == 41) {
				int count = buffer.readUByte();
				this.recolorTo = new short[count];
				this.recolorFrom = new short[count];
				// The test ~count < ~index holds exactly when index < count, so this loop runs
				// count times like the others.
				for(int index = 0; ~count < ~index; ++index) {
					this.recolorFrom[index] = (short)buffer.readUnsignedShort();
					this.recolorTo[index] = (short)buffer.readUnsignedShort();
				}
			} else if (opcode == 60) {
				int count = buffer.readUByte();
				this.chatHeadModels = new int[count];
				for(int index = 0; index < count; ++index) {
					this.chatHeadModels[index] = buffer.readUnsignedShort();
				}
			} else if (opcode == 93) {
				this.drawMapDot = false;
			} else if (opcode == 95) {
				this.combatLevel = buffer.readUnsignedShort();
			} else if (opcode == 97) {
				this.sizeX = buffer.readUnsignedShort();
			} else if (opcode == 98) {
				this.sizeY = buffer.readUnsignedShort();
			} else if (opcode == 99) {
				this.isAnimated = true;
			} else if (opcode == 100) {
				this.ambient = buffer.readByte();
			} else if (opcode == 101) {
				// The signed byte is scaled by 5, so a stored 3 gives a contrast of 15.
				this.contrast = buffer.readByte() * 5;
			} else if (opcode == 102) {
				int unused = 1;
				// bit mask of the slots that carry a head icon
				int mask = buffer.readUnsignedByte();
				// This loop counts up to the highest set bit. For mask 5 (binary 101) it runs
				// three times, giving three slots.
				int slotCount = 0;
				int remaining = mask;
				while(remaining != 0) {
					remaining >>= 1;
					++slotCount;
				}
				this.modelIds2 = new int[slotCount];
				this.headIconIndices = new short[slotCount];
				int slot = 0;
				while(true) {
					if (slot >= slotCount) {
						break;
					}
					// Slots whose bit is clear read nothing and hold -1. For mask 5, slots 0 and 2
					// read a model and an index, and slot 1 stays -1.
					if ((1 << slot & mask) == 0) {
						this.modelIds2[slot] = -1;
						this.headIconIndices[slot] = -1;
					} else {
						this.modelIds2[slot] = buffer.readBigSmart2() + 1665;
						this.headIconIndices[slot] = (short)buffer.readShort();
					}
					++slot;
				}
			} else if (opcode == 103) {
				this.heightScale = buffer.readUnsignedShort();
			} else if (opcode == 106 || opcode == 118) {
				this.varbitId = buffer.readUnsignedShort();
				// The unsigned value 65535 is stored as -1 here and in the ids below.
				if (this.varbitId == 65535) {
					this.varbitId = -1;
				}
				this.varpId = buffer.readUnsignedShort();
				if (this.varpId == 65535) {
					this.varpId = -1;
				}
				int defaultId = -1;
				if (opcode == 118) {
					defaultId = buffer.readUnsignedShort();
					if (defaultId == 65535) {
						defaultId = -1;
					}
				}
				int lastIndex = buffer.readUByte();
				// The array holds lastIndex + 1 ids read from the stream plus one trailing
				// default. For lastIndex 2 it has four entries, and index 3 takes defaultId, which
				// stays -1 under opcode 106.
				this.transformIds = new int[lastIndex + 2];
				for(int index = 0; index <= lastIndex; ++index) {
					this.transformIds[index] = buffer.readUnsignedShort();
					if (this.transformIds[index] == 65535) {
						this.transformIds[index] = -1;
					}
				}
				this.transformIds[lastIndex + 1] = defaultId;
			} else if (opcode == 107) {
				this.isInteractable = false;
			} else if (opcode == 109) {
				this.clickable = false;
			} else if (opcode == 111) {
				this.follower = true;
			} else if (opcode == 249) {
				int count = buffer.readUByte();
				// The loader is created only once, so several 249 blocks all add to the same
				// loader.
				if (null == this.modelLoader) {
					int capacity = ModelLoaderFactory.create(count);
					this.modelLoader = new ModelLoader(capacity);
				}
				for(int index = 0; ~index > ~count; ++index) {
					// A flag byte of 1 marks a string entry, and any other value marks an int
					// entry.
					boolean isString = 1 == buffer.readUByte();
					int key = buffer.readKey();
					BaseOverlay entry;
					if (!isString) {
						entry = new ValueOverlay(buffer.readInt());
					} else {
						entry = new InstanceState(buffer.getString());
					}
					this.modelLoader.load((BaseOverlay)entry, key);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
