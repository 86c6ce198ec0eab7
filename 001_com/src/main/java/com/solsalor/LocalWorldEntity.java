/*
 * Keeps a movable world entity, which is a sub-scene with its own world view, in step with server
 * packets and with the client cycle. Packet readers create, move, teleport, remove and animate
 * entities, and advanceAll then moves and animates each one once per cycle. The drawn position
 * lives in `position`, while queued destinations sit newest-first in pathSteps: moveTo pushes onto
 * that queue, and advance drives the MovementController toward pathSteps[0] until it reports
 * arrival. applyRender and the two transform helpers turn orientation, position and the skeletal
 * frame into view settings and into coordinates that cross between this entity's view and its
 * parent.
 */
package com.solsalor;

import net.runelite.api.WorldEntity;
import net.runelite.api.WorldEntityConfig;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.WorldViewLoaded;

/**
 * Serves both the client's tile-position interface and RuneLite's WorldEntity interface from the
 * same fields, so the API getters below report the queued head step whenever pathLength is above
 * zero.
 */
public class LocalWorldEntity extends Node2 implements TilePosition, WorldEntity {

    /**
     * Current drawn position, which the MovementController updates; it also carries Z and
     * orientation.
     */
    public final WorldPosition position = new WorldPosition();
    /**
     * readWorldEntities sets this to the entity's id, and getPlane does not read it.
     */
    public int plane = 0;
    public WorldView worldView;
    public WorldEntityDefinition config;

    /**
     * Slot objects are allocated once in the constructor and afterwards only swapped and
     * overwritten through copyFrom, so a reference to a slot's position can later hold a different
     * step.
     */
    PathStep[] pathSteps = new PathStep[10];
    /**
     * Number of queued steps, kept within 0..9 by addPathStep; 0 means idle, with pathSteps[0]
     * equal to position.
     */
    int pathLength = 0;
    /**
     * -1 means no parent view, in which case getPlane falls back to the top-level view.
     */
    public int parentViewId = -1;

    EntityType type = EntityType.PLAYER;

    MovementController movement = new DefaultMovementController();
    /**
     * Ensures movement.start runs once per leg; teleport and an arrival reported by step clear it.
     */
    boolean movementStarted = false;

    /**
     * Ticks to hold the action animation before advanceAll steps it; getActiveSequence also
     * ignores the animation while this is nonzero.
     */
    public int delay;

    public FrameTracker idleAnimation;
    public FrameTracker animation;

    /**
     * Bit set read by hasFlag; the constructor's 31 sets bits 0 through 4.
     */
    int flags2;

    public LocalWorldEntity(int plane, WorldView worldView) {
        this.plane = plane;
        this.worldView = worldView;
        flags2 = 31;
        pathLength = 0;

        this.idleAnimation = new FrameTracker();
        this.animation = new FrameTracker();
        this.delay = 0;

        // Filling every slot up front lets moveTo, teleport and addPathStep dereference any slot
        // without null checks.
        for (int i = 0; i < 10; ++i) {
            this.pathSteps[i] = new PathStep();
        }
    }

    /**
     * Uses the looping action animation when getActiveSequence returns one, otherwise the idle
     * one, and copies the root transform of frame 0 of its skeleton, bound to the tracker's
     * current frame, into the view matrix with element 13 negated. The hidden flag then picks one
     * of two fixed fog and effect presets.
     */
    public void applyRender(boolean hidden) {
        FrameTracker active = this.getActiveSequence();
        FrameTracker current = active != null ? active : idleAnimation;

        // Resetting first means a non-skeletal or missing animation leaves no transform behind
        // from an earlier call.
        worldView.viewSettings.matrix.setIdentity();

        if (current != null && current.getId() != -1 && current.isDone() && current.getListener().isSkeletal()) {
            MapChunk sequenceFrames = current.getListener().getFrames();

            Sequence skeletonSequence = sequenceFrames.model.getExtraData();
            Skeleton skeleton = skeletonSequence.frameAt(0);
            if (skeleton != null) {
                skeletonSequence.bindSkeleton(sequenceFrames, current.getFrame());
                worldView.viewSettings.matrix.set(skeleton.getRoot());
                worldView.viewSettings.matrix.elements[13] = -worldView.viewSettings.matrix.elements[13];
            }
        }

        worldView.viewSettings.drawPlane = worldView.plane;

        if (hidden) {
            worldView.viewSettings.fogNear = -1200;
            worldView.viewSettings.fogDensity = 0.01f;
            worldView.viewSettings.effects.set((byte) 38, (byte) 2, (byte) 20, (byte) 127);
        } else {
            worldView.viewSettings.fogNear = 0;
            worldView.viewSettings.fogDensity = 1.0f;
            worldView.viewSettings.effects.reset();
        }
    }

