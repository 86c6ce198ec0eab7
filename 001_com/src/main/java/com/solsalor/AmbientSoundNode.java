package com.solsalor;

import net.runelite.api.AmbientSoundEffect;

final class AmbientSoundNode
	extends Node
	implements AmbientSoundEffect {
	// Fills an ellipse row by row with the midpoint algorithm; guard is a check value.
	static void fillEllipse(
			int centerY, int centerX, int radiusX, int guard, int radiusY, int color) {
		try {
			Rasterizer.drawSpan(
					Raster.rowOffsets[centerY], centerX - radiusX, radiusX + centerX, color);
			int xOffset = 0;
			int radiusXSquared = radiusX * radiusX;
			int radiusYSquared = radiusY * radiusY;
			int yOffset = radiusY;
			int twoRySq = radiusYSquared << 1;
			int twoRxSq = radiusXSquared << 1;
			int twoRy = radiusY << 1;
			int decisionX = twoRySq + (1 - twoRy) * radiusXSquared;
			int decisionY = radiusYSquared - twoRxSq * (twoRy - 1);
			int fourRxSq = radiusXSquared << 2;
			if (guard > -110) {
				setAll(-83,
						(byte) -91);
			}
			int fourRySq = radiusYSquared << 2;
			// Forward differences grow by fourRySq per column; radiusY 3 gives stepX 54, then 90.
			int stepX = twoRySq * (3 + (xOffset << 1));
			int stepY = twoRxSq * ((radiusY << 1) - 3);
			int crossX = (1 + xOffset) * fourRySq;
			int crossY = fourRxSq * (radiusY - 1);

			// Runs radiusY times, drawing a mirrored pair of rows from centerY±(radiusY-1) inward,
			// so every row in that range must be within Raster.rowOffsets. A radiusY of 0 draws
			// only the center span.
			while (yOffset > 0) {
				--yOffset;
				int lowerRow = yOffset + centerY;
				int upperRow = centerY - yOffset;
				if (decisionX < 0) {
					// ~d is -d-1, so this holds exactly while decisionX is negative, widening the
					// span one column per pass.
					while (-1 < ~decisionX) {
						++xOffset;
						decisionX += stepX;
						decisionY += crossX;
						crossX += fourRySq;
						stepX += fourRySq;
					}
				}

				// True only when decisionY is negative.
				if (~decisionY > -1) {
					decisionX += stepX;
					stepX += fourRySq;
					decisionY += crossX;
					++xOffset;
					crossX += fourRySq;
				}

				int right = xOffset + centerX;
				decisionY -= stepY;
				stepY -= fourRxSq;
				decisionX -= crossY;
				int left = centerX - xOffset;
				crossY -= fourRxSq;
				Rasterizer.drawSpan(
						Raster.rowOffsets[upperRow], left, right, color);
				Rasterizer.drawSpan(
						Raster.rowOffsets[lowerRow], left, right, color);
			}
		} catch (RuntimeException e) {
			// Rethrows with every argument so the failing call can be replayed.
			throw ClientErrors.wrap(
					e, "fl.C(" + centerY + "," + centerX + "," + radiusX + "," + guard + "," + radiusY + "," + color + ")");
		}
	}

	// Releases the shared static references.
	public static void unload(
			int check) {
		try {
			listHead = null;
			lookupTable = null;
			if (check != -3) {
				dummyCounter = 98;
			}
			archive = null;
			pendingRequest = null;
			Client.pendingData = null;
		} catch (RuntimeException e) {
			throw ClientErrors.wrap(
					e, "fl.D(" + check + ")");
		}
	}

	// Passes the same value to every shared setting.
	static void setAll(
			int value, byte check) {
		try {
			SettingsGroup.primary.set(value);
			SettingsGroup.secondary.set(value);
			OptionsGroup.first.set(value);
			OptionsGroup.second.set(value);
			ControlPanel.mainControl.set(value);
			ControlPanel.altControl.set(value);
		} catch (RuntimeException e) {
			throw ClientErrors.wrap(
					e, "fl.E(" + value + "," + check + ")");
		}
	}
}
