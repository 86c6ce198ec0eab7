/*
 * Reads a residue setup from the shared bit stream and later rebuilds a residue vector from it.
 * The constructor must run while the stream sits at this setup. decodeInto then reads each block's
 * group class through the classifier codebook and adds codebook vectors into each block across
 * eight passes.
 */
package com.solsalor;

final class Residue
 {
 	private final int serialIndex;
 	private final int minOffset;
 	/**
 	 * Field initializers run before the constructor body, so these 16 bits are read first.
 	 */
 	private final int mode = BitReader.readBits(16);
 	private final int maxOffset;
 	private final int stride;
 	private final int[] codes;
 	private final int symbolCount;
 	Residue()
 	{
 		this.minOffset = BitReader.readBits(24);
 		this.maxOffset = BitReader.readBits(24);
 		this.stride = BitReader.readBits(24) + 1;
 		this.symbolCount = BitReader.readBits(6) + 1;
 		this.serialIndex = BitReader.readBits(8);
 		int[] groupIndices = new int[this.symbolCount];
 		for(int g = 0; g < this.symbolCount; ++g)
 		{
 			int groupValue = 0;
 			int bits = BitReader.readBits(3);
 			boolean hasHighBits = BitReader.readBit() != 0;
 			if(hasHighBits)
 				groupValue = BitReader.readBits(5);
 			// Three low bits always, five high bits only when flagged: bits 5 with high bits 2
 			// gives 21.
 			groupIndices[g] = groupValue << 3 | bits;
 		}
 		this.codes = new int[this.symbolCount * 8];
 		for(int k = 0; k < this.symbolCount * 8; ++k)
 			this.codes[k] = (groupIndices[k >> 3] & 1 << (k & 7)) != 0 ? BitReader.readBits(8):-1;
 	}
 	// Clears output, then adds the decoded vectors of all 8 passes unless flat
 	void decodeInto(float[] output, int length, boolean flat)
 	{
 		for(int j = 0; j < length; ++j)
 			output[j] = 0.0F;
 		if(!flat)
 		{
 			int count = BitReader.readers[this.serialIndex].dimensions;
 			int blocks = (this.maxOffset - this.minOffset) / this.stride;
 			int[] groups = new int[blocks];
 			for(int pass = 0; pass < 8; ++pass)
 			{
 				int b = 0;
 				while(b < blocks)
 				{
 					if(pass == 0)
 					{
 						int packed = BitReader.readers[this.serialIndex].decodeEntry();
 						// Splits one classifier entry into count base-symbolCount digits, last
 						// digit first: with symbolCount 3 and count 2, packed 7 gives groups[b]=2
 						// and groups[b+1]=1.
 						for(int s = count - 1; s >= 0; --s)
 						{
 							if(b + s < blocks)
 								groups[b + s] = packed % this.symbolCount;
 							packed /= this.symbolCount;
 						}
 					}
 					for(int c = 0; c < count; ++c)
 					{
 						int group = groups[b];
 						int code = this.codes[group * 8 + pass];
 						if(code >= 0)
 						{
 							int base = this.minOffset + b * this.stride;
 							CodeBook vector = BitReader.readers[code];
 							if(this.mode == 0)
 							{
 								// Mode 0 interleaves: element k of the j-th vector lands at offset
 								// j + k*step.
 								int step = this.stride / vector.dimensions;
 								for(int j = 0; j < step; ++j)
 								{
 									float[] values = vector.getVector();
 									for(int k = 0; k < vector.dimensions; ++k)
 										output[base + j + k * step] += values[k];
 								}
 							}
 							else
 							{
 								int off = 0;
 								while(off < this.stride)
 								{
 									float[] values = vector.getVector();
 									for(int k = 0; k < vector.dimensions; ++k)
 									{
 										output[base + off] += values[k];
 										++off;
 									}
 								}
 							}
 						}
 						if(++b >= blocks)
 							break;
 					}
 				}
 			}
 		}
 	}
 }
