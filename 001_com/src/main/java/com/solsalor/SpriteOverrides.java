/*
 * Holds sprite-related statics and small helpers: a value picker, a routine that writes an
 * outgoing message and resets session fields, a teardown that nulls the static references, and a
 * sprite lookup that prefers overrides before loading from an archive. Each method rethrows
 * runtime failures through ErrorReporter with its arguments.
 */
package com.solsalor;

final class SpriteOverrides {

	
	static String nullLabel = "null";
	static String plusSign = "+";

	
	static int[]           sizes  = {16, 32, 64, 128};
	static String           label        = null;
	static int              counter      = 0;
	static int              count;
	static SpriteArchive cache;
	static AbstractSprite  fallbackSprite;

	static int pick(int x, int y, byte flag, int z) {
		try {
			// A nonzero flag always gives -127; otherwise ~z < ~y means z > y, so x=5, y=3, z=9
			// returns 9, while z=2 returns min(3,5)=3.
			return flag != 0
				? -127
				: ~z < ~y ? z : Math.min(y, x);
		} catch (RuntimeException re) {
			throw ErrorReporter.wrap(re, "gd.C(" + x + "," + y + "," + flag + "," + z + ")");
		}
	}

	static void resetState(long x, int y) {
		try {
			// Rewinding pos first makes the buffer hold only this opcode and the long.
			Network.outBuffer.pos = 0;
			Network.outBuffer.writeOpcode(186);
			Network.outBuffer.writeLong(x);
			SessionState.phase = 1;
			// only the expected guard value also clears the related counters
			if (y == -28236) {
				ChatInput.state = 0;
				LocType.tickCount = 0;
				InterfaceState.focusedIndex = -3;
			}
		} catch (RuntimeException re) {
			throw ErrorReporter.wrap(re, "gd.D(" + x + "," + y + ")");
		}
	}

	public static void clearStatics(boolean flag) {
		try {
			// Every reference field ends up null, so later reads of sizes or the labels see null.
			cache = null;
			label  = null;
			if (!flag) {
				cache = null;
			}
			nullLabel      = null;
			sizes           = null;
			plusSign       = null;
			fallbackSprite          = null;
		} catch (RuntimeException re) {
			throw ErrorReporter.wrap(re, "gd.A(" + flag + ")");
		}
	}

	 static PixelSprite findSprite(int x, SpriteArchive ref, int y, int z) {
		try {
			if (y != -3178) {
				checkState(-55);
			}
			// RuneLite overrides take precedence over sprites from the archive
			if (Solsalor.runeliteEnabled) {
				AbstractSprite override = Solsalor.getOverrideSprite(z);
				// An override that is not a PixelSprite fails the cast and is rethrown through
				// ErrorReporter.
				if (override != null) return (PixelSprite) override;
			}
			// Returns null when loadSprites reports failure.
			return Client.loadSprites(ref, z) ? SpriteLoader.takeSprite(-53) : null;
		} catch (RuntimeException re) {
			throw ErrorReporter.wrap(re, "gd.G(" + x + "," + (ref != null ? "{...}" : "null") + "," + y + "," + z + ")");
		}
	}
}
