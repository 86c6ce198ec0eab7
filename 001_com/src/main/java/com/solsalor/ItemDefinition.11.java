package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

/**
 * An item definition filled in opcode by opcode through decodeField. Fields that no decoded opcode
 * sets keep their initial values, such as cost 1 and -1 for placeholderTemplate,
 * altOverlayModelId, alternateTertiaryModelId and altModelId.
 */
public final
class ItemDefinition implements ColorTextureOverride, ItemComposition
 {

int placeholderTemplate = -1;

int maleOffset;

int zan2d;


int boughtId2;

private int femaleHeadModel;

int maleHeadModel;

int offsetX;

int offsetY;

String[] groundActions;

String[] inventoryActions;

private int lightX;

int countAmounts[];

int[] countCo2;

private int ambientSoundId2;

private int alternateTranslateX;

private int alternateTranslateY;

private int alternateTranslateZ;

int modelZoom;

int xan2d;

int yan2d;

public int animationSet;

int team = 0;

private short[] textureFind;

short[] textureReplace;

public short[] colorFind;

public short[] colorReplace;

boolean isLinked;

String name;

public int altOverlayModelId = -1;

private int ambientSoundId = 0;


public int faceColorOverride;

private byte[] texturePalette;

private int ambientSoundVolume;

public int boughtTemplateId;

private int alternateSecondaryModelId;

private int alternateTertiaryModelId = -1;

private int altModelId = -1;

public int alternateModelId;

int linkedNoteId;

boolean members;

int stackable;

private int contrast;

/**
 * This stays 1 unless opcode 12 supplies a four-byte value.
 */
int cost = 1;

int countCo;

int placeholderId;

private int inventoryScale;

int boughtTemplate;

private int ambientLevel;

private int ambient;

private int femaleTranslate;

public int femaleModel;

public int inventoryModel;

// Reads the value of a single definition opcode from the buffer.
private void decodeField(ByteReader buffer, int opcode) {
    // ~opcode equals -opcode - 1, so each test against a negative constant means the opcode one
    // below that magnitude: ~opcode != -2 means opcode != 1, and -5 == ~opcode means opcode 4. An
    // opcode that no branch matches reads no bytes at all.
    if (~opcode != -2) {
        if (~opcode != -3) {
            if (-5 == ~opcode) {
                this.modelZoom = buffer.readUnsignedShort();
            } else if (~opcode == -6) {
                this.xan2d = buffer.readUnsignedShort();
            } else if (~opcode == -7) {
                this.yan2d = buffer.readUnsignedShort();
            } else if (~opcode == -8) {
                this.offsetX = buffer.readUnsignedShort();
                // ~offsetX < -32768 holds exactly when offsetX > 32767, so the unsigned 16-bit
                // value is read as signed. For example, 65535 becomes -1 and 32768 becomes -32768.
                if (~this.offsetX < -32768) {
                    this.offsetX -= 65536;
                }
            } else if (~opcode != -9) {
                if (opcode == 11) {
                    // Opcode 11 sets this with no payload. Opcodes 16 and 65 likewise only set
                    // their booleans and read nothing.
                    this.stackable = 1;
                } else if (-13 == ~opcode) {
                    this.cost = buffer.readInt();
                } else if (-17 != ~opcode) {
                    if (23 == opcode) {
                        this.faceColorOverride = buffer.readUnsignedShort();
                    } else if (opcode != 24) {
                        if (~opcode != -26) {
                            if (~opcode != -27) {
                                // -36 < ~opcode means opcode < 35, so opcodes 30 to 34 fill ground
                                // action slots 0 to 4. groundActions must already hold at least
                                // five entries before decoding.
                                if (opcode >= 30 && -36 < ~opcode) {
                                    this.groundActions[-30 + opcode] = buffer.readString();
                                    // A ground action equal to Strings.placeholder, ignoring case,
                                    // is stored as null. Inventory actions get no such check.
                                    if (this.groundActions[opcode - 30]
                                            .equalsIgnoreCase(Strings.placeholder)) {
                                        this.groundActions[-30 + opcode] = null;
                                    }
                                } else if (35 <= opcode && 40 > opcode) {
                                    // Opcodes 35 to 39 fill slots 0 to 4, so inventoryActions must
                                    // already be allocated with five or more entries.
                                    this.inventoryActions[-35 + opcode] = buffer.readString();
                                } else if (-41 != ~opcode) {
                                    if (-42 == ~opcode) {
                                        int size = buffer.readUnsignedByte();
                                        // A new pair of arrays replaces any earlier one. A size of
                                        // 0 leaves both arrays empty.
                                        this.textureReplace = new short[size];
                                        this.textureFind = new short[size];
                                        for (int index = 0; ~size < ~index; index++) {
                                            this.textureFind[index] = (short) buffer.readUnsignedShort();
                                            this.textureReplace[index] = (short) buffer.readUnsignedShort();
                                        }
                                    } else if (42 == opcode) {
                                        int size = buffer.readUnsignedByte();
                                        this.texturePalette = new byte[size];
                                        for (int index = 0; ~index > ~size; index++) {
                                            this.texturePalette[index] = buffer.readByte();
                                        }
                                    } else if (opcode == 65) {
                                        this.isLinked = true;
                                    } else if (-79 != ~opcode) {
                                        if (-80 == ~opcode) {
                                            this.alternateTertiaryModelId = buffer.readUnsignedShort();
                                        } else if (90 == opcode) {
                                            this.lightX = buffer.readUnsignedShort();
                                        } else if (opcode == 91) {
                                            this.altModelId = buffer.readUnsignedShort();
                                        } else if (opcode != 92) {
                                            if (opcode != 93) {
                                                if (-96 == ~opcode) {
                                                    this.zan2d = buffer.readUnsignedShort();
                                                } else if (-97 == ~opcode) {
                                                    this.maleOffset = buffer.readUnsignedByte();
                                                } else if (opcode == 97) {
                                                    this.boughtId2 = buffer.readUnsignedShort();
                                                } else if (-99 == ~opcode) {
                                                    this.linkedNoteId = buffer.readUnsignedShort();
                                                } else if (-101 >= ~opcode && ~opcode > -111) {
                                                    // Both arrays are created together on the first
                                                    // opcode in this range, each with ten slots. A slot
                                                    // whose opcode never appears stays 0.
                                                    if (null == this.countCo2) {
                                                        this.countCo2 = new int[10];
                                                        this.countAmounts = new int[10];
                                                    }
                                                    this.countCo2[-100 + opcode] = buffer.readUnsignedShort();
                                                    this.countAmounts[opcode - 100] = buffer.readUnsignedShort();
                                                } else if (opcode != 110) {
                                                    if (~opcode != -112) {
                                                        if (-113 == ~opcode) {
                                                            this.ambientSoundVolume = buffer.readUnsignedShort();
                                                        } else if (-114 != ~opcode) {
                                                            if (~opcode == -115) {
                                                                // The signed byte is scaled by 5, so contrast ranges
                                                                // from -640 to 635.
                                                                this.contrast = 5
                                                                        * buffer.readByte();
                                                            } else if (opcode == 115) {
                                                                this.team = buffer.readUnsignedByte();
                                                            } else if (opcode != 121) {
                                                                if (opcode == 122) {
                                                                    this.boughtTemplateId = buffer.readUnsignedShort();
                                                                } else if (125 != opcode) {
                                                                    if (~opcode == -127) {
                                                                        // These are signed bytes, so each translation lies
                                                                        // between -128 and 127.
                                                                        this.alternateTranslateX = buffer.readByte();
                                                                        this.alternateTranslateY = buffer.readByte();
                                                                        this.alternateTranslateZ = buffer.readByte();
                                                                    } else if (opcode == 127) {
                                                                        // Opcode 127 and opcode 128 share a byte-then-short
                                                                        // layout but fill different fields.
                                                                        this.countCo = buffer.readUnsignedByte();
                                                                        this.placeholderId = buffer.readUnsignedShort();
                                                                    } else if (~opcode != -129) {
                                                                        if (-130 != ~opcode) {
                                                                            // Opcodes 129 to 140 are read and discarded.
                                                                            if (-131 == ~opcode) {
                                                                                buffer.readUnsignedByte();
                                                                                buffer.readUnsignedShort();
                                                                            } else if (opcode == 132) {
                                                                                // The list is read only to move the buffer past it,
                                                                                // and the values are not kept. A size of 0 reads no
                                                                                // shorts.
                                                                                int size = buffer.readUnsignedByte();
                                                                                int[] values = new int[size];
                                                                                for (int index = 0; ~size < ~index; index++) {
                                                                                    values[index] = buffer.readUnsignedShort();
                                                                                }
                                                                            } else if (opcode == 134) {
                                                                                // Opcodes 134, 139 and 140 carry a payload only when
                                                                                // Client.revision is above 602. At 602 or below they
                                                                                // read nothing, and the next byte is taken as the
                                                                                // next opcode.
                                                                                if (Client.revision > 602) {
                                                                                    buffer.readUnsignedByte();
                                                                                }
                                                                            } else if (opcode == 139) {
                                                                                if (Client.revision > 602) {
                                                                                    buffer.readUnsignedShort();
                                                                                }
                                                                            } else if (opcode == 140) {
                                                                                if (Client.revision > 602) {
                                                                                    buffer.readUnsignedShort();
                                                                                }
                                                                            } else if (249 == opcode) {
                                                                                int size = buffer.readUnsignedByte();
                                                                                // The table is created only once, sized from the
                                                                                // first block's count. A later opcode 249 adds its
                                                                                // entries to the same table.
                                                                                if (null == this.params) {
                                                                                    int capacity = TableUtil.sizeFor(size);
                                                                                    this.params = new NodeTable(capacity);
                                                                                }
                                                                                for (int index = 0; index < size; index++) {
                                                                                    // A flag byte of exactly 1 makes a string entry, and
                                                                                    // any other value makes an int entry. Keys are
                                                                                    // three-byte medium values.
                                                                                    boolean flag = buffer.readUnsignedByte() == 1;
                                                                                    int key = buffer.readMedium();
                                                                                    HashNode node;
                                                                                    if (flag == false) {
                                                                                        node = new IntValueNode(buffer
                                                                                                .readInt());
                                                                                    } else {
                                                                                        node = new AudioChannel(buffer
                                                                                                .readString());
                                                                                    }
                                                                                    this.params.put(
                                                                                            node,
                                                                                            key);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // The payload of opcode 129, one byte then one
                                                                            // short, is consumed and dropped, the same layout as
                                                                            // opcode 130.
                                                                            buffer.readUnsignedByte();
                                                                            buffer.readUnsignedShort();
                                                                        }
                                                                    } else {
                                                                        this.boughtTemplate = buffer.readUnsignedByte();
                                                                        this.placeholderTemplate = buffer.readUnsignedShort();
                                                                    }
                                                                } else {
                                                                    // These three values are signed bytes.
                                                                    // ambientSoundId loses its default of 0 once opcode
                                                                    // 125 appears.
                                                                    this.ambientSoundId = buffer.readByte();
                                                                    this.ambientSoundId2 = buffer.readByte();
                                                                    this.ambientLevel = buffer.readByte();
                                                                }
                                                            } else {
                                                                this.maleHeadModel = buffer.readUnsignedShort();
                                                            }
                                                        } else {
                                                            this.ambient = buffer.readByte();
                                                        }
                                                    } else {
                                                        this.femaleTranslate = buffer.readUnsignedShort();
                                                    }
                                                } else {
                                                    this.inventoryScale = buffer.readUnsignedShort();
                                                }
                                            } else {
                                                this.altOverlayModelId = buffer.readUnsignedShort();
                                            }
                                        } else {
                                            this.animationSet = buffer.readUnsignedShort();
                                        }
                                    } else {
                                        this.femaleHeadModel = buffer.readUnsignedShort();
                                    }
                                } else {
                                    int size = buffer.readUnsignedByte();
                                    this.colorFind = new short[size];
                                    this.colorReplace = new short[size];
                                    // Each pair is read replacement first and find second, the
                                    // opposite order to the texture pairs of opcode 41.
                                    for (int index = 0; size > index; index++) {
                                        this.colorReplace[index] = (short) buffer.readUnsignedShort();
                                        this.colorFind[index] = (short) buffer.readUnsignedShort();
                                    }
                                }
                            } else {
                                this.inventoryModel = buffer.readUnsignedShort();
                            }
                        } else {
                            this.alternateModelId = buffer.readUnsignedShort();
                        }
                    } else {
                        this.femaleModel = buffer.readUnsignedShort();
                    }
                } else {
                    this.members = true;
                }
            } else {
                this.offsetY = buffer.readUnsignedShort();
                // This is the same signed 16-bit conversion as opcode 7, written directly: 40000
                // becomes -25536.
                if (this.offsetY > 32767) {
                    this.offsetY -= 65536;
                }
            }
        } else {
            this.name = buffer.readString();
        }
    } else {
        this.alternateSecondaryModelId = buffer.readUnsignedShort();
    }
}
 }
