package com.solsalor;

/**
 * An animation sequence: the frames it steps through (each a frame set group in the upper 16
 * bits and a frame of that set in the lower 16), how long each frame lasts in client cycles,
 * how far it steps back when it runs off its end (frameCount, -1 for not at all) and how often
 * it may do so (frameStep), and the rules for a new sequence replacing it. A skeletal sequence
 * has no frames: it counts cycles from skeletalStart to skeletalEnd of its skeletal animation.
 *
 * Sequences are read from the config archive, one file per id, in group SEQUENCES for the 474
 * set and SEQUENCES_602 for the 602 set, as opcode-tagged values ending at opcode 0 (see decode).
 */
final class SequenceDefinition implements net.runelite.api.Animation {

    static final int SEQUENCES = 13;
    static final int SEQUENCES_602 = 47;

    static final AdvancedMemoryCache cache = new AdvancedMemoryCache(64);

    int id;
    /** The revision (474 or 602) the sequence was read for: its frames come from that set. */
    int frameArchive;
    int[] frames;
    int[] frameLengths;
    /** Total of frameLengths: the cycles of one pass. */
    int stepCount;
    int frameCount = -1;
    int frameStep = 99;
    boolean[] interleaveOrder;
    boolean tween;
    boolean looping;
    boolean modifiesTextures;
    int forcedPriority = 5;
    int bodySlotA = -1;
    int bodySlotB = -1;
    int movementMode = -1;
    int replayMode = 2;
    int animationHeightOffset;
    int skeletalId = -1;
    int skeletalStart;
    int skeletalEnd;
    // The sounds of a frame by frame index (one of them is picked by weight), and whether they
    // are heard from other world views; SoundEmitter plays them. Nothing decodes them yet.
    java.util.HashMap<Integer, java.util.ArrayList<Frame2>> soundMap;
    boolean soundsCrossWorldView;
    /** The skeletal animation of a skeletal sequence, read on first use. */
    private MapChunk skeletalFrames;

    /** The sequence for the client's animation revision. */
    static SequenceDefinition get(int id) {
        return get(id, Client.animationRevision > 474 ? 602 : 474);
    }

    /**
     * The sequence of the 474 set, or of the 602 set for a revision above 474; a revision of -1
     * takes the client's.
     */
    static SequenceDefinition get(int id, int revision) {
        if (revision == -1) {
            return get(id);
        }
        int set = revision > 474 ? 602 : 474;
        long key = (long) set << 32 | id & 0xffffffffL;
        SequenceDefinition definition = (SequenceDefinition) cache.get(key);
        if (definition != null) {
            return definition;
        }
        definition = new SequenceDefinition();
        definition.id = id;
        definition.frameArchive = set;
        byte[] data = Archive.configs.getFile(set == 602 ? SEQUENCES_602 : SEQUENCES, id);
        if (data != null) {
            definition.decode(new Buffer(data));
        }
        definition.postDecode();
        cache.put(definition, key);
        return definition;
    }

