/*
 * Keeps static state that is set up when the class loads: a Buffer over 5000 new bytes, a few
 * strings, an unset table and two counters. clearStatics sets every reference field to null but
 * leaves lastIndex and counter as they are. fillSpans paints rows of RasterBuffer.rows through
 * SpriteLoader.fillSpan, using only integer arithmetic and stepping both ellipses in one loop.
 * Both methods rethrow runtime failures through ErrorReporter.wrap, with their arguments in the
 * message.
 */
package com.solsalor;

final class SpanBuffers
{
    static Buffer buffer;
    
    static String separator;
    
    static String cleanupMessage;
    
    static String tag;
    
    static String pending;
    static int[] table;
    static int lastIndex;
    static int counter;
    
    
    static
    {
        SpanBuffers.buffer = new Buffer(
                new byte[5000]);
        SpanBuffers.table = null;
        SpanBuffers.counter = 0;
        // lastIndex starts at -1 while counter starts at 0, and clearStatics resets neither.
        SpanBuffers.lastIndex = -1;
        SpanBuffers.cleanupMessage = "Memory after cleanup=";
        SpanBuffers.separator = "-";
        SpanBuffers.tag = "l";
        SpanBuffers.pending = null;
    }
    
    /**
     * n is used only in the text of the wrapped exception.
     */
    public static void clearStatics(final int n) {
        try {
            SpanBuffers.separator = null;
            SpanBuffers.cleanupMessage = null;
            SpanBuffers.buffer = null;
            SpanBuffers.table = null;
            SpanBuffers.tag = null;
            SpanBuffers.pending = null;
        }
        catch (final RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "wb.B(" + n + ")");
        }
    }

    // Nothing calls it. The rows it named Scanlines.rows are RasterBuffer.rows.
    // Fills an elliptical ring row by row: the band between the outer and the inner ellipse
    // gets one colour, the inside of the inner ellipse the other.
    static void fillSpans(final int text, final int color, final int span, final int width, final int textLength, final int font, final int borderWidth, final int lineWidth) {
        try {
            int k = 0;
            int e = borderWidth;
            int m = 0;
            // n and p are the inner ellipse's horizontal and vertical radii, and textLength and
            // borderWidth are the outer ones; the inner radii are lineWidth smaller than the outer
            // ones.
            int n = textLength - lineWidth;
            final int o = textLength * textLength;
            final int p = borderWidth - lineWidth;
            final int q = borderWidth * borderWidth;
            final int r = p * p;
            final int f = q << 1;
            final int g = o << 1;
            final int h = r << 1;
            final int a = n * n;
            final int b = a << 1;
            final int c = borderWidth << 1;
            final int d = p << 1;
            // l and j test whether the outer or inner half-width should grow by one on the current
            // row, and i and z give one further growth test. Each growth step adds an increment
            // that itself rises by a fixed amount (x for the outer, w for the inner). Each row
            // step subtracts terms that fall by outerXStep or y, which keeps squared radii out of
            // the loop.
            int i = -(-1 + c) * g + q;
            int j = a * (-d + 1) + h;
            int l = (-c + 1) * o + f;
            final int outerXStep = o << 2;
            int z = -(b * (d - 1)) + r;
            final int y = a << 2;
            final int x = q << 2;
            final int w = r << 2;
            int u = g * (-3 + c);
            int v = f * 3;
            int t = b * (-3 + d);
            int s = h * 3;
            int outerYInc = x;
            int innerYInc = w;
            int innerXDec = y * (-1 + p);

            // A font below 73 makes a nested call with 73 that paints the same rows before this
            // call paints them.
            if (font < 73) {
                fillSpans(text, color, span, width, textLength, 73, borderWidth, lineWidth);
            }
            int outerXDec = (-1 + borderWidth) * outerXStep;

            final int[] row = RasterBuffer.rows[span];
            // The centre row is split at the inner radius: width colour beyond n on each side,
            // text colour within it.
            SpriteLoader.fillSpan(row, -textLength + color, -n + color, width);
            SpriteLoader.fillSpan(row, -n + color, color + n, text);
            SpriteLoader.fillSpan(row, color + n, textLength + color, width);

            // Each pass lowers e, then paints rows span - e and span + e. So RasterBuffer.rows must
            // hold span - borderWidth + 1 to span + borderWidth - 1, and the last pass repaints
            // the centre row.
            while (e > 0) {
                // ~l > -1 holds exactly when l is negative, and k, the outer half-width, grows
                // until l is no longer negative.
                if (~l > -1) {
                    while (0 > l) {
                        i += outerYInc;
                        l += v;
                        k++;
                        outerYInc += x;
                        v += x;
                    }
                }
                if (i < 0) {
                    l += v;
                    k++;
                    v += x;
                    i += outerYInc;
                    outerYInc += x;
                }
                // plus3 is taken before e drops, so the inner band appears on rows within p - 1 of
                // span. Example: borderWidth 2 and lineWidth 1 give p 1, so the first pass (e 2)
                // paints rows span ± 1 solid, and the second (e 1) repaints span as a ring.
                final boolean plus3 = e <= p;
                if (plus3) {
                    // m, the inner half-width, grows the same way as k while j is negative.
                    if (~j > -1) {
                        while (~j > -1) {
                            j += s;
                            s += w;
                            m++;
                            z += innerYInc;
                            innerYInc += w;
                        }
                    }
                    if (0 > z) {
                        j += s;
                        m++;
                        s += w;
                        z += innerYInc;
                        innerYInc += w;
                    }
                    // Moving one row away from the centre lowers the inner decision terms before
                    // the row is painted.
                    z -= t;
                    t -= y;
                    j -= innerXDec;
                    innerXDec -= y;
                }
                l -= outerXDec;
                i -= u;
                u -= outerXStep;
                e--;

                final int topRow = span - e;
                final int outerRight = k + color;
                outerXDec -= outerXStep;
                final int bottomRow = e + span;
                final int outerLeft = -k + color;

                // Rows inside the inner ellipse get three spans each, with the middle one in text
                // colour, while rows outside it get one solid span.
                if (plus3) {
                    final int innerRight = color + m;
                    final int innerLeft = -m + color;
                    SpriteLoader.fillSpan(RasterBuffer.rows[topRow], outerLeft, innerLeft, width);
                    SpriteLoader.fillSpan(RasterBuffer.rows[topRow], innerLeft, innerRight, text);
                    SpriteLoader.fillSpan(RasterBuffer.rows[topRow], innerRight, outerRight, width);
                    SpriteLoader.fillSpan(RasterBuffer.rows[bottomRow], outerLeft, innerLeft, width);
                    SpriteLoader.fillSpan(RasterBuffer.rows[bottomRow], innerLeft, innerRight, text);
                    SpriteLoader.fillSpan(RasterBuffer.rows[bottomRow], innerRight, outerRight, width);
                    continue;
                }

                SpriteLoader.fillSpan(RasterBuffer.rows[topRow], outerLeft, outerRight, width);
                SpriteLoader.fillSpan(RasterBuffer.rows[bottomRow], outerLeft, outerRight, width);
            }
        }
        catch (final RuntimeException exc) {
            throw ErrorReporter.wrap(exc, "wb.A(" + text + ","
                    + color + "," + span + "," + width + "," + textLength + "," + font + "," + borderWidth + ","
                    + lineWidth + ")");
        }
    }
}
