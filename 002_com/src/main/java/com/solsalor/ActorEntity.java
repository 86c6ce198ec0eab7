/*
 * Base class for on-screen actors, keeping each one's tile path, render position, animation ids,
 * four hitsplat slots, a list of health bars and slot-keyed spot animations. Movement arrives
 * through moveTo, setPosition and updatePosition, which either queue a short move onto the path or
 * jump there, while step pushes a one-tile move in one of eight directions. The RuneLite Actor
 * getters turn the local position into canvas, minimap and world points through Perspective and
 * the client instance. Adding a hitsplat or a graphic posts a HitsplatApplied or GraphicChanged
 * event through the client callbacks. Subclasses supply isNpc, which picks the revision used when
 * looking up sequence definitions.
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
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.SpritePixels;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicChanged;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.model.Jarvis;

abstract class ActorEntity extends AbstractRenderer implements Actor {
    static int poolCount;
    static String separator = " ";
    static boolean renderEnabled = true;
    static AdvancedMemoryCache memoryCache = new AdvancedMemoryCache(64);
    static int[] intBuffer = new int[100];
    static AbstractSprite[] sprites;
    static MenuEntries[] menuEntries = new MenuEntries[50];
    /**
     * The hitsplat arrays are parallel and indexed by slot 0 to 3; addHitsplat writes into the
     * first slot whose stored expiry cycle has passed.
     */
    public final int[] hitsplatSteps = new int[4];
    public final int[] hitsplatAlphas = new int[4];
    public final int[] hitsplatExtras = new int[4];
    public final int[] hitsplatIcons = new int[4];
    /**
     * pathX, pathY and pathTraversed form one tile queue with the newest tile at index 0;
     * pathLength counts the older entries behind it and is capped at 9, so index 9 is the deepest
     * entry ever written.
     */
    final int[] pathY = new int[10];
    final NodeDeque healthBars = new NodeDeque();
    final int[] pathX = new int[10];
    final int[] hitsplatCycles = new int[4];
    final byte[] pathTraversed = new byte[10];
    /**
     * Spot animations are keyed by slot, and spotAnimationCount has to match the table's contents
     * because getSpotAnimationModels sizes its result array from it.
     */
    final NodeHashTable spotAnimations = new NodeHashTable(4);
    final ActorTrack[] tracks = new ActorTrack[12];
    final boolean[] hitsplatCritical = new boolean[4];
    final int[] hitsplatTypes = new int[4];
    final int[] hitsplatSecondaryTypes = new int[4];
    final int[] hitsplatDamages = new int[4];
    public int moveStartX;
    public int fill;
    public int moveStartY;
    public int moveEndX;
    public int moveEndY;
    public int moveDirection;
    public boolean reverse;
    int moveStartCycle = 0;
    int moveEndCycle = 0;
    int rotation;
    int healthBarCount = 0;
    int animationFrame = 0;
    int animationFrameCycle = 0;
    int animationDelay = 0;
    int standAnimation = -1;
    boolean moving = false;
    int animation = -1;
    /**
     * -1 means no target, 0 to 32767 index the NPC array, and 32768 and up index the player array
     * offset by 32768.
     */
    int interacting = -1;
    boolean instantTurn = false;
    int poseFrame = 0;
    int poseFrameCycle;
    int targetCycles;
    int turnDirection;
    int movementAnimation = -1;
    int minY;
    int loopCount = 0;
    int turnSpeed = 32;
    int overheadTextColour = 0;
    int lastHitCycle = -1000;
    int targetX;
    int targetY;
    int orientation;
    int overheadTextEffect = 0;
    int minX;
    int animationLoops = 0;
    int spawnCycle;
    int combatLevel = 0;
    int previousAnimation = -1;
    Object attachment;
    int chatCycle = 0;
    int offsetX;
    int offsetY;
    int offsetZ;
    ActorData data;
    int skullIcon = 0;
    int prayerIcon = 0;
    int teamId = 0;
    int spotAnimationCount = 0;
    int lastUpdateCycle;
    int poseAnimationCycle = 0;
    boolean hidden = false;
    int stepCycle = 0;
    int faceX;
    int faceY = 0;
    int overheadTextDuration = 100;
    int pathLength = 0;
    int maxY;
    int maxX;
    int x;
    /**
     * -32768 marks an unset height, for which getHeight reports 200.
     */
    int height = -32768;
    int heightOffset = 0;
    int baseHeight;
    int stepDelay = 0;
    String overheadText = null;
    int overheadIcon = -1;
    int pendingTurn = 0;
    int y;
    int renderCycle;
    int idleCycles = 0;
    int boundsWidth;
    int boundsHeight;
    int hitCount = 0;
    int hitCycle = 0;
    int index = -1;
    int modelHeight;
    int walkAnimation = -1;
    int walkBackAnimation = -1;
    int walkLeftAnimation = -1;
    int walkRightAnimation = -1;
    int runAnimation = -1;
    int turnAnimation = -1;
    int turnLeftAnimation = -1;
    int turnRightAnimation = -1;
    int colourStartCycle;
    int colourEndCycle;
    byte colourHue;
    byte colourSaturation;
    byte colourLuminance;
    byte colourAmount;
    /**
     * Footprint in tiles; moveTo passes it to setPosition so the actor is centred on its whole
     * footprint.
     */
    private int size = 1;

    /**
     * Sets five shared statics to null, so it may only run once nothing reads them again; any
     * RuntimeException is rewrapped by ErrorHandler with a tag holding the argument.
     */
    public static void clearStatics(byte unused) {
        try {
            menuEntries = null;
            separator = null;
            memoryCache = null;
            sprites = null;
            intBuffer = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "fe.K(" + unused + ')');
        }
    }

    @Override
    public int getAnimation() {
        return animation;
    }

    @Override
    public Actor getInteracting() {
        // Values from 0 up to 32767 are taken as NPC indexes.
        if (interacting != -1 && 32768 > interacting) {
            return NpcIndexes.npcs[interacting];
        }
        if (interacting >= 32768) {
            // Example: interacting 32770 gives player index 2.
            int playerIndex = -32768 + interacting;
            // the local player is kept in the last player slot
            if (~playerIndex == ~PlayerIndexes.localPlayerIndex) {
                playerIndex = 2047;
            }
            return Client.players[playerIndex];
        }
        return null;
    }

    @Override
    public int getLogicalHeight() {
        return getHeight();
    }

    @Override
    public Polygon getCanvasTilePoly() {
        return Perspective.getCanvasTilePoly(Client.getInstance(), getLocalLocation());
    }

    @Override
    public WorldPoint getWorldLocation() {
        // Each tile spans 128 local units, and adding 64 lands on the tile's centre; tile 10
        // becomes 1344.
        return WorldPoint
                .fromLocal(Client.getInstance().getScene(), pathX[0] * 128 + 64, pathY[0] * 128 + 64,
                        PlaneState.plane);
    }

    @Override
    public LocalPoint getLocalLocation() {
        return new LocalPoint(x, y);
    }

    @Override
    public int getGraphic() {
        if (spotAnimationCount > 0) {
            SpotAnimation spotAnimation = (SpotAnimation) spotAnimations.first();
            if (spotAnimation == null) {
                return -1;
            }
            return spotAnimation.id;
        }
        return -1;
    }

    @Override
    public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
        return Perspective.getCanvasTextLocation(Client.getInstance(), graphics, getLocalLocation(), text, zOffset);
    }

    @Override
    public Point getCanvasImageLocation(BufferedImage image, int zOffset) {
        return Perspective.getCanvasImageLocation(Client.getInstance(), getLocalLocation(), image, zOffset);
    }

    @Override
    public Point getCanvasSpriteLocation(SpritePixels spritePixels, int zOffset) {
        return Perspective.getCanvasSpriteLocation(Client.getInstance(), getLocalLocation(), spritePixels, zOffset);
    }

    @Override
    public Point getMinimapLocation() {
        return Perspective.localToMinimap(Client.getInstance(), getLocalLocation());
    }

    @Override
    public Shape getConvexHull() {
        Model model = getModel();
        // Returns null when there is no model, it has no vertices, or its vertex arrays are
        // missing.
        if (model != null && model.getVerticesCount() > 0 && model.getVerticesX() != null) {
            int[] xs = new int[model.getVerticesCount()];
            int[] ys = new int[model.getVerticesCount()];
            LocalPoint localLocation = getLocalLocation();
            int x = localLocation.getX();
            int y = localLocation.getY();
            int tileHeight = Perspective.getTileHeight(Client.getInstance(), localLocation,
                    Client.getInstance().getPlane());
            // Projects every vertex around the actor's local position, at the ground height under
            // it and turned by orientation; the hull is then built from the projected points.
            Perspective.modelToCanvas(Client.getInstance(), model.getVerticesCount(), x, y,
                    tileHeight, orientation, model.getVerticesX(), model.getVerticesZ(), model.getVerticesY(), xs, ys);
            return Jarvis.convexHull(xs, ys);
        }
        return null;
    }

    boolean isHidden(byte check) {
        try {
            // Returns false on every path that completes; for any check other than 17 it calls
            // getHeight first and drops the result.
            if (check != 17) {
                getHeight();
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "fe.L(" + check + ')');
        }
    }

    final void setPosition(int tileSize, int tileX, int tileY, boolean instant) {
        updatePosition(tileSize, tileX, tileY, instant, false);
    }

    final void updatePosition(int tileSize, int tileX, int tileY, boolean instant, boolean unused) {
        // Clears the current animation when its sequence has movementReset equal to 1, so a
        // position update cancels it.
        if (~animation != 0 && -2 == ~SequenceDefinition.lookup(animation, getNpcRevision()).movementReset) {
            animation = -1;
        }
        if (!instant) {
            int deltaX = tileX - pathX[0];
            int deltaY = tileY - pathY[0];
            // short moves are queued as a walking step instead of a teleport
            if (~deltaX <= 7 && 8 >= deltaX && 7 >= ~deltaY && ~deltaY >= -9) {
                // Capping at 9 keeps the shift below within the ten-entry arrays.
                if (pathLength < 9) {
                    pathLength++;
                }
                // Shifting from the back first moves each entry one place deeper without
                // overwriting one it still needs to read; the oldest entry falls off once the
                // queue is full.
                for (int step = pathLength; ~step < -1; step--) {
                    pathX[step] = pathX[-1 + step];
                    pathY[step] = pathY[step - 1];
                    pathTraversed[step] = pathTraversed[step - 1];
                }
                pathTraversed[0] = (byte) 1;
                pathX[0] = tileX;
                pathY[0] = tileY;
                return;
            }
        }
        // A jump drops the whole queue and step timing, then sets the render position at once,
        // while a queued walk returns above without touching x and y.
        stepDelay = 0;
        pathX[0] = tileX;
        pathY[0] = tileY;
        pathLength = 0;
        stepCycle = 0;
        // The footprint centre is tileSize times 64 past the tile's corner: size 1 at tile 10
        // gives 1344, size 2 gives 1408.
        y = 64 * tileSize + pathY[0] * 128;
        x = tileSize * 64 + 128 * pathX[0];
        // The viewport is refreshed only when the local player jumps and the act render setting is
        // on.
        if (RenderSettings.act && Client.localPlayer == this) {
            Viewport.refresh((byte) 64);
        }
    }

    int getNpcRevision() {
        // Players get -1, so sequence and animation-revision lookups for them use that value.
        return isNpc() ? ((Npc) this).getRevision() : -1;
    }

    protected abstract boolean isNpc();

    final void step(int traversed, byte unused, int direction) {
        try {
            // Works on locals, so the direction offsets checked between the queue shift steps all
            // start from the old head tile. Offsets (x, y): 0 (-1,+1), 1 (0,+1), 2 (+1,+1), 3
            // (-1,0), 4 (+1,0), 5 (-1,-1), 6 (0,-1), 7 (+1,-1); any other value pushes the same
            // tile again.
            int nextX = pathX[0];
            int nextY = pathY[0];
            // directions 0..7 select one of the eight neighbouring tiles
            if (0 == direction) {
                nextX--;
                nextY++;
            }
            // Same rule as in updatePosition: a sequence with movementReset 1 ends when the actor
            // steps.
            if (~animation != 0 && 1 == SequenceDefinition.lookup(animation, getNpcRevision()).movementReset) {
                animation = -1;
            }
            // Grows the queue only while pathLength is below 9, matching the cap in
            // updatePosition.
            if (-10 < ~pathLength) {
                pathLength++;
            }
            // Runs for step values above 0, moving each entry one place deeper as in
            // updatePosition.
            for (int step = pathLength; -1 > ~step; step--) {
                pathX[step] = pathX[-1 + step];
                pathY[step] = pathY[-1 + step];
                pathTraversed[step] = pathTraversed[-1 + step];
            }
            if (-2 == ~direction) {
                nextY++;
            }
            // Records the caller's traversed value for the new head tile, where a queued walk in
            // updatePosition always stores 1.
            pathTraversed[0] = (byte) traversed;
            if (2 == direction) {
                nextY++;
                nextX++;
            }
            if (-4 == ~direction) {
                nextX--;
            }
            if (4 == direction) {
                nextX++;
            }
            if (5 == direction) {
                nextY--;
                nextX--;
            }
            if (direction == 6) {
                nextY--;
            }
            if (-8 == ~direction) {
                nextY--;
                nextX++;
            }
            pathX[0] = nextX;
            pathY[0] = nextY;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "fe.E(" + traversed + ',' + unused + ',' + direction + ')');
        }
    }

    final void resetModelTransforms(RenderModel model, int unused) {
        // Zeroes the shared rotation, scale and vertical offset that the spot-animation builders
        // apply to transformable graphics, so these get none of the three until the values are set
        // again.
        ModelScale.scale = 0;
        ModelRotation.rotation = 0;
        ModelOffset.offsetY = 0;
    }

    final void addHitsplat(int type, int check, int cycle, int damage, int extra, int icon, int secondaryType) {
        Hitsplat hitsplat = new Hitsplat(Hitsplat.fromInteger(type), damage, cycle);
        // Only hitsplat types with a mapping (not -1) are processed; any other type is ignored
        // entirely.
        if (hitsplat.getHitsplatTypeSolsalor() != -1) {
            if (type >= 30) {
                // A max-hit splat is turned into its normal version when it is part of a tinted
                // pair or lands on the local player; the secondary type becomes the normal version
                // plus 1, which keeps the pair.
                if ((type == secondaryType - 1 || this == Client.localPlayer) && hitsplat.isMaxHitsplat()) {
                    int normalHitVersion = hitsplat.getNormalHitVersion();
                    type = normalHitVersion;
                    secondaryType = normalHitVersion + 1;
                }
                // A tinted pair collapses to a single type when that type cannot be tinted or the
                // client's tinted-hitsplat option is off.
                if (type == secondaryType - 1) {
                    if (!Hitsplat.canBeTinted(type - 30) || !Client.tintedHitsplats) {
                        secondaryType = type;
                    }
                }
            }
            // Types of 30 and above are stored with 30 subtracted; lower values are stored as they
            // are.
            hitsplat.setOsrsHitsplatIndex(secondaryType >= 30 ? secondaryType - 30 : secondaryType);
            HitsplatApplied applied = new HitsplatApplied();
            applied.setActor(this);
            applied.setHitsplat(hitsplat);
            // The event is posted before any slot is chosen, so listeners see it even when check
            // is not -8 or all four slots are still showing.
            Client.getInstance().getCallbacks().post(applied);
            try {
                if (check == -8) {
                    // Scans slots 0 to 3 and fills only the first one whose expiry is not later
                    // than cycle; if none has expired, the hitsplat is not stored.
                    for (int slot = 0; -5 < ~slot; slot++) {
                        if (cycle >= hitsplatCycles[slot]) {
                            // Secondary type 29 is shown as type 4 and flagged critical.
                            if (secondaryType == 29) {
                                type = 4;
                                hitsplatCritical[slot] = true;
                            } else {
                                hitsplatCritical[slot] = false;
                            }
                            // With ten-times hitsplats on, a positive damage is multiplied by 10
                            // and given a random 0 to 8 on top: damage 7 shows as 70 to 78, while
                            // 0 stays 0.
                            hitsplatDamages[slot] = damage * (Client.tenTimesHitsplats && damage > 0 ? 10 : 1);
                            if (Client.tenTimesHitsplats && damage > 0) {
                                hitsplatDamages[slot] += new Random().nextInt(9);
                            }
                            hitsplatTypes[slot] = type;
                            hitsplatSecondaryTypes[slot] = secondaryType;
                            // The slot stays occupied for 70 cycles after the hit's cycle.
                            hitsplatCycles[slot] = 70 + cycle;
                            hitsplatIcons[slot] = icon;
                            // From hitsplat revision 634 the slot also keeps the extra value and
                            // starts at step 5 with alpha 230, and the type is kept as it is.
                            if (Client.hitsplatRevision >= 634) {
                                hitsplatExtras[slot] = extra;
                                hitsplatSteps[slot] = 5;
                                hitsplatAlphas[slot] = 230;
                                break;
                            }
                            // Before revision 634, types 4 and 5 are stored as type 1.
                            if (type == 4 || type == 5) {
                                hitsplatTypes[slot] = 1;
                            }
                            break;
                        }
                    }
                }
            } catch (RuntimeException runtimeexception) {
                throw ErrorHandler.wrap(runtimeexception, (
                        "fe.G(" + type + ',' + check + ',' + cycle + ',' + damage + ')'));
            }
        }
    }

    final void prepareModel(RenderModel model) {
    }

    final void resetPath(int check) {
        try {
            // Clears the path and step timing only when check is below -75; other values do
            // nothing.
            if (check < -75) {
                pathLength = 0;
                stepCycle = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorHandler.wrap(runtimeexception, "fe.I(" + check + ')');
        }
    }

    public boolean isTargetingLocalPlayer() {
        // Only player targets count, and only while targetCycles is positive; the index is mapped
        // to slot 2047 for the local player, as in getInteracting.
        if (interacting >= 32768) {
            int playerIndex = -32768 + interacting;
            if (~playerIndex == ~PlayerIndexes.localPlayerIndex)
                playerIndex = 2047;
            return Client.players[playerIndex] != null && Client.players[playerIndex].equals(Client.localPlayer)
                    && targetCycles > 0;
        }
        return false;
    }

    final int getHeight() {
        // The stored height is negated: -150 reports 150.
        return height != -32768 ? -height : 200;
    }

    final void setSize(int size, int unused) {
        this.size = size;
    }

    int getSize() {
        return size;
    }

    final void removeHealthBar(int definitionId) {
        // The bar count is decremented before the search, and only the first bar whose definition
        // is the same object is removed.
        HealthBarDefinition definition = HealthBarDefinition.lookup(definitionId);
        healthBarCount--;
        for (HealthBar healthBar = (HealthBar) healthBars.first();
             healthBar != null; healthBar = (HealthBar) healthBars.next()) {
            if (definition == healthBar.definition) {
                healthBar.remove();
                break;
            }
        }
    }

    public boolean hasSingleHealthBar() {
        return this instanceof Npc && ((Npc) this).composition != null ? ((Npc) this).composition.singleHealthBar : false;
    }

    final void addHealthBar(int definitionId, int cycle, int width, int delay, int health, int healthTarget) {
        // An NPC whose composition asks for a single health bar loses all existing bars before the
        // new one is added.
        if (hasSingleHealthBar()) {
            for (HealthBar healthBar = (HealthBar) healthBars.first();
                 healthBar != null;
                 healthBar = (HealthBar) healthBars.next())
                healthBar.remove();
        }
        HealthBarDefinition definition = HealthBarDefinition.lookup(definitionId);
        HealthBar insertPoint = null;
        HealthBar replaced = null;
        int priority = definition.priority;
        int count = 0;
        // The count is incremented before the loop, including when the loop ends up updating an
        // existing bar.
        healthBarCount++;
        for (HealthBar healthBar = (HealthBar) healthBars.first();
             healthBar != null;
             healthBar = (HealthBar) healthBars.next()) {
            count++;
            // A bar with the same definition id is updated in place with the delayed start cycle,
            // and no new bar is made.
            if (healthBar.definition.id == definition.id) {
                healthBar.put(cycle + delay, health, healthTarget, width);
                return;
            }
            // insertPoint ends as the last bar in list order whose int1 does not exceed the new
            // definition's.
            if (healthBar.definition.int1 <= definition.int1)
                insertPoint = healthBar;
            // replaced ends as the first bar holding the largest priority value above the new
            // bar's: with existing priorities 1, 2, 3, 3 and a new priority of 2, it is the first
            // bar with priority 3.
            if (healthBar.definition.priority > priority) {
                replaced = healthBar;
                priority = healthBar.definition.priority;
            }
        }
        // at most four bars are shown; a full list only takes a new bar in place of a lower-priority one
        if (replaced != null || count < 4) {
            HealthBar healthBar = new HealthBar(definition, hasSingleHealthBar());
            // With no insertPoint the bar goes at the end; otherwise it is placed with
            // NodeDeque.insertBefore at insertPoint.
            if (insertPoint == null)
                healthBars.addLast(healthBar);
            else {
                NodeDeque.insertBefore(healthBar, insertPoint);
            }
            healthBar.put(cycle + delay, health, healthTarget, width);
            // With four bars already present, the chosen bar is removed after the new one goes in,
            // so four bars remain.
            if (count >= 4)
                replaced.remove();
        }
    }

    void setSpotAnimation(int slot, int graphicId, int graphicHeight, int delay) {
        // The graphic's start cycle is the shared cycle counter plus delay.
        int startCycle = delay + ErrorHandler.cycle;
        SpotAnimation existing = (SpotAnimation) spotAnimations.get(slot);
        // A graphic already in this slot is always removed first, so each slot holds at most one.
        if (existing != null) {
            existing.remove();
            spotAnimationCount--;
        }
        // Id 65535 or -1 only clears the slot.
        if (graphicId != 65535 && graphicId != -1) {
            int frame = 0;
            // A delayed graphic starts at frame -1, and both model builders skip it while the
            // frame stays -1.
            if (delay > 0)
                frame = -1;
            spotAnimations.put(new SpotAnimation(graphicId, graphicHeight, startCycle, frame), slot);
            spotAnimationCount++;
            // The event is posted only when a graphic is added, not when a slot is only cleared.
            GraphicChanged changed = new GraphicChanged();
            changed.setActor(this);
            Client.getInstance().getCallbacks().post(changed);
        }
    }

    RenderModel[] getSpotAnimationModels() {
        // Returns null rather than an empty array when no graphic is stored.
        if (spotAnimationCount == 0)
            return null;
        // The array has one place per stored graphic, but graphics still at frame -1 or with no
        // model are skipped, so the later entries can stay null.
        RenderModel[] models = new RenderModel[spotAnimationCount];
        int count = 0;
        for (SpotAnimation spotAnimation = (SpotAnimation) spotAnimations.first();
             spotAnimation != null;
             spotAnimation = (SpotAnimation) spotAnimations.next()) {
            if (spotAnimation.frame != -1) {
                RenderModel model = GraphicDefinition.lookup(spotAnimation.id).getModel(spotAnimation.frameCycle,
                        spotAnimation.frame, spotAnimation.frame > 0 ? spotAnimation.nextFrame : 0);
                if (model != null) {
                    // Raises the graphic by its height, since negative y is upward here.
                    model.move(0, -spotAnimation.height, 0);
                    // Only transformable graphics take the shared rotation, scale and vertical
                    // offset, and each is applied only when it is non-zero.
                    if (GraphicDefinition.lookup(spotAnimation.id).transformable) {
                        if (ModelRotation.rotation != 0)
                            model.rotate(ModelRotation.rotation);
                        if (0 != ModelScale.scale)
                            model.scale(ModelScale.scale);
                        if (ModelOffset.offsetY != 0)
                            model.move(0, ModelOffset.offsetY, 0);
                    }
                    models[count] = model;
                    count++;
                }
            }
        }
        return models;
    }

    /**
     * Each started graphic is merged in turn, and the input is
     * returned unchanged when there are none.
     */
    RenderModel attachSpotAnimations(RenderModel model) {
        if (spotAnimationCount == 0)
            return model;
        for (SpotAnimation spotAnimation = (SpotAnimation) spotAnimations.first();
             spotAnimation != null;
             spotAnimation = (SpotAnimation) spotAnimations.next()) {
            if (spotAnimation.frame != -1) {
                RenderModel graphicModel = GraphicDefinition.lookup(spotAnimation.id).getModel(spotAnimation.frameCycle,
                        spotAnimation.frame, spotAnimation.frame > 0 ? spotAnimation.nextFrame : 0);
                if (graphicModel != null) {
                    graphicModel.move(0, -spotAnimation.height, 0);
                    if (GraphicDefinition.lookup(spotAnimation.id).transformable) {
                        if (ModelRotation.rotation != 0)
                            graphicModel.rotate(ModelRotation.rotation);
                        if (0 != ModelScale.scale)
                            graphicModel.scale(ModelScale.scale);
                        if (ModelOffset.offsetY != 0)
                            graphicModel.move(0, ModelOffset.offsetY, 0);
                    }
                    // mergeWith returns the combined model, which is kept so each later graphic
                    // merges onto everything merged so far.
                    model = model.mergeWith(graphicModel);
                }
            }
        }
        return model;
    }

    void clearSpotAnimations() {
        // Resets the count along with the table so getSpotAnimationModels does not size its array
        // from stale entries.
        spotAnimations.clear();
        spotAnimationCount = 0;
    }

    public int getAnimationRevision(SequenceDefinition definition) {
        // non-default stand animations on newer clients take the sequence's own revision when it is older
        if (Client.animationRevision > 474 && standAnimation > 0 && standAnimation != 808 && standAnimation != 20808) {
            return definition != null && definition.revision < 602 ? definition.revision : getNpcRevision();
        }
        return getNpcRevision();
    }

    final void moveTo(int tileX, boolean instant, int tileY) {
        // Passes the actor's footprint as the size, so the jump position is centred on the whole
        // footprint.
        setPosition(getSize(), tileX, tileY, instant);
    }
}
