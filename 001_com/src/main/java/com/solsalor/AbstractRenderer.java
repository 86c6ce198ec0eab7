package com.solsalor;

import net.runelite.api.Renderable;

public abstract class AbstractRenderer extends Node2 implements Renderable {
    public static Widget2[][] tileSprites;
    /** Whether a click on the model picks it (ObjectDefinition sets it on the scene objects' models). */
    boolean clickable = true;
    /** Set on an actor's built model when the actor stands on a single tile (size 1). */
    boolean singleTile;

    static int[] depthBuffer = new int[14];
    static int[] heightBuffer = new int[750];
    static Widget2[] spriteCache;
    static boolean bufferDirty = false;
    static int[] colorBuffer;
    static PixelSprite[] faceBuffer;
    static boolean recreateNeeded = false;
    // The camera angle the drag handler turns, kept within 0..2047.
    static int pitchDelta;
    /** Tiles the scene draw (MouseWheel.drawTiles) marked drawable this frame; both draw passes stop at zero. */
    static int visibleTileCount;

	static final int rotateIndex(int x, int rotation, byte seed, int y, int w, int flags, int h) {
		try {
			// Bit 0 of flags swaps x and y first, which changes the results for rotations 1 and 2.
			if (~(1 & flags) == -2) {
				int swap = x;
				x = y;
				y = swap;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.JC(" + x + "," + rotation + "," + seed + "," + y + "," + w + "," + flags + "," + h + ")");
		}
		// Rotation is masked to 0..3, so 5 acts as 1 and -1 as 3. The results are: 0 gives h, 1
		// gives 8 - x - w, 2 gives 8 - y - h, and 3 gives w. For example, rotation 1 with x 2 and
		// w 1 gives 5.
		rotation &= 3;
		return ~rotation == -1 ? h : (1 != rotation ? (~rotation != -3 ? w : -y + 1 - h + 7) : -w + 7 - x + 1);
	}

	void combine(AbstractRenderer other, int x, int y, int z, boolean merge) {
	}

    AbstractRenderer derive(int matrixIndex, int yOffset, int zOffset) {
        return this;
    }

    boolean isDynamic() {
        return false;
    }

    abstract void render(int orientation, Matrix4 context, int sinA, int cosA, int sinB, int cosB, int x, int y, long uid, long extra);

    abstract void renderAt(int orientation, int x, int y, int z, int flags);

	void draw(int matrixIndex, int yawIndex, int pitchIndex, int rollIndex, int scaleZ, int cameraX, int cameraY, int cameraZ, int renderIndex, long unused, long recycled, SceneTiles tiles, int alpha, int type, boolean sceneTile) {

		// Alpha, type and sceneTile are not passed on; drawModel always gets alpha 0 and no
		// point-sprite config. Both indices must lie within the sin and cos tables.
		this.drawModel(matrixIndex, Renderer.sinTable[yawIndex], Renderer.cosTable[yawIndex], Renderer.sinTable[pitchIndex], Renderer.cosTable[pitchIndex], rollIndex - cameraY, scaleZ - cameraZ, cameraX - renderIndex, unused, recycled, 0, null, tiles);
	}

	abstract void drawModel(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, long uid, long extra, int alpha, PointSpriteConfig config, SceneTiles sceneTiles);

	/**
	 * Draws this renderable standing on plane at scene position (x, y), its base at height, turned by
	 * orientation, from the camera of the scene being drawn (TilePainter.drawRenderable); the scene
	 * draw calls it for the objects of culled tiles near the camera (MouseWheel.drawTiles). The plane
	 * plays no part in the drawing.
	 */
	void draw(int orientation, int plane, int height, int x, int y) {
		TilePainter.drawRenderable(this, orientation, x, height, y, -1L);
	}

	abstract void drawModelWithFlags(int orientation, int yawSin, int yawCos, int pitchSin, int pitchCos, int x, int y, int z, long uid, int alpha, PointSpriteConfig config, SceneTiles sceneTiles, long flags);

	abstract int computeRotation();

	// The model operations of a renderable, which the definitions call on the models they build.
	// RenderModel, the lit model, does them; a renderable that is not a model has no vertices,
	// colours or frames, so a copy of it is itself and a transform leaves it as it is.

	/**
	 * A copy to move or animate; the flags say which of transparencies, colours and textures the
	 * copy may share with this one.
	 */
	AbstractRenderer copy(boolean shareTransparencies, boolean shareColors, boolean shareTextures) {
		return this;
	}

	/** A copy with its own vertices that shares what the flags say (as copy). */
	AbstractRenderer shallowCopy(boolean shareTransparencies, boolean shareColors, boolean shareTextures) {
		return copy(shareTransparencies, shareColors, shareTextures);
	}

	/** A copy that shares nothing with this one, whatever the flags. */
	AbstractRenderer deepCopy(boolean shareTransparencies, boolean shareColors, boolean shareTextures) {
		return copy(false, false, false);
	}

	/**
	 * A copy to place (ObjectDefinition.getModel, GL mode): each flag tells that a part stays as it
	 * is (vertices in x and z, in y, colours, transparencies, ambient, normals, shading, contrast,
	 * labels, faces, textures), so that the copy may share it; ModelData does it.
	 */
	AbstractRenderer derive(boolean sameXZ, boolean sameY, boolean sameColors, boolean sameAlpha, boolean sameAmbient, boolean sameNormals,
			boolean shaded, boolean sameContrast, boolean sameLabels, boolean sameFaces, boolean sameTextures) {
		return copy(sameAlpha, sameColors, sameTextures);
	}

	/** Fits the model to the ground by its contour mode and limit (ModelData.applyOverlay). */
	void applyModifiers(byte mode, short limit, AbstractRenderer unposed, int[][] heights, int[][] upperHeights, int x, int y, int z) {
	}

	/** The shadow of the model's faces (ModelData.toRenderable); null: no faces, no shadow. */
	AlphaImage applyAlpha(AlphaImage shadow) {
		return null;
	}

	/** Scales every axis by scale / 128. */
	void scale(int scale) {
	}

	/** Scales each axis by its value / 128, so 128 leaves it as it is. */
	AbstractRenderer scale(int x, int y, int z) {
		return this;
	}

	/** Turns the model a quarter turn about the vertical axis. */
	void rotate90() {
	}

	/** Turns the model half a turn about the vertical axis. */
	void rotate180() {
	}

	/** Turns the model three quarter turns about the vertical axis. */
	void rotate270() {
	}

	/** The player model builder's name for addPartPair: one frame, tweened towards the next. */
	final void applyFrame(ModelSetGroup set, int frame, ModelSetGroup nextSet, int nextFrame, int cycle, int length, boolean recolor) {
		addPartPair(set, frame, nextSet, nextFrame, cycle, length, recolor);
	}

	/** One frame of frames, untweened (a scene object's shape, SceneObject). */
	final void merge(ModelSetGroup frames, int frame) {
		addPartPair(frames, frame, null, -1, 0, 0, false);
	}

	/**
	 * The GL preparation the definitions run on a model they cache while the GL renderer is on:
	 * which of its parts (vertices, colours, alpha, textures, normals, bounds) may still change
	 * once it is cached. The models here keep all their arrays and are drawn triangle by triangle
	 * through Renderer from those arrays at every draw, with nothing held on the GPU, so there is
	 * nothing to prepare.
	 */
	void configure(boolean vertices, boolean colors, boolean alpha, boolean textures, boolean normals, boolean bounds, boolean shared) {
	}

	/** The NPC model builder's name for configure. */
	final void setRenderFlags(boolean vertices, boolean colors, boolean alpha, boolean textures, boolean normals, boolean bounds, boolean shared) {
		configure(vertices, colors, alpha, textures, normals, bounds, shared);
	}

	/** The player model builder's name for configure. */
	final void setLit(boolean vertices, boolean colors, boolean alpha, boolean textures, boolean normals, boolean bounds, boolean shared) {
		configure(vertices, colors, alpha, textures, normals, bounds, shared);
	}

	/** The item model builder's name for configure. */
	final void applyLighting(boolean vertices, boolean colors, boolean alpha, boolean textures, boolean normals, boolean bounds, boolean shared) {
		configure(vertices, colors, alpha, textures, normals, bounds, shared);
	}

	/** The NPC model builder's name for addPartPair. */
	final void applyFrames(ModelSetGroup set, int frame, ModelSetGroup nextSet, int nextFrame, int cycle, int length, boolean recolor) {
		addPartPair(set, frame, nextSet, nextFrame, cycle, length, recolor);
	}

	/** The NPC model builder's name for addPartTinted: the frame of one spot animation slot. */
	final void applySpotAnimation(ModelSetGroup set, int frame, ModelSetGroup nextSet, int nextFrame, int cycle, int length, int mask, boolean recolor, int[] translations) {
		addPartTinted(set, frame, nextSet, nextFrame, cycle, length, mask, recolor, translations);
	}

	/** The player model builder's name for addPartTinted: the frame of one animation slot. */
	final void applySlotFrame(ModelSetGroup set, int frame, ModelSetGroup nextSet, int nextFrame, int cycle, int length, int mask, boolean recolor, int[] translations) {
		addPartTinted(set, frame, nextSet, nextFrame, cycle, length, mask, recolor, translations);
	}

	/** The player model builder's name for drawMerged: two sequences at once. */
	final void applyBlendedFrames(ModelSetGroup primarySet, int primaryFrame, ModelSetGroup primaryNextSet, int primaryNextFrame, int primaryCycle, int primaryLength,
			ModelSetGroup secondarySet, int secondaryFrame, ModelSetGroup secondaryNextSet, int secondaryNextFrame, int secondaryCycle, int secondaryLength,
			boolean[] interleave, boolean recolor) {
		drawMerged(primarySet, primaryFrame, primaryNextSet, primaryNextFrame, primaryCycle, primaryLength,
				secondarySet, secondaryFrame, secondaryNextSet, secondaryNextFrame, secondaryCycle, secondaryLength, interleave, recolor);
	}

	// The frame walk: the frames of an animation move the model through the hooks below, which a
	// model overrides (isLoaded, setColors, drawColors, finishBuild); a renderable that is not a
	// model has nothing to move. (AbstractModel declares the same hooks abstract.)

	/** Whether the model's parts are all there, so that frames can move it. */
	boolean isLoaded() {
		return false;
	}

	/** One transform of a frame (type, x, y, z) over the vertex or face groups in indices. */
	void setColors(int type, int[] indices, int vx, int vy, int vz, boolean recolor) {
	}

	/**
	 * The same as setColors for a transform group the frame base gives a colour (fcolor, not
	 * 0xFFFF), with the caller's translations.
	 */
	void drawColors(int type, int[] indices, int vx, int vy, int vz, boolean recolor, int fcolor, int[] translations) {
		setColors(type, indices, vx, vy, vz, recolor);
	}

	/** Runs once after the last transform of a build. */
	void finishBuild() {
	}

    /**
     * m2 is used only when it shares the same model data as m1; otherwise the frame is not
     * blended. The mask 0xFFFF sends faces whose colour is 0xFFFF to setColors and all others to
     * drawColors with no translations.
     */
    final void addPartPair(ModelSetGroup f1, int part1, ModelSetGroup f2, int part2, int frame1, int frame2, boolean recolor) {
        if (part1 == -1 || !isLoaded()) {
            return;
        } else if (f1 == null || f1.models == null || part1 >= f1.models.length) {
            return;
        }

        ModelSet m1 = f1.models[part1];
        ModelData2 mdata = m1.model;

        ModelSet m2 = null;
        if (f2 != null && part2 < f2.models.length) {
            m2 = f2.models[part2];
            if (m2.model != mdata) {
                m2 = null;
            }
        }

        drawFaces(
                mdata,
                m1, m2,
                frame1, frame2,
                null,
                false,
                recolor,
                0xFFFF, null
        );
        finishBuild();
    }

    // Blends the faces of m1 towards m2 by frame1 / frame2 when a second set is given
    private void drawFaces(
            ModelData2 mdata,
            ModelSet m1, ModelSet m2,
            int frame1, int frame2,
            boolean[] filters, boolean invert,
            boolean recolor,
            int maskPalette
            , int[] translations
    ) {
        if (m2 != null && frame1 != 0) {
            int count_m1 = 0;
            int count_m2 = 0;

            for (int faceIndex = 0; faceIndex < mdata.count; ++faceIndex) {
                boolean m1_has_faceIndex = count_m1 < m1.length && m1.faceRefs[count_m1] == faceIndex;
                boolean m2_has_faceIndex = count_m2 < m2.length && m2.faceRefs[count_m2] == faceIndex;

                if (!m1_has_faceIndex && !m2_has_faceIndex) {
                    continue;
                }
                // Faces with skin 0 are never filtered out. Both cursors still advance so the walk
                // stays aligned with later faces.
                if (filters != null && filters[faceIndex] != invert && mdata.faceSkins[faceIndex] != 0) {
                    if (m1_has_faceIndex) {
                        ++count_m1;
                    }
                    if (m2_has_faceIndex) {
                        ++count_m2;
                    }
                    continue;
                }

                int offset = 0;
                int type = mdata.faceSkins[faceIndex];
                // A face missing from one set takes 128 on every axis for type 3 and 0 otherwise.
                if (type == 3) {
                    offset = 128;
                }

                int m1_vx, m1_vy, m1_vz;
                int m2_vx, m2_vy, m2_vz;
                int a_colorIndex, b_colorIndex;
                int a_vertexData, b_vertexData;

                if (m1_has_faceIndex) {
                    m1_vx = m1.vertexX[count_m1];
                    m1_vy = m1.vertexY[count_m1];
                    m1_vz = m1.vertexZ[count_m1];
                    a_colorIndex = m1.colorIndices[count_m1];
                    a_vertexData = m1.flags[count_m1];

                    ++count_m1;
                } else {
                    m1_vx = offset;
                    m1_vy = offset;
                    m1_vz = offset;
                    a_colorIndex = -1;
                    a_vertexData = 0;
                }
                if (m2_has_faceIndex) {
                    m2_vx = m2.vertexX[count_m2];
                    m2_vy = m2.vertexY[count_m2];
                    m2_vz = m2.vertexZ[count_m2];
                    b_colorIndex = m2.colorIndices[count_m2];
                    b_vertexData = m2.flags[count_m2];

                    ++count_m2;
                } else {
                    m2_vx = offset;
                    m2_vy = offset;
                    m2_vz = offset;
                    b_colorIndex = -1;
                    b_vertexData = 0;
                }

                int vx, vy, vz;
                // Flag 0x2 on the first set or 0x1 on the second pins the face to the first set's
                // values.
                if ((a_vertexData & 0x2) != 0 || (b_vertexData & 0x1) != 0) {
                    vx = m1_vx;
                    vy = m1_vy;
                    vz = m1_vz;
                } else if (type == 2) {
                    // Type 2 values wrap in 11 bits, so the blend takes the shorter way round.
                    // With m1 = 2000 and m2 = 100, dx is +148; at half way the result is 2074 &
                    // 0x7FF = 26.
                    int dx = m2_vx - m1_vx & 0x7FF;
                    int dy = m2_vy - m1_vy & 0x7FF;
                    int dz = m2_vz - m1_vz & 0x7FF;
                    if (dx >= 1024) {
                        dx -= 2048;
                    }
                    if (dy >= 1024) {
                        dy -= 2048;
                    }
                    if (dz >= 1024) {
                        dz -= 2048;
                    }
                    vx = m1_vx + dx * frame1 / frame2 & 0x7FF;
                    vy = m1_vy + dy * frame1 / frame2 & 0x7FF;
                    vz = m1_vz + dz * frame1 / frame2 & 0x7FF;
                } else if (type == 7) {
                    // Type 7 wraps only x, in 6 bits; y and z blend linearly.
                    int dx = m2_vx - m1_vx & 0x3F;
                    if (dx >= 32) {
                        dx -= 64;
                    }
                    int dy = m2_vy - m1_vy;
                    int dz = m2_vz - m1_vz;
                    vx = m1_vx + dx * frame1 / frame2 & 0x3F;
                    vy = m1_vy + dy * frame1 / frame2;
                    vz = m1_vz + dz * frame1 / frame2;
                } else {
                    vx = m1_vx + (m2_vx - m1_vx) * frame1 / frame2;
                    vy = m1_vy + (m2_vy - m1_vy) * frame1 / frame2;
                    vz = m1_vz + (m2_vz - m1_vz) * frame1 / frame2;
                }

                // The colour entry of m1 takes precedence over that of m2. It is emitted as a
                // zeroed type-0 call before the face itself.
                if (a_colorIndex != -1) {
                    int fcolor = maskPalette & mdata.faceColors[a_colorIndex];
                    if (fcolor != 0xFFFF) {
                        drawColors(0, mdata.faceIndices[a_colorIndex], 0, 0, 0, recolor, fcolor, translations);
                    } else {
                        setColors(0, mdata.faceIndices[a_colorIndex], 0, 0, 0, recolor);
                    }
                } else if (b_colorIndex != -1) {
                    int fcolor = maskPalette & mdata.faceColors[b_colorIndex];
                    if (fcolor != 0xFFFF) {
                        drawColors(0, mdata.faceIndices[b_colorIndex], 0, 0, 0, recolor, fcolor, translations);
                    } else {
                        setColors(0, mdata.faceIndices[b_colorIndex], 0, 0, 0, recolor);
                    }
                }

                int fcolor = maskPalette & mdata.faceColors[faceIndex];
                if (fcolor != 0xFFFF) {
                    drawColors(
                            type,
                            mdata.faceIndices[faceIndex],
                            vx, vy, vz, recolor, fcolor, translations
                    );
                } else {
                    setColors(type, mdata.faceIndices[faceIndex], vx, vy, vz, recolor);
                }
            }
        } else {
            // Without a second set or with frame1 of 0, m1 values are used directly and no
            // division happens.
            for (int i = 0; i < m1.length; ++i) {
                int faceIndex = m1.faceRefs[i];
                if (filters != null && filters[faceIndex] != invert && mdata.faceSkins[faceIndex] != 0) {
                    continue;
                }

                int a_colorIndex = m1.colorIndices[i];
                if (a_colorIndex != -1) {
                    int fcolor = maskPalette & mdata.faceColors[a_colorIndex];
                    if (fcolor != 0xFFFF) {
                        drawColors(0, mdata.faceIndices[a_colorIndex], 0, 0, 0, recolor, fcolor, translations);
                    } else {
                        setColors(0, mdata.faceIndices[a_colorIndex], 0, 0, 0, recolor);
                    }
                }

                int fcolor = maskPalette & mdata.faceColors[faceIndex];
                if (fcolor != 0xFFFF) {
                    drawColors(mdata.faceSkins[faceIndex],
                            mdata.faceIndices[faceIndex],
                            m1.vertexX[i], m1.vertexY[i], m1.vertexZ[i],
                            recolor,
                            fcolor,
                            translations
                    );
                } else {
                    setColors(
                            mdata.faceSkins[faceIndex],
                            mdata.faceIndices[faceIndex],
                            m1.vertexX[i], m1.vertexY[i], m1.vertexZ[i],
                            recolor
                    );
                }
            }
        }
    }

    /**
     * Like addPartPair, but with a caller-supplied colour mask and translations, and without
     * bounds checks on the sets.
     */
    final void addPartTinted(ModelSetGroup f1, int part1, ModelSetGroup f2, int part2, int frame1, int frame2, int maskPalette, boolean recolor, int[] translations) {
        if (part1 == -1 || !isLoaded()) {
            return;
        }

        ModelSet m1 = f1.models[part1];
        ModelData2 mdata = m1.model;

        ModelSet m2 = null;
        if (f2 != null) {
            m2 = f2.models[part2];
            if (m2.model != mdata) {
                m2 = null;
            }
        }

        drawFaces(mdata,
                m1, m2,
                frame1, frame2,
                null,
                false,
                recolor,
                maskPalette,
                translations
        );
        finishBuild();
    }

    /**
     * Falls back to a single blended build when there is no filter or no second frame set.
     * Otherwise it runs two passes over the same model data. The first pass handles faces whose
     * filter entry is false, and the second handles those whose entry is true. Skin-0 faces are
     * emitted in both passes.
     */
    final void drawMerged(ModelSetGroup f1, int i1, ModelSetGroup f2, int t1, int i2, int t2, ModelSetGroup f3, int i3, ModelSetGroup f4, int t3, int i4, int t4, boolean[] filters, boolean invert) {
        if (i1 == -1) {
            return;
        } else if (filters == null) {
            addPartPair(f1, i1, f2, t1, i2, t2, invert);
            return;
        }
        if (i3 == -1) {
            addPartPair(f1, i1, f2, t1, i2, t2, invert);
            return;
        }
        if (!isLoaded()) {
            return;
        }

        ModelSet uFaceMap = f1.models[i1];
        ModelData2 mData = uFaceMap.model;

        ModelSet oldUFaceMap = null;
        if (f2 != null) {
            oldUFaceMap = f2.models[t1];
            // Every set here is matched against the first set's model data, and both passes use
            // it.
            if (oldUFaceMap.model != mData) {
                oldUFaceMap = null;
            }
        }

        ModelSet vFaceMap = f3.models[i3];
        ModelSet oldVFaceMap = null;
        if (f4 != null) {
            oldVFaceMap = f4.models[t3];
            if (oldVFaceMap.model != mData) {
                oldVFaceMap = null;
            }
        }

        drawFaces(mData,
                uFaceMap, oldUFaceMap,
                i2, t2,
                filters, false,
                invert,
                0xFFFF, null);

        // An empty type-0 colour call separates the two passes.
        setColors(0, new int[0], 0, 0, 0, invert);

        drawFaces(mData,
                vFaceMap, oldVFaceMap,
                i4, t4,
                filters,
                true,
                invert,
                0xFFFF, null);

        finishBuild();
    }

	// Nothing calls it. A line of one value into the raster rows (a
	// Bresenham walk; ShapeRasterizerStatics.rasterLine names it ClippedLine.draw): its grid, once named
	// CollisionMap.flags, is RasterBuffer.rows (which no file fills), and its straight cases GridRowFiller.fill
	// and GridColumnFiller.fill are NoiseFilter.fillColumn (guard 2) and ViewTables.fill (mode -107).
	static final void drawLine(byte seed, int value, int xEnd, int xStart, int yEnd, int yStart) {
		try {
			int dx = xEnd - xStart;
			int dy = yEnd - yStart;
			// A line with both deltas zero lands here and writes nothing.
			if (dy == 0) {
				if (-1 != ~dx) {
					NoiseFilter.fillColumn(2, xStart, yStart, xEnd, value);
				}
			} else if (0 != dx) {
				if (0 > dx) {
					dx = -dx;
				}

				if (dy < 0) {
					dy = -dy;
				}
				int unusedDivision = -102 / ((-53 - seed) / 38);
				// Step along x instead of y when the line is wider than it is tall
				int swapAxes = ~dy > ~dx ? 1 : 0;
				if (swapAxes != 0) {
					int oldYStart = yStart;
					yStart = xStart;
					int oldYEnd = yEnd;
					xStart = oldYStart;
					yEnd = xEnd;
					xEnd = oldYEnd;
				}

				// Order the endpoints along the major axis so both loops can count upward.
				if (yEnd < yStart) {
					int swapY = yStart;
					yStart = yEnd;
					yEnd = swapY;
					int swapX = xStart;
					xStart = xEnd;
					xEnd = swapX;
				}
				int x = xStart;
				int majorDelta = yEnd - yStart;
				int minorDelta = xEnd - xStart;
				// Error starts at minus half the major span and grows by the minor span each step;
				// once positive, the minor coordinate moves one cell. From (0,0) to (2,4) this
				// writes (0,0), (0,1), (1,2), (1,3), (2,4), with both endpoints included.
				int error = -(majorDelta >> 1);
				int step = xEnd <= xStart ? -1 : 1;
				if (~minorDelta > -1) {
					minorDelta = -minorDelta;
				}

				if (swapAxes == 0) {
					for (int y = yStart; y <= yEnd; ++y) {
						error += minorDelta;
						RasterBuffer.rows[x][y] = value;
						if (error > 0) {
							x += step;
							error -= majorDelta;
						}
					}
				} else {
					for (int y = yStart; yEnd >= y; ++y) {
						// The indices are swapped back here, so the rows are always addressed as
						// [x][y] in the caller's orientation.
						RasterBuffer.rows[y][x] = value;
						error += minorDelta;
						if (-1 > ~error) {
							x += step;
							error -= majorDelta;
						}
					}
				}
			} else {
				ViewTables.fill(value, xStart, yEnd, (byte) -107, yStart);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.IC(" + seed + "," + value + "," + xEnd + "," + xStart + "," + yEnd + "," + yStart + ")");
		}
	}

    static final void applyGamma(double gamma) {
		// The table is rebuilt only when gamma differs from the last value applied.
		if (WallObjectImpl.lastElapsed != gamma) {

			for (int i = 0; 256 > i; ++i) {
				int value = (int) (255.0D * Math.pow((double) i / 255.0D, gamma));
				// Values above 255 are clamped to 255. With gamma 2.0, entry 128 becomes 64.
				TextureGenerator.levelTable[i] = ~value < -256 ? 255 : value;
			}

			WallObjectImpl.lastElapsed = gamma;
		}
	}
}
