/*
 * Represents one placed scene object (id, type, orientation, plane and tile position) whose model
 * is rebuilt from its object definition on demand, optionally animated by a sequence timed against
 * SceneGlobals.cycle. The Model getters and transforms forward to the model that getModel returns;
 * getModel goes through resolveModel and buildModel, which move the animation forward first. The
 * scene render hooks take a separate route through getRenderable and buildRenderable, which also
 * advance the frame, resolve impostors, post change events and, under the HD renderer, keep one
 * GPU scene slot cached per object. The fields frame, nextFrame, frameDelay and frameOffset are
 * shared by advanceFrame, buildModel and buildRenderable, so calling any of them moves the same
 * animation on. clearPending hands the cached GPU slot back, and the constructor calls it on a
 * previous instance it replaces. A static helper also builds cached flat discs shaded ring by ring
 * and fitted to the terrain.
 */
package com.solsalor;

import java.util.Objects;

import net.runelite.api.AABB;
import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.Mesh;
import net.runelite.api.Model;
import net.runelite.api.Node;
import net.runelite.api.events.DecorativeObjectChanged;
import net.runelite.api.events.GroundObjectChanged;

/**
 * As a Model this class keeps no geometry of its own. Every Model call is answered from a model
 * built at the time of the call.
 */
final class DynamicSceneObject extends AbstractRenderer implements DynamicObject, Model {

    static String colorTag = "<col=c0ff00>";
    static int sharedCount = 0;
    static String dropLabel = "Drop";
    static String wavePrefix = "wave:";
    volatile static int activeCount;

    static int cacheCounter = 0;
    static byte[][] cacheBytes = new byte[50][];
    static String wavePrefixCopy = "wave:";

    private final int orientation;
    private final int objectId;
    private final int baseY;
    private final int plane;
    private final int type;
    private final int baseX;
    /**
     * Current sequence. It is null when the object has none or when a non-looping run has
     * finished, and then every frame update does nothing.
     */
    private AnimationSequence animation;
    /**
     * For frame-by-frame sequences this is an index into frames. When isLooping() is true it is a
     * tick position within totalLength. resolveModel masks a negative value into its low 16 bits.
     */
    private int frame;
    /**
     * Definition id last seen after impostor resolution. It starts as objectId, and
     * buildRenderable compares against it so that a change event is posted once per switch.
     */
    private int cachedId;
    /**
     * Both render methods forward this field to the delegate renderer in place of their own
     * override argument.
     */
    private PointSpriteState pointSprite;
    /**
     * Stays true until GpuSceneCache.tryCache first succeeds. After that, every triggering rebuild
     * stores its slot directly with storeCache.
     */
    private boolean cacheValid;
    private final int UNSET_INDEX = -32768;
    /**
     * Ticks already spent in the current frame, as left by advanceFrame. It is passed to
     * def.buildRenderable together with nextFrame for tweening.
     */
    private int frameDelay;
    /**
     * Frame to blend towards, or -1 when the sequence has no valid following frame.
     */
    private int nextFrame;
    /**
     * Cycle from which elapsed time is measured. SceneGlobals.cycle minus this value gives the
     * ticks still to consume.
     */
    private int frameOffset;
    /**
     * Used only in advanceFrame: running past the end restarts at frame 0 and nextFrame wraps to
     * 0, instead of the animation being dropped.
     */
    private final boolean loopAnimation;
    /**
     * Set when the object was built without a previous renderable and its definition has
     * impostors. buildRenderable then reloads the animation whenever the resolved definition names
     * a different sequence.
     */
    private boolean needsPost;
    /**
     * GPU slot held by this object and the coordinates it was stored with. Every release passes
     * these same values back.
     */
    private GpuScene cachedHandle;
    private int cachedOffset;
    private int cachedAngle;
    private int cachedZ;
    /**
     * Definition id and frame of the last HD rebuild. triggerEvents compares against them, so the
     * value -1 forces the first rebuild.
     */
    private int lastObjectId = -1;
    private int lastFrame = -1;

   /**
    * Nulls the static strings and buffers. Any argument other than 2 makes one nested call with 2
    * partway through, and that nested call clears every field itself. Failures are rethrown
    * wrapped together with the argument.
    */
   public static void resetStatics(int override) {
      try {
         wavePrefixCopy = null;
         dropLabel = null;
         colorTag = null;
         ScreenCache.buffer = null;
         if(override != 2) {
            resetStatics(2);
         }

         wavePrefix = null;
         cacheBytes = null;
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.G(" + override + ")");
      }
   }

   /**
    * Checks posX, then publishes counter, pendingRender and posX into statics held by other
    * classes. The marker argument only appears in the error message.
    */
   static void setStateValues(int marker, int counter, int posX, boolean pendingRender) {
      try {
         // ~posX > -8001 is the same as posX < 8000, so only 8000 through 48000 inclusive passes.
         // For example, 7999 throws and 8000 is stored.
         if(~posX > -8001 || posX > 48000) {
            throw new IllegalArgumentException();
         } else {
            ChannelRegisters.counter = counter;
            AudioSettings.stereo = pendingRender;
            ClientState.posX = posX;
         }
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.D(" + marker + "," + counter + "," + posX + "," + pendingRender + ")");
      }
   }

   /**
    * Each Model method below fetches the model through getModel, which runs buildModel and so may
    * advance the animation. When no model can be built the result is 0, null, false or an empty
    * array rather than an exception. Most methods call getModel twice, so the null check and the
    * returned value each come from a separate build.
    */
   @Override
   public Model getUnskewedModel() {
      return this.getModel() != null?this.getModel().getUnskewedModel():null;
   }

   @Override
   public int getVerticesCount() {
      return this.getModel() != null?this.getModel().getVerticesCount():0;
   }

   @Override
   public int[] getVerticesX() {
      return this.getModel() != null?this.getModel().getVerticesX():null;
   }

   @Override
   public int[] getVerticesY() {
      return this.getModel() != null?this.getModel().getVerticesY():null;
   }

   @Override
   public int[] getVerticesZ() {
      return this.getModel() != null?this.getModel().getVerticesZ():null;
   }

   /**
    * The index and triangle accessors reuse the face methods, so the indices count always equals
    * the face count.
    */
   @Override
   public int getIndicesCount() {
      return this.getFaceCount();
   }

   @Override
   public int[] getTrianglesX() {
      return this.getFaceIndices1();
   }

   @Override
   public int[] getTrianglesY() {
      return this.getFaceIndices2();
   }

   @Override
   public int[] getTrianglesZ() {
      return this.getFaceIndices3();
   }

