/*
 * Keeps the set of world views in a node hash table keyed by id, with per-id type and flag
 * overrides that fall back to shared defaults. The top-level view uses id -1 and is put back after
 * every clear(). Removing a view drops its overrides, posts WorldViewUnloaded and, when draw
 * callbacks exist, despawns it. Static helpers turn cursor or camera geometry into 2048-unit
 * headings and 16-step direction indexes, and build "walk here" or heading menu entries and
 * packets by view type.
 */
package com.solsalor;

import java.util.HashMap;
import java.util.Iterator;

import net.runelite.api.events.WorldViewUnloaded;

public class WorldViewManager implements Iterable {

	/**
	 * Filled by createView under its nodeId; the top-level view sits under -1.
	 */
	final NodeHashTable viewsById;
	/**
	 * Raised by createView and lowered by removeView; clear() sets it to 0, or to 1 when a
	 * top-level view exists.
	 */
	int viewCount;
	final HashMap typesById;
	final HashMap flagsById;
	WorldViewType defaultType;
	WorldViewFlags defaultFlags;

	public static Object unsetTypesA;
	public static Object unsetTypesB;
	static int unsetId = -1;

	/**
	 * Held apart from the table so clear() can put it back after removing every view.
	 */
	WorldView topLevel;

	 /**
	  * clear() runs while topLevel is still null, so it only sets the defaults and re-adds
	  * nothing.
	  */
	 WorldViewManager() {
		viewsById = new NodeHashTable(16);
		viewCount = 0;
		typesById = new HashMap(16);
		flagsById = new HashMap(16);
		clear();
	}
	
	 WorldView createTopLevelView(int tileX, int tileY, int scale) {
		 topLevel = createView(-1, tileX, tileY, scale, WorldViewConfig.DEFAULT);
		 return topLevel;
	}

	 WorldView createView(int nodeId, int tileX, int tileY, int scale, WorldViewConfig config) {
		WorldView view = new WorldView(nodeId, tileX, tileY, scale, config);
		viewsById.put(view, nodeId);
		++viewCount;
		return view;
	}

	 /**
	  * An unknown id gives null, which removeView ignores.
	  */
	 void unloadView(int nodeId) {
		removeView((WorldView) viewsById.get(nodeId));
	}

	 /**
	  * Overrides are dropped before the view is unlinked, so later type lookups for its id fall
	  * back to the defaults.
	  */
	 void removeView(WorldView view) {
		if (view != null) {
			typesById.remove(view.id);
			flagsById.remove(view.id);
			view.remove();
			--viewCount;
			Client.getInstance().getCallbacks().post(new WorldViewUnloaded(view));
			if (Client.getInstance().getDrawCallbacks() != null) {
				Client.getInstance().getDrawCallbacks().despawnWorldView(view);
			}
		}
	}

	 WorldView getTopLevel() {
		return topLevel;
	}

	 int getViewCount() {
		return viewCount;
	}

	 void setDefaults(WorldViewType type, WorldViewFlags flags) {
		defaultType = type;
		defaultFlags = flags;
	}

	 void setDefaults(int nodeId, WorldViewType type, WorldViewFlags flags) {
		typesById.put(nodeId, type);
		flagsById.put(nodeId, flags);
	}

	 /**
	  * With no entry for an id, the default applies; after clear() that is WALKING_WORLDVIEW.
	  */
	 WorldViewType getViewType(int nodeId) {
		WorldViewType type = (WorldViewType) typesById.get(nodeId);
		return type != null ? type : defaultType;
	}

	 WorldViewFlags getViewFlags(int id) {
		WorldViewFlags flags = (WorldViewFlags) flagsById.get(id);
		return flags != null ? flags : defaultFlags;
	}

	 /**
	  * Each view, the top level included, goes through removeView and posts its own unload event;
	  * the top level is then re-added under -1 with its planes cleared.
	  */
	 void clear() {
		Iterator iterator = viewsById.iterator();

		while (iterator.hasNext()) {
			WorldView view = (WorldView) iterator.next();
			removeView(view);
		}

		viewsById.clear();
		viewCount = 0;
		typesById.clear();
		flagsById.clear();
		defaultType = WorldViewType.WALKING_WORLDVIEW;
		defaultFlags = WorldViewFlags.DEFAULT;
		if (topLevel != null) {
			topLevel.clearPlanes();
			viewsById.put(topLevel, -1L);
			viewCount = 1;
		}
	}

