package com.solsalor;

/**
 * A static member that stood in {@link AbstractRenderer} and has nothing to do with renderables: a reset
 * of the loading state. Nothing calls it, and the class it uses (LoadingState) exists in no file, nor does
 * a static ScreenState.mode (ScreenState holds its mode per instance), so this file stays out of the build.
 */
final class AbstractRendererStatics {

	static final void resetLoadingState(boolean keepPending) {
		try {
			LoadingState.active.reset((byte) -128);
			ScreenState.mode = 1;
			if (!keepPending) {
				LoadingState.pending = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.GC(" + keepPending + ")");
		}
	}
}