   @Override
   public byte[] getFaceAlphas() {
      return this.getFaceTransparencies();
   }

   @Override
   public int getFaceCount() {
      return this.getModel() != null?this.getModel().getFaceCount():0;
   }

   @Override
   public int[] getFaceIndices1() {
      return this.getModel() != null?this.getModel().getFaceIndices1():null;
   }

   @Override
   public int[] getFaceIndices2() {
      return this.getModel() != null?this.getModel().getFaceIndices2():null;
   }

   @Override
   public int[] getFaceIndices3() {
      return this.getModel() != null?this.getModel().getFaceIndices3():null;
   }

   @Override
   public int[] getFaceColors1() {
      return this.getModel() != null?this.getModel().getFaceColors1():null;
   }

   @Override
   public int[] getFaceColors2() {
      return this.getModel() != null?this.getModel().getFaceColors2():null;
   }

   @Override
   public int[] getFaceColors3() {
      return this.getModel() != null?this.getModel().getFaceColors3():null;
   }

   @Override
   public short[] getHdFaceColors1() {
      return this.getModel() != null?this.getModel().getHdFaceColors1():null;
   }

   @Override
   public short[] getHdFaceColors2() {
      return this.getModel() != null?this.getModel().getHdFaceColors2():null;
   }

   @Override
   public short[] getHdFaceColors3() {
      return this.getModel() != null?this.getModel().getHdFaceColors3():null;
   }

   @Override
   public byte[] getFaceTransparencies() {
      return this.getModel() != null?this.getModel().getFaceTransparencies():null;
   }

   @Override
   public int getSceneId() {
      return this.getModel() != null?this.getModel().getSceneId():0;
   }

   /**
    * The setters are silently ignored when no model can be built.
    */
   @Override
   public void setSceneId(int newId) {
      if(this.getModel() != null) {
         this.getModel().setSceneId(newId);
      }

   }

   @Override
   public int getBufferOffset() {
      return this.getModel() != null?this.getModel().getBufferOffset():0;
   }

   @Override
   public void setBufferOffset(int newOffset) {
      if(this.getModel() != null) {
         this.getModel().setBufferOffset(newOffset);
      }

   }

   @Override
   public int getUvBufferOffset() {
      return this.getModel() != null?this.getModel().getUvBufferOffset():0;
   }

   @Override
   public void setUvBufferOffset(int newOffset) {
      if(this.getModel() != null) {
         this.getModel().setUvBufferOffset(newOffset);
      }

   }

   @Override
   public int getModelHeight() {
      return this.getModel() != null?this.getModel().getModelHeight():0;
   }

   @Override
   public void setModelHeight(int newHeight) {
      if(this.getModel() != null) {
         this.getModel().setModelHeight(newHeight);
      }

   }

   @Override
   public void calculateBoundsCylinder() {
      if(this.getModel() != null) {
         this.getModel().calculateBoundsCylinder();
      }

   }

   @Override
   public byte[] getFaceRenderPriorities() {
      return this.getModel() != null?this.getModel().getFaceRenderPriorities():null;
   }

   @Override
   public int getRadius() {
      return this.getModel() != null?this.getModel().getRadius():0;
   }

   @Override
   public short[] getFaceTextures() {
      return this.getModel() != null?this.getModel().getFaceTextures():null;
   }

   /**
    * The rotations, translate and scale act on the freshly built model and return this wrapper
    * rather than the model, so chained calls go back through getModel. They return null when no
    * model exists.
    */
   @Override
   public Mesh rotateY90Ccw() {
      Model model = this.getModel();
      if(model == null) {
         return null;
      } else {
         model.rotateY90Ccw();
         return this;
      }
   }

   @Override
   public Mesh rotateY180Ccw() {
      Model model = this.getModel();
      if(model == null) {
         return null;
      } else {
         model.rotateY180Ccw();
         return this;
      }
   }

   @Override
   public Mesh rotateY270Ccw() {
      Model model = this.getModel();
      if(model == null) {
         return null;
      } else {
         model.rotateY270Ccw();
         return this;
      }
   }

   @Override
   public Mesh translate(int y, int z, int x) {
      Model model = this.getModel();
      if(model == null) {
         return null;
      } else {
         model.translate(y, z, x);
         return this;
      }
   }

   /**
    * Narrows the return type to this class. Otherwise it behaves like the other transforms.
    */
   @Override
   public DynamicSceneObject scale(int x, int y, int z) {
      Model model = this.getModel();
      if(model == null) {
         return null;
      } else {
         model.scale(x, y, z);
         return this;
      }
   }

   @Override
   public float[] getFaceTextureUVCoordinates() {
      return this.getModel() != null?this.getModel().getFaceTextureUVCoordinates():null;
   }

   @Override
   public void calculateExtreme(int y) {
      if(this.getModel() != null) {
         this.getModel().calculateExtreme(y);
      }

   }

   @Override
   public int getCenterX() {
      return this.getModel() != null?this.getModel().getCenterX():0;
   }

   @Override
   public int getCenterY() {
      return this.getModel() != null?this.getModel().getCenterY():0;
   }

   @Override
   public int getCenterZ() {
      return this.getModel() != null?this.getModel().getCenterZ():0;
   }

   @Override
   public int getExtremeX() {
      return this.getModel() != null?this.getModel().getExtremeX():0;
   }

   @Override
   public int getExtremeY() {
      return this.getModel() != null?this.getModel().getExtremeY():0;
   }

   @Override
   public int getExtremeZ() {
      return this.getModel() != null?this.getModel().getExtremeZ():0;
   }

   @Override
   public AABB getAABB(int y) {
      return this.getModel() != null?this.getModel().getAABB(y):null;
   }

   @Override
   public int getMaxZVal() {
      return this.getModel() != null?this.getModel().getMaxZVal():0;
   }

   @Override
   public int getMinZVal() {
      return this.getModel() != null?this.getModel().getMinZVal():0;
   }

   @Override
   public int getXYZMag() {
      return this.getModel() != null?this.getModel().getXYZMag():0;
   }

   @Override
   public int getBottomY() {
      return this.getModel() != null?this.getModel().getBottomY():0;
   }

   @Override
   public boolean isClickable() {
      return this.getModel() != null && this.getModel().isClickable();
   }

   /**
    * Texture, mapping and normal arrays fall back to an empty array rather than null.
    */
   @Override
   public byte[] getFacesMapping() {
      return this.getModel() != null?this.getModel().getFacesMapping():new byte[0];
   }

   @Override
   public int[] getTexturesMappingN() {
      return this.getModel() != null?this.getModel().getTexturesMappingN():new int[0];
   }

