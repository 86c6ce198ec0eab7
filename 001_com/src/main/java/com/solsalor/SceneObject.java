/*
 * Represents one placed scene object (id, type, orientation, plane, tile position) that may play
 * an animation and, under the GL renderer, cast a shadow image. Every draw entry point (render,
 * renderAt, drawModel, drawModelWithFlags and the API getters) funnels into getModelZbuf. That
 * method resolves impostors, posts tile change events, catches the animation up through advance,
 * fetches the model from the object definition and places or releases the shadow through
 * ShadowManager. Animation timing is measured against the global GameShell.cycle, and the static
 * cachedShadow is shared by all instances. The class also holds unrelated static helpers: a cached
 * ring model builder, an audio settings check and a player movement bit reader.
 */
package com.solsalor;

import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.Model;
import net.runelite.api.Node;
import net.runelite.api.ObjectComposition;
import net.runelite.api.events.DecorativeObjectChanged;
import net.runelite.api.events.GroundObjectChanged;

final class SceneObject extends AbstractRenderer implements DynamicObject {
   static String colorTag;
   static int counter;
   static String dropLabel;
   static String waveLabel;
   static volatile int syncState;
   static int slot;
   static byte[][] buffers;
   static String wavePrefix;
   /**
    * Only the low two bits are used as the quarter-turn rotation in getModelZbuf; the full value
    * is passed on to the definition and rasterizer.
    */
   private final int orientation;
   private final int objectId;
   private final int sceneY;
   private final int plane;
   private final int type;
   private final int sceneX;
   /**
    * Starts at -32768 and is overwritten with the model's height on each render; computeRotation
    * and getModelHeight report this value.
    */
   private int modelHeight;
   private int shadowHeight;
   /**
    * Set only for objects created with no previous renderer whose definition has impostors; it
    * makes getModelZbuf re-pick the animation when the resolved definition's animation differs.
    */
   private boolean hasImpostors;
   private SequenceDefinition anim;
   private int shadowX;
   /**
    * Current frame index (or cycle position for skeletal sequences); getModel0 clears a negative
    * value to its low 16 bits.
    */
   private int frame;
   private final boolean looping;
   /**
    * Starts true; cleared once ShadowManager.check accepts the first shadow placement, and never
    * set again afterwards.
    */
   private boolean shadowPending;
   /**
    * Id of the last resolved impostor definition, compared in getModelZbuf to detect when change
    * events must be posted.
    */
   private int currentId;
   /**
    * Frame used for tweening, or -1 when there is no valid following frame.
    */
   private int nextFrame;
   private AlphaImage shadow;
   /** The shadow image an object without its own builds into (getModelZbuf); it passes to the first object whose shadow is applied. */
   static AlphaImage cachedShadow;
   private PointSpriteConfig sceneState;
   /**
    * Cycles already spent in the current frame; passed to the definition as the tween position.
    */
   private int frameCycle;
   private int shadowY;
   /**
    * GameShell.cycle value from which elapsed animation time is measured; advance moves it forward
    * by consumed cycles.
    */
   private int cycleStart;
   /**
    * Definition id and frame of the last shadow build; -1 forces getModelZbuf to rebuild because
    * the comparison differs.
    */
   private int shadowObjectId;
   private int shadowFrame;
   WorldView worldView;