	Player getLocalPlayer() {
		return getViewById(Client.localWorldViewIndex).getPlayer(Client.localPlayer.index);
	}
	@Override
	public Iterator iterator() {
		return viewsById.iterator();
	}

	 /**
	  * The widget centre is offset by x and y; the cursor heading is turned by LocType.loadCount,
	  * masked to 0..2047, then bucketed into 0..15.
	  */
	 static int getWidgetHeading(int x, int y, Widget2 widget) {
		int centerX = widget.width / 2 + x;
		int centerY = widget.height / 2 + y;
		int dx = MouseInput.cursorX - centerX;
		return toOrientationIndex(atan2Heading(MouseInput.cursorY - centerY, dx) - LocType.loadCount & 0x7ff);
	}

	 /**
	  * Adding 64 (half of a 128-unit sector) centres each bucket: 2000 gives 2064 & 0x7ff = 16,
	  * then 16 / 128 = 0; 100 gives 164 / 128 = 1.
	  */
	 public static int toOrientationIndex(int orientation) {
		orientation += 64;
		return (orientation & 0x7ff) / 128;
	}

	/**
	 * Radians times 325.949 (about 2048 / 2π) give 2048 units, shifted back a quarter turn: y=0,
	 * x=1 gives -512 & 0x7ff = 1536; y=1, x=0 gives 512 - 512 = 0.
	 */
	public static int atan2Heading(int y, int x) {
		return (int) Math.round(Math.atan2(y, x) * 325.94932345220167D) - 512 & 0x7ff;
	}

	public WorldView getViewById(int id) {
		return (WorldView) viewsById.get(id);
	}

	 static final void handleWidgetClick(Widget2 widget,
			int widgetId, int index, int opcode, int id) {
		// Only the type of the top-level id -1 is read; a walking type adds a walk-here entry and
		// nothing more.
		WorldViewType type = Client.worldViews.getViewType(-1);
		if(type == WorldViewType.WALKING_WORLDVIEW) {
			MenuFilter.createEntry(60, -1, 1L, "", widgetId, ColourUtils.walkHereText, index);
		} else {
			if ((SceneConstants.mode == 0 || SceneConstants.mode == 3) && !MenuManager.menuOpen && (MouseInput.clickMode == 1 || !Client.menuOpenFlag && MouseInput.clickMode == 4)) {
				int cursorX = MouseInput.cursorX;
				int cursorY = MouseInput.cursorY;
				if (widget.containsPoint(cursorX, cursorY)) {
					cursorX -= widget.width / 2;
					cursorY -= widget.height / 2;
					int angle = LocType.loadCount & 0x7ff;
					int sin = Renderer.sinTable[angle];
					int cos = Renderer.cosTable[angle];
					// The cursor offset from the widget centre is turned by the table angle, and
					// the >> 11 removes the tables' fixed-point scale.
					int dy = cursorY * sin + cos * cursorX >> 11;
					int dx = cursorY * cos - sin * cursorX >> 11;
					int destX = dy + Client.cameraX >> 7;
					int destY = Client.cameraY - dx >> 7;

					// Only the sailing type sends anything: opcode 132 with the heading byte, and
					// clickCycle set to 30.
					if (type == WorldViewType.SAILING_WORLDVIEW) {
						Client.destination = getWidgetHeading(opcode, id, widget);
						Client.clickCycle = 30;
						Network.outBuffer.writeOpcode(132);
						Network.outBuffer.writeByte((byte) Client.destination);
					}
				}
			}
		}
	}
	