   @Override
   public int[] getTexturesMappingM() {
      return this.getModel() != null?this.getModel().getTexturesMappingM():new int[0];
   }

   @Override
   public int[] getTexturesMappingP() {
      return this.getModel() != null?this.getModel().getTexturesMappingP():new int[0];
   }

   @Override
   public int[] getVertexNormalsX() {
      return this.getModel() != null?this.getModel().getVertexNormalsX():new int[0];
   }

   @Override
   public int[] getVertexNormalsY() {
      return this.getModel() != null?this.getModel().getVertexNormalsY():new int[0];
   }

   @Override
   public int[] getVertexNormalsZ() {
      return this.getModel() != null?this.getModel().getVertexNormalsZ():new int[0];
   }

   @Override
   public byte getOverrideAmount() {
      return this.getModel() != null?this.getModel().getOverrideAmount():0;
   }

   @Override
   public byte getOverrideHue() {
      return this.getModel() != null?this.getModel().getOverrideHue():0;
   }

   @Override
   public byte getOverrideSaturation() {
      return this.getModel() != null?this.getModel().getOverrideSaturation():0;
   }

   @Override
   public byte getOverrideLuminance() {
      return this.getModel() != null?this.getModel().getOverrideLuminance():0;
   }

   @Override
   public int getDiameter() {
      return this.getModel() != null?this.getModel().getDiameter():0;
   }

   @Override
   public byte[] getTextureFaces() {
      return this.getModel() != null?this.getModel().getTextureFaces():new byte[0];
   }

   @Override
   public int[] getTexIndices1() {
      return this.getModel() != null?this.getModel().getTexIndices1():new int[0];
   }

   @Override
   public int[] getTexIndices2() {
      return this.getModel() != null?this.getModel().getTexIndices2():new int[0];
   }

   @Override
   public int[] getTexIndices3() {
      return this.getModel() != null?this.getModel().getTexIndices3():new int[0];
   }

   @Override
   public void drawFrustum(int y, int x, int pitchSin, int pitchCos, int yawSin, int yawCos, int z) {
      if(this.getModel() != null) {
         this.getModel().drawFrustum(y, x, pitchSin, pitchCos, yawSin, yawCos, z);
      }

   }

   /**
    * No model is stored. Every call builds one again.
    */
   @Override
   public Model getModel() {
      return this.resolveModel();
   }

   @Override
   public void draw(int y, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int z, int tileHeight, long uid) {
      if(this.getModel() != null) {
         this.getModel().draw(y, pitchSin, pitchCos, yawSin, yawCos, x, z, tileHeight, uid);
      }

   }

   /**
    * Instances are never linked into a node list, so both neighbours are always null.
    */
   @Override
   public Node getNext() {
      return null;
   }

   @Override
   public Node getPrevious() {
      return null;
   }

   /**
    * Returns 0 when no model can be built.
    */
   @Override
   public long getHash() {
      if (this.getModel() != null) {
         return this.getModel().getHash();
      }
      return 0;
   }


    /**
     * Copies the placement, hands over from the previous renderable, then loads and positions the
     * animation. When it shares the timing of a previous instance, the early return also skips the
     * HD build and the needsPost check at the end.
     */
    DynamicSceneObject(int objectId, int type, int orientation, int plane, int baseX, int baseY, int animationId, boolean randomizeFrame, AbstractRenderer renderable, boolean useOldFormat, boolean loop) {
        try {
		loopAnimation = loop;
		cacheValid = true;
		needsPost = false;
		cachedHandle = null;
		cachedOffset = 0;
		cachedAngle = 0;
		cachedZ = 0;
		lastObjectId = -1;
		lastFrame = -1;
		this.plane = plane;
		this.orientation = orientation;
		this.baseX = baseX;
		this.type = type;
		this.objectId = objectId;
		cachedId = objectId;
		this.baseY = baseY;
        // With HD on, a previous DynamicSceneObject gives back its GPU slot. Any other previous
        // renderable causes a preview build from the impostor-resolved definition instead.
        if (HdRenderer.enabled && null != renderable) {
            if (renderable instanceof DynamicSceneObject) {
                ((DynamicSceneObject) renderable).clearPending(-1);
            } else {
                ObjectDefinition def = ObjectDefinition.getDefinition(this.objectId);
                if (def.impostorIds != null) {
                    def = def.resolveImpostor();
                }
                if (null != def) {
                    ModelLoader.buildPreview(def, 0, this.orientation, 0, this.type, this.baseX, this.baseY, this.plane);
                }
            }
        }
        if (-1 != animationId) {
            // Format 602 is chosen when the old format is not forced and either the revision is
            // above 474, or the revision is at most 474 with upgrades on, HD on and a non-members
            // object. Every other case uses 474.
            animation = AnimationSequence.load(animationId, !useOldFormat && Client.revision <= 474 && Client.upgradeAnimations && HdRenderer.enabled && !ObjectDefinition.isMembers(objectId) ? 602 : (!useOldFormat && Client.revision > 474 ? 602 : 474));
            if (animation != null && animation.frames != null) {
                frame = 0;
                // A single-frame sequence has nowhere to step, so nextFrame is 0 rather than 1.
                if (1 >= animation.frames.length) {
                    nextFrame = 0;
                } else {
                    nextFrame = 1;
                }
                frameDelay = 1;
                // Starting one cycle back makes the first update see one elapsed tick.
                frameOffset = -1 + SceneGlobals.cycle;
                // -1 == ~loopCount means loopCount is 0. In that case an instance replacing one
                // with the same sequence object copies its four timing fields and returns, so
                // playback continues from the same point.
                if (-1 == ~animation.loopCount && renderable instanceof DynamicSceneObject) {
                    DynamicSceneObject other = (DynamicSceneObject) renderable;
                    if (animation == other.animation) {
                        frame = other.frame;
                        frameOffset = other.frameOffset;
                        frameDelay = other.frameDelay;
                        nextFrame = other.nextFrame;
                        return;
                    }
                }
                // A random start is applied only when restartLength is not -1.
                if (randomizeFrame && -1 != animation.restartLength) {
                    if (animation.isLooping()) {
                        // For isLooping sequences the frame counts ticks, so a random point within
                        // totalLength is picked.
                        frame = (int) (Math.random() * (double) animation.totalLength());
                    } else {
                        frame = (int) (Math.random() * (double) animation.frames.length);
                        nextFrame = frame + 1;
                        // Past the last frame, nextFrame steps back by restartLength, and -1 if it
                        // is still out of range. Example: 4 frames, restartLength 2, frame 3 gives
                        // nextFrame 4, which becomes 2.
                        if (~nextFrame <= ~animation.frames.length) {
                            nextFrame -= animation.restartLength;
                            if (nextFrame < 0 || ~nextFrame <= ~animation.frames.length) {
                                nextFrame = -1;
                            }
                        }
                        // The delay is random between 1 and the frame's own delay. frameOffset is
                        // set so that exactly that many ticks count as already elapsed.
                        frameDelay = 1 + (int) (Math.random() * (double) animation.frameDelays[frame]);
                        frameOffset = -frameDelay + SceneGlobals.cycle;
                    }
                }
            } else {
                animation = null;
            }
        }
        // First HD build. respectFocus is true, so buildRenderable only builds if triggerEvents
        // holds.
        if (HdRenderer.enabled && renderable != null) {
            getRenderable(true, -2);
        }
        // With no previous renderable and an impostor definition, later builds must keep the
        // animation in step with the resolved definition.
        if (renderable == null) {
            if (null != ObjectDefinition.getDefinition(this.objectId).impostorIds) {
                needsPost = true;
            }
        }
        } catch (RuntimeException e) {
            throw SceneGlobals.wrap(e, "dc.<init>(" + objectId + "," + type + "," + orientation + "," + plane + "," + baseX + "," + baseY + "," + animationId
                    + "," + randomizeFrame + "," + (renderable != null ? "{...}" : "null") + ")");
        }
	}