    public boolean isHidden() {
        // Hidden state is read back from fogDensity and not stored: only applyRender(true) writes
        // 0.01f, so the exact float comparison matches that same constant.
        return 0.01f == worldView.viewSettings.fogDensity;
    }

    public int getZ() {
        return position.getZ();
    }

    public int getOrientationRaw() {
        return position.getOrientation();
    }

    /**
     * readWorldEntities adds packet deltas to this value, so consecutive moves chain from the last
     * queued destination and not from the partly interpolated position.
     */
    public WorldPosition getHeadPosition() {
        return pathLength == 0 ? position : pathSteps[0].position;
    }

    public EntityType getType() {
        return type;
    }

    public void setType(EntityType type) {
        this.type = type;
    }

    /**
     * config must already be set through setConfig. Example: worldView.sizeX 2 and config size 10
     * give 2*64+10 = 138.
     */
    public int getBaseX() {
        return worldView.sizeX * 64 + config.getSizeX();
    }

    public int getBaseY() {
        return worldView.sizeY * 64 + config.getSizeY();
    }

    /**
     * The same x,y goes to every path slot, to position, and finally to the movement controller.
     */
    public void setPosition(int x, int y) {
        int i;
        for (i = 0; i < this.pathSteps.length; ++i) {
            this.pathSteps[i].position.translate(x, y);
        }

        position.translate(x, y);
        movement.setLocation(x, y);
    }

    /**
     * A target whose chunk coordinates both lie in 0..103 is queued as a walk; anything else, such
     * as chunk (110, 5), is applied at once through teleport.
     */
    public final void moveTo(WorldPosition target) {
        int chunkX = target.getChunkX();
        int chunkY = target.getChunkY();

        if (chunkX >= 0 && chunkX < 104 && chunkY >= 0 && chunkY < 104) {
            int dx = target.getX() - this.pathSteps[0].position.getX();
            int dy = target.getY() - this.pathSteps[0].position.getY();
            this.addPathStep(target, Math.abs(dx), Math.abs(dy));
        } else {
            this.teleport(target);
        }
    }

    /**
     * Clearing pathLength and movementStarted together makes the next queued step start the
     * controller afresh from this point.
     */
    public void teleport(WorldPosition target) {
        this.position.copyFrom(target);
        this.pathSteps[0].position.copyFrom(target);
        this.pathLength = 0;
        this.movementStarted = false;
    }

    /**
     * Grows pathLength up to 9, then moves the slot at index pathLength down to index 0 by
     * adjacent swaps, shifting the others up by one. Example: with pathLength 2 it becomes 3, and
     * slots [A,B,C,D] turn into [D,A,B,C] with D overwritten by the target. At 9 the count stays 9
     * and the object in slot 9 is reused, so whatever it held is lost.
     */
    void addPathStep(WorldPosition target, int distanceX, int distanceY) {
        if (this.pathLength < 9) {
            ++this.pathLength;
        }

        PathStep step;
        for (int i = this.pathLength; i > 0; --i) {
            step = this.pathSteps[i];
            this.pathSteps[i] = this.pathSteps[i - 1];
            this.pathSteps[i - 1] = step;
        }

        // Must come after the rotation so the copy lands in the recycled slot that is now at the
        // head; its delay records the cycle of queuing.
        this.pathSteps[0].position.copyFrom(target);
        this.pathSteps[0].delay = GameShell.cycle;
    }

