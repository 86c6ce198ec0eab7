package com.solsalor;

import net.runelite.api.ChatMessageType;

final class RegionWalker extends TextureOperation {

	private int mode;
	static long hashKey = 0L;
	static String lastName = "null";
	static String[] nameCache = new String[200];
	static int nameCount;

	public RegionWalker() {
		super(2, false);
		// Mode 6 applies until process reads property 0.
		this.mode = 6;
	}


	public static void clearNameCache(byte check) {
		try {
			nameCache = null;
			lastName = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.F(" + check + ")");
		}
	}

	/**
	 * A hash of 0 is ignored, and only the first matching entry is removed.
	 */
	static void removeName(long hash) {
		if (hash != 0L) {
			for(int i = 0; i < WallObjectImpl.labelCount; ++i) {
				if (MapPoint.entryValues[i] == hash) {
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
					String decodedName = NameEncoder.longToName(hash);
					// knownNames is keyed by the lowercased name, so removal must lowercase as
					// well.
					MapPoint.knownNames.remove(decodedName.toLowerCase());
					Network.outBuffer.writeOpcode(133);
					// The declared length is the name length plus one byte.
					Network.outBuffer.writeByte(decodedName.length() + 1);
					Network.outBuffer.writeString(decodedName);
					break;
				}
			}
		}

	}



