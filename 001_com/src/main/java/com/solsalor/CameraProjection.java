/*
 * Projects scene geometry from a fixed camera position and pitch/yaw pair into screen space using
 * float math. The sines and cosines are looked up once in the constructor and reused by every
 * projection. rasterizeTile forwards the camera state to a tile grid or another renderable.
 * renderTileModel and paintTile rotate points by yaw and then pitch, and drop the whole draw if
 * any point lies within 50 units of the camera; they then hand the results to renderModelTiles or
 * renderTileFace. project applies the same rotation without a perspective divide, for callers of
 * the Projection interfaces.
 */
package com.solsalor;

import net.runelite.api.IntProjection;
import net.runelite.api.Projection;

public class CameraProjection extends SceneRasterizer implements IntProjection, Projection
{
	int cameraX;
	int cameraY;
	int cameraZ;
	int pitchAngle;
	int yawAngle;
	float pitchSin;
	float pitchCos;
	float yawSin;
	float yawCos;
	int viewCenterX;
	int viewCenterY;

	/**
	 * Both angles must be valid indices into Renderer.SINF and Renderer.COSF. Changing pitchAngle
	 * or yawAngle later does not refresh the cached sines and cosines.
	 */
	CameraProjection(int cameraX, int cameraY, int cameraZ, int pitchAngle, int yawAngle, int viewCenterX, int viewCenterY)
	{
		this.cameraX = cameraX;
		this.cameraY = cameraY;
		this.cameraZ = cameraZ;
		this.pitchAngle = pitchAngle;
		this.yawAngle = yawAngle;
		this.pitchSin = Renderer.SINF[pitchAngle];
		this.pitchCos = Renderer.COSF[pitchAngle];
		this.yawSin = Renderer.SINF[yawAngle];
		this.yawCos = Renderer.COSF[yawAngle];
		this.viewCenterX = viewCenterX;
		this.viewCenterY = viewCenterY;
	}

	// Hands this projection's camera state on to the renderable.
	@Override
	void rasterizeTile(AbstractRenderer renderable, int yaw, int height, int x, int y, long hash, long renderer, SceneTiles parent)
	{
		if (renderable instanceof SceneTiles)
		{
			SceneTiles tileEntity = (SceneTiles) renderable;
			tileEntity.renderTileGrid(yaw, this.pitchAngle, this.yawAngle, height, x, y, this.cameraX, this.cameraY, this.cameraZ, hash, this.viewCenterX, this.viewCenterY, false);
		}
		else
		{
			renderable.renderRenderable(yaw, this.pitchAngle, this.yawAngle, height, x, y, this.cameraX, this.cameraY, this.cameraZ, hash, renderer, parent, this.viewCenterX, this.viewCenterY, false);
		}
	}

	// Projects the model's vertices with float precision before drawing it.
	@Override
	void renderTileModel(SceneTiles tile, SceneTileModelImpl model, int height, int zoom)
	{
		if (Renderer.scaleShift == 1)
		{
			return;
		}

		// verticesY and verticesZ are indexed with this count, so they must be at least as long as
		// verticesX.
		int vertices = model.verticesX.length;
		int centerX = CustomViewport.enabled ? ViewportWidth.width / 2 : Renderer.centerX;
		int centerY = CustomViewport.enabled ? ViewportHeight.height / 2 : Renderer.centerY;
		// viewHeight acts as the focal scale. For example, projectedX 100 at depth 500 with
		// viewHeight 512 and centerX 256 gives screenX 256 + 100 * 512 / 500 = 358.4.
		int viewHeight = CustomViewport.enabled ? ViewportZoom.zoom : Renderer.defaultResolution;

		for (int vertex = 0; vertex < vertices; ++vertex)
		{
			// rotate by yaw, then pitch; a vertex too close to the camera aborts the draw
			float projectedX = model.verticesX[vertex] - (float) tile.originX;
			int y = model.verticesY[vertex] - tile.originY;
			float projectedZ = model.verticesZ[vertex] - (float) tile.originZ;
			float z = projectedZ * this.yawSin + projectedX * this.yawCos;
			projectedZ = projectedZ * this.yawCos - projectedX * this.yawSin;
			projectedX = z;
			float vertexY = (float) y * this.pitchCos - projectedZ * this.pitchSin;
			projectedZ = (float) y * this.pitchSin + projectedZ * this.pitchCos;
			// Returning here skips the whole model, although the shared static arrays already hold
			// the earlier vertices of this pass.
			if (projectedZ < 50.0F)
			{
				return;
			}

			// View-space coordinates are stored only when the model has face textures.
			if (model.faceTextures != null)
			{
				SceneTileModelImpl.viewX[vertex] = projectedX;
				SceneTileModelImpl.viewY[vertex] = vertexY;
				SceneTileModelImpl.viewZ[vertex] = projectedZ;
			}

			SceneTileModelImpl.screenX[vertex] = (float) centerX + projectedX * (float) viewHeight / projectedZ;
			SceneTileModelImpl.screenY[vertex] = (float) centerY + vertexY * (float) viewHeight / projectedZ;
			SceneTileModelImpl.screenDepth[vertex] = ProjectionMath.invert(projectedZ);
		}

		this.renderModelTiles(model, height, zoom, tile.sampleHeight(tile.heightData, height, zoom), tile);
	}