    /**
     * When idle, teleporting onto pathSteps[0] keeps position pinned to the head. Otherwise the
     * controller is started once toward pathSteps[0], and when step returns true one step is
     * dropped and movementStarted is cleared, so the next call starts it again.
     */
    public final void advance(int cycle) {
        if (this.pathLength == 0) {
            this.teleport(this.pathSteps[0].position);
        } else {
            if (!this.movementStarted) {
                this.movement.start(this.position, this.pathSteps[0], cycle);
                this.movementStarted = true;
            }

            if (this.movement.step(this.position, cycle, this.pathLength)) {
                this.pathLength--;
                this.movementStarted = false;
            }
        }
    }

    /**
     * Masking to 11 bits gives 2048 units per full turn: 512 becomes about 1.5708, 2048 wraps to
     * 0, and -512 & 2047 = 1536 becomes about 4.712.
     */
    public static float angleToRadians(int angle) {
        return (float) (6.283185307179586 * (double) ((angle & 2047) / 2048.0F));
    }

    /**
     * Subtracts the entity's base from the point, then rotates about Y by the orientation and
     * translates to the entity's position. The pooled transform and matrix go back to their pools
     * here, and the caller gets the vector.
     */
    public Vector3f getLocalTransform(int x, int y) {
        PooledTransform transform = PooledTransform.obtain();
        Matrix4 matrix = MapChunk.obtainMatrix();
        float radians = angleToRadians(position.getOrientation());

        transform.transform.setAxisAngle(0.0F, 1.0F, 0.0F, radians);
        transform.position.set(position.getX(), 0.0F, position.getY());

        x -= this.getBaseX();
        y -= this.getBaseY();

        matrix.set(transform);
        transform.recycle();
        Vector3f result = matrix.transformPoint((float) x, 0.0F, (float) y);
        matrix.release();
        return result;
    }

    /**
     * Inverse of getLocalTransform: it undoes the same rotation and translation, then adds the
     * base back. The angle uses the same formula as angleToRadians, written inline.
     */
    public Vector3f getCenteredTransform(int x, int y) {
        PooledTransform transform = PooledTransform.obtain();
        Matrix4 matrix = Matrix4.obtain();
        float radians = (float) (6.283185307179586 * (double) ((position.getOrientation() & 2047) / 2048.0F));

        transform.transform.setAxisAngle(0.0F, 1.0F, 0.0F, radians);
        transform.position.set(position.getX(), 0.0F, position.getY());

        matrix.set(transform);
        // Inverting before transformPoint makes the matrix undo the position and rotation rather
        // than apply them.
        matrix.invert();
        transform.recycle();

        Vector3f result = matrix.transformPoint(x, 0f, y);
        result.add(this.getBaseX(), 0f, this.getBaseY());
        matrix.release();
        return result;
    }

    @Override
    public int getX() {
        return position.getX();
    }

    @Override
    public int getY() {
        return position.getY();
    }

    @Override
    public int getPlane() {
        // The plane comes from the parent view when one is set and still exists, and from the
        // top-level view otherwise.
        if (this.parentViewId != -1) {
            WorldView parentView = Client.worldViews.getViewById(this.parentViewId);
            if (parentView != null) {
                return parentView.plane;
            }
        }

        return Client.topLevelWorldView.plane;
    }

    @Override
    public net.runelite.api.WorldView getWorldView() {
        return worldView;
    }

    @Override
    public LocalPoint getCameraFocus() {
        return this.getLocalLocation();
    }

    @Override
    public LocalPoint getLocalLocation() {
        // While steps are queued this reports the newest destination, not the interpolated
        // position.
        return this.pathLength > 0 ? new LocalPoint(this.pathSteps[0].position.getX(), this.pathSteps[0].position.getY(), -1) : new LocalPoint(this.position.getX(), this.position.getY(), -1);
    }

    @Override
    public int getOrientation() {
        return this.position.getOrientation();
    }

    @Override
    public LocalPoint getTargetLocation() {
        // Both branches resolve to pathSteps[0] while steps are queued and to position when idle,
        // so this always matches getLocalLocation.
        return this.pathLength > 0 ? new LocalPoint(this.pathSteps[0].position.getX(), this.pathSteps[0].position.getY(), -1) : this.getLocalLocation();
    }

    @Override
    public int getTargetOrientation() {
        return this.pathLength > 0 ? this.pathSteps[0].position.getOrientation() : this.getOrientation();
    }