   // Builds a flat disc of concentric rings shaded from the inner to the outer colour, cached by its parameters
   static ModelData2 buildSceneModel(int innerAlpha, boolean expandBounds, AnimationSequence sequence, int x,
                                     int outerColor, int z, int innerColor, int size, ModelData2 boundsModel,
                                     int rotation, int animFrame, int height, int outerAlpha, byte check) {
      try {
         // Cache key: size is at bit 0, and innerAlpha, outerAlpha, innerColor and outerColor are
         // added in at bits 16, 24, 32 and 48.
         long key = ((long) outerColor << 48) + size + ((long) innerAlpha << 16) + ((long) outerAlpha << 24) + ((long) innerColor << 32);
         ModelData2 baseModel = (ModelData2) ModelCache.shapes.get(key);
         if (baseModel == null) {
            int segments;
            // Segments per ring grow with size: 1 gives 9, 2 gives 12, 3 gives 15, 4 gives 18, and
            // any other value gives 21.
            if (1 == size) {
               segments = 9;
            } else if (size == 2) {
               segments = 12;
            } else if (size != 3) {
               if (4 == size) {
                  segments = 18;
               } else {
                  segments = 21;
               }
            } else {
               segments = 15;
            }

            int[] radii = {64, 96, 128};
            int rings = 3;
            // Capacity is one centre vertex plus rings times segments vertices. Faces number
            // segments times (2 times rings minus 1), because the inner ring adds one fan triangle
            // per segment and each outer ring adds two. Size 1 gives 28 vertices and 45 faces.
            UnlitModel builder = new UnlitModel(1 + rings * segments, -segments + segments * rings * 2, 0);
            int centre = builder.addVertex(0, 0, 0);
            int[][] ringVertices = new int[rings][segments];
            for (int ring = 0; ring < rings; ring++) {
               int radiusX = radii[ring];
               int radiusZ = radii[ring];
               for (int segment = 0; segment < segments; segment++) {
                  // Angles run from 0 to 2047; segment 3 of 12 gives 512. Because + binds tighter
                  // than >>, x or z is added before the shift by 16.
                  int angle = (segment << 11) / segments;
                  int vertexZ = z + SineTable.cosine[angle] * radiusZ >> 16;
                  int vertexX = x + SineTable.sine[angle] * radiusX >> 16;
                  ringVertices[ring][segment] = builder.addVertex(vertexX, 0, vertexZ);
               }
            }

            for (int ring = 0; ring < rings; ring++) {
               // Weights out of 256 are sampled at each ring's midpoint. Rings 0, 1 and 2 get
               // outerWeight 42, 128 and 213, and innerWeight 214, 128 and 43.
               int outerWeight = (256 * ring + 128) / rings;
               int innerWeight = 256 - outerWeight;
               // Alpha is interpolated with those weights. innerAlpha 0 and outerAlpha 255 give
               // 41, 127 and 212 for the three rings.
               byte alpha = (byte) (outerAlpha * outerWeight + innerAlpha * innerWeight >> 8);
               // The 16-bit colour is blended separately in its 0x7f, 0x380 and 0xfc00 bit groups.
               // Each weighted sum is masked at its field position shifted up 8 bits, so no carry
               // spills into a neighbouring field. The total is then shifted back down by 8.
               short color = (short) (((innerColor & 0x7f) * innerWeight + (0x7f & outerColor) * outerWeight & 0x7f00)
                     + (innerWeight * (innerColor & 0x380) + outerWeight * (outerColor & 0x380) & 0x38000)
                     + (outerWeight * (outerColor & 0xfc00) + (0xfc00 & innerColor) * innerWeight & 0xfc0000) >> 8);

               for (int segment = 0; segment < segments; segment++) {
                  // Ring 0 fans out from the centre vertex. Each outer ring joins every segment to
                  // the previous ring with two triangles, and the modulo wraps the last segment
                  // back to 0.
                  if (ring == 0) {
                     builder.addFace(centre, ringVertices[0][(1 + segment) % segments], ringVertices[0][segment], (byte) 1, color, alpha);
                  } else {
                     builder.addFace(ringVertices[ring - 1][segment], ringVertices[ring - 1][(segment + 1) % segments], ringVertices[ring][(segment + 1) % segments], (byte) 1, color, alpha);
                     builder.addFace(ringVertices[ring - 1][segment], ringVertices[ring][(1 + segment) % segments], ringVertices[ring][segment], (byte) 1, color, alpha);
                  }
               }
            }

            // The base model is stored under the key, so later calls with the same colours, alphas
            // and size skip building the geometry.
            baseModel = builder.toModel(64, 768, -50, -10, -50);
            ModelCache.shapes.put(baseModel, key);
         }

         // One less than size times 64; size 1 gives 63.
         int extent = size * 64 - 1;
         // Only -49 goes on. Any other value returns null after the cache has already been filled.
         if (check != -49) {
            return null;
         }
         int minXBound = -extent;
         int minZBound = -extent;
         int maxXBound = extent;
         int minX = boundsModel.minX();
         FrameSet frames = null;
         int maxX = boundsModel.maxX();
         int minZ = boundsModel.minZ();
         int maxZ = boundsModel.maxZ();
         // Each sequence frame entry holds the frame-set id in its high 16 bits and the frame
         // within that set in its low 16 bits.
         if (sequence != null) {
            animFrame = sequence.frames[animFrame];
            frames = FrameSet.get(animFrame >> 16, sequence.id, sequence.frameGroup);
            animFrame &= 0xffff;
         }

         int maxZBound = extent;
         // Each rotation window widens one side of the box by 128. Rotation 0 only lowers
         // minZBound, 256 lowers both minZBound and minXBound, and 1536 only raises maxXBound.
         if (expandBounds) {
            if (1664 < rotation || 384 > rotation) {
               minZBound -= 128;
            }
            if (rotation > 1152 && rotation < 1920) {
               maxXBound = extent + 128;
            }
            if (640 < rotation && rotation < 1408) {
               maxZBound = extent + 128;
            }
            if (rotation > 128 && rotation < 896) {
               minXBound -= 128;
            }
         }

         // The extents of boundsModel are clipped to that box, so the disc never spans past it.
         if (maxZBound < maxZ) {
            maxZ = maxZBound;
         }
         if (minXBound > minX) {
            minX = minXBound;
         }
         if (minZ < minZBound) {
            minZ = minZBound;
         }
         if (maxXBound < maxX) {
            maxX = maxXBound;
         }

         ModelData2 sceneModel;
         if (null == frames) {
            sceneModel = baseModel.copy(true, true, true);
            // Passes half the clipped width and depth, with 128 in the middle, then moves to the
            // box centre. A box from -63 to 63 gives 63 and a centre of 0.
            sceneModel.translate((maxX - minX) / 2, 128, (maxZ - minZ) / 2);
            sceneModel.move((minX + maxX) / 2, 0, (minZ + maxZ) / 2);
         } else {
            // With a frame set, the first two copy flags are the inverse of that frame's hasFlag
            // and hasFlag2.
            sceneModel = baseModel.copy(!frames.hasFlag(animFrame), !frames.hasFlag2(animFrame), true);
            sceneModel.translate((maxX - minX) / 2, 128, (maxZ - minZ) / 2);
            sceneModel.move((minX + maxX) / 2, 0, (minZ + maxZ) / 2);
            sceneModel.applyAnimation(frames, animFrame);
         }

         // A rotation of 0 leaves the model unrotated.
         if (rotation != 0) {
            sceneModel.rotateZ(rotation);
         }

         // Follow the terrain when the ground under the model is not flat at the given height
         if (!HdRenderer.enabled) {
            RenderModel renderableModel = (RenderModel) sceneModel;
            // Vertices are adjusted only when either sampled corner differs from height. Each
            // vertex is then lifted by the terrain height under it minus height, so a vertex over
            // ground 16 units above height moves by 16.
            if (Terrain.getTileHeight(WorldView.plane, 1, x + minX, z + minZ) != height
                  || height != Terrain.getTileHeight(WorldView.plane, 1, x + maxX, z + maxZ)) {
               for (int vertex = 0; vertex < renderableModel.verticesCount; vertex++) {
                  renderableModel.verticesY[vertex] += -height
                        + Terrain.getTileHeight(WorldView.plane, 1, x + renderableModel.verticesX[vertex], z + renderableModel.verticesZ[vertex]);
               }
               // Vertex heights have changed, so the bounds are flagged for recalculation.
               renderableModel.boundsValid = false;
            }
         } else {
            HdModel hdModel = (HdModel) sceneModel;
            // Same adjustment for the HD model type. Here both its position data and its bounds
            // are marked stale, and the plane arguments come from check rather than the literal 1.
            if (Terrain.getTileHeight(WorldView.plane, check ^ 0xffffffce, x + minX, minZ + z) != height
                  || Terrain.getTileHeight(WorldView.plane, 1, maxX + x, z + maxZ) != height) {
               for (int vertex = 0; vertex < hdModel.vertexCount; vertex++) {
                  hdModel.vertexY[vertex] += -height
                        + Terrain.getTileHeight(WorldView.plane, AdvancedMemoryCache.scale(check, -50), hdModel.vertexX[vertex] + x, z + hdModel.vertexZ[vertex]);
               }
               hdModel.positionData.current = false;
               hdModel.bounds.calculated = false;
            }
         }

         return sceneModel;
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.E(" + innerAlpha + "," + expandBounds + "," + (sequence != null ? "{...}" : "null") + "," + x + "," + outerColor + "," + z
               + "," + innerColor + "," + size + "," + (boundsModel != null ? "{...}" : "null") + "," + rotation + "," + animFrame + "," + height
               + "," + outerAlpha + "," + check + ")");
      }
   }