    /**
     * Opcodes: 1 frames (unsigned short count, an int id each, then an unsigned short length
     * each); 2 frameCount (unsigned short, 65535 for -1); 3 interleaveOrder (unsigned byte count,
     * then an unsigned byte frame base group each); 4 tween; 5 forcedPriority (unsigned byte);
     * 6 bodySlotA and 7 bodySlotB (unsigned short, 65535 for -1); 8 frameStep (unsigned byte);
     * 9 movementMode and 10 replayMode (unsigned byte); 11 looping; 12 modifiesTextures;
     * 13 skeletal (int id, unsigned short start and end); 14 animationHeightOffset (short).
     */
    void decode(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                int count = buffer.readUnsignedShort();
                frames = new int[count];
                frameLengths = new int[count];
                for (int i = 0; i < count; i++) {
                    frames[i] = buffer.readInt();
                }
                for (int i = 0; i < count; i++) {
                    frameLengths[i] = buffer.readUnsignedShort();
                }
            } else if (opcode == 2) {
                frameCount = orNone(buffer.readUnsignedShort());
            } else if (opcode == 3) {
                int count = buffer.readUnsignedByte();
                interleaveOrder = new boolean[256];
                for (int i = 0; i < count; i++) {
                    interleaveOrder[buffer.readUnsignedByte()] = true;
                }
            } else if (opcode == 4) {
                tween = true;
            } else if (opcode == 5) {
                forcedPriority = buffer.readUnsignedByte();
            } else if (opcode == 6) {
                bodySlotA = orNone(buffer.readUnsignedShort());
            } else if (opcode == 7) {
                bodySlotB = orNone(buffer.readUnsignedShort());
            } else if (opcode == 8) {
                frameStep = buffer.readUnsignedByte();
            } else if (opcode == 9) {
                movementMode = buffer.readUnsignedByte();
            } else if (opcode == 10) {
                replayMode = buffer.readUnsignedByte();
            } else if (opcode == 11) {
                looping = true;
            } else if (opcode == 12) {
                modifiesTextures = true;
            } else if (opcode == 13) {
                skeletalId = buffer.readInt();
                skeletalStart = buffer.readUnsignedShort();
                skeletalEnd = buffer.readUnsignedShort();
            } else if (opcode == 14) {
                animationHeightOffset = buffer.readShort();
            } else {
                throw new IllegalStateException("sequence " + id + ": unknown opcode " + opcode);
            }
        }
    }

    private static int orNone(int value) {
        return value == 65535 ? -1 : value;
    }

    void postDecode() {
        stepCount = 0;
        if (frameLengths != null) {
            for (int length : frameLengths) {
                stepCount += length;
            }
        }
    }

    int getId() {
        return id;
    }

    boolean isSkeletal() {
        return skeletalId >= 0;
    }

    boolean isLooping() {
        return looping;
    }

    /** The cycles a skeletal sequence counts through. */
    int getFrameTotal() {
        return skeletalEnd - skeletalStart;
    }

    /**
     * The skeletal animation of a skeletal sequence (null for others): group skeletalId >>> 16,
     * file skeletalId & 0xffff of Client.skeletalArchive, its frame base from the frame base
     * archive of the sequence's revision.
     */
    MapChunk getFrames() {
        if (!isSkeletal()) {
            return null;
        }
        if (skeletalFrames == null) {
            skeletalFrames = new MapChunk(Client.skeletalArchive,
                    frameArchive > 474 ? Client.frameBaseArchive602 : Client.frameBaseArchive, skeletalId, false);
        }
        return skeletalFrames;
    }

    /** Whether the sequence can be shown: a skeletal one once its skeletal animation has loaded. */
    boolean isDone() {
        return !isSkeletal() || getFrames().isLoaded();
    }

    /** A copy of model posed at frame (0 to getFrameTotal()) of this skeletal sequence. */
    AbstractRenderer applySkeletal(AbstractRenderer model, int frame) {
        return applySkeletalBlend(model, frame, null, 0);
    }

    /**
     * A copy of model posed at frame of this skeletal sequence; with a skeletal secondary, the
     * bones this sequence's interleaveOrder marks take the secondary's pose at secondaryFrame
     * instead. Each vertex moves with the bone its label names (vertexLabels); vertices of other
     * labels stay. While the skeletal animation is still loading, the copy is not posed.
     */
    AbstractRenderer applySkeletalBlend(AbstractRenderer model, int frame, SequenceDefinition secondary, int secondaryFrame) {
        RenderModel posed = ((RenderModel) model).copy(true, true, true);
        pose(posed, frame, secondary == null ? null : interleaveOrder, false);
        if (secondary != null && secondary.isSkeletal() && interleaveOrder != null) {
            secondary.pose(posed, secondaryFrame, interleaveOrder, true);
        }
        return posed;
    }

    private void pose(RenderModel model, int frame, boolean[] bones, boolean marked) {
        MapChunk chunk = getFrames();
        if (chunk == null || !chunk.isLoaded()) {
            return;
        }
        Sequence skeleton = chunk.model.getExtraData();
        skeleton.bindSkeleton(chunk, skeletalStart + frame);
        skeleton.readSelected(model, chunk.getBoneIndex(), bones, marked);
    }

    /**
     * The posed copy a look builder caches its model without (PlayerAppearance's kit model,
     * NpcDefinition's chat-head model): applyToModel with the caller's cycle, next frame and
     * frame. The check value only labels the call.
     */
    RenderModel apply(RenderModel model, byte check, int cycle, int nextFrame, int frame) {
        return applyToModel(model, nextFrame, cycle, frame);
    }

    /**
     * A copy of model at frame, moved cycle / frameLengths[frame] of the way toward nextFrame
     * when nextFrame is one of the frames (-1 for none); a skeletal sequence poses it at frame. A
     * frame whose set has not loaded yet leaves the copy as the model is. The frame walk is the
     * model's addPartPair (AbstractModel's).
     */
    RenderModel applyToModel(AbstractRenderer model, int nextFrame, int cycle, int frame) {
        if (isSkeletal()) {
            return (RenderModel) applySkeletal(model, frame);
        }
        return (RenderModel) animate(model, nextFrame, cycle, frame, 0);
    }

    /**
     * A scene object's model posed at frame, tweened toward nextFrame by cycle as applyToModel
     * (ObjectDefinition.getModelData, the software branch). The object model comes built turned
     * by its orientation (ObjectDefinition.buildModel: quarter turns by orientation & 3), while
     * the frames move the vertices of the unturned model (LocType poses before it turns), so the
     * copy is turned back before the frame and turned again after it. The check value only labels
     * the call.
     */
    RenderModel attach(int check, int frame, int nextFrame, RenderModel model, int orientation, int cycle) {
        return (RenderModel) animate(model, nextFrame, cycle, frame, orientation & 3);
    }

    /**
     * The same for the GL renderer's object model (ObjectDefinition.getModelData, the HD branch).
     * The last value only labels the call.
     */
    AbstractRenderer attach(int nextFrame, int frame, int cycle, int orientation, AbstractRenderer model, int check) {
        return animate(model, nextFrame, cycle, frame, orientation & 3);
    }

    /**
     * A copy of model at frame (toward nextFrame by cycle), the frame applied with the copy turned
     * back by turns quarter turns. A skeletal sequence poses a lit model (RenderModel) only: the
     * skeleton moves its bones through RenderModel (Sequence.readSelected), so another model's
     * copy stays unposed.
     */
    private AbstractRenderer animate(AbstractRenderer model, int nextFrame, int cycle, int frame, int turns) {
        if (isSkeletal()) {
            AbstractRenderer posed = model.copy(true, true, true);
            turn(posed, 4 - turns);
            if (posed instanceof RenderModel) {
                pose((RenderModel) posed, frame, null, false);
            }
            turn(posed, turns);
            return posed;
        }
        ModelSetGroup set = frames == null ? null : ModelSetGroup.get(frames[frame] >>> 16, id, frameArchive);
        if (set == null) {
            return model.copy(true, true, true);
        }
        int index = frames[frame] & 0xffff;
        boolean alpha = set.modifiesAlpha(index);
        boolean colors = set.modifiesColors(index);
        ModelSetGroup nextSet = null;
        int nextIndex = -1;
        int length = 0;
        if (nextFrame != -1 && nextFrame < frames.length) {
            nextSet = ModelSetGroup.get(frames[nextFrame] >>> 16, id, frameArchive);
            nextIndex = frames[nextFrame] & 0xffff;
            length = frameLengths[frame];
            if (nextSet != null) {
                alpha |= nextSet.modifiesAlpha(nextIndex);
                colors |= nextSet.modifiesColors(nextIndex);
            }
        }
        AbstractRenderer animated = model.copy(!alpha, !colors, !modifiesTextures);
        turn(animated, 4 - turns);
        animated.addPartPair(set, index, nextSet, nextIndex, cycle, length, modifiesTextures);
        turn(animated, turns);
        return animated;
    }

    /** Turns model by turns (0 to 4) quarter turns about the vertical axis. */
    private static void turn(AbstractRenderer model, int turns) {
        if ((turns & 3) == 1) {
            model.rotate90();
        } else if ((turns & 3) == 2) {
            model.rotate180();
        } else if ((turns & 3) == 3) {
            model.rotate270();
        }
    }
}
