/*
 * Decodes one byte array into parallel per-entry arrays sized by a leading unsigned-byte count,
 * reading each field for every entry before the next field. The version and updated arguments
 * decide whether flags and colours are stored or colours default to 65535, and whether an optional
 * trailing Sequence may follow.
 */
package com.solsalor;

final class ModelData2 extends HashNode {

   int[] faceColors;
   boolean[] faceFlags;
   int[][] faceIndices;
   int[] faceSkins;
   int id;
   Sequence extraData;
   int count;
    static float sizeFactor;

   ModelData2(int id, byte[] data, int version, boolean updated) {
      try {
         this.id = id;
         Buffer reader = new Buffer(data);
         this.count = reader.readUnsignedByte();
         this.faceIndices = new int[this.count][];
         this.faceSkins = new int[this.count];
         this.faceFlags = new boolean[this.count];
         this.faceColors = new int[this.count];

         // ~i > ~count is the same test as i < count, because bitwise complement reverses order.
         for(int i = 0; ~i > ~this.count; ++i) {
            int index = reader.readUnsignedByte();
            this.faceSkins[i] = index;
         }

         // Versions above 474, or updated data, store one flag byte and then one signed short per
         // entry; otherwise flags stay false.
         if(version > 474 || updated) {
            for(int i1 = 0; i1 < this.count; ++i1) {
               this.faceFlags[i1] = reader.readUnsignedByte() == 1;
            }

            for(int i2 = 0; i2 < this.count; ++i2) {
               this.faceColors[i2] = reader.readShort();
            }
         }

         // formats without stored colours fall back to 65535
         if(version <= 474 && !updated) {
            for(int i3 = 0; i3 < this.count; ++i3) {
               this.faceColors[i3] = 65535;
            }
         }

         for(int i4 = 0; i4 < this.count; ++i4) {
            // Only lengths are read here; all index bytes follow afterwards, in entry order.
            this.faceIndices[i4] = new int[reader.readUnsignedByte()];
         }

         for(int i5 = 0; this.count > i5; ++i5) {
            for(int i6 = 0; ~i6 > ~this.faceIndices[i5].length; ++i6) {
               this.faceIndices[i5][i6] = reader.readUnsignedByte();
            }
         }

         // A zero length leaves extraData null.
         if((version <= 474 && !updated) && reader.pos < reader.data.length) {
            int i8 = reader.readUnsignedShort();
            if(i8 > 0) {
               this.extraData = new Sequence(reader, i8);
            }
         }
      } catch (RuntimeException e) {
         // The context string records the id and whether data was null.
         throw ErrorReporter.wrap(e, "jm.<init>(" + id + "," + (data != null?"{...}":"null") + ")");
      }
   }

   public int getCount() {
      return this.count;
   }

   public Sequence getExtraData() {
      return this.extraData;
   }
}