    @Override
    public LocalPoint transformToMainWorld(LocalPoint point) {
        // Points from any other view give null instead of a converted point.
        if (point.getWorldView() != this.worldView.id) {
            return null;
        }

        Vector3f transformed = this.getCenteredTransform(point.getX(), point.getY());
        LocalPoint result = new LocalPoint((int) transformed.x, (int) transformed.y, -1);
        // The vector comes from a pool, so it is released once its components have been copied
        // into the LocalPoint.
        transformed.release();
        return result;
    }

    @Override
    public boolean isHiddenForOverlap() {
        return this.isHidden();
    }

    @Override
    public WorldEntityConfig getConfig() {
        return this.config;
    }

    @Override
    public int getOwnerType() {
        return 2;
    }

    /**
     * For each view, every listed entity is advanced one movement step and the renderer is given
     * its new position. The action animation first waits out delay, then advances one tick, and
     * when bit 2 (finished) comes back it resets and restarts the idle frame. The idle animation
     * advances each tick and restarts its frame when it finishes, and the renderer is flushed
     * after every entity.
     */
    public static void advanceAll() {
        for (WorldView view : (Iterable<WorldView>) Client.worldViews) {
            for (int i = 0; i < view.entityIds.size(); ++i) {
                int entityId = view.entityIds.get(i);
                LocalWorldEntity entity = (LocalWorldEntity) view.worldEntities.get(entityId);

                if (entity != null) {
                    entity.advance(GameShell.cycle);
                    Client.sceneRenderer.setViewPosition(view, entity.getX(), entity.getY(), false);

                    if (entity.animation.getListener() != null && entity.animation.getListener().getId() != -1) {
                        if (entity.delay > 0) {
                            --entity.delay;
                        } else if ((advanceSequence(entity.animation, 1, Client.sceneRenderer) & 2) != 0) {
                            entity.animation.reset();
                            entity.idleAnimation.resetFrame();
                        }
                    }

                    if (entity.idleAnimation.getListener() != null && entity.idleAnimation.getListener().getId() != -1 && (advanceSequence(entity.idleAnimation, 1, Client.sceneRenderer) & 2) != 0) {
                        entity.idleAnimation.resetFrame();
                    }

                    Client.sceneRenderer.flush();
                } else {
                    // Prints the list index, not the entity id.
                    System.err.println("World entity should not be null in advanceWorldEntityAnimation: " + i);
                }
            }
        }
    }

    /**
     * Mask bit 1 carries a sequence id short and a delay byte, and both are read even when the
     * change is ignored, which keeps the buffer aligned. 65535 clears the animation. Bit 2 carries
     * a flags byte.
     */
    static void readEntityAnimation(LocalWorldEntity entity, Buffer buffer) {
        int mask = buffer.readUnsignedByte();

        if ((mask & 1) != 0) {
            int sequenceId = buffer.readUnsignedShort();
            int animationDelay = buffer.readUnsignedByte();
            if (sequenceId == 65535) {
                entity.animation.setId(-1);
                entity.animation.resetFrame();
                entity.delay = animationDelay;
            } else {
                SequenceDefinition current = entity.animation.getListener();

                if (current != null) {
                    // Replaying the same sequence depends on its replayMode: 1 restarts the frame
                    // with the new delay, 2 only resets the loop count, and any other mode leaves
                    // it running.
                    if (sequenceId == entity.getAnimationId()) {
                        int mode = current.replayMode;
                        if (mode == 1) {
                            entity.animation.resetFrame();
                            entity.delay = animationDelay;
                        }

                        if (mode == 2) {
                            entity.animation.resetFrameCount();
                        }
                    } else if (SequenceDefinition.get(sequenceId).forcedPriority >= current.forcedPriority) {
                        entity.animation.setId(sequenceId);
                        entity.animation.resetFrame();
                        entity.delay = animationDelay;
                    }
                } else {
                    entity.animation.setId(sequenceId);
                    entity.animation.resetFrame();
                    entity.delay = animationDelay;
                }
            }
        }

        if ((mask & 2) != 0) {
            entity.setFlags(buffer.readUnsignedByte());
        }
    }

    public int getAnimationId() {
        return this.animation.getId();
    }

