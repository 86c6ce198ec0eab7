/*
 * Decodes one opcode's payload of an NPC definition from a Buffer into the fields of an
 * NPCComposition implementation. Each call reads only the bytes that belong to its opcode, so a
 * definition is built by calling decode once per opcode in stream order. Fields that no opcode
 * sets keep their initial values, such as size 1, clickable true and -1 animations. Some opcodes
 * depend on earlier ones: opcode 121 sizes its table from modelIds, so opcode 1 must already have
 * been decoded.
 */
package com.solsalor;
import net.runelite.api.NPCComposition;

public final class NpcDefinition implements NPCComposition {
    /**
     * Static and shared by every definition; decode only reads it, in opcode 102.
     */
    static int cacheLimit;
    public int[] modelIds2;
    public short[] headIconIndices;
    public String name;
    /**
     * Starts at 1 so a definition with no opcode 12 still has a size.
     */
    int size = 1;
    boolean clickable2;
    boolean clickable = true;
    short category = 0;
    String[] actions;
    int combatLevel;
    boolean drawMapDot;
    int rotationSpeed;
    byte renderPriority;
    byte shadowSize;
    boolean isInteractable = true;
    int heightScale;
    byte walkAnim2;
    int configChangeId;
    int ambientSound;
    boolean isAnimated;
    short shadowColor;
    byte pitchOffset;
    /**
     * Filled by opcodes 106 and 118: entries 0 to count hold the read ids and the final entry
     * holds the default transform, or -1 when none is given.
     */
    int[] transformIds;
    /**
     * -1 stays in place when the matching opcode never appears.
     */
    int animLeft = -1;
    int animRight = -1;
    int animIdle = -1;
    int animWalk = -1;
    int animRun = -1;
    public short[] recolorTo;
    private byte[] colorTransformTypes;
    public short[] textureFrom;
    private int[] chatHeadModels;
    private int ambient;
    public short[] textureTo;
    private int varbitId;
    /**
     * Indexed by model slot, so it has one row per entry of modelIds; rows that opcode 121 does
     * not name stay null.
     */
    private int[][] animGroups;
    private int sizeX;
    private int sizeY;
    public short[] recolorFrom;
    private int contrast;
    private int[] modelIds;
    private int varpId;

