/*
 * Blends two texture inputs row by row in fixed point where 4096 stands for 1.0, using one of
 * twelve formulas picked by a mode byte that decode reads. Rows come from a cache and are
 * rewritten only when the cache marks them dirty. The class also carries static helpers that share
 * no state with the blending. walkTo writes a route from SceneTiles into the outgoing packet
 * buffer after checking one tile's region against Client.allowedRegions. removeName deletes one
 * entry from several parallel arrays and sends its name, and buildVertexBatches groups a plane's
 * tiles into TileRenderer batches in two passes, counting first and filling second.
 */
package com.solsalor;

import net.runelite.api.ChatMessageType;

final class RegionWalker extends TextureOperation {

	/**
	 * Selects the blend formula and is 6 until decode reads index 0. Modes 1 to 12 each have a
	 * formula; any other value leaves the cached row as it is.
	 */
	private int mode;
	static long hashKey = 0L;
	static String lastName = "null";
	/**
	 * Holds 200 slots; after clearNameCache both this array and lastName are null.
	 */
	static String[] nameCache = new String[200];
	static int nameCount;

	public RegionWalker() {
		super(2, false);
		this.mode = 6;
	}


	/**
	 * Sets nameCache and lastName to null; check appears only in the tag of the wrapped error.
	 */
	public static void clearNameCache(byte check) {
		try {
			nameCache = null;
			lastName = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.F(" + check + ")");
		}
	}

	/**
	 * Does nothing for hash 0 or when no entry matches. Otherwise it removes only the first
	 * matching entry from seven parallel arrays, records the change cycle and sends the decoded
	 * name with opcode 133.
	 */
	static void removeName(long hash) {
		if (hash != 0L) {
			for(int i = 0; i < WallObjectImpl.labelCount; ++i) {
				if (MapPoint.entryValues[i] == hash) {
					// Later entries move down one place: with three entries and i = 1 the count
					// becomes 2 and slot 2 is copied into slot 1. Math.max makes the copy run once
					// even when the count drops to 0, which needs the arrays to have at least two
					// slots.
					--WallObjectImpl.labelCount;

					// Shift the remaining entries down over the removed one
					for(int j = i; j < Math.max(1, WallObjectImpl.labelCount); ++j) {
						WallObjectImpl.labelBuffer[j] = WallObjectImpl.labelBuffer[j + 1];
						WallObjectImpl.labelCache[j] = WallObjectImpl.labelCache[j + 1];
						MapPoint.worlds[j] = MapPoint.worlds[j + 1];
						Node2.stringCache[j] = Node2.stringCache[1 + j];
						MapPoint.entryValues[j] = MapPoint.entryValues[1 + j];
						MapPoint.ranks[j] = MapPoint.ranks[j + 1];
						HashNode.flags[j] = HashNode.flags[1 + j];
					}

					FriendListHandler.lastChangeCycle = GameShell.cycle;
					// The name is decoded from the hash rather than read from the arrays, because
					// the shift has already overwritten the removed slot.
					String decodedName = NameEncoder.longToName(hash);
					MapPoint.knownNames.remove(decodedName.toLowerCase());
					Network.outBuffer.writeOpcode(133);
					// The length byte is one more than the name's character count and is written
					// before the string.
					Network.outBuffer.writeByte(decodedName.length() + 1);
					Network.outBuffer.writeString(decodedName);
					break;
				}
			}
		}

	}



