/*
 * Builds a monochrome texture of randomly sized rectangular blocks stacked in rows. decode fills
 * the tuning fields from a buffer. When the shared row cache is dirty, getMonochromeOutput lays
 * out every row and asks fillBand to paint each block, plus any filler bands that level a block
 * onto uneven blocks below. Every random draw comes from one Random seeded by the seed field, so a
 * given seed and parameter set always reproduce the same image. rotate and tryDraw are standalone
 * static helpers that share no state with the texture code.
 */
package com.solsalor;

import java.util.Random;

final class TerrainRenderer extends TextureOperation {
	/**
	 * Out of 4096, the share of gridSize that fillBand may randomly shave off the fade width.
	 */
	private int scaleX;
	/**
	 * Minimum block width as a fraction of the texture width out of 4096; the default 1024 gives a
	 * quarter.
	 */
	private int scaleY;
	private int shadeMode;
	private int lightLevel;
	/**
	 * Maximum block width, also out of 4096 of the texture width.
	 */
	private int fogDepth;
	private int dither;
	/**
	 * Minimum block height out of 4096 of the texture height, while shadeMode sets the maximum.
	 */
	private int gamma;
	private int seed;
	/**
	 * Derived again on each regeneration as (width / 8) * lightLevel >> 12, and read by fillBand
	 * as the base fade width.
	 */
	private int gridSize;
	/**
	 * Largest random amount subtracted from the full 4096 intensity of a block; 0 keeps every
	 * block at 4096.
	 */
	private int zoom;

	public TerrainRenderer() {
		super(0, true);
		this.scaleX = 1024;
		this.scaleY = 1024;
		this.shadeMode = 819;
		this.lightLevel = 1024;
		this.fogDepth = 2048;
		this.gamma = 409;
		this.zoom = '\u0400';
		this.seed = 0;
		this.dither = 0;
	}

	/**
	 * Masks rotation to 0..3. It maps 0 to y, 1 to 1023 - x, 2 to 1023 - y and 3 to x, and returns
	 * 120 whenever fixed is set. For example, rotate(10, 5, false, 20) masks 5 to 1 and returns
	 * 1013.
	 */
	static int rotate(int x, int rotation, boolean fixed, int y) {
		rotation &= 3;
		return fixed ? 120 : 0 == rotation ? y : 1 != rotation
				? (rotation != 2 ? x : -y + 1023) : -x + (1023);
	}

	@Override
	void postDecode(int marker) {
		try {
			if (marker != 16251) {
				// Opcode -7 matches none of decode's branches, so the null buffer is never read.
				this.decode(-7, null, true);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "ol.P(" + marker + ')');
		}
	}

	@Override
	void decode(int opcode, Buffer buffer, boolean flag) {
		try {
			// A false flag forces shadeMode to 4 before any field is read.
			if (!flag) {
				this.shadeMode = 4;
			}

			// Opcode 0 reads seed as a byte, 1 to 5 read scaleY, fogDepth, gamma, shadeMode and
			// lightLevel, 6 reads dither as a byte, 7 reads scaleX and 8 reads zoom; any other
			// opcode reads nothing.
			if (~opcode != -1) {
				if (opcode == 1) {
					this.scaleY = buffer.readUnsignedShort();
				} else if (2 == opcode) {
					this.fogDepth = buffer.readUnsignedShort();
				} else if (opcode == 3) {
					this.gamma = buffer.readUnsignedShort();
				} else if (-5 == ~opcode) {
					this.shadeMode = buffer.readUnsignedShort();
				} else if (opcode == 5) {
					this.lightLevel = buffer.readUnsignedShort();
				} else if (-7 != ~opcode) {
					if (-8 != ~opcode) {
						if (~opcode == -9) {
							this.zoom = buffer.readUnsignedShort();
						}
					} else {
						this.scaleX = buffer.readUnsignedShort();
					}
				} else {
					this.dither = buffer.readUnsignedByte();
				}
			} else {
				this.seed = buffer.readUnsignedByte();
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "ol.A(" + opcode + ',' + (null != buffer ? "{...}" : "null") + ',' + flag + ')');
		}
	}

