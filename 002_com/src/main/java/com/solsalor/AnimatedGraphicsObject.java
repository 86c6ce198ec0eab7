/*
 * Represents a RuneLite spot-animation graphics object: the constructor resolves the spot
 * animation by gfx id, picks its SequenceDefinition and posts GraphicsObjectCreated once the
 * fields are set. advanceAnimation steps frame, frameCycle and nextFrame, and buildFrameModel
 * turns that state into a model for the current frame. drawModelWithFlags and render draw that
 * model and store its height in cachedState, which computeRotation returns. The class also holds
 * static scene helpers: camera placement from pitch, yaw and zoom, decoration offset scaling, and
 * per-cycle actor movement towards an exact-move target.
 */
package com.solsalor;

import net.runelite.api.Animation;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Model;
import net.runelite.api.Node;
import net.runelite.api.RuneLiteObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

import org.jetbrains.annotations.Nullable;

class AnimatedGraphicsObject extends AbstractRenderer implements GraphicsObject {

	static boolean enabled = true;
	static boolean debugFlag = false;
	static int unusedCounter = 0;
	static String modelName = "p11_full";
	static String textureName = "floorshadows";
	static String label = "<br>(100%)";
	int startCycle;
	int frame = 0;
	int y;
	int z;
	int x;
	int plane;
	boolean finished = false;
	public SequenceDefinition animation;
	int frameCycle = 0;
	private PointSpriteConfig lightModel;
	private int gfxId;
	// Frame to interpolate towards, -1 when there is none
	private int nextFrame = -1;
	/**
	 * Holds the height of the last drawn model; it stays -32768 until a draw or render gets a
	 * non-null model.
	 */
	private int cachedState = -32768;
	
	AnimatedGraphicsObject()
	{
	}
	
	/**
	 * startCycle is cycle plus delay, so cycle 100 with delay 5 gives 105; a spot animation with
	 * no animation id (-1) starts already finished and has no sequence.
	 */
	AnimatedGraphicsObject(int gfxId, int plane, int x, int y, int z, int cycle, int delay)
	{
		this.y = y;
		this.x = x;
		this.plane = plane;
		this.startCycle = delay + cycle;
		this.gfxId = gfxId;
		this.z = z;
	
			LocType spotAnim = LocType.getLocType(this.gfxId);
			int animationId = spotAnim.animationId;
			if (-1 == animationId) {
				this.finished = true;
			}
			else {
				this.finished = false;
				// The second argument to SequenceDefinition.get is chosen by the spot animation's
				// useNewModel flag.
				animation = SequenceDefinition.get(animationId, spotAnim.useNewModel ? 602 : 474);
			}
		
		// The event is posted last so subscribers see every field already set.
		GraphicsObjectCreated created = new GraphicsObjectCreated(this);
		Client.getInstance().getCallbacks().post(created);
	}

	
	@Override
	public LocalPoint getLocation() {
			return new LocalPoint(this.x, this.y);
	}
	
	@Override
	public int getId() {
			return this.gfxId;
	}
	
	@Override
	public int getStartCycle() {
			return this.startCycle;
	}
	
	@Override
	public boolean finished() {
			return this.finished;
	}
	
	@Override
	public int getLevel() {
			return this.plane;
	}
	
	@Override
	public void setFinished(boolean finished) {
			this.finished = finished;
	}
	
	/**
	 * Unfinished objects ask for the model at the current frame, blended towards nextFrame by
	 * frameCycle; finished ones get the frameless model via -1, -1, 0. validate only appears in
	 * the error text.
	 */
	private RenderModel buildFrameModel(boolean validate) {
		try {
			LocType spotAnim = LocType.getLocType(this.gfxId);
			RenderModel model;
			if (!this.finished) {
				model = (RenderModel) spotAnim.getModel(this.nextFrame, this.frame,
						this.frameCycle);
			} else {
				model = (RenderModel) spotAnim.getModel(-1, -1, 0);
			}
	
			return model;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bh.E(" + validate + ")");
		}
	}
	