	/**
	 * The route is read from the highest used index, steps - 1, down toward index 0. At most 25
	 * tiles are sent: for steps = 30 the start is index 29 and the last sent waypoint is index 5.
	 * Returns false and writes nothing when the region is refused.
	 */
	static boolean walkTo(int steps, int type) {
		int count = Math.min(steps, 25);
		--steps;
		int startX = SceneTiles.routeX[steps];
		int startY = SceneTiles.routeY[steps];
		int destX = SceneTiles.routeX[steps + 1 - count];
		int destY = SceneTiles.routeY[steps + 1 - count] + startY - startY;
		// Only the region of the last waypoint in this packet is tested, on the top-level view's
		// current plane.
		int regionid = Client.getRegion(destX, destY, Client.topLevelWorldView.plane).getRegionID();
		// Refuse to walk into regions outside the allowed set
		if (null != Client.allowedRegions && !Client.allowedRegions.contains(regionid) && (steps != 22 || type != -104)) {
			// The warning is shown once, since nothing in this method clears regionBlockWarned.
			if (!Client.regionBlockWarned) {
				Client.regionBlockWarned = true;
				ChatMessages.addMessage(ChatMessageType.GAMEMESSAGE.getType(), "", "<col=ff0000>The region walker plugin is blocking your ability to walk in this region.</col>", "");
			}

			return false;
		} else {

			if (type == 0) {
				Network.outBuffer.writeOpcode(50);
				// The payload is one flag byte, two shorts for the start and two bytes per
				// remaining waypoint: 5 + 2 * (count - 1) = 2 * count + 3, so count 3 gives 9.
				Network.outBuffer.writeByte(count + count + 3);
			}

			if (type == 1) {
				Network.outBuffer.writeOpcode(143);
				// Same payload plus 14 more bytes, that is 2 * count + 17.
				Network.outBuffer.writeByte(3 + count + (count + 14));
			}

			if (type == 2) {
				Network.outBuffer.writeOpcode(36);
				Network.outBuffer.writeByte(count + count + 3);
			}


			// The body order must match the length byte: flag byte, start Y as a short, start X
			// little-endian, then the offsets.
			Network.outBuffer.writeByte(ObjectDefinition.flags[82] ? 1 : 0);
			// Scene-local tiles are shifted by the view's base to give world coordinates.
			Network.outBuffer.writeShort(Client.topLevelWorldView.baseY + startY);
			Network.outBuffer.writeShortLE(Client.topLevelWorldView.baseX + startX);
			// The stored destination is index 0, the end of the whole route, even when the packet
			// stops 25 tiles short of it.
			SceneTiles.destinationY = SceneTiles.routeY[0];
			SceneTiles.destinationX = SceneTiles.routeX[0];

			// Remaining waypoints are sent relative to the start tile
			for(int step = 1; count > step; ++step) {
				--steps;
				// Each later waypoint is sent as a one-byte offset from the start tile, count - 1
				// pairs in all, the last being the tile whose region was checked.
				Network.outBuffer.writeByte(-startX + SceneTiles.routeX[steps]);
				Network.outBuffer.writeByte(SceneTiles.routeY[steps] - startY);
			}

			// The marker uses the last sent tile, which differs from destinationX/Y when the route
			// was cut to 25.
			Client.destinationMarker = new MapTile(Client.topLevelWorldView.plane, destX, destY);
			return true;
		}
	}

