package com.solsalor;

import net.runelite.api.ObjectComposition;

/**
 * Repräsentiert die Definition eines Objekts (Baum, Tür, Bank etc.).
 * <p>
 * Diese Klasse speichert, welche 3D-Modelle das Objekt hat, wie es mit Items interagiert,
 * ob Spieler darauf klicken können, und welche Animationen oder Geräusche es besitzt.
 * Im Client wird diese Klasse verwendet, um statische Objekte in der Spielwelt darzustellen.
 */
public final class ObjectDefinition implements ObjectComposition {

    public int[] types;
    public int[] models;
    public int varbitId;
    public int varpId;
    /**
     * Footprint is 1 by 1 tile unless opcode 14 or 15 sets it.
     */
    int sizeX = 1;
    int mapIconId;
    boolean blocksPath = false;
    int ambientSoundDistance;
    int ambientSoundRetain;
    int sizeY = 1;
    boolean interactable;
    boolean castsShadow;
    boolean clipped;
    String[] actions;
    String name;
    int ambientSoundId;
    int ambientSoundChangeTicksMax;
    int ambientSoundRadiusMin;
    int ambientSoundChangeTicksMin;
    public int[] impostorIds;
    int actionFlag;
    public int animationId;
    int clipType;
    int interactType;
    int supportsItems;
    boolean modelClipped;
    private int ambient;
    private int lightness = 0;
    private int contrast;
    private byte shadowMode;
    private boolean isRotated;
    private boolean disableCulling;
    private boolean unknown1;

    boolean castsShadow2;

    /**
     * Scale the model using X axis
     */
    public int scaleX;

    /**
     * Scale the model using Z axis
     */
    public int scaleZ;

    /**
     * Scale the model using Y axis
     */
    public int scaleY;


    /**
     * Offset the model from its tile
     */
    private int translateX;

    /**
     * Offset the model from its tile
     */
    private int translateY;

    /**
     * Offset the model from its tile
     */
    private int translateZ;

    /**
     * Find texture color substitutions for the model
     */
    public short[] textureFrom;

    /**
     * Replace texture color substitutions for the model
     */
    public short[] textureTo;

    /**
     * Find color substitutions for the model
     */
    public short[] recolorFind;

    /**
     * Replace color substitutions for the model
     */
    public short[] faceTextures;

    int animationFrame;
    boolean deferAnimChange;

    public int soundFadeInDuration;
    public int soundFadeOutDuration;

