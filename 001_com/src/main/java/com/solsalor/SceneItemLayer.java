package com.solsalor;

import net.runelite.api.ItemLayer;

final class SceneItemLayer implements ItemLayer
{
  static boolean enabled = false;
  int plane, height, x, y;
  long hash;
  AbstractRenderer topRenderable, middleRenderable, bottomRenderable;
  long rawKey;

  // Collects the occluders that face the camera and touch at least one visible tile
  static void rasterize(final SceneTiles sceneTiles)
  {
    // The active list is rebuilt from scratch on every call. Occluder types other than 1, 2 and 4
    // are never added.
    sceneTiles.activeOccluderCount = 0;

    outer:
    for (int i = 0; i < sceneTiles.occluderCount; i++)
    {
      Occluder occluder = sceneTiles.occluders[i];

      // Occluders lying inside one of the clip regions are skipped
      if (SceneTiles.roofHeight != null)
      {
        for (int k = 0; k < SceneTiles.roofHeight.length; k++)
        {
          // A height of -1000000 marks an unused clip slot. The other bound arrays are indexed by
          // the same k, so they must be at least as long as heights.
          if (SceneTiles.roofHeight[k] != -1000000 &&
              (occluder.minZ <= SceneTiles.roofHeight[k] || occluder.maxZ <= SceneTiles.roofHeight[k]) &&
              (occluder.minX <= SceneTiles.roofMaxX[k] || occluder.maxX <= SceneTiles.roofMaxX[k]) &&
              (occluder.minX >= SceneTiles.roofMinX[k] || occluder.maxX >= SceneTiles.roofMinX[k]) &&
              (occluder.minY <= SceneTiles.roofMaxY[k] || occluder.maxY <= SceneTiles.roofMaxY[k]) &&
              (occluder.minY >= SceneTiles.roofMinY[k] || occluder.maxY >= SceneTiles.roofMinY[k])) 
          {
            continue outer;
          }
        }
      }

      int x1, y1, x2, y2, index;

      if (occluder.type == 1)
      {
        x1 = occluder.minTileX - sceneTiles.cameraTileX + sceneTiles.viewDistance;
        if (x1 >= 0 && x1 <= sceneTiles.viewDistance + sceneTiles.viewDistance)
        {
          y1 = occluder.minTileY - sceneTiles.cameraTileY + sceneTiles.viewDistance;

          if (y1 < 0) y1 = 0;

          y2 = occluder.maxTileY - sceneTiles.cameraTileY + sceneTiles.viewDistance;
          if (y2 > sceneTiles.viewDistance + sceneTiles.viewDistance) y2 = sceneTiles.viewDistance + sceneTiles.viewDistance;

          index = 0;

          while (y1 <= y2)
          {
            // Each tile column lies in the window from 0 to 2*viewDistance, so it indexes
            // visibleTiles directly. For example, with viewDistance 25, camera tile 100 and
            // occluder tile 90, the column is 15. If clamping leaves y1 above y2, no tile is
            // tested and the occluder is dropped.
            if (SceneTiles.dynamicVisibility ? sceneTiles.blocked(x1, y1++) : sceneTiles.visibleTiles[x1][y1++])
            {
              index = 1;
              break;
            }
          }

          if (index != 0)
          {
            // When the camera is within 32 units of the wall plane, the occluder is skipped. This
            // also guarantees the slope divisions never divide by a value of magnitude 32 or less.
            int dist = sceneTiles.cameraX - occluder.minX;
            if (dist > 32)
              occluder.testDirection = 1;
        
            else
            {
              if (dist < -32)
              {
                occluder.testDirection = 2; 
                // Negating keeps dist positive, so the slopes use the same sign for either side;
                // testDirection records which side it was.
                dist = -dist;
              }
              else continue; 
            }

            // Subtraction binds tighter than <<, so the offset is shifted into 8-bit fixed point
            // before dividing. For example, an offset of 64 over a dist of 128 gives 128, which is
            // 0.5.
            occluder.minYSlope = (occluder.minY - sceneTiles.cameraY << 8) / dist;
            occluder.maxYSlope = (occluder.maxY - sceneTiles.cameraY << 8) / dist;
            occluder.minZSlope = (occluder.minZ - sceneTiles.cameraZ << 8) / dist;
            occluder.maxZSlope = (occluder.maxZ - sceneTiles.cameraZ << 8) / dist;
            // At most one entry is added per occluder, so activeOccluders needs room for
            // occluderCount entries.
            sceneTiles.activeOccluders[sceneTiles.activeOccluderCount++] = occluder;
          }

        }
      }
      else if (occluder.type == 2)
        {
          // This is the same test with the axes swapped. The fixed tile here is the second
          // visibleTiles index, and the scan runs along the first.
          x1 = occluder.minTileY - sceneTiles.cameraTileY + sceneTiles.viewDistance;
          if (x1 >= 0 && x1 <= sceneTiles.viewDistance + sceneTiles.viewDistance)
          {
            y1 = occluder.minTileX - sceneTiles.cameraTileX + sceneTiles.viewDistance;

            if (y1 < 0) y1 = 0;

            y2 = occluder.maxTileX - sceneTiles.cameraTileX + sceneTiles.viewDistance;

            if (y2 > sceneTiles.viewDistance + sceneTiles.viewDistance) y2 = sceneTiles.viewDistance + sceneTiles.viewDistance;

            index = 0;

            while (y1 <= y2)
            {
              if (SceneTiles.dynamicVisibility ? sceneTiles.blocked(y1++, x1) : sceneTiles.visibleTiles[y1++][x1])
              {
                index = 1;
                break;
              }
            }

            if (index != 0)
            {
              int dist = sceneTiles.cameraY - occluder.minY;
              if (dist > 32)
              {
                occluder.testDirection = 3;
              }
              else if (dist < -32)
                {
                  occluder.testDirection = 4; 
                  dist = -dist;
                }
                else continue; 

              occluder.minXSlope = (occluder.minX - sceneTiles.cameraX << 8) / dist;
              occluder.maxXSlope = (occluder.maxX - sceneTiles.cameraX << 8) / dist;
              occluder.minZSlope = (occluder.minZ - sceneTiles.cameraZ << 8) / dist;
              occluder.maxZSlope = (occluder.maxZ - sceneTiles.cameraZ << 8) / dist;
              sceneTiles.activeOccluders[sceneTiles.activeOccluderCount++] = occluder;
            }

          }
        }
        else if (occluder.type == 4)
          {
            int dist = occluder.minZ - sceneTiles.cameraZ;
            // Horizontal occluders are kept only when their minZ is more than 128 units from the
            // camera height; otherwise they are ignored.
            if (dist > 128)
            {
              x1 = occluder.minTileY - sceneTiles.cameraTileY + sceneTiles.viewDistance;
              if (x1 < 0) x1 = 0;

              x2 = occluder.maxTileY - sceneTiles.cameraTileY + sceneTiles.viewDistance;
              if (x2 > sceneTiles.viewDistance + sceneTiles.viewDistance) x2 = sceneTiles.viewDistance + sceneTiles.viewDistance;

              if (x1 <= x2)
              {
                y1 = occluder.minTileX - sceneTiles.cameraTileX + sceneTiles.viewDistance;
                if (y1 < 0) y1 = 0;

                y2 = occluder.maxTileX - sceneTiles.cameraTileX + sceneTiles.viewDistance;
                if (y2 > sceneTiles.viewDistance + sceneTiles.viewDistance) y2 = sceneTiles.viewDistance + sceneTiles.viewDistance;

                index = 0;

                for (int tempY = y1; tempY <= y2; tempY++)
                {
                  for (int tempX = x1; tempX <= x2; tempX++)
                  {
                    if (SceneTiles.dynamicVisibility ? sceneTiles.blocked(tempY, tempX) : sceneTiles.visibleTiles[tempY][tempX])
                    {
                      index = 1;
                      break;
                    }
                  }

                  // The inner break leaves only the inner loop, so this check is needed to stop
                  // the outer scan too.
                  if (index != 0)
                  {
                    break;
                  }
                }

                if (index != 0)
                {
                  occluder.testDirection = 5;
                  occluder.minXSlope = (occluder.minX - sceneTiles.cameraX << 8) / dist;
                  occluder.maxXSlope = (occluder.maxX - sceneTiles.cameraX << 8) / dist;
                  occluder.minYSlope = (occluder.minY - sceneTiles.cameraY << 8) / dist;
                  occluder.maxYSlope = (occluder.maxY - sceneTiles.cameraY << 8) / dist;
                  sceneTiles.activeOccluders[sceneTiles.activeOccluderCount++] = occluder;
                }

              }
            }
          }
    }
  }

