package com.solsalor;
import net.runelite.api.ObjectComposition;

public final class ObjectDefinition implements ObjectComposition
{
	public int[] types;

	public int[] models;

	boolean flipped = false;

	public short[] textureFrom;

	public short[] recolorFind;

	public int scaleX;

	public int scaleZ;

	public int scaleY;

	private int ambient;

	private int lightness = 0;

	public short[] textureTo;

	private int translateX;

	public short[] faceTextures;

	private int translateY;

	private int translateZ;

	private boolean isRotated;

	boolean modelsReady(boolean flag)
	{
		if (null == models)
		{
			return true;
		}
		else
		{
			boolean ready = true;

			for (int i = 0; this.models.length > i; ++i)
			{
				ready &= Client.getModelArchive(this.flipped).isFileReady(0, 65535 & this.models[i]);
			}

			return ready;
		}
	}

	Model getModel(int var1, boolean var2, boolean var3, int var4)
	{
		return this.buildModel(var1, var2, var3, var4, (short[])null, (short[])null);
	}

	Model buildModel(int orientation, boolean inverted, boolean shaded, int modelType, short[] recolorFrom, short[] recolorTo)
	{
		try
		{
			int lightnessValue = this.lightness + 64;
			// Example: ambient 10 when not flipped gives 768 + 5 * 10 = 818.
			int shade = 768 + (this.flipped ? 1 : 5) * this.ambient;
			Model model;
			int index;
			ModelLoaderData modelData;
			long key;
			if (null != this.types)
			{
				index = -1;
				int i;
				for (i = 0; ~i > ~this.types.length; ++i)
				{
					if (~this.types[i] == ~modelType)
					{
						index = i;
						break;
					}
				}

				// No entry of types matches modelType, so nothing is built.
				if (0 == ~index)
				{
					return null;
				}

				i = this.models[index];
				if (inverted)
				{
					// Adding 65536 gives inverted models their own cache key; the load masks it
					// off with 0xffff to get the archive id back.
					i += 65536;
				}

				Model cached = (Model)ModelCaches.objectModels.get(i);
				model = cached;
				if (null == cached)
				{
					modelData = ModelLoaderData.tryLoad(Client.getModelArchive(this.flipped), i & '\uffff', 0, -1, this.flipped ? 474 : 602);
					if (null == modelData)
					{
						return null;
					}

					model = new Model(modelData, lightnessValue, shade, inverted);
					ModelCaches.objectModels.put(model, i);
				}
			}
			else
			{
				// Without a type table only type 10 can be built.
				if (modelType != 10)
				{
					return null;
				}

				if (this.models == null)
				{
					return null;
				}

				int length = this.models.length;
				if (-1 == ~length)
				{
					return null;
				}

				// Models without a type table are merged from all parts and cached by a hash of their ids
				key = 0L;
				for (index = 0; ~length < ~index; ++index)
				{
					// Rolling hash of all part ids; for models {3, 5}, key = 3 * 67783 + 5 =
					// 203354.
					key = (long)this.models[index] + key * 67783L;
				}

				if (inverted)
				{
					// Flipping every bit keeps inverted merged models apart from normal ones in
					// the same cache.
					key ^= -1L;
				}

				Model cached = (Model)ModelCaches.objectModels.get(key);
				model = cached;
				if (null == cached)
				{
					modelData = null;
					index = 0;

					while (~length < ~index)
					{
						modelData = ModelLoaderData.tryLoad(Client.getModelArchive(this.flipped), this.models[index] & '\uffff', 0, -1, this.flipped ? 474 : 602);
						if (null == modelData)
						{
							return null;
						}

						// A single part is used as loaded; several parts go into the shared
						// buffer, which must hold length entries, and are merged.
						if (length > 1)
						{
							ModelParts.buffer[index] = modelData;
						}

						++index;
					}

					if (1 < length)
					{
						modelData = new ModelLoaderData(ModelParts.buffer, length);
					}

					model = new Model(modelData, lightnessValue, shade, inverted);
					ModelCaches.objectModels.put(model, key);
				}
			}

			boolean isRotated = this.isRotated;
			// For type 2, orientations above 3 invert the mirroring set by isRotated.
			if (~modelType == -3 && orientation > 3)
			{
				isRotated = !isRotated;
			}

			boolean unchangedY = 128 == this.scaleY && -1 == ~this.translateY;
			Model result = model.shallowCopy(-1 == ~orientation && 128 == this.scaleX && -129 == ~this.scaleZ && -1 == ~this.translateX && this.translateZ == 0 && !isRotated, unchangedY, this.recolorFind == null && recolorFrom == null, true, ~model.getAmbient() == ~lightnessValue, -1 == ~orientation && !isRotated, shaded, ~shade == ~model.getContrast(), true, !isRotated, this.textureFrom == null);

			if (isRotated)
			{
				result.mirror();
			}

			// Type 4 with orientation above 3 gets an extra 256 rotation and a 45, -45 offset
			// before the quarter turn.
			if (modelType == 4 && 3 < orientation)
			{
				result.rotate(256);
				result.move(45, 0, -45);
			}

			// Only the low two bits choose the quarter turn, so orientation 5 turns 90 degrees
			// like 1.
			orientation &= 3;
			if (1 == orientation)
			{
				result.rotate90();
			}
			else if (~orientation == -3)
			{
				result.rotate180();
			}
			else if (~orientation == -4)
			{
				result.rotate270();
			}

			int i;
			if (recolorFrom != null)
			{
				for (i = 0; ~recolorFrom.length < ~i; ++i)
				{
					result.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			else if (null != this.recolorFind)
			{
				for (i = 0; ~this.recolorFind.length < ~i; ++i)
				{
					// faceTextures supplies the new colours by index and must be at least as long
					// as recolorFind.
					result.recolor(this.recolorFind[i], this.faceTextures[i]);
				}
			}

			if (null != this.textureFrom)
			{
				for (i = 0; ~this.textureFrom.length < ~i; ++i)
				{
					result.retexture(this.textureFrom[i], this.textureTo[i]);
				}
			}

			if (this.scaleX != 128 || -129 != ~this.scaleY || ~this.scaleZ != -129)
			{
				result.scale(this.scaleX, this.scaleY, this.scaleZ);
			}

			if (-1 != ~this.translateX || this.translateY != 0 || 0 != this.translateZ)
			{
				result.move(this.translateX, this.translateY, this.translateZ);
			}

			if (lightnessValue != result.getAmbient())
			{
				result.setAmbient(lightnessValue);
			}

			if (result.getContrast() != shade)
			{
				result.setContrast(shade);
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw RuntimeErrors.wrap(e, "pb.L(" + orientation + "," + inverted + "," + shaded + "," + modelType + ")");
		}
	}
}
