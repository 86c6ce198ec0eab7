package com.solsalor;

/**
 * The frames of one animation archive group: each a ModelSet over its frame base.
 */
final class ModelSetGroup {

    ModelSet[] models;

    /** The alpha transform type of a frame base. */
    static final int ALPHA = 5;

    static final AdvancedMemoryCache cache = new AdvancedMemoryCache(100);
    static final AdvancedMemoryCache bases = new AdvancedMemoryCache(100);

    /**
     * The frames of one frame set group, read from the frames archive of the sequence's revision
     * (Client.frameArchive for 474, Client.frameArchive602 for 602; -1 takes the client's
     * animation revision), one file per frame; null while the group is not there. Each frame
     * names its frame base, read from the matching frame base archive (Client.frameBaseArchive,
     * Client.frameBaseArchive602). The sequence id does not change what is read.
     */
    static ModelSetGroup get(int group, int sequenceId, int revision) {
        if (revision == -1) {
            revision = Client.animationRevision;
        }
        boolean newSet = revision > 474;
        long key = (newSet ? 1L << 32 : 0L) | group & 0xffffffffL;
        ModelSetGroup frames = (ModelSetGroup) cache.get(key);
        if (frames != null) {
            return frames;
        }
        Archive archive = newSet ? Client.frameArchive602 : Client.frameArchive;
        Archive baseArchive = newSet ? Client.frameBaseArchive602 : Client.frameBaseArchive;
        int[] files = archive.getGroupFileIds(group);
        if (files == null) {
            return null;
        }
        frames = new ModelSetGroup();
        frames.models = new ModelSet[files.length == 0 ? 0 : files[files.length - 1] + 1];
        for (int file : files) {
            byte[] data = archive.getFile(group, file);
            if (data == null) {
                return null;
            }
            ModelSet frame = decodeFrame(new Buffer(data), baseArchive, newSet);
            if (frame == null) {
                return null;
            }
            frames.models[file] = frame;
        }
        cache.put(frames, key);
        return frames;
    }

    /**
     * A frame: its base id (unsigned short) and entry count (unsigned byte), then for each entry
     * the transform group of the base it moves (unsigned byte), its x, y and z (shorts), a colour
     * group (short, -1 for none) and its flags (unsigned byte).
     */
    static ModelSet decodeFrame(Buffer buffer, Archive baseArchive, boolean newSet) {
        int baseId = buffer.readUnsignedShort();
        long baseKey = (newSet ? 1L << 32 : 0L) | baseId;
        ModelData2 base = (ModelData2) bases.get(baseKey);
        if (base == null) {
            byte[] baseData = baseArchive.getFile(baseId, 0);
            if (baseData == null) {
                return null;
            }
            base = new ModelData2(baseId, baseData, newSet ? 602 : 474, newSet);
            bases.put(base, baseKey);
        }
        ModelSet frame = new ModelSet();
        frame.model = base;
        frame.length = buffer.readUnsignedByte();
        frame.faceRefs = new short[frame.length];
        frame.vertexX = new int[frame.length];
        frame.vertexY = new int[frame.length];
        frame.vertexZ = new int[frame.length];
        frame.colorIndices = new int[frame.length];
        frame.flags = new int[frame.length];
        for (int i = 0; i < frame.length; i++) {
            frame.faceRefs[i] = (short) buffer.readUnsignedByte();
            frame.vertexX[i] = buffer.readShort();
            frame.vertexY[i] = buffer.readShort();
            frame.vertexZ[i] = buffer.readShort();
            frame.colorIndices[i] = buffer.readShort();
            frame.flags[i] = buffer.readUnsignedByte();
        }
        return frame;
    }

    /** Whether the frame moves a transform group of the alpha type. */
    boolean modifiesAlpha(int frameId) {
        ModelSet frame = models[frameId];
        for (int i = 0; i < frame.length; i++) {
            if (frame.model.faceSkins[frame.faceRefs[i]] == ALPHA) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the frame recolours: one of its transform groups, or its colour group, has a colour
     * other than 0xFFFF in the base (the colour the frame walk draws with).
     */
    boolean modifiesColors(int frameId) {
        ModelSet frame = models[frameId];
        int[] colors = frame.model.faceColors;
        for (int i = 0; i < frame.length; i++) {
            if ((colors[frame.faceRefs[i]] & 0xFFFF) != 0xFFFF
                    || frame.colorIndices[i] != -1 && (colors[frame.colorIndices[i]] & 0xFFFF) != 0xFFFF) {
                return true;
            }
        }
        return false;
    }
}