  public static void reset(final int direction)
  {
    try
    {
      // closeTag is always cleared; openTag and iconsSource are cleared only when direction is 1.
      closeTag = null;

      if (direction == 1)
      {
        openTag = null;
        iconsSource = null;
      }

    }
    catch (final RuntimeException exception)
    {
      throw ErrorReporter.wrap(exception, "jj.F(" + direction + ")");
    }
  }

  static int counter = 0;
  static String openTag = " (";
  static String iconsSource = "headicons_pk";
  static String closeTag = "</col>";

  @Override
  public int getHeight()
  {
   return height;
  }

  @Override
  public net.runelite.api.Renderable getBottom()
  {
    return bottomRenderable;
  }

  @Override
  public net.runelite.api.Renderable getMiddle()
  {
    return middleRenderable;
  }

  @Override
  public net.runelite.api.Renderable getTop()
  {
    return topRenderable;
  }

  @Override
  public long getHash()
  {
    return hash;
  }

  @Override
  public int getX()
  {
    return x;
  }

  @Override
  public int getY()
  {
    return y;
  }

  @Override
  public int getZ()
  {
    // The Z coordinate is the same stored height that getHeight returns.
    return height;
  }

  @Override
  public int getPlane()
  {
    return plane;
  }

  @Override
  public net.runelite.api.WorldView getWorldView()
  {
	return Client.topLevelWorldView;
  }

