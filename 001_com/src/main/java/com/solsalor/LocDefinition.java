/*
 * Holds a decoded definition record made of model slots, composite part ids and recolor/retexture
 * pairs, and builds UnlitModels from it, alongside several unrelated static helpers. lookup remaps
 * the id for revisions above 474, picks the config group and decoder, and caches the result in
 * LocType.modelCache. readDefinition then dispatches opcodes until a zero terminator. isReady and
 * has report whether the model files are loaded before loadModel or getCompositeModel assembles
 * them. Above revision 474, ids failing isKnownId take their models from the legacy archive. The
 * static helpers check object placements for readiness, read NPC movement updates from the network
 * bit stream, and fill circles in the raster.
 */
package com.solsalor;

final class LocDefinition {

	/**
	 * The remapped id this definition was cached under; isKnownId on it chooses between the legacy
	 * and per-model archives.
	 */
	private int id;
	/**
	 * Part model ids from opcode 2; null makes isReady true and getCompositeModel return null.
	 */
	private int[] types;
	int type;
	boolean flagged;
	/**
	 * Read as a pair with recolorTo; in the modern decoder both are six-entry arrays whose unset
	 * slots stay 0.
	 */
	private short[] recolorFrom;
	private short[] recolorTo;
	/**
	 * Set only by legacy opcode 41, read as a pair with textureTo.
	 */
	private short[] textureFrom;
	private short[] textureTo;
	/**
	 * Five model slots, -1 meaning empty; opcodes from 60 write the slot at opcode - 60.
	 */
	private final int[] modelIds;
	static String spaceText = " ";
	static String percentText = "%";
	static int loadCount = 0;
	static int loadTotal = 0;
	static String titleLoadingText = "Loading title screen - ";
	static String loadingText = "Loading...";
	
