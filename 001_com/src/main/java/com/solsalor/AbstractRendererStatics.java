package com.solsalor;

/**
 * Static members that stood in {@link AbstractRenderer} and have nothing to do with renderables: a reset
 * of the loading state and a setup of the scene and channel handlers. Nothing calls them, and what they
 * use (LoadingState.active and pending, a static ScreenState.mode: ScreenState holds its mode per
 * instance; SceneHandler, ChannelHandler, HandlerSettings, MenuStrings, ObjectActions, HandlerRegistry)
 * is declared in no file, so this file stays out of the build.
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

    static final void setHandlers(boolean enabled, byte seed, SceneHandler sceneHandler, ChannelHandler channelHandler) {
		try {
			HandlerSettings.enabled = enabled;
			AudioChannel.handler = channelHandler;
			int unusedDivision = -127 / ((seed + 87) / 32);
			// Fresh arrays replace the previous ones on every call.
			WrappedException.tags = new String[] { null, null, null, null, MenuStrings.defaultOption };
			ObjectActions.defaultOptions = new String[] { null, null, ActionText.thirdOption, null, null };
			HandlerRegistry.sceneHandler = sceneHandler;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.FC(" + enabled + "," + seed + ",," + (sceneHandler != null ? "{...}" : "null") + "," + (channelHandler != null ? "{...}" : "null") + ")");
		}
	}
}