    FrameTracker getActiveSequence() {
        // Returns a tracker only when no delay is pending, the animation is active and its
        // definition loops; applyRender falls back to the idle tracker otherwise.
        return this.delay == 0 && this.animation.isActive() && this.animation.getListener().isLooping() ? this.animation : null;
    }

    // Result bits: 1 looped, 2 finished, 4 frame changed, 8 no frame count.
    public static int advanceSequence(FrameTracker anim, int ticks, TextProcessor renderer) {
        int result = 0;

        // An inactive tracker has its counter zeroed and reports no bits.
        if (!anim.isActive()) {
            anim.setCounter(0);
            return result;
        } else {
            SequenceDefinition def = anim.getListener();
            if (def.frameCount == -1) {
                result |= 8;
            }

            // Looping definitions keep the counter at 0, while others add ticks to it.
            if (def.isLooping()) {
                anim.setCounter(0);
            } else {
                anim.setCounter(anim.getCounter() + ticks);
            }

            // Frame-length path: ticks are reduced modulo stepCount when both counts are positive
            // (7 ticks with stepCount 5 become 2). The loop spends frameLengths[index] from the
            // offset plus ticks until the rest fits in a frame. Example: lengths [3,4], frame 0,
            // offset 2 and 2 ticks give cycle 4 > 3, so index 1 with cycle 1, bit 4, and the
            // stored state is (1, 1, loops).
            if (!def.isSkeletal()) {
                int remainingSteps = ticks;
                int changes = 0;
                SequenceDefinition sequence = anim.getListener();
                if (sequence.frameCount > 0 && sequence.stepCount > 0) {
                    remainingSteps = ticks % sequence.stepCount;
                }

                int index = anim.getFrame();
                int offset = anim.getFrameIndex();
                int loops = anim.getFrameCount();
                // A stored frame past the end of the table restarts from frame 0 with offset 0.
                if (index >= sequence.frameLengths.length) {
                    index = 0;
                    offset = 0;
                }

                int cycle = offset + remainingSteps;

                while (true) {
                    if (cycle <= sequence.frameLengths[index]) {
                        anim.setFrameAndIndex(index, cycle, loops);
                        return result | changes;
                    }

                    cycle -= sequence.frameLengths[index];
                    ++index;
                    changes |= 4;
                    // Once bit 2 is set, no further frames are handed to the renderer.
                    if ((changes & 2) == 0) {
                        renderer.drawFrame(sequence, index);
                    }

                    // Past the last frame, index steps back by frameCount frames and the loop
                    // count rises. Reaching frameStep loops, or landing outside the table, marks
                    // the sequence finished. Example: 6 frames, frameCount 2 and index 6 give 4.
                    // With frameCount -1, index 6 becomes 7, which is out of range, so bit 2 is
                    // set and index resets to 0.
                    if (index >= sequence.frameLengths.length) {
                        ++loops;
                        changes |= 1;
                        index -= sequence.frameCount;
                        if (loops >= sequence.frameStep) {
                            changes |= 2;
                        }

                        if (index < 0 || index >= sequence.frameLengths.length) {
                            changes |= 2;
                            index = 0;
                        }

                        if ((changes & 2) == 0) {
                            renderer.drawFrame(sequence, index);
                        }
                    }
                }
            } else {
                // Skeletal path: one frame per tick. The tick count is folded into 1..frameCount
                // by ticks - (ticks-1)/frameCount*frameCount, so 7 ticks with frameCount 3 give 1
                // and 6 ticks give 3.
                int remainingSteps = ticks;
                int changes = 0;
                SequenceDefinition sequence = anim.getListener();
                if (sequence.frameCount > 0 && ticks > 0) {
                    remainingSteps = ticks - (ticks - 1) / sequence.frameCount * sequence.frameCount;
                }

                int index = anim.getFrame();
                int loops = anim.getFrameCount();

                while (true) {
                    if (remainingSteps <= 0) {
                        anim.setFrameAndCount(index, loops);
                        return result | changes;
                    }

                    --remainingSteps;
                    ++index;
                    changes |= 4;
                    if ((changes & 2) == 0) {
                        renderer.drawFrame(sequence, index);
                    }

                    // The wrap limit here is getFrameTotal, not the length of a frame table.
                    int length = sequence.getFrameTotal();
                    if (index >= length) {
                        ++loops;
                        changes |= 1;
                        index -= sequence.frameCount;
                        if (loops >= sequence.frameStep) {
                            changes |= 2;
                        }

                        if (index < 0 || index >= length) {
                            changes |= 2;
                            index = 0;
                        }

                        if ((changes & 2) == 0) {
                            renderer.drawFrame(sequence, index);
                        }
                    }
                }
            }
        }
    }