	/**
	 * Products shift right by 12 to stay in 4096 scale, so mode 3 with 2048 and 2048 gives 1024.
	 * Inputs 0 and 1 are read only on a dirty row.
	 */
	@Override
	int[] getMonochromeOutput(int row, byte check) {
		try {
			// Values are fixed point with 4096 as 1.0. The row is recomputed only when
			// monoCache.dirty is set; otherwise the cached row is returned unchanged.
			int[] output = monoCache.getRow(-16409, row);
			
			if (monoCache.dirty) {
				int[] inputA = getMonochromeInput(0, row, 32755);
				int[] inputB = getMonochromeInput(1, row, 32755);
				int mode = this.mode;
				// Blend the two inputs according to the configured mode
				if (-2 == ~mode) {
					// Mode 1 adds the inputs; sums above 4096 are kept as they are.
					for(int i = 0; ~TextureOperation.width < ~i; ++i) {
						output[i] = inputB[i] + inputA[i];
					}
				}else if (~mode != -3) {
					if (~mode != -4) {
						if (~mode != -5) {
							if (mode == 5) {
								for(int i = 0; ~TextureOperation.width < ~i; ++i) {
									// Mode 5 gives 4096 - (4096 - A)(4096 - B) / 4096, so 2048 and
									// 2048 give 3072.
									output[i] = 4096 - ((4096 + -inputA[i]) * (4096 + -inputB[i]) >> 12);
								}
							} else if (~mode != -7) {
								if (~mode != -8) {
									if (-9 != ~mode) {
										if (-10 == ~mode) {
											for(int i = 0; TextureOperation.width > i; ++i) {
												int b = inputB[i];
												int a = inputA[i];
												// Mode 9 keeps the smaller value, because ~a > ~b
												// holds exactly when a < b.
												output[i] = ~a > ~b ? a : b;
											}
										} else if (10 == mode) {
											for(int i = 0; ~TextureOperation.width < ~i; ++i) {
												int b = inputB[i];
												int a = inputA[i];
												// Mode 10 keeps the larger value.
												output[i] = ~a < ~b ? a : b;
											}
										} else if (~mode != -12) {
											if (~mode == -13) {
												for(int i = 0; ~i > ~TextureOperation.width; ++i) {
													int a = inputA[i];
													int b = inputB[i];
													// Mode 12 gives A + B - A * B / 2048, so 2048 and
													// 2048 give 2048.
													output[i] = b + (a - (a * b >> 11));
												}
											}
										} else {
											for(int i = 0; ~TextureOperation.width < ~i; ++i) {
												int a = inputA[i];
												int b = inputB[i];
												// Mode 11 gives the absolute difference of the
												// inputs.
												output[i] = ~b > ~a ? a - b : b - a;
											}
										}
									} else {
										for(int i = 0; i < TextureOperation.width; ++i) {
											int a = inputA[i];
											// Mode 8 gives 4096 - (4096 - B) * 4096 / A, or 0 when
											// A is 0. For example A = 4096 and B = 3072 give 3072.
											output[i] = ~a != -1 ? 4096 - (4096 + -inputB[i] << 12) / a : 0;
										}
									}
								} else {
									for(int i = 0; TextureOperation.width > i; ++i) {
										int a = inputA[i];
										// Mode 7 divides B by 4096 - A and returns 4096 when A is
										// 4096, so the divisor is never zero. For example A = 2048
										// and B = 1024 give 2048.
										output[i] = a == 4096 ? 4096 : (inputB[i] << 12) / (4096 - a);
									}
								}
							} else {
								for(int i = 0; ~TextureOperation.width < ~i; ++i) {
									int b = inputB[i];
									// Mode 6 uses 4096 - (4096 - A)(4096 - B) / 2048 when B is at
									// least 2048, and A * B / 2048 otherwise. For example B = 1024
									// and A = 2048 give 1024.
									output[i] = -2049 >= ~b ? -((-inputA[i] + 4096) * (4096 - b) >> 11) + 4096 : b * inputA[i] >> 11;
								}
							}
						} else {
							for(int i = 0; ~i > ~TextureOperation.width; ++i) {
								int b = inputB[i];
								// Mode 4 divides A by B and gives 4096 when B is 0.
								output[i] = -1 != ~b ? (inputA[i] << 12) / b : 4096;
							}
						}
					} else {
						for(int i = 0; ~i > ~TextureOperation.width; ++i) {
							output[i] = inputB[i] * inputA[i] >> 12;
						}
					}
				} else {
					// Mode 2 subtracts B from A; the result can be negative.
					for(int i = 0; ~TextureOperation.width < ~i; ++i) {
						output[i] = -inputB[i] + inputA[i];
					}
				}
			}

			return output;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.D(" + row + "," + check + ")");
		}
	}

