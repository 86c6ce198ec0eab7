/*
 * Implements Projection by sending scene coordinates through a Matrix4, and runs the inherited
 * tile rasterizing steps through that matrix. The constructor stores one tile position and one
 * origin. rasterizeTile uses them when Viewport.centerOnScreen is set, and otherwise uses the
 * coordinates the caller passes. paintTile and renderTileModel project corners or vertices into
 * the shared projectedPoint buffer, copy each result out before the next call overwrites it, and
 * then hand the values to drawUnderlayQuad or drawOverlayTiles. Both do nothing when
 * Renderer.scaleShift is 1.
 */
package com.solsalor;

import net.runelite.api.Projection;

public class TileProjector extends SceneRasterizer implements Projection
{
	float[] projectedPoint = new float[3];
	Matrix4 scene;
	long flags;

	int tileX, tileY, tileZ;
	int offsetX, offsetY, offsetZ;

	TileProjector(Matrix4 transform, int x, int y, int z, int originX, int originY, int originZ)
	{
		scene = transform;
		flags = 0L;

		tileX = x;
		tileY = y;
		tileZ = z;

		offsetX = originX;
		offsetY = originY;
		offsetZ = originZ;
	}

	void setFlags(long flags)
	{
		this.flags = flags;
	}

	@Override
	void rasterizeTile(AbstractRenderer renderer, int x, int y, int z, int overlayZ, long l0, long l1, SceneTiles child)
	{
		int frame = Game.frame;

		int frameZ = frame + 1;

		// l1 is replaced by flags with bit 19 cleared, unless l1 has bit 19 set and flags does
		// not. For example, flags 0x80001 and l1 0 give l1 = 0x1.
		if(0L != flags && !(SceneRenderer.isBit19Set(l1) && !SceneRenderer.isBit19Set(flags)))
		{
			l1 = clearDepthFlag(flags);
		}

		if (Viewport.centerOnScreen)
		{
			renderer.drawTileProjected(
				x,
				scene,
				tileX, tileY, tileZ,
				offsetX, offsetY, offsetZ,
				l0, l1);
		}
		else
		{
			renderer.drawTileProjected(
				x,
				scene,
				y, z, overlayZ,
				child.offsetX, child.offsetY, child.offsetZ,
				l0, l1);
		}

		// frameZ was taken before drawing, so this holds only when Game.frame changed during the
		// draw.
		if(0L != flags && (Game.frame + 1 != frameZ))
		{
			flags = ObjectHash.pack(0, 0, 0, 5, !SceneRenderer.isBit19Set(flags), 0, 0);
		}
	}

	@Override
	void paintTile(SceneTiles child, TilePaint paint, int tileZ, int tileX, int tileY)
	{
		if(Renderer.scaleShift != 1)
		{
			boolean gpu = false;
			if (Client.getInstance().isGpu())
			{
				gpu = true;
			}

			// Shifting by 7 turns a tile index into world units of 128 per tile, so tileX 3 spans
			// 384 to 512.
			float px0 = tileX << 7,
				px2 = tileY << 7,
				px1 = px0 + 128,
				px3 = px2 + 128;
			// The four corner heights come from (x,y), (x+1,y), (x+1,y+1) and (x,y+1), so heights
			// must reach one past the tile index.
			float py0 = child.heights[tileZ][tileX][tileY];
			float py1 = child.heights[tileZ][tileX + 1][tileY];
			float py2 = child.heights[tileZ][tileX + 1][tileY + 1];
			float py3 = child.heights[tileZ][tileX][tileY + 1];

			scene.project(px0, py0, px2, projectedPoint);
			float x0 = projectedPoint[0];
			float y0 = projectedPoint[1];
			float z0 = projectedPoint[2];
			// Every corner needs a depth of at least 50. The first nearer corner skips the quad
			// and the projections after it.
			if(z0 >= 50)
			{
				scene.project(px1, py1, px2, projectedPoint);
				float x1 = projectedPoint[0];
				float y1 = projectedPoint[1];
				float z1 = projectedPoint[2];
				if(z1 >= 50)
				{
					scene.project(px1, py2, px3, projectedPoint);
					float x2 = projectedPoint[0];
					float y2 = projectedPoint[1];
					float z2 = projectedPoint[2];
					if(z2 >= 50)
					{
						scene.project(px0, py3, px3, projectedPoint);
						float x3 = projectedPoint[0];
						float y3 = projectedPoint[1];
						float z3 = projectedPoint[2];

						if(z3 >= 50)
						{
							System.err.println("TODO Using tile projection drawTileUnderlay, confirm functionality");
							drawUnderlayQuad(child, paint, tileX, tileY, y3, y2, z3, x3, x0, z1, z0, x2, x1, z2, y1, y0, tileZ, gpu);
						}
					}
				}
			}
		}
	}

	@Override
	void renderTileModel(SceneTiles child, SceneTileModelImpl model, int tileX, int tileY)
	{
		if(Renderer.scaleShift != 1)
		{
			int vertexCount = model.verticesX.length;
			int screenCenterX = (Viewport.centerOnScreen) ? GameCanvas.width / 2 : Renderer.centerX;
			int screenCenterY = (Viewport.centerOnScreen) ? GameFrame.height / 2 : Renderer.centerY;
			int scale = (Viewport.centerOnScreen) ? GameCamera.scale : Renderer.defaultResolution;

			for (int v = 0; v < vertexCount; v++)
			{
				int x = model.verticesX[v];
				int y = model.verticesY[v];
				int z = model.verticesZ[v];

				scene.project(x, y, z, projectedPoint);
				float px = projectedPoint[0];
				float py = projectedPoint[1];
				float pz = projectedPoint[2];

				// View-space values are saved only for models that carry viewData.
				if(null != model.viewData)
				{
					SceneTileModelImpl.viewX[v] = px;
					SceneTileModelImpl.viewY[v] = py;
					SceneTileModelImpl.viewZ[v] = pz;
				}

				// Setting the low bit makes the divisor odd and never zero. An integer depth of
				// 200 becomes 201.
				int projZ = Numbers.toInt(pz) | 1;

				// This is the perspective divide. With px 64, scale 512 and projZ 257, it adds
				// about 127.5 to the center.
				SceneTileModelImpl.screenX[v] = screenCenterX + ((px * scale) / projZ);
				SceneTileModelImpl.screenY[v] = screenCenterY + ((py * scale) / projZ);
				SceneTileModelImpl.screenZ[v] = Numbers.toInt(pz);
			}

			System.err.println("TODO Using tile projection drawTileOverlay, confirm functionality");
			drawOverlayTiles(model, tileX, tileY, child.getTileRenderFlags(0, tileX, tileY), child);
		}
	}

	/**
	 * Returns a new array, so callers do not share projectedPoint.
	 */
	@Override
	public float[] project(float x, float y, float z)
	{
		float[] projected = new float[3];

		scene.project(x, y, z, projected);

		return projected;
	}

	static long clearDepthFlag(long markerFlags)
	{
		// Clears only bit 19 and keeps every other bit.
		return markerFlags & ~0x80000L;
	}
}
