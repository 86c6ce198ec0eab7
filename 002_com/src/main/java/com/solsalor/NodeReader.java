package com.solsalor;

/**
 * Reads one node of a texture generator (TextureGenerator(Buffer)) in this project's own format;
 * no file of the project held one, so the format is defined here:
 * <pre>
 * node     := type:u8  { opcode:u8 (not 255)  setting }  255
 * </pre>
 * type picks the texture operation below; each opcode and its setting are handed to the operation's
 * decode(opcode, buffer, true), which reads the setting's bytes; 255 ends the settings, and the
 * operation's postDecode(16251) then finishes its tables. TextureGenerator reads the node's input
 * indices after it (one int per input of the operation).
 * <p>
 * Type ids, the texture operations in alphabetical order of their class names:
 * <pre>
 *  0 ColorShifter         8 MapSpriteLoader     16 ProjectileRenderer   24 TileData
 *  1 ConfigSprite         9 MaskBlendOperation  17 RegionWalker         25 TileMapper
 *  2 FlashEffect         10 MirrorFilter        18 ScenePainter         26 TileSmoother
 *  3 FractalRenderer     11 ModelDecoder        19 ShadowCuller         27 TileVisibilityFilter
 *  4 GradientPalette     12 NoiseFilter         20 ShapeRasterizer      28 ToneSynthesizer
 *  5 ImageCache          13 OctantOperation     21 SoundCurve           29 TriangleRasterizer
 *  6 InterfaceMenu       14 OverlayRenderer     22 TerrainGenerator     30 ViewTables
 *  7 LevelRangeFilter    15 PlayerMenuBuilder   23 TerrainRenderer      31 WaveGenerator
 * </pre>
 * An unknown id is refused: reading one throws.
 * <p>
 * The other node read is ModelBuilderStatics.readModel (qk.B, out of the build): the same
 * make, decode(opcode, buffer, true) and postDecode(16251), but from a stream of values with a leading
 * value, a header and a settings count, where this format ends the settings with 255.
 */
final class NodeReader {
    /** Ends a node's settings. */
    static final int END = 255;

    private NodeReader() {
    }

    /** Reads one node from reader; check is -67. */
    static TextureOperation readNode(byte check, Buffer reader) {
        final int type = reader.readUnsignedByte();
        final TextureOperation node = create(type);
        for (int opcode = reader.readUnsignedByte(); opcode != END; opcode = reader.readUnsignedByte()) {
            node.decode(opcode, reader, true);
        }
        node.postDecode(16251);
        return node;
    }

    /** The operation of type id type, with its default settings. */
    static TextureOperation create(int type) {
        switch (type) {
            case 0: return new ColorShifter();
            case 1: return new ConfigSprite();
            case 2: return new FlashEffect();
            case 3: return new FractalRenderer();
            case 4: return new GradientPalette();
            case 5: return new ImageCache();
            case 6: return new InterfaceMenu();
            case 7: return new LevelRangeFilter();
            case 8: return new MapSpriteLoader();
            case 9: return new MaskBlendOperation();
            case 10: return new MirrorFilter();
            case 11: return new ModelDecoder();
            case 12: return new NoiseFilter();
            case 13: return new OctantOperation();
            case 14: return new OverlayRenderer();
            case 15: return new PlayerMenuBuilder();
            case 16: return new ProjectileRenderer();
            case 17: return new RegionWalker();
            case 18: return new ScenePainter();
            case 19: return new ShadowCuller();
            case 20: return new ShapeRasterizer();
            case 21: return new SoundCurve();
            case 22: return new TerrainGenerator();
            case 23: return new TerrainRenderer();
            case 24: return new TileData();
            case 25: return new TileMapper();
            case 26: return new TileSmoother();
            case 27: return new TileVisibilityFilter();
            case 28: return new ToneSynthesizer();
            case 29: return new TriangleRasterizer();
            case 30: return new ViewTables();
            case 31: return new WaveGenerator();
            default:
                throw new IllegalArgumentException("texture operation " + type + " is not in this build");
        }
    }
}
