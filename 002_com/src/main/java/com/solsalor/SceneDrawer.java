/*
 * Sets up and draws one frame of the tile scene from a camera position, pitch and yaw.
 * drawSceneInternal clamps the camera to the scene, copies its position and trig values into
 * Client and the SceneTiles, and derives the tile window around it. It then calls resetVisibility,
 * whose grids the tile drawing reads. Callbacks run before and after the drawing, and two helpers
 * queue an opcode and a long on the outgoing buffer.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

import net.runelite.api.hooks.DrawCallbacks;

final class SceneDrawer extends Node2 {

	static byte[][] sceneBytes;

	static int sharedCount;

	int sceneG;

	int sceneH;

	int sceneI;

	int sceneK;

	AudioClip audioClip;

	int sceneN;

	SoundBuffer voiceFactory;

	int sceneP;

	int sceneQ;

	int sceneR;

	int sceneS;

	int sceneT;

	int sceneU;

	int sceneV;

	int sceneW;

	int sceneX;

	int sceneY;

	int sceneZ;

	int sceneA;

	/**
	 * plane, x and y become the camera's ground x, height and ground y in fine units of 128 per
	 * tile; z and w index the Renderer sine tables as pitch and yaw.
	 */
	static void drawSceneInternal(int plane, int x, int y, int z, int w, byte[][][] tiles, int[] heights, int[] heights1, int[] heights2, int[] heights3, int[] heights4, int h, byte b, int offsetX, int offsetY, SceneTiles scene) {
		if (Client.getInstance().isGpu()) {}

		// Callbacks are fetched only in GPU mode, so without GPU the drawScene hook is skipped.
		DrawCallbacks drawCallbacks = null;
		if (Client.getInstance().isGpu()) {
			drawCallbacks = Client.getInstance().getDrawCallbacks();
		}

		// A yaw of 512 becomes about 1.5708 radians, a quarter turn.
		if (drawCallbacks != null) {
			// angles use 2048 units per full turn
			drawCallbacks.drawScene(plane, x, y, z * 0.0030679615757712823, w * 0.0030679615757712823, Client.getInstance().getPlane());
		}

		// The client's draw distance (the settings plug-in's) is the scene's from this frame on.
		if (scene.viewDistance != Client.drawDistance) {
			scene.setViewDistance(Client.drawDistance);
		}
		int radius = scene.viewDistance;
		// With sizeX 104, plane is held to 0..13311, so cameraTileX stays below sizeX.
		if (plane < 0) {
			plane = 0;
		} else if (plane >= scene.sizeX * 128) {
			plane = scene.sizeX * 128 - 1;
		}

		if (y < 0) {
			y = 0;
		} else if (y >= scene.sizeY * 128) {
			y = scene.sizeY * 128 - 1;
		}

		scene.pitchSin = Renderer.SINF[z];
		scene.pitchCos = Renderer.COSF[z];
		scene.yawSin = Renderer.SINF[w];
		scene.yawCos = Renderer.COSF[w];
		Client.cameraX = plane;
		Client.cameraZ = x;
		Client.cameraY = y;
		scene.cameraX = plane;
		scene.cameraY = y;
		scene.cameraZ = x;
		scene.cameraTileX = plane / 128;
		scene.cameraTileY = y / 128;
		// With radius 25 and cameraTileX 50 the window is 25..75; at cameraTileX 10, minX clamps
		// to 0. maxX is capped at sizeX itself.
		scene.minX = scene.cameraTileX - radius;
		if (scene.minX < 0) {
			scene.minX = 0;
		}

		scene.minY = scene.cameraTileY - radius;
		if (scene.minY < 0) {
			scene.minY = 0;
		}

		scene.maxX = scene.cameraTileX + radius;
		if (scene.maxX > scene.sizeX) {
			scene.maxX = scene.sizeX;
		}

		scene.maxY = scene.cameraTileY + radius;
		if (scene.maxY > scene.sizeY) {
			scene.maxY = scene.sizeY;
		}

		// This must follow the camera and window setup, since resetVisibility reads those fields.
		resetVisibility(scene);
		MouseWheel.setScene(scene);
		MouseWheel.pitch = z;
		MouseWheel.yaw = w;
		MouseWheel.drawTiles(plane, x, y, tiles, h, b, offsetX, offsetY);
		// The floor tile picked under a walk click goes to the game tick (H11b).
		TilePainter.endPick(scene);
		if (Client.runeliteEnabled) {
			Client.getInstance().getCallbacks().drawScene();
		}

		if (Client.getInstance().getDrawCallbacks() != null) {
			Client.getInstance().getDrawCallbacks().postDrawScene();
		}
	}

	public static void resetVisibility(SceneTiles scene) {
		// + binds before <<, so viewDistance 25 gives 26 << 7 = 3328.
		int centerIndex = scene.viewDistance + 1 << 7;
		// The depth the columns are tested to is the scene's far depth (the GL camera's far plane).
		scene.tileSize = centerIndex;

		// test each tile corner around the camera, then mark tiles touching any visible corner
		for (int x = 0; x < scene.viewDistance + scene.viewDistance + 2; x++) {
			for (int y = 0; y < scene.viewDistance + scene.viewDistance + 2; y++) {
				// Subtracting the camera's position within its tile puts each corner offset on a
				// tile edge relative to the camera.
				int localX = (x - scene.viewDistance << 7) - (Client.cameraX & 0x7f);
				int localY = (y - scene.viewDistance << 7) - (Client.cameraY & 0x7f);
				int worldX = scene.cameraTileX - scene.viewDistance + x;
				int worldY = scene.cameraTileY - scene.viewDistance + y;
				if (worldX >= 0 && worldY >= 0 && worldX < scene.sizeX && worldY < scene.sizeY) {
					int depth;
					// The tested column spans from the plane 0 height (altHeights when set) plus
					// 128 to the plane 3 height minus 1000, both relative to the camera height.
					if (scene.altHeights != null) {
						depth = scene.altHeights[0][worldX][worldY] - Client.cameraZ + 128;
					} else {
						depth = scene.tileHeights[0][worldX][worldY] - Client.cameraZ + 128;
					}

					int depth2 = scene.tileHeights[3][worldX][worldY] - Client.cameraZ - 1000;
					scene.visibleCorners[x][y] = scene.isColumnVisible(localX, depth2, depth, localY, centerIndex);
				} else {
					scene.visibleCorners[x][y] = false;
				}
			}
		}

		// The tile grid is one smaller per side than the corner grid.
		for (int x = 0; x < scene.viewDistance + scene.viewDistance + 1; x++) {
			for (int y = 0; y < scene.viewDistance + scene.viewDistance + 1; y++) {
				scene.visibleTiles[x][y] = scene.visibleCorners[x][y] || scene.visibleCorners[x + 1][y]
						|| scene.visibleCorners[x][y + 1] || scene.visibleCorners[x + 1][y + 1];
			}
		}
	}

	/**
	 * Writes opcode 104 and the 8-byte value only when the value is nonzero; zero writes nothing.
	 */
	static void applyLongFog(long l) {
		if (0L != l) {
			Network.outBuffer.writeOpcode(104);
			Network.outBuffer.writeLong(l);
		}
	}

	/**
	 * Same as applyLongFog, with opcode 244.
	 */
	static void applyLongFog2(long l) {
		if (0L != l) {
			Network.outBuffer.writeOpcode(244);
			Network.outBuffer.writeLong(l);
		}
	}

}
