/*
 * Generates tiling two-dimensional gradient noise one row at a time, on a 12-bit fixed-point scale
 * where 4096 stands for one, summing octaves whose frequencies double and whose amplitudes come
 * from either a geometric falloff or an explicit list. decode reads one setting per call.
 * postDecode must then run to build the permutation table and the per-octave tables and to drop
 * trailing octaves too quiet to count. Only after that can getMonochromeOutput fill rows through
 * fillSamples, which calls interpolate for every sample. The triangle test, key listener setup,
 * buffer release and overhead text countdown use none of the noise fields.
 */
package com.solsalor;

import java.awt.Component;

final class ToneSynthesizer extends TextureOperation {

	static int instances;

	static String tag = "k";

	static byte[][] sampleBuffers;

	static int bufferSize;

	static int frameCounter;

	static boolean enabled = true;

	/**
	 * Vertical scale: the row coordinate is multiplied by it, and each octave's vertical wrap
	 * period is pitch times that octave's frequency in cells.
	 */
	int pitch = 4;

	/**
	 * Number of octaves summed; postDecode can lower it by dropping quiet trailing octaves, but
	 * its loop never goes below 1.
	 */
	int stages = 4;

	/**
	 * Horizontal counterpart of pitch, scaling both the x coordinate and the horizontal wrap
	 * period.
	 */
	int depth = 4;

	/**
	 * Above zero, the per-octave falloff on the 4096 scale (1638 is about 0.4); zero or below
	 * means decode read the amplitudes explicitly.
	 */
	int mode = 1638;

	/**
	 * When set, the final sum is halved and raised by 2048, so samples centre on the middle of the
	 * 0..4096 scale instead of on zero.
	 */
	boolean stereo = true;

	int offset = 0;

	/**
	 * Cell hash table; interpolate indexes it with the sum of two 0..255 values, reaching 510.
	 */
	private byte[] noiseTable = new byte[512];
	/** The fade curve 6t^5 - 15t^4 + 10t^3 for t = i / 4096, on the 0..4096 scale. */
	static int[] fadeTable = new int[4096];

	static {
		// The curve has zero slope at both ends, so neighbouring cells blend without a crease at
		// their shared edge.
		for (int i = 0; i < 4096; i++) {
			double t = i / 4096.0;
			fadeTable[i] = (int) (t * t * t * (t * (t * 6.0 - 15.0) + 10.0) * 4096.0);
		}
	}

	/**
	 * Per-octave frequency multipliers 1, 2, 4, ..., which fillSamples shifts left 12 bits into
	 * fixed point.
	 */
	private short[] levels;

	/**
	 * Per-octave amplitudes on the 4096 scale; an octave whose magnitude is 8 or less is skipped
	 * when filling.
	 */
	private short[] steps;

	public ToneSynthesizer() {
		super(0, true);
	}

	/**
	 * Rejects by bounding box first, then needs all three edge cross products nonzero and of one
	 * sign, so either winding works and edge points count as outside; the y values come before the
	 * x values. For (x,y) corners (0,0), (4,0), (0,4), point (1,1) gives 4, 4 and 8, so true.
	 */
	static boolean isInsideTriangle(int x, int y, float y0, float y1, float y2,
			float x0, float x1, float x2) {
		if (y < y0 && y < y1 && y < y2) {
			return false;
		}
		if (y > y0 && y > y1 && y > y2) {
			return false;
		}
		if (x < x0 && x < x1 && x < x2) {
			return false;
		}
		if (x > x0 && x > x1 && x > x2) {
			return false;
		}
		float cross01 = (y - y0) * (x1 - x0) - (x - x0) * (y1 - y0);
		float cross20 = (y - y2) * (x0 - x2) - (x - x2) * (y0 - y2);
		float cross12 = (y - y1) * (x2 - x1) - (x - x1) * (y2 - y1);
		return cross01 * cross12 > 0.0F && cross12 * cross20 > 0.0F;
	}

	/**
	 * Drops the sample buffer and tag references; flag is only used in the error text.
	 */
	public static void releaseBuffers(boolean flag) {
		try {
			sampleBuffers = (byte[][]) null;
			tag = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.S(" + flag + ")");
		}
	}

	static void setupKeys(Component component) {
		// With traversal keys off, Tab and similar keys arrive as ordinary key events at the
		// listener.
		component.setFocusTraversalKeysEnabled(false);
		component.addKeyListener(KeyboardHandler.instance);
		component.addFocusListener(KeyboardHandler.instance);
	}