   /**
    * Consumes the ticks elapsed since frameOffset, steps frame and nextFrame, and spawns an effect
    * for each frame passed in frame-by-frame sequences. The leftover ticks go to frameDelay, and
    * frameOffset is pulled back by the same amount. Example: delays {4, 6}, frame 0 and 7 ticks
    * elapsed leave frame 1 with 3 ticks, so frameOffset becomes the cycle minus 3.
    */
   private void advanceFrame(int x, int y, int ttl) {
      try {
         if(animation != null) {
            int delta = SceneGlobals.cycle - frameOffset;
            if(animation.isLooping()) {
               // Gaps over 100 ticks are capped, but only when the sequence has a restart section.
               if(delta > 100 && animation.restartLength > 0) {
                  delta = 100;
               }

               int totalLength = animation.totalLength();
               frame += delta;
               delta = 0;
               // Running past totalLength restarts at totalLength minus restartLength. A result
               // outside 0 to totalLength drops the animation; for example, restartLength -1 gives
               // totalLength plus 1.
               if(frame >= totalLength) {
                  frame = totalLength - animation.restartLength;
                  if(frame < 0 || frame > totalLength) {
                     animation = null;
                  }
               }
            } else {
               // After a long pause skip whole frames up to the loop section before stepping
               if(delta > 100 && animation.restartLength > 0) {
                  int loopStart = animation.frames.length - animation.restartLength;
                  while(frame < loopStart && animation.frameDelays[frame] < delta) {
                     delta -= animation.frameDelays[frame];
                     ++frame;
                  }

                  // Once frame is inside the restart section, the remainder is reduced modulo that
                  // section's total delay, so at most one partial lap is replayed.
                  if(frame >= loopStart) {
                     int loopLength = 0;

                     for(int index = loopStart; index < animation.frames.length; ++index) {
                        loopLength += animation.frameDelays[index];
                     }

                     delta %= loopLength;
                  }

                  nextFrame = 1 + frame;
                  if(nextFrame >= animation.frames.length) {
                     nextFrame -= animation.restartLength;
                     if(nextFrame < 0 || animation.frames.length <= nextFrame) {
                        nextFrame = -1;
                     }
                  }
               }

               // Strict > keeps a frame whose delay equals the leftover for one more update.
               while(delta > animation.frameDelays[frame]) {
                  AnimationEffects.spawnEffect(x, animation, 183921384, y, false, frame);
                  delta -= animation.frameDelays[frame];
                  ++frame;
                  // When frame reaches frames.length it wraps back by restartLength. If it is
                  // still out of range, a non-looping object ends its animation and a looping one
                  // restarts at 0.
                  if(~animation.frames.length >= ~frame) {
                     frame -= animation.restartLength;
                     if(0 > frame || ~animation.frames.length >= ~frame) {
                        if(!loopAnimation) {
                           animation = null;
                           break;
                        }

                        frame = 0;
                     }
                  }

                  nextFrame = frame + 1;
                  // At the end, nextFrame wraps to 0 with loopAnimation. Otherwise it becomes
                  // frame plus 1 minus restartLength when that is in range, and -1 when it is not.
                  if(~animation.frames.length >= ~nextFrame) {
                     nextFrame -= animation.restartLength;
                     if(loopAnimation) {
                        nextFrame = 0;
                        continue;
                     }

                     if(nextFrame >= 0 && nextFrame < animation.frames.length) {
                        continue;
                     }

                     nextFrame = -1;
                  }
               }
            }

            frameDelay = delta;
            frameOffset = -delta + SceneGlobals.cycle;
         }
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.A(" + x + "," + y + "," + ttl + ")");
      }
   }

