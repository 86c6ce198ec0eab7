package com.solsalor;

/**
 * A texture operation with no input whose every pixel is its weight (0..4096): the two roots of an
 * empty texture generator are leaves of weight 1, which the generator's level clamp makes black,
 * and a black pixel fully transparent.
 */
final class Leaf extends TextureOperation {

    Leaf() {
        super(0, true);
    }

    @Override
    int[] getMonochromeOutput(int row, byte dummy) {
        int[] values = monoCache.getRow(-16409, row);
        if (monoCache.dirty) {
            java.util.Arrays.fill(values, 0, TextureOperation.width, weight);
        }
        return values;
    }
}
