package com.solsalor;

import java.util.ArrayList;
import java.util.List;

/**
 * The players' tiles that the world map marks (WorldMapView.markPlayers), drawn into the map's
 * marker image: one white square per player, a tile wide, on an image whose bottom-left corner is
 * the map position (originX, originY).
 */
final class PlayerMarkers {

    static final int COLOR = 0xffffff;

    final List<int[]> markers = new ArrayList<>();

    void clear() {
        markers.clear();
    }

    void addMarker(int x, int y) {
        markers.add(new int[]{x, y});
    }

    /**
     * Draws every marker at scale pixels per tile; markers outside the image are skipped. Map y
     * grows upward, image rows downward.
     */
    void setIcon(int originX, int originY, AbstractSprite image, float scale) {
        int[] pixels = image instanceof GlSprite ? ((GlSprite) image).getPixels() : ((PixelSprite) image).getPixels();
        int size = Math.max(1, (int) scale);
        for (int[] marker : markers) {
            int left = (int) ((marker[0] - originX) * scale);
            int top = image.height - (int) ((marker[1] - originY + 1) * scale);
            for (int y = Math.max(0, top); y < Math.min(image.height, top + size); ++y) {
                for (int x = Math.max(0, left); x < Math.min(image.width, left + size); ++x) {
                    pixels[y * image.width + x] = COLOR;
                }
            }
        }
    }
}
