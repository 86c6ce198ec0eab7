package com.solsalor;

/**
 * Static members that stood in {@link AbstractRenderer} and have nothing to do with renderables: a reset
 * of the loading state and a setup of the scene and channel handlers. Nothing calls them, and what they
 * use (LoadingState.active and pending, a static ScreenState.mode: ScreenState holds its mode per
 * instance; SceneHandler, ChannelHandler, HandlerSettings, MenuStrings, ObjectActions, HandlerRegistry)
 * is declared in no file, so this file stays out of the build.
 * Also here, for the same reason: releaseBuffers with the ModelPoint fields it clears, and updateDisplayMode (DisplayTimer, DisplaySettings, SystemInfo, RenderFlags): nothing calls them, and those names are declared in no file.
 * (drawLine, a line of one value into the raster rows, is in AbstractRenderer; so is
 * applyGamma: its ChatBox.gammaTable is the texture generator's level table, TextureGenerator.levelTable.)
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

	public static void releaseBuffers(int seed) {
		try {
			modelPointsA = null;
			modelPointsB = null;
			spriteCache = null;
			Client.sceneCache = null;
			tileSprites = null;
			if (seed != 0) {
				releaseBuffers(0);
			}

			faceBuffer = null;
			heightBuffer = null;
			depthBuffer = null;
			colorBuffer = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.HC(" + seed + ")");
		}
	}

	static final void updateDisplayMode(boolean forceResize, int mode, int unusedFirst, int unusedSecond) {
		DisplayTimer.lastUpdate = 0L;
		int currentMode = DisplaySettings.getWindowMode();
		// Mode 3, whether requested or current, always forces a resize. So does any mode above 0
		// on an OS name starting with "mac".
		if (~mode == -4 || 3 == currentMode) {
			forceResize = true;
		}
		boolean modeChanged = false;
		if (SystemInfo.osName.startsWith("mac") && -1 > ~mode) {
			forceResize = true;
		}
		// Switching between mode 0 and any mode above 0 counts as a mode change.
		if ((currentMode > 0 ? 1 : 0) != (~mode < -1 ? 1 : 0)) {
			modeChanged = true;
		}
		if (forceResize && -1 > ~mode) {
			modeChanged = true;
		}
		// The canvas outgrew the existing buffer: flag it for recreation instead of switching now
		if (!RenderFlags.bufferLocked
				&& Client.screenMode > 0
				&& ClientState.frameBuffer != null
				&& (Client.canvasWidth > ClientState.frameBuffer.width || Client.canvasHeight > ClientState.frameBuffer.height)) {
			System.out.println("Should recreate buffer");
			recreateNeeded = true;
			Client.bufferResetRequested = true;
			// Returning here skips the resize pass for this call.
			return;
		}
		GameWindow.updateCanvas(forceResize, mode, modeChanged, currentMode, Client.canvasWidth, Client.canvasHeight);
	}

	static ModelPoint[] modelPointsA;

	static ModelPoint[] modelPointsB;
}
