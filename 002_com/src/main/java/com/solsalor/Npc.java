/*
 * Represents a non-player character in the client scene: it wraps an NpcDefinition and exposes it
 * through the NPC API. Most accessors read or write health, animation and spot-animation fields
 * inherited from ClientActor. getModel and renderAt choose an action and a pose animation, then
 * build either the local player's model (when the model overrides ask for it) or the definition's
 * NPC model, record and prepare it, and renderAt draws it with an optional overlay and
 * spot-animation models along a hardware or software path. Static fields hold shared client state
 * that clearStatics releases, and playPendingTrack drives a staged music load.
 */
package com.solsalor;

import net.runelite.api.ActorSpotAnim;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Model;
import net.runelite.api.NPC;
import net.runelite.api.NPCComposition;
import net.runelite.api.Node;
import net.runelite.api.NpcOverrides;
import net.runelite.api.coords.WorldArea;

import org.jetbrains.annotations.Nullable;

final class Npc
        extends ClientActor
        implements NPC {
    static int stepSize = 1;
    static boolean loaded = false;
    static AbstractSprite[] sprites;
    /**
     * Fixed at 32 slots; clearStatics always sets it to null, so readers must expect null after a
     * clear.
     */
    static int[] slotValues = new int[32];
    static String loginScreenName = "loginscreen";
    static StaticResource resource;
    static int selectedIndex;
    static int[] colorLevels = {19, 55, 38, 155, 255, 110, 137, 205, 76};
    static String tradeTag = ":trade:";
    static int frameCount;
    static int loadCount = 0;
    private static String monthDec = "Dec";
    private static String monthJul = "Jul";
    private static String monthMay = "May";
    private static String monthNov = "Nov";
    private static String monthMar = "Mar";
    private static String flashTag = "flash3:";
    /**
     * Copies the reference held by flashTag. Static initialisers run in textual order, so this
     * line and the next must stay below flashTag or they would be set to null.
     */
    static String flashEffect = Npc.flashTag;
    static String flashPrefix = Npc.flashTag;
    private static String monthJan = "Jan";
    private static String monthFeb = "Feb";
    private static String monthAug = "Aug";
    private static String monthApr = "Apr";
    private static String monthJun = "Jun";
    private static String monthSep = "Sep";
    private static String monthOct = "Oct";
    /**
     * Indexed 0 for January through 11 for December, built from the private month fields above,
     * which must be declared first for the same initialisation-order reason.
     */
    static String[] monthNames = {Npc.monthJan, Npc.monthFeb, Npc.monthMar, Npc.monthApr, Npc.monthMay, Npc.monthJun,
            Npc.monthJul, Npc.monthAug, Npc.monthSep, Npc.monthOct, Npc.monthNov, Npc.monthDec};
    /**
     * A null definition marks the NPC as not valid (see isValid); getId and getName return -1 and
     * null for it, but some accessors below read it without a check.
     */
    NpcDefinition definition;
    /**
     * An empty string means no override; setNameOverride maps null to empty so getNpcName can call
     * isEmpty.
     */
    String nameOverride = "";
    NpcOverridesData modelOverrides;
    NpcOverridesData chatheadOverrides;

    /**
     * Always nulls slotValues and three month names; only mode -3 also clears
     * ResourceCache.current and every other static here, including monthNames. Any exception is
     * rethrown through ErrorReporter.wrap with the mode attached to the message.
     */
    public static void clearStatics(int mode) {
        try {
            slotValues = null;
            monthMar = null;
            monthNov = null;
            monthJan = null;
            if (mode == -3) {
                ResourceCache.current = null;
                colorLevels = null;
                monthOct = null;
                tradeTag = null;
                monthApr = null;
                sprites = null;
                monthDec = null;
                loginScreenName = null;
                monthFeb = null;
                monthAug = null;
                flashPrefix = null;
                resource = null;
                flashTag = null;
                monthNames = null;
                monthMay = null;
                flashEffect = null;
                monthJul = null;
                monthSep = null;
                monthJun = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "km.N(" + mode + ")");
        }
    }

    // Integer hash noise over a 2D coordinate
    static int noise(int x,
            int y) {
        // Folds the coordinate into one int; for example x=1, y=0 gives seed 1, and the next line
        // turns that into 1 ^ 8192 = 8193.
        int seed = 57 * y + x;
        int mixed = seed ^ seed << 13;
        // The cubic polynomial may overflow and wrap. Because + binds tighter than &, the sum is
        // masked by both constants, which clears the sign bit; shifting right 19 then leaves a
        // value from 0 to 255.
        return (0x7fffffff & 1376312589 + (mixed * mixed * 15731 + 789221) * mixed & 0x7f9a84f) >> 19;
    }

    void setModelOverrides(NpcOverridesData modelOverrides) {
        this.modelOverrides = modelOverrides;
    }

    /**
     * After this, getModel and renderAt fall back to the definition's own NPC model.
     */
    void clearModelOverrides() {
        modelOverrides = null;
    }

    /**
     * Shifting fine coordinates right by 7 turns them into tiles (128 units per tile), and adding
     * the scene base gives world tiles; for example x=640 with baseX 3200 gives 3205. With no
     * local player both become -1, regionAt is skipped and -1 is compared, so the result rests
     * only on RegionFlags.enabled. Otherwise it is false inside one specific region id.
     */
    static boolean isRegionAllowed() {
        int worldX = Client.localPlayer == null ? -1
                : SceneOriginX.baseX
                + (Client.localPlayer.x >> 7);
        int worldY = Client.localPlayer == null ? -1
                : (Client.localPlayer.y >> 7)
                + SceneOriginY.baseY;
        return (worldX > -1
                ? Client.regionAt(worldX,
                worldY) : -1) != 13914
                && RegionFlags.enabled;
    }

    /**
     * Proceeds only when loadStage is 2 (~2 is -3). Each false return before the success path
     * keeps the partly loaded state, so a later call resumes where this one stopped. On success
     * the stage goes back to 0 and the cached sequence, samples and archive are dropped.
     */
    static boolean playPendingTrack() {
        try {
            if (~MusicPlayer.loadStage
                    != -3) {
                return false;
            }
            // Loads the sequence once and keeps it in the shared cache across calls until the load
            // finishes.
            if (EntryCache.sharedCache == null) {
                EntryCache.sharedCache = MidiSequence.load(MusicPlayer.archive,
                        MusicPlayer.group,
                        MusicPlayer.file);
                if (null == EntryCache.sharedCache) {
                    return false;
                }
            }
            if (MusicPlayer.samples
                    == null) {
                MusicPlayer.samples = new EntryCache(SoundArchives.effects,
                        RasterTexture.loader);
            }
            // If the player cannot yet load everything it needs, the call ends here and retries
            // next time.
            if (!SoundClient.player.load(EntryCache.sharedCache,
                    -122,
                    PatchArchives.patches,
                    MusicPlayer.samples,
                    22050)) {
                return false;
            }
            SoundClient.player.init((byte) 53);
            SoundClient.player.setup(128,
                    MusicPlayer.volume);
            SoundClient.player.prepare(MusicPlayer.looping,
                    EntryCache.sharedCache, 17774);
            MusicPlayer.loadStage = 0;
            EntryCache.sharedCache = null;
            MusicPlayer.samples = null;
            MusicPlayer.archive = null;
            return true;
        } catch (Exception e) {
            // Any failure releases the player and resets the same fields the success path resets,
            // so the track is abandoned rather than retried.
            e.printStackTrace();
            SoundClient.player.release((byte) -128);
            MusicPlayer.archive = null;
            EntryCache.sharedCache = null;
            MusicPlayer.loadStage = 0;
            MusicPlayer.samples = null;
            return false;
        }
    }

    @Override
    public int getId() {
        if (definition == null) {
            return -1;
        }
        return definition.npcId;
    }

    /**
     * Unlike getName, this prefers a non-empty override and otherwise resolves the transformed
     * definition, falling back to the base definition when resolution yields null. It assumes
     * definition is set.
     */
    public String getNpcName() {
        if (!nameOverride.isEmpty()) {
            return nameOverride;
        }
        NpcDefinition definition = this.definition;
        if (definition.transformIds != null) {
            definition = definition.resolveTransform((byte) -87);
            if (definition == null) {
                definition = this.definition;
            }
        }
        return definition.name;
    }

    public void setNameOverride(String s) {
        nameOverride = s == null ? "" : s;
    }

    @Override
    public String getName() {
        // Reports only the untransformed base name and ignores nameOverride; null when there is no
        // definition.
        if (definition == null) {
            return null;
        }
        return definition.name;
    }

    @Override
    public int getRSInteracting() {
        return interactingIndex;
    }

    @Override
    public int getCombatLevel() {
        // Reads definition without a null check, so it needs a definition to be set.
        return definition.combatLevel;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getCurrentOrientation() {
        return currentOrientation;
    }

    @Override
    public NPCComposition getComposition() {
        return definition;
    }

    @Override
    public NPCComposition getTransformedComposition() {
        // Transforms only when the composition has configs; otherwise, and for a null composition,
        // the base value is returned unchanged.
        NPCComposition definition = this.definition;
        if (definition != null && definition.getConfigs() != null) {
            definition = definition.transform();
        }
        return definition;
    }

    @Override
    public boolean isDead() {
        // Two specific ids are never reported dead. Any other NPC is dead when it has a health bar
        // and an empty ratio: scale 30 with ratio 0 gives true, while scale 0 gives false.
        if (getId() != 12167 && getId() != 12166) {
            return healthScale != 0 && healthRatio == 0;
        }
        return false;
    }

    @Nullable
    public NpcOverridesData getModelOverridesData() {
        return modelOverrides;
    }

    @Nullable
    public NpcOverridesData getChatheadOverridesData() {
        return chatheadOverrides;
    }

    @Override
    public boolean isMoving() {
        return pathLength > 0;
    }

    @Override
    public IterableHashTable<ActorSpotAnim> getSpotAnims() {
        return spotAnims;
    }

    @Override
    public boolean hasSpotAnim(int id) {
        // Scans every active spot animation and matches on its spotAnimId rather than its table
        // key, so an id used as a key elsewhere may not match here.
        for (ActiveSpotAnim spotAnim : (IterableHashTable<ActiveSpotAnim>) (IterableHashTable) getSpotAnims()) {
            if (spotAnim.spotAnimId
                    == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void createSpotAnim(int id, int spotAnimId, int animHeight, int delay) {
        addSpotAnim(id,
                spotAnimId, animHeight, delay);
    }

    @Override
    public void removeSpotAnim(int id) {
        // Looks up by table key; an unknown id is ignored, and remove unlinks the node from the
        // table.
        ActiveSpotAnim spotAnim = (ActiveSpotAnim) spotAnims.get(id);
        if (spotAnim != null) {
            spotAnim.remove();
        }
    }

    @Override
    public void clearSpotAnims() {
        removeAllSpotAnims();
    }

    @Override
    public int getHealthRatio() {
        // Returns -1 when no health bar is active (scale zero or below); getHealthScale follows
        // the same rule.
        if (healthScale > 0) {
            return healthRatio;
        }
        return -1;
    }

    @Override
    public int getHealthScale() {
        if (healthScale > 0) {
            return healthScale;
        }
        return -1;
    }

    @Override
    public boolean isInteracting() {
        return interactingIndex >= 0;
    }

    @Override
    public int getPoseFrame() {
        return poseAnimation;
    }

    @Override
    public int getPoseFrameCycle() {
        return poseFrameCycle;
    }

    @Override
    public int getMaxHealth() {
        // Returns -1 only for a zero scale, unlike getHealthScale, which also maps negative scales
        // to -1.
        if (healthScale == 0) {
            return -1;
        }
        return healthScale;
    }

    @Override
    public int getPoseAnimationFrame() {
        return poseAnimationFrame;
    }

    @Override
    public void setPoseAnimationFrame(int frame) {
        poseAnimationFrame = frame;
    }

    @Override
    public int getOrientation() {
        return targetOrientation;
    }

    @Override
    public int getPoseAnimation() {
        return poseAnimation;
    }

    @Override
    public void setPoseAnimation(int animationId) {
        poseAnimation = animationId;
    }

    @Override
    public int getIdlePoseAnimation() {
        return idlePoseAnimation;
    }

    @Override
    public void setIdlePoseAnimation(int animationId) {
        idlePoseAnimation = animationId;
    }

    @Override
    public void setAnimation(int animationId) {
        animation = animationId;
    }

    @Override
    public int getAnimationFrame() {
        return animationFrame;
    }

    @Override
    public void setAnimationFrame(int frame) {
        animationFrame = frame;
    }

    @Override
    public int getSpotAnimFrame() {
        // When spot animations are active, the first one in the table supplies the frame;
        // otherwise the single spotAnimFrame field is used.
        if (spotAnimCount > 0) {
            ActiveSpotAnim spotAnim = (ActiveSpotAnim) spotAnims.first();
            if (spotAnim != null) {
                return spotAnim.frame;
            }
        }
        return spotAnimFrame;
    }

    @Override
    public void setSpotAnimFrame(int frame) {
        // Writes both the first active spot animation and the field, so the two readings stay in
        // step.
        if (spotAnimCount > 0) {
            ActiveSpotAnim spotAnim = (ActiveSpotAnim) spotAnims.first();
            if (spotAnim != null) {
                spotAnim.frame = frame;
            }
        }
        spotAnimFrame = frame;
    }

    @Override
    public void setGraphic(int graphicId) {
        // Updates the first active spot animation's id as well as the graphic field.
        if (spotAnimCount > 0) {
            ActiveSpotAnim spotAnim = (ActiveSpotAnim) spotAnims.first();
            if (spotAnim != null) {
                spotAnim.spotAnimId = graphicId;
            }
        }
        graphic = graphicId;
    }

    @Override
    public WorldArea getWorldArea() {
        // Defaults to a 1x1 tile area; when a composition exists its transformed size gives a
        // square, so a size 2 NPC covers 2x2 tiles from its world location.
        int size = 1;
        NPCComposition composition = getComposition();
        if (composition != null && composition.getConfigs() != null) {
            composition = composition.transform();
        }
        if (composition != null) {
            size = composition.getSize();
        }
        return new WorldArea(getWorldLocation(), size, size);
    }

    @Override
    public String getOverheadText() {
        return overheadText;
    }

    @Override
    public void setOverheadText(String s) {
        overheadText = s;
    }

    @Override
    public int getActionFrame() {
        // Shares animationFrame with getAnimationFrame, so both accessors read the same value.
        return animationFrame;
    }

    @Override
    public void setActionFrame(int frame) {
        animationFrame = frame;
    }

    @Override
    public int getActionFrameCycle() {
        return actionFrameCycle;
    }

    @Override
    public int getOverheadCycle() {
        return overheadCycle;
    }

    @Override
    public void setOverheadCycle(int cycle) {
        overheadCycle = cycle;
    }

    @Override
    public int getIdleRotateLeft() {
        return idleRotate;
    }

    @Override
    public void setIdleRotateLeft(int animationId) {
        idleRotate = animationId;
    }

    @Override
    public int getIdleRotateRight() {
        return idleRotate;
    }

    @Override
    public void setIdleRotateRight(int animationId) {
        idleRotate = animationId;
    }

    @Override
    public int getWalkAnimation() {
        return walkAnimation;
    }

    @Override
    public void setWalkAnimation(int animationId) {
        walkAnimation = animationId;
    }

    @Override
    public int getWalkRotateLeft() {
        return walkRotateLeft;
    }

    @Override
    public void setWalkRotateLeft(int animationId) {
        walkRotateLeft = animationId;
    }

    @Override
    public int getWalkRotateRight() {
        return walkRotateRight;
    }

    @Override
    public void setWalkRotateRight(int animationId) {
        walkRotateRight = animationId;
    }

    @Override
    public int getWalkRotate180() {
        return walkRotate180;
    }

    @Override
    public void setWalkRotate180(int animationId) {
        walkRotate180 = animationId;
    }

    @Override
    public int getRunAnimation() {
        return runAnimation;
    }

    @Override
    public void setRunAnimation(int animationId) {
        runAnimation = animationId;
    }

    @Override
    public int getGraphicHeight() {
        // With spot animations active, returns the first one's height, or -1 if the table has no
        // first entry; otherwise returns the graphicHeight field.
        if (spotAnimCount > 0) {
            ActiveSpotAnim spotAnim = (ActiveSpotAnim) spotAnims.first();
            if (spotAnim == null) {
                return -1;
            }
            return spotAnim.height;
        }
        return graphicHeight;
    }

    @Override
    public void setGraphicHeight(int newHeight) {
        // Unlike setSpotAnimFrame, this returns early when spot animations are active, so
        // graphicHeight is left unchanged in that case.
        if (spotAnimCount > 0) {
            ActiveSpotAnim spotAnim = (ActiveSpotAnim) spotAnims.first();
            if (spotAnim != null) {
                spotAnim.height = newHeight;
            }
            return;
        }
        graphicHeight = newHeight;
    }

    @Override
    public Model getModel() {
        if (definition != null) {
            // An action is used only when animation is not -1 and animationDelay is 0 (the two ~
            // tests); the revision picks which animation set is read.
            AnimationDefinition action = 0
                    != ~animation && -1 == ~animationDelay
                    ? AnimationDefinition.get(animation,
                    getRevision()) : null;
            // The pose is skipped when it equals the idle pose while an action plays: with
            // animation 5, delay 0 and pose equal to idle, only the action is applied.
            AnimationDefinition pose = -1
                    != poseAnimation && (poseAnimation != idlePoseAnimation || action == null)
                    ? AnimationDefinition.get(poseAnimation,
                    getRevision()) : null;
            AbstractRenderer model;
            // This path needs Client.localPlayer to be set, since it builds that player's
            // appearance model with this NPC's frames.
            if (modelOverrides != null && modelOverrides.useLocalPlayerModel) {
                model = Client.localPlayer.appearance.getPlayerModel(Client.localPlayer,
                        Client.localPlayer.modelFlags, animationFrame, pose, action, poseFrameCycle,
                        Client.localPlayer.modelKey, -120, spotAnimFrame, true, actionFrameCycle, movementFrame);
            } else {
                model = definition.getNpcModel(modelFlags,
                        modelKey, (byte) -116, movementFrame, modelRotation, modelScale, animationFrame, pose,
                        poseFrameCycle, action, this);
            }
            if (model != null) {
                // Stores the render height so getRenderHeight reports it, then records and
                // prepares the model with orientation -1 before returning it.
                height = model.getRenderHeight();
                recordModel(model);
                prepareModel(model,
                        -1);
                if (definition.size == 1) {
                    model.singleTile = true;
                }
                return model;
            }
        }
        return null;
    }

    @Override
    public int getModelHeight() {
        // Builds a fresh model on each call and reports 0 when none could be built.
        Model model = getModel();
        return model == null ? 0 : model.getModelHeight();
    }

    @Override
    public void setModelHeight(int modelHeight) {
        // Applies the height to the model built by this call; with no model nothing happens.
        Model model = getModel();
        if (model == null) {
            return;
        }
        model.setModelHeight(modelHeight);
    }

    @Override
    public void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int sceneX, int sceneY,
            int sceneZ, long hash) {
        // Forwards with drawFlags 0 and the NPC's current sprite state.
        renderAt(orientation,
                pitchSin, pitchCos, yawSin, yawCos, sceneX, sceneY, sceneZ, hash, 0, currentSpriteState);
    }

    @Override
    public Node getNext() {
        return null;
    }

    @Override
    public Node getPrevious() {
        return null;
    }

    @Override
    public long getHash() {
        return 0L;
    }

    @Override
    protected void finalize() {}

    @Override
    int getRenderHeight() {
        try {
            return height;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "km.MA()");
        }
    }

    @Override
    void renderWithTag(int orientation,
            int pitchSin, int pitchCos, int yawSin, int yawCos, int sceneX, int sceneY, int sceneZ, long hash,
            long secondaryTag, int drawFlags, PointSpriteState spriteState) {
        // Forwards to renderAt without secondaryTag; renderAt then draws with currentSpriteState.
        renderAt(orientation,
                pitchSin, pitchCos, yawSin, yawCos, sceneX, sceneY, sceneZ, hash, drawFlags, spriteState);
    }

    @Override
    void renderAt(int orientation,
            int pitchSin, int pitchCos, int yawSin, int yawCos, int sceneX, int sceneY, int sceneZ, long hash,
            int drawFlags, PointSpriteState spriteState) {
        try {
            // Builds the model exactly as getModel does; nothing is drawn when there is no
            // definition or the model comes back null. Exceptions are rethrown with every argument
            // attached.
            if (this.definition != null) {
                AnimationDefinition action = 0
                        != ~animation && -1 == ~animationDelay
                        ? AnimationDefinition.get(animation,
                        getRevision()) : null;
                AnimationDefinition pose = -1
                        != poseAnimation && (poseAnimation != idlePoseAnimation || action == null)
                        ? AnimationDefinition.get(poseAnimation,
                        getRevision()) : null;
                AbstractRenderer model;
                if (modelOverrides != null && modelOverrides.useLocalPlayerModel) {
                    model = Client.localPlayer.appearance.getPlayerModel(Client.localPlayer,
                            Client.localPlayer.modelFlags, animationFrame, pose, action, poseFrameCycle,
                            Client.localPlayer.modelKey, -120, spotAnimFrame, true, actionFrameCycle, movementFrame);
                } else {
                    model = this.definition.getNpcModel(modelFlags,
                            modelKey, (byte) -116, movementFrame, modelRotation, modelScale, animationFrame, pose,
                            poseFrameCycle, action, this);
                }
                if (model != null) {
                    height = model.getRenderHeight();
                    // The transformed definition is used only for the clickable2 test below; the
                    // overlay's own values still come from the base definition.
                    NpcDefinition definition = this.definition;
                    if (null != definition.transformIds) {
                        definition = definition.resolveTransform((byte) -110);
                    }
                    // The overlay is drawn first, only when neither chosen animation is detached,
                    // ClientProjectile.enabled is set and the resolved definition is clickable2.
                    // It follows the pose when there is one, using movementFrame, and otherwise
                    // the action, using animationFrame.
                    if ((action != null
                            && action.isDetached()
                            || pose != null
                            && pose.isDetached()
                            ? 1 : 0) == 0 && ClientProjectile.enabled && definition.clickable2) {
                        AbstractRenderer overlay = OverlayModels.create(this.definition.overlayId,
                                renderOrientation, null == pose ? action : pose, x, this.definition.overlayOffsetX, y,
                                this.definition.overlayOffsetY, this.definition.size, model, orientation,
                                null != pose ? movementFrame : animationFrame, renderPlane,
                                this.definition.overlayScale, (byte) -49);
                        if (Renderer3D.hardwareMode) {
                            // The near and far values are read before any change so they can be
                            // restored exactly once the overlay has been drawn.
                            float nearPlane = Renderer3D.getNearPlane();
                            float farPlane = Renderer3D.getFarPlane();
                            Renderer3D.saveState();
                            // Pull the overlay slightly towards the camera so it draws over the model
                            Renderer3D.setDepthRange(nearPlane,
                                    -150.0F + farPlane);
                            overlay.renderAt(0,
                                    pitchSin, pitchCos, yawSin, yawCos, sceneX, sceneY, sceneZ, -1L, drawFlags,
                                    currentSpriteState);
                            Renderer3D.restoreState();
                            Renderer3D.setDepthRange(nearPlane,
                                    farPlane);
                        } else {
                            overlay.renderAt(0,
                                    pitchSin, pitchCos, yawSin, yawCos, sceneX, sceneY, sceneZ, -1L, drawFlags,
                                    currentSpriteState);
                        }
                    }
                    // Records the model and prepares it with the real orientation, unlike
                    // getModel, which passes -1.
                    recordModel(model);
                    prepareModel(model,
                            orientation);
                    AbstractRenderer overlay = null;
                    AbstractRenderer[] spotModels = null;
                    // The hardware path keeps spot animations as separate models drawn after the
                    // main one; the software path merges them into the model itself.
                    if (Renderer3D.hardwareMode) {
                        spotModels = spotAnimModels();
                    } else {
                        model = attachSpotAnims(model);
                    }
                    if (!Renderer3D.hardwareMode) {
                        if (null != overlay) {
                            model = ((RenderModel) model)
                                    .mergeWith(overlay);
                        }
                        if (this.definition.size == 1) {
                            model.singleTile = true;
                        }
                        if (model instanceof RenderModel) {
                            // The tint applies only while ErrorReporter.cycle lies in
                            // [recolourStartCycle, recolourEndCycle) and recolourAmount is
                            // non-zero: with start 100 and end 150, cycle 149 is tinted but 150 is
                            // not. Outside that window overrideAmount is set to 0, so the model
                            // draws untinted.
                            if (recolourAmount != 0
                                    && ErrorReporter.cycle
                                    >= recolourStartCycle
                                    && ErrorReporter.cycle
                                    < recolourEndCycle) {
                                ((RenderModel) model).overrideHue = recolourHue;
                                ((RenderModel) model).overrideSaturation = recolourSaturation;
                                ((RenderModel) model).overrideLuminance = recolourLuminance;
                                ((RenderModel) model).overrideAmount = recolourAmount;
                            } else {
                                ((RenderModel) model).overrideAmount = 0;
                            }
                        }
                        model.renderAt(orientation,
                                pitchSin, pitchCos, yawSin, yawCos, sceneX, sceneY, sceneZ, hash, drawFlags,
                                currentSpriteState);
                    } else {
                        // ~size == -2 means size == 1, so single-tile NPCs mark each model they
                        // draw as singleTile.
                        if (-2 == ~this.definition.size) {
                            model.singleTile = true;
                        }
                        model.renderAt(orientation,
                                pitchSin, pitchCos, yawSin, yawCos, sceneX, sceneY, sceneZ, hash, drawFlags,
                                currentSpriteState);
                        if (overlay != null) {
                            if (-2 == ~this.definition.size) {
                                overlay.singleTile = true;
                            }
                            overlay.renderAt(orientation,
                                    pitchSin, pitchCos, yawSin, yawCos, sceneX, sceneY, sceneZ, hash, drawFlags,
                                    currentSpriteState);
                        }
                        if (spotModels != null) {
                            // Every non-null spot model is drawn with the same orientation, camera
                            // values and hash as the main model.
                            for (int index = 0; index < spotModels.length; index++) {
                                if (spotModels[index] != null) {
                                    if (-2 == ~this.definition.size) {
                                        spotModels[index].singleTile = true;
                                    }
                                    spotModels[index].renderAt(orientation,
                                            pitchSin, pitchCos, yawSin, yawCos, sceneX, sceneY, sceneZ, hash,
                                            drawFlags, currentSpriteState);
                                }
                            }
                        }
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "km.IA(" + orientation + "," + pitchSin + "," + pitchCos + "," + yawSin + "," + yawCos + ","
                    + sceneX + "," + sceneY + "," + sceneZ + "," + hash
                    + "," + drawFlags + "," + (spriteState != null ? "{...}" : "null") + ")");
        }
    }

    @Override
    void prepareRender(int left,
            int top, int right, int bottom, int level) {
        try {
            if (definition == null) {}
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "km.IB(" + left + "," + top + "," + right + "," + bottom + "," + level + ")");
        }
    }

    @Override
    boolean isValid(byte marker) {
        // The result depends only on whether a definition is set; the marker does not change it.
        try {
            if (marker != 17) {
                noise(-101,
                        63);
            }
            return null != definition;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "km.L(" + marker + ")");
        }
    }

    @Override
    protected boolean representsNpc() {
        return true;
    }

    void setDefinition(NpcDefinition definition) {
        // Mode -1 disposes the current sprite state before the swap. definition.size is read next,
        // so a null definition would fail here.
        updateDefinition(-1,
                definition);
        setTileSize(definition.size,
                2);
        // Copies five animation ids from the definition into the actor's fields, replacing any
        // values set earlier through the animation setters.
        idlePoseAnimation = definition.animLeft;
        walkAnimation = definition.animRight;
        walkRotate180 = definition.animIdle;
        walkRotateRight = definition.animWalk;
        walkRotateLeft = definition.animRun;
    }

    public void resetHealth() {
        // After this, getHealthRatio and getHealthScale return -1 and isDead returns false.
        healthRatio = 0;
        healthScale = 0;
        healthCycle = 0;
    }

    void updateDefinition(int mode,
            NpcDefinition definition) {
        try {
            this.definition = definition;
            // Only mode -1 disposes the sprite state; any other mode just replaces the definition.
            if (mode == -1 && currentSpriteState != null) {
                currentSpriteState.dispose();
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "km.R(" + mode + "," + (definition != null ? "{...}" : "null") + ")");
        }
    }

    public int getRevision() {
        // Chooses which animation revision getModel and renderAt pass to AnimationDefinition.get;
        // with no definition the lower value is used.
        return definition != null && definition.highRevision ? 602 : 474;
    }

    @Override
    @Nullable
    public NpcOverrides getChatheadOverrides() {
        // Returns the same data object as getChatheadOverridesData, typed as the API interface,
        // and null when none is set.
        return getChatheadOverridesData();
    }

    @Override
    @Nullable
    public NpcOverrides getModelOverrides() {
        return getModelOverridesData();
    }
}
