package com.solsalor;

import com.google.common.collect.ImmutableSet;
import java.util.HashMap;
import java.util.Set;
import net.runelite.api.Texture;

/**
 * Static members that stood in {@link TextureProviderImpl} and have nothing to do with textures: the NPC pass of
 * the scene draw (processNpcs, with its overlap tint test computeOverlapTint, intersectsEntity, overlapsRect).
 * Nothing calls them, and what they use (NpcFilter, ObjectKeys, SceneQueue, QuadTest, ErrorWrapper) is declared
 * in no file, so this file stays out of the build. (The clipped outline draw, drawRectOutline, is in
 * TextureProviderImpl: its LineDrawer.fillRow(PixelBuffer.rows[row], left, right, color) is the built span fill
 * SpriteLoader.fillSpan(RasterBuffer.rows[row], ...).)
 *
 * <p>ActorScenePass.addNpc is a later npc pass written from processNpcs (the same 64 * (size - 1) + 60 draw
 * extent, TerrainLighting.sampleHeight less the sequence's height offset, the interacting npc first): it packs
 * the npc's scene tag as ObjectHash.pack(0, 0, 0, 1, !isInteractable, npc.index, view.id), the seven values
 * of processNpcs' ObjectKeys.packEntity in the same order, so packEntity is ObjectHash.pack. The nine-value
 * ObjectKeys.pack (with a null), SceneQueue.addNpc (its tint and tint strength are fields of no actor) and the
 * rest stay missing; ActorScenePass adds the npc through SceneObjectBuilder.addToScene without the tint, the
 * filters and the shared-tile blocking test, so it does not hand on to processNpcs.
 */
final class TextureProviderImplStatics {

