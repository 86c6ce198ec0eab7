/*
 * Decodes a codebook from the bit stream in its constructor and then turns input bits back into
 * entry numbers or vectors. The constructor reads each entry's codeword length, calls buildTree to
 * assign codewords and lay out a binary decode tree, and then, when a lookup table is present,
 * precomputes one float vector per entry. After construction, decodeEntry walks the tree one
 * BitReader bit at a time, and getVector uses that entry number to pick a row of valueVector.
 * BitReader must already be positioned at the codebook's first bit, because every field is read in
 * stream order.
 */
package com.solsalor;

final class CodeBook {
   final int dimensions;
   private final int[] codewordLengths;
   private final int entries;
   /**
    * One row of `dimensions` floats per entry; it stays null when the lookup type is 0, so
    * getVector only works for codebooks that carry a lookup table.
    */
   private float[][] valueVector;
   private int[] multiplicands;
   /**
    * Flat decode tree: a bit 0 moves to the next slot and a bit 1 follows the index stored in the
    * slot. A negative slot is a leaf holding ~entry, and 0 marks a branch not yet linked.
    */
   private int[] tree;

   CodeBook() {
      // These 24 bits are read and discarded so that the dimensions field lines up.
      BitReader.readBits(24);
      this.dimensions = BitReader.readBits(16);
      this.entries = BitReader.readBits(24);
      this.codewordLengths = new int[this.entries];
      boolean ordered = BitReader.readBit() != 0;
      if (ordered) {
         int p = 0;

         // In ordered mode the lengths never decrease: each pass reads how many entries take the
         // current length and then raises the length by one until every entry is filled.
         for (int l = BitReader.readBits(5) + 1; p < this.entries; l++) {
            int num = BitReader.readBits(RecordNode.floorLog2(this.entries - p, 4));

            for (int i = 0; i < num; i++) {
               this.codewordLengths[p++] = l;
            }
         }
      } else {
         boolean sparse = BitReader.readBit() != 0;

         for (int p = 0; p < this.entries; p++) {
            if (!sparse || BitReader.readBit() != 0) {
               // When sparse, a cleared flag bit gives length 0, which means the entry has no
               // codeword and never gets a tree leaf.
               this.codewordLengths[p] = BitReader.readBits(5) + 1;
            } else {
               this.codewordLengths[p] = 0;
            }
         }
      }

      this.buildTree();
      int lookupTableType = BitReader.readBits(4);
      if (lookupTableType > 0) {
         float minimumValue = BitReader.readFloat(BitReader.readBits(32));
         float deltaValue = BitReader.readFloat(BitReader.readBits(32));
         int valueBits = BitReader.readBits(4) + 1;
         boolean sequenceP = BitReader.readBit() != 0;
         int lookupValues;
         if (lookupTableType == 1) {
            // For lookup type 1, the values are shared across dimensions: there are v values,
            // where v is the largest number with v^dimensions ≤ entries. For example, 81 entries
            // with 4 dimensions give 3 values.
            lookupValues = integerRoot(this.entries, this.dimensions);
         } else {
            lookupValues = this.entries * this.dimensions;
         }

         this.multiplicands = new int[lookupValues];

         for (int i = 0; i < lookupValues; i++) {
            this.multiplicands[i] = BitReader.readBits(valueBits);
         }

         this.valueVector = new float[this.entries][this.dimensions];
         if (lookupTableType == 1) {
            for (int j = 0; j < this.entries; j++) {
               float last = 0.0F;
               int lookupOffset = 1;

               for (int k = 0; k < this.dimensions; k++) {
                  // Component k of entry j is base-lookupValues digit k of j: with 3 values, entry
                  // 5 uses value 5%3=2 for k=0 and 5/3%3=1 for k=1.
                  int multiplicandOffset = j / lookupOffset % lookupValues;
                  float value = this.multiplicands[multiplicandOffset] * deltaValue + minimumValue + last;
                  this.valueVector[j][k] = value;
                  // When sequenceP is set, each component adds on the previous one, so the vector
                  // is cumulative.
                  if (sequenceP) {
                     last = value;
                  }

                  lookupOffset *= lookupValues;
               }
            }
         } else {
            for (int j = 0; j < this.entries; j++) {
               float last = 0.0F;
               int multiplicandOffset = j * this.dimensions;

               for (int k = 0; k < this.dimensions; k++) {
                  float value = this.multiplicands[multiplicandOffset] * deltaValue + minimumValue + last;
                  this.valueVector[j][k] = value;
                  if (sequenceP) {
                     last = value;
                  }

                  multiplicandOffset++;
               }
            }
         }
      }
   }

