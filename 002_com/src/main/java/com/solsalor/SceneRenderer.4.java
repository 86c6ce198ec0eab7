package com.solsalor;

import com.solsalor.varp.VarpUpdater;
import net.runelite.api.events.VarbitChanged;

final class SceneRenderer extends RenderBase
{

	static int sceneFlag = 1;

	static int heightBias = 0;


	int counterA;
	int counterB;
	int counterC;
	int counterD;
	int counterE;
	int counterF;
	int counterG;
	int counterH;
	int counterI;
	int counterJ;
	int counterK;
	int counterL;


	static void initHeights(byte b, byte b1) {
		try {
			// The array is allocated once at the scene size of the first call and reused after
			// that.
			if (null == TerrainData.heights) {
				TerrainData.heights = new byte[4][Solsalor.getSceneSize()][Solsalor.getSceneSize()];
			}
			if (b1 != 55) {
				heightBias = -87;
			}
			for (int plane = 0; plane < 4; plane++) {
				// The ~y form is just y < scene size.
				for (int y = 0; ~y > -(Solsalor.getSceneSize() + 1); y++) {
					for (int x = 0; Solsalor.getSceneSize() > x; x++) {
						TerrainData.heights[plane][y][x] = b;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					"cn.A(" + b + "," + b1 + ")");
		}
	}

	static String loadMessage = "Starting 3d Library";

	public static void clearLoadMessage(byte b) {
		try {
			loadMessage = null;
			int unused = -100 % ((b + 43) / 46);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					"cn.D(" + b + ")");
		}
	}

	// Cubic curve drawn as 32 segments, t stepping by 128 in 1/4096 units
	static void subdivide(int x0, int plane, int y0, int z0, int z1, int x1, int y1, int h0, int h1) {
		// When all four points coincide, a single point is drawn instead of 32 zero-length steps.
		if (~h1 == ~h0 && y0 == y1 && z1 == z0 && x0 == x1) {
			ChatState.drawPoint((byte) 84, plane, x1, y1, z1, h1);
		} else {
			// Start (y1, h1), controls (y0, h0) and (x0, z0), end (x1, z1): the k values are the
			// cubic Bezier coefficients, so at t = 4096 the point reaches (x1, z1) up to shift
			// rounding.
			int curY = y1;
			int curH = h1;
			int k1 = h1 * 3;
			int k2 = 3 * y1;
			int k3 = h0 * 3;
			int k4 = y0 * 3;
			int k5 = z0 * 3;
			int k6 = x0 * 3;
			int k7 = z1 - k5 + k3 - h1;
			int k8 = -y1 + x1 - (k6 - k4);
			int k9 = k1 - k3 - k3 + k5;
			int k10 = k2 - k4 + k6 - k4;
			int k11 = -k1 + k3;
			int k12 = k4 - k2;
			// The loop runs while t <= 4096, so t takes 32 steps from 128 to 4096 in 1/4096 units.
			// At t = 2048, sq = 1024 and cu = 512, which are 1/2, 1/4 and 1/8.
			for (int t = 128; ~t >= -4097; t += 128) {
				int sq = t * t >> 12;
				int cu = t * sq >> 12;
				int p1 = k8 * cu;
				int p2 = sq * k9;
				int p3 = k7 * cu;
				int p4 = sq * k10;
				int p5 = k11 * t;
				int p6 = k12 * t;
				int nh = (p5 + (p3 + p2) >> 12) + h1;
				int ny = y1 + (p6 + p1 + p4 >> 12);
				// Each step passes the previous and the new point, so the curve stays connected.
				ChatState.drawPoint((byte) -119, plane, ny, curY, nh, curH);
				curH = nh;
				curY = ny;
			}

		}
	}

	static int processChangedVarps(boolean z) {
		long now = MonotonicClock.now();
		// After each step the scan re-reads first(), so z only picks the starting entry.
		for (ChangedVarpEntry entry = !z ? (ChangedVarpEntry) EntryList.entries.first()
				: (ChangedVarpEntry) EntryList.entries.last(); entry != null; entry =
					(ChangedVarpEntry) EntryList.entries.first()) {
			// The low 62 bits hold the expiry time and bit 62 marks a reset to default. An expired
			// entry without that bit is unlinked and the scan goes on.
			if ((0x3fffffffffffffffL & entry.value) < now) {
				if (~(0x4000000000000000L & entry.value) != -1L) {
					int i = (int) entry.hash;
					VarpCache.configs[i] = VarpDefaults.defaults[i];

					// Let RuneLite plugins know the varp was reset
					VarbitChanged changed = new VarbitChanged();

					// A varbit id of -1 marks this as a whole-varp change.
					changed.setVarbitId(-1);
					changed.setVarpId(i);
					changed.setValue(VarpCache.configs[i]);

					Solsalor.getInstance().getCallbacks().post(
						changed
					);
					VarpUpdater.onVarpChanged(i, VarpCache.configs[i], false);
					entry.unlink();
					// Only one varp is reset per call; callers get its index, or -1 when none was
					// reset.
					return i;
				}
				entry.unlink();
			}
		}
		return -1;
	}

	static void renderPlayers(Sentinel type, int i) {
		try {
			int ticks = TickState.tickCount;
			if (MoveState.lastTileX == Client.localPlayer.x >> 7 && ~(Client.localPlayer.y >> 7) == ~DestinationState.lastTileY) {
				MoveState.lastTileX = 0;
			}
			// The local-player and selected-player modes handle a single player, so they loop
			// once.
			if (type == Sentinel.stateFour || type == Sentinel.stateOne) {
				ticks = 1;
			}
			// The first pass counts how many players cover each tile. The second pass uses those
			// counts.
			for (int i1 = 0; i1 < ticks; i1++) {
				Player player;
				if (type == Sentinel.stateFour) {
					if (Client.hideLocalPlayer && Client.hideLocalPlayerActive) {
						continue;
					}

					if (Client.localPlayer.appearance != null && Client.localPlayer.appearance.isHidden()) {
						continue;
					}

					player = Client.localPlayer;
				} else if (type == Sentinel.stateOne) {
					player = Client.players[Client.selectedPlayerIndex];

					if (Solsalor.shouldHidePlayer(player))
						continue;
				} else {
					player = Client.players[Client.playerIndices[i1]];

					if (Solsalor.shouldHidePlayer(player))
						continue;

					if (Sentinel.stateThree == type && Client.playerIndices[i1] == Client.selectedPlayerIndex) {
						continue;
					}
				}

				if (null != player && player.isRenderable((byte) 17)) {
					int size = player.getSize();
					// Size 1, which occupies its tile only when centred on it (sub-tile 64).
					if (-2 == ~size) {
						if ((0x7f & player.x) == 64 && 64 == (0x7f & player.y)) {
							int i2 = player.x >> 7;
							int i3 = player.y >> 7;
							if (~i2 <= -1 && i2 < Solsalor.getSceneSize() && ~i3 <= -1 && -(Solsalor.getSceneSize() + 1) < ~i3) {
								CollisionMap.flags[i2][i3]++;
							}
						}
					} else if (((1 & size) != 0 || ~(player.x & 0x7f) == -1 && ~(0x7f & player.y) == -1) && (~(1 & size) != -2 || -65 == ~(player.x & 0x7f) && -65 == ~(0x7f & player.y))) {
						int i2 = player.x - size * 64 >> 7;
						int i3 = player.y - size * 64 >> 7;
						int i4 = player.getSize() + i2;
						if (Solsalor.getSceneSize() < i4) {
							i4 = Solsalor.getSceneSize();
						}
						if (-1 < ~i2) {
							i2 = 0;
						}
						int i5 = i3 + player.getSize();
						if (i3 < 0) {
							i3 = 0;
						}
						if (~i5 < -(Solsalor.getSceneSize() + 1)) {
							i5 = Solsalor.getSceneSize();
						}
						for (int i6 = i2; ~i6 > ~i4; i6++) {
							for (int i7 = i3; i7 < i5; i7++) {
								CollisionMap.flags[i6][i7]++;
							}
						}
					}

				}

			}
			if (i == 670232012) {
				l2:
				for (int i1 = 0; ~ticks < ~i1; i1++) {
					Player player;
					long l;
					if (type == Sentinel.stateFour) {
						if (Client.hideLocalPlayer && Client.hideLocalPlayerActive) {
							continue;
						}

						player = Client.localPlayer;
						l = 8791798054912L;
					} else if (type == Sentinel.stateOne) {
						player = Client.players[Client.selectedPlayerIndex];

						if (Solsalor.shouldHidePlayer(player))
							continue;

						// The player index sits in the upper 32 bits of the key.
						l = (long) Client.selectedPlayerIndex << 32;
					} else {
						player = Client.players[Client.playerIndices[i1]];

						if (Solsalor.shouldHidePlayer(player))
							continue;

						l = (long) Client.playerIndices[i1] << 32;
						if (Sentinel.stateThree == type && Client.playerIndices[i1] == Client.selectedPlayerIndex) {
							continue;
						}
					}
					if (player != null && player.isRenderable((byte) 17)) {
						player.drawFlag = false;
						if (!Client.renderCacheDisabled && ((Widget2.forceRenderCache || !KeyboardHandler.focusAllowed) && 200 > TickState.tickCount || TickState.tickCount > 50) && type != Sentinel.stateFour && player.animA == player.animB) {
							player.drawFlag = true;
						}
						int size = player.getSize();
						if (-2 == ~size) {
							if (64 == (0x7f & player.x) && (0x7f & player.y) == 64) {
								int i2 = player.x >> 7;
								int i3 = player.y >> 7;
								if (~i2 > -1 || i2 >= Solsalor.getSceneSize() || ~i3 > -1 || Solsalor.getSceneSize() <= i3) {
									continue;
								}
								// A count above 1 means another player shares this tile, so this
								// one is skipped. Only the last one counted there is drawn.
								if (~CollisionMap.flags[i2][i3] < -2) {
									CollisionMap.flags[i2][i3]--;
									continue;
								}
							}
						} else if (~(1 & size) == -1 && ~(0x7f & player.x) == -1 && (player.y & 0x7f) == 0 || 1 == (1 & size) && -65 == ~(0x7f & player.x) && (player.y & 0x7f) == 0) {
							int i2 = player.x - 64 * size >> 7;
							int i3 = size + i2;
							int i4 = -(size * 64) + player.y >> 7;
							if (i3 > Solsalor.getSceneSize()) {
								i3 = Solsalor.getSceneSize();
							}
							if (0 > i2) {
								i2 = 0;
							}
							int i5 = size + i4;
							if (~i4 > -1) {
								i4 = 0;
							}
							int i6 = 1;
							if (i5 > Solsalor.getSceneSize()) {
								i5 = Solsalor.getSceneSize();
							}
							for (int i7 = i2; ~i7 > ~i3; i7++) {
								for (int i8 = i4; ~i5 < ~i8; i8++) {
									// Any tile with a count of 1 or less means the footprint is
									// not fully shared, so this player is drawn.
									if (-2 <= ~CollisionMap.flags[i7][i8]) {
										i6 = 0;
										break;
									}
								}
							}
							if (i6 != 0) {
								int i7 = i2;
								while (true) {
									if (~i7 <= ~i3) {
										continue l2;
									}
									for (int i8 = i4; ~i5 < ~i8; i8++) {
										CollisionMap.flags[i7][i8]--;
									}
									i7++;
								}
							}
						}
						// This returns from the whole method, so players later in this pass are
						// not drawn either.
						if (player.username.equalsIgnoreCase(Client.localPlayer.username) && !Client.renderSelf && !Solsalor.runeliteEnabled) {
							return;
						}

						if (null != player.modelCache && ~ExceptionWrapper.clipMin <= ~player.tileMinX && ~player.tileMinY < ~ExceptionWrapper.clipMin) {
							player.drawFlag = false;
							player.model = Renderer.buildModel(
									Level.plane, 1, player.x, player.y);
							BoxRenderer.drawPlayerBox(Level.plane, player.x, player.y, player.model, player, player.modelKey, l,
									player.minX,
									player.minY, player.maxX, player.maxY);
						} else {
							player.model = Renderer.buildModel(
									Level.plane, 1, player.x, player.y);
							EntityRenderer.drawPlayer(Level.plane, player.x, player.y, player.model,
									64 * (size - 1) + 60, player, player.modelKey, l, player.modelExtra);
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					"cn.C(" + type + "," + i + ")");
		}
	}

}