	/**
	 * Marks tile occupancy in one pass, then queues NPCs for drawing in a second. Marker2.first
	 * handles only the local player's interaction target. Any other marker handles every NPC
	 * except that target, so the target is never queued twice.
	 */
	static void processNpcs(int plane, boolean priority, Marker2 marker, WorldView view) {
		try {
			int count = (marker == Marker2.first ? 1 : view.npcCount);
			for (int index = 0; index < count; index++) {
				Npc npc1;
				if (marker == Marker2.first) {
					if (Client.localPlayer == null || Client.localPlayer.getInteracting() == null || !(Client.localPlayer.getInteracting() instanceof Npc)) {
						return;
					}
					npc1 = (Npc) Client.localPlayer.getInteracting();
				} else {
					npc1 = (Npc) view.npcs.get(view.npcIndices[index]);
					if (Client.localPlayer != null && npc1 == Client.localPlayer.getInteracting()) {
						continue;
					}
				}
				// This filter and the nested checks in the second pass decide which NPCs touch
				// tileOccupancy. If they drift apart, the counts incremented here stop matching
				// the decrements there.
				if (null != npc1 && npc1.isVisible((byte) 17) && ((priority && npc1.definition.renderPriority > 0) || (!priority && npc1.definition.renderPriority <= 0)) && npc1.definition.checkFlags((byte) 74) && npc1.getId() != 11744 && (!Client.npcHidingEnabled || !Client.hideFilteredNpcs || !NpcFilter.accept(npc1.definition.menuFlags, npc1)) && (!Client.npcHidingEnabled || !Client.hideDisguisedNpcs || !npc1.isDisguised()) && (!Client.npcHidingEnabled || !Client.hideDeadNpcs || !npc1.isDead() || (npc1.getId() >= 11752 && npc1.getId() <= 11758)) && (!Client.hideListedNpcs || !TextureProviderImpl.hiddenNpcIds.contains(npc1.getId()))) {
					if (!Client.shouldHideNpcMobile(npc1)) {
						int size = npc1.getSize();
						if (1 != size) {
							// An NPC of odd size counts only when its x and y sit at a tile centre
							// (low 7 bits == 64). An NPC of even size counts only when they sit on
							// a tile corner (low 7 bits == 0).
							if ((~(1 & size) != -1 || ~(127 & npc1.x) == -1 && 0 == (127 & npc1.y)) && ((size & 1) != 1 || -65 == ~(127 & npc1.x) && 64 == (127 & npc1.y))) {
								// Positions use 128 units per tile. For example, a size-2 NPC at x
								// = 1280 gives (1280 - 128) >> 7 = 9 and endX = 11, so it covers
								// tiles 9 and 10.
								int startX = npc1.x - (size * 64) >> 7;
								int startY = -(size * 64) + npc1.y >> 7;
								int endX = npc1.getSize() + startX;
								if (~startX > -1) {
									startX = 0;
								}
								// This is endX > sizeX, which clamps the footprint to the map
								// edge.
								if (~endX < -(1 + view.getSizeX())) {
									endX = view.getSizeX();
								}

								int endY = startY + npc1.getSize();
								if (-1 < ~startY) {
									startY = 0;
								}
								if (view.getSizeY() < endY) {
									endY = view.getSizeY();
								}


								for (int x = startX; ~endX < ~x; x++) {
									for (int y = startY; ~y > ~endY; y++) {
										view.tileOccupancy[x][y]++;
									}
								}
							}
						} else if (-65 == ~(127 & npc1.x) && (npc1.y & 127) == 64) {
							int tileX = npc1.x >> 7;
							int tileY = npc1.y >> 7;
							// Tests 0 <= tileX < sizeX and 0 <= tileY < sizeY.
							if (-1 >= ~tileX && tileX < view.getSizeX() && ~tileY <= -1 && -(1 + view.getSizeY()) < ~tileY) {
								view.tileOccupancy[tileX][tileY]++;
							}
						}
					}
				}
			}
			for (int index = 0; ~index > ~count; index++) {
				int index1 = 0;
				Npc tmpNpc;
				if (marker == Marker2.first) {
					tmpNpc = null;
					if (Client.localPlayer != null && Client.localPlayer.getInteracting() != null && Client.localPlayer.getInteracting() instanceof Npc) {
						tmpNpc = (Npc) Client.localPlayer.getInteracting();
						// A negative index ends the whole method, not just this iteration.
						int tmpIndex = ((Npc) Client.localPlayer.getInteracting()).getIndex();
						if (tmpIndex < 0) {
							return;
						}
						index1 = tmpIndex;
					}
				} else {
					tmpNpc = (Npc) view.npcs.get(view.npcIndices[index]);
					index1 = view.npcIndices[index];
					if (Client.localPlayer != null && tmpNpc == Client.localPlayer.getInteracting()) {
						continue;
					}
				}
				if (tmpNpc != null && (tmpNpc.isVisible((byte) 17)) && ((priority && tmpNpc.definition.renderPriority > 0) || (!priority && tmpNpc.definition.renderPriority <= 0)) && tmpNpc.definition.checkFlags((byte) 74) && tmpNpc.getId() != 11744) {
					if (!Client.npcHidingEnabled || (!Client.hideFilteredNpcs || !NpcFilter.accept(tmpNpc.definition.menuFlags, tmpNpc))) {
						if (!Client.npcHidingEnabled || !Client.hideDisguisedNpcs || !tmpNpc.isDisguised()) {
							if (!Client.npcHidingEnabled || !Client.hideDeadNpcs || !tmpNpc.isDead() || (tmpNpc.getId() >= 11752 && tmpNpc.getId() <= 11758)) {
								if (!Client.hideListedNpcs || !TextureProviderImpl.hiddenNpcIds.contains(tmpNpc.getId())) {
									if (!Client.shouldHideNpcMobile(tmpNpc)) {
										int size = tmpNpc.getSize();
										if ((127 & tmpNpc.x) == 64 && ~(127 & tmpNpc.y) == -65) {
											int tileX = tmpNpc.x >> 7;
											int tileY = tmpNpc.y >> 7;
											if (0 > tileX || ~tileX <= -(1 + view.getSizeX()) || tileY < 0 || ~tileY <= -(1 + view.getSizeY())) {
												continue;
											}
											// When a single-tile NPC shares its tile with another
											// counted NPC, one count is released. The NPC is then
											// drawn only if it blocks movement.
											if (size == 1 && 1 < view.tileOccupancy[tileX][tileY]) {
												view.tileOccupancy[tileX][tileY]--;
												if (!tmpNpc.definition.blocksMovement) {
													continue;
												}
											}
										}
										// Both keys invert isInteractable. cameraKey uses the
										// NPC-list slot, while sceneKey uses the NPC's own index
										// field.
										long cameraKey = ObjectKeys.pack(0, 0, 0, 1, !tmpNpc.definition.isInteractable, index1, 0, null, view.id);
										long sceneKey = ObjectKeys.packEntity(0, 0, 0, 1, !tmpNpc.definition.isInteractable, tmpNpc.index, view.id);
										tmpNpc.tileHeight = TerrainLighting.sampleHeight(view.plane, 1, tmpNpc.x, tmpNpc.y, view);
										tmpNpc.tileHeight -= tmpNpc.getHeightOffset();
										tmpNpc.overlapTint = computeOverlapTint(tmpNpc);
										// The draw extent is size * 64 - 4, so 60 for size 1 and
										// 124 for size 2.
										SceneQueue.addNpc(view.plane, tmpNpc.x, tmpNpc.y, tmpNpc.tileHeight, (-64 + (size * 64)) + 60, tmpNpc, tmpNpc.tint, cameraKey, sceneKey, tmpNpc.tintStrength, view);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.V(" + plane + "," + priority + ")");
		}
	}

	/**
	 * Returns true only when the composition has an overlap and some visible local entity in
	 * overlay mode intersects this NPC.
	 */
	static boolean computeOverlapTint(Npc npc) {
		if (!npc.definition.hasOverlap()) {
			return false;
		} else {
			for (int i = 0; i < Client.topLevelWorldView.entityIds.size(); i++) {
				LocalWorldEntity local = (LocalWorldEntity) Client.topLevelWorldView.worldEntities.get(Client.topLevelWorldView.entityIds.get(i));
				if (local != null && local.worldView.worldMap.mode == ErrorWrapper.overlayMode) {
					if (!local.isHidden() && intersectsEntity(local, npc)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * The NPC's box spans x - size to x + size - 1 inclusive. The pooled quad is handed back
	 * before returning.
	 */
	static boolean intersectsEntity(LocalWorldEntity a, AbstractActor b) {
		if (a != null && b != null) {
			int bRadius = b.size;

			int minBx = b.x - bRadius;
			int minBy = b.y - bRadius;
			int maxBx = b.x + bRadius - 1;
			int maxBy = b.y + bRadius - 1;

			PooledQuad quad = PooledQuad.obtain();
			quad.init(a.config.getX(), a.getY(), a.getPlane(), a.getOrientationRaw());

			boolean result = overlapsRect(quad, minBx, minBy, maxBx, maxBy);

			quad.release();
			return result;
		}
		return false;
	}

	/**
	 * The corner test runs first as a cheap gate. QuadTest only runs when at least one rectangle
	 * corner lies within the quad's radius.
	 */
	public static boolean overlapsRect(PooledQuad quad, int minBx, int minBy, int maxBx, int maxBy) {
		if (!TextureProviderImpl.anyCornerInRadius(quad, minBx, minBy, maxBx, maxBy))
			return false;

		return QuadTest.overlapsRect(
				quad.cornerX(0), quad.cornerY(0),
				quad.cornerX(1), quad.cornerY(1),
				quad.cornerX(2), quad.cornerY(2),
				quad.cornerX(3), quad.cornerY(3),
				minBx, minBy, maxBx, maxBy);
	}
}
