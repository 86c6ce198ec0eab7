package com.solsalor;

/**
 * The color of a terrain tile corner: the overlay or underlay color (hue and saturation) at the
 * corner's lightness, blended toward the texture's gray and brightened by the texture's scale when
 * a texture is set. RegionWalker takes each corner's color here for the HD tile batches.
 */
final class TileColors {

	static int unpack(int shadeId, int hueSaturation, int lightness) {
		int color = Renderer.lightTable[RenderModel.shade(hueSaturation, lightness)];
		// Only a positive shadeId alters the base colour.
		if (-1 > ~shadeId) {
			int factor = Renderer.hw.getTileOverlay(111, shadeId & '\uffff');
			if (~factor != -1) {
				int gray;
				// A negative lightness gives black and one above 127 gives white. Otherwise 131586
				// (0x020202) times lightness copies it into all three channels, so 127 gives
				// 0xFEFEFE.
				if (-1 >= ~lightness) {
					if (-128 > ~lightness) {
						gray = 16777215;
					} else {
						gray = 131586 * lightness;
					}
				} else {
					gray = 0;
				}

				// A full weight takes gray directly instead of going through the packed blend.
				if (factor == 256) {
					color = gray;
				} else {
					int inverse = -factor + 256;
					// Red and blue are blended together under mask 0xFF00FF and green under
					// 0xFF00. The weights sum to 256, so the shift by 8 restores each channel.
					color = (16711680 & (gray & '\uff00') * factor + inverse * (color & '\uff00'))
							+ (factor * (gray & 16711935) + (16711935 & color) * inverse &-16711936)
							>> 8;
				}
			}

			factor = Renderer.hw.getTileUnderlay(106, 65535 & shadeId);
			if (~factor != -1) {
				// The added 256 means a scale of 0 leaves the colour unchanged. Each product is
				// clamped to 65535 so a channel stays at or below 255 after the shift.
				factor += 256;
				int red = factor * ((16711680 & color) >> 16);
				if (65535 < red) {
					red = 65535;
				}

				int green = factor * ((color & 65280) >> 8);
				if (green > 65535) {
					green = 65535;
				}

				int blue = factor * (color & 255);
				if (blue > 65535) {
					blue = 65535;
				}

				color = (blue >> 8) + (65280 & green) + (16711711 & (red << 8));
			}

			return color;
		}
		return color;
	}
}