   // Largest i such that i^n does not exceed v
   private static int integerRoot(int v, int n) {
      // The float estimate can be one too high, so the loop steps down until i^n fits. For v=81,
      // n=4, a start of 4 fails with 256>81 and 3 passes with 81.
      int i = (int)Math.pow(v, 1.0 / n) + 1;

      while (power(n, i, -122) > v) {
         i--;
      }

      return i;
   }

    /**
     * Computes base^exponent by squaring, with silent int overflow. For exponent 5 and base 3,
     * result becomes 3 and base 9, then base 81, and the last bit gives 3*81=243. An exponent of 0
     * returns 1.
     */
    static int power(int exponent, int base, int check) {
        try {
            // throws an ArithmeticException for check values between -107 and -43
            int guard = 96 / ((check + 75) / 33);

            // exponentiation by squaring
            int result;
            for(result = 1; 1 < exponent; exponent >>= 1) {
                if (0 != (1 & exponent)) {
                    result *= base;
                }

                base *= base;
            }

            if (exponent == 1) {
                result *= base;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.A(" + exponent + ',' + base + ',' + check + ')');
        }
    }

   float[] getVector() {
      // Returns the stored row itself, so a caller that writes into it changes the codebook.
      return this.valueVector[this.decodeEntry()];
   }

   // Assigns codewords from the lengths and builds a binary decode tree; leaves hold ~entry
   private void buildTree() {
      int[] codewords = new int[this.entries];
      // markerEntries[l] holds the next unused codeword of length l, left-aligned so that bit 31
      // is the first bit read.
      int[] markerEntries = new int[33];

      for (int i = 0; i < this.entries; i++) {
         int l = this.codewordLengths[i];
         if (l != 0) {
            int entry = markerEntries[l];
            int savedEntry;
            // If the lowest bit of this length is free, the next codeword of length l is this one
            // with that bit set. Shorter markers that equalled it are advanced too, so they don't
            // become prefixes of codes already handed out.
            if ((entry & 1 << 32 - l) == 0) {
               savedEntry = entry | 1 << 32 - l;

               for (int j = l - 1; j >= 1; j--) {
                  int tmp = markerEntries[j];
                  if (tmp != entry) {
                     break;
                  }

                  int res = tmp & 1 << 32 - j;
                  if (res != 0) {
                     markerEntries[j] = markerEntries[j - 1];
                     break;
                  }

                  tmp |= 1 << 32 - j;
                  markerEntries[j] = tmp;
               }
            } else {
               savedEntry = markerEntries[l - 1];
            }

            markerEntries[l] = savedEntry;

            // Longer lengths that still pointed below the codeword just used are moved on, so that
            // no later code starts with it.
            for (int j = l + 1; j <= 32; j++) {
               if (markerEntries[j] == entry) {
                  markerEntries[j] = savedEntry;
               }
            }

            codewords[i] = entry;
         }
      }

      int size = 0;
      this.tree = new int[8];

      for (int i = 0; i < this.entries; i++) {
         int node;
         if (this.codewordLengths[i] != 0) {
            node = codewords[i];
            int lengthToRead = this.codewordLengths[i];
            int treeNodeIndex = 0;

            for (int j = 0; j < lengthToRead; j++) {
               int bit;
               if ((node & 0x80000000 >>> j) != 0) {
                  bit = 1;
               } else {
                  bit = 0;
               }

               if (bit != 0) {
                  // A bit-1 branch met for the first time is linked to `size`, one past the
                  // highest slot written so far, which gives the subtree fresh space.
                  if (this.tree[treeNodeIndex] == 0) {
                     this.tree[treeNodeIndex] = size;
                  }

                  treeNodeIndex = this.tree[treeNodeIndex];
               } else {
                  treeNodeIndex++;
               }

               // The array doubles whenever the walk reaches its end, so growth follows the
               // deepest index actually reached.
               if (treeNodeIndex >= this.tree.length) {
                  int[] newTree = new int[this.tree.length * 2];

                  for (int i2 = 0; i2 < this.tree.length; i2++) {
                     newTree[i2] = this.tree[i2];
                  }

                  this.tree = newTree;
               }
            }

            // Storing ~i keeps every leaf negative, even entry 0 (~0 = -1), so leaves can't be
            // confused with branch indexes, which are never negative.
            this.tree[treeNodeIndex] = i ^ -1;
            if (treeNodeIndex >= size) {
               size = treeNodeIndex + 1;
            }
         }
      }
   }

   int decodeEntry() {
      int entryIndex;
      int bit;
      // Reads one bit per node until a negative slot, a leaf, is reached; an entry with codeword
      // length n costs exactly n bits.
      for (entryIndex = 0; this.tree[entryIndex] >= 0; entryIndex = bit != 0 ? this.tree[entryIndex] : entryIndex + 1) {
         bit = BitReader.readBit();
      }

      return this.tree[entryIndex] ^ -1;
   }
}
