package com.solsalor;

/**
 * Static members that stood in {@link ModelLightingDefinition} but are no part of the lighting data
 * and that nothing calls: a varp dispatch, a config store, a cleanup of menu/channel statics and a
 * model loader. The holders they read (MenuOption, ChannelRegisters, LinkedNode, VarpListeners,
 * ChangedVarps, ModelFlags...) exist nowhere, so this file stays out of the build until they do.
 * The 001 copy of this class (ModelLightingDefinition, kept out) has all four under the same tags: updateVarp
 * (li.B) is its updateMusicTrack, the music track change: VarpListeners.clearAll(false) is MusicPlayer.stop(),
 * VarpTracker.lastVarp MusicPlayer.currentTrack, ClientState.varpEventsBlocked EntryCache.enabled,
 * ScriptContext.activeScript AudioSettings.musicVolume, and ScriptRunner.runVarpScript(true, varp, 0,
 * ClientGlobals.varpScriptTarget, false, volume, 2) MusicPlayer.play(true, track, 0, SoundSystem.musicArchive,
 * false, volume, 2); its VarbitDefinition.isEnabled(-1) is VarbitBitRange's checkValue(-1), which stands in
 * VarbitBitRangeStatics, out of the build (StateHolder.sentinel, Archives.archiveLoader in no file), so it stays
 * here (the built PLAY_MUSIC case of PacketReader does the same change without that test). putConfig (001
 * storeConfig: TimedValue, ConfigTimers.pending, ConfigEvents.notifyChange), reset (li.C; the 001 field types
 * TemplateData, LookupTable) and loadModel (li.A; 001 Asset, AssetCache, Archives.assets, AssetOptions) name
 * classes no file declares in either copy.
 */
final class ModelLightingDefinitionStatics {
	static MenuOption[] options = new MenuOption[4];
	static Cache cache;
	static int count;
	static ChannelRegisters channelRegisters;
	static LinkedNode linkedNode;
	static int linkedCount;
	static String examineOption = "Examine";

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
