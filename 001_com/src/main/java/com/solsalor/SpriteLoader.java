package com.solsalor;

final class SpriteLoader {
	static String cachedName = "%)";
	static Actor2 actor;
	static int counter = 0;
	int sizeHint;
	Relic relic;
	int[] bounds;

	static PixelSprite[] createSprites(boolean isActive) {
		try {
			PixelSprite[] rastaSprites = new PixelSprite[SceneRasterizer.count];
			// When inactive, container -18 is cleared with type 127, which is not 114, so actor is
			// reset too.
			if (!isActive)
				resetItemContainer((byte) 127, -18);

			// ~a > ~b is the same test as a < b
			for (int i = 0; ~i > ~SceneRasterizer.count; i++) {
				// One RGB entry per shade byte; for example, 4 and 3 give 12 pixels.
				int tempBufferLength = Region.pixels[i] * GroundItem.tileBuffer[i];
				byte[] pixelShades = ShadeTable.shades[i];
				int[] tempRgbPixels = new int[tempBufferLength];

				// map each shade byte through the palette to an RGB value
				for (int j = 0; ~j > ~tempBufferLength; j++)
					tempRgbPixels[j] = Scene.palette[ByteUtil.unsigned(255, pixelShades[j])];

				rastaSprites[i] = new PixelSprite(MapRegion.width, SpriteBounds.height, XOffsetTable.offsets[i],
						YOffsetTable.offsets[i], GroundItem.tileBuffer[i], Region.pixels[i], tempRgbPixels);

				// New sprites are refreshed only in GPU mode.
				if (Solsalor.isGpuMode && rastaSprites[i] != null)
					rastaSprites[i].refresh();
			}

			Client.clientRefresh();
			return rastaSprites;
		} catch (RuntimeException runtimeexception) {
			throw WrappedException.wrap(runtimeexception, "bd.B(" + isActive + ')');
		}
	}

	static void resetItemContainer(byte type, int index) {
		try {
			ItemContainerImpl container = (ItemContainerImpl) ContainerCache.containers.get(index);
			if (container != null) {
				// Only type 114 keeps the current actor.
				if (type != 114)
					actor = null;
				// Every slot is reset to id -1 and quantity 0; a missing container is left alone.
				for (int i = 0; (container.itemIds.length > i); i++) {
					container.itemIds[i] = -1;
					container.itemQuantities[i] = 0;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw WrappedException.wrap(runtimeexception, "bd.C(" + type + ',' + index + ')');
		}
	}

	public static void clearCaches(int token) {
		try {
			cachedName = null;
			actor = null;
		} catch (RuntimeException runtimeexception) {
			throw WrappedException.wrap(runtimeexception, "bd.A(" + token + ')');
		}
	}
}
