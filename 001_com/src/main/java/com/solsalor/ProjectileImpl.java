/*
 * Models one projectile in flight and exposes it through the RuneLite Projectile interface. The
 * constructor fixes the start point, cycle window and slope, and looks up an optional animation
 * from the LocType entry for the id. Each setTarget call aims the projectile at a target point: it
 * posts a ProjectileMoved event, then derives velocities that reach the target at the end cycle.
 * Each advance call then moves the position, orientation, pitch and animation frame by a number of
 * ticks. The draw and render methods fetch the LocType model for the current frame, apply the
 * pitch and record the model height. Two static helpers test powers of two and load sprites.
 */
package com.solsalor;

import net.runelite.api.Actor;
import net.runelite.api.Animation;
import net.runelite.api.Model;
import net.runelite.api.Node;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ProjectileMoved;

import org.jetbrains.annotations.Nullable;

final class ProjectileImpl extends AbstractRenderer implements Projectile {
    static boolean initialized = true;
    /** Off in low memory mode (the low memory chat commands switch it). */
    static boolean enabled = true;
    static volatile long lastTickTime = 0L;
    static int renderCount;
    static int drawCount = 0;

    private final int startHeight;
    private final int height;
    private final int id;
    private final SequenceDefinition animation;
    private final int slope;
    public int sourceActorIndex;
    double y;
    double z;
    double x;
    int level;
    int endCycle;
    int endHeight;
    int startCycle;
    int orientation;
    int lastTargetX;
    int lastTargetY;
    int targetActorIndex;
    public int startY;
    public int startX;
    public int targetX;
    public int targetY;
    public int targetZ;
    private int modelHeight;
    private double velocityZ;
    private int pitch;
    private double velocityY;
    private double velocityX;
    private double horizontalVelocity;
    private int frame;
    private int animationCounter;
    private int nextFrame;
    private double acceleration;
    public boolean hasMoved;
    private PointSpriteConfig renderable;

    ProjectileImpl(
            int id,
            int level,
            int startX,
            int startY,
            int height,
            int startCycle,
            int endCycle,
            int slope,
            int startHeight,
            int targetActor,
            int endHeight,
            int sourceActor
    ) {
        // Until advance chooses a frame, nextFrame stays -1, meaning there is no following frame.
        // modelHeight holds -32768 until a model has been drawn or rendered.
        animationCounter = 0;
        frame = 0;
        nextFrame = -1;
        modelHeight = -32768;
        try {
            this.endCycle = endCycle;
            this.startX = startX;
            targetActorIndex = targetActor;
            this.id = id;
            this.level = level;
            this.slope = slope;
            this.startY = startY;
            hasMoved = false;
            this.endHeight = endHeight;
            this.startHeight = startHeight;
            this.startCycle = startCycle;
            this.height = height;
            this.sourceActorIndex = sourceActor;
            LocType locType = LocType.getLocType(this.id);
            int animationId = locType.animationId;
            // ~animationId is 0 only when animationId is -1, so -1 marks a LocType with no
            // animation and leaves animation null.
            if (0 != ~animationId) {
                this.animation = SequenceDefinition.get(animationId, locType.useNewModel ? 602 : 474);
            } else {
                this.animation = null;
            }
        } catch (RuntimeException e) {
            // The exception is rewrapped with the call's arguments, so a failure report shows the
            // inputs that led to it.
            throw ErrorReporter.wrap(e, "ra.<init>(" + id + ',' + level + ',' + startX + ',' + startY + ',' + height + ',' + startCycle + ',' + endCycle
                    + ',' + slope + ',' + startHeight + ',' + targetActor + ',' + endHeight + ')');
        }
    }

    /**
     * -value & value keeps only the lowest set bit, so the test holds when at most one bit is set.
     * For example, 8 gives 8 and is true, while 12 gives 4 and is false. Zero and
     * Integer.MIN_VALUE both also give true.
     */
    static boolean isPowerOfTwo(int value) {
        boolean powerOfTwo = value == (-value & value);
        return powerOfTwo;
    }

    static AbstractSprite[] getSprites(int unusedIndex, int archiveId, Archive archive) {
        // The result is null until Client.readSpriteData succeeds for this archive id; otherwise
        // the sprites come from LdSprite.loadSprites.
        if (!Client.readSpriteData(archive, archiveId)) {
            AbstractSprite[] sprites = null;
            return sprites;
        } else {
            AbstractSprite[] sprites = LdSprite.loadSprites(-26802, archiveId);
            return sprites;
        }
    }

