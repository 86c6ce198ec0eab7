package com.solsalor;

public final class ModelLightingDefinition {
	
	static MenuOption[] options = new MenuOption[4];
	static Cache cache;
	static int count;
	static ChannelRegisters channelRegisters;
	static LinkedNode linkedNode;
	static int linkedCount;
	static String examineOption = "Examine";

	int contrast;
	int ambient;
	int colour;
	int lightX;
	int lightY;
	int lightZ;
	float scaleX;
	float scaleY;
	float scaleZ;

	public ModelLightingDefinition() {
		try {
			colour = 16777215;
			scaleY = 1.2F;
			contrast = -50;
			scaleX = 1.1523438F;
			ambient = Lighting.defaultAmbient();
			lightZ = -60;
			scaleZ = 0.69921875F;
			lightX = 0;
			lightY = -50;
		} catch (RuntimeException e) {

			throw ErrorReporter.wrap(e, "li.<init>()");
		}
	}

	/**
	 * Each flag bit marks a value present in the buffer; absent values take their defaults.
	 */
	ModelLightingDefinition(Buffer buffer) {
		// Values are read in ascending flag-bit order, so each present value must sit in the
		// buffer in that same order.
		int flags = buffer.readUnsignedByte();

		if ((flags & 1) == 0) {

			// 16777215 is 0xFFFFFF, all 24 low bits set.
			colour = 16777215;
		} else {

			colour = buffer.readMedium();
		}

		if ((2 & flags) == 0) {

			scaleX = 1.1523438F;
		} else {

			// Scales are 8.8 fixed point: 295 / 256 gives the default 1.1523438, and 179 / 256
			// gives 0.69921875.
			scaleX = buffer.readUnsignedShort() / 256.0F;
		}

		if ((flags & 4) == 0) {

			scaleZ = 0.69921875F;
		} else {

			scaleZ = buffer.readUnsignedShort() / 256.0F;
		}

		if ((flags & 8) == 0) {

			scaleY = 1.2F;
		} else {

			scaleY = buffer.readUnsignedShort() / 256.0F;
		}

		if ((0x10 & flags) == 0) {

			contrast = -50;
			lightY = -50;
			lightZ = -60;
		} else {

			// Bit 0x10 carries three shorts in the order lightY, lightZ, contrast.
			lightY = buffer.readShort();
			lightZ = buffer.readShort();
			contrast = buffer.readShort();
		}

		if ((0x20 & flags) == 0) {

			ambient = Lighting.defaultAmbient();
		} else {

			ambient = buffer.readMedium();
		}

		if ((0x40 & flags) == 0) {

			lightX = 0;
		} else {

			lightX = buffer.readUnsignedShort();
		}
	}

	/**
	 * Dispatches a varp change and remembers it as the last changed varp.
	 */
	static void updateVarp(boolean signed, int varp) {
		try {
			// A varp of -1 clears all listeners instead of dispatching.
			if (-1 == varp && !ClientState.varpEventsBlocked) {
				VarpListeners.clearAll(false);
			} else if (varp != -1 && (VarpTracker.lastVarp != varp || !VarbitDefinition.isEnabled(-1)) && ScriptContext.activeScript != 0 && !ClientState.varpEventsBlocked) {
				ScriptRunner.runVarpScript(true, varp, 0, ClientGlobals.varpScriptTarget, false, ScriptContext.activeScript, 2);
			}

			// Recorded even when no script ran, so a repeat of the same varp is skipped next time.
			VarpTracker.lastVarp = varp;
		} catch (RuntimeException e) {

			throw ErrorReporter.wrap(e, "li.B(" + signed + "," + varp + ")");
		}
	}

	/**
	 * Stores the value and refreshes the varp's change deadline.
	 */
	static void putConfig(int id, int config) {
		MenuProcessor.configs[id] = config;

		ChangedVarpEntry entry = (ChangedVarpEntry) ChangedVarps.entries.get(id);

		// A repeated write pushes the existing deadline back rather than adding a second entry.
		if(entry == null) {
			ChangedVarpEntry newEntry = new ChangedVarpEntry(MonotonicClock.now() + 500L);
			ChangedVarps.entries.put(newEntry, id);
		} else {
			entry.value = 500L + MonotonicClock.now();
		}

		InterfaceEvents.post(98, id);
	}

	public static void reset(byte code) {
		try {
			channelRegisters = null;
			options = null;
			cache = null;
			linkedNode = null;
			examineOption = null;

			if (code != 53) {
				channelRegisters = null;
			}
		} catch (RuntimeException e) {

			throw ErrorReporter.wrap(e, "li.C(" + code + ")");
		}
	}

	public static Model loadModel(int code, int id) {
		try {
			if (code != -28922) {
				return null;
			}
			Model cached = (Model) ModelCache.models.get(id);
			if (cached != null) {
				return cached;
			}
			byte[] data = ClientGlobals.modelArchive.getFile(id, 0);
			Model model = new Model(data);
			model.setShading(ModelFlags.defaultShading, null);
			model.setLighting(ModelFlags.defaultLighting);
			model.computeNormals(ModelFlags.defaultNormals);
			// Set up before caching, so a cache hit returns an already shaded and lit model.
			ModelCache.models.put(model, id);
			return model;
		} catch (RuntimeException e) {

			throw ErrorReporter.wrap(e, "li.A(" + code + "," + id + ")");
		}
	}
}