	/**
	 * Slots 0, 1 and 2 of each row set are the red, green and blue channels. Each formula and
	 * worked value matches getMonochromeOutput, applied channel by channel.
	 */
	@Override
	int[][] getColourOutput(int check, int row) {
		try {
			// Any check other than -1 calls decode with index -8, which matches neither branch
			// there and so never touches the null buffer.
			if (check != -1) {
				decode(-8, null, false);
			}

			// This applies the same modes as getMonochromeOutput to each RGB channel, recomputed only when
			// colourCache.dirty is set.
			int[][] output = colourCache.getRows((byte) -125, row);
			if (colourCache.dirty) {
				int[][] inputA = getColourInput(row, 0, (byte) -87);
				int[][] inputB = getColourInput(row, 1, (byte) -73);
				int[] outR = output[0];
				int[] outG = output[1];
				int[] outB = output[2];
				int[] aR = inputA[0];
				int[] aG = inputA[1];
				int[] aB = inputA[2];
				int[] bR = inputB[0];
				int[] bG = inputB[1];
				int[] bB = inputB[2];
				int mode = this.mode;
				// Blend each colour channel of the two inputs according to the configured mode
				if (~mode == -2) {
					for(int i = 0; ~TextureOperation.width < ~i; ++i) {
						outR[i] = bR[i] + aR[i];
						outG[i] = bG[i] + aG[i];
						outB[i] = bB[i] + aB[i];
					}
				} else if (~mode == -3) {
					for(int i = 0; TextureOperation.width > i; ++i) {
						outR[i] = aR[i] - bR[i];
						outG[i] = -bG[i] + aG[i];
						outB[i] = -bB[i] + aB[i];
					}
				} else if (3 != mode) {
					if (mode == 4) {
						for(int i = 0; TextureOperation.width > i; ++i) {
							int bb = bB[i];
							int bg = bG[i];
							int br = bR[i];
							// Each channel divides on its own and gives 4096 where its own divisor
							// is 0.
							outR[i] = ~br == -1 ? 4096 : (aR[i] << 12) / br;
							outG[i] = ~bg != -1 ? (aG[i] << 12) / bg : 4096;
							outB[i] = bb != 0 ? (aB[i] << 12) / bb : 4096;
						}
					} else if (mode == 5) {
						for(int i = 0; ~i > ~TextureOperation.width; ++i) {
							outR[i] = 4096 - ((4096 - bR[i]) * (4096 - aR[i]) >> 12);
							outG[i] = 4096 - ((4096 + -bG[i]) * (4096 + -aG[i]) >> 12);
							outB[i] = 4096 - ((4096 + -bB[i]) * (4096 - aB[i]) >> 12);
						}
					} else if (6 == mode) {
						for(int i = 0; i < TextureOperation.width; ++i) {
							int bb = bB[i];
							int br = bR[i];
							int bg = bG[i];
							// The threshold is tested per channel on B: each channel uses the
							// 2048-scaled screen form from 2048 up and the multiply form below it.
							outR[i] = -2049 >= ~br ? -((-br + 4096) * (-aR[i] + 4096) >> 11) + 4096 : br * aR[i] >> 11;
							outG[i] = 2048 > bg ? bg * aG[i] >> 11 : 4096 - ((4096 - bg) * (-aG[i] + 4096) >> 11);
							outB[i] = 2048 <= bb ? 4096 - ((4096 - bb) * (-aB[i] + 4096) >> 11) : aB[i] * bb >> 11;
						}
					} else if (-8 == ~mode) {
						for(int i = 0; TextureOperation.width > i; ++i) {
							int ab = aB[i];
							int ar = aR[i];
							int ag = aG[i];
							outR[i] = ~ar == -4097 ? 4096 : (bR[i] << 12) / (-ar + 4096);
							outG[i] = ~ag == -4097 ? 4096 : (bG[i] << 12) / (4096 - ag);
							outB[i] = ~ab == -4097 ? 4096 : (bB[i] << 12) / (4096 - ab);
						}
					} else if (mode == 8) {
						for(int i = 0; TextureOperation.width > i; ++i) {
							int ar = aR[i];
							int ag = aG[i];
							int ab = aB[i];
							outR[i] = ar == 0 ? 0 : -((-bR[i] + 4096 << 12) / ar) + 4096;
							outG[i] = ~ag == -1 ? 0 : -((-bG[i] + 4096 << 12) / ag) + 4096;
							outB[i] = 0 == ab ? 0 : 4096 - (4096 - bB[i] << 12) / ab;
						}
					} else if (-10 != ~mode) {
						if (10 != mode) {
							if (mode == 11) {
								for(int i = 0; ~i > ~TextureOperation.width; ++i) {
									int bg = bG[i];
									int br = bR[i];
									int ag = aG[i];
									int ar = aR[i];
									int ab = aB[i];
									int bb = bB[i];
									outR[i] = ~ar < ~br ? ar - br : -ar + br;
									outG[i] = ag > bg ? -bg + ag : -ag + bg;
									outB[i] = bb < ab ? ab - bb : -ab + bb;
								}
							} else if (mode == 12) {
								for(int i = 0; TextureOperation.width > i; ++i) {
									int ar = aR[i];
									int bb = bB[i];
									int br = bR[i];
									int bg = bG[i];
									int ab = aB[i];
									int ag = aG[i];
									outR[i] = -(br * ar >> 11) + br + ar;
									outG[i] = bg + ag - (ag * bg >> 11);
									outB[i] = bb + (ab - (ab * bb >> 11));
								}
							}
						} else {
							for(int i = 0; ~TextureOperation.width < ~i; ++i) {
								int bb = bB[i];
								int ab = aB[i];
								int bg = bG[i];
								int ar = aR[i];
								int ag = aG[i];
								outR[i] = Math.max(bR[i], ar);
								outG[i] = Math.max(ag, bg);
								// Mode 10 keeps each channel's maximum; ~bb > ~ab means bb < ab.
								outB[i] = ~bb > ~ab ? ab : bb;
							}
						}
					} else {
						for(int i = 0; ~i > ~TextureOperation.width; ++i) {
							int ab = aB[i];
							int bb = bB[i];
							int bg = bG[i];
							int ag = aG[i];
							int br = bR[i];
							int ar = aR[i];
							// Mode 9 keeps each channel's minimum; ~ar <= ~br means ar >= br.
							outR[i] = ~ar <= ~br ? br : ar;
							outG[i] = Math.min(ag, bg);
							outB[i] = Math.min(ab, bb);
						}
					}
				} else {
					for(int i = 0; TextureOperation.width > i; ++i) {
						outR[i] = bR[i] * aR[i] >> 12;
						outG[i] = aG[i] * bG[i] >> 12;
						outB[i] = bB[i] * aB[i] >> 12;
					}
				}
			}

			return output;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.T(" + check + "," + row + ")");
		}
	}

