package com.solsalor;

/**
 * The values the interface layout and the world map are rebuilt with after a sprite or texture
 * reload (SpriteReloader), and the default offset of the cursor sprite (RegionLoader). The three
 * map fields are the archives WorldMapView.initialize takes (map data, sprites, icons).
 */
final class LayoutDefaults {

    static int mode;
    static int size;
    static Archive mapWidth;
    static Archive mapHeight;
    static Archive mapDepth;
    static int defaultOffset;
}
