package com.solsalor;

/**
 * The object model of the GL renderer (ObjectDefinition.buildModel, getModel and getModelData in
 * GL mode): a UnlitModel's geometry with the lighting it is drawn with (ambient, contrast). Until it is
 * lit (finish, or its first draw or pose) the edits act on the UnlitModel; from then on they act on the
 * lit model (RenderModel), which the frames of an animation pose and which is drawn. The models
 * here are drawn triangle by triangle from their arrays, with nothing held on the GPU, so a model
 * of the GL renderer is lit and drawn as the software one is.
 * Each array stays null until assigned.
 */
final class ModelData extends LitModel {

	short[] textures;
	short[] colors;
	short[] faceTextures;
	short[] vertexColors;

	/** The geometry and colours, before lighting. */
	private UnlitModel data;
	/** The lit model, or null while it is not lit yet. */
	private RenderModel lit;
	private int ambient;
	private int contrast;
	/**
	 * Set for the models built to be animated (getModelData), which are cached apart from the
	 * others; the geometry is the same, as a UnlitModel keeps its vertex and face labels in any case.
	 */
	final boolean animated;

	/** The model of data, drawn with ambient and contrast; data is shared until a copy is made. */
	ModelData(UnlitModel data, int ambient, int contrast, boolean animated) {
		this.data = data;
		this.ambient = ambient;
		this.contrast = contrast;
		this.animated = animated;
	}

	private ModelData(RenderModel lit, UnlitModel data, int ambient, int contrast, boolean animated) {
		this(data, ambient, contrast, animated);
		this.lit = lit;
	}

	/** The lit model, lit now if it is not yet. */
	@Override
	RenderModel lit() {
		if (lit == null) {
			lit = data.toModel(ambient, contrast, -50, -10, -50);
		}
		return lit;
	}

	/**
	 * A copy to place: each flag tells that a part stays as it is in the copy (vertices in x and z,
	 * in y, colours, transparencies, ambient, normals, shading, contrast, labels, faces, textures),
	 * so that the copy may share it with this model; the others are its own.
	 */
	ModelData shallowCopy(boolean sameXZ, boolean sameY, boolean sameColors, boolean sameAlpha, boolean sameAmbient, boolean sameNormals,
			boolean shaded, boolean sameContrast, boolean sameLabels, boolean sameFaces, boolean sameTextures) {
		UnlitModel copy = new UnlitModel(data, sameXZ && sameY, sameColors, sameTextures, sameAlpha);
		if (!sameFaces) {
			copy.faceIndices1 = data.faceIndices1.clone();
			copy.faceIndices2 = data.faceIndices2.clone();
			copy.faceIndices3 = data.faceIndices3.clone();
		}
		if (lit != null) {
			return new ModelData(lit.copy(sameAlpha, sameColors, sameTextures), copy, ambient, contrast, animated);
		}
		return new ModelData(copy, ambient, contrast, animated);
	}

	/** getModel's name for shallowCopy. */
	@Override
	AbstractRenderer derive(boolean sameXZ, boolean sameY, boolean sameColors, boolean sameAlpha, boolean sameAmbient, boolean sameNormals,
			boolean shaded, boolean sameContrast, boolean sameLabels, boolean sameFaces, boolean sameTextures) {
		return shallowCopy(sameXZ, sameY, sameColors, sameAlpha, sameAmbient, sameNormals, shaded, sameContrast, sameLabels, sameFaces, sameTextures);
	}

	/** A copy with its own vertices (an animation's frame moves them); the flags as RenderModel.copy. */
	@Override
	ModelData copy(boolean shareTransparencies, boolean shareColors, boolean shareTextures) {
		UnlitModel own = new UnlitModel(data, false, shareColors, shareTextures, shareTransparencies);
		own.faceIndices1 = data.faceIndices1.clone();
		own.faceIndices2 = data.faceIndices2.clone();
		own.faceIndices3 = data.faceIndices3.clone();
		return new ModelData(lit().copy(shareTransparencies, shareColors, shareTextures), own, ambient, contrast, animated);
	}

