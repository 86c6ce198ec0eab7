/*
 * Holds a ground item's id, amount and spawn time and exposes them through the TileItem interface.
 * Rendering goes from update to drawSprite, which looks up the item's model by id and amount,
 * draws it and records its height for getCachedHeight. Static helpers share class-level state:
 * loadTile feeds an archive file to route.decode, and readString reads a length-prefixed string
 * from a Buffer. processTile runs a breadth-first fill over scene.plane using the shared queue and
 * route arrays, while clearCache nulls the static reference fields.
 */
package com.solsalor;

import java.util.concurrent.TimeUnit;

import net.runelite.api.Model;
import net.runelite.api.Node;
import net.runelite.api.TileItem;

final class GroundItem extends AbstractRenderer implements TileItem
{

	/**
	 * These static fields are shared by every instance; clearCache sets each reference among them
	 * to null.
	 */
	static String nullLabel = "null";
	static int[] scratchBuffer = new int[1000];
	static int[] levelHeights;
	static int[] flagTable = new int[] { 2, 0, 0, 2, 0, 0, 0, 4, 4 };
	static int lastCount;
	static int lastIndex;
	static TileCache tileCache;
	int amount;
	int id;
	long spawnTimeMillis;
	/**
	 * Starts at -32768 and keeps that value until a drawSprite call finds a model.
	 */
	private int cachedHeight = -32768;

	/**
	 * Returns false when guard is above -116 or the archive has no data for fileId, and true once
	 * route.decode has taken the bytes, so a guard of -116 or lower is needed for any read.
	 */
	static boolean loadTile(byte guard, TileCache archive, int fileId)
	{
		try
		{
			if (guard > -116)
			{
				return false;
			}
			byte[] data = archive.getFile(fileId);
			if (null == data)
			{
				return false;
			}
			route.decode(data);
			return true;
		}
		catch (RuntimeException runtimeexception)
		{
			// Runtime failures are rewrapped with the call's arguments, showing only whether
			// archive was null, not its contents.
			throw ErrorReporter.wrap(runtimeexception, "uj.B(" + guard + ","
					+ (archive != null ? "{...}" : "null") + "," + fileId + ")");
		}

	}