	 /**
	  * Per view type, only the view with the largest scale gets an entry: walking types get "walk
	  * here", others get "Set heading" from where the screen-centre ray meets the camera-height
	  * plane.
	  */
	 public static void updateViews(int mouseX, int mouseY) {
		// Both arrays are sized from viewCount, so the iterator must yield exactly that many
		// views.
		int[] viewIds = new int[Client.worldViews.getViewCount()];
		float[] viewScales = new float[Client.worldViews.getViewCount()];

		int count = 0;
		for (WorldView view : (Iterable<WorldView>) Client.worldViews) {
			viewIds[count] = view.id;
			viewScales[count] = view.scene.scale;
			count++;
		}

		sortViews(viewScales, viewIds);

		HashMap<WorldViewType, Integer> hswvfc = new HashMap<>();
		// Walking from the largest scale down means the first id stored for a type is its
		// largest-scale view.
		for (int i = viewIds.length - 1; i >= 0; i--) {
			// Views without a positive scale are skipped, except id -1, which is kept even at
			// scale 0.
			if (!(viewScales[i] > 0) && viewIds[i] != -1) continue;

			WorldViewType p = Client.worldViews.getViewType(viewIds[i]);
			if (!hswvfc.containsKey(p))
				hswvfc.put(p, viewIds[i]);
		}

		for (int i = 0; i < viewIds.length; i++) {
			int counterWorldViewId = viewIds[i];

			Integer idk = hswvfc.get(Client.worldViews.getViewType(counterWorldViewId));
			if ((idk != null && idk.equals(counterWorldViewId))) {
				if (Client.worldViews.getViewType(counterWorldViewId) == WorldViewType.WALKING_WORLDVIEW) {
					if(Client.topLevelWorldView != null && Client.topLevelWorldView.scene != null) {
						MenuFilter.createEntry(60, -1, 0L, "", Client.topLevelWorldView.baseX, ColourUtils.walkHereText, Client.topLevelWorldView.baseY, counterWorldViewId);
					} else {
						MenuFilter.createEntry(60, -1, 0L, "", mouseX, ColourUtils.walkHereText, mouseY, counterWorldViewId);
					}
				} else {
					int widgetWidthHalf = Client.viewportWidth / 2;
					int widgetHeightHalf = Client.viewportHeight / 2;
					int constant = Renderer.defaultResolution;
					SceneTiles tiles = Client.topLevelWorldView.scene;
					int height = Client.cameraHeight;
					int x = Npc.cameraX;
					int z = CameraState.cameraY;
					int y = MapEdgeUtil.cameraZ;
					float error = 1.0E-5f;

					ShadowCuller.reset();
					// reset and projectPoint run before ShadowCuller.axis is read below.
					ShadowCuller.projectPoint(tiles.pitchSin, tiles.pitchCos, tiles.yawSin, tiles.yawCos, widgetWidthHalf, widgetHeightHalf, constant);

					{
						// Intersect the heading ray with the horizontal plane at the camera height
						Vector3f rayEnd = Vector3f.obtain(0.0F, 1.0F, 0.0F);
						float s = rayEnd.dot(ShadowCuller.axis);
						Vector3f newRayNt;
						// A ray almost parallel to the plane (|s| < 1e-5) has no usable hit, so no
						// entry is made.
						if (Math.abs(s) < error) {
							rayEnd.release();
							newRayNt = null;
						} else {
							Vector3f rayStart = Vector3f.obtain(x, y, z);
							Vector3f yAxis = Vector3f.obtain(rayStart.x, rayStart.z - height, rayStart.y);
							// rayEnd is (0, 1, 0), so its dot with yAxis is rayStart.z - height,
							// giving t = -(rayStart.z - height) / s.
							float t = -rayEnd.dot(yAxis) / s;
							rayEnd.release();

							// A negative t puts the hit behind the start, so no entry; on every
							// branch each obtained vector is released.
							if (t < 0) {
								yAxis.release();
								rayStart.release();
								newRayNt = null;
							} else {
								final Vector3f ray = Vector3f.obtain(ShadowCuller.axis);
								ray.scale(t);
								final Vector3f newRayNt2 = Vector3f.sum(rayStart, ray);
								ray.release();
								yAxis.release();
								rayStart.release();
								newRayNt = newRayNt2;
							}
						}
				
						if (newRayNt != null) {
							Vector3f position = Vector3f.obtain(Client.cameraX, Client.cameraHeight, Client.cameraY);
							Vector3f faceDirection = Vector3f.obtain(newRayNt);
							faceDirection.subtract(position);
							Vector3f perpendicular = Vector3f.cross(Vector3f.UNIT_Z, faceDirection);
							float z2 =
							(float) Math.atan2(perpendicular.dot(Vector3f.NEG_Y), Vector3f.UNIT_Z.dot(faceDirection));
							// Radians become 2048 units, then take the same +64, /128 bucketing as
							// toOrientationIndex: π/2 gives 512, then 576 / 128 = 4.
							MenuFilter.createEntry(24, -1, (((int) (z2 / (Math.PI * 2) * 2048) & 0x7ff) + 64 & 0x7ff) / 128, "",
								0, "Set heading", counterWorldViewId, false, false, counterWorldViewId);
							position.release();
							faceDirection.release();
							perpendicular.release();
							newRayNt.release();
						}
					}
				}
			}
		}
	}
 
