package com.solsalor;

/**
 * Members that stood in {@link LoginBootstrap} but are no part of its key ring or its full-screen
 * exit: a view range update and a refresh of two shared state holders, and a field of the holders'
 * type. Nothing calls them, and the classes and members they use (StatusFlags, ViewSettings,
 * RenderState.shared) exist nowhere, so this file stays out of the build until they do. (The reset
 * of its labels, resetState, is in LoginBootstrap.)
 */
final class LoginBootstrapStatics {
    StatusFlags statusFlags;

    static void setRange(final int viewRadius, final int loadRadius) {
        try {
            // 122 exceeds 33, so both labels get cleared.
            if (viewRadius < 83) {
                LoginBootstrap.resetState((byte) 122);
            }
            ViewSettings.instance.update(loadRadius);
        } catch (final RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("c.Q(" + viewRadius + ',' + loadRadius + ')'));
        }
    }

    static void refresh(final int modifiedOnly) {
        StatusFlags.shared.update(modifiedOnly);
        RenderState.shared.update(modifiedOnly);
    }
}