  @Override
  public int getId()
  {
	return ObjectHash.idFromHash(getHash());
  }

	@Override
	public net.runelite.api.coords.WorldPoint getWorldLocation()
	{
		return net.runelite.api.coords.WorldPoint.fromLocal(Client.getInstance(), getLocalLocation());
	}

	@Override
	public net.runelite.api.coords.LocalPoint getLocalLocation()
	{
		// x and y are used directly as scene-local coordinates.
		return new net.runelite.api.coords.LocalPoint(x, y);
	}

	@Override
	public net.runelite.api.Point getCanvasLocation()
	{
		return net.runelite.api.Perspective.localToCanvas(Client.getInstance(),
				getLocalLocation(), getPlane(), 0);
	}

	@Override
  public net.runelite.api.Point getCanvasLocation(int zOffset)
	{
		return net.runelite.api.Perspective.localToCanvas(Client.getInstance(), getLocalLocation(),
				getPlane(), zOffset);
	}

  @Override
  public java.awt.Polygon getCanvasTilePoly()
	{
		return net.runelite.api.Perspective.getCanvasTilePoly(Client.getInstance(), getLocalLocation());
	}

  @Override
  public net.runelite.api.Point getCanvasTextLocation(java.awt.Graphics2D graphics, String text, int zOffset)
  {
		return net.runelite.api.Perspective.getCanvasTextLocation(Client.getInstance(), graphics, getLocalLocation(), text, zOffset);
  }

  @Override
  public net.runelite.api.Point getMinimapLocation()
	{
		return net.runelite.api.Perspective.localToMinimap(Client.getInstance(), getLocalLocation());
	}

  @Override
  public java.awt.Shape getClickbox()
	{
		// This always returns null; no clickbox is built for item layers.
		return null;
	}

  static float[] computeTintColors()
  {
    float scale = SceneLighting.getCachedLightAmbient() + SceneLighting.getCachedLightDiffuse();
    int packed = SceneLighting.getCachedLightColor();

    float r = 0xFF & packed >> 16;
    r /= 255.0F;
 
    float g = ((packed & '\uff59') >> 8);
    g /= 255.0F;

    float b = (packed & 0xFF) / 255.0F;
 
    // Alpha is always 1.0.
    MouseInput.cachedFloats[3] = 1.0F;

    r = ClientDrop.tint[0] * r * 0.58823526F * scale;
    
    g = scale * 0.58823526F * g * ClientDrop.tint[1];
    b = ClientDrop.tint[2] * b * 0.58823526F * scale;

    MouseInput.cachedFloats[2] = b;
    MouseInput.cachedFloats[0] = r;
    MouseInput.cachedFloats[1] = g;
    
    // This returns a shared array that is overwritten on each call, so callers must copy it if
    // they keep the values.
    return MouseInput.cachedFloats;
  }

  static String colorTag(final int base, final byte direction, final int offset)
  {
    try
    {
      int delta = -base + offset;

      // delta is offset minus base, and ~delta equals -delta-1, so the tiers are: below -9,
      // -9..-7, -6..-4, -3..-1, 0, 1..3, 4..6, 7..9, above 9. For example, base 50 and offset 55
      // gives delta 5 and the literal tag.
      if (8 >= ~delta)
      {
        if (5 >= ~delta)
        {
          if (~delta <= 2)
          {
            if (0 > delta)
            {
              return SlightlyLowerColor.tag; 
            }

            // Non-negative deltas return null unless direction is -52 or lower; negative deltas
            // ignore direction.
            if (direction > -52)
            {
              return null;
            }

            if (delta <= 9)
            {
              if (delta > 6)
              {
                return MuchHigherColor.tag;
              }

              if (~delta >= -4)
              {
                if (0 < delta)
                {
                  return SlightlyHigherColor.tag;
                }

                return EqualLevelColor.tag; 
              }

              return "<col=80ff00>"; 
            }

            return FarHigherColor.tag; 
          }
          return LowerColor.tag; 
        }

        return MuchLowerColor.tag; 
      }
      return FarLowerColor.tag; 
    }
    catch (final RuntimeException exception)
    {
      throw ErrorReporter.wrap(exception, "jj.E(" + base + "," + direction + "," + offset + ")");
    }
  }
}