    // Reads the payload of one definition opcode; 65535 in a short field means "none" (-1).
    private void decode(int type, Buffer buffer) {
        if (type == 1) {
            int count = buffer.readUnsignedByte();
            this.modelIds = new int[count];
            // Reads count unsigned shorts; a count of 0 leaves an empty array.
            for (int i = 0; count > i; i++) {
                this.modelIds[i] = buffer.readUnsignedShort();
                if (65535 == this.modelIds[i]) {
                    this.modelIds[i] = -1;
                }
            }
        } else if (type == 2) {
            this.name = buffer.getString();
        } else if (type == 12) {
            this.size = buffer.readUnsignedByte();
        } else if (type == 13) {
            this.animLeft = buffer.readUnsignedShort();
        } else if (type == 14) {
            this.animRight = buffer.readUnsignedShort();
        } else if (type == 15) {
            // The value is read and thrown away so the next opcode starts at the right byte.
            buffer.readUnsignedShort();
        } else if (type == 16) {
            buffer.readUnsignedShort();
        } else if (type == 17) {
            // Overwrites any animRight already set by opcode 14, because later opcodes replace
            // earlier values.
            this.animRight = buffer.readUnsignedShort();
            this.animIdle = buffer.readUnsignedShort();
            this.animWalk = buffer.readUnsignedShort();
            this.animRun = buffer.readUnsignedShort();
        } else if (30 <= type && 35 > type) {
            // Opcodes 30 to 34 fill action slots 0 to 4; an action equal to
            // Constants.HIDDEN_ACTION, ignoring case, is stored as null.
            this.actions[-30 + type] = buffer.getString();
            if (this.actions[type - 30].equalsIgnoreCase(Constants.HIDDEN_ACTION)) {
                this.actions[type - 30] = null;
            }
        } else if (type == 40) {
            int count = buffer.readUnsignedByte();
            this.textureTo = new short[count];
            this.textureFrom = new short[count];
            for (int i = 0; count > i; i++) {
                // Values above 32767 turn negative in the short cast, so 40000 is stored as
                // -25536.
                this.textureFrom[i] = (short) buffer.readUnsignedShort();
                this.textureTo[i] = (short) buffer.readUnsignedShort();
            }
        } else if (type == 41) {
            int count = buffer.readUnsignedByte();
            this.recolorTo = new short[count];
            this.recolorFrom = new short[count];
            // ~count < ~i holds exactly when i < count, so this reads count pairs like the loop
            // above.
            for (int i = 0; ~count < ~i; i++) {
                this.recolorFrom[i] = (short) buffer.readUnsignedShort();
                this.recolorTo[i] = (short) buffer.readUnsignedShort();
            }
        } else if (type == 42) {
            int count = buffer.readUnsignedByte();
            this.colorTransformTypes = new byte[count];
            for (int i = 0; i < count; i++) {
                this.colorTransformTypes[i] = buffer.readByte();
            }
        } else if (type == 60) {
            int count = buffer.readUnsignedByte();
            this.chatHeadModels = new int[count];
            for (int i = 0; i < count; i++) {
                this.chatHeadModels[i] = buffer.readUnsignedShort();
            }
        } else if (93 == type) {
            this.isAnimated = false;
        } else if (95 == type) {
            this.combatLevel = buffer.readUnsignedShort();
        } else if (97 == type) {
            this.sizeX = buffer.readUnsignedShort();
        } else if (type == 98) {
            this.sizeY = buffer.readUnsignedShort();
        } else if (type == 99) {
            this.drawMapDot = true;
        } else if (type == 100) {
            // Signed byte, so it ranges from -128 to 127.
            this.ambient = buffer.readByte();
        } else if (type == 101) {
            // The signed byte is multiplied by 5, so a byte of -3 gives a contrast of -15.
            this.contrast = 5 * buffer.readByte();
        } else if (102 == type) {
            // Holds the static cacheLimit as its only element, with one head icon index read
            // beside it.
            this.modelIds2 = new int[]{cacheLimit};
            this.headIconIndices = new short[]{(short) buffer.readUnsignedShort()};
        } else if (103 == type) {
            this.heightScale = buffer.readUnsignedShort();
        } else if (106 == type || type == 118) {
            this.varbitId = buffer.readUnsignedShort();
            int defaultTransform = -1;
            // ~varbitId equals -65536 only when varbitId is 65535.
            if (-65536 == ~this.varbitId) {
                this.varbitId = -1;
            }
            this.varpId = buffer.readUnsignedShort();
            if (~this.varpId == -65536) {
                this.varpId = -1;
            }
            if (type == 118) {
                defaultTransform = buffer.readUnsignedShort();
                if (-65536 == ~defaultTransform) {
                    defaultTransform = -1;
                }
            }
            int count = buffer.readUnsignedByte();
            // Two more slots than count, because the loop below reads count + 1 ids and one slot
            // is kept for the default.
            this.transformIds = new int[2 + count];
            // ~count <= ~i holds while i <= count; with count 2 it reads ids into indexes 0, 1 and
            // 2, and index 3 gets the default.
            for (int i = 0; ~count <= ~i; ++i) {
                this.transformIds[i] = buffer.readUnsignedShort();
                if (~this.transformIds[i] == -65536) {
                    this.transformIds[i] = -1;
                }
            }
            // Opcode 106 never reads a default, so here it stays -1.
            this.transformIds[1 + count] = defaultTransform;
        } else if (type == 107) {
            this.isInteractable = false;
        } else if (type == 109) {
            this.clickable = false;
        } else if (111 == type) {
            this.clickable2 = false;
        } else if (113 == type) {
            // Both unsigned shorts are cast to short, so values above 32767 wrap negative.
            this.shadowColor = (short) buffer.readUnsignedShort();
            this.category = (short) buffer.readUnsignedShort();
        } else if (type == 114) {
            this.pitchOffset = buffer.readByte();
            this.walkAnim2 = buffer.readByte();
        } else if (115 == type) {
            // Both bytes are consumed without being stored.
            buffer.readUnsignedByte();
            buffer.readUnsignedByte();
        } else if (type == 119) {
            this.renderPriority = buffer.readByte();
        } else if (type == 120) {
            // Three shorts and a byte are skipped to keep the buffer aligned.
            buffer.readUnsignedShort();
            buffer.readUnsignedShort();
            buffer.readUnsignedShort();
            buffer.readUnsignedByte();
        } else if (type == 121) {
            // Requires modelIds from opcode 1; each entry then names a model slot and gives three
            // signed bytes for it.
            this.animGroups = new int[this.modelIds.length][];
            int count = buffer.readUnsignedByte();
            for (int i = 0; count > i; i++) {
                // An index at or past modelIds.length throws ArrayIndexOutOfBoundsException.
                int index = buffer.readUnsignedByte();
                int[] is = this.animGroups[index] = new int[3];
                is[0] = buffer.readByte();
                is[1] = buffer.readByte();
                is[2] = buffer.readByte();
            }
        } else if (type == 122) {
            this.configChangeId = buffer.readUnsignedShort();
        } else if (123 == type) {
            this.rotationSpeed = buffer.readUnsignedShort();
        } else if (125 == type) {
            this.shadowSize = buffer.readByte();
        } else if (126 == type) {
            this.ambientSound = buffer.readUnsignedShort();
        } else if (type == 249) {
            int count = buffer.readUnsignedByte();
            // The loader is created only on the first opcode 249, sized from the count of that
            // first batch; later batches add to the same loader.
            if (null == this.modelLoader) {
                int capacity = Util.computeCapacity(count);

                this.modelLoader = new ModelLoader(capacity);
            }
            for (int i = 0; ~count < ~i; i++) {
                // A flag byte of 1 means a string value follows the int key; any other flag means
                // a long value.
                boolean isString = 1 == buffer.readUnsignedByte();
                int key = buffer.readInt();
                BaseOverlay p;
                if (isString == false) {
                    p = new SimpleOverlay(buffer.readLong());
                } else {
                    p = new InstanceState(buffer.getString());
                }
                this.modelLoader.addOverlay((BaseOverlay) p, key);
            }
        }
    }
}
