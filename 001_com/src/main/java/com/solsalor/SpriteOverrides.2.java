/*
 * Loads sprites by id, returning an override sprite when Solsalor.runeliteEnabled is set and one
 * exists, otherwise decoding the sprite from the archive. getSprite passes -3178, so loadSprite
 * skips its reset branch. Every method rethrows a RuntimeException wrapped with a tag string
 * holding its arguments.
 */
package com.solsalor;

/**
 * Sprite loading with optional override sprites, plus helpers that reset and refresh client state.
 */
final class SpriteOverrides {
    static AbstractSprite getSprite(Archive storage, int spriteId, int clientVersion) {
        return loadSprite(clientVersion, storage, -3178, spriteId);
    }

    static AbstractSprite loadSprite(int clientVersion, Archive storage, int bogus, int spriteId) {
        try {

            // Guard value: callers always pass -3178.
            if(bogus != -3178) {
                reset(-55);
            }

            if (Solsalor.runeliteEnabled) {
                AbstractSprite overrideSprite = Solsalor.getOverrideSprite(spriteId);

                if(overrideSprite != null) {
                    return overrideSprite;
                }
            }

            // If readSpriteData returns false, the result is null rather than an empty sprite.
            return Client.readSpriteData(storage, spriteId) ? SpriteData.createSprite(-53) : null;
        } catch(RuntimeException e) {
            // The message records only whether storage was null, not its contents.
            throw ClientErrors.wrap(e, "gd.G(" + clientVersion + "," + (storage != null ? "{...}" : "null") + "," + bogus + "," + spriteId + ")");
        }
    }

    static void reset(int key) {
        try {
            SharedState.instance.reset();
        } catch(RuntimeException e) {
            throw ClientErrors.wrap(e, "gd.E(" + key + ")");
        }
    }

    static void updateWorldView(int guard) {
        try {

            // Guard value: callers always pass -19761.
            if(guard != -19761) {
                // Only a non-matching guard applies the top-level world view, and that happens
                // before the scene update, which always runs.
                applyWorldView(Solsalor.topLevelWorldView);
            }

            SceneState.current.update();
        } catch(RuntimeException e) {
            throw ClientErrors.wrap(e, "gd.B(" + guard + ")");
        }
    }
}
