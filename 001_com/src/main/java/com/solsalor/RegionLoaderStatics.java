package com.solsalor;

/**
 * Static members that stood in {@link RegionLoader} and have nothing to do with loading regions:
 * a widget walk (it calls RegionLoader.getBuffer), a filled-circle span draw and a clear of
 * statics. Nothing calls them, and what they use is declared in no file (Widget2.isVisible and
 * hasChildren; SpanUtil, ClipRight, ClipTop, ClipBottom, PixelRows, LayoutArrays.clampTable,
 * DrawUtil.drawPixel; the view's collisionData), so this file stays out of the build until it is.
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

  static void drawLine(int color, int y, int radius, int start, int value) {
    try {
      int offset = start;
      int extent = radius;
      int error = -radius;
      int step = -1;
      int right = SpanUtil.getLength(LayoutArrays.clampTable, radius + value, (byte) 0,
          ClipRight.maxX);
      int left = SpanUtil.getLength(LayoutArrays.clampTable, value - radius, (byte) 0,
          ClipRight.maxX);
      DrawUtil.drawPixel(PixelRows.offsets[y], left, right, color);
      // Midpoint scan: step takes the odd values 1, 3, 5, so error tracks offset squared against
      // radius squared, and each pass fills mirrored rows above and below y.
      while (offset < extent) {
        step += 2;
        error += step;
        if (error > 0) {
          extent--;
          int lowRow = -extent + y;
          error -= extent << 1;
          int highRow = y + extent;
          if (highRow >= ClipTop.minY && lowRow <= ClipBottom.maxY) {
            int spanEnd = SpanUtil.getLength(LayoutArrays.clampTable, value + offset,
                (byte) 0, ClipRight.maxX);
            int spanStart = SpanUtil.getLength(LayoutArrays.clampTable, -offset + value,
                (byte) 0, ClipRight.maxX);
            if (ClipBottom.maxY >= highRow)
              DrawUtil.drawPixel(PixelRows.offsets[highRow], spanStart, spanEnd, color);
            if (ClipTop.minY <= lowRow)
              DrawUtil.drawPixel(PixelRows.offsets[lowRow], spanStart, spanEnd, color);
          }
        }
        offset++;
        int lowRow = -offset + y;
        int highRow = offset + y;
        // The complements reverse the test: this is lowRow <= ClipBottom.maxY.
        if (highRow >= ClipTop.minY && ~ClipBottom.maxY <= ~lowRow) {
          int spanEnd = SpanUtil.getLength(LayoutArrays.clampTable, value + extent, (byte) 0,
              ClipRight.maxX);
          int spanStart = SpanUtil.getLength(LayoutArrays.clampTable, -extent + value, (byte) 0,
              ClipRight.maxX);
          if (highRow <= ClipBottom.maxY)
            DrawUtil.drawPixel(PixelRows.offsets[highRow], spanStart, spanEnd, color);
          if (lowRow >= ClipTop.minY)
            DrawUtil.drawPixel(PixelRows.offsets[lowRow], spanStart, spanEnd, color);
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorReporter.wrap(runtimeexception,
          "ha.A(" + color + "," + y + "," + radius + "," + start + "," + value + ")");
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