    /**
     * Reads one attribute of this definition from the buffer, selected by its opcode.
     */
    private void decodeOpcode(ByteReader buffer, int opcode) {
        if (opcode == 1) {
            int count = buffer.readSmart();
            if (count > 0) {
                // Once models are set and isAvailable() is false, the entries are skipped at 3
                // bytes each. The earlier models are kept and the next opcode is still read from
                // the advanced position.
                if (this.models != null && !this.isAvailable()) {
                    buffer.pos += count * 3;
                } else {
                    this.types = new int[count];
                    this.models = new int[count];
                    for (int index = 0; count > index; index++) {
                        this.models[index] = buffer.readUnsignedWord();
                        this.types[index] = buffer.readSmart();
                    }
                }
            }
        } else if (opcode == 2) {
            this.name = buffer.readString();
        } else if (opcode == 5) {
            int count = buffer.readSmart();
            if (count > 0) {
                if (null != this.models && !this.isAvailable()) {
                    // Same skip as opcode 1, but 2 bytes per entry because this form has no type
                    // per model.
                    buffer.pos += count * 2;
                } else {
                    this.models = new int[count];
                    // This form carries no model types, so any types left from opcode 1 are
                    // dropped to keep them from pairing with the wrong models.
                    this.types = null;
                    for (int index = 0; count > index; index++) {
                        this.models[index] = buffer.readUnsignedWord();
                    }
                }
            }
        } else if (opcode == 14) {
            this.sizeX = buffer.readSmart();
        } else if (opcode == 15) {
            this.sizeY = buffer.readSmart();
        } else if (opcode == 17) {
            this.interactType = 0;
            this.interactable = false;
        } else if (opcode == 18) {
            this.interactable = false;
        } else if (opcode == 19) {
            this.actionFlag = buffer.readSmart();
        } else if (opcode == 21) {
            this.contrast = 0;
            this.shadowMode = 1;
        } else if (opcode == 22) {
            this.disableCulling = true;
        } else if (opcode == 23) {
            this.modelClipped = true;
        } else if (opcode == 24) {
            this.animationId = buffer.readUnsignedWord();
            // 65535 marks "no animation"
            if (~this.animationId == -65536) {
                this.animationId = -1;
            }
        } else if (opcode == 27) {
            this.interactType = 1;
        } else if (opcode == 28) {
            this.animationFrame = buffer.readSmart();
        } else if (opcode == 29) {
            this.lightness = buffer.readByte();
        } else if (opcode == 39) {
            // The stored value is 25 times the byte, so 2 gives 50.
            this.ambient = buffer.readByte() * 25;
        } else if (opcode >= 30 && opcode < 35) {
            if (this.actions == null) {
                // Opcodes 30 to 34 fill slots 0 to 4. The array is created on the first of them
                // and kept for the rest.
                this.actions = new String[5];
            }
            this.actions[opcode - 30] = buffer.readString();
            // Text equal to ActionText.nullAction, ignoring case, leaves the slot empty.
            if (this.actions[opcode - 30].equalsIgnoreCase(ActionText.nullAction)) {
                this.actions[opcode - 30] = null;
            }
            // actionFlag becomes 1 once any slot holds an action other than the null or hidden
            // text. It is never reset to 0 here.
            if (this.actionFlag != 1 && this.actions[opcode - 30] != null &&
                    !this.actions[opcode - 30].equalsIgnoreCase(ActionText.nullAction) &&
                    !this.actions[opcode - 30].equalsIgnoreCase(MenuText.hiddenAction))
            {
                this.actionFlag = 1;
            }
        } else if (opcode == 40) {
            int count = buffer.readSmart();
            this.recolorFind = new short[count];
            this.faceTextures = new short[count];
            for (int index = 0; index < count; index++) {
                // Each pair is read as find, then replacement. The cast keeps the low 16 bits, so
                // words above 32767 are stored as negative shorts.
                this.recolorFind[index] = (short) buffer.readUnsignedWord();
                this.faceTextures[index] = (short) buffer.readUnsignedWord();
            }
        } else if (opcode == 41) {
            int count = buffer.readSmart();
            this.textureTo = new short[count];
            this.textureFrom = new short[count];
            // ~index > ~count is the same test as index < count.
            for (int index = 0; ~index > ~count; index++) {
                this.textureFrom[index] = (short) buffer.readUnsignedWord();
                this.textureTo[index] = (short) buffer.readUnsignedWord();
            }
        } else if (opcode == 61) {
            // The value is read only to keep the buffer position in step and is not stored.
            buffer.readUnsignedWord();
        } else if (opcode == 62) {
            this.isRotated = true;
        } else if (opcode == 64) {
            this.castsShadow2 = false;
        } else if (opcode == 65) {
            this.scaleX = buffer.readUnsignedWord();
        } else if (opcode == 66) {
            this.scaleY = buffer.readUnsignedWord();
        } else if (opcode == 67) {
            this.scaleZ = buffer.readUnsignedWord();
        } else if (opcode == 68) {
            this.ambientSoundRadiusMin = buffer.readUnsignedWord();
        } else if (opcode == 69) {
            this.clipType = buffer.readSmart();
        } else if (opcode == 70) {
            this.translateX = buffer.readShort();
        } else if (opcode == 71) {
            this.translateY = buffer.readShort();
        } else if (opcode == 72) {
            this.translateZ = buffer.readShort();
        } else if (opcode == 73) {
            this.blocksPath = true;
        } else if (opcode == 74) {
            this.clipped = true;
        } else if (opcode == 75) {
            this.supportsItems = buffer.readSmart();
        } else if (opcode != 77 && opcode != 92) {
            if (opcode == 78) {
                this.ambientSoundId = buffer.readUnsignedWord();
                this.ambientSoundDistance = buffer.readSmart();
                this.ambientSoundRetain = buffer.readSmart();
            } else if (opcode == 79) {
                this.ambientSoundChangeTicksMin = buffer.readUnsignedWord();
                this.ambientSoundChangeTicksMax = buffer.readUnsignedWord();
                this.ambientSoundDistance = buffer.readSmart();
                this.ambientSoundRetain = buffer.readSmart();
                int count = buffer.readSmart();
                this.soundIds = new int[count];
                // ~count < ~index is the same test as index < count.
                for (int index = 0; ~count < ~index; index++) {
                    this.soundIds[index] = buffer.readUnsignedWord();
                }
            } else if (opcode == 81) {
                // The stored value is 256 times the smart, so 3 gives 768.
                this.contrast = buffer.readSmart() * 256;
            } else if (opcode == 82) {
                this.mapIconId = buffer.readUnsignedWord();
            } else if (opcode == 89) {
                this.castsShadow = false;
            } else if (opcode == 90) {
                this.deferAnimChange = true;
            } else if (opcode == 91) {
                this.ambientSoundEasing = Easing.lookup(buffer.readUnsignedByte());
            } else if (opcode == 93) {
                this.soundFadeInEasing = Easing.lookup(buffer.readUnsignedByte());
                this.soundFadeInDuration = buffer.readUnsignedShort();
                this.soundFadeOutEasing = Easing.lookup(buffer.readUnsignedByte());
                this.soundFadeOutDuration = buffer.readUnsignedShort();
            } else if (opcode == 94) {
                this.unknown1 = true;
            } else if (opcode == 95) {
                this.soundEffectType = (ObjectEffectType)
                        EffectTypes.lookup(
                                new ObjectEffectType[] { ObjectEffectType.EFFECT_A, ObjectEffectType.EFFECT_B, ObjectEffectType.EFFECT_C },
                                buffer.readUnsignedByte()
                        );
            } else if (249 == opcode) {
                int count = buffer.readSmart();
                // The table is created only once, sized from the first count seen. A later opcode
                // 249 adds to the same table.
                if (null == this.cachedAnimation) {
                    int size = NodeTables.hashSize(count);
                    this.cachedAnimation = new NodeHashTable(size);
                }
                for (int index = 0; count > index; index++) {
                    // The flag is 1 only when the smart read equals 1. A value of 1 selects a
                    // string entry and anything else an integer entry.
                    int isInt = -2 == ~buffer.readSmart() ? 1 : 0;
                    int key = buffer.readMedium();
                    Node2 node;
                    if (isInt == 0) {
                        node = new IntNode(buffer.readInt());
                    } else {
                        node = new StringNode(buffer.readString());
                    }
                    this.cachedAnimation.put(node, key);
                }
            } else {
                // An unknown opcode still consumes one byte before decoding continues.
                System.err.println("Unrecognized object opcode: " + opcode + ", " + buffer.readByte());
            }
        } else {
            // Stays -1 for opcode 77, which has no fallback id in the stream. Only opcode 92 reads
            // one.
            int i1 = -1;
            // 65535 in either id field is stored as -1.
            this.varbitId = buffer.readUnsignedWord();
            if (65535 == this.varbitId) {
                this.varbitId = -1;
            }
            this.varpId = buffer.readUnsignedWord();
            if (65535 == this.varpId) {
                this.varpId = -1;
            }
            if (92 == opcode) {
                i1 = buffer.readUnsignedWord();
                if (i1 == 65535) {
                    i1 = -1;
                }
            }
            int count = buffer.readSmart();
            // Holds count + 1 ids read from the buffer plus one trailing slot for the fallback id.
            // For example, count 2 gives an array of 4: slots 0 to 2 are read and slot 3 takes i1.
            this.impostorIds = new int[count + 2];
            // The bound is inclusive, so count + 1 entries are read. Each 65535 becomes -1.
            for (int index = 0; count >= index; index++) {
                this.impostorIds[index] = buffer.readUnsignedWord();
                if (65535 == this.impostorIds[index]) {
                    this.impostorIds[index] = -1;
                }
            }
            this.impostorIds[1 + count] = i1;
        }
    }
}
