package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import javax.annotation.Nullable;
import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.WallObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.geometry.Shapes;
import net.runelite.api.model.Jarvis;

/**
 * A static member that stood in {@link WallObjectImpl}: the lookup of a sound entry. Nothing calls it,
 * and what it uses (SoundEntry, SoundDecoder, ModelCache.getKey) is declared in no file, so this file
 * stays out of the build.
 */
final class WallObjectImplStatics {

	/**
	 * Returns null unless Client.isSoundHidden returns true for refB and x. Any flags value other
	 * than -1 nulls the shared static caches before the lookup; objRef is a parameter, so the
	 * lookup still uses it.
	 */
	static SoundEntry findSound(int x, int y, ModelCache objRef, ModelCache refB, int flags) {
		try {
			if(!Client.isSoundHidden(refB, x)) {
				return null;
			} else {
				if(flags != -1) {
					clearCaches((byte)-124);
				}

				return SoundDecoder.lookup(objRef.getKey(x, y), 25208);
			}
		} catch (RuntimeException var6) {
			throw ErrorReporter.wrap(var6, "jh.B(" + x + ',' + y + ',' + (objRef != null? "{...}" : "null") + ',' + (refB != null? "{...}" : "null") + ',' + flags + ')');
		}
	}
}