	/**
	 * percentText is always cleared; the other three strings are cleared only when code is -9893.
	 */
	public static void reset(int code) {
		try {
			percentText = null;
			if (code == -9893) {
				spaceText = null;
				loadingText = null;
				titleLoadingText = null;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.C(" + code + ')');
		}
	}
	
	/**
	 * Every slot starts empty and type starts at -1, so a record with no data yields a definition
	 * without models.
	 */
	LocDefinition() {
		this.modelIds = new int[] { -1, -1, -1, -1, -1 };
		this.type = -1;
		this.flagged = false;
	}
	
	/**
	 * Walks the object placements of a map region and returns false if any placed object's models are not ready yet.
	 */
	static boolean decodeObjects(byte check, int baseX, int baseY, byte[] data, WorldView view) {
		boolean ready = true;
		// Object ids are delta-encoded from -1, so a first delta of 1 gives id 0.
		int objectId = -1;
		Buffer buffer = new Buffer(data);
		while (true) {
			int idDelta = buffer.readUnsignedIntSmartShortCompat();
			// A zero id delta ends the stream; ready then reflects every object that was checked.
			if (idDelta == 0) {
				return ready;
			}
			// Positions restart at 0 for each object and are delta-encoded one higher than the
			// real step, so that 0 can end the placement list.
			int position = 0;
			objectId += idDelta;
			boolean checked = false;

			while (true) {
				if (!checked) {
					int positionDelta = buffer.readSmart();
					if (positionDelta == 0) {
						break;
					}

					position += positionDelta - 1;
					// Local y sits in bits 0-5 and local x in bits 6-11; e.g. position 130 gives
					// localY 2 and localX 2.
					int localY = position & 63;
					int localX = (position & 4095) >> 6;
					int tileY = baseY + localY;
					int tileX = baseX + localX;
					// The object type is the attribute byte's top six bits; the low two bits are
					// dropped.
					int objectType = buffer.readUnsignedByte() >> 2;
					// ~tileX < -1 means tileX > 0, so only placements strictly inside the view's
					// borders are checked.
					if (~tileX < -1 && tileY > 0 && view.getSizeX() - 1 > tileX && view.getSizeY() - 1 > tileY) {
						ObjectDefinition def = ObjectDefinition.getDefinition(objectId);
						// While focus isn't allowed, type-22 placements with no action,
						// interactType not 1 and no path blocking are skipped, and the object
						// stays unchecked so its next placement is tried.
						if (objectType == 22 && !KeyboardHandler.focusAllowed && def.actionFlag == 0 && ~def.interactType != -2 && !def.blocksPath) {
							continue;
						}
						// Readiness is per object id, so after one in-bounds placement is examined
						// the rest are only consumed.
						checked = true;
						if (!def.modelsReady(false)) {
							ready = false;
							ObjectLoadStats.brokenCount++;
							// In GL mode outside quiet mode the broken id is also logged, marked
							// in flagCache and passed to the listener.
							if (GlRenderer.enabled && !Client.quietMode) {
								System.err.println("Broken HD obj: " + objectId);
								ObjectDefinition.flagCache.put(objectId, true);
								BrokenObjects.listener.decodeFailed(objectId);
							}
						}
					}
					continue;
				}

				// the object was already checked; skip its remaining placements
				if (~buffer.readSmart() == -1) {
					break;
				}

				// The attribute byte must still be consumed to keep the stream aligned.
				buffer.readUnsignedByte();
			}
		}
	}

	/**
	 * Reads an 8-bit count of NPCs carried over, then per NPC a 1-bit update flag and a 2-bit
	 * update type, rebuilding view.npcIndices in place and queuing NPCs in RemovedNpcs or
	 * PendingNpcs.
	 */
	static void decodeTypes(byte check, WorldView view) {
		try {
			Network.inBuffer.beginBitAccess();
			int count = Network.inBuffer.readBits(8);
			int index;
			// ~a < ~b means npcCount > count: NPCs past the new count go to RemovedNpcs.
			if (~view.npcCount < ~count) {
				for (index = count; index < view.npcCount; ++index) {
					RemovedNpcs.indices[RemovedNpcs.count++] = view.npcIndices[index];
				}
			}

			// If count exceeds npcCount, nothing further is read and the list is unchanged.
			if (view.npcCount >= count) {
				// Compacting in place works because the write index never passes the read index.
				view.npcCount = 0;

				for (index = 0; ~index > ~count; ++index) {
					int npcIndex = view.npcIndices[index];
					Npc npc = (Npc) view.npcs.get(npcIndex);
					if (0 != Network.inBuffer.readBits(1)) {
						// Type 0 keeps the NPC and queues it for more updates, 1 walks one step, 2
						// runs two steps, 3 removes it, and 4 places it at absolute coordinates.
						int updateType = Network.inBuffer.readBits(2);
						if (-1 != ~updateType) {
							if (1 != updateType) {
								if (updateType == 2) {
									view.npcIndices[(view.npcCount)++] = npcIndex;
									npc.lastUpdateCycle = GameShell.cycle;
									int firstDirection = Network.inBuffer.readBits(3);
									npc.setMovement(MovementState.RUNNING, (byte) -122, firstDirection);
									int secondDirection = Network.inBuffer.readBits(3);
									npc.setMovement(MovementState.RUNNING, (byte) 85, secondDirection);
									if (Network.inBuffer.readBits(1) == 1) {
										PendingNpcs.indices[PendingNpcs.count++] = npcIndex;
									}
								} else if (updateType == 3) {
									RemovedNpcs.indices[RemovedNpcs.count++] = npcIndex;
								} else if (updateType == 4) {
									int sceneOffset = Client.getSceneOffset();
									view.npcIndices[(view.npcCount)++] = npcIndex;
									npc.lastUpdateCycle = GameShell.cycle;
									// Two bits are read and discarded before the coordinates.
									Network.inBuffer.readBits(2);
									// Coordinates are Client.coordBits wide plus the scene offset;
									// the teleport bit sits between x and y.
									int x = Network.inBuffer.readBits(Client.coordBits) + sceneOffset;
									int teleported = Network.inBuffer.readBits(1);
									int y = Network.inBuffer.readBits(Client.coordBits) + sceneOffset;
									if (Network.inBuffer.readBits(1) == 1) {
										PendingNpcs.indices[PendingNpcs.count++] = npcIndex;
									}

									npc.setPosition(x, teleported == 1, y);
								}
							} else {
								view.npcIndices[(view.npcCount)++] = npcIndex;
								npc.lastUpdateCycle = GameShell.cycle;
								int direction = Network.inBuffer.readBits(3);
								npc.setMovement(MovementState.WALKING, (byte) 32, direction);
								if (1 == Network.inBuffer.readBits(1)) {
									PendingNpcs.indices[PendingNpcs.count++] = npcIndex;
								}
							}
						} else {
							view.npcIndices[(view.npcCount)++] = npcIndex;
							npc.lastUpdateCycle = GameShell.cycle;
							PendingNpcs.indices[PendingNpcs.count++] = npcIndex;
						}
					} else {
						view.npcIndices[(view.npcCount)++] = npcIndex;
						npc.lastUpdateCycle = GameShell.cycle;
					}
				}

			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw ErrorReporter.wrap(e, "dm.E(" + check + ')');
		}
	}

	/**
	 * True for 0-8, 11-17, 18-31, 33-34, 36-40, 42-43, 45-68, 70-80 and 89-94; e.g. 9, 10, 32, 35,
	 * 41, 44, 69 and 81-88 are false.
	 */
	static boolean isKnownId(int id) {
		return id >= 0 && id <= 8 || id >= 9 + 2 && id <= 17 || id >= 18 && id <= 25 || id >= 26 && id <= 31 || id >= 33 && id <= 34 || id >= 36 && id <= 40 || id >= 42 && id <= 43 || id >= 45 && id <= 55 || id >= 56 && id <= 60 || id >= 61 && id <= 66 || id >= 67 && id <= 68 || id >= 67 + 3 && id <= 78 || id >= 78 + 1 && id <= 80 || id >= 89 && id <= 94;
	}

	/**
	 * Passes i = -1, so the mode follows only the revision and id range.
	 */
	static LocDefinition get(int id) {
		return lookup(id, -1);
	}

	/**
	 * Stays -1 until count() first reads the archive.
	 */
	private static int kitCount = -1;

	/**
	 * The number of kits in the config archive's kit group (3), read once; a new look picks its
	 * default kits among them.
	 */
	static int count() {
		if (kitCount == -1) {
			kitCount = Archive.configs.getFileCount(3);
		}
		return kitCount;
	}

	static LocDefinition lookup(int id, int i) {

		// Above revision 474 ids are remapped before the cache lookup: 32 and 84-88 to 26, 95-99
		// to 61, 89-93 to id - 33 (e.g. 90 to 57), 94 to 60, and 33 to 34.
		if (Client.revision > 474 && (id >= 84 && id <= 88 || id == 32)) {
			id = 26;
		}

		if (Client.revision > 474 && id >= 95 && id <= 99) {
			id = 61;
		}

		if (Client.revision > 474 && id >= 89 && id <= 94) {
			id = id > 93 ? 60 : id - 33;
		}

		if (Client.revision > 474 && id == 33) {
			id = 34;
		}
		
		// With i = -1 this holds above revision 474 for ids 18-43 and 45-80; i above 474 forces it
		// and i in 1..473 clears it.
		boolean legacyMode = (i <= 0 || i >= 474) && (i > 474 || Client.revision > 474 && (id >= 18 && id <= 43 || id >= 45 && id <= 80));

		if (id == 41) {
			legacyMode = false;
		}

		// The cache is keyed by the remapped id, so remapped ids share one entry.
		final LocDefinition def = (LocDefinition) LocType.modelCache.get(id);
		if (def != null) {
			return def;
		} else {
			// legacyMode selects config group 26 and the decodeRecord format; otherwise group 3
			// and decodeRecordLegacy are used.
			final byte[] data = Archive.configs.loadLoc(legacyMode ? 26 : 3, id);
			final LocDefinition result = new LocDefinition();
			result.id = id;
			if (null != data) {
				result.readDefinition(new Buffer(data), legacyMode);
			}

			// A definition without data is cached too, so the load is not repeated.
			LocType.modelCache.put(result, id);
			return result;
		}
	}

	/**
	 * Returns null unless enabled; loads each non-empty slot into a packed array, merges them,
	 * then applies the recolor and retexture pairs in order.
	 */
	UnlitModel loadModel(boolean enabled) {
		try {
			if (!enabled) {
				return null;
			}

			int count = 0;
			UnlitModel[] models = new UnlitModel[5];
			for (int index = 0; -6 < ~index; index++) {
				if (0 != ~modelIds[index]) {
					boolean legacyMode = Client.revision > 474 && !isKnownId(id);
					// count advances for every filled slot, so a null load still takes a place in
					// the merged array.
					models[count++] = UnlitModel.load(legacyMode ? Client.legacyModelArchive : Client.getModelArchive(modelIds[index]), modelIds[index], 0);

					if (legacyMode && models[count - 1] != null) {
						models[count - 1].tint(130, 130, 130, 0, 4, 0);
					}
				}
			}

			UnlitModel model = new UnlitModel(models, count);
			if (recolorTo != null) {
				for (int index = 0; ~index > ~recolorTo.length; index++) {
					// recolor receives the recolorTo value first and the recolorFrom value second.
					model.recolor(recolorTo[index], recolorFrom[index]);
				}
			}

			if (null != textureFrom) {
				for (int index = 0; ~textureFrom.length < ~index; index++) {
					model.retexture(textureFrom[index], textureTo[index]);
				}
			}
			
			return model;

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.F(" + enabled + ')');
		}
	}

	/**
	 * True only when every part in types is loaded; all parts are checked even after one fails.
	 */
	boolean isReady(int check) {
		try {
			if (null == types) {
				return true;
			} else {
				boolean ready = true;
				if (check < 72) {
					// Calls has(44) and discards its result; since 44 is not 18991, this clears
					// recolorFrom.
					has(44);
				}

				boolean legacyMode = Client.revision > 474 && !isKnownId(id);
				
				for (int index = 0; ~index > ~types.length; index++) {
					if (!(legacyMode ? Client.legacyModelArchive : Client.getModelArchive(types[index])).isLoaded(0, types[index])) {
						ready = false;
					}
				}

				return ready;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.J(" + check + ')');
		}
	}

	/**
	 * Opcodes 40-49 and 50-59 each set one slot of a six-entry array; e.g. opcode 42 writes
	 * recolorTo[2].
	 */
	private void decodeRecord(Buffer buffer, int opcode) {
		if (opcode == 1) {
			this.type = buffer.readUnsignedByte();
		} else if (opcode == 2) {
			int count = buffer.readUnsignedByte();
			this.types = new int[count];

			for (int index = 0; count > index; index++) {
				this.types[index] = buffer.readUnsignedShort();
			}
		} else if (opcode == 3) {
			this.flagged = true;
		} else if (opcode >= 40 && opcode < 50) {
			if (this.recolorTo == null) {
				this.recolorTo = new short[6];
			}

			this.recolorTo[opcode - 40] = (short) buffer.readUnsignedShort();
		} else if (opcode >= 50 && opcode < 60) {
			if (this.recolorFrom == null) {
				this.recolorFrom = new short[6];
			}

			this.recolorFrom[opcode - 50] = (short) buffer.readUnsignedShort();
		} else if (~opcode <= -61 && opcode < 70) {
			this.modelIds[opcode - 60] = buffer.readUnsignedShort();
		}
	}

	/**
	 * Opcodes 40 and 41 carry a count byte followed by that many pairs of unsigned shorts.
	 */
	private void decodeRecordLegacy(Buffer buffer, int opcode) {
		if (opcode == 1) {
			this.type = buffer.readUnsignedByte();
		} else if (opcode == 2) {
			int count = buffer.readUnsignedByte();
			this.types = new int[count];

			for (int index = 0; count > index; index++) {
				this.types[index] = buffer.readUnsignedShort();
			}
		} else if (opcode == 3) {
			this.flagged = true;
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte();
			this.recolorTo = new short[count];
			this.recolorFrom = new short[count];

			for (int index = 0; index < count; index++) {
				// Within each pair the first short goes to recolorTo and the second to
				// recolorFrom.
				this.recolorTo[index] = (short) buffer.readUnsignedShort();
				this.recolorFrom[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte();
			this.textureFrom = new short[count];
			this.textureTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.textureFrom[index] = (short) buffer.readUnsignedShort();
				this.textureTo[index] = (short) buffer.readUnsignedShort();
			}
		} else if (opcode >= 60 && opcode < 70) {
			this.modelIds[opcode - 60] = buffer.readUnsignedShort();
			// model 4550 is treated as an empty slot
			if (this.modelIds[opcode - 60] == 4550) {
				this.modelIds[opcode - 60] = -1;
			}
		}
	}

	/**
	 * Builds one model from the parts in types. Part tints are tried in order: dimmed, then the
	 * legacy tint, then highlighted, then alternate, with at most one tint per part.
	 */
	UnlitModel getCompositeModel(byte check, boolean highlight, int selectedId, boolean selectAll, boolean solid, boolean alternate) {
		try {
			if (types == null) {
				return null;
			} else {
				UnlitModel[] models = new UnlitModel[types.length];
				boolean highlighted = highlight && Client.revision > 474 && (selectAll || id == selectedId);
				boolean dimmed = Client.revision > 474 && selectAll && isKnownId(selectedId) && !isKnownId(id);

				for (int index = 0; ~index > ~types.length; index++) {
					// True when alternate is set, or above revision 474 when this id fails
					// isKnownId or when selectAll is set and selectedId fails it.
					boolean legacyMode = !(!alternate && (Client.revision <= 474 || isKnownId(id) && (!selectAll || isKnownId(selectedId))));
					models[index] = UnlitModel.load(legacyMode ? Client.legacyModelArchive : Client.getModelArchive(types[index]), types[index], 0);
					if (dimmed && models[index] != null) {
						models[index].tint(130, 130, 130, 0, 3, -2);
					} else if (legacyMode && models[index] != null && !highlight && (selectAll || id == selectedId)) {
						// The fifth tint argument is 0 for solid and 5 otherwise.
						models[index].tint(130, 130, 130, 0, solid ? 0 : 5, 4);
					} else if (highlighted && !legacyMode && models[index] != null) {
						models[index].tint(130, 130, 130, 0, 3, 0);
					} else if (alternate && models[index] != null) {
						models[index].tint(140, 140, 140, 0, 20, 0);
					}
				}

				int guard = 27 / ((check - 74) / 35);
				UnlitModel model;
				if (models.length == 1) {
					// A single part is used without merging.
					model = models[0];
				} else {
					model = new UnlitModel(models, models.length);
				}

				if (null != recolorTo) {
					for (int index = 0; index < recolorTo.length; index++) {
						model.recolor(recolorTo[index], recolorFrom[index]);
					}
				}

				if (textureFrom != null) {
					for (int index = 0; ~index > ~textureFrom.length; index++) {
						model.retexture(textureFrom[index], textureTo[index]);
					}
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.H(" + check + ')');
		}
	}

	/**
	 * Reports whether every non-empty model slot is loaded, with the same archive choice as
	 * loadModel; any check other than 18991 first clears recolorFrom.
	 */
	boolean has(int check) {
		try {
			boolean ready = true;
			if (check != 18991) {
				this.recolorFrom = null;
			}

			for (int index = 0; index < 5; ++index) {
				boolean legacyMode = Client.revision > 474 && !isKnownId(id);

				if (-1 != modelIds[index] && !(legacyMode ? Client.legacyModelArchive : Client.getModelArchive(modelIds[index])).isLoaded(0, modelIds[index])) {
					ready = false;
				}
			}

			return ready;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.B(" + check + ')');
		}
	}

	void readDefinition(Buffer buffer, boolean r667) {
		try {
			while (true) {
				// A zero opcode ends the record; r667 true picks decodeRecord, false picks
				// decodeRecordLegacy.
				int opcode = buffer.readUnsignedByte();
				if (0 == opcode) {
					return;
				}

				if (r667) {
					decodeRecord(buffer, opcode);
				} else {
					decodeRecordLegacy(buffer, opcode);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.L(" + (buffer != null ? "{...}" : "null") + ')');
		}
	}

	/**
	 * Fills a circle row by row using the midpoint algorithm.
	 */
	static void drawLabel(int centerX, byte check, int radius, int color, int centerY) {
		try {
			int guard = -44 / ((24 - check) / 59);
			int dy = 0;
			// Rows centerY - radius through centerY + radius must exist in RasterBuffer.rows, because
			// no clipping is done.
			SpriteLoader.fillSpan(RasterBuffer.rows[centerY], -radius + centerX, centerX + radius, color);
			// step runs through the odd numbers 1, 3, 5, so each pass adds the next square to
			// error, which starts at -radius.
			int error = -radius;
			int dx = radius;
			int step = -1;

			while (~dy > ~dx) {
				dy++;
				step += 2;
				error += step;
				// When error turns nonnegative, dx shrinks and rows ±dx get a span of half-width
				// dy; for radius 2, row 0 and rows ±1 span ±2 and rows ±2 span ±1.
				if (error >= 0) {
					--dx;
					error -= dx << 1;
					int[] lower = RasterBuffer.rows[centerY + dx];
					int[] upper = RasterBuffer.rows[centerY - dx];
					int right = centerX + dy;
					int left = -dy + centerX;
					SpriteLoader.fillSpan(lower, left, right, color);
					SpriteLoader.fillSpan(upper, left, right, color);
				}

				int right = dx + centerX;
				int left = -dx + centerX;
				int[] lower = RasterBuffer.rows[centerY + dy];
				int[] upper = RasterBuffer.rows[-dy + centerY];
				SpriteLoader.fillSpan(lower, left, right, color);
				SpriteLoader.fillSpan(upper, left, right, color);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "dm.I(" + centerX + "," + check + "," + radius + "," + color + "," + centerY + ")");
		}
	}
}