	/**
	 * When guard is below 82, processTile runs with null tiles between clearing scratchBuffer and
	 * clearing levelHeights.
	 */
	public static void clearCache(byte guard)
	{
		try
		{
			scratchBuffer = null;
			if (guard < 82)
			{
				processTile((byte) -61, false, -20, 24, null, 124);
			}
			levelHeights = null;
			flagTable = null;
			nullLabel = null;
			tileCache = null;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception, "uj.C(" + guard + ")");
		}

	}

	/*
	 * Flood fill from (startX, startY) through a ring queue of 4096 entries,
	 * stamping the marker into tileGrid.levels and widening the bounds kept for slot.
	 */
	static boolean processTile(byte guard, boolean forceMarker, int startX, int startY, MapTile[][][] tiles, int slot)
	{
		try
		{
			// The marker is 1 when forceMarker is set, otherwise the low byte of
			// VarbitDefinition.value; a tile already holding it counts as visited.
			byte marker = !forceMarker ? (byte) (255 & VarbitDefinition.value) : (byte) 1;
			if (scene.plane >= tileGrid.levels.length || startX < 0 || startX >= tileGrid.levels[scene.plane].length
					|| startY >= tileGrid.levels[scene.plane][startX].length)
			{
				return false;
			}
			// ~a == ~b is the same test as a == b, so a start tile that is already marked ends the
			// fill at once.
			if (~marker == ~tileGrid.levels[scene.plane][startX][startY])
			{
				return false;
			}
			// -1 == ~v means v == 0, so the fill only starts on a tile whose collision flag has
			// the 4 bit set.
			if (-1 == ~(collision.flags[scene.plane][startX][startY] & 4))
			{
				return false;
			}
			int head = 0;
			int first = 0;
			queue.packed[first] = startX;
			// Any guard of -9 or more makes a recursive call with null tiles before the first
			// entry is completed.
			if (guard >= -9)
			{
				processTile((byte) -29, false, 59, 52, null, 75);
			}
			int tail = first + 1;
			route.packed[first] = startY;
			tileGrid.levels[scene.plane][startX][startY] = marker;
			// Each tile is marked when it is enqueued, never later, so it cannot be queued twice.
			// Indexes wrap with & 4095, which leaves room for at most 4095 pending entries.
			while (~head != ~tail)
			{
				// Queue entries carry x in their low 16 bits and route entries carry y the same
				// way; typeA, typeB and typeC come from the bits above.
				int typeA = ((16740943 & queue.packed[head]) >> 16);
				int typeB = 255 & (queue.packed[head] >> 24);
				int x = 65535 & queue.packed[head];
				int typeC = (16721603 & route.packed[head]) >> 16;
				int y = 65535 & route.packed[head];
				// Precedence makes this (head + 1) & 4095, so head 4095 wraps to 0.
				head = 1 + head & 4095;
				int open = 0;
				int covered = 0;
				// open is set when the current tile lacks the 4 bit. Only open tiles compare
				// upper-level objects against the types, and only tiles with the bit push
				// neighbours.
				if (0 == (collision.flags[scene.plane][x][y] & 4))
				{
					open = 1;
				}
				levelLoop:
				for (int z = 1 + scene.plane; 3 >= z; z++)
				{
					if (-1 == ~(collision.flags[z][x][y] & 8))
					{
						if (open != 0 && tiles[z][x][y] != null)
						{
							// A level is skipped when a locDef id equals the packed typeA, or the
							// packed typeB or typeC where these are nonzero.
							if (null != tiles[z][x][y].locDef)
							{
								int packedA = Bits.pack(typeA, (byte) 82);
								if (~tiles[z][x][y].locDef.idA == ~packedA
										|| tiles[z][x][y].locDef.idB == packedA)
								{
									continue;
								}
								if (0 != typeB)
								{
									int packedB = Bits.pack(typeB, (byte) -93);
									if (packedB == tiles[z][x][y].locDef.idA
											|| tiles[z][x][y].locDef.idB == packedB)
									{
										continue;
									}
								}
								if (typeC != 0)
								{
									int packedC = Bits.pack(typeC, (byte) 99);
									if (packedC == tiles[z][x][y].locDef.idA
											|| ~packedC == ~tiles[z][x][y].locDef.idB)
									{
										continue;
									}
								}
							}
							if (tiles[z][x][y].objects != null)
							{
								for (int objIndex = 0; ~tiles[z][x][y].objectCount < ~objIndex; objIndex++)
								{
									// The type is taken from hash bits 14 to 19, with 21 folded to
									// 19, and bits 20 to 21 are placed above bit 6 to form
									// typeKey. A match with typeA, or with a nonzero typeB or
									// typeC, skips the level.
									int objectType = (int) (63L & (tiles[z][x][y].objects[objIndex].hash >> 14));
									if (-22 == ~objectType)
									{
										objectType = 19;
									}
									int typeKey = objectType | (int) (3L & (tiles[z][x][y].objects[objIndex].hash >> 20)) << 6;
									if (~typeKey == ~typeA || (typeB != 0 && typeKey == typeB) || (-1 != ~typeC && typeC == typeKey))
									{
										continue levelLoop;
									}
								}
							}
						}
						// From here on the level covers this tile. An object spanning more than
						// one tile gets its whole minX..maxX by minY..maxY footprint stamped, and
						// then the tile itself is marked.
						covered = 1;
						MapTile tile = tiles[z][x][y];
						if (tile != null && ~tile.objectCount < -1)
						{
							for (int index = 0; ~tile.objectCount < ~index; index++)
							{
								SceneObject sceneObject = tile.objects[index];
								if (~sceneObject.maxX != ~sceneObject.minX
										|| ~sceneObject.maxY != ~sceneObject.minY)
								{
									for (int ox = sceneObject.minX; ~sceneObject.maxX <= ~ox; ox++)
									{
										for (int oy = sceneObject.minY; ~oy >= ~sceneObject.maxY; oy++)
										{
											tileGrid.levels[z][ox][oy] = marker;
										}
									}
								}
							}
						}
						tileGrid.levels[z][x][y] = marker;
					}
				}
				// Covered tiles raise the slot's maxHeight from the heights one plane up and widen
				// its extents in units of x << 7, so tile 5 gives 640. extents.maxY takes the
				// smaller y values and Player.pathSteps the larger ones.
				if (covered != 0)
				{
					if (ErrorReporter.heights[1 + scene.plane][x][y] > level.maxHeight[slot])
					{
						level.maxHeight[slot] = ErrorReporter.heights[1 + scene.plane][x][y];
					}
					int px = x << 7;
					if (px >= MapData.minX[slot])
					{
						if (~bounds.maxX[slot] > ~px)
						{
							bounds.maxX[slot] = px;
						}
					}
					else
					{
						MapData.minX[slot] = px;
					}
					int py = y << 7;
					if (~extents.maxY[slot] < ~py)
					{
						extents.maxY[slot] = py;
					}
					else if (Player.pathSteps[slot] < py)
					{
						Player.pathSteps[slot] = py;
					}
				}
				// Only tiles with the 4 bit push neighbours: x - 1, then the row at y + 1, then x
				// + 1, then the row at y - 1. A diagonal step also needs the 4 bit clear on both
				// orthogonal tiles beside it.
				if (open == 0)
				{
					if (-2 >= ~x && tileGrid.levels[scene.plane][-1 + x][y] != marker)
					{
						queue.packed[tail] = Packer
								.pack(Packer.pack(x - 1, 1179648), -754974720);
						route.packed[tail] = Packer.pack(y, 1245184);
						tail = 1 + tail & 4095;
						tileGrid.levels[scene.plane][x - 1][y] = marker;
					}
					// y moves to y + 1, back to y, then to y - 1, so the one variable indexes each
					// row in turn. The upper row is bounded by the scene size and the lower row by
					// zero.
					y++;
					if (Client.getSceneSize() > y)
					{
						if (-1 >= -x && ~marker != ~tileGrid.levels[scene.plane][-1 + x][y] && -1 == ~(collision.flags[scene.plane][x][y] & 4) && -1 == ~(collision.flags[scene.plane][x - 1][y - 1] & 4))
						{
							queue.packed[tail] = Packer.pack(1375731712, Packer.pack(1179648, x - 1));
							route.packed[tail] = Packer.pack(y, 1245184);
							tileGrid.levels[scene.plane][x - 1][y] = marker;
							tail = 1 + tail & 4095;
						}
						if (marker != tileGrid.levels[scene.plane][x][y])
						{
							queue.packed[tail] = Packer.pack(19 << 24, Packer.pack(x, 5373952));
							route.packed[tail] = Packer.pack(5439488, y);
							tail = 4095 & 1 + tail;
							tileGrid.levels[scene.plane][x][y] = marker;
						}
						if (-(Client.getSceneSize() + 1) < ~(1 + x) && tileGrid.levels[scene.plane][1 + x][y] != marker && 0 == (collision.flags[scene.plane][x][y] & 4) && -1 == ~(collision.flags[scene.plane][x + 1][y - 1] & 4))
						{
							queue.packed[tail] = Packer.pack(-110 << 24, Packer.pack(5373952, 1 + x));
							route.packed[tail] = Packer.pack(5439488, y);
							tileGrid.levels[scene.plane][x + 1][y] = marker;
							tail = 4095 & tail + 1;
						}
					}
					y--;
					if (Client.getSceneSize() > 1 + x && marker != tileGrid.levels[scene.plane][1 + x][y])
					{
						queue.packed[tail] = Packer.pack(Packer.pack(1 + x, 9568256), 1392508928);
						route.packed[tail] = Packer.pack(y, 9633792);
						tileGrid.levels[scene.plane][1 + x][y] = marker;
						tail = tail + 1 & 4095;
					}
					y--;
					if (-1 >= ~y)
					{
						if (0 <= -1 + x && tileGrid.levels[scene.plane][-1 + x][y] != marker && -1 == ~(collision.flags[scene.plane][x][y] & 4) && -1 == ~(collision.flags[scene.plane][x - 1][1 + y] & 4))
						{
							queue.packed[tail] = Packer.pack(Packer.pack(-1 + x, 13762560), 301989888);
							route.packed[tail] = Packer.pack(y, 13828096);
							tileGrid.levels[scene.plane][-1 + x][y] = marker;
							tail = tail + 1 & 4095;
						}
						if (marker != tileGrid.levels[scene.plane][x][y])
						{
							queue.packed[tail] = Packer
									.pack(Packer.pack(x, 13762560), -1828716544);
							route.packed[tail] = Packer.pack(13828096, y);
							tail = 1 + tail & 4095;
							tileGrid.levels[scene.plane][x][y] = marker;
						}
						if (-(1 + Client.getSceneSize()) < ~(x + 1) && tileGrid.levels[scene.plane][x + 1][y] != marker && ~(4 & collision.flags[scene.plane][x][y]) == -1
								&& ~(collision.flags[scene.plane][x + 1][y + 1] & 4) == -1)
						{
							queue.packed[tail] = Packer.pack(-771751936, Packer.pack(x + 1, 9568256));
							route.packed[tail] = Packer.pack(9633792, y);
							tileGrid.levels[scene.plane][x + 1][y] = marker;
							tail = 4095 & 1 + tail;
						}
					}
				}
			}
			// Only slots whose maxHeight has left -1000000 are padded: the height grows by 10 and
			// every horizontal bound moves 50 outward.
			if (-1000000 != level.maxHeight[slot])
			{
				level.maxHeight[slot] += 10;
				MapData.minX[slot] -= 50;
				bounds.maxX[slot] += 50;
				Player.pathSteps[slot] += 50;
				extents.maxY[slot] -= 50;
			}
			return true;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception,
					"uj.A(" + guard + "," + forceMarker + "," + startX + "," + startY + "," + (tiles != null ? "{...}" : "null") + "," + slot
					+ ")");
		}

	}

	/**
	 * Reads an unsigned 16-bit length and caps it at maxLength, so a length of 300 with maxLength
	 * 80 reads 80 bytes. It then copies the bytes through TextCipher.cipher, with dummy XORed into
	 * the key argument, and advances buffer.pos by the count copy returns. Any exception returns
	 * the fixed fallback string.
	 */
	static String readString(Buffer buffer, int dummy, int maxLength)
	{
		try
		{
			int length = buffer.readUnsignedShort();
			if (maxLength < length)
			{
				length = maxLength;
			}
			byte[] bytes = new byte[length];
			buffer.pos += (TextCipher.cipher.copy(0, length, bytes, dummy ^ 0xfffffb21, buffer.buf, buffer.pos));
			return StringCodec.decode(bytes, 0, length);
		}
		catch (Exception exception)
		{
			return "Cabbage";
		}
	}
	
	@Override
	public int getId()
	{
		return id;
	}
	
	@Override
	public int getQuantity()
	{
		return amount;
	}
	
	/**
	 * Seconds are truncated before the division, so 3.9 s becomes 3 and yields 5 ticks.
	 */
	@Override
	public int getSpawnTime()
	{
		// elapsed seconds divided by the 0.6 second game tick
		return (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - spawnTimeMillis) / .6);
	}

	/**
	 * No model, height, links or hash are stored, so these members return fixed values and
	 * setModelHeight ignores its argument.
	 */
	@Override
	public Model getModel()
	{
		return null;
	}

	@Override
	public int getModelHeight()
	{
		return 0;
	}

	@Override
	public void setModelHeight(int height)
	{
		return;
	}
	
	/**
	 * This entry point draws nothing; drawing happens through update and drawSprite.
	 */
	@Override
	public void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash)
	{

	}

	@Override
	public Node getNext()
	{
		return null;
	}

	@Override
	public Node getPrevious()
	{
		return null;
	}

	@Override
	public long getHash()
	{
		return 0;
	}

	@Override
	void setRegion(int x, int y, int z, int width, int length)
	{

	}
	
	/**
	 * Forwards to drawSprite without passing otherHash.
	 */
	@Override
	void update(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y,
			int z, long hash, long otherHash, int flags, PointSpriteState state)
	{
		drawSprite(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, hash, flags, state);
	}
	
	@Override
	void drawSprite(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash,
			int flags, PointSpriteState state)
	{
		try
		{
			// The model is fetched by id and amount on each draw. When it is null, nothing is
			// drawn and cachedHeight keeps its earlier value.
			ModelLoader model = ItemDefinition.getItem(id).getModelLoader(124, -1, 0, null, amount, 0);
			if (null != model)
			{
				model.drawSprite(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, hash, flags, state);
				cachedHeight = model.getHeight();
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception,
					"uj.IA(" + orientation + "," + pitchSin + "," + pitchCos + "," + yawSin + "," + yawCos + "," + x + "," + y + "," + z + ","
					+ hash + "," + flags + "," + (state != null ? "{...}" : "null") + ")");
		}

	}

	@Override
	int getCachedHeight()
	{
		try
		{
			return cachedHeight;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception, "uj.MA()");
		}

	}
}
