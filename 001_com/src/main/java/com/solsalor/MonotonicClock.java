package com.solsalor;

/**
 * A clock based on {@link System#currentTimeMillis()} that never runs backwards.
 *
 * Whenever the system time is found to be earlier than the previous reading, the
 * difference is added to an offset, and that offset is applied to every later reading.
 */
public final class MonotonicClock
{
	private static long offset;
	
	private static long lastTime;
	
	/**
	 * @return the system time in milliseconds plus the accumulated offset; never less than the value returned before.
	 */
	public static synchronized long currentTimeMillis()
	{
		final long thisTime = System.currentTimeMillis();

		// ~a < ~b holds exactly when a > b, so the clock stepped back. 1000 then 900 adds 100 to
		// offset and returns the same value again.
		if(~lastTime < ~thisTime)
		{
			final long delta = (lastTime - thisTime);
			offset += delta;
		}
		
		lastTime = thisTime;

		return offset + thisTime;
	}

	/**
	 * The same reading under the name the other files use.
	 */
	public static long now()
	{
		return currentTimeMillis();
	}
}
