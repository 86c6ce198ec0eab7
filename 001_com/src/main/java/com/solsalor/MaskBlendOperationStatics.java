package com.solsalor;

/**
 * Members that stood in {@link MaskBlendOperation}, moved here unchanged: drawRegion, a clipped or unclipped area fill (nothing calls it; UnclippedRenderer and ClippedRenderer are in no file), so this file stays out of the build.
 */
final class MaskBlendOperationStatics {

    // Takes the unclipped path when the whole area lies inside the clip bounds.
    static void drawRegion(int style, int maxY, int alpha, int colour, int minY, int dummy, int maxX, int minX)
    {
        try {
            // Comparing bitwise complements flips the order, so this means clipLeft <= minX; the
            // area must fit all four bounds to skip clipping.
            if (~ClipDrawing.clipLeft >= ~minX && ClipDrawing.clipRight >= maxX && minY >= ClipDrawing.clipTop && maxY <= ClipDrawing.clipBottom)
            {
                UnclippedRenderer.drawUnclipped(colour, 119, minY, maxY, alpha, style, maxX, minX);
            }
            else
            {
                ClippedRenderer.drawClipped(maxX, alpha, dummy - 4185, maxY, style, colour, minY, minX);
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorReporter.wrap(e, "bl.B(" + style + "," + maxY + "," + alpha + "," + colour + "," + minY + "," + dummy + "," + maxX + "," + minX + ")");
        }
    }
}
