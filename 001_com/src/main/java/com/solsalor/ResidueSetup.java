/*
 * Reads one setup record from the shared BitReader stream in a fixed field order, keeping a
 * sub-class count, optional class bits and two 8-bit values per sub-class. Fields it does not keep
 * are still read, so the stream stays aligned for the next reader.
 */
package com.solsalor;

final class ResidueSetup
{
  /**
   * Read only when there is more than one sub-class; with a single sub-class it stays at its
   * default of 0.
   */
  int classBits;
  final int subClassCount;
  final int[] firstValues;
  final int[] secondValues;

  ResidueSetup()
  {
    BitReader.readBits(16);
    // A set flag bit gives a 4-bit count plus one, so 1 to 16; a clear bit means exactly one
    // sub-class.
    subClassCount = (0 != BitReader.readBit() ? BitReader.readBits(4) + 1 : 1);
    if (0 != BitReader.readBit()) {
      BitReader.readBits(8);
    }
    BitReader.readBits(2);
    if (subClassCount > 1) {
      classBits = BitReader.readBits(4);
    }
    firstValues = new int[subClassCount];
    secondValues = new int[subClassCount];
    // Each sub-class takes three bytes: the first is read and dropped, the next two fill
    // firstValues and secondValues at the same index.
    for (int index = 0; index < subClassCount; index++) {
      BitReader.readBits(8);
      firstValues[index] = BitReader.readBits(8);
      secondValues[index] = BitReader.readBits(8);
    }
  }
}
