package com.solsalor;

/**
 * The step the curve texture operation takes before it builds its table (SoundCurve.postDecode).
 * That table reads only the curve's markers and TextureOperation's cosine table, which
 * TextureOperation fills when it loads. No file tells what else this step would start, so it
 * changes nothing.
 */
final class Sequencer {

    private Sequencer() {
    }

    static void init() {
    }
}