	@Override
	void decode(int index, Buffer buffer, boolean flag) {
		try {
			if (index == 0) {
				// Index 0 reads the mode as an unsigned byte. Index 1 sets monochrome only when
				// the byte is 1 (~x == -2 means x == 1), and any other index reads nothing.
				this.mode = buffer.readUnsignedByte();
			} else if (~index == -2) {
				this.monochrome = ~buffer.readUnsignedByte() == -2;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.A(" + index + "," + (buffer != null ? "{...}" : "null") + "," + flag + ")");
		}
	}

	// Nothing calls it. The node it named ItemNodes.getItemNode(type, id) is the
	// keyed ItemNode of SoundStream.getItemNode (the same name, type and id), whose label ClientStartupStatics
	// sets the same way for type 3.
	static void setItemLabel(String text, byte i, int index) {
		try {
			ItemNode item = SoundStream.getItemNode(2, index);
			if (i != 40) {
				walkTo(22, -104);
			}

			// The node is marked for removal before its label is set.
			item.markForRemoval();
			item.label = text;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.B(" + (text != null ? "{...}" : "null") + "," + i + "," + index + ")");
		}
	}

	/**
	 * The GL terrain batches of a plane, one a texture key, sorted by key (TerrainBatches.build calls it
	 * in HD). Its Scene2.sort(hashes, result, -86) is
	 * DialogChatBuilder.dispatchChecked (ac.E: the keys sorted with their values, the guard passing for
	 * -86) and OverlayShapeMasks.masks is ScenePainter.masks (one mark set per overlay shape 0..11);
	 * TileData.lookup, UnderlayShapes and OverlayShapes (the shape tables and addQuad) are declared
	 * where it names them. heights is the water heights (null: none; the batches then carry no extra
	 * coordinate, SceneRasterizer.drawFaces' water depth), blendColors the tile heights addQuad hands on.
	 */
	static TileRenderer[] buildVertexBatches(
			byte[][][] tileFlags,
			byte[][] shapeIds,
			short[][] underlayIds,
			int[][] lightColors,
			float[][] normalX,
			int[][] tileAttributes,
			short[][] overlayIds,
			byte[][] splitDirections,
			float[][] normalY,
			int plane,
			float[][] normalZ,
			int[][] overlayColors,
			int[][] blendColors,
			int[][] heights,
			int quadFlags,
			WorldView view
	) {
		try {
			// Keys and blend marks are one larger than the view in each axis, so the +1 neighbour
			// reads in both passes stay in range. Border slots stay 0.
			int[][] tileKeys = new int[view.getSizeX() + 1][view.getSizeY() + 1];
			byte[][] tileBlend = new byte[view.getSizeX() + 1][view.getSizeY() + 1];
			

			// Resolve a texture key per tile, falling back to neighbouring underlays
			for(int x = 1; x <= view.getSizeX() - 1; 
				x++){
					
					// Keys are filled for tiles 1 to size - 1, while the passes below visit only 1
					// to size - 2, so x + 1 and y + 1 always have keys.
					for(int y = 1; y <= view.getSizeY() - 1; y++) {
						short underlay = underlayIds[x][y];
						// An empty underlay borrows from the west neighbour, then the south, then
						// the south-west. If all three are 0 the key stays 0.
						if (underlay == 0) {
							underlay = underlayIds[x - 1][y];
						}

						if (~underlay == -1) {
							underlay = underlayIds[x][-1 + y];
						}

						if (-1 == ~underlay) {
							underlay = underlayIds[-1 + x][y - 1];
						}

						if (0 != underlay) {
							// The id is masked with the char constant and reduced by one, so
							// stored ids are one-based and 0 means none.
							TileData def = TileData.lookup(-1 + ('翿' & underlay));
							// The key packs textureId + 1 in the high 16 bits and the scale in the
							// low 16. Texture 5 with scale 128 gives (6 << 16) + 128 = 393344, and
							// later (393344 >> 16) - 1 = 5 and 393344 & 65535 = 128 recover them.
							tileKeys[x][y] = (1 + def.textureId << 16) + def.textureScale;
							tileBlend[x][y] = (byte)(def.blended ? 1 : 0);
						}
					}
				}
			

			// Batches are keyed by the texture key in the high 32 bits and the 24-bit attribute in
			// the low bits. Tiles with one texture but different attributes therefore go to
			// separate batches.
			NodeHashTable batches = new NodeHashTable(128);

			// First pass: count the polygons and vertices each batch will need
			for(int x = 1; -(view.getSizeX() - 1) <= ~x; ++x) {
				for(int y = 1; view.getSizeY() - 2 >= y; ++y) {
					// Only the tile's own underlay is tested, not the borrowed one. Overlay shapes
					// without vertices are skipped exactly as in the second pass, so counts and
					// emitted quads agree.
					if (0 != underlayIds[x][y]) {
						int[] shape;
						if (0 == overlayIds[x][y]) {
							shape = UnderlayShapes.vertices[0];
						} else {
							shape = OverlayShapes.vertices[shapeIds[x][y]];
							if (-1 == ~shape.length) {
								continue;
							}
						}

						int attribute = 0;
						int key00 = tileKeys[x][y];
						int key10 = tileKeys[x + 1][y];
						if (null != tileAttributes) {
							attribute = tileAttributes[x][y] & 16777215;
						}

						long hash10 = (long)key10 << 32 | (long)attribute;
						int key01 = tileKeys[x][y + 1];
						int key11 = tileKeys[x + 1][y + 1];
					
						long hash01 = (long)key01 << 32 | (long)attribute;
						int vertexCount = shape.length / 2;
						long hash00 = (long)key00 << 32 | attribute;
						TileRenderer batch = (TileRenderer)batches.get(hash00);
						if (null == batch) {
							// A new batch takes texture and scale from its key, a height flag from
							// heights being non-null, and the current tile's blend mark even when
							// it is made for a neighbour's key.
							batch = new TileRenderer(-1 + (key00 >> 16), 65535 & key00, false, null != heights, attribute, tileBlend[x][y] == 1);
							batches.put(batch, hash00);
						}

						// The tile always adds one polygon and shape.length / 2 vertices to the
						// batch of its own corner.
						batch.polyCapacity += 1;
						batch.vertexCapacity += vertexCount;
						// Corner 10 counts only if it differs from 00, corner 11 only if it
						// differs from 00 and 10, and corner 01 only if it differs from all three.
						// This way each distinct batch is counted once per tile.
						if (~hash10 != ~hash00) {
								TileRenderer other = (TileRenderer)batches.get(hash10);
								if (other == null) {
									other = new TileRenderer((key10 >> 16) - 1, 65535 & key10, false, null != heights, attribute, tileBlend[x][y] == 1);
									batches.put(other, hash10);
								}

							other.polyCapacity += 1;
							other.vertexCapacity += vertexCount;
						}

						long hash11 = (long)key11 << 32 | (long)attribute;
						if (~hash11 != ~hash00 && ~hash11 != ~hash10) {
							TileRenderer other = (TileRenderer)batches.get(hash11);
							if (other == null) {
								other = new TileRenderer((key11 >> 16) - 1, 65535 & key11, false, null != heights, attribute, tileBlend[x][y] == 1);
								batches.put(other, hash11);
							}

							other.vertexCapacity += vertexCount;
							other.polyCapacity += 1;
						}

						if (~hash01 != ~hash00 && ~hash10 != ~hash01 && hash01 != hash11) {
							TileRenderer other = (TileRenderer)batches.get(hash01);
							if (null == other) {
								other = new TileRenderer((key01 >> 16) - 1, key01 & '\uffff', false, null != heights, attribute, tileBlend[x][y] == 1);
								batches.put(other, hash01);
							}

							other.polyCapacity += 1;
							other.vertexCapacity += vertexCount;
						}
					}
				}
			}

			// Arrays are allocated only after all tiles are counted, because a batch can keep
			// growing until the last tile.
			for(TileRenderer batch = (TileRenderer)batches.first(); batch != null; batch = (TileRenderer)batches.next()) {
			
				batch.allocateArrays();
			}

			// Second pass: emit the tile quads into the batches
			for(int x = 1; -(view.getSizeX() - 1) <= ~x; ++x) {
				for(int y = 1; -(view.getSizeY() - 1) <= ~y; ++y) {
					short underlay = underlayIds[x][y];
					if (0 != underlay) {
						int renderPlane;
						// Flag bit 8 on this plane forces plane 0. Otherwise bit 2 in plane 1's
						// flags drops the tile one plane when plane is above 0.
						if (~(8 & tileFlags[plane][x][y]) == -1) {
							if (~(2 & tileFlags[1][x][y]) == -3 && 0 < plane) {
								renderPlane = plane - 1;
							} else {
								renderPlane = plane;
							}
						} else {
							renderPlane = 0;
						}

						int attribute = 0;
						boolean[] shapeMask = null;
						int scale = 128;
						if (null != tileAttributes) {
							// The scale is the attribute's top byte times 8, so 16 gives 128,
							// which is also the default without attributes.
							scale = tileAttributes[x][y] >>> 24 << 3;
							attribute = 16777215 & tileAttributes[x][y];
						}

						int[] shape;
						byte split;
						if (~overlayIds[x][y] != -1) {
							shape = OverlayShapes.vertices[shapeIds[x][y]];
							shapeMask = ScenePainter.masks[shapeIds[x][y]];
							split = splitDirections[x][y];
							if (shape.length == 0) {
								continue;
							}
						} else {
							// Pick the split direction from how the neighbouring underlays match
							int diagA = 0 + (~underlay != ~underlayIds[x - 1][-1 + y] ? -1 : 1);
							// Each score adds +1 for each matching and -1 for each differing
							// neighbour around one corner, so each lies in -3..3. A uses
							// south-west, south and west; B south-east, south and east; C
							// north-east, east and north; D north-west, north and west.
							int diagB = 0;
							shape = UnderlayShapes.vertices[0];
							diagB += underlay == underlayIds[1 + x][y - 1] ? 1 : -1;
							if (underlayIds[x][y - 1] != underlay) {
								--diagA;
								--diagB;
							} else {
								++diagB;
								++diagA;
							}

							int diagC = 0 + (underlay == underlayIds[1 + x][1 + y] ? 1 : -1);
							int diagD = 0;
							if (~underlay != ~underlayIds[1 + x][y]) {
								--diagB;
								--diagC;
							} else {
								++diagC;
								++diagB;
							}

							diagD += ~underlay == ~underlayIds[x - 1][1 + y] ? 1 : -1;
							if (underlayIds[x][1 + y] == underlay) {
								++diagD;
								++diagC;
							} else {
								--diagC;
								--diagD;
							}

							if (underlayIds[-1 + x][y] != underlay) {
								--diagD;
								--diagA;
							} else {
								++diagD;
								++diagA;
							}

							// diffA compares the south-west and north-east corners, and diffB
							// compares the south-east and north-west ones.
							int diffA = diagA - diagC;
							int diffB = -diagD + diagB;
							if (~diffB > -1) {
								diffB = -diffB;
							}

							if (-1 < ~diffA) {
								diffA = -diffA;
							}

							// Split 1 is chosen only when diffB exceeds diffA, and ties give 0.
							// With only the south-east tile differing, B = 1 and the other scores
							// are 3, so diffB = 2 > diffA = 0 and the split is 1.
							split = (byte)(~diffB >= ~diffA ? 0 : 1);
							// The split is written back into splitDirections for callers; overlay
							// tiles use the value already stored there.
							splitDirections[x][y] = split;
						}

						int key00 = tileKeys[x][y];
						int key10 = tileKeys[x + 1][y];
						int key11 = tileKeys[x + 1][y + 1];
						long hash00 = (long)key00 << 32 | (long)attribute;
						long hash10 = (long)key10 << 32 | (long)attribute;
						long hash11 = (long)key11 << 32 | (long)attribute;
						int overlay00 = overlayColors[x][y];
						int key01 = tileKeys[x][y + 1];
						int overlay11 = overlayColors[x + 1][y + 1];
						int overlay10 = overlayColors[1 + x][y];
						long hash01 = (long)key01 << 32 | (long)attribute;
						int overlay01 = overlayColors[x][y + 1];
						int light00 = lightColors[x][y];
						int light10 = lightColors[x + 1][y];
						int light11 = lightColors[x + 1][y + 1];
						int light01 = lightColors[x][1 + y];
						int texture10 = -1 + (key10 >> 16);
						int texture00 = (key00 >> 16) - 1;
						int texture11 = (key11 >> 16) - 1;
						// Emission repeats the distinctness tests of the counting pass, so every
						// addQuad goes to a batch that was counted and allocated for it. Corner
						// colours are unpacked with the texture of the batch being filled.
						TileRenderer batch = (TileRenderer)batches.get(hash00);
						OverlayShapes.addQuad(heights, key00 <= key00, TileColors.unpack(texture00, overlay00, light00), batch, shape, y, renderPlane, x, key00 <= key11, normalY, key01 >= key00, 2, normalX, scale, TileColors.unpack(texture00, overlay01, light01), TileColors.unpack(texture00, overlay11, light11), ~key00 >= ~key10, blendColors, normalZ, split, TileColors.unpack(texture00, overlay10, light10), shapeMask);
						int texture01 = (key01 >> 16) - 1;
						if (hash10 != hash00) {
							TileRenderer other = (TileRenderer)batches.get(hash10);
							OverlayShapes.addQuad(heights, key10 <= key00, TileColors.unpack(texture10, overlay00, light00), other, shape, y, renderPlane, x, key11 >= key10, normalY, key10 <= key01, 2, normalX, scale, TileColors.unpack(texture10, overlay01, light01), TileColors.unpack(texture10, overlay11, light11), key10 <= key10, blendColors, normalZ, split, TileColors.unpack(texture10, overlay10, light10), shapeMask);
						}

						if (hash11 != hash00 && ~hash11 != ~hash10) {
							TileRenderer other = (TileRenderer)batches.get(hash11);
							OverlayShapes.addQuad(heights, ~key00 <= ~key11, TileColors.unpack(texture11, overlay00, light00), other, shape, y, renderPlane, x, key11 <= key11, normalY, key11 <= key01, quadFlags ^ 4098, normalX, scale, TileColors.unpack(texture11, overlay01, light01), TileColors.unpack(texture11, overlay11, light11), ~key10 <= ~key11, blendColors, normalZ, split, TileColors.unpack(texture11, overlay10, light10), shapeMask);
						}

						if (~hash01 != ~hash00 && ~hash01 != ~hash10 && hash01 != hash11) {
							TileRenderer other = (TileRenderer)batches.get(hash01);
							OverlayShapes.addQuad(heights, ~key01 >= ~key00, TileColors.unpack(texture01, overlay00, light00), other, shape, y, renderPlane, x, key01 <= key11, normalY, ~key01 <= ~key01, quadFlags ^ 4098, normalX, scale, TileColors.unpack(texture01, overlay01, light01), TileColors.unpack(texture01, overlay11, light11), ~key10 <= ~key01, blendColors, normalZ, split, TileColors.unpack(texture01, overlay10, light10), shapeMask);
						}
					}
				}
			}

			for(TileRenderer batch = (TileRenderer)batches.first(); batch != null; batch = (TileRenderer)batches.next()) {
				// Batches left with no vertices are unlinked before counting, so the result holds
				// only uploaded batches.
				if (~batch.vertexCount != -1) {
					batch.upload();
				} else {
					batch.unlink();
				}
			}

			int count = batches.getCount();
			TileRenderer[] result = new TileRenderer[count];
			batches.fill(result);
			long[] hashes = new long[count];

			// hashes[i] belongs to result[i], and both arrays are passed together to
			// dispatchChecked.
			for(int index = 0; count > index; ++index) {
				hashes[index] = result[index].hash;
			}

			DialogChatBuilder.dispatchChecked(hashes, result, -86);
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.E(" + (tileFlags != null ? "{...}" : "null") + "," + (shapeIds != null ? "{...}" : "null") + "," + (underlayIds != null ? "{...}" : "null") + "," + (lightColors != null ? "{...}" : "null") + "," + (normalX != null ? "{...}" : "null") + "," + (tileAttributes != null ? "{...}" : "null") + "," + (overlayIds != null ? "{...}" : "null") + "," + (splitDirections != null ? "{...}" : "null") + "," + (normalY != null ? "{...}" : "null") + "," + plane + "," + (normalZ != null ? "{...}" : "null") + "," + (overlayColors != null ? "{...}" : "null") + "," + (blendColors != null ? "{...}" : "null") + "," + (heights != null ? "{...}" : "null") + "," + quadFlags + ")");
		}
	}
}