	/**
	 * Does nothing unless active. Octave 0 assigns each entry and later octaves add to it, each
	 * contribution being interpolate times the amplitude, shifted down 12 bits.
	 */
	void fillSamples(boolean active, int row, int[] samples) {
		try {
			int y = this.pitch * TextureOperation.yFractions[row];
			if (active) {
				// ~stages equals -2 only when stages is 1, which takes the single-octave branch.
				if (-2 != ~this.stages) {
					short amplitude = this.steps[0];
					if (amplitude > 8 || -8 > amplitude) {
						int frequency = this.levels[0] << 12;
						int periodY = frequency * this.pitch >> 12;
						int periodX = this.depth * frequency >> 12;
						int scaledY = y * frequency >> 12;
						int cellY = scaledY >> 12;
						int nextCellY = 1 + cellY;
						int rowHash = this.noiseTable[cellY & 255] & 255;
						int fracY = scaledY & 4095;
						int fadeY = fadeTable[fracY];
						// ~a <= ~b means a >= b. Wrapping the next cell to 0 makes the last row of
						// cells blend into the first, so the texture tiles vertically: pitch 4 at
						// level 1 gives period 4, and cell 3 pairs with cell 0.
						if (~nextCellY <= ~periodY) {
							nextCellY = 0;
						}

						int nextRowHash = 255 & this.noiseTable[255 & nextCellY];

						for (int index = 0; TextureOperation.width > index; ++index) {
							samples[index] = this.interpolate(TextureOperation.xFractions[index] * this.depth * frequency >> 12,
									nextRowHash, rowHash, periodX, 122, fracY, fadeY) * amplitude >> 12;
						}
					}

					for (int octave = 1; this.stages > octave; ++octave) {
						short octaveAmplitude = this.steps[octave];
						if (8 < octaveAmplitude || octaveAmplitude < -8) {
							int frequency = this.levels[octave] << 12;
							int scaledY = frequency * y >> 12;
							int cellY = scaledY >> 12;
							int rowHash = this.noiseTable[255 & cellY] & 255;
							int periodX = this.depth * frequency >> 12;
							int nextCellY = cellY + 1;
							int fracY = scaledY & 4095;
							int fadeY = fadeTable[fracY];
							if (~nextCellY <= ~(this.pitch * frequency >> 12)) {
								nextCellY = 0;
							}

							int nextRowHash = 255 & this.noiseTable[nextCellY & 255];
							// The last octave halves the sum and shifts it into the unsigned range
							if (this.stereo && ~octave == -this.stages) {
								for (int index = 0; ~TextureOperation.width < ~index; ++index) {
									samples[index] = ((octaveAmplitude
											* this.interpolate(frequency * (TextureOperation.xFractions[index] * this.depth) >> 12,
													nextRowHash, rowHash, periodX, 120, fracY, fadeY) >> 12) + samples[index] >> 1)
											+ 2048;
								}
							} else {
								for (int index = 0; ~index > ~TextureOperation.width; ++index) {
									int value = this.interpolate(TextureOperation.xFractions[index] * this.depth * frequency >> 12,
											nextRowHash, rowHash, periodX, 126, fracY, fadeY);
									samples[index] += value * octaveAmplitude >> 12;
								}
							}
						}
					}

				} else {
					// Single octave, with no amplitude cutoff. A noise value of 4096 at amplitude
					// 4096 gives 4096, and in the stereo form that becomes 4096 >> 1 plus 2048, or
					// 4096.
					short amplitude = this.steps[0];
					int frequency = this.levels[0] << 12;
					int scaledY = y * frequency >> 12;
					int periodX = this.depth * frequency >> 12;
					int periodY = frequency * this.pitch >> 12;
					int cellY = scaledY >> 12;
					int rowHash = this.noiseTable[255 & cellY] & 255;
					int fracY = scaledY & 4095;
					int fadeY = fadeTable[fracY];
					int nextCellY = cellY + 1;
					if (~periodY >= ~nextCellY) {
						nextCellY = 0;
					}

					int nextRowHash = 255 & this.noiseTable[255 & nextCellY];
					if (this.stereo) {
						for (int index = 0; TextureOperation.width > index; ++index) {
							samples[index] = 2048 + (amplitude
									* this.interpolate(frequency * (this.depth * TextureOperation.xFractions[index]) >> 12,
											nextRowHash, rowHash, periodX, 121, fracY, fadeY) >> 12 >> 1);
						}

					} else {
						for (int index = 0; index < TextureOperation.width; ++index) {
							samples[index] = amplitude * this.interpolate(frequency * (this.depth * TextureOperation.xFractions[index]) >> 12,
									nextRowHash, rowHash, periodX, 124, fracY, fadeY) >> 12;
						}

					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.C(" + active + "," + row + ","
					+ (samples != null ? "{...}" : "null") + ")");
		}
	}

	@Override
	void postDecode(int check) {
		try {
			// The permutation depends only on offset, so it is rebuilt here once the settings are
			// read.
			this.noiseTable = TextureOperation.createPermutation(16711935, this.offset);
			this.rebuildTables(true);

			// Trims from the top down to the first octave louder than 8, never touching octave 0:
			// steps 4096, 2048, 5, 3 leave stages at 2, while the arrays keep their length.
			for (int stage = -1 + this.stages; stage >= 1; --stage) {
				short step = this.steps[stage];
				if (8 < step || step < -8) {
					break;
				}

				--this.stages;
			}

			// Any other check switches mode to 101, which alters the amplitudes only when
			// rebuildTables next runs.
			if (check != 16251) {
				this.mode = 101;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.P(" + check + ")");
		}
	}

	@Override
	void decode(int opcode, Buffer buffer, boolean flag) {
		try {
			if (!flag) {
				this.interpolate(49, -110, -55, -117, 117, 10, -51);
			}
			if (opcode == 0) {
				this.stereo = buffer.readByte() == 1;
			} else if (~opcode == -2) {
				this.stages = buffer.readByte();
			} else if (opcode == 2) {
				this.mode = buffer.readShort();
				// A negative mode is followed by one amplitude per stage; a positive mode is a
				// falloff expanded in rebuildTables.
				if (0 > this.mode) {
					this.steps = new short[this.stages];

					for (int stage = 0; this.stages > stage; ++stage) {
						int step = buffer.readShort();
						this.steps[stage] = (short) step;
					}
				}
			} else if (opcode == 3) {
				// Opcode 3 sets both axes to one scale.
				this.pitch = this.depth = buffer.readByte();
			} else if (opcode == 4) {
				this.offset = buffer.readByte();
			} else if (~opcode == -6) {
				this.depth = buffer.readByte();
			} else if (opcode == 6) {
				this.pitch = buffer.readByte();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.A(" + opcode + "," + (buffer != null ? "{...}" : "null") + ","
					+ flag + ")");
		}
	}

	/**
	 * levels becomes 1, 2, 4, .... A positive mode sets steps to 4096 times (mode/4096) to the
	 * octave power, so mode 1638 gives about 4096, 1638, 655, 262 for four stages. Otherwise
	 * levels is built only when steps holds exactly stages entries.
	 */
	private void rebuildTables(boolean flag) {
		try {
			if (this.mode <= 0) {
				if (this.steps != null && this.steps.length == this.stages) {
					this.levels = new short[this.stages];

					for (int stage = 0; stage < this.stages; ++stage) {
						this.levels[stage] = (short) (int) Math.pow(2.0D, stage);
					}
				}
			} else {
				this.steps = new short[this.stages];
				this.levels = new short[this.stages];

				for (int stage = 0; stage < this.stages; ++stage) {
					this.steps[stage] = (short) (int) (Math.pow((float) this.mode / 4096.0F, stage)
							* 4096.0D);
					this.levels[stage] = (short) (int) Math.pow(2.0D, stage);
				}
			}

			if (!flag) {
				// A guard below 117 makes interpolate call postDecode(89), which rebuilds the tables
				// and sets mode to 101.
				this.interpolate(54, 5, -23, 103, -114, -67, -27);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.F(" + flag + ")");
		}
	}

	// Gradient noise at a fixed-point x within the cell rows given by the two hashes, wrapping at period
	private int interpolate(int x, int nextRowHash, int rowHash, int period, int guard, int fracY, int fadeY) {
		// Declared outside the try so the return after the catch can read them; the catch always
		// throws, so they are set whenever the return runs.
		int fadeX;
		int lerpRow0;
		int dot01;
		int dot11;
		try {
			// Every call in fillSamples passes a guard of 120 or more, so state is rebuilt only
			// for a guard below 117.
			if (guard < 117) {
				this.postDecode(89);
			}
			// Offsets from the far corners are the fractions minus one cell, lying in -4096..-1.
			int nextFracY = -4096 + fracY;
			int cellX = x >> 12;
			int nextCellX = 1 + cellX;
			int cellIndex = cellX & 255;

			if (~nextCellX <= ~period) {
				nextCellX = 0;
			}

			x &= 4095;
			// The low two bits pick a diagonal gradient, dotted with the corner offset: 0 gives
			// fx+fy, 1 gives fy-fx, 2 gives fx-fy and 3 gives -fx-fy.
			int gradient00 = this.noiseTable[cellIndex + rowHash] & 3;
			fadeX = fadeTable[x];

			int dot00;
			if (gradient00 > 1) {
				if (2 == gradient00) {
					dot00 = x - fracY;
				} else {
					dot00 = -x - fracY;
				}
			} else if (gradient00 == 0) {
				dot00 = fracY + x;
			} else {
				dot00 = -x + fracY;
			}

			int nextCellIndex = nextCellX & 255;

			int nextFracX = -4096 + x;
			int gradient10 = this.noiseTable[rowHash + nextCellIndex] & 3;

			int dot10;
			// ~gradient10 >= -2 is gradient10 <= 1.
			if (~gradient10 >= -2) {
				if (gradient10 == 0) {
					dot10 = fracY + nextFracX;
				} else {
					dot10 = -nextFracX + fracY;
				}
			} else if (2 == gradient10) {
				dot10 = -fracY + nextFracX;
			} else {
				dot10 = -nextFracX - fracY;
			}

			int gradient01 = this.noiseTable[cellIndex + nextRowHash] & 3;
			// Blends the upper corner pair along x by the faded x fraction.
			lerpRow0 = dot00 + ((dot10 - dot00) * fadeX >> 12);

			if (gradient01 > 1) {
				if (2 == gradient01) {
					dot01 = x - nextFracY;
				} else {
					dot01 = -x - nextFracY;
				}
			} else if (gradient01 == 0) {
				dot01 = x + nextFracY;
			} else {
				dot01 = nextFracY - x;
			}

			int gradient11 = 3 & this.noiseTable[nextRowHash + nextCellIndex];
			if (gradient11 > 1) {
				if (2 == gradient11) {
					dot11 = nextFracX - nextFracY;
				} else {
					dot11 = -nextFracY - nextFracX;
				}
			} else if (0 == gradient11) {
				dot11 = nextFracX + nextFracY;
			} else {
				dot11 = nextFracY - nextFracX;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e,
					"bi.R(" + x + "," + nextRowHash + "," + rowHash + "," + period + "," + guard + "," + fracY
							+ "," + fadeY + ")");
		}

		// Blends the lower pair the same way, then mixes the two rows by fadeY. At fractions 0,0
		// every gradient's dot00 is 0, so the noise is zero on lattice points.
		return lerpRow0 + (fadeY * (dot01 + ((-dot01 + dot11) * fadeX >> 12) - lerpRow0) >> 12);
	}

	@Override
	int[] getMonochromeOutput(int row, byte check) {
		try {
			// The division throws ArithmeticException for any check from -5 to 65, because (30 -
			// check) / 36 is then zero.
			int remainder = 111 % ((30 - check) / 36);
			int[] samples = monoCache.getRow(-16409, row);
			// When the row is already worked out, it is returned as it is.
			if (monoCache.dirty) {
				// fillSamples writes into the cached row in place, so the same array is returned
				// either way.
				this.fillSamples(true, row, samples);
			}

			return samples;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.D(" + row + "," + check + ")");
		}
	}

	// Nothing calls it. The per-tick countdown of the overhead text: the
	// timer it counted down on each player and npc is the actor's overheadCycle (set with the text, as
	// ViewTransform sets an npc's; the time left that EntityOverlayRenderer hands to the draw), and the target
	// it cleared at zero the actor's overheadText.
	static void decrementHits(byte dummy, WorldView view) {
		try {
			int index;
			// Starts at -1 so slot 2047 is visited before the listed players. A countdown of 1
			// reaches 0 on this tick and clears the text, while one already at 0 is left alone.
			for (index = -1; view.playerCount > index; ++index) {
				int slot;
				if (~index != 0) {
					slot = view.playerIndices[index];
				} else {
					slot = 2047;
				}

				Player player = (Player) view.players.get(slot);
				if (player != null && 0 < player.overheadCycle) {
					player.overheadCycle--;
					// -1 == ~x holds only for x == 0.
					if (-1 == ~player.overheadCycle) {
						player.overheadText = null;
					}
				}
			}

			for (index = 0; ~view.npcCount < ~index; ++index) {
				int slot = view.npcIndices[index];
				Npc npc = (Npc) view.npcs.get(slot);
				// -1 > ~cycle means cycle > 0, the same test as for players.
				if (null != npc && -1 > ~npc.overheadCycle) {
					npc.overheadCycle--;
					if (-1 == ~npc.overheadCycle) {
						npc.overheadText = null;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "bi.B(" + dummy + ")");
		}
	}
}