   /**
    * Stores placement, picks the animation and its start frame, and under GL either hands over
    * from a previous SceneObject (releasing its shadow) or rasterizes the definition into the
    * scene. Passing the same sequence as a replaced SceneObject continues its timing instead of
    * restarting.
    */
   SceneObject(int id, int type, int orientation, int plane, int x, int y, int animationId, boolean randomStart, AbstractRenderer previous, boolean oldFormat, boolean loops, WorldView worldView) {
      try {
         this.modelHeight = -32768;
         this.shadowHeight = 0;
         this.hasImpostors = false;
         this.shadowX = 0;
         this.shadowPending = true;
         this.shadow = null;
         this.shadowY = 0;
         this.shadowObjectId = -1;
         this.shadowFrame = -1;
         this.worldView = worldView;
         this.looping = loops;
         this.plane = plane;
         this.orientation = orientation;
         this.sceneX = x;
         this.type = type;
         this.objectId = id;
         this.currentId = id;
         this.sceneY = y;
         // Both branches only run under GL with a renderer being replaced; without GL nothing is
         // drawn or released here.
         if (GlRenderer.enabled && null != previous) {
            if (previous instanceof SceneObject) {
               ((SceneObject)previous).resetShadow(-1);
            } else {
               ObjectDefinition definition = ObjectDefinition.getDefinition(this.objectId);
               if (definition.impostorIds != null) {
                  definition = definition.resolveImpostor();
               }

               if (null != definition) {
                  SceneRasterizer.render(definition, 0, this.orientation, 0, this.type, this.sceneX, this.sceneY, this.plane, worldView.scene);
               }
            }
         }

         if (-1 != animationId) {
            // Revision 602 is chosen when not oldFormat and either the client revision is above
            // 474, or it is at most 474 with altAnimations, GL enabled and a non-members id; every
            // other case uses 474.
            this.anim = SequenceDefinition.get(animationId, !oldFormat && Client.animationRevision <= 474 && Client.altAnimations && GlRenderer.enabled && !ObjectDefinition.isMembers(id) ? 602 : (!oldFormat && Client.animationRevision > 474 ? 602 : 474));
            if (this.anim != null && this.anim.frames != null) {
               this.frame = 0;
               // A one-frame sequence tweens to frame 0, that is to itself.
               if (1 >= this.anim.frames.length) {
                  this.nextFrame = 0;
               } else {
                  this.nextFrame = 1;
               }

               this.frameCycle = 1;
               // Backdating by one cycle makes the first advance see at least one elapsed cycle.
               this.cycleStart = -1 + GameShell.cycle;
               // The test holds when replayMode is 0, and the sequences are compared by reference;
               // the early return also skips the random start, the GL shadow pass and the impostor
               // flag below.
               if (-1 == ~this.anim.replayMode && previous instanceof SceneObject) {
                  SceneObject previousObject = (SceneObject)previous;
                  if (this.anim == previousObject.anim) {
                     // Continue the animation of the object being replaced
                     this.frame = previousObject.frame;
                     this.cycleStart = previousObject.cycleStart;
                     this.frameCycle = previousObject.frameCycle;
                     this.nextFrame = previousObject.nextFrame;
                     return;
                  }
               }

               // A frameCount of -1 disables random start, so such sequences always begin at frame
               // 0.
               if (randomStart && this.anim.frameCount != -1) {
                  if (this.anim.isSkeletal()) {
                     this.frame = (int)(Math.random() * (double)this.anim.getFrameTotal());
                  } else {
                     this.frame = (int)(Math.random() * (double)this.anim.frames.length);
                     this.nextFrame = this.frame + 1;
                     // Equivalent to nextFrame >= frames.length; the loop section is the last
                     // frameCount frames. Example: 5 frames, frameCount 3, frame 4 gives nextFrame
                     // 5, then 5 - 3 = 2.
                     if (~this.nextFrame <= ~this.anim.frames.length) {
                        this.nextFrame -= this.anim.frameCount;
                        if (this.nextFrame < 0 || ~this.nextFrame <= ~this.anim.frames.length) {
                           this.nextFrame = -1;
                        }
                     }

                     // A random progress of 1..frameLengths[frame] cycles within the chosen frame,
                     // with cycleStart backdated by the same amount so the next advance resumes
                     // there.
                     this.frameCycle = 1 + (int)(Math.random() * (double)this.anim.frameLengths[this.frame]);
                     this.cycleStart = -this.frameCycle + GameShell.cycle;
                  }
               }
            } else {
               this.anim = null;
            }
         }

         if (GlRenderer.enabled && previous != null) {
            // Shadow-only pass under GL so the replacement object places its own shadow right
            // away.
            this.getRenderable(true, -2);
         }

         // Impostor handling only applies to freshly placed objects; replacements keep the flag
         // false.
         if (previous == null && null != ObjectDefinition.getDefinition(this.objectId).impostorIds) {
            this.hasImpostors = true;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.<init>(" + id + ',' + type + ',' + orientation + ',' + plane + ',' + x + ',' + y + ',' + animationId + ',' + randomStart + ',' + (previous != null ? "{...}" : "null") + ')');
      }
   }

   // Builds (and caches) a flat ring-shaped model, fits it to the given bounds and drapes it over the terrain.
   static RenderModel createModel(int innerLightness, boolean expandBounds, SequenceDefinition sequence, int baseX, int outerColor, int baseZ, int innerColor, int size, RenderModel bounds, int rotation, int frameIndex, int height, int outerLightness, byte marker, WorldView view) {
      try {
         // Packs size into the low bits and the two lightness and two colour values at 16, 24, 32
         // and 48 bits to form the cache key for the untransformed ring.
         long key = ((long)outerColor << 48) + (long)size + ((long)innerLightness << 16) + ((long)outerLightness << 24) + ((long)innerColor << 32);
         RenderModel shape = (RenderModel)ModelCaches.shapeCache.get(key);
         if (shape == null) {
            int segments;
            // Segment count grows by 3 per size step: 1→9, 2→12, 3→15, 4→18, anything else 21.
            if (1 == size) {
               segments = 9;
            } else if (size == 2) {
               segments = 12;
            } else if (-4 != ~size) {
               if (4 == size) {
                  segments = 18;
               } else {
                  segments = 21;
               }
            } else {
               segments = 15;
            }

            int[] radii = new int[]{64, 96, 128};
            int rings = 3;
            // One centre vertex plus a vertex per segment per ring; faces are a fan for the inner
            // ring and two triangles per segment for each outer ring, so size 1 gives 28 vertices
            // and 9 + 2*2*9 = 45 faces.
            UnlitModel builder = new UnlitModel(1 + rings * segments, -segments + segments * rings * 2, 0);
            int center = builder.addVertex(0, 0, 0);
            int[][] vertices = new int[rings][segments];

            for(int ring = 0; ~ring > ~rings; ++ring) {
               int radiusX = radii[ring];
               int radiusZ = radii[ring];

               for(int segment = 0; segment < segments; ++segment) {
                  // Spreads segments evenly over the angle range 0..2047 used to index the sine
                  // and cosine tables, whose values are scaled down with >> 16.
                  int angle = (segment << 11) / segments;
                  int vertexZ = baseZ + Renderer.cosTable[angle] * radiusZ >> 16;
                  int vertexX = baseX + Renderer.sinTable[angle] * radiusX >> 16;
                  vertices[ring][segment] = builder.addVertex(vertexX, 0, vertexZ);
               }
            }

            for(int ring = 0; ring < rings; ++ring) {
               // Blend weights out of 256 per ring: ring 0 → 42 outer/214 inner, ring 1 → 128/128,
               // ring 2 → 213/43, so the colour shades from inner to outer.
               int outerWeight = (256 * ring + 128) / rings;
               int innerWeight = 256 - outerWeight;
               byte lightness = (byte)(outerLightness * outerWeight + innerLightness * innerWeight >> 8);
               // The three bit fields 0x7f, 0x380 and 0xfc00 are weighted and masked separately so
               // that a carry from one field cannot spill into the next before the final >> 8.
               short color = (short)(((innerColor & 0x7f) * innerWeight + (0x7f & outerColor) * outerWeight & 0x7f00) + (innerWeight * (innerColor & 0x380) + outerWeight * (outerColor & 0x380) & 0x38000) + (outerWeight * (outerColor & 0xfc00) + (0xfc00 & innerColor) * innerWeight & 0xfc0000) >> 8);

               for(int segment = 0; segment < segments; ++segment) {
                  if (ring == 0) {
                     // The modulo wraps the last segment back to the first, closing the ring.
                     builder.addFace(center, vertices[0][(1 + segment) % segments], vertices[0][segment], (byte)1, color, lightness);
                  } else {
                     builder.addFace(vertices[ring - 1][segment], vertices[ring - 1][(segment + 1) % segments], vertices[ring][(segment + 1) % segments], (byte)1, color, lightness);
                     builder.addFace(vertices[-1 + ring][segment], vertices[ring][(1 + segment) % segments], vertices[ring][segment], (byte)1, color, lightness);
                  }
               }
            }

            shape = builder.toModel(64, 768, -50, -10, -50);
            // The cache takes the value first and the key second.
            ModelCaches.shapeCache.put(shape, key);
         }

         // Half-width of the footprint in local units minus one, e.g. size 2 gives 127.
         int extent = size * 64 - 1;
         // Callers must pass -49; any other marker yields no model, although the cached shape has
         // already been built.
         if (marker != -49) {
            return null;
         } else {
            int limitMinX = -extent;
            int limitMinZ = -extent;
            int limitMaxX = extent;
            int minX = bounds.getMinX();
            ModelSetGroup frames = null;
            int maxX = bounds.getMaxX();
            int minZ = bounds.getMinZ();
            int maxZ = bounds.getMaxZ();
            if (sequence != null) {
               // A sequence frame entry holds the frame group id in its high 16 bits and the frame
               // index in its low 16 bits.
               frameIndex = sequence.frames[frameIndex];
               frames = ModelSetGroup.get(frameIndex >> 16, sequence.id, sequence.frameArchive);
               frameIndex &= 0xffff;
            }

            int limitMaxZ = extent;
            // Each check widens one side by 128 for part of the 0..2047 rotation range; e.g.
            // rotation 0 lowers limitMinZ, and values strictly between 128 and 896 lower
            // limitMinX.
            if (expandBounds) {
               if (1664 < rotation || 384 > rotation) {
                  limitMinZ -= 128;
               }

               if (rotation > 1152 && rotation < 1920) {
                  limitMaxX = extent + 128;
               }

               if (640 < rotation && ~rotation > -1409) {
                  limitMaxZ = extent + 128;
               }

               if (-129 > ~rotation && ~rotation > -897) {
                  limitMinX -= 128;
               }
            }

            // The model bounds are clamped inside the footprint limits; e.g. size 1 (extent 63)
            // with minX -100 becomes -63.
            if (limitMaxZ < maxZ) {
               maxZ = limitMaxZ;
            }

            if (limitMinX > minX) {
               minX = limitMinX;
            }

            if (minZ < limitMinZ) {
               minZ = limitMinZ;
            }

            if (limitMaxX < maxX) {
               maxX = limitMaxX;
            }

            RenderModel model;
            if (null == frames) {
               // The cached shape is copied before scaling so the cache keeps the original ring.
               model = shape.copy(true, true, true);
               // Scales by half the clamped width and depth and recentres on their midpoint, so
               // the ring covers the clamped rectangle.
               model.scale((maxX - minX) / 2, 128, (maxZ - minZ) / 2);
               model.move((minX + maxX) / 2, 0, (minZ + maxZ) / 2);
            } else {
               // Alpha and colours are copied only when the animation frame rewrites them.
               model = shape.copy(!frames.modifiesAlpha(frameIndex), !frames.modifiesColors(frameIndex), true);
               model.scale((maxX - minX) / 2, 128, (maxZ - minZ) / 2);
               model.move((minX + maxX) / 2, 0, (minZ + maxZ) / 2);
               model.merge(frames, frameIndex);
            }

            if (rotation != 0) {
               model.rotateY(rotation);
            }

            if (!GlRenderer.enabled) {
               // Terrain is sampled at two opposite corners; only if either differs from height
               // are vertices lifted by local terrain height minus height, otherwise the ring
               // stays flat.
               if (~TerrainLighting.sampleHeight(view.plane, 1, baseX + minX, baseZ + minZ, view) != ~height || height != TerrainLighting.sampleHeight(view.plane, 1, baseX + maxX, baseZ + maxZ, view)) {
                  for(int vertex = 0; ~model.verticesCount < ~vertex; ++vertex) {
                     model.verticesY[vertex] += (float)(-height + TerrainLighting.sampleHeight(view.plane, 1, baseX + model.verticesX[vertex], baseZ + model.verticesZ[vertex], view));
                  }

                  model.boundsValid = false;
               }
            } else {
               // With the required marker -49, marker ^ 0xffffffce equals 1, the same argument the
               // software path passes.
               if (~TerrainLighting.sampleHeight(view.plane, marker ^ 0xffffffce, baseX + minX, minZ + baseZ, view) != ~height || ~TerrainLighting.sampleHeight(view.plane, 1, maxX + baseX, baseZ + maxZ, view) != ~height) {
                  for(int vertex = 0; vertex < model.verticesCount; ++vertex) {
                     model.verticesY[vertex] += (float)(-height + TerrainLighting.sampleHeight(view.plane, marker ^ 0xffffffce, model.verticesX[vertex] + baseX, baseZ + model.verticesZ[vertex], view));
                  }

                  // The GL renderer draws the same model: its bounds are taken again from the moved vertices.
                  model.boundsValid = false;
               }
            }

            return model;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.E(" + innerLightness + ',' + expandBounds + ',' + (sequence != null ? "{...}" : "null") + ',' + baseX + ',' + outerColor + ',' + baseZ + ',' + innerColor + ',' + size + ',' + (bounds != null ? "{...}" : "null") + ',' + rotation + ',' + frameIndex + ',' + height + ',' + outerLightness + ',' + marker + ')');
      }
   }

   static void setSceneSize(int marker, int mode, int sampleRate, boolean stereo) {
      try {
         // Accepts sample rates from 8000 to 48000 inclusive; anything outside throws before any
         // setting is stored, and marker is only used in the error text.
         if (~sampleRate > -8001 || sampleRate > 48000) {
            throw new IllegalArgumentException();
         } else {
            AudioSettings.mode = mode;
            AudioSettings.stereo = stereo;
            AudioSettings.sampleRate = sampleRate;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.D(" + marker + ',' + mode + ',' + sampleRate + ',' + stereo + ')');
      }
   }

   @Override
   public Model getModel() {
      return this.getModel0();
   }

   @Override
   public int getModelHeight() {
      return this.modelHeight;
   }

   @Override
   public void setModelHeight(int modelHeight) {
      this.modelHeight = modelHeight;
   }

   @Override
   public int getAnimationHeightOffset() {
      return 0;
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
   void render(int rotation, Matrix4 context, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, long hash, long tag) {
      // Stores the drawn model's height first, so getModelHeight and computeRotation reflect the
      // most recent frame.
      RenderModel model = this.getModel0();
      if (model != null) {
         this.modelHeight = model.getModelHeight();
         model.render(rotation, context, pitchSin, pitchCos, yawSin, yawCos, x, y, hash, tag);
      }

   }

   @Override
   void renderAt(int plane, int cameraX, int cameraY, int localX, int localY) {
      try {
         // Under GL only the shadow pass runs, which also advances the animation; the software
         // path just advances the animation.
         if (GlRenderer.enabled) {
            this.getRenderable(true, -2);
         } else {
            this.advance(localY, localX, -101);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.IB(" + plane + ',' + cameraX + ',' + cameraY + ',' + localX + ',' + localY + ')');
      }
   }

   @Override
   void drawModel(int rotation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash, long tag, int level, PointSpriteConfig state, SceneTiles tiles) {
      try {
         // Token 3 becomes -2 inside getRenderable(int), the value that swaps footprint axes for
         // rotations 1 and 3.
         AbstractRenderer renderable = this.getRenderable(3);
         if (null != renderable) {
            renderable.drawModel(rotation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, hash, tag, level, state, tiles);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.IA(" + rotation + ',' + pitchSin + ',' + pitchCos + ',' + yawSin + ',' + yawCos + ',' + x + ',' + y + ',' + z + ',' + hash + ',' + level + ',' + (state != null ? "{...}" : "null") + ')');
      }
   }

   @Override
   void drawModelWithFlags(int rotation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash, int level, PointSpriteConfig state, SceneTiles tiles, long tag) {
      try {
         AbstractRenderer renderable = this.getRenderable(3);
         if (null != renderable) {
            renderable.drawModelWithFlags(rotation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, hash, level, state, tiles, tag);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.IA(" + rotation + ',' + pitchSin + ',' + pitchCos + ',' + yawSin + ',' + yawCos + ',' + x + ',' + y + ',' + z + ',' + hash + ',' + level + ',' + (state != null ? "{...}" : "null") + ')');
      }
   }

   /**
    * Removes the placed shadow using the position and height it was applied with, then clears the
    * cached id so the next getModelZbuf rebuilds the shadow; lastFrame becomes the recorded frame.
    */
   void resetShadow(int lastFrame) {
      try {
         if (this.shadow != null) {
            ShadowManager.release(this.shadow, this.shadowX, this.shadowHeight, this.shadowY);
         }

         this.shadowObjectId = -1;
         this.shadowFrame = lastFrame;
         this.shadow = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.F(" + lastFrame + ')');
      }
   }

   @Override
   protected void finalize() {
   }

   // Moves the animation forward by the cycles elapsed since the last update.
   private void advance(int localY, int localX, int flags) {
      try {
         if (this.anim != null) {
            // Cycles since the last update; advance consumes whole frames from it and keeps the
            // leftover.
            int elapsed = GameShell.cycle - this.cycleStart;
            if (this.anim.isSkeletal()) {
               // Skeletal sequences count cycles directly as frames; when a loop exists, a long
               // gap is capped at 100 to limit the jump.
               if (elapsed > 100 && this.anim.frameCount > 0) {
                  elapsed = 100;
               }

               int limit = this.anim.getFrameTotal();
               this.frame += elapsed;
               elapsed = 0;
               // Past the end, the frame drops back by frameCount into the loop; if that lands
               // outside 0..limit the animation ends.
               if (this.frame >= limit) {
                  this.frame = limit - this.anim.frameCount;
                  if (this.frame < 0 || this.frame > limit) {
                     this.anim = null;
                  }
               }
            } else {
               // Equivalent to elapsed > 100: a long gap is first skipped through the intro
               // frames, then reduced modulo the loop length, instead of being stepped frame by
               // frame. Example: lengths [5,5,4,4], frameCount 2, elapsed 250 → frames 0 and 1
               // take 10, leaving 240 at frame 2; 240 % 8 = 0.
               if (-101 > ~elapsed && this.anim.frameCount > 0) {
                  int loopStart = this.anim.frames.length - this.anim.frameCount;

                  while(~this.frame > ~loopStart && ~this.anim.frameLengths[this.frame] > ~elapsed) {
                     elapsed -= this.anim.frameLengths[this.frame];
                     ++this.frame;
                  }

                  if (~this.frame <= ~loopStart) {
                     int loopLength = 0;

                     for(int index = loopStart; ~this.anim.frames.length < ~index; ++index) {
                        loopLength += this.anim.frameLengths[index];
                     }

                     elapsed %= loopLength;
                  }

                  this.nextFrame = 1 + this.frame;
                  if (this.nextFrame >= this.anim.frames.length) {
                     this.nextFrame -= this.anim.frameCount;
                     if (~this.nextFrame > -1 || this.anim.frames.length <= this.nextFrame) {
                        this.nextFrame = -1;
                     }
                  }
               }

               // Equivalent to elapsed > current frame length; each step plays the frame's sounds
               // before leaving it, so sounds fire once per frame passed.
               while(~elapsed < ~this.anim.frameLengths[this.frame]) {
                  AnimationSounds.playFrame(localY, this.anim, 183921384, localX, false, this.frame, this.worldView);
                  elapsed -= this.anim.frameLengths[this.frame];
                  ++this.frame;
                  // On passing the last frame, the frame goes back frameCount frames; if that is
                  // out of range, a non-looping object drops its animation and a looping one
                  // restarts at 0.
                  if (~this.anim.frames.length >= ~this.frame) {
                     this.frame -= this.anim.frameCount;
                     if (0 > this.frame || ~this.anim.frames.length >= ~this.frame) {
                        if (!this.looping) {
                           this.anim = null;
                           break;
                        }

                        this.frame = 0;
                     }
                  }

                  this.nextFrame = this.frame + 1;
                  if (~this.anim.frames.length >= ~this.nextFrame) {
                     this.nextFrame -= this.anim.frameCount;
                     // For looping objects the tween target always wraps to frame 0; otherwise the
                     // wrapped value is kept only if it is a valid frame index, else -1.
                     if (this.looping) {
                        this.nextFrame = 0;
                        continue;
                     }

                     if (~this.nextFrame <= -1 && ~this.nextFrame > ~this.anim.frames.length) {
                        continue;
                     }

                     this.nextFrame = -1;
                  }
               }
            }

            // The leftover becomes the in-frame progress, and cycleStart is set so the next call
            // measures from now minus that progress; e.g. cycle 1000, leftover 3 gives cycleStart
            // 997.
            this.frameCycle = elapsed;
            this.cycleStart = -elapsed + GameShell.cycle;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.A(" + localY + ',' + localX + ',' + flags + ')');
      }
   }

   /**
    * Passes the client's static-model switch and enables tile change events.
    */
   private AbstractRenderer getRenderable(boolean shadowOnly, int token) {
      return this.getModelZbuf(shadowOnly, token, Client.staticModels, true);
   }

   /**
    * API path: no shadow-only filter, animated models allowed, no change events; the finally block
    * ensures frame is never left negative after the call, whether it returns or throws.
    */
   public RenderModel getModel0() {
      try {
         // A negative frame carries a flag in its top bit; keep only the low 16 bits
         int frame = this.frame;
         if (frame < 0) {
            this.frame = (frame ^ 0x80000000) & 0xffff;
         }

         return (RenderModel)this.getModelZbuf(false, -2, false, false);
      } finally {
         int frame = this.frame;
         if (frame < 0) {
            this.frame = (frame ^ 0x80000000) & 0xffff;
         }

      }
   }

   public AbstractRenderer getModelZbuf(boolean shadowOnly, int token, boolean staticModel, boolean postEvents) {
      try {
         // 1 when the scene keeps a height array apart from tileHeights; shadows are only drawn
         // when this is 0.
         int separateHeights = this.worldView.scene.altHeights != this.worldView.scene.tileHeights ? 1 : 0;
         ObjectDefinition definition = ObjectDefinition.getDefinition(this.objectId);
         // Captured before impostor resolution so the base animation can be used when the resolved
         // definition has none.
         int animationId = definition.animationId;
         if (null != definition.impostorIds) {
            definition = definition.resolveImpostor();
            // Events fire only when the resolved id changes; previous is always null and a
            // decoration takes precedence over a ground object.
            if (definition != null && this.currentId != definition.getId()) {
               this.currentId = definition.getId();
               MapTile tile = this.worldView.scene.tiles[this.plane][this.sceneX][this.sceneY];
               if (tile != null && postEvents) {
                  if (tile.decorativeObject != null) {
                     DecorativeObjectChanged changed = new DecorativeObjectChanged();
                     changed.setTile(tile);
                     changed.setPrevious(null);
                     changed.setDecorativeObject(tile.decorativeObject);
                     Client.getInstance().getCallbacks().post(changed);
                  } else if (tile.groundObject != null) {
                     GroundObjectChanged changed = new GroundObjectChanged();
                     changed.setTile(tile);
                     changed.setPrevious(null);
                     changed.setGroundObject(tile.groundObject);
                     Client.getInstance().getCallbacks().post(changed);
                  }
               }
            }
         }

         if (null == definition) {
            // A definition that resolves to nothing releases this object's shadow under GL with a
            // single height array.
            if (GlRenderer.enabled && separateHeights == 0) {
               this.resetShadow(-1);
            }

            return null;
         } else {
            // Re-picks the animation when none is set or its id differs from the resolved
            // definition's; an id of -1 falls back to the base animation, and -1 there too clears
            // it.
            if (this.hasImpostors && (null == this.anim || null != this.anim && ~this.anim.id != ~definition.animationId)) {
               int newAnimationId = definition.animationId;
               if (0 == ~definition.animationId) {
                  newAnimationId = animationId;
               }

               if (0 == ~newAnimationId) {
                  this.anim = null;
               } else {
                  this.anim = SequenceDefinition.get(newAnimationId, !definition.flipped && Client.animationRevision > 474 ? 602 : 474);
               }

               if (null != this.anim) {
                  // Skeletal catch-up matches advance, with the remainder fixed at 0, so
                  // cycleStart becomes the current cycle.
                  if (this.anim.isSkeletal()) {
                     int elapsed = GameShell.cycle - this.cycleStart;
                     if (elapsed > 100 && this.anim.frameCount > 0) {
                        elapsed = 100;
                     }

                     int limit = this.anim.getFrameTotal();
                     this.frame += elapsed;
                     int remainder = 0;
                     if (this.frame >= limit) {
                        this.frame = limit - this.anim.frameCount;
                        if (this.frame < 0 || this.frame > limit) {
                           this.anim = null;
                        }
                     }

                     this.cycleStart = GameShell.cycle - remainder;
                  } else if (definition.castsShadow && -1 != this.anim.frameCount) {
                     this.frame = (int)(Math.random() * (double)this.anim.frames.length);
                     this.cycleStart -= (int)(Math.random() * (double)this.anim.frameLengths[this.frame]);
                  } else {
                     this.frame = 0;
                     this.cycleStart = GameShell.cycle - 1;
                  }
               }
            }

            int rotation = this.orientation & 3;
            int sizeX;
            int sizeY;
            // With token -2 this matches rotation 1 or 3, so a 2x1 object turned once is treated
            // as 1x2.
            if (~rotation == token || -4 == ~rotation) {
               sizeY = definition.sizeX;
               sizeX = definition.sizeY;
            } else {
               sizeX = definition.sizeX;
               sizeY = definition.sizeY;
            }

            // Corner tiles for sampling height: size 1 at x 10 gives 10 and 11, size 2 gives 11
            // for both; averageHeight is the mean of the four corners.
            int maxTileX = this.sceneX + (1 + sizeX >> 1);
            int minTileX = this.sceneX + (sizeX >> 1);
            int minTileY = this.sceneY + (sizeY >> 1);
            int maxTileY = this.sceneY + (1 + sizeY >> 1);
            this.advance(128 * minTileY, minTileX * 128, -101);
            // The object id changing always rebuilds; a frame change, or tweening between
            // different frames, rebuilds only at shadow quality 2 or higher, and only with a
            // single height array and a shadowed definition.
            boolean drawShadow = separateHeights == 0 && definition.isShadowed && (definition.objectId != this.shadowObjectId || (~this.frame != ~this.shadowFrame || this.anim != null && (this.anim.tween || Client.forceTweening) && ~this.frame != ~this.nextFrame) && ~GraphicsSettings.shadowQuality <= -3);
            // The settings plug-in's object shadows option (Client.setHDOptions) keeps them off.
            drawShadow &= Client.client.objectShadows;
            // Shadow-only callers get nothing when no shadow work is due, skipping the model
            // fetch.
            if (shadowOnly && !drawShadow) {
               return null;
            } else {
               int[][] heights = this.worldView.scene.tileHeights[this.plane];
               int averageHeight = heights[maxTileX][maxTileY] + heights[minTileX][maxTileY] + heights[minTileX][minTileY] + heights[maxTileX][minTileY] >> 2;
               // Local coordinates of the footprint centre at 128 units per tile; e.g. sceneX 10
               // with sizeX 2 gives 1280 + 64*2 = 1408.
               int localX = (sizeX << 6) + (this.sceneX << 7);
               int localY = (sizeY << 6) + (this.sceneY << 7);
               int[][] upperHeights = null;
               // The height grid above is the next plane's heights for planes 0..2 and none on
               // plane 3, or the separate height array when one exists.
               if (separateHeights == 0) {
                  if (-4 < ~this.plane) {
                     upperHeights = this.worldView.scene.tileHeights[1 + this.plane];
                  }
               } else {
                  upperHeights = this.worldView.scene.altHeights[0];
               }

               if (GlRenderer.enabled && drawShadow) {
                  // The old shadow is released before a new one is built into it, so it is never
                  // applied twice.
                  ShadowManager.release(this.shadow, this.shadowX, this.shadowHeight, this.shadowY);
               }

               // An object without a shadow builds into the shared cachedShadow.
               boolean noShadow = null == this.shadow;
               CacheEntry result;
               // Animated objects request the current frame, tween target and in-frame progress;
               // if that build fails, the static model below is used instead.
               if (this.anim != null && !staticModel) {
                  result = definition.getModelData(localY, localX, !noShadow ? this.shadow : cachedShadow, averageHeight, this.anim, this.orientation, heights, drawShadow, this.frame, token ^ 0xffffdf8a, upperHeights, this.nextFrame, this.type, this.frameCycle);
               } else {
                  result = definition.getModel(this.orientation, localX, heights, this.type, averageHeight, upperHeights, false, noShadow ? cachedShadow : this.shadow, (byte)-128, drawShadow, localY);
               }

               if ((result == null || result.renderable == null) && this.anim != null && !staticModel) {
                  result = definition.getModel(this.orientation, localX, heights, this.type, averageHeight, upperHeights, false, noShadow ? cachedShadow : this.shadow, (byte)-128, drawShadow, localY);
               }

               if (null == result) {
                  return null;
               } else {
                  if (GlRenderer.enabled && drawShadow) {
                     if (noShadow) {
                        cachedShadow = result.alpha;
                     }

                     int heightOffset = 0;
                     // Above the ground plane, the shadow height is the object's average corner
                     // height minus the ground plane's average at the same corners.
                     if (-1 != ~this.plane) {
                        int[][] groundHeights = this.worldView.scene.tileHeights[0];
                        heightOffset = averageHeight - (groundHeights[maxTileX][minTileY] + groundHeights[minTileX][minTileY] - (-groundHeights[minTileX][maxTileY] - groundHeights[maxTileX][maxTileY]) >> 2);
                     }

                     AlphaImage newShadow = result.alpha;
                     // The first placement waits until ShadowManager.check accepts it; after that
                     // each rebuild is applied directly.
                     if (this.shadowPending && ShadowManager.check(newShadow, localX, heightOffset, localY)) {
                        this.shadowPending = false;
                     }

                     if (!this.shadowPending) {
                        ShadowManager.apply(newShadow, localX, heightOffset, localY);
                        this.shadow = newShadow;
                        this.shadowY = localY;
                        // Once applied, the image belongs to this object, so the shared cache is
                        // cleared to keep another object from building into it.
                        if (noShadow) {
                           cachedShadow = null;
                        }

                        this.shadowHeight = heightOffset;
                        this.shadowX = localX;
                     }

                     // Recorded even while placement is pending, so the same id and frame are not
                     // rebuilt until something changes.
                     this.shadowObjectId = definition.objectId;
                     this.shadowFrame = this.frame;
                  }

                  return result.renderable;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.H(" + shadowOnly + ',' + token + ')');
      }
   }

   AbstractRenderer getRenderable(int token) {
      try {
         // Subtracting 5 maps the usual token 3 to -2.
         return this.getRenderable(false, token - 5);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.C(" + token + ')');
      }
   }

   @Override
   int computeRotation() {
      try {
         return this.modelHeight;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.MA()");
      }
   }

   @Override
   public Animation getAnimation() {
      return this.anim;
   }

   @Override
   public int getAnimationID() {
      // -1 means no animation is playing.
      return this.anim == null ? -1 : this.anim.id;
   }

   @Override
   public int getAnimFrame() {
      return this.frame;
   }

   @Override
   public int getAnimCycle() {
      // Cycles elapsed since the current frame's reference point, matching what advance would
      // consume next.
      return GameShell.cycle - this.cycleStart;
   }

   @Override
   public Model getModelZbuf() {
      return this.getModel0();
   }

   @Override
   public ObjectComposition getRecordedObjectComposition() {
      // Returns the base definition, not the impostor-resolved one.
      return ObjectDefinition.getDefinition(this.objectId);
   }

   static void loadCachedObjects(boolean applyState, WorldView view) {
      try {
         // An 8-bit count of players that stay in the local list; any existing entries from that
         // count upward are queued for removal.
         int count = Network.inBuffer.readBits(8);
         if(~view.playerCount < ~count) {
            for(int index = count; ~index > ~view.playerCount; index += 1) {
               PlayerUpdate.removedIndices[PlayerUpdate.removedCount++] = view.playerIndices[index];
            }
         }

         // A count larger than the current list cannot be matched to existing entries and aborts
         // the update.
         if(~count < ~view.playerCount) {
            throw new RuntimeException("gppov1");
         } else {
            // The list is rebuilt in place; the write position never passes the read position, so
            // entries not yet read are never overwritten.
            view.playerCount = 0;
            int index = 0;
            if(applyState) {
               setSceneSize(-121, -69, 115, false);
            }

            while(~index > ~count) {
               int playerIndex = view.playerIndices[index];
               Player player = view.getPlayer(playerIndex);
               // A 0 bit keeps the player unchanged; otherwise a 2-bit type follows: 0 keeps and
               // queues an update, 1 walks one 3-bit direction, 2 runs two directions, 3 removes
               // the player.
               if(~Network.inBuffer.readBits(1) == -1) {
                  view.playerIndices[view.playerCount++] = playerIndex;
                  player.lastUpdateCycle = GameShell.cycle;
               } else {
                  int update = Network.inBuffer.readBits(2);
                  if(update != 0) {
                     if(-2 == ~update) {
                        view.playerIndices[view.playerCount++] = playerIndex;
                        player.lastUpdateCycle = GameShell.cycle;
                        player.setMovement(MovementState.WALKING, (byte) 46, Network.inBuffer.readBits(3));
                        // Equivalent to reading a 1: the walking player also has a pending update
                        // block.
                        if(~Network.inBuffer.readBits(1) == -2) {
                           PlayerUpdate.updateIndices[PlayerUpdate.updateCount++] = playerIndex;
                        }
                     } else if(-3 == ~update) {
                        view.playerIndices[view.playerCount++] = playerIndex;
                        player.lastUpdateCycle = GameShell.cycle;
                        player.setMovement(MovementState.RUNNING, (byte) -92, Network.inBuffer.readBits(3));
                        player.setMovement(MovementState.RUNNING, (byte) 88, Network.inBuffer.readBits(3));
                        if(1 == Network.inBuffer.readBits(1)) {
                           PlayerUpdate.updateIndices[PlayerUpdate.updateCount++] = playerIndex;
                        }
                     } else if(-4 == ~update) {
                        // Removed players are not re-added, so the rebuilt list shrinks.
                        PlayerUpdate.removedIndices[PlayerUpdate.removedCount++] = playerIndex;
                     }
                  } else {
                     view.playerIndices[view.playerCount++] = playerIndex;
                     player.lastUpdateCycle = GameShell.cycle;
                     PlayerUpdate.updateIndices[PlayerUpdate.updateCount++] = playerIndex;
                  }
               }

               ++index;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.B(" + applyState + ")");
      }
   }

   static {
      colorTag = "<col=c0ff00>";
      counter = 0;
      dropLabel = "Drop";
      waveLabel = "wave:";
      syncState = 0;
      slot = 0;
      // Fifty slots, each null until assigned.
      buffers = new byte[50][];
      wavePrefix = "wave:";
   }
}
