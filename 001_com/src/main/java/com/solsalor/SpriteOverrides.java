/*
 * Holds sprite-related statics and small helpers: a routine that writes an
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
	static Archive cache;
	static AbstractSprite  fallbackSprite;

	static void resetState(long x, int y) {
		try {
			// Rewinding pos first makes the buffer hold only this opcode and the long.
			Network.outBuffer.pos = 0;
			Network.outBuffer.writeOpcode(186);
			Network.outBuffer.writeLong(x);
			Network.loginStage = 1;
			// only the expected guard value also clears the related counters
			if (y == -28236) {
				Network.loginTicks = 0;
				LocType.tickCount = 0;
				Network.loginStatus = -3;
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


/*
 * Loads sprites by id, returning an override sprite when Client.runeliteEnabled is set and one
 * exists, otherwise decoding the sprite from the archive. getSprite passes -3178, so loadSprite
 * skips its reset branch. Every method rethrows a RuntimeException wrapped with a tag string
 * holding its arguments.
 */
/**
 * Sprite loading with optional override sprites, plus helpers that reset and refresh client state.
 */
    static AbstractSprite getSprite(Archive storage, int spriteId, int clientVersion) {
        return loadSprite(clientVersion, storage, -3178, spriteId);
    }

    static AbstractSprite loadSprite(int clientVersion, Archive storage, int bogus, int spriteId) {
        try {

            // Guard value: callers always pass -3178.
            if(bogus != -3178) {
                reset(-55);
            }

            if (Client.runeliteEnabled) {
                AbstractSprite overrideSprite = Client.getOverrideSprite(spriteId);

                if(overrideSprite != null) {
                    return overrideSprite;
                }
            }

            // If readSpriteData returns false, the result is null rather than an empty sprite.
            return Client.readSpriteData(storage, spriteId) ? SpriteData.createSprite(-53) : null;
        } catch(RuntimeException e) {
            // The message records only whether storage was null, not its contents.
            throw ErrorReporter.wrap(e, "gd.G(" + clientVersion + "," + (storage != null ? "{...}" : "null") + "," + bogus + "," + spriteId + ")");
        }
    }

    static void reset(int key) {
        try {
            SharedState.instance.reset();
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "gd.E(" + key + ")");
        }
    }

}
