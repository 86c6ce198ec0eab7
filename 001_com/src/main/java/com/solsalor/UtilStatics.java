package com.solsalor;

/**
 * Static members that stood in {@link Util}: nothing calls them, and their bodies use names declared
 * in no file (LineRenderer, UnclippedEllipse, ClippedEllipse), so this file stays out of the build until
 * they are. drawBezier's unload(45) is Util.unload (it resolves once the member is in Util); its
 * LineRenderer.drawLine(colour, guard, y1, x0, y0, x1) has the form of ShapeRasterizerStatics.rasterLine
 * (colour, ignored, y2, x1, y1, x2), itself out of the build. drawEllipse's circle is the built
 * ToneSynth.drawCircle (gi.B: the same form, radius, centerX, colour, centerY and a byte check that passes
 * for -47), and its bounds are ClipDrawing's clipLeft/clipRight/clipTop/clipBottom, tested the way
 * ToneSynth.drawCircle tests them.
 * Its UnclippedEllipse.draw(centerY, centerX, radiusX, -111, radiusY, colour)
 * has the form and guard (> -110) of the midpoint ellipse fill AmbientSoundAreaStatics.drawEllipse (fl,
 * out of the build; its kept-out copy is AmbientSoundNode.fillEllipse); no file has a clipped ellipse fill
 * of ClippedEllipse.draw's form (colour, radiusY, radiusX, byte, centerX, centerY).
 */
final class UtilStatics {

  // Draws a cubic Bezier curve from (startX, startY) to (endX, endY) as 32 line segments,
  // stepping t in 12-bit fixed point; a curve whose control points sit on its ends is one line.
  static void drawBezier(int startX, int ctrl1X, int ctrl1Y, int guard, int color, int endY, int ctrl2Y, int endX, int ctrl2X, int startY)
  {
    try
    {
      if (guard != 3) {
        unload(45);
      }
      if (startX == ctrl1X && startY == ctrl1Y && ctrl2X == endX && endY == ctrl2Y)
      {
        LineRenderer.drawLine(color, guard - 111, endY, startX, startY, endX);
      }
      else
      {
        int prevX = startX;
        int startY3 = 3 * startY;
        int startX3 = 3 * startX;
        int prevY = startY;
        int ctrl1X3 = ctrl1X * 3;
        int ctrl1Y3 = 3 * ctrl1Y;
        int ctrl2X3 = 3 * ctrl2X;
        int ctrl2Y3 = ctrl2Y * 3;
        // Power-basis coefficients: point(t) = start + linear*t + quad*t^2 + cubic*t^3.
        int cubicX = ctrl1X3 + endX - (ctrl2X3 + startX);
        int quadX = ctrl2X3 - (ctrl1X3 + ctrl1X3) + startX3;
        int cubicY = ctrl1Y3 - ctrl2Y3 + (endY - startY);
        int quadY = startY3 - ctrl1Y3 - ctrl1Y3 + ctrl2Y3;
        int linearX = ctrl1X3 - startX3;
        int linearY = -startY3 + ctrl1Y3;
        // t is 12-bit fixed point with 4096 meaning 1.0, so the last of the 32 steps lands exactly
        // on the end point.
        for (int t = 128; t <= 4096; t += 128)
        {
          // Each product is shifted back by 12 to keep the 4096 scale. At t = 2048 (one half), t2
          // is 1024 and t3 is 512.
          int t2 = t * t >> 12;
          int t3 = t * t2 >> 12;
          int quadTermY = quadY * t2;
          int cubicTermY = t3 * cubicY;
          // The sum is shifted only once, so each coefficient times 4096 must fit in an int.
          int x = startX + (t2 * quadX + (cubicX * t3 + linearX * t) >> 12);
          int y = startY + (t * linearY + cubicTermY + quadTermY >> 12);
          LineRenderer.drawLine(color, -88, y, prevX, prevY, x);
          prevX = x;
          prevY = y;
        }
      }
      return;
    }
    catch (RuntimeException e)
    {
      throw ErrorReporter.wrap(e, "nb.B(" + startX + "," + ctrl1X + "," + ctrl1Y + "," + guard + "," + color + "," + endY + "," + ctrl2Y + "," + endX + "," + ctrl2X + "," + startY + ")");
    }
  }

  // Equal radii draw a circle; an ellipse fully inside the clip bounds skips clipping.
  static void drawEllipse(int color, int radiusY, int centerX, int centerY, int ignored, int radiusX)
  {
    try
    {
      if (radiusY == radiusX)
      {
        ToneSynth.drawCircle(radiusX, centerX, color, centerY, (byte) -47);
      }
      else if (ClipDrawing.clipLeft <= centerX - radiusX && centerX + radiusX <= ClipDrawing.clipRight && -radiusY + centerY >= ClipDrawing.clipTop && centerY + radiusY <= ClipDrawing.clipBottom)
      {
        UnclippedEllipse.draw(centerY, centerX, radiusX, -111, radiusY, color);
      }
      else
      {
        ClippedEllipse.draw(color, radiusY, radiusX, (byte) -123, centerX, centerY);
      }
      return;
    }
    catch (RuntimeException e)
    {
      throw ErrorReporter.wrap(e, "nb.E(" + color + "," + radiusY + "," + centerX + "," + centerY + "," + ignored + "," + radiusX + ")");
    }
  }
}
