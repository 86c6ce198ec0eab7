package com.solsalor;

/**
 * Members that stood in {@link SceneDrawer} and that nothing calls or reads: the
 * GL scene pass (drawScenePass: the scanline, width, distance, colour and light tables put into
 * holders, then SceneRenderer.drawAll around the tile walk while a SceneBuffer is active), the clears
 * of the fields below, the Microsoft JVM key code table, the GL fog pass over the tile textures and
 * the scene definition read; and the fields typed by classes in no file (TileVisibility,
 * SharedBuffer, SceneBuffer, ObjectIdSet). drawSceneInternal does not call drawScenePass: its
 * holders (ScanlineTable, WidthTable, PathFinder, SceneDefinition, LightTable, DequeIterator,
 * SceneBuffer, SceneStatus, OverlayQueue, RenderPass, SceneRenderer.drawAll) exist in no file, and
 * nothing could make a SceneBuffer active, so the pass drew nothing. The rest (AudioDevice,
 * GlContext, ColorUtil, FogSettings, SceneHost, TileTexture) exist in no file either; this file stays
 * out of the build until they do. configureMicrosoftTable is the very method built as 001
 * SceneModel.initKeyCodes (the same twelve codes a branch), whose AudioDevice.javaVendor is
 * CacheManager.javaVendor: a duplicate, left here. makeInstance is the record read of 001
 * ChatMemberStatics.read (four ints, two shorts, a byte), whose record class is in no file either.
 */
final class SceneDrawerStatics {

	static TileVisibility instance = new TileVisibility();

	static SharedBuffer sharedBuffer;

	SoundBuffer voiceFactory;

	AudioClip audioClip;

	SceneBuffer sceneData;

	ObjectIdSet objectIds;

	public static void drawScenePass(int plane, int y, int h, int offsetX, int offsetY, int[] offsets, int[] widths, int[] distances,
			int[] colors, int[] levels) {
		// These tables go into globals before drawing, because the passes below read them from
		// there.
		ScanlineTable.offsets = offsets;
		WidthTable.widths = widths;
		PathFinder.distances = distances;
		SceneDefinition.colors = colors;
		LightTable.levels = levels;

		DequeIterator.prepare();
		// Nothing is drawn while no SceneBuffer is active.
		if (SceneBuffer.active != null) {
			SceneRenderer.drawAll(true);
			MouseWheel.drawTiles(plane, h, y, null, 0, (byte) 0, offsetX, offsetY);
			if (GlRenderer.enabled) {
				SceneStatus.dirty = false;
				ModelCacheNode.setSlot(0, 0);
				OverlayQueue.flush(null);
				RenderPass.finish();
			}

			SceneRenderer.drawAll(false);
		}
	}

	public static void clearCache() {
		SceneDrawer.sceneBytes = null;
		sharedBuffer = null;
		instance = null;
	}

	// punctuation key codes differ on the Microsoft JVM
	static void configureMicrosoftTable() {
		// The vendor check ignores case, and both branches map to the same codes 26..74; the other
		// branch is indexed by AWT KeyEvent codes.
		if (-1 != AudioDevice.javaVendor.toLowerCase().indexOf("microsoft")) {
			KeyboardHandler.keyCodeMap[187] = 27;
			KeyboardHandler.keyCodeMap[223] = 28;
			KeyboardHandler.keyCodeMap[221] = 43;
			KeyboardHandler.keyCodeMap[188] = 71;
			KeyboardHandler.keyCodeMap[222] = 59;
			KeyboardHandler.keyCodeMap[192] = 58;
			KeyboardHandler.keyCodeMap[191] = 73;
			KeyboardHandler.keyCodeMap[219] = 42;
			KeyboardHandler.keyCodeMap[190] = 72;
			KeyboardHandler.keyCodeMap[186] = 57;
			KeyboardHandler.keyCodeMap[220] = 74;
			KeyboardHandler.keyCodeMap[189] = 26;
		} else {
			KeyboardHandler.keyCodeMap[222] = 58;
			KeyboardHandler.keyCodeMap[192] = 28;
			KeyboardHandler.keyCodeMap[520] = 59;
			KeyboardHandler.keyCodeMap[45] = 26;
			KeyboardHandler.keyCodeMap[61] = 27;
			KeyboardHandler.keyCodeMap[91] = 42;
			KeyboardHandler.keyCodeMap[59] = 57;
			KeyboardHandler.keyCodeMap[93] = 43;
			KeyboardHandler.keyCodeMap[44] = 71;
			KeyboardHandler.keyCodeMap[92] = 74;
			KeyboardHandler.keyCodeMap[46] = 72;
			KeyboardHandler.keyCodeMap[47] = 73;
		}
	}

	static void renderFogPass() {
		GL2 gl = GlRenderer.gl;
		gl.glDisableClientState(32886);
		GlContext.setup(false);
		gl.glDisable(2929);
		// The fog attribute bit is pushed before the fog start changes, so the pop below undoes
		// it.
		gl.glPushAttrib(128);
		gl.glFogf(2915, 3072.0F);
		GlContext.bindFog();

		for (int i = 0; i < Client.textureGroups[0].length; i++) {
			TileTexture x = Client.textureGroups[0][i];
			if (x.textureId >= 0 && SceneHost.textures.lookup(x.textureId, 255) == 4) {
				gl.glColor4fv(ColorUtil.colorFor(x.color, 0), 0);
				float f = x.highlighted ? 1.0F : 0.5F;
				// The second argument is 200.5 when highlighted and 201.0 otherwise.
				x.drawTexture(FogSettings.texture, 201.5F - f, true);
			}
		}

		// Color array and depth test are restored here after being turned off above.
		gl.glEnableClientState(32886);
		GlContext.unbindFog();
		gl.glEnable(2929);
		gl.glPopAttrib();
		GlContext.resetFog();
	}

	static SceneDefinition makeInstance(byte b, Buffer buffer) {
		try {
			// Any b above -55 returns null without reading; otherwise Java's left-to-right
			// argument order fixes the read order: four ints, two shorts, one byte.
			return b > -55 ? null
					: new SceneDefinition(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
							buffer.readShort(), buffer.readShort(), buffer.readByte());
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mf.C(" + b + "," + (buffer != null ? "{...}" : "null") + ")");
		}
	}

	void clearFields() {
		sceneData = null;
		voiceFactory = null;
		audioClip = null;
		objectIds = null;
	}
}