   /**
    * Always passes Client.staticModels as skipForeground and true for useObjectGround.
    */
   private AbstractRenderer getRenderable(boolean respectFocus, int ttl) {
      return this.buildRenderable(respectFocus, ttl, Client.staticModels, true);
   }

    /**
     * Masks a negative frame into 0 to 65535 both before and after the build, so -1 becomes 65535.
     */
    public RenderModel resolveModel() {
        try {

            if (frame < 0) {
                frame &= '\uffff';
            }

            return this.buildModel();
        } finally {
            if (frame < 0) {
                frame &= '\uffff';
            }

        }
    }

   /**
    * Advances the frame like advanceFrame but without effects, without the long-pause skip and
    * without the loopAnimation restart. It then builds the static definition model at the centre
    * of the footprint and returns it only if it is a RenderModel.
    */
   public RenderModel buildModel() {
      int delta;
      if(animation != null) {
         delta = SceneGlobals.cycle - frameOffset;
         if(delta > 100 && animation.restartLength > 0) {
            delta = 100;
         }

         if(!animation.isLooping()) {
            while(delta > animation.frameDelays[frame]) {
               delta -= animation.frameDelays[frame];
               ++frame;
               if(frame >= animation.frames.length) {
                  frame -= animation.restartLength;
                  if(frame >= 0 && frame < animation.frames.length) {
                     continue;
                  }

                  animation = null;
                  break;
               }
            }
         } else {
            int totalLength = animation.totalLength();
            frame += delta;
            delta = 0;
            if(frame >= totalLength) {
               frame = totalLength - animation.restartLength;
               if(frame < 0 || frame > totalLength) {
                  animation = null;
               }
            }
         }

         frameOffset = SceneGlobals.cycle - delta;
      }

      ObjectDefinition w = ObjectDefinition.getDefinition(this.objectId);
      if(w.impostorIds != null) {
         w = w.resolveImpostor();
      }

      if(w == null) {
         return null;
      } else {
         int sizeX;
         int sizeY;
         // For orientations 1 and 3 the locals take their same-named definition sizes; for other
         // orientations they are swapped. sizeY then runs along X in the tile maths below.
         if(this.orientation == 1 || this.orientation == 3) {
            sizeY = w.sizeY;
            sizeX = w.sizeX;
         } else {
            sizeY = w.sizeX;
            sizeX = w.sizeY;
         }

         // Corner tiles for height sampling. Size 1 gives base and base+1, size 2 gives base+1
         // twice, and size 3 gives base+1 and base+2.
         int tileX1 = (sizeY >> 1) + this.baseX;
         int tileX2 = (sizeY + 1 >> 1) + this.baseX;
         int tileY1 = (sizeX >> 1) + this.baseY;
         int tileY2 = (sizeX + 1 >> 1) + this.baseY;
         int[][] heights = SceneGlobals.tileHeights[this.plane];
         // Average of the four corner heights.
         int tileHeight = heights[tileX2][tileY1] + heights[tileX1][tileY1] + heights[tileX1][tileY2] + heights[tileX2][tileY2] >> 2;
         // Centre of the footprint in 128-unit tile space. baseX 10 with a span of 2 gives 1408.
         int sceneX = this.baseX * 128 + sizeY * 64;
         int sceneY = this.baseY * 128 + sizeX * 64;
         int[][] heightMap0 = null;
         // When HeightMaps.current is the live table, the plane above is passed for planes 0 to 2
         // and nothing for plane 3. Otherwise the first alternate height map is passed.
         if (HeightMaps.current == SceneGlobals.tileHeights) {
            if (-4 < ~this.plane) {
               heightMap0 = SceneGlobals.tileHeights[this.plane + 1];
            }
         } else {
            heightMap0 = HeightMaps.current[0];
         }

         // null이 아니면 첫 번째 빌드 아님
         boolean firstBuild = cachedHandle == null;
         // Uses the pooled spare handle until this object holds one of its own, and passes false
         // where buildRenderable passes triggerEvents.
         BuiltModel renderable = w.getModel(this.orientation, sceneX, heights, this.type, tileHeight, heightMap0, false, firstBuild ? HandlePool.spare : this.cachedHandle, (byte) (0xFFFFFF80), false, sceneY);

         if (renderable != null && renderable.model instanceof RenderModel) {
            long hash = w.types == null ? ((long) w.objectId << 10) + this.orientation : (long) this.orientation + ((long) w.objectId << 10) + ((long) this.type << 3);
            return (RenderModel) renderable.model;
         }

         return null;
      }
   }