	@Override
	void paintTile(SceneTiles renderer, TilePaint paint, int yaw, int height, int z)
	{
		if (Renderer.scaleShift == 1)
		{
			return;
		}

		// gpu mirrors the client's GPU mode and is passed through to renderTileFace.
		boolean gpu = false;
		if (Client.getInstance().isGpu())
		{
			gpu = true;
		}

		// Shifting by 7 multiplies the tile index by 128, the tile size in world units. For
		// example, height 3 and cameraX 300 give x1 = 384 - 300 = 84. Here height and z index the
		// tile's x and z, and yaw selects the plane in tileHeights.
		float x1 = (height << 7) - this.cameraX;
		float z1 = (z << 7) - this.cameraZ;
		float x2 = x1 + 128.0F;
		float z2 = z1 + 128.0F;
		// The four corners are sampled at (height, z), (height + 1, z), (height + 1, z + 1) and
		// (height, z + 1), so tileHeights must extend one past both indices.
		float y1 = (float) renderer.tileHeights[yaw][height][z] - (float) this.cameraY;
		float y2 = (float) renderer.tileHeights[yaw][height + 1][z] - (float) this.cameraY;
		float y3 = (float) renderer.tileHeights[yaw][height + 1][z + 1] - (float) this.cameraY;
		float y4 = (float) renderer.tileHeights[yaw][height][z + 1] - (float) this.cameraY;

		// each corner is rotated by yaw, then pitch; the tile is skipped if any corner is too close
		float px1 = z1 * this.yawSin + x1 * this.yawCos;
		float pz1 = z1 * this.yawCos - x1 * this.yawSin;
		float py1 = y1 * this.pitchCos - pz1 * this.pitchSin;
		pz1 = y1 * this.pitchSin + pz1 * this.pitchCos;
		if (pz1 < 50.0F)
		{
			return;
		}

		float px2 = z1 * this.yawSin + x2 * this.yawCos;
		float pz2 = z1 * this.yawCos - x2 * this.yawSin;
		float py2 = y2 * this.pitchCos - pz2 * this.pitchSin;
		pz2 = y2 * this.pitchSin + pz2 * this.pitchCos;
		if (pz2 < 50.0F)
		{
			return;
		}

		float px3 = z2 * this.yawSin + x2 * this.yawCos;
		float pz3 = z2 * this.yawCos - x2 * this.yawSin;
		float py3 = y3 * this.pitchCos - pz3 * this.pitchSin;
		pz3 = y3 * this.pitchSin + pz3 * this.pitchCos;
		if (pz3 < 50.0F)
		{
			return;
		}

		float px4 = z2 * this.yawSin + x1 * this.yawCos;
		float pz4 = z2 * this.yawCos - x1 * this.yawSin;
		float py4 = y4 * this.pitchCos - pz4 * this.pitchSin;
		pz4 = y4 * this.pitchSin + pz4 * this.pitchCos;
		if (pz4 < 50.0F)
		{
			return;
		}

		this.renderTileFace(renderer, paint, height, z, py4, py3, pz4, px4, px1, pz2, pz1, px3, px2, pz3, py2, py1, yaw, gpu);
	}

	@Override
	public float[] project(float x, float y, float z)
	{
		// Camera state is read through the getters rather than the fields, so overriding a getter
		// changes this result.
		float localX = x - (float) getCameraX();
		float localY = y - (float) getCameraY();
		float localZ = z - (float) getCameraZ();
		float pitchSin = getPitchSin();
		float pitchCos = getPitchCos();
		float yawSin = getYawSin();
		float yawCos = getYawCos();

		// The result is the view-space x, y and depth, with no near-plane test. With yaw and pitch
		// sines of 0 and cosines of 1, a point at (10, 20, 30) relative to the camera comes back
		// unchanged.
		float[] ret = new float[3];
		ret[0] = localZ * yawSin + localX * yawCos;
		ret[1] = localY * pitchCos - (localZ * yawCos - localX * yawSin) * pitchSin;
		ret[2] = pitchCos * (yawCos * localZ - localX * yawSin) + localY * pitchSin;
		return ret;
	}

	@Override
	public int getCameraX()
	{
		return cameraX;
	}

	@Override
	public int getCameraY()
	{
		return cameraY;
	}

	@Override
	public int getCameraZ()
	{
		return cameraZ;
	}

	@Override
	public float getPitchSin()
	{
		return pitchSin;
	}

	@Override
	public float getPitchCos()
	{
		return pitchCos;
	}

	@Override
	public float getYawSin()
	{
		return yawSin;
	}

	@Override
	public float getYawCos()
	{
		return yawCos;
	}
}