    static void unloadWorldView(int viewId) {
        // An unknown id does nothing.
        WorldView view = Client.worldViews.getViewById(viewId);
        if (view != null) {
            int playerCount = Client.topLevelWorldView.playerCount;
            for (int i = 0; i < playerCount; ++i) {
                int playerIndex = view.playerIndices[i];
                System.err.println("TODO IMPLEMENT Method2944 (removePlayer)");
            }

            Client.worldViews.unloadView(viewId);
        }
    }

    /**
     * Reads a count byte, removes entities listed past that count, then reads one record per kept
     * entity: update type 0 removes it, 1 keeps its position, 2 walks through moveTo, and any
     * other value teleports. Each kept record then ends with an update-flags byte. All bytes left
     * after that are read as new-entity records.
     */
    static void readWorldEntities(WorldView view, Buffer buffer, int ignored) {
        int count = buffer.readUnsignedByte();
        int previousCount = view.entityIds.size();
        int index;
        int entityId;
        LocalWorldEntity entity;
        if (count < previousCount) {
            for (index = count; index < previousCount; ++index) {
                entityId = view.entityIds.get(index);
                unloadWorldView(entityId);
                entity = (LocalWorldEntity) view.worldEntities.get(entityId);
                if (entity != null) {
                    entity.remove();
                }
            }
        }

        // A count above the current list size is rejected with an exception.
        if (count > view.entityIds.size()) {
            throw new RuntimeException("World entity count mismatch");
        } else {
            view.entityIds.clear();
            WorldPosition target = new WorldPosition();

            for (index = 0; index < count; ++index) {
                entityId = view.entityIds.get(index);
                entity = (LocalWorldEntity) view.worldEntities.get(entityId);
                int updateType = buffer.readUnsignedByte();
                if (updateType == 0) {
                    unloadWorldView(entityId);
                    if (entity != null) {
                        entity.remove();
                    }
                } else {
                    view.entityIds.add(entityId);
                    if (updateType != 1) {
                        // Deltas are applied on top of the head position (see getHeadPosition),
                        // not the drawn one.
                        target.copyFrom(entity.getHeadPosition());
                        byte mask = buffer.readByte();
                        if (mask != 0) {
                            // Java evaluates these arguments left to right, so the fields are read
                            // in mask order: bits 0-1 first, then 2-3, 4-5 and 6-7.
                            target.moveBy(
                                    readEntityPosition(buffer, mask, 0),
                                    readEntityPosition(buffer, mask, 2),
                                    readEntityPosition(buffer, mask, 4),
                                    readEntityPosition(buffer, mask, 6)
                            );
                        }

                        if (updateType == 2) {
                            entity.moveTo(target);
                        } else {
                            entity.teleport(target);
                        }
                    }

                    int updateFlags = buffer.readUnsignedByte();
                    if ((updateFlags & 1) != 0) {
                        readEntityAnimation(entity, buffer);
                    }

                    if ((updateFlags & 2) != 0) {
                        entity.setFlags(buffer.readUnsignedByte());
                    }
                }
            }

            // New-entity records run until the buffer is empty, so this block must be the last
            // data in the packet.
            while (buffer.readableBytes() > 0) {
                int newId = buffer.readUnsignedShort();
                view.entityIds.add(newId);
                int sizeX = buffer.readUnsignedByte();
                int sizeY = buffer.readUnsignedByte();
                // The packet sizes are multiplied by 8 before the view is created, so bytes of 2
                // and 3 give 16 and 24.
                WorldView entityView = Client.worldViews.createView(newId, sizeX * 8, sizeY * 8, 32, WorldViewConfig.DEFAULT);
                LocalWorldEntity newEntity = new LocalWorldEntity(newId, entityView);
                view.worldEntities.put(newEntity, newId);
                newEntity.plane = newId;
                newEntity.parentViewId = view.id;
                // setConfig must come before any use of getBaseX or getBaseY, which read config.
                newEntity.setConfig(lookupConfig(buffer.readShort()));
                setPositionFromPacket(buffer, newEntity.position, 0, 0);
                // Calling moveTo with the entity's own position either queues a step at that same
                // spot or teleports, depending on the chunk range check.
                newEntity.moveTo(newEntity.position);
                newEntity.setType((EntityType) EnumLookup.findById(WorldEntityDefinition.getEntityKinds(), buffer.readUnsignedByte()));
                readEntityAnimation(newEntity, buffer);
                // Moves the local player into the new entity's view, replacing the top-level
                // player table with an empty 512-bucket table and a zero count.
                if (WorldEntityFlags.attachLocalPlayer) {
                    Client.localPlayer.worldViewId = entityView.id;
                    Client.topLevelWorldView.players = new NodeHashTable(512);
                    Client.topLevelWorldView.playerCount = 0;
                    entityView.players.put(Client.localPlayer, Client.localPlayer.index);
                    entityView.playerIndices[entityView.playerCount++] = Client.localPlayer.index;
                }

                // Posting RuneLite's WorldViewLoaded last means listeners see the view with
                // config, position, type and animation already set.
                Client.getInstance().getCallbacks().post(new WorldViewLoaded(entityView));
            }

        }
    }