    /**
     * Resolves the definition and posts change events when the impostor switches. It reloads the
     * animation when needsPost asks, advances the frame, and rebuilds when respectFocus is false
     * or triggerEvents holds. Returns null when the definition or model is missing, or when no
     * rebuild was needed.
     */
    public AbstractRenderer buildRenderable(boolean respectFocus, int param, boolean skipForeground, boolean useObjectGround) {
        try {
        // True while an alternate height table is active. That turns triggerEvents off and keeps
        // the no-definition path from releasing the slot.
        boolean shareModels = HeightMaps.current != SceneGlobals.tileHeights;

        ObjectDefinition def = ObjectDefinition.getDefinition(this.objectId);
        // Sequence id of the unresolved definition, kept as a fallback for when the impostor has
        // none.
        int anim = def.animationId;

        if (null != def.impostorIds) {
            def = def.resolveImpostor();

            // Notify when an impostor changes
            if (def != null && cachedId != def.getId()) {
                cachedId = def.getId();

                MapTile tile = SceneGraph.tiles[plane][baseX][baseY];
                // Posts only when useObjectGround is set and the tile exists. A decorative object
                // takes precedence over a ground object, and previous is always null.
                if (tile != null && useObjectGround) {
                    // Post the appropriate event based on decorative/ground object
                    if (tile.decorativeObject != null) {
                        // Decorative object changed
                        DecorativeObjectChanged changed = new DecorativeObjectChanged();
                        changed.setTile(tile);
                        changed.setPrevious(null);
                        changed.setDecorativeObject(tile.decorativeObject);
                        Client.getInstance().getCallbacks().post(changed);
                    } else if (tile.groundObject != null) {
                        // Ground object changed
                        GroundObjectChanged changed = new GroundObjectChanged();
                        changed.setTile(tile);
                        changed.setPrevious(null);
                        changed.setGroundObject(tile.groundObject);
                        Client.getInstance().getCallbacks().post(changed);
                    }
                }
            }
        }

        // No definition: the HD slot is released unless alternate heights are active.
        if (null == def) {
            if (HdRenderer.enabled && !shareModels) {
                clearPending(-1);
            }
            return null;
        }

        // ~a != ~b is the same as a != b. The animation is reloaded when nothing plays or when the
        // resolved definition names another sequence.
        if (needsPost &&
                (null == animation ||
                        (null != animation && ~animation.id != ~def.animationId))) {

            int sequenceId = def.animationId;

            // -1 means no sequence, so the unresolved definition's sequence is used instead. If
            // that is also -1, the animation is cleared.
            if (0 == ~def.animationId) {
                sequenceId = anim;
            }

            if (0 == ~sequenceId) {
                animation = null;
            } else {
                // Format 602 needs an unflipped definition and a revision above 474.
                animation = AnimationSequence.load(sequenceId,
                        !def.flipped && Client.revision > 474 ? 602 : 474);
            }

            if (null != animation) {
                if (animation.isLooping()) {
                    int elapsed = SceneGlobals.cycle - frameOffset;
                    if (elapsed > 100 && animation.restartLength > 0) {
                        elapsed = 100;
                    }

                    // param now holds the total length. That value feeds the orientation test and
                    // the final argument to def.buildRenderable below.
                    param = animation.totalLength();
                    frame += elapsed;
                    int remaining = 0;
                    if (frame >= param) {
                        frame = param - animation.restartLength;
                        if (frame < 0 || frame > param) {
                            animation = null;
                        }
                    }
                    // remaining is always 0, so the offset lands on the current cycle.
                    frameOffset = SceneGlobals.cycle - remaining;
                } else if (def.hollow && -1 != animation.restartLength) {
                    // Random start frame, with the offset pulled back by a random part of that
                    // frame's delay.
                    frame = (int) ((double) animation.frames.length * Math.random());
                    frameOffset -= (int) (Math.random() * (double) animation.frameDelays[frame]);
                } else {
                    frame = 0;
                    frameOffset = -1 + SceneGlobals.cycle;
                }
            }
        }

        int mappedOrientation = orientation & 3;

        int sizeX;
        int sizeY;
        // ~m != param is the same as m != ~param. The definition sizes stay unswapped unless that
        // test fails or the masked orientation is 3. With the usual param of -2, ~param is 1, so
        // orientations 1 and 3 swap.
        if (~mappedOrientation != param && -4 != ~mappedOrientation) {
            sizeX = def.sizeX;
            sizeY = def.sizeY;
        } else {
            sizeY = def.sizeX;
            sizeX = def.sizeY;
        }

        int tileX1 = baseX + (1 + sizeX >> 1);
        int tileX0 = (sizeX >> 1) + baseX;
        int tileY0 = (sizeY >> 1) + baseY;
        int tileY1 = (sizeY + 1 >> 1) + baseY;

        // Effects spawn at the footprint's scene coordinates, with the Y-derived value passed
        // first.
        advanceFrame(128 * tileY0, tileX0 * 128, -101);

        // Requires that no alternate heights are active and that the definition casts shadows. It
        // then holds when the definition id changed, or when, at detail level 2 or above, the
        // frame changed or a tweened sequence has a nextFrame different from frame.
        boolean triggerEvents = !shareModels && def.castsShadow &&
                (def.objectId != lastObjectId ||
                        (~frame != ~lastFrame ||
                                animation != null &&
                                        (animation.tweened || RenderOptions.tweening) &&
                                        ~frame != ~nextFrame) &&
                                ~GraphicsSettings.detailLevel <= -3);

        // With respectFocus true, nothing is built unless triggerEvents holds, and null is
        // returned.
        if (!respectFocus || triggerEvents) {
            int[][] heights = SceneGlobals.tileHeights[plane];
            int tileHeight = heights[tileX1][tileY1] + heights[tileX0][tileY1] + heights[tileX0][tileY0] + heights[tileX1][tileY0] >> 2;
            int sceneX = (sizeX << 6) + (baseX << 7);
            int sceneY = (sizeY << 6) + (baseY << 7);

            int[][] heightMap = null;
            if (!shareModels) {
                if (-4 < ~plane) {
                    heightMap = SceneGlobals.tileHeights[plane + 1];
                }
            } else {
                heightMap = HeightMaps.current[0];
            }

            // The old slot is released before a new one is built.
            if (HdRenderer.enabled && triggerEvents) {
                GpuSceneCache.release(cachedHandle, cachedZ, cachedAngle, cachedOffset);
            }

            BuiltModel built;
            boolean firstBuild = null == cachedHandle;
            // The static model is built when there is no animation or when static models are
            // requested. Otherwise the animated build receives frame, nextFrame and frameDelay for
            // tweening.
            if (animation == null || skipForeground) {
                built = def.getModel(orientation, sceneX, heights,
                        type, tileHeight, heightMap, false, firstBuild ? HandlePool.spare : cachedHandle,
                        (byte) -128, triggerEvents, sceneY);
            } else {
                built = def.buildRenderable(sceneY, sceneX,
                        firstBuild ? HandlePool.spare : cachedHandle,
                        tileHeight, this.animation, this.orientation, heights, triggerEvents, frame,
                        param ^ 0xffffdf8a, heightMap, this.nextFrame, this.type, this.frameDelay);
            }

            // An animated build that yields no model falls back to the static model.
            if ((null == built || built.model == null) && null != animation && !skipForeground) {
                built = def.getModel(orientation, sceneX, heights, type,
                        tileHeight, heightMap, false, firstBuild ? HandlePool.spare : cachedHandle,
                        (byte) -128, triggerEvents, sceneY);
            }

            if (null == built) {
                return null;
            }

            if (HdRenderer.enabled && triggerEvents) {
                // On a first build the new handle is parked in HandlePool.spare until it is stored
                // below.
                if (firstBuild) {
                    HandlePool.spare = built.sceneHandle;
                }

                int drawOffset = 0;
                // For any plane other than 0, drawOffset is this plane's average corner height
                // minus the ground plane's. A tile height of -480 over a ground average of -240
                // gives -240.
                if (-1 != ~plane) {
                    int[][] groundHeights = SceneGlobals.tileHeights[0];
                    drawOffset = tileHeight - (groundHeights[tileX1][tileY0] + groundHeights[tileX0][tileY0] -
                            (-groundHeights[tileX0][tileY1] - groundHeights[tileX1][tileY1]) >> 2);
                }

                GpuScene handle = built.sceneHandle;
                // While cacheValid holds, tryCache is attempted. Its first success clears
                // cacheValid, and from then on storeCache runs on every triggering rebuild.
                if (cacheValid) {
                    boolean success = GpuSceneCache.tryCache(handle, sceneX, drawOffset, sceneY);
                    if (success) {
                        cacheValid = false;
                    }
                }

                if (!cacheValid) {
                    GpuSceneCache.storeCache(handle, sceneX, drawOffset, sceneY);
                    // cachedZ holds sceneX, cachedAngle holds drawOffset and cachedOffset holds
                    // sceneY, matching the argument order that release receives.
                    cachedHandle = handle;
                    cachedOffset = sceneY;
                    // The object now owns the handle, so the pool's spare is emptied.
                    if (firstBuild) {
                        HandlePool.spare = null;
                    }
                    cachedAngle = drawOffset;
                    cachedZ = sceneX;
                }

                // Recording these makes triggerEvents false until the definition id or the frame
                // changes.
                lastObjectId = def.objectId;
                lastFrame = frame;
            }

            return built.model;
        }

        return null;
        } catch (RuntimeException e) {
            throw SceneGlobals.wrap(e, "dc.H(" + respectFocus + "," + param + ")");
        }
    }

