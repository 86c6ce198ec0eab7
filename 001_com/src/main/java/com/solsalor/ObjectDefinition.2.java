package com.solsalor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.runelite.api.ObjectComposition;
import net.runelite.api.events.ItemDespawned;

public final class ObjectDefinition implements ObjectComposition {
    public static final Easing defaultShadingMode = Easing.DEFAULT;
    public static final Easing defaultAmbientMode = Easing.DEFAULT;
    public static final Easing defaultBlendMode = Easing.DEFAULT;
    /**
     * Wrapped in an ArrayList because List.of returns an immutable list, so this copy can be added
     * to or removed from.
     */
    public static final ArrayList<Integer> excludedIds = new ArrayList<>(List.of(25913));
    static final HashMap<Integer, Boolean> flagCache = new HashMap<>();
    static boolean[] flags = new boolean[200];
    static int[][][] collisionFlags = new int[4][13][13];
    static int loadCounter = 1;
    static int resetOffset = 0;
    static short screenWidth = 320;
    private static int idCounter = 0;
    int cacheExpiry = -1;
    public int[] types;
    public int[] models;
    public int varbitId;
    public int varpId;
    boolean flipped = false;
    int mapIconPlacement;
    int sizeX = 1;
    int mapIconId;
    boolean blocksPath = false;
    boolean deferAnimChange;
    int ambientSoundDistance;
    int ambientSoundRetain;
    int sizeY = 1;
    boolean interactable;
    boolean clearActions;
    boolean castsShadow;
    int contourIndex;
    boolean clipped;
    String[] actions;
    boolean hollow = false;
    boolean isShadowed;
    String name;
    boolean hasAnimation;
    boolean inverted;
    int ambientSoundId;
    int ambientSoundChangeTicksMax;
    int ambientSoundRadiusMin;
    int mapFunctionId;
    int ambientSoundChangeTicksMin;
    int transformVarbitId;
    int decorationId;
    public int[] impostorIds;
    boolean castsShadow2;
    int objectId;
    int animationFrame;
    int actionFlag;
    boolean isMultiLoc;
    public int animationId;
    boolean isLootBeam = false;
    int clipType;
    boolean isTransparent;
    int interactType;
    int[] extraInts;
    int supportsItems;
    boolean modelClipped;
    public short[] textureFrom;
    public short[] recolorFind;
    public int scaleX;
    public int scaleZ;
    public int scaleY;
    private int ambient;
    private int lightness = 0;
    public short[] textureTo;
    private int translateX;
    private short mapSpriteId;
    private Animation cachedAnimation;
    private int contrast;
    private byte shadowMode;
    public short[] faceTextures;
    private int translateY;
    private byte[] rawModelData;
    private int translateZ;
    private boolean isRotated;
    private boolean disableCulling;
    private boolean unknown1;
    public Easing shadingMode;
    public int soundFadeInDuration;
    public int soundFadeOutDuration;
    public Easing ambientMode;
    public Easing blendMode;
    public ObjectEffectType effectType;

    public ObjectDefinition() {
        name = Strings.defaultName;
        isShadowed = true;
        contourIndex = -1;
        ambientSoundChangeTicksMax = 0;
        ambientSoundRadiusMin = -1;
        contrast = -1;
        shadowMode = 0;
        clearActions = false;
        mapFunctionId = -1;
        translateX = 0;
        ambientSoundChangeTicksMin = 0;
        mapIconId = -1;
        inverted = false;
        transformVarbitId = -1;
        mapSpriteId = -1;
        scaleZ = 128;
        actions = new String[5];
        scaleX = 128;
        castsShadow = true;
        scaleY = 128;
        clipped = false;
        actionFlag = -1;
        isMultiLoc = false;
        castsShadow2 = true;
        varpId = -1;
        decorationId = -1;
        clipType = 0;
        interactable = true;
        translateZ = 0;
        mapIconPlacement = 0;
        animationFrame = 16;
        isTransparent = false;
        translateY = 0;
        ambientSoundDistance = 0;
        ambient = 0;
        animationId = -1;
        hasAnimation = false;
        ambientSoundId = -1;
        interactType = 2;
        isRotated = false;
        varbitId = -1;
        supportsItems = -1;
        disableCulling = false;
        modelClipped = false;
        ambientSoundRetain = 0;
        shadingMode = defaultShadingMode;
        soundFadeInDuration = 300;
        soundFadeOutDuration = 300;
        ambientMode = defaultAmbientMode;
        blendMode = defaultBlendMode;
        effectType = ObjectEffectType.DEFAULT;
    }

