package com.solsalor;

/**
 * Static members that stood in {@link RegionLoader} and have nothing to do with loading regions:
 * a widget walk (it calls RegionLoader.getBuffer) and a clear of statics. Nothing calls them, and
 * what they use is declared in no file (Widget2.isVisible and hasChildren; the view's
 * collisionData), so this file stays out of the build until it is. (drawLine, the clipped
 * filled-circle span draw, is in RegionLoader.)
 */
final class RegionLoaderStatics {

  static Widget2 findWidget(int flag, Widget2 current) {
    try {
      // The result is discarded; only the cached table for key 118 is kept.
      if (flag != 0)
        getBuffer(103, 118);
      if (current.getIdSolsalor() >> 16 == 271 && current.width == 30 && current.height == 30 && Widget2.isVisible(current).hasChildren(false))
        return current;
      if(current.uid == 44171291 && current.actions != null && current.actions[0].equalsIgnoreCase("view"))
        return current;
      Widget2 next = Client.resolveWidget(current);
      if (null == next)
        next = current.parent;
      // Returning null stops the walk at this widget.
      if (next != null && next.getIdSolsalor() == 46071808)
        return null;
      return next;
    } catch (RuntimeException runtimeexception) {
      throw ErrorReporter.wrap(runtimeexception,
          "ha.J(" + flag + "," + (current != null ? "{...}" : "null") + ")");
    }
  }

  public static void clear(int key) {
    try {
      sprite = null;
      scratch = null;
      Client.topLevelWorldView.collisionData.cachedFlags = null;
    } catch (RuntimeException runtimeexception) {
      throw ErrorReporter.wrap(runtimeexception, "ha.F(" + key + ")");
    }
  }
}
