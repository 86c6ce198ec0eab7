package com.solsalor;

/**
 * Members that stood in {@link ShadowCuller}, moved unchanged: dispose, an uncalled release of
 * statics, and the field sharedState it clears, of SharedState, a type no file declares (nothing
 * else reads or writes it). This file stays out of the build (G3b, session 2).
 */
final class ShadowCullerStatics {

    static SharedState sharedState;

    public static void dispose(byte b) {
        try {
            closeLabel = null;
            // Any value other than 122 calls wrapIndex and discards the result.
            if (b != 122) {
                wrapIndex(62, -109);
            }
            frame = null;
            random = null;
            sprite = null;
            rootWidget = null;
            sharedState = null;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "d.E(" + b + ")");
        }
    }
}