	static boolean walkTo(int steps, int type) {
		// At most 25 waypoints go into one packet. The start is at path index steps - 1 and the
		// path runs toward index 0, so steps must be at least 1.
		int count = Math.min(steps, 25);
		--steps;
		int startX = SceneTiles.routeX[steps];
		int startY = SceneTiles.routeY[steps];
		int destX = SceneTiles.routeX[steps + 1 - count];
		int destY = SceneTiles.routeY[steps + 1 - count] + startY - startY;
		int regionid = Client.getRegion(destX, destY, Client.topLevelWorldView.plane).getRegionID();
		// Refuse to walk into regions outside the allowed set
		if (null != Client.allowedRegions && !Client.allowedRegions.contains(regionid) && (steps != 22 || type != -104)) {
			// The chat warning is shown only once while the flag stays set; blocked walks after
			// that return false with no message.
			if (!Client.regionBlockWarned) {
				Client.regionBlockWarned = true;
				ChatMessages.addMessage(ChatMessageType.GAMEMESSAGE.getType(), "", "<col=ff0000>The region walker plugin is blocking your ability to walk in this region.</col>", "");
			}

			return false;
		} else {

			if (type == 0) {
				Network.outBuffer.writeOpcode(50);
				// The length is 1 flag byte, plus two 2-byte start coordinates, plus 2 bytes per
				// later waypoint, which comes to 2 * count + 3. For 25 waypoints that is 53. Type
				// 1 adds 14 more bytes.
				Network.outBuffer.writeByte(count + count + 3);
			}

			if (type == 1) {
				Network.outBuffer.writeOpcode(143);
				Network.outBuffer.writeByte(3 + count + (count + 14));
			}

			if (type == 2) {
				Network.outBuffer.writeOpcode(36);
				Network.outBuffer.writeByte(count + count + 3);
			}


			Network.outBuffer.writeByte(ObjectDefinition.flags[82] ? 1 : 0);
			Network.outBuffer.writeShort(Client.topLevelWorldView.baseY + startY);
			Network.outBuffer.writeShortLE(Client.topLevelWorldView.baseX + startX);
			// The stored destination is path index 0, which differs from destX and destY when the
			// path is longer than 25.
			SceneTiles.destinationY = SceneTiles.routeY[0];
			SceneTiles.destinationX = SceneTiles.routeX[0];

			// Remaining waypoints are sent relative to the start tile
			for(int step = 1; count > step; ++step) {
				--steps;
				Network.outBuffer.writeByte(-startX + SceneTiles.routeX[steps]);
				Network.outBuffer.writeByte(SceneTiles.routeY[steps] - startY);
			}

			Client.destinationMarker = new MapTile(Client.topLevelWorldView.plane, destX, destY);
			return true;
		}
	}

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
					for(int i = 0; ~TextureOperation.width < ~i; ++i) {
						output[i] = inputB[i] + inputA[i];
					}
				}else if (~mode != -3) {
					if (~mode != -4) {
						if (~mode != -5) {
							if (mode == 5) {
								for(int i = 0; ~TextureOperation.width < ~i; ++i) {
									// For example, a = b = 2048 gives 4096 - (2048 * 2048 >> 12) =
									// 3072.
									output[i] = 4096 - ((4096 + -inputA[i]) * (4096 + -inputB[i]) >> 12);
								}
							} else if (~mode != -7) {
								if (~mode != -8) {
									if (-9 != ~mode) {
										if (-10 == ~mode) {
											for(int i = 0; TextureOperation.width > i; ++i) {
												int b = inputB[i];
												int a = inputA[i];
												output[i] = ~a > ~b ? a : b;
											}
										} else if (10 == mode) {
											for(int i = 0; ~TextureOperation.width < ~i; ++i) {
												int b = inputB[i];
												int a = inputA[i];
												output[i] = ~a < ~b ? a : b;
											}
										} else if (~mode != -12) {
											if (~mode == -13) {
												for(int i = 0; ~i > ~TextureOperation.width; ++i) {
													int a = inputA[i];
													int b = inputB[i];
													// For example, a = b = 2048 gives 2048 + 2048 - 2048
													// = 2048.
													output[i] = b + (a - (a * b >> 11));
												}
											}
										} else {
											for(int i = 0; ~TextureOperation.width < ~i; ++i) {
												int a = inputA[i];
												int b = inputB[i];
												output[i] = ~b > ~a ? a - b : b - a;
											}
										}
									} else {
										for(int i = 0; i < TextureOperation.width; ++i) {
											int a = inputA[i];
											// When a == 0 the result is 0, which avoids dividing
											// by zero.
											output[i] = ~a != -1 ? 4096 - (4096 + -inputB[i] << 12) / a : 0;
										}
									}
								} else {
									for(int i = 0; TextureOperation.width > i; ++i) {
										int a = inputA[i];
										// When a == 4096 the result is 4096, which avoids dividing
										// by zero.
										output[i] = a == 4096 ? 4096 : (inputB[i] << 12) / (4096 - a);
									}
								}
							} else {
								for(int i = 0; ~TextureOperation.width < ~i; ++i) {
									int b = inputB[i];
									// When b >= 2048 the inverted product is used; otherwise the
									// values are multiplied with >> 11, so a = b = 1024 gives 512.
									output[i] = -2049 >= ~b ? -((-inputA[i] + 4096) * (4096 - b) >> 11) + 4096 : b * inputA[i] >> 11;
								}
							}
						} else {
							for(int i = 0; ~i > ~TextureOperation.width; ++i) {
								int b = inputB[i];
								// When b == 0 the result is 4096, which avoids dividing by zero.
								output[i] = -1 != ~b ? (inputA[i] << 12) / b : 4096;
							}
						}
					} else {
						for(int i = 0; ~i > ~TextureOperation.width; ++i) {
							output[i] = inputB[i] * inputA[i] >> 12;
						}
					}
				} else {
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

	@Override
	int[][] getColourOutput(int check, int row) {
		try {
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
							// A zero divisor in any channel gives 4096 for that channel.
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
							// Mode 6 here tests each channel of input B against 2048, as getRow
							// does with b.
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
							// A zero channel in input A gives 0 for that channel.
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
			// Property 0 is the mode byte. Property 1 sets monochrome only when the byte is
			// exactly 1. Any other index reads nothing.
			if (index == 0) {
				this.mode = buffer.readUnsignedByte();
			} else if (~index == -2) {
				this.monochrome = ~buffer.readUnsignedByte() == -2;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.A(" + index + "," + (buffer != null ? "{...}" : "null") + "," + flag + ")");
		}
	}

	// Back from RegionWalkerStatics; nothing calls it. The node it named ItemNodes.getItemNode(type, id) is the
	// keyed ItemNode of SoundStream.getItemNode (the same name, type and id), whose label ClientStartupStatics
	// sets the same way for type 3.
	static void setItemLabel(String text, byte i, int index) {
		try {
			ItemNode item = SoundStream.getItemNode(2, index);
			if (i != 40) {
				walkTo(22, -104);
			}

			item.markForRemoval();
			item.label = text;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "pi.B(" + (text != null ? "{...}" : "null") + "," + i + "," + index + ")");
		}
	}
}