	/** A copy to change after it is taken from a cache (getModelData): as copy. */
	ModelData applyShading(boolean shareTransparencies, boolean shareColors, boolean shareTextures) {
		return copy(shareTransparencies, shareColors, shareTextures);
	}

	int getAmbient() {
		return ambient;
	}

	/** The lighting changes: the model is lit again from its geometry when next drawn. */
	void setAmbient(int ambient) {
		this.ambient = ambient;
		lit = null;
	}

	int getContrast() {
		return contrast;
	}

	void setContrast(int contrast) {
		this.contrast = contrast;
		lit = null;
	}

	/** Mirrors the geometry in z (UnlitModel.mirror); a lit model is lit again from it. */
	void mirror() {
		data.mirror();
		lit = null;
	}

	/** Paints the faces of colour from in colour to; a lit model is lit again. */
	void recolor(short from, short to) {
		data.recolor(from, to);
		lit = null;
	}

	void retexture(short from, short to) {
		data.retexture(from, to);
		lit = null;
	}

	/** Turns the model about the vertical axis by angle, in 2048ths of a turn. */
	void rotate(int angle) {
		if (lit != null) {
			lit.rotate(angle);
		} else {
			data.rotateY(angle);
		}
	}

	/**
	 * The GL object models' name for rotate: ObjectDefinition turns the diagonal objects (shape 10,
	 * orientation above 3) by 256 with it, where the software branch calls rotateY(256).
	 */
	@Override
	void scale(int angle) {
		rotate(angle);
	}

	void move(int x, int y, int z) {
		if (lit != null) {
			lit.move(x, y, z);
		} else {
			data.move(x, y, z);
		}
	}

	@Override
	ModelData scale(int x, int y, int z) {
		if (lit != null) {
			lit.scale(x, y, z);
		} else {
			data.scale(x, y, z);
		}
		return this;
	}

	@Override
	void rotate90() {
		if (lit != null) {
			lit.rotate90();
		} else {
			data.rotate90();
		}
	}

	@Override
	void rotate180() {
		if (lit != null) {
			lit.rotate180();
		} else {
			data.rotate180();
		}
	}

	@Override
	void rotate270() {
		if (lit != null) {
			lit.rotate270();
		} else {
			data.rotate270();
		}
	}

	/** Lights the model now, so that it is cached lit. */
	void finish() {
		lit();
	}

	/** getModelData's name for configure (the GL preparation; nothing to prepare here). */
	void setFlags(boolean vertices, boolean colors, boolean alpha, boolean textures, boolean normals, boolean bounds, boolean shared) {
		configure(vertices, colors, alpha, textures, normals, bounds, shared);
	}

	/**
	 * Fits the model to the ground under it when mode is not 0, as the software branch does with
	 * adjustToTerrain: the vertices less than limit above the ground (any, for a limit of 0 or
	 * less) move by the ground height of heights under them, less the height y the model stands
	 * at, the model placed at (x, z). The unposed model and the upper heights are not needed by
	 * this contour.
	 */
	void applyOverlay(byte mode, short limit, ModelData unposed, int[][] heights, int[][] upperHeights, int x, int y, int z) {
		if (mode == 0) {
			return;
		}
		if (lit != null) {
			lit = lit.adjustToTerrain(heights, x, y, z, false, limit);
		} else {
			data.adjustToTerrain(heights, x, y, z, false, limit);
		}
	}

	/** getModel's name for applyOverlay. */
	@Override
	void applyModifiers(byte mode, short limit, AbstractRenderer unposed, int[][] heights, int[][] upperHeights, int x, int y, int z) {
		applyOverlay(mode, limit, (ModelData) unposed, heights, upperHeights, x, y, z);
	}

