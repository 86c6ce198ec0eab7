/*
 * Decodes an item definition from a stream of opcodes, filling the fields below one attribute at a
 * time. Each call to decode handles a single opcode: it reads that opcode's payload from the
 * shared Buffer, which advances past it, so the caller must pass opcodes in stream order for later
 * reads to line up. Fields that no opcode sets keep their declared defaults, such as cost 1 and
 * placeholderId -1. Ranged opcodes fill slots of arrays that are created on first use and then
 * shared by later opcodes in the same range.
 */
package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {
   public int weight;
   public short[] colorFind;
   public int wearPos1;
   public int wearPos2;
   public int wearPos3;
   public short[] colorReplace;
   int maleModel1Id = -2;
   int cost = 1;
   int stackable;
   int[] countCounts;
   String name;
   int altModelIndex;
   int zan2d;
   int[] countCount2;
   boolean members;
   String[] groundOptions;
   int team = 0;
   int notedId;
   int offsetX;
   int yan2d;
   int placeholderTemplateId;
   int notedId2;
   int xan2d;
   int countCount;
   int placeholderId = -1;
   short[] textureFind2;
   int modelZoom;
   boolean tradeable;
   String[] groundActions;
   int offsetY;

   int maleModel;
   private int femaleModel3 = -1;
   private int ambient;
   private int contrast;
   private int femaleHeadModel;
   private int inventoryModel;
   private short[] textureFind;
   private int maleModel3;
   private int maleModel2;
   private int altModelId = -1;
   private int alphaLevel;
   private int altSecondModelId;
   private int colorFlags;
   private int brightnessScale;
   private int altMoveY;
   private int femaleOffset2;
   private int lightX;
   private int alternateSecondModelId = -1;

   // Reads the value of a single definition opcode from the buffer.
   private void decode(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.inventoryModel = buffer.readUnsignedShort();
      } else if (opcode == 2) {
         this.name = buffer.getString();
      } else if (opcode == 4) {
         this.modelZoom = buffer.readUnsignedShort();
      } else if (opcode == 5) {
         this.xan2d = buffer.readUnsignedShort();
      } else if (opcode == 6) {
         this.yan2d = buffer.readUnsignedShort();
      } else if (opcode == 7) {
         this.offsetX = buffer.readUnsignedShort();
         // ~x equals -x - 1, so this test holds only when offsetX is above 32767; for example,
         // 65535 becomes -1, turning the unsigned short into a signed offset.
         if(~this.offsetX < -32768) {
            this.offsetX -= 65536;
         }
      } else if (opcode == 8) {
         this.offsetY = buffer.readUnsignedShort();
         if(this.offsetY > 32767) {
            this.offsetY -= 65536;
         }
      } else if (opcode == 9) {
         // The string is read only to move past it, and its value is discarded.
         buffer.getString();
      } else if (opcode == 11) {
         this.stackable = 1;
      } else if (opcode == 12) {
         this.cost = buffer.readInt();
      } else if (opcode == 13) {
         this.wearPos1 = buffer.readUnsignedByte();
      } else if (opcode == 14) {
         this.wearPos2 = buffer.readUnsignedByte();
      } else if (opcode == 16) {
         this.members = true;
      } else if (opcode == 23) {
         this.maleModel = buffer.readUnsignedShort();
         this.alphaLevel = buffer.readUnsignedByte();
      } else if (opcode == 24) {
         this.maleModel2 = buffer.readUnsignedShort();
      } else if (opcode == 25) {
         this.altModelIndex = buffer.readUnsignedShort();
         this.altMoveY = buffer.readUnsignedByte();
      } else if (opcode == 26) {
         this.altSecondModelId = buffer.readUnsignedShort();
      } else if (opcode == 27) {
         this.wearPos3 = buffer.readUnsignedByte();
      } else if (opcode >= 30 && opcode < 35) {
         // The array is created once, at five slots, so opcodes 30 to 34 each fill their own
         // index, 30 through 34 mapping to 0 through 4.
         if(this.groundActions == null) {
            this.groundActions = new String[5];
         }

         this.groundActions[opcode - 30] = buffer.getString();
         // An action matching GameStrings.hiddenAction, ignoring case, is stored as null rather
         // than as the text.
         if(this.groundActions[opcode - 30].equalsIgnoreCase(GameStrings.hiddenAction)) {
            this.groundActions[opcode - 30] = null;
         }
      } else if (opcode >= 35 && opcode < 40) {
         // Opcodes 35 to 39 map to slots 0 to 4 and are kept exactly as read, with no
         // hidden-action check.
         if(this.groundOptions == null) {
            this.groundOptions = new String[5];
         }

         this.groundOptions[opcode - 35] = buffer.getString();
      } else if (opcode == 40) {
         int count = buffer.readUnsignedByte();
         this.colorFind = new short[count];
         this.colorReplace = new short[count];

         for (int index = 0; count > index; ++index) {
            // Each pair lists the replace value before the find value, so the two reads must stay
            // in this order.
            this.colorReplace[index] = (short)buffer.readUnsignedShort();
            this.colorFind[index] = (short)buffer.readUnsignedShort();
         }
      } else if (opcode == 41) {
         int count = buffer.readUnsignedByte();
         this.textureFind2 = new short[count];
         this.textureFind = new short[count];

         for (int index = 0; index < count; ++index) {
            // Unlike opcode 40, each pair here is read as textureFind first and textureFind2
            // second.
            this.textureFind[index] = (short)buffer.readUnsignedShort();
            this.textureFind2[index] = (short)buffer.readUnsignedShort();
         }
      } else if (opcode == 42) {
         // The signed byte is stored in both maleModel1Id and placeholderId, replacing their
         // defaults of -2 and -1.
         this.maleModel1Id = buffer.readByte();
         this.placeholderId = this.maleModel1Id;
      } else if(opcode == 65) {
         this.tradeable = true;
      } else if (opcode == 75) {
         this.weight = buffer.readShort();
      } else if (opcode == 78) {
         this.maleModel3 = buffer.readUnsignedShort();
      } else if (opcode == 79) {
         this.femaleModel3 = buffer.readUnsignedShort();
      } else if (opcode == 90) {
         this.femaleOffset2 = buffer.readUnsignedShort();
      } else if (opcode == 91) {
         this.altModelId = buffer.readUnsignedShort();
      } else if (opcode == 92) {
         this.colorFlags = buffer.readUnsignedShort();
      } else if (opcode == 93) {
         this.alternateSecondModelId = buffer.readUnsignedShort();
      } else if (opcode == 94) {
         // The value is read and discarded so that the buffer stays aligned.
         buffer.readUnsignedShort();
      } else if (opcode == 95) {
         this.zan2d = buffer.readUnsignedShort();
      } else if (opcode == 97) {
         this.notedId = buffer.readUnsignedShort();
      } else if (opcode == 98) {
         this.countCount = buffer.readUnsignedShort();
      } else if (opcode >= 100 && opcode < 110) {
         if(this.countCounts == null) {
            // Both arrays are allocated together, so they always have the same length. Opcode 100
            // + n writes slot n of each, for example 103 writes slot 3.
            this.countCounts = new int[10];
            this.countCount2 = new int[10];
         }

         this.countCounts[opcode - 100] = buffer.readUnsignedShort();
         this.countCount2[opcode - 100] = buffer.readUnsignedShort();
      } else if (opcode == 110) {
         this.lightX = buffer.readUnsignedShort();
      } else if (opcode == 111) {
         this.femaleHeadModel = buffer.readUnsignedShort();
      } else if (opcode == 112) {
         this.brightnessScale = buffer.readUnsignedShort();
      } else if (opcode == 113) {
         this.ambient = buffer.readByte();
      } else if (opcode == 114) {
         this.contrast = buffer.readByte();
      } else if(opcode == 115) {
         this.team = buffer.readUnsignedByte();
      } else if (opcode == 139) {
         // Opcodes 139 and 140 each carry a short that is skipped.
         buffer.readUnsignedShort();
      } else if (opcode == 140) {
         buffer.readUnsignedShort();
      } else if (opcode == 148) {
         this.notedId2 = buffer.readUnsignedShort();
      } else if (opcode == 149) {
         this.placeholderTemplateId = buffer.readUnsignedShort();
      } else if (opcode == 249) {
         int count = buffer.readUnsignedByte();
         // The table is created only on the first opcode 249, sized by TableSizes.forCount from
         // that first count. Later occurrences add to the same table.
         if(null == this.modelData) {
            int capacity = TableSizes.forCount(count);
            this.modelData = new RenderTable(capacity);
         }

         for (int index = 0; index < count; ++index) {
            // A flag byte of 1 marks a string entry. Any other value is read as an int entry. The
            // medium read next is the key passed to put.
            boolean stringEntry = buffer.readUnsignedByte() == 1;
            int isString = buffer.readMedium();
            RenderBase entry;
            if(!stringEntry) {
               entry = new OverlayRender(buffer.readInt());
            } else {
               entry = new RenderState(buffer.getString());
            }

            // Entries are stored under the medium value read before each entry.
            this.modelData.put(entry, isString);
         }
      } else {
         // An unknown opcode consumes one byte and is printed with it, so decoding continues under
         // the assumption of a one-byte payload.
         System.err.println("Unrecognized item opcode: " + opcode + ", " + buffer.readByte());
      }
   }

}