   @Override
   protected void finalize() {
   }

   /**
    * Shifts the argument down by 5 before taking the full build path, so callers passing 3 give
    * -2.
    */
   AbstractRenderer getRenderable(int ttl) {
      try {
         return this.getRenderable(false, ttl - 5);
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.C(" + ttl + ")");
      }
   }

   /**
    * Always -32768, the same value as UNSET_INDEX.
    */
   @Override
   int getOffsetBase() {
      try {
         Objects.requireNonNull(this);
         return -32768;
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.MA()");
      }
   }

   /**
    * Releases the GPU slot using the coordinates it was stored with, then resets the tracking so
    * the next triggering build starts fresh. A sentinel of -1 makes any non-negative frame count
    * as changed.
    */
   void clearPending(int sentinel) {
      try {
         if(cachedHandle != null) {
            GpuSceneCache.release(cachedHandle, cachedZ, cachedAngle, cachedOffset);
         }

         lastObjectId = -1;
         lastFrame = sentinel;
         cachedHandle = null;
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.F(" + sentinel + ")");
      }
   }

   /**
    * In HD mode this goes through the build path with respectFocus true. Otherwise only the frame
    * advances, with exactUid and localY as the effect coordinates.
    */
   @Override
   void drawInternal(int halfTileCoord, int heightFlags, int animFrame, int localY, int exactUid) {
      try {
         if(HdRenderer.enabled) {
            getRenderable(true, -2);
         } else {
            advanceFrame(exactUid, localY, -101);
         }
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.IB(" + halfTileCoord + "," + heightFlags + "," + animFrame + "," + localY + "," + exactUid + ")");
      }

   }

   /**
    * Builds with respectFocus false, so a model is produced on every call. It forwards to that
    * model with this object's pointSprite in place of propertyOverride.
    */
   @Override
   void renderScene(int bm, int scaleXY, int sceneX, int sceneY, int renderPriority, int typeCode, int objectId, int objectUid, long tag, long cacheKey, int uid, PointSpriteState propertyOverride) {
      try {
         AbstractRenderer renderable = this.getRenderable(3);
         if(null != renderable) {
            renderable.renderScene(bm, scaleXY, sceneX, sceneY, renderPriority, typeCode, objectId, objectUid, tag, cacheKey, uid, pointSprite);
         }
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.IA(" + bm + "," + scaleXY + "," + sceneX + "," + sceneY + "," + renderPriority + "," + typeCode + "," + objectId + "," + objectUid + "," + tag
               + "," + uid + "," + (propertyOverride != null ? "{...}" : "null") + ")");
      }

   }

   /**
    * Same as renderScene for the lighter call: rebuilds each time and forwards pointSprite rather
    * than props.
    */
   @Override
   void renderSceneLite(int bm, int scaleXY, int sceneX, int wallX, int renderPriority, int typeCode, int objectId, int wallY, long tag, int uid, PointSpriteState props) {
      try {
         AbstractRenderer renderable = this.getRenderable(3);
         if(null != renderable) {
            renderable.renderSceneLite(bm, scaleXY, sceneX, wallX, renderPriority, typeCode, objectId, wallY, tag, uid, pointSprite);
         }
      } catch (RuntimeException e) {
         throw SceneGlobals.wrap(e, "dc.IA(" + bm + "," + scaleXY + "," + sceneX + "," + wallX + "," + renderPriority + "," + typeCode + "," + objectId + "," + wallY + "," + tag
               + "," + uid + "," + (props != null ? "{...}" : "null") + ")");
      }

   }

   @Override
   public Animation getAnimation() {
      return animation;
   }

   @Override
   public int getAnimFrame() {
      return frame;
   }

   /**
    * Ticks since frameOffset. Right after advanceFrame this equals the stored frameDelay.
    */
   @Override
   public int getAnimCycle() {
      return SceneGlobals.cycle - frameOffset;
   }
}
