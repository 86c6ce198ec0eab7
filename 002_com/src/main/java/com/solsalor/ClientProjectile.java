/*
 * Models one projectile in flight and exposes it through the RuneLite Projectile API. The
 * constructor stores launch data and may load an animation from the definition. setTarget posts a
 * ProjectileMoved event and derives velocities, plus a constant vertical acceleration for sloped
 * shots, so the projectile lands on the target when the duration runs out. advance then moves the
 * position by elapsed cycles and steps the animation frame, and draw builds and renders a pitched
 * model for that frame. The static helpers remove scene objects, flush caches and do integer
 * maths, and share no state with the projectile.
 */
package com.solsalor;

import net.runelite.api.Actor;

final class ClientProjectile extends ColorMath implements net.runelite.api.Projectile
{
	static int instanceCount;
	static int nextSequence = 0;
	static boolean enabled = true;
	double y;
	/**
	 * Launch slope; -1 selects straight-line vertical motion, any other value a parabolic arc.
	 */
	private final int slope;
	private double velocityZ;
	private double velocityY;
	/**
	 * Constant vertical acceleration, set by setTarget only for sloped shots.
	 */
	private double acceleration;
	public int y1;
	public int targetX;
	private double horizontalVelocity;
	int yaw;
	int interactingIndex;
	public int actorIndex;
	double x;
	public int x1;
	int startCycle;
	double z;
	private int pitch;
	public int targetZ;
	/**
	 * Cycles spent in the current frame of a non-fixed animation.
	 */
	private int frameProgress;
	public int targetY;
	private final int height;
	int endCycle;
	static volatile long lastUpdateTime = 0L;
	private final AnimationSequence animation;
	private ModelSource modelSource;
	int endHeight;
	int floor;
	private double velocityX;
	/**
	 * Set on the first advance; until then setTarget re-derives the start position and the initial
	 * climb rate.
	 */
	public boolean hasMoved;
	int prevTargetX;
	int prevTargetY;
	private int frame;
	/**
	 * Frame used for interpolation; -1 means none.
	 */
	private int nextFrame;
	private final int startHeight;
	private final int projectileId;
	/**
	 * Holds -32768 until a draw produces a model; later it keeps the last model's flags.
	 */
	private int modelFlags;

	ClientProjectile(int projectileId, int floor, int x1, int y1, int height, int startCycle, int endCycle, int slope, int startHeight, int interactingIndex, int endHeight, int actorIndex)
	{
		this.frameProgress = 0;
		this.frame = 0;
		this.nextFrame = -1;
		this.modelFlags = -32768;
		try
		{
			this.endCycle = endCycle;
			this.x1 = x1;
			this.interactingIndex = interactingIndex;
			this.projectileId = projectileId;
			this.floor = floor;
			this.slope = slope;
			this.y1 = y1;
			this.hasMoved = false;
			this.endHeight = endHeight;
			this.startHeight = startHeight;
			this.startCycle = startCycle;
			this.height = height;
			this.actorIndex = actorIndex;
			// A definition whose modelId is -1 has no animation; otherwise its flagged field picks
			// one of two load modes.
			ClientStream definition = ClientStream.lookup(this.projectileId);
			int modelId = definition.modelId;
			if (modelId != -1)
			{
				int loadMode = 602;
				if (!definition.flagged)
				{
					loadMode = 474;
				}

				this.animation = AnimationSequence.load(modelId, loadMode);
			}
			else
			{
				this.animation = null;
			}

		}
		catch (RuntimeException e)
		{
			// Wraps failures with the argument values so the report shows how the projectile was
			// built.
			throw ErrorReporter.wrap(e, "ra.<init>(" + projectileId + "," + floor + "," + x1 + "," + y1 + "," + height + "," + startCycle + "," + endCycle + "," + slope + "," + startHeight + "," + interactingIndex + "," + endHeight + ")");
		}
	}

