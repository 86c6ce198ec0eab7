/*
 * Holds integer entry fields and a private flags byte, whose low bits two accessors read, plus
 * static state shared in the package. load empties six caches once its byte argument reaches 4,
 * and clear nulls the static references. Each method rethrows runtime failures wrapped with a
 * label carrying its argument.
 */
package com.solsalor;

final class Settings {

	static String settingsKey = "settings";

	static int counter = 0;

	static int index;

	static int marker;

	static int count;

	int id;

	int type;

	int amount;

	int slot;

	int price;

	/**
	 * Clears the shared caches when the value is at least 4
	 */
	static void load(final byte value)
	{
		try
		{
			if(value >= 4)
			{
				CacheSet.primary.clear();
				CacheSet.secondary.clear();
				CacheBundle.primary.clear();
				CacheBundle.secondary.clear();
				CachePool.primary.clear();
				CachePool.secondary.clear();
			}
		}
		catch(final RuntimeException _runtime)
		{
			throw ErrorReporter.wrap(_runtime,
					"sg.D(" + value + ")");
		}
	}

	public Settings() {
	}

	static int[] buffer = new int[128];

	static Actor2 actor;

	static Stream holder;

	private byte flags;

	/**
	 * Returns 1 if bit 3 of the flags is set, 0 otherwise
	 */
	int bit(final byte param1) {
		try {
			// For param1 from 39 to 107 the divisor truncates to zero, and the resulting
			// ArithmeticException is rethrown through the wrapper below.
			final int i = -74 % ((param1 - 73) / 35);
			return 8 != (flags & 8) ? 0 : 1;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHandler
					.wrap(
					runtimeexception, "sg.C(" + param1 + ")");
		}
	}

	/**
	 * Returns the lowest three bits of the flags
	 */
	int flags(final boolean forceInlineExpansion) {
		try {
			if (forceInlineExpansion) {
				marker = -21;
			}
			// The result lies in 0 to 7; flags of 13 (binary 1101) yields 5.
			return flags & 7;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHandler
					.wrap(
					runtimeexception, "sg.B(" + forceInlineExpansion + ")");
		}
	}

	public static void clear(final int x) {
		try {
			// These statics stay null afterwards, so later reads of them see null.
			settingsKey = null;
			Player.sharedCache = null;
			buffer = null;
			holder = null;
			actor = null;
			if (x != 25) {
				holder = null;
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"sg.A(" + x + ")");
		}
	}
}