	@Override
	@Nullable
	public Animation getAnimation() {
			return this.animation;
	}
	
	@Override
	public int getAnimationFrame() {
			return this.frame;
	}

	@Override
	public Model getModel() {
		return null;
	}
	
	@Override
	public int getZ() {
			return this.z;
	}
	
	@Override
	public int getModelHeight() {
			return 0;
	}
	
	@Override
	final int computeRotation() {
		try {
			return this.cachedState;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bh.MA()");
		}
	}
	
	@Override
	public void setModelHeight(int modelHeight) {
	}
	
	@Override
	public void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash) {
	}
	
	@Override
	final void drawModel(
		int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int offsetX, int offsetY, int offsetZ, long tag, long secondaryTag, int flags, PointSpriteConfig state, SceneTiles tiles) {
		  // Forwards unchanged except that secondaryTag moves to the end of the argument list.
		  this.drawModelWithFlags(orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, tag, flags, state, tiles, secondaryTag);
	}
	
	@Override
	final void drawModelWithFlags(
		int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int offsetX, int offsetY, int offsetZ, long tag, int flags, PointSpriteConfig state, SceneTiles tiles, long secondaryTag) {
	   try {
		  // RuneLite objects animate their own model, everything else uses the spot animation's model
		  RenderModel model = this instanceof RuneLiteObject
				? animateModel(this.nextFrame, this.frame, this.frameCycle,
						(RenderModel) ((RoomModel) this).model, this.animation.id)
				: this.buildFrameModel(false);
		  // A null model skips the draw and leaves the previous cached height in place.
		  if (model != null) {
			 model.drawModelWithFlags(orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, tag, flags, state, tiles, secondaryTag);
			 this.cachedState = model.getModelHeight();
		  }
	   } catch (RuntimeException e) {
		  throw ErrorReporter.wrap(e, "bh.IA(" + orientation + "," + pitchSin + "," + pitchCos + "," + yawSin + "," + yawCos + "," + offsetX + "," + offsetY + "," + offsetZ + "," + tag
				+ "," + flags + "," + (state != null ? "{...}" : "null") + ")");
	   }
	}
	
	@Override
	final void render(int orientation, Matrix4 context, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, long tag, long secondaryTag) {
		// Unlike drawModelWithFlags, the height is cached before the model is rendered.
		RenderModel model = this.buildFrameModel(false);
		if (model != null) {
			this.cachedState = model.getModelHeight();
			model.render(orientation, context, pitchSin, pitchCos, yawSin, yawCos, x, y, tag, secondaryTag);
		}
	}

	@Override
	final void renderAt(int boundsX, int boundsY, int boundsZ, int boundsWidth, int boundsHeight) {
	}
	
	final void advanceAnimation(boolean verified, int cycles) {
	   try {
		  if (!this.finished) {
			 if (!verified) {
				this.advanceAnimation(true, -72);
			 }
			 this.frameCycle += cycles;
			 // Skeletal animations count cycles directly as frames: frame 10 with a 12-frame total
			 // and 3 cycles reaches 13, so a looping RoomModel restarts at 0 and anything else
			 // finishes.
			 if (this.animation.isSkeletal()) {
				this.frame += cycles;
				if (this.frame >= this.animation.getFrameTotal()) {
				   if (this instanceof RoomModel && ((RoomModel) this).loop) {
					  this.frame = 0;
				   } else {
					  this.finished = true;
				   }
				}
			 } else {
				// ~a < ~b is a > b: step while the current frame's length is used up
				while (~this.frameCycle < ~this.animation.frameLengths[this.frame]) {
				   // With frameLengths[frame] of 4 and frameCycle 9, this runs twice: 9 becomes 5
				   // with one frame step, then 1 with another, and the loop stops because 1 is not
				   // greater than 4.
				   this.frameCycle -= this.animation.frameLengths[this.frame];
				   this.frame++;
				   // Read as frame >= frames.length: past the last frame, only a looping
				   // RoomModel restarts at 0; anything else finishes and stops stepping.
				   if (~this.animation.frames.length >= ~this.frame) {
					  if (!(this instanceof RoomModel) || !((RoomModel) this).loop) {
						 this.finished = true;
						 // Returning here leaves nextFrame at whatever value it had before this
						 // step.
						 return;
					  }
					  this.frame = 0;
				   }
				   // Interpolate towards the following frame; past the end, step back by frameCount
				   // instead.
				   this.nextFrame = this.frame + 1;
				   if (this.animation.frames.length <= this.nextFrame) {
					  this.nextFrame -= this.animation.frameCount;
					  // Read as nextFrame >= 0 and nextFrame < frames.length: a frame pulled back
					  // by frameCount is kept while it is in range; otherwise there is nothing to
					  // interpolate towards.
					  if (-1 >= ~this.nextFrame && ~this.nextFrame > ~this.animation.frames.length) {
						 // Going back to the loop check keeps the pulled-back nextFrame and lets
						 // further frames be stepped if cycles remain.
						 continue;
					  }
					  this.nextFrame = -1;
				   }
				}
			 }
		  }
	   } catch (RuntimeException e) {
		  throw ErrorReporter.wrap(e, "bh.A(" + verified + "," + cycles + ")");
	   }
	}
	
	/**
	 * Only mode 0 clears the static strings and Buffer.bitMasks; any other mode does nothing.
	 */
	public static void releaseStatics(int mode) {
	   try {
		  if (mode == 0) {
			textureName = null;
			modelName = null;
			Buffer.bitMasks = null;
			label = null;
		  }
	   
	   } catch (RuntimeException e) {
		  throw ErrorReporter.wrap(e, "bh.B(" + mode + ")");
	   }
	}
	
	/**
	 * Always looks the sequence up with 474, whatever value the constructor used; note that
	 * applyToModel takes frameCycle before frame.
	 */
	static final RenderModel animateModel(
		int nextFrame, int frame, int frameCycle, RenderModel model, int animationId) {
		  if (model == null) {
			 return null;
		  }
		  return SequenceDefinition.get(animationId, 474).applyToModel(model, nextFrame, frameCycle, frame);
	}
	
	static final void updateCameraPosition(
		int cameraX, int level, int zoom, int baseHeight, int distance, int yaw, int cameraY, int pitch) {
	   // Zoom is mapped to a 0-100 percent: zoom 384 gives 50, anything up to 334 gives 0,
	   // anything from 434 up gives 100.
	   int zoomPercent = zoom - 334;
	   if (zoomPercent < 0) {
		  zoomPercent = 0;
	   } else if (zoomPercent > 100) {
		  zoomPercent = 100;
	   }
	
	   // Height blends from SceneUtil.limit to ObjectDefinition.screenWidth by that percent, then
	   // scales by 25/256 plus 25; with limit 256, width 512 and 50 percent the blend is 384 and
	   // the drop is 25 + 37 = 62.
	   int cameraHeight = baseHeight - (25 + 25 * (zoomPercent * (ObjectDefinition.screenWidth - SceneUtil.limit) / 100 + SceneUtil.limit) / 256);
	   // Reversing the angle and masking with 0x7ff keeps the index in 0..2047, so pitch 0 gives
	   // index 0.
	   int pitchIndex = -pitch + 2048 & 0x7ff;
	   int yawIndex = 0x7ff & -yaw + 2048;
	   int offsetX = 0;
	   int offsetY = distance;
	   int offsetZ = 0;
	   // Rotate the camera distance by pitch, then by yaw
	   if (~pitchIndex != -1) {
		  int cosine = Renderer.cosTable[pitchIndex];
		  offsetZ = Renderer.sinTable[pitchIndex] * -distance >> 16;
		  offsetY = cosine * distance >> 16;
	   }
	
	   if (0 != yawIndex) {
		  int sine = Renderer.sinTable[yawIndex];
		  int cosine = Renderer.cosTable[yawIndex];
		  offsetX = sine * offsetY >> 16;
		  offsetY = offsetY * cosine >> 16;
	   }
	
	   CameraView.pitch = pitch;
	   CameraView.yaw = yaw;
	   // The camera sits the rotated distance back from the given focus point, so subtracting the
	   // offset places it behind cameraX and cameraY.
	   Client.cameraY = cameraY - offsetY;
	   // The camera position the scene draw (SceneDrawer) and the overlays' Projection read.
	   Client.cameraX = cameraX - offsetX;
	   Client.cameraZ = -offsetZ + cameraHeight;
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

	/**
	 * Scale is in sixteenths: 16 keeps the offsets, 32 doubles them, and an xOffset of 10 with
	 * scale 8 becomes 5; a missing tile or decoration is left alone.
	 */
	static final void scaleDecoration(int plane, int x, int y, int scale) {
	   MapTile tile = SceneGraph.tiles[plane][x][y];
	   if (tile != null) {
		  DecorativeObjectEntry decoration = tile.decorativeObject;
		  if (decoration != null) {
			 decoration.xOffset = decoration.xOffset * scale / 16;
			 decoration.yOffset = decoration.yOffset * scale / 16;
		  }
	   }
	}

	/**
	 * Markers up to 97 also clear Buffer.bitMasks; the loading stage is reset and the same fixed
	 * item definition is returned for every marker.
	 */
	static final ItemDefinition getItemDefinition(byte marker) {
	   try {
		  if (marker <= 97) {
			Buffer.bitMasks = null;
		  }
		  LoadingState.stage = 0;
	   
		  return ItemDefinition.fromItemId(5422);
	   } catch (RuntimeException e) {
		  throw ErrorReporter.wrap(e,
				 "bh.H(" + marker + ")");
	   }
	}

	static final void moveActor(
		AbstractActor actor, boolean apply) {
	   try {
		  // The floor of 1 avoids division by zero once the end cycle is reached or passed.
		  int remainingCycles = Math.max(1, actor.exactMoveEndCycle - Client.cycle);
		  // Targets the centre of the actor's footprint in 128-unit tiles: end tile 10 with size 1
		  // gives 1344.
		  int targetX = 128 * actor.exactMoveEndX + 64 * actor.getSize();
		  if (apply) {
			 int targetY = 128 * actor.exactMoveEndY + actor.getSize() * 64;
			 if (0 == actor.exactMoveDirection) {
				actor.orientation = 1024;
			 }
	
			 // Each call moves 1/remainingCycles of the distance still left, so the actor reaches
			 // the target on the end cycle (the tick calls it on the end cycle too: then the whole rest).
			 actor.x += (-actor.x + targetX) / remainingCycles;
			 actor.y += (targetY - actor.y) / remainingCycles;
			 if (actor.exactMoveDirection == 1) {
				actor.orientation = 1536;
			 }
	
			 actor.pathStepCycle = 0;
			 // ~d == -3 means direction 2 and ~d == -4 below means direction 3; directions 0-3 and
			 // 5-8 each set a fixed orientation, and direction 4 or any other value keeps the
			 // current one.
			 if (~actor.exactMoveDirection == -3) {
				actor.orientation = 0;
			 }
	
			 if (~actor.exactMoveDirection == -4) {
				actor.orientation = 512;
			 }
	
			 if (actor.exactMoveDirection == 5) {
				actor.orientation = 1280;
			 }
	
			 if (actor.exactMoveDirection == 6) {
				actor.orientation = 1792;
			 }
	
			 if (actor.exactMoveDirection == 7) {
				actor.orientation = 768;
			 }
	
			 if (actor.exactMoveDirection == 8) {
				actor.orientation = 256;
			 }
		  }
	   
	   } catch (RuntimeException e) {
		  throw ErrorReporter.wrap(e, "bh.F(" + (actor != null ? "{...}" : "null") + "," + apply + ")");
	   }
	}
}