    @Override
    void render(int rotation, Matrix4 context, int pitchSine, int pitchCosine, int yawSine, int yawCosine, int offsetX, int offsetY, long hash, long key) {
        RenderModel model = this.getModelInternal(-126);
        if (model != null) {
            // Records the height of the model just rendered, so getModelHeight and computeRotation
            // report it.
            this.modelHeight = model.getModelHeight();
            model.render(rotation, context, pitchSine, pitchCosine, yawSine, yawCosine, offsetX, offsetY, hash, key);
        }

    }

    @Override
    void renderAt(int rotation, int offsetX, int offsetY, int offsetZ, int tag) {
    }

    private RenderModel getModelInternal(int check) {
        try {
            // Every caller here passes -126, which is below -6, so only that path builds a model;
            // a check of -6 or above returns null.
            if (check >= -6) {
                return null;
            } else {
                // The model is built for the current nextFrame, frame and animationCounter, so it
                // follows the progress made by advance.
                RenderModel model = (RenderModel) LocType.getLocType(this.id).getModel(this.nextFrame, this.frame, this.animationCounter);
                if (null == model) {
                    return null;
                } else {
                    // Tilts the model by the pitch that advance derived from the velocities.
                    model.setPitch(this.pitch);
                    return model;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.G(" + check + ')');
        }
    }

    void advance(byte check, int ticks, SceneTiles tiles) {
        try {
            // Horizontal motion is linear: each tick adds the per-cycle velocity that setTarget
            // computed.
            this.x += this.velocityX * ticks;
            this.y += this.velocityY * ticks;
            this.hasMoved = true;
            if (this.slope == -1) {
                this.z += this.velocityZ * ticks;
            } else {
                // Ballistic step: z gains v*t + a*t²/2, then v gains a*t. With ticks 2,
                // acceleration 1 and velocityZ 3, z rises by 2 + 6 = 8 and velocityZ becomes 5.
                this.z += ticks * this.acceleration * 0.5D * ticks + ticks * this.velocityZ;
                this.velocityZ += this.acceleration * ticks;
            }

            // atan2 gives radians; 325.949 is 2048/(2π), so the angle becomes units of a 2048-step
            // circle. The + binds before &, so 1024 is added before masking into 0..2047. For
            // example, velocityX 0 and velocityY 1 give 1024, and velocityX 1 and velocityY 0 give
            // 512 + 1024 = 1536.
            this.orientation = 2047 & (int)(325.949D * Math.atan2(this.velocityX, this.velocityY)) + 1024;
            // Pitch uses the same scale with no offset; a negative angle wraps through the mask,
            // so -512 becomes 1536.
            this.pitch = 2047 & (int)(325.949D * Math.atan2(this.velocityZ, this.horizontalVelocity));
            if (check != -59) {
                drawModelWithFlags(121, 74, -127, 12, -105, -18, 65, 117, 43L, 84, null, tiles, -1L);
            }

            if (this.animation != null) {
                if (this.animation.isSkeletal()) {
                    // For a skeletal animation, frame counts ticks directly. On reaching the total
                    // it steps back by frameCount: with total 30 and frameCount 10, frame 28 plus
                    // 5 ticks becomes 33, then 23.
                    this.frame += ticks;
                    int frameLimit = this.animation.getFrameTotal();
                    if (this.frame >= frameLimit) {
                        this.frame = frameLimit - this.animation.frameCount;
                    }
                } else {
                    this.animationCounter += ticks;
                    // The comparison is strict, so a counter equal to the current frame length
                    // stays on that frame. A large tick count can consume several frames in one
                    // call.
                    while (this.animationCounter > this.animation.frameLengths[this.frame]) {
                        this.animationCounter -= this.animation.frameLengths[this.frame];
                        ++this.frame;
                        if (this.frame >= this.animation.frames.length) {
                            // Past the last frame, the index loops back by frameCount. With 4
                            // frames and frameCount 2, frame 4 becomes 2; if the result falls
                            // outside the array, it resets to 0.
                            this.frame -= this.animation.frameCount;
                            if (0 > this.frame || this.animation.frames.length <= this.frame) {
                                this.frame = 0;
                            }
                        }

                        // nextFrame is the frame to blend toward. It wraps by the same rule, but
                        // becomes -1 instead of 0 when it has no valid successor.
                        this.nextFrame = this.frame + 1;
                        if (this.animation.frames.length <= this.nextFrame) {
                            this.nextFrame -= this.animation.frameCount;
                            if (this.nextFrame < 0 || this.nextFrame >= this.animation.frames.length) {
                                this.nextFrame = -1;
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.D(" + check + ',' + ticks + ')');
        }
    }

    void setTarget(int targetY, int currentCycle, int cycleOffset, int targetZ, int targetX) {
        try {
            this.targetX = targetX;
            this.targetY = targetY;
            this.targetZ = targetZ;
            // The event carries the new target point and height, and is posted before the
            // velocities are recomputed.
            ProjectileMoved event = new ProjectileMoved();
            event.setPosition(new LocalPoint(this.targetX, this.targetY));
            event.setProjectile(this);
            event.setZ(this.targetZ);
            Client.getInstance().getCallbacks().post(event);
            // hasMoved is set only by advance, so until the first advance each call re-places the
            // projectile. It sits startHeight units along the line from the start toward the
            // target, at height z. For example, a start of (0,0), a target of (300,400) and
            // startHeight 50 give distance 500 and a position of (30,40).
            if (!this.hasMoved) {
                double deltaY = -this.startY + this.targetY;
                double deltaX = -this.startX + this.targetX;
                double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                this.z = this.height;
                this.y = deltaY * this.startHeight / distance + this.startY;
                this.x = this.startHeight * deltaX / distance + this.startX;
            }

            // Number of cycles left in the flight, from currentCycle - cycleOffset + endCycle;
            // each velocity below spreads the remaining distance over it.
            double remainingCycles = -cycleOffset + currentCycle + this.endCycle;
            this.velocityY = (this.targetY - this.y) / remainingCycles;
            this.velocityX = (-this.x + this.targetX) / remainingCycles;
            this.horizontalVelocity = Math.sqrt(this.velocityY * this.velocityY + this.velocityX * this.velocityX);
            // A slope of -1 (~slope is 0) gives straight-line height motion; any other slope gives
            // a curved arc.
            if (0 == ~this.slope) {
                this.velocityZ = (-this.z + this.targetZ) / remainingCycles;
            } else {
                if (!this.hasMoved) {
                    // The starting vertical speed is set only before the first advance. 0.02454369
                    // is 2π/256, so each slope unit is 1/256 of a turn.
                    this.velocityZ = -this.horizontalVelocity * Math.tan(this.slope * 0.02454369D);
                }

                // Chosen so that z + v*T + a*T²/2 equals targetZ after T cycles. With z 0, targetZ
                // 0, velocityZ 4 and T 8, a = 2*(0 - 32)/64 = -1, and 32 - 32 = 0 checks out.
                this.acceleration = 2.0D * (this.targetZ - this.z - this.velocityZ * remainingCycles) / (remainingCycles * remainingCycles);
            }

            this.lastTargetX = this.targetX;
            this.lastTargetY = this.targetY;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.J(" + targetY + ',' + currentCycle + ',' + cycleOffset + ',' + targetZ + ',' + targetX + ')');
        }
    }

    @Override
    void drawModel(int rotation, int pitchSine, int pitchCosine, int yawSine, int yawCosine, int offsetX, int offsetY, int offsetZ, long hash, long key, int plane, PointSpriteConfig state, SceneTiles tiles) {
        // Forwards unchanged, moving key from just after hash to the last position that
        // drawModelWithFlags expects.
        this.drawModelWithFlags(rotation, pitchSine, pitchCosine, yawSine, yawCosine, offsetX, offsetY, offsetZ, hash, plane, state, tiles, key);
    }

    @Override
    void drawModelWithFlags(int rotation, int pitchSine, int pitchCosine, int yawSine, int yawCosine, int offsetX, int offsetY, int offsetZ, long hash, int plane, PointSpriteConfig state, SceneTiles tiles, long key) {
        try {
            RenderModel model = this.getModelInternal(-126);
            if (null != model) {
                model.drawModelWithFlags(rotation, pitchSine, pitchCosine, yawSine, yawCosine, offsetX, offsetY, offsetZ, hash, plane, state, tiles, key);
                // The value the model returns from computeRotation is kept in modelHeight, which
                // this class's own computeRotation then returns.
                this.modelHeight = model.computeRotation();
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.IA(" + rotation + ',' + pitchSine + ',' + pitchCosine + ',' + yawSine + ',' + yawCosine + ',' + offsetX + ',' + offsetY + ',' + offsetZ + ',' + hash + ',' + plane + ',' + (state != null ? "{...}" : "null") + ')');
        }
    }

    @Override
    int computeRotation() {
        try {
            return this.modelHeight;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.MA()");
        }
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getSourceLevel() {
        return this.level;
    }

    @Override
    public WorldPoint getSourcePoint() {
        // Converts the local start coordinates on this projectile's level into a WorldPoint of the
        // top-level world view.
        return WorldPoint.fromLocal(Client.topLevelWorldView, this.startX, this.startY, this.level);
    }

    @Override
    @Nullable
    public Actor getSourceActor() {
        // The index is signed: 0 means no actor, n > 0 means NPC slot n - 1, and n < 0 means
        // player slot -n - 1. For example, -1 maps to player 0 and 5 maps to NPC 4.
        int index = this.sourceActorIndex;
        if (index == 0) {
            return null;
        } else if (index > 0) {
            return (Actor) Client.topLevelWorldView.npcs.get(index - 1);
        } else {
            index = -index - 1;
            // If the decoded slot is the local player's index, the local player object is returned
            // instead of the entry in the players list.
            return index == Client.getInstance().getLocalPlayerIndex() ? Client.getInstance().getLocalPlayer() : (Actor) Client.topLevelWorldView.players.get(index);
        }
    }

    @Override
    public int getTargetLevel() {
        // Returns the same stored level as getSourceLevel.
        return this.level;
    }

    @Override
    @Nullable
    public Actor getTargetActor() {
        // Decodes targetActorIndex with the same signed scheme as getSourceActor.
        if (targetActorIndex == 0) {
            return null;
        } else if (targetActorIndex > 0) {
            return (Actor) Client.topLevelWorldView.npcs.get(targetActorIndex - 1);
        } else {
            int index = -this.targetActorIndex - 1;
            return index == Client.getInstance().getLocalPlayerIndex() ? Client.getInstance().getLocalPlayer() : (Actor) Client.topLevelWorldView.players.get(index);
        }
    }

    @Override
    public int getX1() {
        return startX;
    }

    @Override
    public int getY1() {
        return startY;
    }

    @Override
    public int getFloor() {
        return level;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getEndHeight() {
        return endHeight;
    }

    @Override
    public int getStartCycle() {
        return startCycle;
    }

    @Override
    public int getEndCycle() {
        return endCycle;
    }

    @Override
    public void setEndCycle(int cycle) {
        this.endCycle = cycle;
    }

    @Override
    public int getRemainingCycles() {
        int clientCycle = Client.getInstance().getGameCycle();
        // The result becomes negative once the game cycle passes endCycle.
        return this.getEndCycle() - clientCycle;
    }

    @Override
    public int getSlope() {
        return slope;
    }

    @Override
    public int getStartHeight() {
        return startHeight;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getZ() {
        return z;
    }

    @Override public double getVelocityX() {
        return velocityX;
    }

    @Override public LocalPoint getTarget() {
        return new LocalPoint(targetX, targetY);
    }

        @Override
    public int getStartPos() {
        // Returns startX, the same value as getX1.
        return startX;
    }

    @Override public double getVelocityY() {
        return velocityY;
    }

    @Override public double getVelocityZ() {
        return velocityZ;
    }

    @Override
    public WorldPoint getTargetPoint() {
        return WorldPoint.fromLocal(Client.topLevelWorldView, targetX, targetY, level);
    }

    @Override public Animation getAnimation() {
        return animation;
    }

    @Override public int getAnimationFrame() {
        return frame;
    }

    @Override public int getOrientation() {
        return orientation;
    }

    @Override public Model getModel() {
        // Builds a fresh model through getModelInternal for the current frame and pitch.
        return getModelInternal(-126);
    }

    @Override public int getModelHeight() {
        return modelHeight;
    }

    @Override public void setModelHeight(final int modelHeight) {
        this.modelHeight = modelHeight;
    }

    @Override public int getAnimationHeightOffset() {
        return 0;
    }

    @Override public Node getNext() {
        return null;
    }

    @Override public Node getPrevious() {
        return null;
    }

    @Override public long getHash() {
        return 0L;
    }

    // Nothing calls it. The node it named Scene2.createTaskNode(type, id), a
    // TaskNode, is the keyed ItemNode of SoundStream.getItemNode (the same type and id, made when missing),
    // whose markForRemoval and widthHint/heightHint it sets, as Archive.addNode does for type 8.
    static void addItemNode(byte check, int key, int widthHint, int heightHint) {
        try {
            // The node is fetched and changed only when check is above 114; for any other check
            // the call does nothing.
            if (check > 114) {
                ItemNode task = SoundStream.getItemNode(9, key);
                task.markForRemoval();
                task.heightHint = heightHint;
                task.widthHint = widthHint;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ra.I(" + check + ',' + key + ',' + widthHint + ',' + heightHint + ')');
        }
    }
}
