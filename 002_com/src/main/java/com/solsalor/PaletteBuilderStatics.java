package com.solsalor;

/**
 * Members that stood in {@link PaletteBuilder}: the textureData field,
 * checkSceneEdges and buildPalette. Nothing calls them, and they use TextureData, ClientFlags.act,
 * ResourceLoader, Assets, ImageLoader, Npc.dataIndex, BasePalette, ColorUtil, ColorLookup.table,
 * ColorBuffers, TextureCache.setup(byte, ...), ShadeTable, LightMap and SpriteStore, which are declared
 * in no file, so this file stays out of the build.
 */
final class PaletteBuilderStatics {

    static TextureData textureData = new TextureData();
    static void checkSceneEdges() {
        // ~x == -11 holds only when x is 10, so state 10 with act set moves to 28; ~x == -31 below
        // means state 30 moves to 25.
        if (~Client.clientState == -11 && ClientFlags.act) {
            Client.setGameState(28);
        }

        if (~Client.clientState == -31) {
            Client.setGameState(25);
        }
    }

    static void buildPalette(ResourceLoader loader) {
        Assets.baseImage = ImageLoader.load((byte) 65, Npc.dataIndex,
                loader);

        Palette.colors = new int[256];
        // Blend each pair of neighbouring base colours across 64 entries
        for (int segment = 0; segment < 3; segment++) {
            int r2 = (BasePalette.db[1 + segment] & 0xff0000) >> 16;
            float r = (BasePalette.db[segment] & 0xff0000) >> 16;
            float g = BasePalette.db[segment] >> 8 & 0xff;
            float b = BasePalette.db[segment] & 0xff;

            // Step is one sixty-fourth of the gap; red 0 to 128 adds 2.0 per entry. Floats
            // accumulate fractional steps, truncated only when packed.
            float dr = (r2 - r) / 64.0F;
            float dg = (-g + ((BasePalette.db[segment + 1] & 0xff00) >> 8)) / 64.0F;
            float db = ((BasePalette.db[segment + 1] & 0xff) - b) / 64.0F;

            for (int i1 = 0; i1 < 64; i1++) {
                Palette.colors[i1 + segment * 64] = ColorUtil.combine((int) b,
                        ColorUtil.combine((int) g << 8, (int) r << 16));
                g += dg;
                b += db;
                r += dr;
            }
        }
        // Higher entries repeat the last base colour.
        for (int i = 192; i < 256; i++) {
            Palette.colors[i] = BasePalette.db[3];
        }

        ColorLookup.table = new int[0x8000];
        ColorBuffers.buffer = new int[0x8000];
        TextureCache.setup((byte) -89, null);
        ShadeTable.values = new int[0x8000];
        LightMap.levels = new int[0x8000];

        SpriteStore.pixelSprite = new PixelSprite(128, 0xFE);
    }
}