    public static void setPositionFromPacket(Buffer buffer, WorldPosition target, int x, int y) {
        // The base is x and y times 128, so x 3 starts at 384; Z and orientation start at 0 before
        // the optional deltas are added.
        target.setPosition(x << 7, y << 7);
        target.setZ(0);
        target.setOrientation(0);

        byte mask = buffer.readByte();
        if (mask != 0) {
            target.moveBy(readEntityPosition(buffer, mask, 0), readEntityPosition(buffer, mask, 2), readEntityPosition(buffer, mask, 4), readEntityPosition(buffer, mask, 6));
        }
    }

    // Two bits of the mask per value select its width: 0 none, 1 byte, 2 short, 3 int.
    public static int readEntityPosition(Buffer buffer, byte mask, int shift) {
        // Shifting happens before masking. Because the byte is sign-extended, (byte)0xC0 = -64
        // gives -64 >> 6 = -1, and -1 & 3 = 3 means an int. Example: mask 0x1B reads an int, then
        // a short, then a byte, and gives 0 for the last field.
        int width = mask >> shift & 3;
        if (width == 3) {
            return buffer.readInt();
        } else if (width == 2) {
            return buffer.readShort();
        } else {
            return width == 1 ? buffer.readByte() : 0;
        }
    }

    public void setFlags(int flags) {
        flags2 = flags;
    }

    public boolean hasFlag(int bit) {
        // Bits outside 0..4 always report true.
        if (bit >= 0 && bit <= 4) {
            return (this.flags2 & 1 << bit) != 0;
        }
        return true;
    }

    public static WorldEntityDefinition lookupConfig(int id) {
        // Definitions are cached by id. When the archive has no file for an id, a default
        // definition carrying only the id and initBounds is cached, so that id is not looked up
        // again.
        WorldEntityDefinition cached = (WorldEntityDefinition) WorldEntityDefinition.modelCache.get(id);
        if (cached != null) {
            return cached;
        } else {
            byte[] data = Archive.configs.getFile(72, id);
            WorldEntityDefinition definition = new WorldEntityDefinition();
            definition.id = id;
            if (data != null) {
                definition.decode(new Buffer(data));
            }

            definition.initBounds();
            WorldEntityDefinition.modelCache.put(definition, id);
            return definition;
        }
    }

    /**
     * Copies the config's size into the view settings, then passes its height offset to
     * setAnimationFrame, which stores it as the idle animation id.
     */
    public void setConfig(WorldEntityDefinition config) {
        this.config = config;
        worldView.viewSettings.sizeX = config.getSizeX();
        worldView.viewSettings.sizeY = config.getSizeY();
        setAnimationFrame(config.getHeightOffset());
    }

    void setAnimationFrame(int sequenceId) {
        idleAnimation.setId(sequenceId);
    }

}