	 /**
	  * An empty array gives r = -1, so nothing is sorted.
	  */
	 public static void sortViews(float[] viewScales, int[] viewIds) {
		quickSort(viewScales, viewIds, 0, viewScales.length - 1);
	}

	 // Sorts both arrays together by ascending scale
	 static void quickSort(float[] viewScales, int[] viewIds, int p, int r) {
		// The middle element is swapped to r as pivot; smaller scales are moved below d, and the
		// pivot ends at d. Example [3,1,2]: pivot 1 leaves d = 0, giving [1,2,3].
		if (p < r) {
			int q = (r + p) / 2;
			int d = p;
			float piv = viewScales[q];
			viewScales[q] = viewScales[r];
			viewScales[r] = piv;
			int vp = viewIds[q];
			viewIds[q] = viewIds[r];
			viewIds[r] = vp;
			for (int j = p; j < r; j++) {
				if (viewScales[j] < piv) {
					float tmp = viewScales[j];
					viewScales[j] = viewScales[d];
					viewScales[d] = tmp;
					int id = viewIds[j];
					viewIds[j] = viewIds[d];
					viewIds[d++] = id;
				}
			}
			viewScales[r] = viewScales[d];
			viewScales[d] = piv;
			viewIds[r] = viewIds[d];
			viewIds[d] = vp;
			quickSort(viewScales, viewIds, p, d - 1);
			quickSort(viewScales, viewIds, d + 1, r);
		}
	}

	 /**
	  * A new array is built on each call.
	  */
	 public static WorldViewType[] getWorldViewTypes() {
		return new WorldViewType[]{WorldViewType.DEFAULT_WORLDVIEW, WorldViewType.WALKING_WORLDVIEW, WorldViewType.SAILING_WORLDVIEW};
	}

	 public static WorldViewFlags[] getWorldViewFlags() {
		return new WorldViewFlags[]{WorldViewFlags.PRIMARY, WorldViewFlags.SECONDARY, WorldViewFlags.TERTIARY, WorldViewFlags.DEFAULT};
	}
	
	LocalWorldEntity getActorByIndex(int index) {
		return (LocalWorldEntity) getTopView().worldEntities.get(index);
	}
	
	public WorldView getTopView() {
		return topLevel;
	}
	
	LocalWorldEntity getLocalActor() {
		// Client.localWorldViewIndex serves as the key into the top view's entity table.
		return (LocalWorldEntity) getTopView().worldEntities.get(Client.localWorldViewIndex);
	}
	
	Vector3f getLocalPosition() {
		Vector3f position = Vector3f.obtainAt(getTopLevel(), Client.localPlayer.x, Client.localPlayer.y);
		// The obtained z is replaced by the top level's plane.
		position.z = getTopLevel().getPlane();
		return position;
	}
	
	 public static void createLocalScene(AbstractRenderer entityTransform, int yaw, WorldView worldView) {
		// The distance shrinks by 2 per resolution unit but never falls below 384: 500 gives 1000,
		// 900 gives 384.
		int distance = Math.max(384, 2000 - Renderer.defaultResolution * 2);
		int x = Client.cameraX - (int) (distance * (Geometry.sinFixed(yaw) / 65536.0D));
		int y = Client.cameraY - (int) (distance * (Renderer.cosTable[yaw & 2047] / 65536.0D));

		// The point lies opposite the yaw from the camera; x >> 7 and y >> 7 divide by 128 for the
		// packed key.
		long flags = ObjectHash.pack(worldView.plane, x >> 7, y >> 7, 5, false, -1, worldView.id);
		SceneObjectBuilder.addToScene(worldView.plane, x, y, Client.cameraHeight, 60, entityTransform, yaw, 0L, flags, false, worldView);
	}
}
