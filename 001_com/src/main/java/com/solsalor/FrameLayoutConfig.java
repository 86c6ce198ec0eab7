/*
 * Holds a layout record made of a fixed 3-by-5 integer table and a set of position, pivot and
 * scale fields, and fills them from an opcode-tagged byte stream. The bytes come from the object's
 * data at the LARGE variant's index. The constructor sets defaults first. Decode then overwrites
 * only the groups whose opcode appears.
 */
package com.solsalor;

public class FrameLayoutConfig {

   static final Variant SMALL;
   static final Variant LARGE;
   final int stepX;
   final int stepY;
   final int offsetX;
   final int offsetY;
   final int scaleX;
   final int scaleY;
   public final int[][] table;
   public int x0;
   public int y0;
   public int x1;
   public int y1;
   public int originX;
   public int originY;
   public int pivotX;
   public int pivotY;
   public int widthScale;
   public int heightScale;
   public int left;
   public int top;
   public int depth;


   /**
    * Each position and scale field starts at -1, so any group decode never sees stays at -1.
    */
   public FrameLayoutConfig() {
      this.stepX = 1;
      this.stepY = 2;
      this.offsetX = 1;
      this.offsetY = 4;
      this.scaleX = 1;
      this.scaleY = 1;
      // The table's shape sets how many entries opcode 3 reads: 3 rows of 5 gives 15.
      this.table = new int[3][5];
      this.x0 = -1;
      this.y0 = -1;
      this.x1 = -1;
      this.y1 = -1;
      this.originX = -1;
      this.originY = -1;
      this.pivotX = -1;
      this.pivotY = -1;
      this.widthScale = -1;
      this.heightScale = -1;
      this.left = -1;
      this.top = -1;
      this.depth = -1;
   }

   // Reads opcode-tagged fields until a zero opcode; unknown opcodes are ignored.
   public void decode(ObjectRef o) {
      byte[] b = o.getBytes(LARGE.index);
      Buffer stream = new Buffer(b);

      // These nested loops have no exit of their own; the return on opcode 0 is the only way out.
      while(true) {
         while(true) {
            int opcode = stream.readUnsignedByte();
            if(opcode == 0) {
               return;
            }

            switch(opcode) {
            case 1:
               // The entry is read and dropped so the stream stays aligned for the next opcode.
               stream.readEntry();
               break;
            case 2:
               // Eleven values are read in this fixed order, from x0 through left; top and depth
               // come only from opcode 4.
               this.x0 = stream.readValue();
               this.y0 = stream.readValue();
               this.x1 = stream.readValue();
               this.y1 = stream.readValue();
               this.originX = stream.readValue();
               this.originY = stream.readValue();
               this.pivotX = stream.readValue();
               this.pivotY = stream.readValue();
               this.widthScale = stream.readValue();
               this.heightScale = stream.readValue();
               this.left = stream.readValue();
               break;
            case 3:
               for(int i = 0; i < this.table.length; ++i) {
                  for(int j = 0; j < this.table[i].length; ++j) {
                     this.table[i][j] = stream.readEntry();
                  }
               }
               break;
            case 4:
               this.top = stream.readValue();
               this.depth = stream.readValue();
            }
         }
      }
   }

   static {
      // SMALL uses index 1 and LARGE uses index 3; only LARGE is read in decode.
      SMALL = new Variant(1);
      LARGE = new Variant(3);
   }
}
