package com.solsalor;

import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.Model;
import net.runelite.api.Node;
import net.runelite.api.ObjectComposition;
import net.runelite.api.events.DecorativeObjectChanged;
import net.runelite.api.events.GroundObjectChanged;

/**
 * A static member that stood in {@link SceneObject}: a release of its statics. Nothing calls it, and
 * it clears a member declared in no file (ClientState.graphicsSettings), so this file stays out of
 * the build.
 */
final class SceneObjectStatics {

   public static void clearCaches(int marker) {
      try {
         SceneObject.wavePrefix = null;
         SceneObject.dropLabel = null;
         SceneObject.colorTag = null;
         ClientState.graphicsSettings = null;
         if (marker != 2) {
            clearCaches(2);
         }

         SceneObject.waveLabel = null;
         SceneObject.buffers = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "dc.G(" + marker + ')');
      }
   }
}
