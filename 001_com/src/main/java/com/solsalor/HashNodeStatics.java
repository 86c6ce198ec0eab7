package com.solsalor;

/**
 * Static members that stood in {@link HashNode} but have nothing to do with nodes: the effect archive
 * handed to its owner and the event-queue drain. Nothing calls them under these names, and the classes
 * they use (EffectOwner, Engine) exist nowhere yet, so this file stays out of the build until they do.
 * (The cache release, clearCaches, is in HashNode; so is the display-mode list,
 * getImages: its ImageLoader.fetch(Assets.assetKey) is GameWindow.loadSprites(GameShell.signLink), the
 * sign link's list of SpriteInfo modes, and its ImageSorter.sort(21, sizes, modes) is Guard.invoke, the
 * sort of an int[] key array with its Object[] values.)
 */
final class HashNodeStatics {

    static final void runSafely(byte key) {
        try {
            // A key from -110 to -16 makes the divisor 0, so the ArithmeticException is wrapped
            // below and the queue is not drained.
            int i = -122 % ((key + 63) / 48);

            Engine.queue.drain();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ab.G(" + key + ")");
        }
    }
    static final void applyEffectType(Archive effectType) {
        EffectOwner.effectType = effectType;
    }
}
