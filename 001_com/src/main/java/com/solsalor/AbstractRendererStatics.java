package com.solsalor;

/**
 * A static member that stood in {@link AbstractRenderer} and has nothing to do with renderables: a reset
 * of the loading state. Nothing calls it, and what it uses (LoadingState.active and pending, a static
 * ScreenState.mode: ScreenState holds its mode per instance) is declared in no file, so this file stays
 * out of the build.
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
