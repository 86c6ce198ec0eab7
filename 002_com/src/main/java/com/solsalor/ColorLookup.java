/*
 * Moves lighting and fog parameters step by step toward the values of the tile chosen by height
 * and y. When any target changes, each transition restarts from the current blended values. The
 * shared static holders keep the start values, targets and outputs between calls. Each call sends
 * the results to Lighting and returns the current chat color.
 */
package com.solsalor;

final class ColorLookup extends BaseLookup {

	static int blendColor(int speed, int y, int x, int height)
	{
		// Speed 1000000 adds far more than 0x10000, so the transition finishes in this call;
		// clearing the flag limits this to one call.
		if(RenderFlags.resetPending)
		{
			speed = 1000000;
			RenderFlags.resetPending = false;
		}
		
		Tile t = TileTable.grid[height][y];
		float k = (x * 0.1F + 0.7F) * t.scale;
		float edge = t.height;
		int c = t.kind;
		int r = t.alpha;
		int h = t.tint;
		// When Settings.hidden is false, the alpha target is forced to 0.
		if(!Settings.hidden) r = 0;
		float d = t.offset;
		
		if(c != KindCache.lastKind || SceneState.lastScale != k || HeightCache.lastHeight != edge || Actor2.lastOffset != d 
				|| TintCache.lastTint != h || AlphaCache.lastAlpha != r)
		{
			// targets changed: start a new transition from the current blended values
			SceneState.lastScale = k;
			ScaleCache.scaleX = ScaleCache.scaleY;
			BaseCache.baseA = ScaleOutput.blendedScale;
		
			KindCache.lastKind = c;
			ColorCache.previousColor = ChatMessages.currentColor;
		
			FadeState.baseD = FadeOutput.baseC;
			Actor2.lastOffset = d;	
		
			accum = 0;
			StepCache.step = ColorOutput.blendOut;
			
			AlphaCache.lastAlpha = r;
			HeightCache.lastHeight = edge;
			TintCache.lastTint = h;
			EdgeCache.edgeValue = EdgeOutput.edgeOut;
		}

		// progress runs from 0 to 0x10000; blend start and target values by it
		if(accum < 0x10000)
		{
			// For example, speed 20 adds 5000 per call, so the transition needs 14 calls to reach
			// 0x10000.
			accum += 250 * speed;
		
			if(accum > 0x10000)
				accum = 0x10000;
		
			float size = ((float)accum) / 65536F;
			// The flag and g weights sum to at most 256, so shifting right by 8 after weighting
			// gives a weighted average.
			int flag = accum >> 8;
			int g = (0x10000 - accum) >> 8;
		
			if(FadeState.ready)
			{
				Client.drawFrame(10927843);
			} else
			{
				// Red and blue are masked together and green separately, so each channel's product
				// stays inside its own bits.
				Client.drawFrame(((((TintCache.lastTint & 0xff00ff) * flag + (ColorCache.previousColor & 0xff00ff) * g) & 0xff00ff00) + (((TintCache.lastTint & 0xff00) * flag + (ColorCache.previousColor & 0xff00) * g) & 0xff0000)) >> 8);
			}
		
			float speedFactor = ((float)(65536 - accum)) / 65536F;
			ScaleOutput.blendedScale = speedFactor * BaseCache.baseA + size * SceneState.lastScale;
			ScaleCache.scaleY = speedFactor * ScaleCache.scaleX + size * HeightCache.lastHeight;
			EdgeOutput.edgeOut = size * Actor2.lastOffset + speedFactor * EdgeCache.edgeValue;
		
			ColorOutput.blendOut = ((((KindCache.lastKind & 0xff00ff) * flag + (StepCache.step & 0xff00ff) * g) & 0xff00ff00) + (((KindCache.lastKind & 0xff00) * flag + (StepCache.step & 0xff00) * g) & 0xff0000)) >> 8;
			FadeOutput.baseC = (flag * AlphaCache.lastAlpha + g * FadeState.baseD) >> 8;
		}

		// This runs even after the transition ends, so the last blended values are sent again on
		// every call.
		Lighting.updateLighting(ColorOutput.blendOut, ScaleOutput.blendedScale, ScaleCache.scaleY, EdgeOutput.edgeOut);
		Lighting.updateFog(ChatMessages.currentColor, FadeOutput.baseC);
		Lighting.updateLightSource(TileAnchor.tileA, TileOffset.tileB, Tile.tileC);
		Lighting.flush();
		return ChatMessages.currentColor;
	}
	
}
