package com.solsalor;

/**
 * Members that stood in {@link ComponentRotation}: nothing calls them, and their bodies use names declared
 * in no file (SharedState.current), so this file stays out of the build until they are.
 */
final class ComponentRotationStatics {

    public static void clearIfZero(int i) {
        try {
            // Any nonzero argument leaves SharedState.current unchanged.
            if (i == 0)
                SharedState.current = null;
        } catch (RuntimeException runtimeexception) {
            System.out.println("method2081 error");
            throw ErrorReporter.wrap(runtimeexception, "uc.A(" + i + ")");
        }
    }
}
