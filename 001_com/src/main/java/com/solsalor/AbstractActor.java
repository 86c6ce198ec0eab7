/*
 * Keeps the state that the client's actors share and answers RuneLite's Actor queries from it;
 * subclasses say through isNpc whether they are npcs, and that picks the sequence revision. Server
 * updates feed it: step and teleport moves go through moveToTile and setMovement into a ten-entry
 * tile path, while addHitsplat, updateHealthBar and setGraphic fill the hitsplat slots, the health
 * bar deque and the spot animation table. updateAnimation then advances the pose, the animation
 * and every spot animation once per client cycle. When the actor is drawn, getEntryOrSelf or
 * moveEntries turns the started spot animations into models, using the static graphic transform
 * that resetMovement zeroes.
 */
package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.util.Random;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;
import net.runelite.api.Model;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.SpritePixels;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicChanged;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.model.Jarvis;

abstract class AbstractActor
        extends AbstractRenderer
        implements Actor
{
    /**
     * separator, cache, buffer, sprites and menuBuilders are static and shared by every actor;
     * unload sets all five to null.
     */
    static int sharedCounter;
    static String separator = " ";
    static boolean enabled = true;
    static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
    static int[] buffer = new int[100];
    static AbstractSprite[] sprites;
    static MenuEntryImpl[] menuBuilders = new MenuEntryImpl[50];
    /**
     * The shared rotation, scale and height offset applied to the spot graphics of transformable
     * graphic definitions (zero is not applied); resetMovement zeroes them.
     */
    static int graphicRotation;
    static int graphicScale;
    static int graphicOffsetY;
    /**
     * Four parallel hitsplat slots indexed alike. addHitsplat fills the first slot whose end cycle
     * is not after the new hit's cycle. The offset, alpha and secondary value arrays are only
     * written when Client.hitsplatRevision is 634 or more.
     */
    public final int[] hitsplatOffsets = new int[4];
    public final int[] hitsplatAlphas = new int[4];
    public final int[] hitsplatSecondaryValues = new int[4];
    public final int[] hitsplatSources = new int[4];
    /**
     * pathX, pathY and pathModes form the step queue. Entry 0 is the newest target tile, and
     * higher entries are older steps up to pathLength, which is capped at 9 so the deepest entry
     * is index 9.
     */
    final int[] pathY = new int[10];
    /**
     * Health bars kept in priority order, with room for four; updateHealthBar inserts, updates and
     * evicts them.
     */
    final HashNodeDeque healthBars = new HashNodeDeque();
    final int[] pathX = new int[10];
    final int[] hitsplatCycles = new int[4];
    final MovementState[] pathModes = new MovementState[10];
    /**
     * Spot animations keyed by slot; graphicCount must track the number of entries, since several
     * methods return early when it is 0.
     */
    final NodeHashTable graphics = new NodeHashTable(4);
    final Marker4[] markers = new Marker4[12];
    final boolean[] hitsplatHighlighted = new boolean[4];
    final int[] hitsplatTypes = new int[4];
    final int[] hitsplatVariants = new int[4];
    final int[] hitsplatDamage = new int[4];
    public int displayX;
    public int displayY;
    public int displayWidth;
    public int displayHeight;
    public int displayOffset;
    public int displayCycle;
    public boolean displayVisible;
    int walkCycle = 0;
    int idleCycle = 0;
    int targetIndex;
    int healthBarCount = 0;
    int overheadCycle = 0;
    int overheadTextColor = 0;
    int overheadTextEffect = 0;
    int movementAnimation = -1;
    boolean animationForced = false;
    int animation = -1;
    /**
     * The interaction target: -1 is none, values below 32768 are npc indices, and 32768 plus a
     * player index is a player.
     */
    int interacting = -1;
    boolean instantMove = false;
    int animationFrame = 0;
    int animationFrameCycle;
    int interactionTimer;
    int animationDelay;
    int overheadIcon = -1;
    int orientationTarget;
    int orientation = 0;
    int turnSpeed = 32;
    int turnCycle = 0;
    int lastHitCycle = -1000;
    int exactMoveStartX;
    int exactMoveStartY;
    int modelHeight;
    int exactMoveEndX = 0;
    int footprintSize = 0;
    int exactMoveEndY;
    int exactMoveStartCycle = 0;
    int exactMoveEndCycle;
    int exactMoveDirection = 0;
    int textColor = -1;
    Object attachment;
    int textEffect = 0;
    int boundsMinX;
    int boundsMinY;
    int boundsMaxX;
    PointSpriteConfig pointSpriteConfig;
    int modelRotationX = 0;
    int modelRotationY = 0;
    int modelRotationZ = 0;
    int graphicCount = 0;
    int lastUpdateCycle;
    int graphicStartCycle = 0;
    boolean hidden = false;
    int pathStepCycle = 0;
    int pathStepDelay;
    int pathStepProgress = 0;
    int scale = 100;
    int pathLength = 0;
    /** The path length when the current animation started; each waypoint reached takes one off. */
    int animationPathLength;
    /** 1 once the current animation was (re)started by an update; the times its frames have looped. */
    int animationState;
    int animationLoopCount;
    /**
     * The frame the current animation and the pose (movementAnimation, at walkFrame) tween toward:
     * the next one of their sequence, -1 at an end it does not loop past (updateAnimation sets them).
     */
    int animationNextFrame = -1;
    int walkNextFrame = -1;
    int modelOffsetX;
    int modelOffsetY;
    /**
     * Local scene coordinates, 128 units per tile; a snap places them at the centre of the actor's
     * footprint.
     */
    int x;
    /**
     * -32768 marks an unset height, for which getHeight answers 200.
     */
    int height = -32768;
    int chatCycle = 0;
    int chatType;
    int stuckCycle = 0;
    String overheadText = null;
    int textDuration = -1;
    int animationDelayCycles = 0;
    int y;
    int tileHeight;
    int drawPriority = 0;
    int anchorTileX;
    int anchorTileY;
    int walkFrame = 0;
    int walkFrameCycle = 0;
    int index = -1;
    int lastRenderCycle;
    int readyAnimation = -1;
    int idleAnimation = -1;
    int turnLeftAnimation = -1;
    int turnRightAnimation = -1;
    int walkAnimation = -1;
    int walkBackAnimation = -1;
    int walkLeftAnimation = -1;
    int runAnimation = -1;
    int walkRightAnimation = -1;
    int runBackAnimation = -1;
    int runLeftAnimation = -1;
    int runRightAnimation = -1;
    int crawlAnimation = -1;
    int crawlBackAnimation = -1;
    int crawlLeftAnimation = -1;
    int crawlRightAnimation = -1;
    int turnAroundAnimation = -1;
    int turnDirection = 0;
    int sceneMinX;
    int sceneMaxX;
    byte recolorHue;
    byte recolorSaturation;
    byte recolorLuminance;
    byte recolorAmount;
    /** The game cycles between which the recolour above applies. */
    int recolorStartCycle;
    int recolorEndCycle;
    /** Health as the server sends it: the bar ratio (0..255) of the scale, the hit points, and the bar timer. */
    int healthRatio;
    int healthScale;
    int healthBarCycle;
    int currentHealth;
    int maxHealth;
    /** The spot animation shown when the actor has none in its graphics table. */
    int graphicId;
    int graphicHeight;
    int spotAnimFrame;
    int size = 1;
    int worldViewId;
    /**
     * The tile (world coordinates) the actor turns to face once, set by the npc update's face
     * block; MovementUpdater clears it after the turn (0, 0 is none).
     */
    int targetTileX;
    int targetTileY;
    /** Set when turning must not replace the stand animation with a turn animation. */
    boolean animationLocked;
    /** Counts the cycles the actor moved without turning; MovementUpdater restarts it once faced. */
    int moveCounter;
    /** The second frame state of the single spot animation the npc update sets: its frame cycle (-1 while it waits on its delay) and 1 while it is shown. */
    int graphicFrameCycle;
    int graphicActive;
    /**
     * The npc update's forced movement block: the delay and speed, the duration, the flag and the
     * start and end the server sent, and the cycle it ends on.
     */
    int forcedMoveDelay;
    int forcedMoveSpeed;
    int forcedMoveDuration;
    boolean forcedMoveFlag;
    int forcedMoveStart;
    int forcedMoveEnd;
    int forcedMoveEndCycle;
    /** 1 once the npc update has sent an exact move (the exactMove fields above), and the step reached in it. */
    int exactMoveActive;
    int exactMoveStep;
    /**
     * The timer bar drawn over the actor (EntityOverlayRenderer): it shows until timerEndCycle; with
     * no timerDelay it is fill / timerDuration full, otherwise it fills in steps of fill; reverse fills
     * it from the right, in timerFillColor over timerBackgroundColor.
     */
    int timerEndCycle;
    int timerDelay;
    int timerDuration;
    public int fill;
    public boolean reverse;
    int timerFillColor;
    int timerBackgroundColor;
    /** Cycles left before the default health bar may show (EntityOverlayRenderer draws it at 0 or below). */
    int healthBarDelay;
    /**
     * check is only used to build the wrapped error's message.
     */
    public static void unload(byte check) {
        try {
            menuBuilders = null;
            separator = null;
            cache = null;
            sprites = null;
            buffer = null;
        }
        catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "fe.K(" + check + ")");
        }
    }

    @Override
    public int getAnimation() {
        return animation;
    }

    public WorldView getWorldView() {
        return Client.worldViews.getViewById(worldViewId);
    }

    @Override
    public Actor getInteracting() {
        // Any value from 0 to 32767 is looked up in the actor's own world view npc table.
        if (interacting != -1 && 32768 > interacting) {
            return (Actor)getWorldView().npcs.get(interacting);
        }
        // Values of 32768 and above refer to players; the local player is kept in slot 2047
        if (interacting >= 32768) {
            int playerIndex = -32768 + interacting;
            // Negating both sides keeps equality. For example, interacting 32773 gives player 5,
            // and if 5 is Client.localPlayerIndex the lookup goes to slot 2047 instead.
            if (~playerIndex == ~Client.localPlayerIndex) {
                playerIndex = 2047;
            }
            return (Actor)getWorldView().players.get(playerIndex);
        }
        return null;
    }

    @Override
    public int getLogicalHeight() {
        return getHeight();
    }

    @Override
    public Polygon getCanvasTilePoly() {
        return Perspective.getCanvasTilePoly(Client.getInstance(), this.getLocalLocation());
    }

    @Override
    public WorldPoint getWorldLocation() {
        if (Client.getInstance().getTopLevelWorldView() == null) {
            return null;
        }
        // Uses the head of the path, not the interpolated x and y, so it reports the tile being
        // moved to. For example, tile 10 becomes local 10 * 128 + 64 = 1344, the tile centre. The
        // plane comes from the actor's own world view.
        return WorldPoint.fromLocal(Client.getInstance().getTopLevelWorldView(), this.pathX[0] * 128 + 64, this.pathY[0] * 128 + 64, this.getWorldView().plane);
    }

    @Override
    public LocalPoint getLocalLocation() {
        // The interpolated position, which can lag behind the tile that getWorldLocation reports
        // while the actor walks.
        return new LocalPoint(this.x, this.y);
    }

    @Override
    public int getGraphic() {
        // Reports the id of the first entry the table iterates, or -1 when there is none.
        if (this.graphicCount > 0) {
            SpotAnimation graphic = (SpotAnimation)this.graphics.getFirst();
            if (graphic == null) {
                return -1;
            }
            return graphic.id;
        }
        return -1;
    }

    @Override
    public Point getCanvasTextLocation(Graphics2D graphics2D, String text, int zOffset) {
        return Perspective.getCanvasTextLocation(Client.getInstance(), graphics2D, this.getLocalLocation(), text, zOffset);
    }

    @Override
    public Point getCanvasImageLocation(BufferedImage image, int zOffset) {
        return Perspective.getCanvasImageLocation(Client.getInstance(), this.getLocalLocation(), image, zOffset);
    }

    @Override
    public Point getCanvasSpriteLocation(SpritePixels spritePixels, int zOffset) {
        return Perspective.getCanvasSpriteLocation(Client.getInstance(), this.getLocalLocation(), spritePixels, zOffset);
    }

    @Override
    public Point getMinimapLocation() {
        return Perspective.localToMinimap(Client.getInstance(), this.getLocalLocation());
    }

    /**
     * Prefers the pose sequence that findEntry returns, looked up with getSortKey's revision;
     * otherwise it falls back to the animation's own definition.
     */
    int getSequenceIndex() {
        SequenceDefinition current = this.getCurrentSequence();
        SequenceDefinition found = this.findEntry(current, this.getSortKey(current));
        SequenceDefinition result = found;
        if (found == null) {
            result = SequenceDefinition.get(this.animation);
        }
        return result.id;
    }

    @Override
    public Shape getConvexHull() {
        Model model = this.getModel();
        // An absent model, or one without vertices, has no hull.
        if (model == null || model.getVerticesCount() <= 0 || model.getVerticesX() == null) {
            return null;
        }
        int[] canvasXs = new int[model.getVerticesCount()];
        int[] canvasYs = new int[model.getVerticesCount()];
        LocalPoint localPoint = this.getLocalLocation();
        int localX = localPoint.getX();
        int localY = localPoint.getY();
        int localTileHeight = Perspective.getTileHeight(Client.getInstance(), localPoint, Client.getInstance().getPlane());
        // Projects each vertex at the actor's local position and orientation, using the tile
        // height of the client's current plane; Jarvis then wraps the projected points.
        Perspective.modelToCanvas(Client.getInstance(), model.getVerticesCount(), localX, localY, localTileHeight, this.orientation, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), canvasXs, canvasYs);
        return Jarvis.convexHull(canvasXs, canvasYs);
    }

    boolean isVisible(byte check) {
        try {
            if (check != 17) {
                this.getHeight();
            }
            return false;
        }
        catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "fe.L(" + check + ")");
        }
    }

    final void moveTo(int size, int tileX, int tileY, boolean teleport) {
        // A plain walking step: moveToTile with running false.
        this.moveToTile(size, tileX, tileY, teleport, false);
    }

    SequenceDefinition getCurrentSequence() {
        // null while there is no animation or while its start delay is still counting down.
        return this.animation != -1 && 0 == this.animationDelay ? SequenceDefinition.get(this.animation) : null;
    }

    SequenceDefinition findEntry(SequenceDefinition current, int revision) {
        // ~movementAnimation != 0 means it is not -1. The pose is returned unless it is the idle
        // pose and an animation is running; in that case null lets the animation take over.
        return 0 != ~this.movementAnimation && (this.movementAnimation != this.idleAnimation || current == null) ? SequenceDefinition.get(this.movementAnimation, revision) : null;
    }

    final void moveToTile(int size, int tileX, int tileY, boolean teleport, boolean running) {
        // -2 == ~movementMode means movementMode 1. An animation of that mode is cancelled as soon
        // as the actor moves.
        if (~this.animation != 0 && -2 == ~SequenceDefinition.get(this.animation, this.getRevisionOrDefault()).movementMode) {
            this.animation = -1;
        }
        if (!teleport) {
            int deltaX = tileX - this.pathX[0];
            int deltaY = tileY - this.pathY[0];
            // The bitwise tests mean -8 <= deltaX <= 8 and -8 <= deltaY <= 8. For example, from
            // (100, 100) a move to (108, 92) is queued as a step, while (109, 100) snaps.
            if (~deltaX <= 7 && 8 >= deltaX && 7 >= ~deltaY && ~deltaY >= -9) {
                // Once the queue holds 9 entries the oldest is overwritten by the shift below.
                if (this.pathLength < 9) {
                    ++this.pathLength;
                }
                // ~i < -1 means i > 0: each entry moves one deeper before the new head is written
                // at 0.
                for (int i = this.pathLength; ~i < -1; --i) {
                    this.pathX[i] = this.pathX[-1 + i];
                    this.pathY[i] = this.pathY[i - 1];
                    this.pathModes[i] = this.pathModes[i - 1];
                }
                this.pathModes[0] = running ? MovementState.RUNNING : MovementState.WALKING;
                this.pathX[0] = tileX;
                this.pathY[0] = tileY;
                return;
            }
        }
        // Snap: the queue and step timer are cleared, and x and y are set to the footprint centre.
        // For example, tile 10 gives 10 * 128 + 64 = 1344 for size 1 and 1408 for size 2.
        this.stuckCycle = 0;
        this.pathX[0] = tileX;
        this.pathY[0] = tileY;
        this.pathLength = 0;
        this.pathStepCycle = 0;
        this.y = 64 * size + this.pathY[0] * 128;
        this.x = size * 64 + 128 * this.pathX[0];
        // In GL, a reset of the local player's path (a teleport) reloads the scene's chunks.
        if (GlRenderer.enabled && Client.localPlayer == this) {
            // This rebuild only happens when the local player's path is reset.
            SceneRenderer.rebuildScene((byte)64);
        }
    }

    int getRevisionOrDefault() {
        // Only npcs carry a revision; every other actor uses -1.
        return this.isNpc() ? ((Npc)this).getRevision() : -1;
    }

    protected abstract boolean isNpc();

    /**
     * direction is a neighbour code applied to the current head tile: 0 is x-1,y+1; 1 is y+1; 2 is
     * x+1,y+1; 3 is x-1; 4 is x+1; 5 is x-1,y-1; 6 is y-1; 7 is x+1,y-1. Other values queue the
     * same tile again.
     */
    final void setMovement(MovementState movementState, byte check, int direction) {
        try {
            // The target is computed from the head read before the shift, and the head is written
            // back after the shift.
            int tileX = this.pathX[0];
            int tileY = this.pathY[0];
            if (0 == direction) {
                --tileX;
                ++tileY;
            }
            if (~this.animation != 0 && 1 == SequenceDefinition.get(this.animation, this.getRevisionOrDefault()).movementMode) {
                this.animation = -1;
            }
            // -10 < ~pathLength means pathLength < 9, the same cap that moveToTile uses.
            if (-10 < ~this.pathLength) {
                ++this.pathLength;
            }
            // -1 > ~i means i > 0.
            for (int i = this.pathLength; -1 > ~i; --i) {
                this.pathX[i] = this.pathX[-1 + i];
                this.pathY[i] = this.pathY[-1 + i];
                this.pathModes[i] = this.pathModes[-1 + i];
            }
            // The negated tests are -2 == ~direction for direction 1, -4 for 3 and -8 for 7.
            if (-2 == ~direction) {
                ++tileY;
            }
            this.pathModes[0] = movementState;
            if (2 == direction) {
                ++tileY;
                ++tileX;
            }
            if (-4 == ~direction) {
                --tileX;
            }
            if (4 == direction) {
                ++tileX;
            }
            if (5 == direction) {
                --tileY;
                --tileX;
            }
            if (direction == 6) {
                --tileY;
            }
            if (-8 == ~direction) {
                --tileY;
                ++tileX;
            }
            this.pathX[0] = tileX;
            this.pathY[0] = tileY;
        }
        catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "fe.E(" + movementState + "," + check + "," + direction + ")");
        }
    }

    final void resetMovement(RenderModel model, int check) {
        graphicScale = 0;
        graphicRotation = 0;
        graphicOffsetY = 0;
    }

    final void addHitsplat(int type, int marker, int cycle, int damage, int secondaryValue, int source, int variant) {
        Hitsplat hitsplat = new Hitsplat(Hitsplat.fromInteger(type), damage, cycle);
        // Types that RuneLite cannot map are dropped before any event is posted or any slot is
        // touched.
        if (hitsplat.getHitsplatTypeSolsalor() == -1) {
            return;
        }
        if (type >= 30) {
            // A max-hit splat is shown as its normal version when its variant is type + 1 or when
            // it lands on the local player.
            if ((type == variant - 1 || this == Client.localPlayer) && hitsplat.isMaxHitsplat()) {
                int normalHitVersion = hitsplat.getNormalHitVersion();
                type = normalHitVersion;
                variant = normalHitVersion + 1;
            }
            // A tinted variant (type + 1) falls back to the plain type when that splat cannot be
            // tinted or tinting is off.
            if (type == variant - 1 && (!Hitsplat.canBeTinted(type - 30) || !Client.hitsplatTinting)) {
                variant = type;
            }
        }
        // Variants of 30 and above are shifted down, so variant 33 reports index 3.
        int osrsIndex = variant >= 30 ? variant - 30 : variant;
        hitsplat.setOsrsHitsplatIndex(osrsIndex);
        HitsplatApplied hitsplatApplied = new HitsplatApplied();
        hitsplatApplied.setActor(this);
        hitsplatApplied.setHitsplat(hitsplat);
        // The event is posted before a slot is chosen, so listeners see the hit even when all four
        // slots are busy or marker is not -8.
        Client.getInstance().getCallbacks().post(hitsplatApplied);
        try {
            int slot;
            // Only marker -8 stores the hit in a slot.
            if (marker == -8) {
                // -5 < ~slot means slot < 4.
                for (slot = 0; -5 < ~slot; ++slot) {
                    if (cycle < this.hitsplatCycles[slot]) continue;
                    // Variant 29 is stored as type 4 and flagged as highlighted.
                    if (variant == 29) {
                        type = 4;
                        this.hitsplatHighlighted[slot] = true;
                    } else {
                        this.hitsplatHighlighted[slot] = false;
                    }
                    // With tenfold hitpoints a positive hit is scaled and given a random 0 to 8 on
                    // top, so 7 damage shows as a value from 70 to 78; zero stays zero.
                    this.hitsplatDamage[slot] = damage * (Client.tenfoldHitpoints && damage > 0 ? 10 : 1);
                    if (Client.tenfoldHitpoints && damage > 0) {
                        this.hitsplatDamage[slot] = this.hitsplatDamage[slot] + new Random().nextInt(9);
                    }
                    this.hitsplatTypes[slot] = type;
                    this.hitsplatVariants[slot] = variant;
                    // The splat stays up for 70 cycles after its cycle.
                    this.hitsplatCycles[slot] = 70 + cycle;
                    this.hitsplatSources[slot] = source;
                    // Older hitsplat revisions store types 4 and 5 as type 1 and leave the
                    // secondary arrays untouched.
                    if (Client.hitsplatRevision >= 634) {
                        this.hitsplatSecondaryValues[slot] = secondaryValue;
                        this.hitsplatOffsets[slot] = 5;
                        this.hitsplatAlphas[slot] = 230;
                        break;
                    }
                    if (type != 4 && type != 5) break;
                    this.hitsplatTypes[slot] = 1;
                    break;
                }
            }
        }
        catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "fe.G(" + type + "," + marker + "," + cycle + "," + damage + ")");
        }
    }

    final void onHitsplatUpdate(RenderModel model) {
    }

    final void resetTimers(int check) {
        try {
            // Only check values below -75 clear the queued steps and the step timer.
            if (check < -75) {
                this.pathLength = 0;
                this.pathStepCycle = 0;
            }
        }
        catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(runtimeException, "fe.I(" + check + ")");
        }
    }

    /**
     * An actor with a health bar whose ratio reached 0 (Npc keeps some ids out).
     */
    public boolean isDead() {
        return this.healthScale != 0 && this.healthRatio == 0;
    }

    /**
     * The default health bar stays up, past healthBarCycle, while the actor fights the local
     * player.
     */
    boolean isHealthBarForced() {
        return this.isInteractingWithLocalPlayer();
    }

    public boolean isInteractingWithLocalPlayer() {
        // True only for a player target that resolves to the local player while interactionTimer
        // is above 0.
        if (this.interacting >= 32768) {
            int playerIndex = -32768 + this.interacting;
            if (~playerIndex == ~Client.localPlayerIndex) {
                playerIndex = 2047;
            }
            return this.getWorldView().players.get(playerIndex) != null && this.getWorldView().players.get(playerIndex).equals(Client.localPlayer) && this.interactionTimer > 0;
        }
        return false;
    }

    int getHeight() {
        // The stored height is negative, so -150 reads as 150.
        return this.height != -32768 ? -this.height : 200;
    }

    final void setSize(int size, int check) {
        this.size = size;
    }

    int getSize() {
        return this.size;
    }

    final void removeHealthBar(int definitionId) {
        // Bars are matched by identity against the definition object that HealthBarDef.forId
        // returns. Only the first match is removed, and healthBarCount is decremented before the
        // search.
        HealthBarDef definition = HealthBarDef.forId(definitionId);
        --this.healthBarCount;
        HealthBar bar = (HealthBar)this.healthBars.getFirst();
        while (bar != null) {
            if (definition == bar.definition) {
                bar.remove();
                return;
            }
            bar = (HealthBar)this.healthBars.getNext();
        }
    }

    public boolean hasExclusiveBars() {
        if (this instanceof Npc && ((Npc)this).definition != null) {
            return ((Npc)this).definition.exclusiveHealthBars;
        }
        return false;
    }

    final void updateHealthBar(int definitionId, int cycle, int duration, int delay, int health, int maxHealth) {
        // Npcs whose definition has exclusive bars drop every current bar before the new one is
        // placed.
        if (this.hasExclusiveBars()) {
            for (HealthBar bar = (HealthBar)this.healthBars.getFirst(); bar != null; bar = (HealthBar)this.healthBars.getNext()) {
                bar.remove();
            }
        }
        HealthBarDef definition = HealthBarDef.forId(definitionId);
        HealthBar previous = null;
        HealthBar replaced = null;
        // Npc 14198 with bar 40 and npc 14707 with bar 39 get width 32 written onto the definition
        // that forId returned.
        if (this.isNpc() && ((NPC)this).getId() == 14198 && definitionId == 40) {
            definition.width = 32;
        }
        if (this.isNpc() && ((NPC)this).getId() == 14707 && definitionId == 39) {
            definition.width = 32;
        }
        int highestReplacePriority = definition.replacePriority;
        int barCount = 0;
        ++this.healthBarCount;
        HealthBar bar = (HealthBar)this.healthBars.getFirst();
        while (bar != null) {
            ++barCount;
            // A bar of the same definition is updated in place, starting at cycle + delay, and
            // nothing is added.
            if (bar.definition.id == definition.id) {
                bar.moveEntry(cycle + delay, health, maxHealth, duration);
                return;
            }
            // previous ends as the last bar whose priority is not above the new one's, so the new
            // bar goes after it.
            if (bar.definition.priority <= definition.priority) {
                previous = bar;
            }
            // replaced ends as the bar with the highest replacePriority that is strictly above the
            // new bar's. For example, with a new bar of 2 and existing bars of 1, 3, 2 and 0, it
            // is the bar with 3.
            if (bar.definition.replacePriority > highestReplacePriority) {
                replaced = bar;
                highestReplacePriority = bar.definition.replacePriority;
            }
            bar = (HealthBar)this.healthBars.getNext();
        }
        // A full list of four only takes the new bar when a replaceable bar was found. That bar is
        // removed after the insertion, so the list is back to four.
        if (replaced != null || barCount < 4) {
            HealthBar newBar = new HealthBar(definition, this.hasExclusiveBars());
            if (previous == null) {
                this.healthBars.addFirst(newBar);
            } else {
                HashNodeDeque.insertBefore(newBar, previous.next);
            }
            newBar.moveEntry(cycle + delay, health, maxHealth, duration);
            if (barCount >= 4) {
                replaced.remove();
            }
        }
    }

    void setGraphic(int slot, int graphicId, int graphicHeight, int delay) {
        // For example, a delay of 10 at cycle 500 gives a start cycle of 510.
        int startCycle = delay + Client.cycle;
        SpotAnimation existing = (SpotAnimation)this.graphics.get(slot);
        // Each slot holds at most one spot animation, so the old one is removed and counted out
        // first.
        if (existing != null) {
            existing.remove();
            --this.graphicCount;
        }
        // 65535 and -1 clear the slot without adding anything or posting an event.
        if (graphicId != 65535 && graphicId != -1) {
            int frame = 0;
            // A delayed graphic starts at frame -1, which updateAnimation and both model builders
            // treat as not yet started.
            if (delay > 0) {
                frame = -1;
            }
            this.graphics.put(new SpotAnimation(graphicId, graphicHeight, startCycle, frame), slot);
            ++this.graphicCount;
            GraphicChanged graphicChanged = new GraphicChanged();
            graphicChanged.setActor(this);
            Client.getInstance().getCallbacks().post(graphicChanged);
        }
    }

    /**
     * Draws each started spot animation as its own model, with the actor's transform;
     * getEntryOrSelf merges them into the actor's model instead.
     */
    void moveEntries(RenderModel model, boolean visible, int orientation, int sinX, int cosX, int sinY, int cosY, int offsetX, int offsetY, int offsetZ, long hash, int renderCycle, SceneTiles sceneTiles, long extraHash) {
        if (this.graphicCount == 0) {
            return;
        }
        SpotAnimation graphic = (SpotAnimation)this.graphics.getFirst();
        while (graphic != null) {
            if (graphic.frame != -1) {
                // The next frame is only used as a tween target past frame 0.
                RenderModel graphicModel = (RenderModel) LocType.getLocType(graphic.id).getModel(graphic.cycle, graphic.frame, graphic.frame > 0 ? graphic.nextFrame : 0);
                if (graphicModel != null) {
                    // Raises the graphic by its height; negative y is up in model space.
                    graphicModel.move(0, -graphic.height, 0);
                    // Only graphic types with flagSet take the shared static rotation, scale and
                    // offset, and each of them is skipped while it is 0.
                    if (LocType.getLocType(graphic.id).flagSet) {
                        if (graphicRotation != 0) {
                            graphicModel.rotate(graphicRotation);
                        }
                        if (0 != graphicScale) {
                            graphicModel.scale(graphicScale);
                        }
                        if (graphicOffsetY != 0) {
                            graphicModel.move(0, graphicOffsetY, 0);
                        }
                    }
                    graphicModel.drawModelWithFlags(orientation, sinX, cosX, sinY, cosY, offsetX, offsetY, offsetZ, hash, renderCycle, this.pointSpriteConfig, sceneTiles, extraHash);
                }
            }
            graphic = (SpotAnimation)this.graphics.getNext();
        }
    }

    /**
     * Returns the model unchanged when there are no spot animations. Otherwise each started one is
     * merged in, with the same placement that moveEntries applies.
     */
    RenderModel getEntryOrSelf(RenderModel model) {
        if (this.graphicCount == 0) {
            return model;
        }
        SpotAnimation graphic = (SpotAnimation)this.graphics.getFirst();
        while (graphic != null) {
            if (graphic.frame != -1) {
                RenderModel graphicModel = (RenderModel) LocType.getLocType(graphic.id).getModel(graphic.cycle, graphic.frame, graphic.frame > 0 ? graphic.nextFrame : 0);
                if (graphicModel != null) {
                    graphicModel.move(0, -graphic.height, 0);
                    if (LocType.getLocType(graphic.id).flagSet) {
                        if (graphicRotation != 0) {
                            graphicModel.rotate(graphicRotation);
                        }
                        if (0 != graphicScale) {
                            graphicModel.scale(graphicScale);
                        }
                        if (graphicOffsetY != 0) {
                            graphicModel.move(0, graphicOffsetY, 0);
                        }
                    }
                                        model = model.mergeWith(graphicModel);
                }
            }
            graphic = (SpotAnimation)this.graphics.getNext();
        }
        return model;
    }

    /** Drops the steps still queued: the actor stays where it stands. */
    final void resetPath() {
        this.pathLength = 0;
    }

    /**
     * One client cycle of the actor's sequences. The pose (movementAnimation) runs frame by frame,
     * each frame for its frameLengths cycles, and starts over at its end. The animation does the
     * same once its delay has run out; at its end it steps back frameCount frames, and it stops
     * (animation -1) when that is not possible or it has looped frameStep times. A skeletal
     * sequence counts its frames one a cycle. Each spot animation starts at its start cycle, plays
     * the sequence of its graphic once and is removed.
     */
    void updateAnimation() {
        int revision = this.getRevisionOrDefault();
        if (this.movementAnimation != -1) {
            SequenceDefinition pose = SequenceDefinition.get(this.movementAnimation, revision);
            if (pose != null && pose.isSkeletal()) {
                // A skeletal pose advances one frame per call and wraps to 0 at getFrameTotal.
                if (++this.walkFrame >= pose.getFrameTotal()) {
                    this.walkFrame = 0;
                }
                this.walkNextFrame = -1;
            } else if (pose != null && pose.frames != null) {
                ++this.walkFrameCycle;
                // Each frame lasts frameLengths[frame] calls. For example, with lengths {3, 2},
                // frame 0 is shown for three calls, frame 1 for two, and then frame 0 returns with
                // walkFrameCycle reset to 1.
                if (this.walkFrame < pose.frames.length && this.walkFrameCycle > pose.frameLengths[this.walkFrame]) {
                    this.walkFrameCycle = 1;
                    ++this.walkFrame;
                }
                if (this.walkFrame >= pose.frames.length) {
                    this.walkFrameCycle = 1;
                    this.walkFrame = 0;
                }
                // The pose always loops, so the last frame tweens toward frame 0.
                this.walkNextFrame = this.walkFrame + 1 < pose.frames.length ? this.walkFrame + 1 : 0;
            }
        }
        if (this.animation != -1 && this.animationDelay == 0) {
            SequenceDefinition sequence = SequenceDefinition.get(this.animation, revision);
            if (sequence != null && sequence.isSkeletal()) {
                if (++this.animationFrame >= sequence.getFrameTotal()) {
                    // For example, with 20 frames, frameCount 5 and frameStep 3, frame 20 becomes
                    // 15 and loop 1; frames 15 to 19 replay until the third loop stops the
                    // animation.
                    this.animationFrame -= sequence.frameCount;
                    ++this.animationLoopCount;
                    if (this.animationLoopCount >= sequence.frameStep || this.animationFrame < 0 || this.animationFrame >= sequence.getFrameTotal()) {
                        this.animation = -1;
                    }
                }
                this.animationNextFrame = -1;
            } else if (sequence != null && sequence.frames != null) {
                ++this.animationFrameCycle;
                if (this.animationFrame < sequence.frames.length && this.animationFrameCycle > sequence.frameLengths[this.animationFrame]) {
                    this.animationFrameCycle = 1;
                    ++this.animationFrame;
                }
                if (this.animationFrame >= sequence.frames.length) {
                    this.animationFrame -= sequence.frameCount;
                    ++this.animationLoopCount;
                    if (this.animationLoopCount >= sequence.frameStep || this.animationFrame < 0 || this.animationFrame >= sequence.frames.length) {
                        this.animation = -1;
                    }
                }
                this.animationNextFrame = nextFrame(sequence, this.animationFrame);
            } else {
                this.animation = -1;
            }
        }
        // The countdown comes after the check. With a delay of 2, the animation first advances on
        // the third call.
        if (this.animationDelay > 0) {
            --this.animationDelay;
        }
        for (SpotAnimation graphic = (SpotAnimation)this.graphics.getFirst(); graphic != null; graphic = (SpotAnimation)this.graphics.getNext()) {
            // scale holds the start cycle (setGraphic); frame -1 waits for it.
            if (Client.cycle < graphic.scale) {
                continue;
            }
            if (graphic.frame < 0) {
                graphic.frame = 0;
                graphic.cycle = 0;
            }
            LocType type = LocType.getLocType(graphic.id);
            // Graphic sequences are read at revision 602 for new-model types and 474 otherwise.
            SequenceDefinition sequence = type.animationId == -1 ? null : SequenceDefinition.get(type.animationId, type.useNewModel ? 602 : 474);
            // A graphic whose sequence is missing or has no frames is dropped at once.
            if (sequence == null || sequence.frames == null || sequence.frames.length == 0) {
                graphic.remove();
                --this.graphicCount;
                continue;
            }
            ++graphic.cycle;
            if (graphic.cycle > sequence.frameLengths[graphic.frame]) {
                graphic.cycle = 1;
                ++graphic.frame;
            }
            if (graphic.frame >= sequence.frames.length) {
                graphic.remove();
                --this.graphicCount;
            } else {
                // Spot animations play once, so the last frame has no tween target.
                graphic.nextFrame = graphic.frame + 1 < sequence.frames.length ? graphic.frame + 1 : -1;
            }
        }
    }

    /** The frame after frame in sequence: past the end it steps back frameCount frames, -1 when that leaves the frames. */
    private static int nextFrame(SequenceDefinition sequence, int frame) {
        int next = frame + 1;
        if (next >= sequence.frames.length) {
            // For example, with 10 frames and frameCount 4, frame 9 is followed by frame 6.
            next -= sequence.frameCount;
            if (next < 0 || next >= sequence.frames.length) {
                next = -1;
            }
        }
        return next;
    }

    void clearGraphics() {
        // The count is reset along with the table so the early returns in the model builders stay
        // consistent.
        this.graphics.clear();
        this.graphicCount = 0;
    }

    public int getSortKey(SequenceDefinition sequence) {
        // With the client's animation revision above 474 and an active pose other than 808 or
        // 20808, a sequence whose frame archive is below 602 is looked up by that archive. In
        // every other case the actor's own revision is used.
        if (Client.animationRevision > 474 && this.movementAnimation > 0 && this.movementAnimation != 808 && this.movementAnimation != 20808) {
            return sequence != null && sequence.frameArchive < 602 ? sequence.frameArchive : this.getRevisionOrDefault();
        }
        return this.getRevisionOrDefault();
    }

    final void setPosition(int tileX, boolean teleport, int tileY) {
        // Note the argument order: tileX, teleport, tileY. The actor's current size sets the
        // footprint centre.
        this.moveTo(this.getSize(), tileX, tileY, teleport);
    }

    @Override
    public int getPlane() {
        // Always the top-level world view's plane, even for an actor that belongs to another world
        // view.
        return Client.topLevelWorldView.plane;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    ScenePoint toScenePoint(WorldView worldView) {
        // Actors of the top-level view, or of a view whose entity is not found, keep their own
        // coordinates.
        if (worldView == Client.topLevelWorldView) {
            return new ScenePoint(this.getX(), this.getY(), this.getPlane());
        }
        LocalWorldEntity entity = (LocalWorldEntity)Client.topLevelWorldView.worldEntities.get(worldView.id);
        if (entity == null) {
            return new ScenePoint(this.getX(), this.getY(), this.getPlane());
        }
        int x = entity.getX();
        int y = entity.getY();
        int plane = entity.getPlane();
        int relativeX = this.getX() - entity.getBaseX();
        int relativeY = this.getY() - entity.getBaseY();
        // Orientation units are 2048 per full turn. For example, orientation 512 gives an angle of
        // -pi/2, which maps a relative (100, 0) to (0, -100) before the entity's position is
        // added; the int casts truncate toward zero.
        double angle = -entity.getOrientationRaw() * Math.PI / 1024.0;
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new ScenePoint((int)(cos * relativeX - relativeY * sin) + x, (int)(relativeY * cos + sin * relativeX) + y, plane);
    }
}