	/**
	 * The model's shadow: the ground under its faces seen from above, one byte a pixel (1 set, 0
	 * clear), a pixel 8 units (16 a tile, as ShadowManager's ground shadow map), in rows of width
	 * pixels from the south, centred on the model's origin (ShadowManager centres it on the object's
	 * place). shadow is filled again when it has the same size, else a new image is made.
	 */
	AlphaImage toRenderable(AlphaImage shadow) {
		RenderModel model = lit();
		int extentX = 0;
		int extentZ = 0;
		for (int i = 0; i < model.verticesCount; i++) {
			extentX = Math.max(extentX, Math.abs(model.verticesX[i] >> 3));
			extentZ = Math.max(extentZ, Math.abs(model.verticesZ[i] >> 3));
		}
		int width = 2 * extentX + 2;
		int height = 2 * extentZ + 2;
		AlphaImage image = shadow != null && shadow.width == width && shadow.alpha != null && shadow.alpha.length == width * height ? shadow : new AlphaImage();
		if (image.alpha == null || image.alpha.length != width * height) {
			image.alpha = new byte[width * height];
		} else {
			java.util.Arrays.fill(image.alpha, (byte) 0);
		}
		image.width = width;
		int centreX = width / 2;
		int centreZ = height / 2;
		for (int face = 0; face < model.faceCount; face++) {
			if (model.faceTransparencies != null && (model.faceTransparencies[face] & 0xff) == 255) {
				continue;
			}
			int a = model.faceIndices1[face];
			int b = model.faceIndices2[face];
			int c = model.faceIndices3[face];
			fillTriangle(image.alpha, width, height,
					(model.verticesX[a] >> 3) + centreX, (model.verticesZ[a] >> 3) + centreZ,
					(model.verticesX[b] >> 3) + centreX, (model.verticesZ[b] >> 3) + centreZ,
					(model.verticesX[c] >> 3) + centreX, (model.verticesZ[c] >> 3) + centreZ);
		}
		return image;
	}

	/** getModel's name for toRenderable. */
	@Override
	AlphaImage applyAlpha(AlphaImage shadow) {
		return toRenderable(shadow);
	}

	/** Sets the pixels inside the triangle (x1, y1), (x2, y2), (x3, y3), clipped to the image. */
	private static void fillTriangle(byte[] pixels, int width, int height, int x1, int y1, int x2, int y2, int x3, int y3) {
		int top = Math.max(0, Math.min(y1, Math.min(y2, y3)));
		int bottom = Math.min(height - 1, Math.max(y1, Math.max(y2, y3)));
		for (int y = top; y <= bottom; y++) {
			int left = Integer.MAX_VALUE;
			int right = Integer.MIN_VALUE;
			int[][] edges = {{x1, y1, x2, y2}, {x2, y2, x3, y3}, {x3, y3, x1, y1}};
			for (int[] e : edges) {
				if (e[1] == e[3]) {
					if (e[1] == y) {
						left = Math.min(left, Math.min(e[0], e[2]));
						right = Math.max(right, Math.max(e[0], e[2]));
					}
				} else if (y >= Math.min(e[1], e[3]) && y <= Math.max(e[1], e[3])) {
					int x = e[0] + (y - e[1]) * (e[2] - e[0]) / (e[3] - e[1]);
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
			left = Math.max(0, left);
			right = Math.min(width - 1, right);
			for (int x = left; x <= right; x++) {
				pixels[y * width + x] = 1;
			}
		}
	}

	// The frame walk of an animation (SequenceDefinition.attach) poses the lit model.

	@Override
	boolean isLoaded() {
		return true;
	}

	@Override
	void setColors(int type, int[] indices, int vx, int vy, int vz, boolean recolor) {
		lit().setColors(type, indices, vx, vy, vz, recolor);
	}

	@Override
	void drawColors(int type, int[] indices, int vx, int vy, int vz, boolean recolor, int fcolor, int[] translations) {
		lit().drawColors(type, indices, vx, vy, vz, recolor, fcolor, translations);
	}

	@Override
	void finishBuild() {
		lit().finishBuild();
	}

	@Override
	public int getModelHeight() {
		return lit().getModelHeight();
	}

	@Override
	public void setModelHeight(int modelHeight) {
		lit().setModelHeight(modelHeight);
	}
}
