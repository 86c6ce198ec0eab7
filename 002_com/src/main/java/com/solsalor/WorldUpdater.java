/*
 * Holds shared static scene state and a Runnable that samples frame counters every 50 ms into
 * fixed 500-entry arrays. refreshActors walks an actor array for entries whose targetId matches
 * the given id. Type-0 matches recurse with their own uid as the new target, then release the
 * matching path node. Type-6 matches advance their animation frame and apply packed velocity. The
 * sampler thread and any reader of frameTimes and frameIds share the lock field.
 */
package com.solsalor;

final class WorldUpdater implements Runnable {

    static AdvancedMemoryCache modelCache = new AdvancedMemoryCache(256);
    static byte[][][] mapRegions;
    static Actor2 activeActor;
    /**
     * Guards index together with both sample arrays, so each frame id is written in step with its
     * timestamp.
     */
    final Object lock;
    final int[] frameTimes;
    final int[] frameIds;
    /**
     * Nothing in this class clears this field; run keeps looping until another thread sets it
     * false.
     */
    boolean isRunning;
    int index;

    WorldUpdater() {
        this.lock = new Object();
        this.frameTimes = new int[500];
        this.frameIds = new int[500];
        this.isRunning = true;
        this.index = 0;
    }

    public static void reset(int i) {
        try {
            // Only clears the static state when given the expected guard value
            if (i == 25951) {
                activeActor = null;
                mapRegions = null;
                modelCache = null;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "jd.B(" + i + ')');
        }
    }

    /**
     * Refreshes widget (12, i) only when guard is above 12; otherwise it does nothing.
     */
    static void updateWidget(int i, byte guard) {
        try {
            if (guard > 12) {
                InterfaceManager.getWidget(12, i).refresh();
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "jd.A(" + i + ',' + guard + ')');
        }
    }

    static void refreshActors(int i, Actor2[] actors) {
        for (int slot = 0; slot < actors.length; slot++) {
            Actor2 actor = actors[slot];
            // The bitwise-not comparison is plain equality on targetId, and actors that are both
            // frozen and moving are skipped.
            if (null != actor && ~actor.targetId == ~i && (!actor.frozen || !Actor2.isMoving(actor))) {
                // ~type == -1 holds only when type is 0.
                if (-1 == ~actor.type) {
                    if ((!actor.frozen && Actor2.isMoving(actor) && actor != GameState.localPlayer)) {
                        continue;
                    }
                    // Recursing with this actor's uid reaches the actors that target it, first in
                    // the same array and then in its own cache array.
                    refreshActors(actor.uid, actors);
                    if (actor.cache != null) {
                        refreshActors(actor.uid, actor.cache);
                    }
                    LinkNode node = (LinkNode) NodeCache.nodes.get(actor.uid);
                    if (node != null) {
                        PathFinder.release(node.uid);
                    }
                } else if (actor.type == 6) {
                    // Both tests mean "not -1", so the block runs when either sequence is set.
                    if (0 != ~actor.primarySeq || ~actor.secondarySeq != 0) {
                        int sequenceId;
                        if (ActorUtil.isWalking(actor)) {
                            sequenceId = actor.secondarySeq;
                        } else {
                            sequenceId = actor.primarySeq;
                        }

                        if (sequenceId != -1) {
                            ModelLoader model;
                            if (Client.revision > 474 && (actor.kind == 2) && NpcDefinition.loadNpc(actor.npcIndex).useAltSequence) {
                                model = ModelLoader.loadAltSequence(sequenceId, 602, true);
                            } else {
                                model = ModelLoader.loadSequence(sequenceId);
                            }

                            if (!model.isReady()) {
                                if (null != model && model.frameDurations.length > 0) {
                                    actor.frameDelay += Timing.scale;

                                    // Advance frames while the accumulated delay exceeds the current frame's duration
                                    while (~actor.frameDelay < ~model.frameDurations[actor.frame]) {
                                        actor.frameDelay -= model.frameDurations[actor.frame];
                                        actor.frame++;

                                        // Past the last frame, the index steps back by loopLength
                                        // and falls back to 0 if that leaves it out of range. For
                                        // example, with 3 frames and loopLength 1, frame 3 becomes
                                        // 2.
                                        if (model.frames.length <= actor.frame) {
                                            actor.frame -= model.loopLength;

                                            if (~actor.frame > -1 || model.frames.length <= actor.frame) {
                                                actor.frame = 0;
                                            }
                                        }

                                        // nextFrame is computed the same way but becomes -1 rather
                                        // than 0 when it cannot wrap. In the 3-frame, loopLength-1
                                        // case, nextFrame 3 wraps to 2.
                                        actor.nextFrame = actor.frame + 1;

                                        if (model.frames.length <= actor.nextFrame) {
                                            actor.nextFrame -= model.loopLength;

                                            if (~actor.nextFrame > -1 || model.frames.length <= actor.nextFrame) {
                                                actor.nextFrame = -1;
                                            }
                                        }

                                        Client.updateActor(actor);
                                    }
                                }
                            } else {
                                // Here the frame advances directly by the time scale against
                                // getFrameLimit instead of through per-frame durations.
                                actor.frame += Timing.scale;
                                int frameLimit = model.getFrameLimit();

                                if (actor.frame >= frameLimit) {
                                    actor.frame -= model.loopLength;

                                    if (actor.frame < 0 || actor.frame >= frameLimit) {
                                        actor.frame = 0;
                                    }
                                }

                                Client.updateActor(actor);
                            }
                        }
                    }

                    // Velocity packs two signed 16-bit rates: the high half for moveX, the low half for rotation
                    if (0 != actor.velocity && !actor.frozen) {
                        // Only the moveX rate is scaled on this line; the rotation rate is scaled
                        // below. With velocity 0x0003FFFE and scale 2, deltaX is 6, while deltaY
                        // sign-extends to -2 and scales to -4. Rotation 2 then becomes (2 - 4) &
                        // 2047 = 2046.
                        int deltaX = (actor.velocity >> 16) * Timing.scale;
                        int deltaY = actor.velocity << 16 >> 16;
                        actor.moveX = 2047 & deltaX + actor.moveX;
                        int scaledDeltaY = deltaY * Timing.scale;
                        actor.rotation = actor.rotation + scaledDeltaY & 2047;
                        Client.updateActor(actor);
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            while (isRunning) {
                synchronized (lock) {
                    // ~index > -501 is index < 500. Once all 500 slots are filled, recording stops
                    // while the loop keeps sleeping until isRunning turns false.
                    if (-501 < ~index) {
                        frameIds[index] = TilePaint.bufferCount;
                        frameTimes[index] = FrameClock.frameTime;
                        index++;
                    }
                }

                SceneSupport.sleep(50L);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "jd.run()");
        }
    }
}
