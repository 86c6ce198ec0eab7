/*
 * Lighting values for a model: a model id, three scale factors, three offsets, an ambient value
 * and a rotation, each either a fixed default or decoded from a buffer whose leading flag byte
 * says which values follow. The same class also holds static helpers that do not touch these
 * fields: starting or stopping a music track, storing a config value behind a short timer,
 * dropping its static references, and loading an asset through a cache.
 */
package com.solsalor;

@SuppressWarnings("unused")
public final class ModelLightingDefinition {

    static TemplateData template;
    static int cacheIndex;
    static ModelStore modelCache;
    static LookupTable cacheTable;
    static int cacheSize;
    static String examineText = "Examine";
    float scaleX;
    int ambient;
    float scaleZ;
    int offsetZ;
    int offsetX;
    float scaleY;
    int rotation;
    int offsetY;
    int modelId;

    /**
     * Gives the same values the buffer constructor falls back to when the flag byte has no bits
     * set.
     */
    public ModelLightingDefinition() {
        try {
            modelId = DefinitionDefaults.modelId;
            scaleY = (float) 1.2;
            offsetX = -50;
            scaleX = (float) 1.15234375;
            ambient = DefinitionDefaults.ambient();
            offsetY = -60;
            scaleZ = (float) 0.69921875;
            rotation = 0;
            offsetZ = -50;
        } catch (RuntimeException e) {
            throw ClientErrors.wrap(e, "li.<init>()");
        }
    }

    ModelLightingDefinition(Buffer buffer) {
        // Each set bit marks a value present in the buffer; missing values fall back to defaults.
        int flag = buffer.readUnsignedByte();
        if ((flag & 1) == 0) {
            modelId = DefinitionDefaults.modelId;
        } else {
            modelId = buffer.readInt();
        }
        if ((2 & flag) == 0) {
            scaleX = (float) 1.15234375;
        } else {
            // Scales are unsigned shorts in units of 1/256: a raw 295 gives 1.15234375, the
            // default x scale, and 179 gives 0.69921875, the default z scale.
            scaleX = (float) buffer.readUnsignedShort() / 256.0f;
        }
        if ((flag & 4) == 0) {
            scaleZ = (float) 0.69921875;
        } else {
            scaleZ = (float) buffer.readUnsignedShort() / 256.0f;
        }
        if ((flag & 8) == 0) {
            scaleY = (float) 1.2;
        } else {
            scaleY = (float) buffer.readUnsignedShort() / 256.0f;
        }
        if ((flag & 0x10) == 0) {
            offsetX = -50;
            offsetZ = -50;
            offsetY = -60;
        } else {
            // The three offsets travel as one group under bit 0x10, as signed shorts in z, y, x
            // order, so a reader must take all three or none.
            offsetZ = buffer.readShort();
            offsetY = buffer.readShort();
            offsetX = buffer.readShort();
        }
        if ((0x20 & flag) == 0) {
            ambient = DefinitionDefaults.ambient();
        } else {
            ambient = buffer.readInt();
        }
        if ((0x40 & flag) == 0) {
            rotation = 0;
        } else {
            rotation = buffer.readUnsignedShort();
        }
    }

    /**
     * A track id of -1 stops the music only while EntryCache.enabled is false. Any other id starts
     * playing when it differs from the current track or VarbitBitRange.checkValue(-1) is false,
     * and only when music volume is above zero.
     */
    static void updateMusicTrack(boolean flag, int trackId) {
        try {
            if (-1 == trackId && !EntryCache.enabled) {
                MusicPlayer.stop();
            } else if (trackId != -1
                    && (MusicPlayer.currentTrack != trackId || !VarbitBitRange.checkValue(-1))
                    && AudioSettings.musicVolume != 0 && !EntryCache.enabled) {
                MusicPlayer.play(true, trackId, 0, SoundSystem.musicArchive, false, AudioSettings.musicVolume, 2);
            }
            // The id is recorded even when nothing was started, so a later call with the same id
            // skips play unless that check fails.
            MusicPlayer.currentTrack = trackId;
        } catch (RuntimeException e) {
            throw ClientErrors.wrap(e, "li.B(" + flag + "," + trackId + ")");
        }
    }

    /**
     * Repeated writes to the same config within the window reuse its timer node and push its
     * deadline to 500 ms after the latest write.
     */
    static void storeConfig(int raw, int val) {
        MenuProcessor.configs[raw] = val;
        TimedValue hn = (TimedValue) ConfigTimers.pending.get(raw);
        if (hn == null) {
            TimedValue node = new TimedValue(MonotonicClock.currentTimeMillis() + 500L);
            ConfigTimers.pending.put(node, raw);
        } else {
            hn.value = 500L + MonotonicClock.currentTimeMillis();
        }
        ConfigEvents.notifyChange(98, raw);
    }

    public static void reset(byte b) {
        try {
            template = null;
            Client.topLevelWorldView.cachedData = null;
            modelCache = null;
            cacheTable = null;
            examineText = null;
            if (b != 53) {
                template = null;
            }
        } catch (RuntimeException e) {
            throw ClientErrors.wrap(e, "li.C(" + b + ")");
        }
    }

    /**
     * Any b other than -28922 returns null without touching the cache. On a miss, file 0 of group
     * i is read, set up and cached under i.
     */
    public static Asset load(int b, int i) {
        try {
            if (b != -28922) {
                return null;
            }
            Asset mar = (Asset) AssetCache.loaded.get(i);
            if (mar != null) {
                return mar;
            }
            byte[] data = Archives.assets.getFile(i, 0);
            mar = new Asset(data);
            mar.setOption(AssetOptions.defaultMode, null);
            mar.addOption(AssetOptions.defaultFormat);
            mar.enableOption(AssetOptions.defaultFeature);
            AssetCache.loaded.put(mar, i);
            return mar;
        } catch (RuntimeException e) {
            throw ClientErrors.wrap(e, "li.A(" + b + "," + i + ")");
        }
    }
}