	public static void clearCache(boolean clear)
	{
		try
		{
			if (clear)
			{
				// Only a true argument drops the projectile model cache.
				ClientCache.projectileModels = null;
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.C(" + clear + ")");
		}
	}

	static void removeObject(int tileX, ObjectDefinition objectDefinition, byte check, int tileY, int plane)
	{
		try
		{
			SceneObject sceneObject = (SceneObject) ObjectCache.objects.peekFirst();
			if (check != -73)
			{
				clearCache(true);
			}

			// Walks the object list from its head and removes only the first match.
			while (sceneObject != null)
			{
				// Scene positions use 128 units per tile, so tile 3 matches x 384. The ~a == ~b
				// tests are plain equality.
				if (plane == sceneObject.plane && ~(tileX * 128) == ~sceneObject.x && tileY * 128 == sceneObject.y && ~objectDefinition.objectId == ~sceneObject.definition.objectId)
				{
					// Registry nodes are released before unlinking so that no registry entry
					// points at a removed object.
					if (null != sceneObject.linkedNode)
					{
						NodeRegistry.registry.remove(sceneObject.linkedNode);
						sceneObject.linkedNode = null;
					}

					if (sceneObject.pendingNode != null)
					{
						NodeRegistry.registry.remove(sceneObject.pendingNode);
						sceneObject.pendingNode = null;
					}

					sceneObject.unlink();
					break;
				}

				sceneObject = (SceneObject) ObjectCache.objects.nextNode();
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.E(" + tileX + "," + (objectDefinition != null ? "{...}" : "null") + "," + check + "," + tileY + "," + plane + ")");
		}
	}

	static boolean isPowerOfTwo(int value)
	{
		// -value & value keeps only the lowest set bit, so the test holds when a single bit is
		// set. 8 gives 8 (true) and 12 gives 4 (false). 0 and Integer.MIN_VALUE also pass.
		return value == (-value & value);
	}

	static void flushCaches(byte check, int amount)
	{
		try
		{
			// A check of -25 or lower flushes all three caches by the same amount; other values do
			// nothing.
			if (check <= -25)
			{
				AnimationCache.cache.flush(amount);
				ModelCache.cache.flush(amount);
				SpriteCache.loader.flush(amount);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.F(" + check + "," + amount + ")");
		}
	}

	static void setNodeValues(byte check, int key, int extraValue, int intValue)
	{
		try
		{
			if (check > 114)
			{
				// The node is reset before its two values are assigned.
				ValueNode node = NodeFactory.createNode(9, key);
				node.reset();
				node.intValue = intValue;
				node.extraValue = extraValue;
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.I(" + check + "," + key + "," + extraValue + "," + intValue + ")");
		}
	}

	static AbstractSprite[] getSprites(int unused, int spriteId, Archive archive)
	{
		// Returns null when the archive has no data for the sprite id.
		return !Client.readSpriteData(archive, spriteId) ? null : LdSprite.loadSprites(-26802, spriteId);
	}

	static int pow(int exponent, int base, int check)
	{
		try
		{
			// When (check + 75) / 33 truncates to 0 (check from -107 to -43), the division throws
			// and the error is wrapped.
			int guard = 96 / ((check + 75) / 33);
			int result = 1;

			// Square-and-multiply: exponent 5, base 3 gives result 3 and base 9, then base 81 at
			// exponent 1, so 3 * 81 = 243. An exponent of 0 or below returns 1, and overflow wraps
			// silently.
			for (; exponent > 1; exponent >>= 1)
			{
				if (0 != (1 & exponent))
				{
					result *= base;
				}

				base *= base;
			}

			if (exponent == 1)
			{
				result *= base;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.A(" + exponent + "," + base + "," + check + ")");
		}
	}

	@Override
	void update(int tileX, int tileY, int plane, int orientation, int flags)
	{
	}

	private ProjectileModel loadModel(int check)
	{
		try
		{
			// Internal callers pass -126; a check of -6 or above yields no model.
			if (check >= -6)
			{
				return null;
			}

			ClientStream definition = ClientStream.lookup(this.projectileId);
			// The current frame, next frame and progress let the definition interpolate between
			// frames.
			ProjectileModel model = definition.createModel(this.nextFrame, this.frame, this.frameProgress);
			if (null == model)
			{
				return null;
			}

			// Pitch comes from the latest advance.
			model.applyPitch(this.pitch);
			return model;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.G(" + check + ")");
		}
	}

	void advance(byte check, int cycles)
	{
		try
		{
			this.x += this.velocityX * (double) cycles;
			this.y += this.velocityY * (double) cycles;
			this.hasMoved = true;
			// A slope of -1 moves at constant vertical speed. Otherwise z follows ½at² + vt and
			// velocity gains at: a=2, v=0, 3 cycles adds 9 to z and leaves v=6.
			if (this.slope == -1)
			{
				this.z += this.velocityZ * (double) cycles;
			}
			else
			{
				this.z += 0.5D * this.acceleration * (double) cycles * (double) cycles + this.velocityZ * (double) cycles;
				this.velocityZ += this.acceleration * (double) cycles;
			}

			// Scaling radians by 325.949 and masking with 2047 maps the angle onto 0..2047. Adding
			// 1024 turns the heading half a circle.
			this.yaw = (1024 + (int) (325.949D * Math.atan2(this.velocityX, this.velocityY))) & 2047;
			this.pitch = 2047 & (int) (325.949D * Math.atan2(this.velocityZ, this.horizontalVelocity));
			if (check != -59)
			{
				this.draw(121, 74, -127, 12, -105, -18, 65, 117, 43L, 84, null);
			}

			if (this.animation != null)
			{
				if (this.animation.isFixed())
				{
					// A fixed animation advances one frame per cycle and sticks at frameLimit -
					// loopOffset once the limit is reached.
					this.frame += cycles;
					int frameLimit = this.animation.getFrameLimit();
					if (this.frame >= frameLimit)
					{
						this.frame = frameLimit - this.animation.loopOffset;
					}
				}
				else
				{
					this.frameProgress += cycles;

					// Spends the accumulated cycles frame by frame. With 4 frames and loopOffset
					// 2, stepping past frame 3 wraps to frame 2, and any out-of-range result falls
					// back to 0.
					while (this.frameProgress > this.animation.frameDurations[this.frame])
					{
						this.frameProgress -= this.animation.frameDurations[this.frame];
						++this.frame;
						if (~this.frame <= ~this.animation.frames.length)
						{
							this.frame -= this.animation.loopOffset;
							if (this.frame < 0 || this.animation.frames.length <= this.frame)
							{
								this.frame = 0;
							}
						}

						this.nextFrame = 1 + this.frame;
						if (this.animation.frames.length <= this.nextFrame)
						{
							this.nextFrame -= this.animation.loopOffset;
							// The condition means nextFrame < 0 or nextFrame >= frame count;
							// either case disables interpolation.
							if (-1 < ~this.nextFrame || ~this.nextFrame <= ~this.animation.frames.length)
							{
								this.nextFrame = -1;
							}
						}
					}
				}
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.D(" + check + "," + cycles + ")");
		}
	}

	void setTarget(int targetY, int startCycle, int cycleOffset, int targetZ, int targetX)
	{
		try
		{
			this.targetX = targetX;
			this.targetY = targetY;
			this.targetZ = targetZ;

			// The event reports the new target before any motion is recomputed.
			net.runelite.api.events.ProjectileMoved hello = new net.runelite.api.events.ProjectileMoved();
			hello.setPosition(new net.runelite.api.coords.LocalPoint(targetX, targetY));
			hello.setProjectile(this);
			hello.setZ(targetZ);
			Client.getInstance().getCallbacks().post(hello);

			if (!this.hasMoved)
			{
				// Before the first move, the start point lies startHeight units from the launch
				// point toward the target. A launch at (0,0) with target (300,400) and startHeight
				// 50 starts at (30,40). A zero distance gives NaN coordinates.
				double dy = targetY - this.y1;
				double dx = targetX - this.x1;
				double distance = Math.sqrt(dx * dx + dy * dy);
				this.z = this.height;
				this.y = dy * (double) this.startHeight / distance + (double) this.y1;
				this.x = dx * (double) this.startHeight / distance + (double) this.x1;
			}

			// Velocities cover the remaining displacement over startCycle + endCycle - cycleOffset
			// cycles.
			double duration = startCycle + this.endCycle - cycleOffset;
			this.velocityY = ((double) targetY - this.y) / duration;
			this.velocityX = ((double) targetX - this.x) / duration;
			this.horizontalVelocity = Math.sqrt(this.velocityY * this.velocityY + this.velocityX * this.velocityX);
			if (0 == ~this.slope)
			{
				this.velocityZ = ((double) targetZ - this.z) / duration;
			}
			else
			{
				if (!this.hasMoved)
				{
					// The slope is scaled into an angle whose tangent times horizontal speed sets
					// the climb rate. This happens only before the first move, so retargeting
					// keeps the current vertical speed.
					this.velocityZ = -this.horizontalVelocity * Math.tan(0.02454369D * (double) this.slope);
				}

				// Solves z + v·d + ½a·d² = targetZ for a. With z=0, v=0, targetZ=100 and d=10,
				// a=2, and advance lands at exactly 100.
				this.acceleration = 2.0D * ((double) targetZ - this.z - this.velocityZ * duration) / (duration * duration);
			}

			this.prevTargetX = targetX;
			this.prevTargetY = targetY;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.J(" + targetY + "," + startCycle + "," + cycleOffset + "," + targetZ + "," + targetX + ")");
		}
	}

	@Override
	void draw(int orientation, int pitchSine, int pitchCosine, int yawSine, int yawCosine, int x, int y, int z, long hash, long secondaryHash, int layer, ModelSource source)
	{
		// Drops secondaryHash and forwards to the single-hash draw.
		this.draw(orientation, pitchSine, pitchCosine, yawSine, yawCosine, x, y, z, hash, layer, source);
	}

	@Override
	void draw(int orientation, int pitchSine, int pitchCosine, int yawSine, int yawCosine, int x, int y, int z, long hash, int layer, ModelSource source)
	{
		try
		{
			// Passes -126 so loadModel builds a model. When there is none, nothing is drawn and
			// modelFlags keeps its previous value.
			ProjectileModel model = this.loadModel(-126);
			if (null != model)
			{
				model.draw(orientation, pitchSine, pitchCosine, yawSine, yawCosine, x, y, z, hash, layer, source);
				this.modelFlags = model.getFlags();
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.IA(" + orientation + "," + pitchSine + "," + pitchCosine + "," + yawSine + "," + yawCosine + "," + x + "," + y + "," + z + "," + hash + "," + layer + "," + (source != null ? "{...}" : "null") + ")");
		}
	}

	@Override
	int getModelFlags()
	{
		try
		{
			return this.modelFlags;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ra.MA()");
		}
	}

	@Override
	public int getId()
	{
		return this.projectileId;
	}

	@Override
	public int getX1()
	{
		return x1;
	}

	@Override
	public int getY1()
	{
		return y1;
	}

	@Override
	public int getFloor()
	{
		return floor;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	@Override
	public int getEndHeight()
	{
		return endHeight;
	}

	@Override
	public int getStartCycle()
	{
		return startCycle;
	}

	@Override
	public int getEndCycle()
	{
		return endCycle;
	}

	@Override
	public void setEndCycle(int endCycle)
	{
		this.endCycle = endCycle;
	}

	@Override
	public int getRemainingCycles()
	{
		int gameCycle = Client.getInstance().getGameCycle();
		// Goes negative once the end cycle has passed.
		return getEndCycle() - gameCycle;
	}

	@Override
	public int getSlope()
	{
		return slope;
	}

	@Override
	public int getStartHeight()
	{
		return startHeight;
	}

	@Override
	public double getX()
	{
		return x;
	}

	@Override
	public double getY()
	{
		return y;
	}

	@Override
	public double getZ()
	{
		return z;
	}

	@Override
	public double getScalar()
	{
		return 0.0D;
	}

	@Override
	public double getVelocityX()
	{
		return velocityX;
	}

	@Override
	public double getVelocityY()
	{
		return velocityY;
	}

	@Override
	public double getVelocityZ()
	{
		return this.velocityZ;
	}

	@Override
	public Actor getInteracting()
	{
		// Index 0 targets nobody. A positive n selects cached NPC n-1.
		if (interactingIndex == 0)
		{
			return null;
		}
		else if (interactingIndex > 0)
		{
			int idx = interactingIndex - 1;

			net.runelite.api.NPC[] npcs = Client.getInstance().getCachedNPCs();
			net.runelite.api.NPC npc = npcs[idx];

			return npc;
		}
		else
		{
			// negative indices refer to players
			int playerIndex = -interactingIndex - 1;

			if (playerIndex == Client.getInstance().getLocalPlayerIndex())
			{
				return Client.getInstance().getLocalPlayer();
			}
			else
			{
				net.runelite.api.Player[] players = Client.getInstance().getCachedPlayers();
				return players[playerIndex];
			}
		}
	}

	@Override
	public net.runelite.api.coords.LocalPoint getTarget() {
		return new net.runelite.api.coords.LocalPoint(targetX, targetY);
	}

	@Override
	public net.runelite.api.Animation getAnimation() {
		return animation;
	}

	@Override
	public int getAnimationFrame()
	{
		return frame;
	}

	@Override
	public net.runelite.api.Model getModel() {
		// Builds a new model for the current frame and pitch on each call, or returns null.
		return this.loadModel(-126);
	}

	@Override
	public int getModelHeight() {
		return getModel().getModelHeight();
	}

	@Override
	public void setModelHeight(int height) {
		getModel().setModelHeight(height);
	}

	@Override
	public void draw(int orientation, int pitchSine, int pitchCosine, int yawSine, int yawCosine, int x, int y, int z, long hash)
	{

	}

	@Override
	public net.runelite.api.Node getNext() {
		return null;
	}

	@Override
	public net.runelite.api.Node getPrevious() {
		return null;
	}

	@Override
	public long getHash()
	{
		return 0;
	}
}
