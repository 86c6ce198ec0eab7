package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

/**
 * Item definition filled in one opcode at a time by decode; the fields that have initializers keep
 * those defaults whenever their opcode never appears.
 */
public final class ItemDefinition implements ColorTextureOverride, ItemComposition {

   public short[] colorFind;
   public short[] colorReplace;
   public int weight;
   public int wearPos1;
   public int wearPos2;
   public int wearPos3;
   short[] textureReplace;
   int offsetY;
   int placeholder = -2;
   int defaultShiftClickActionIndex = -1;
   int cost = 1;
   public int alternateModelId;
   public int boughtTemplateId;
   int placeholderId2;
   int placeholderTemplateId;
   int stackable;
   int[] countAmounts;
   int zan2d;
   String name;
   String examine;
   boolean members;
   int team = 0;
   int boughtId;
   public String[][] interfaceOptions = null;
   String[] inventoryActions;
   int xan2d;
   int boughtId2;
   int linkedNoteId;
   int offsetX;
   public int faceColorOverride;
   int yan2d;
   String[] groundActions;
   int[] countCo2;
   boolean isLinked;
   int modelZoom;
   public int altOverlayModelId = -1;

   private int modelId;
   private short[] textureFind;
   private int ambientSoundId2;
   public int femaleModel;
   private int altModelId = -1;
   private int alternateTertiaryModelId = -1;
   private int femaleHeadModel;
   private int femaleTranslate;
   private int ambient;
   private int contrast;
   public int alternateSecondaryModelId;
   public int animationSet;
   private int ambientSoundVolume;
   private int alternateTranslateY;
   private int inventoryScale;
   private int lightX;