	@Override
	int[] getMonochromeOutput(int row, byte check) {
		try {
			// If (30 - check) / 36 is zero, this division throws, and the wrapper below reports
			// it.
			int guard = 105 % ((30 - check) / 36);
			int[] pixels = monoCache.getRow(-16409, row);
			if (monoCache.dirty) {
				int[][] grid = monoCache.getRows((byte) 97);
				int x = 0;
				int previousOffset = 0;
				int offsetDelta = 0;
				int offset = 0;
				int previousIndex = 0;
				boolean lastRow = true;
				boolean firstRow = true;
				int previousCount = 0;
				int count = 0;
				// These bounds are fractions out of 4096. With a width of 256 and the defaults,
				// blocks are 64 to 128 pixels wide.
				int minWidth = TextureOperation.width * this.scaleY >> 12;
				int maxWidth = TextureOperation.width * this.fogDepth >> 12;
				int maxHeight = this.shadeMode * TextureOperation.height >> 12;
				int minHeight = TextureOperation.height * this.gamma >> 12;
				// With blocks this short nothing is laid out, and the cached row is returned as it
				// is.
				if (maxHeight <= 1) {
					return grid[row];
				}

				// Every block except a row's clipped last one is at least minWidth wide, so this
				// bounds the number of cells per row.
				int capacity = TextureOperation.width / minWidth + 1;
				this.gridSize = TextureOperation.width / 8 * this.lightLevel >> 12;
				// Each cell holds a block's start, end and top edge (top + height) in its own
				// row's coordinates; the two arrays are swapped after each row.
				int[][] previous = new int[capacity][3];
				int[][] current = new int[capacity][3];
				Random random = new Random(this.seed);

				// Blocks of random size are laid out row by row; each row starts at a random
				// horizontal offset and rests on the tallest block below it.
				rows: while (true) {
					int width = minWidth + TextureOperation.nextInt(random, maxWidth - minWidth);
					int height = TextureOperation.nextInt(random, -minHeight + maxHeight) + minHeight;
					int end = x + width;
					if (TextureOperation.width < end) {
						end = TextureOperation.width;
						width = TextureOperation.width - x;
					}

					int top;
					if (!firstRow) {
						int index = previousIndex;
						top = previous[previousIndex][2];
						int skipped = 0;
						// Adding offsetDelta turns a position in this row into the previous row's
						// coordinates, wrapped into 0..width.
						int wrappedEnd = offsetDelta + end;
						if (0 > wrappedEnd) {
							wrappedEnd += TextureOperation.width;
						}

						if (wrappedEnd > TextureOperation.width) {
							wrappedEnd -= TextureOperation.width;
						}

						// The previous row's cells cover 0..width edge to edge, so this search
						// always finds the cell containing the block's right end.
						while (true) {
							int[] cell = previous[index];
							if (wrappedEnd >= cell[0] && cell[1] >= wrappedEnd) {
								if (previousIndex != index) {
									int wrappedStart = offsetDelta + x;
									if (wrappedStart < 0) {
										wrappedStart += TextureOperation.width;
									}

									if (wrappedStart > TextureOperation.width) {
										wrappedStart -= TextureOperation.width;
									}

									// The block rests on the tallest cell it spans.
									for (int k = 1; k <= skipped; ++k) {
										top = Math.max(top, previous[(previousIndex + k) % previousCount][2]);
									}

									for (int k = 0; k <= skipped; ++k) {
										int[] below = previous[(previousIndex + k) % previousCount];
										int belowTop = below[2];
										// Lower cells under the block get a filler band from their
										// own top up to the block's base, clipped to the overlap.
										if (belowTop != top) {
											int belowStart = below[0];
											int belowEnd = below[1];
											int from;
											int to;
											// When the translated span wraps past the edge, the
											// cell lies either in the tail part up to width or in
											// the head part from 0.
											if (wrappedEnd > wrappedStart) {
												from = Math.max(wrappedStart, belowStart);
												to = Math.min(wrappedEnd, belowEnd);
											} else if (belowStart != 0) {
												from = Math.max(wrappedStart, belowStart);
												to = TextureOperation.width;
											} else {
												to = Math.min(wrappedEnd, belowEnd);
												from = 0;
											}

											this.fillBand(belowTop, random, previousOffset + from,
													-from + to, (byte) -69, -belowTop + top, grid);
										}
									}
								}

								previousIndex = index;
								break;
							}

							++skipped;
							++index;
							if (index >= previousCount) {
								index = 0;
							}
						}
					} else {
						top = 0;
					}

					// lastRow stays true only if every block in the row had to be cut at the
					// texture bottom; that ends generation.
					if (TextureOperation.height >= top + height) {
						lastRow = false;
					} else {
						height = TextureOperation.height - top;
					}

					// A block that reaches the right edge completes the row. It is stored as the
					// final cell, the cell arrays swap and a new random horizontal offset is
					// drawn.
					if (end == TextureOperation.width) {
						this.fillBand(top, random, offset + x, width, (byte) -69, height, grid);
						if (lastRow) {
							return pixels;
						}

						lastRow = true;
						previousOffset = offset;
						firstRow = false;
						int[] cell = current[count++];
						cell[0] = x;
						previousIndex = 0;
						previousCount = count;
						count = 0;
						cell[2] = height + top;
						cell[1] = end;
						offset = TextureOperation.nextInt(random, TextureOperation.width);
						offsetDelta = offset - previousOffset;
						int[][] swap = previous;
						x = 0;
						previous = current;
						int wrapped = offsetDelta;
						if (offsetDelta < 0) {
							wrapped = offsetDelta + TextureOperation.width;
						}

						current = swap;
						if (wrapped > TextureOperation.width) {
							wrapped -= TextureOperation.width;
						}

						// Finds the previous-row cell under the next row's start, which is x = 0
						// translated by offsetDelta.
						while (true) {
							int[] candidate = previous[previousIndex];
							if (candidate[0] <= wrapped && candidate[1] >= wrapped) {
								continue rows;
							}

							if (previousCount <= ++previousIndex) {
								previousIndex = 0;
							}
						}
					}

					int[] cell = current[count++];
					cell[1] = end;
					cell[2] = height + top;
					cell[0] = x;
					this.fillBand(top, random, x + offset, width, (byte) -69, height, grid);
					x = end;
				}
			}

			return pixels;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "ol.D(" + row + ',' + check + ')');
		}
	}

	private void fillBand(int top, Random random, int start, int length, byte check, int height, int[][] grid) {
		try {
			if (check != -69) {
				return;
			}

			// Intensity is fixed point with 4096 as full; with zoom 1024 it falls somewhere from
			// 4096 down toward 3072.
			int intensity = this.zoom > 0 ? '\u1000' - TextureOperation.nextInt(random, this.zoom) : 4096;
			int jitter = this.scaleX * this.gridSize >> 12;
			int fade = this.gridSize - (0 < jitter ? TextureOperation.nextInt(random, jitter) : 0);
			// start is below 2 * width, because both offset and x are below width, so one
			// subtraction brings it into range.
			if (TextureOperation.width <= start) {
				start -= TextureOperation.width;
			}

			// Without fade the block is a flat fill, split into two fills when it runs past the
			// right edge.
			if (fade <= 0) {
				if (TextureOperation.width >= start + length) {
					for (int y = 0; y < height; ++y) {
						ArrayUtil.fill(grid[top + y], start, length, intensity);
					}
					return;
				}

				int firstPart = TextureOperation.width - start;

				for (int y = 0; y < height; ++y) {
					int[] line = grid[y + top];
					ArrayUtil.fill(line, start, firstPart, intensity);
					ArrayUtil.fill(line, 0, -firstPart + length, intensity);
				}
				return;
			}

			if (0 < height && length > 0) {
				int halfLength = length / 2;
				int halfHeight = height / 2;
				// The ramps are capped at half the block, so a block of length 1 or height 1 has
				// no ramp on that axis.
				int edgeWidth = Math.min(halfLength, fade);
				int edgeHeight = halfHeight >= fade ? fade : halfHeight;
				int middleLength = length - 2 * edgeWidth;
				int middleStart = edgeWidth + start;

				for (int y = 0; y < height; ++y) {
					int[] line = grid[top + y];
					if (y < edgeHeight) {
						int rowIntensity = y * intensity / edgeHeight;
						// Corner pixels blend the row and column ramps. A nonzero dither takes the
						// smaller, while zero multiplies them: with both at 2048, the min gives
						// 2048 and the product gives 2048 * 2048 >> 12 = 1024.
						if (this.dither != 0) {
							for (int i = 0; i < edgeWidth; ++i) {
								int edge = i * intensity / edgeWidth;
								// Each step writes the left pixel and its mirror at start + length
								// - 1 - i, with both indices wrapped by widthMask.
								line[BitUtil.and(TextureOperation.widthMask,
										start + i)] = line[BitUtil.and(TextureOperation.widthMask,
												length + start - i - 1)] = rowIntensity <= edge ? rowIntensity : edge;
							}
						} else {
							for (int i = 0; i < edgeWidth; ++i) {
								int edge = i * intensity / edgeWidth;
								line[BitUtil.and(TextureOperation.widthMask,
										i + start)] = line[BitUtil.and(-1 + length + start - i,
												TextureOperation.widthMask)] = edge * rowIntensity >> 12;
							}
						}

						if (TextureOperation.width >= middleLength + middleStart) {
							ArrayUtil.fill(line, middleStart, middleLength, rowIntensity);
						} else {
							int firstPart = -middleStart + TextureOperation.width;
							ArrayUtil.fill(line, middleStart, firstPart, rowIntensity);
							ArrayUtil.fill(line, 0, -firstPart + middleLength, rowIntensity);
						}
					} else {
						// Rows far enough from both edges get full intensity in the middle; the
						// last edgeHeight rows ramp down by their distance from the bottom.
						int fromBottom = height - y - 1;
						if (fromBottom >= edgeHeight) {
							for (int i = 0; edgeWidth > i; ++i) {
								line[BitUtil.and(TextureOperation.widthMask,
										start + i)] = line[BitUtil.and(-1 - i + start + length,
												TextureOperation.widthMask)] = intensity * i / edgeWidth;
							}

							if (middleStart + middleLength > TextureOperation.width) {
								int firstPart = -middleStart + TextureOperation.width;
								ArrayUtil.fill(line, middleStart, firstPart, intensity);
								ArrayUtil.fill(line, 0, middleLength - firstPart, intensity);
							} else {
								ArrayUtil.fill(line, middleStart, middleLength, intensity);
							}
						} else {
							int rowIntensity = fromBottom * intensity / edgeHeight;
							if (this.dither == 0) {
								for (int i = 0; edgeWidth > i; ++i) {
									int edge = intensity * i / edgeWidth;
									line[BitUtil.and(TextureOperation.widthMask,
											start + i)] = line[BitUtil.and(TextureOperation.widthMask,
													-1 + start - (-length + i))] = edge * rowIntensity >> 12;
								}
							} else {
								for (int i = 0; i < edgeWidth; ++i) {
									int edge = i * intensity / edgeWidth;
									line[BitUtil.and(start + i,
											TextureOperation.widthMask)] = line[BitUtil.and(-1 - i + length + start,
													TextureOperation.widthMask)] = rowIntensity <= edge ? rowIntensity : edge;
								}
							}

							if (middleLength + middleStart > TextureOperation.width) {
								int firstPart = TextureOperation.width - middleStart;
								ArrayUtil.fill(line, middleStart, firstPart, rowIntensity);
								ArrayUtil.fill(line, 0, -firstPart + middleLength, rowIntensity);
							} else {
								ArrayUtil.fill(line, middleStart, middleLength, rowIntensity);
							}
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "ol.B(" + top + ',' + (random != null ? "{...}" : "null") + ',' + start + ',' + length + ',' + check + ','
					+ height + ',' + (grid != null ? "{...}" : "null") + ')');
		}
	}

	static int tick;
	static String colourTag;
	static int maxDepth;
	static int spanCount;

	/**
	 * A null renderable counts as success. Otherwise the result is whatever scene.addEntity
	 * returns; min and max bounds are inclusive, so minX 2 and maxX 4 give a footprint of 3.
	 */
	static boolean tryDraw(int plane, int x, int y, int z, AbstractRenderer renderable, int orientation, long key, long flags, int minX, int minY, int maxX, int maxY, WorldView view) {
		return renderable == null || view.scene.addEntity(plane, minX, minY, -minX + maxX + 1, -minY + maxY + 1, x, y, z, renderable, orientation, true, key, flags, 0, view);
	}

	static {
		// Sets the static values in one place when the class is first loaded.
		colourTag = "<col=00ff80>";
		maxDepth = 500;
		spanCount = 0;
		tick = 0;
	}
}
