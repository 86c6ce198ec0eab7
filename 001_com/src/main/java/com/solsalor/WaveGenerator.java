/*
 * Turns one row of an input height map into a shaded monochrome row, darkening or brightening each
 * pixel by the steepness of its surface. decode reads the slope multiplier, and
 * getMonochromeOutput fetches the rows above, at and below the requested one, then derives each
 * pixel from vertical and horizontal height differences. Rows come from monoCache and are
 * recomputed only when it reports them dirty.
 */
package com.solsalor;

final class WaveGenerator
		extends TextureOperation
{
	
	public WaveGenerator()
	{
		super(1, true);
	}
	
	static String[] labels = new String[50];
	static String tagA = "wave2:";
	static String tagB = "wave2:";
	
	/**
	 * Slope multiplier in 4.12 fixed point, where 4096 means 1.0; decode replaces it when bp is 0.
	 */
	private int scale = 4096;
	
	static byte[][] sampleData;
	static int[] lengths = new int[50];
	static int[] positions = new int[50];
	static int[] filterBuffer = new int[8];
	static int[] offsets = new int[50];
	static int[] codes = {76, 8, 137, 4, 0, 1, 38, 2, 19};
	static int[] sampleRates = new int[50];
	static int[] channelCounts = new int[50];
	static int[] volumes = new int[50];
	static int[] pitches = new int[50];
	
	
	/**
	 * Sets every static table and tag of the class to null, so later reads see null until they are
	 * reassigned.
	 */
	public static void clear(final byte path)
	{
		try
		{
			positions = null;
			pitches = null;
			labels = null;
			filterBuffer = null;
			lengths = null;
			sampleData = null;
			sampleRates = null;
			tagB = null;
			volumes = null;
			final int check = -62 % ((-59 - path) / 47);
			codes = null;
			offsets = null;
			channelCounts = null;
			tagA = null;
		}
		
		catch(final RuntimeException e)  {
			throw ErrorReporter.wrap(e,
					"pg.B(" + path + ")");
		}
	}
	
	@Override int[] getMonochromeOutput(
			final int percentage, final byte baseSize)
	{
		int[] ans;
		
		try
		{
			final int check = 42 / ((30 - baseSize) / 36);
			// When monoCache.dirty is false, this cached row is returned with its existing
			// contents and no shading runs.
			ans = monoCache.getRow(
					-16409,
					percentage);
			
			
			if(monoCache.dirty)
			{
				// Neighbour rows are indexed through TextureOperation.heightMask, so the row above row 0
				// comes from the masked -1 rather than a negative index.
				final int[] previousRow = getMonochromeInput(
						0,
						percentage - 1
								& TextureOperation.heightMask,
						32755);
				
				final int[] currentRow = getMonochromeInput(
						0,
						percentage,
						32755);
				
				final int[] nextRow = getMonochromeInput(
						0,
						TextureOperation.heightMask & percentage + 1,
						32755);
				
				// Shade each pixel from the surface normal of the input height map
				for(int index = 0; TextureOperation.width > index; index++)
				{
					final int value1 = (nextRow[index]
							- previousRow[index])
							* scale;
					
					// Horizontal neighbours are masked the same way, with TextureOperation.widthMask.
					final int value2 = scale
							* (-currentRow[index
									- 1
									& TextureOperation.widthMask]
									+ currentRow[TextureOperation.widthMask
											& index
											+ 1])
							>> 12;
					
					final int value3 = value1 >> 12;
					
					// Length of the normal (1, dx, dy) in 4.12 fixed point: with value3 = 4096 and
					// value2 = 0 the sum is 8192, giving about 5792.
					int value = (int) (Math.sqrt((4096
							+ (value3 * value3 >> 12)
							+ (value2 * value2 >> 12)) / 4096.0f)
							* 4096.0);
					
					// Computes 4096 minus 4096*4096/value, so flat ground gives 0 and the slope
					// above gives about 4096 - 2896 = 1200.
					ans[index] = 4096
							- (0 != value ?
									16777216 / value
									:
									0);
				}
			}
			
		}
		
		catch(final RuntimeException e)  {
			throw ErrorReporter.wrap(e,
					"pg.D(" + percentage + "," + baseSize
							+ ")");
		}
		
		return ans;
	}
	
	@Override void decode(final int bp,
			final Buffer buffer,
			final boolean preserve)
	{
		try
		{
			// With preserve false, clear runs before scale is read.
			if(!preserve)
			{
				clear((byte) 0);
			}
			
			
			
			if(bp == 0)
			{
				
				
				scale = buffer.readUnsignedShort();
			}
			
		}
		
		catch(final RuntimeException e)  {
			throw ErrorReporter.wrap(e,
					"pg.A(" + bp + "," + (buffer != null ? "{...}"
							: "null")
							+ "," + preserve + ")");
		}
	}
}
