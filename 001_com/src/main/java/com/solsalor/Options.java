package com.solsalor;

/**
 * Drawing options. alphaEnabled: item icons come back wrapped as AlphaWrapper sprites, which blend
 * with the alpha their pixels carry.
 */
final class Options {

    static boolean alphaEnabled;

    private Options() {
    }
}