    // Reads the attribute data belonging to one opcode of an item definition
    private void decode(ByteReader reader, int opcode) {
      if(opcode == 1) {
         this.modelId = reader.readUnsignedShort();
      } else if(opcode == 2) {
         this.name = reader.readString();
      } else if(opcode == 3) {
         this.examine = reader.readString();
      } else if(opcode == 4) {
         this.modelZoom = reader.readUnsignedShort();
      } else if(opcode == 5) {
         this.xan2d = reader.readUnsignedShort();
      } else if(opcode == 6) {
         this.yan2d = reader.readUnsignedShort();
      } else if(opcode == 7) {
         this.offsetX = reader.readUnsignedShort();
         // Since ~x equals -x-1, this test means offsetX > 32767, the same test as for offsetY,
         // turning the unsigned short into a signed one: 65535 becomes -1.
         if(~this.offsetX < -32768) {
            this.offsetX -= 65536;
         }
      } else if(opcode == 8) {
         this.offsetY = reader.readUnsignedShort();
         // Unsigned-to-signed conversion, for example 40000 becomes 40000 - 65536 = -25536.
         if(this.offsetY > 32767) {
            this.offsetY -= 65536;
         }
      } else if(opcode == 9) {
         // The string is read only to move the reader past it; it is not kept.
         reader.readString();
      } else if(opcode == 11) {
         // Flag opcodes such as 11, 16 and 65 carry no data, so nothing is read for them.
         this.stackable = 1;
      } else if(opcode == 12) {
         this.cost = reader.readSmart();
      } else if(opcode == 13) {
         this.wearPos1 = reader.readByteValue();
      } else if(opcode == 14) {
         this.wearPos2 = reader.readByteValue();
      } else if(opcode == 16) {
         this.members = true;
      } else if(opcode == 23) {
         this.faceColorOverride = reader.readUnsignedShort();
         this.femaleHeadModel = reader.readByteValue();
      } else if(opcode == 24) {
         this.femaleModel = reader.readUnsignedShort();
      } else if(opcode == 25) {
         this.alternateModelId = reader.readUnsignedShort();
         this.alternateTranslateY = reader.readByteValue();
      } else if(opcode == 26) {
         this.alternateSecondaryModelId = reader.readUnsignedShort();
      } else if(opcode == 27) {
         this.wearPos3 = reader.readByteValue();
      } else if(opcode >= 30 && opcode < 35) {
         if(this.groundActions == null) {
            this.groundActions = new String[5];
         }

         // Opcodes 30 to 34 fill slots 0 to 4 of an array created on first use.
         this.groundActions[opcode - 30] = reader.readString();
         // A ground action that matches the marker, ignoring case, is stored as null, so that slot
         // offers no option.
         if(this.groundActions[opcode - 30].equalsIgnoreCase(Markers.nullMarker)) {
            this.groundActions[opcode - 30] = null;
         }
      } else if(opcode >= 35 && opcode < 40) {
         if(this.inventoryActions == null) {
            this.inventoryActions = new String[5];
         }

         this.inventoryActions[opcode - 35] = reader.readString();
      } else {
         int index;
         if(opcode == 40) {
            int length = reader.readByteValue();
            this.colorFind = new short[length];
            this.colorReplace = new short[length];

            // In each pair the first short goes to colorReplace and the second to colorFind, while
            // opcode 41 reads find before replace.
            for(index = 0; length > index; ++index) {
               this.colorReplace[index] = (short)reader.readUnsignedShort();
               this.colorFind[index] = (short)reader.readUnsignedShort();
            }
         } else if(opcode == 41) {
            int length = reader.readByteValue();
            this.textureReplace = new short[length];
            this.textureFind = new short[length];

            for(index = 0; index < length; ++index) {
               this.textureFind[index] = (short)reader.readUnsignedShort();
               this.textureReplace[index] = (short)reader.readUnsignedShort();
            }
         } else if(opcode == 42) {
            this.placeholder = reader.readShortValue();
            // The shift-click index takes the same value as placeholder.
            this.defaultShiftClickActionIndex = this.placeholder;
        } else if (opcode == 43) { // set interface options
            int actionIndex = reader.readUnsignedByte(); // which action slot is being set
            if (interfaceOptions == null) {
                interfaceOptions = new String[5][];
            }
            // An out-of-range action index still reads all of its sub-options, so the reader stays
            // in step with the stream.
            boolean valid = actionIndex >= 0 && actionIndex < 5; // check if valid action slot
            if (valid && interfaceOptions[actionIndex] == null) {
                interfaceOptions[actionIndex] = new String[20]; // initialize the action slot
            }
            int subSlot; // which sub-option slot is being set
            // Each entry begins with a byte holding the sub-slot plus one, and a zero byte ends
            // the list. Sub-slots outside 0 to 19 are read but dropped.
            while ((subSlot = reader.readUnsignedByte() - 1) != -1) {
                String optionText = reader.readString(); // the option text
                if (valid && subSlot >= 0 && subSlot < 20) {
                    interfaceOptions[actionIndex][subSlot] = optionText; // add the option to the array in the index subSlot
                }
            }
         } else if(opcode == 65) {
            this.isLinked = true;
         } else if(opcode == 75) {
            this.weight = reader.readIntValue();
         } else if(opcode == 78) {
            this.ambientSoundId2 = reader.readUnsignedShort();
         } else if(opcode == 79) {
            this.alternateTertiaryModelId = reader.readUnsignedShort();
         } else if(opcode == 90) {
            this.inventoryScale = reader.readUnsignedShort();
         } else if(opcode == 91) {
            this.altModelId = reader.readUnsignedShort();
         } else if(opcode == 92) {
            this.animationSet = reader.readUnsignedShort();
         } else if(opcode == 93) {
            this.altOverlayModelId = reader.readUnsignedShort();
         } else if(opcode == 94) {
            // The value is read and discarded to keep the reader's position.
            reader.readUnsignedShort();
         } else if(opcode == 95) {
            this.zan2d = reader.readUnsignedShort();
         } else if(opcode == 97) {
            this.boughtId2 = reader.readUnsignedShort();
         } else if(opcode == 98) {
            this.linkedNoteId = reader.readUnsignedShort();
         } else if(opcode >= 100 && opcode < 110) {
            // Opcodes 100 to 109 map to index 0 to 9. Both arrays are allocated together, and each
            // opcode supplies a model and then an amount.
            if(this.countCo2 == null) {
               this.countCo2 = new int[10];
               this.countAmounts = new int[10];
            }

            this.countCo2[opcode - 100] = reader.readUnsignedShort();
            this.countAmounts[opcode - 100] = reader.readUnsignedShort();
         } else if(opcode == 110) {
            this.lightX = reader.readUnsignedShort();
         } else if(opcode == 111) {
            this.femaleTranslate = reader.readUnsignedShort();
         } else if(opcode == 112) {
            this.ambientSoundVolume = reader.readUnsignedShort();
         } else if(opcode == 113) {
            this.ambient = reader.readShortValue();
         } else if(opcode == 114) {
            // The stored contrast is five times the encoded value, for example 10 becomes 50.
            this.contrast = reader.readShortValue() * 5;
         } else if(opcode == 115) {
            this.team = reader.readByteValue();
        } else if(opcode == 139) {
            this.boughtId = reader.readUnsignedShort();
         } else if(opcode == 140) {
            this.boughtTemplateId = reader.readUnsignedShort();
         } else if(opcode == 148) {
            this.placeholderId2 = reader.readUnsignedShort();
         } else if(opcode == 149) {
            this.placeholderTemplateId = reader.readUnsignedShort();
         } else if(opcode == 249) {
            int length = reader.readUnsignedByte();
            // The table is sized from the count in the first 249 block, and any later block adds
            // to the same table.
            if(null == this.modelParams) {
               int size = TableSizes.forCount(length);
               this.modelParams = new ParamTable(size);
            }

            for(int i = 0; i < length; ++i) {
               // A flag of 1 marks a string value, and any other flag marks an int.
               boolean isString = reader.readUnsignedByte() == 1;
               int key = reader.readParamKey();
               Node2 value;
               if(!isString) {
                  value = new IntNode(reader.readInt());
               } else {
                  value = new StringNode(reader.readParamString());
               }

               this.modelParams.put(value, key);
            }
         } else System.err.println("Unrecognized item opcode: " + opcode + ", " + reader.readShortValue());
      }
   }
}