    /**
     * Nulls the shared arrays, so any later read of flags or collisionFlags throws
     * NullPointerException until they are reassigned. resetOffset becomes -96 for every argument
     * except -11.
     */
    public static void clearCaches(int i) {
        try {
            collisionFlags = null;
            flags = null;
            if (i != -11) {
                resetOffset = -96;
            }
        } catch (RuntimeException runtimeexception) {
            // The message carries the argument, so the wrapped error shows which call failed.
            throw ErrorHandler.wrap(runtimeexception, "pb.B(" + i + ')');
        }
    }

    // Detaches the item layer from the tile and reports its item as despawned.
    static SceneItemLayer removeItemLayer(int plane, int x, int y, SceneTiles scene) {
        ObjectRef tile = scene.tiles[plane][x][y];
        if (tile == null) {
            return null;
        }
        SceneItemLayer result = tile.itemLayer;
        // The layer is detached even when it holds no item, and the removed layer goes back to the
        // caller.
        tile.itemLayer = null;
        if (result != null) {
            if (result.middleRenderable != null) {
                // Only a layer with a middle renderable raises an event; that renderable must be a
                // GroundItem or the cast throws ClassCastException.
                ItemDespawned event = new ItemDespawned(tile, (GroundItem)result.middleRenderable);
                // Queued for the next tick rather than delivered during this call.
                Solsalor.getInstance().queueEventForNextTick(event);
            }
        }
        return result;
    }

    // Loads from archive 6 for revisions up to 474 and from archive 36 for later ones.
    public static ObjectDefinition getDefinitionForRevision(int id, int revision) {
        // A revision of -1 skips the revision checks and uses the plain lookup.
        if (revision == -1) {
            return getDefinition(id);
        }
        ObjectDefinition result = null;
        // Both revision paths apply only when the client cache itself is past 474; otherwise every
        // revision goes through getDefinition.
        if (revision <= 474 && Client.cacheRevision > 474) {
            // The cache is keyed by id alone, so whichever archive loads an id first decides what
            // later calls get for that id, whatever revision they pass.
            result = (ObjectDefinition) DefinitionCache.objects.get(id);
            if (result == null) {
                byte[] data;
                data = CacheStore.instance.getFile(6, id);
                result = new ObjectDefinition();
                result.objectId = id;
                // A missing file still yields a definition holding the constructor defaults, and
                // it is cached like a decoded one.
                if (data != null) {
                    result.decode(new Buffer(data), false);
                }
                // Definitions read from archive 6 are marked flipped; those from archive 36 are
                // not.
                result.flipped = true;
                DefinitionCache.objects.put(result, id);
                registerDefinition(id, result);
            }
        } else if (revision > 474 && Client.cacheRevision > 474) {
            result = (ObjectDefinition) DefinitionCache.objects.get(id);
            if (result == null) {
                byte[] data;
                data = CacheStore.instance.getFile(36, id);
                result = new ObjectDefinition();
                result.objectId = id;
                if (data != null) {
                    result.decode(new Buffer(data), true);
                }
                result.flipped = false;
                DefinitionCache.objects.put(result, id);
                registerDefinition(id, result);
            }
        } else {
            result = getDefinition(id);
        }
        return result;
    }
}
