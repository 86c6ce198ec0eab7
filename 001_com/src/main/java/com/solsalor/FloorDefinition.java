package com.solsalor;

/**
 * A floor overlay definition: the colour the world map paints an overlay tile with (WorldMapRegionImpl).
 * No file holds the floor definitions or their decoder; the record below is this project's own.
 *
 * <p>Overlay id n is file n of group 4 of the config archive, a list of opcodes ending with 0:
 * <pre>
 *   1  u24  rgb: the floor's colour (0xff00ff: no colour, the map keeps its background)
 *   2  u16  textureId: the texture the floor shows (65535: none)
 *   3  u24  secondaryRgb: the colour the map draws instead of rgb and the texture
 * </pre>
 * Without a file, or without opcode 1, the floor has no colour (rgb 0xff00ff), no texture and no map
 * colour. hue, saturation and lightness (0-255 each) are rgb in hue/saturation/lightness form.
 */
final class FloorDefinition {

    static final int CONFIG_GROUP = 4;

    int rgb = 0xff00ff;
    int secondaryRgb = -1;
    int textureId = -1;
    int hue;
    int saturation;
    int lightness;

    /** The overlay definition with this id (cached in Caches.floorTypes), or null before the config archive is loaded. */
    static FloorDefinition getOverlay(int id) {
        FloorDefinition definition = (FloorDefinition) Caches.floorTypes.get(id);
        if (definition != null) {
            return definition;
        }
        if (Archive.configs == null) {
            return null;
        }
        definition = new FloorDefinition();
        byte[] data = Archive.configs.getFile(CONFIG_GROUP, id);
        if (data != null) {
            definition.decode(new Buffer(data));
        }
        definition.computeHsl();
        Caches.floorTypes.put(definition, id);
        return definition;
    }

    void decode(Buffer buffer) {
        for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
            if (opcode == 1) {
                rgb = buffer.readUnsignedMedium();
            } else if (opcode == 2) {
                textureId = buffer.readUnsignedShort();
                if (textureId == 65535) {
                    textureId = -1;
                }
            } else if (opcode == 3) {
                secondaryRgb = buffer.readUnsignedMedium();
            } else {
                throw new IllegalStateException("floor opcode " + opcode);
            }
        }
    }

    /** hue, saturation and lightness of rgb, each scaled to 0-255. */
    void computeHsl() {
        double red = (rgb >> 16 & 255) / 255.0;
        double green = (rgb >> 8 & 255) / 255.0;
        double blue = (rgb & 255) / 255.0;
        double max = Math.max(red, Math.max(green, blue));
        double min = Math.min(red, Math.min(green, blue));
        double light = (max + min) / 2.0;
        double sat = 0.0;
        double h = 0.0;
        if (max != min) {
            double range = max - min;
            sat = light < 0.5 ? range / (max + min) : range / (2.0 - max - min);
            if (max == red) {
                h = (green - blue) / range;
            } else if (max == green) {
                h = 2.0 + (blue - red) / range;
            } else {
                h = 4.0 + (red - green) / range;
            }
            h /= 6.0;
            if (h < 0.0) {
                h += 1.0;
            }
        }
        hue = Math.min(255, (int) (h * 256.0));
        saturation = Math.min(255, (int) (sat * 256.0));
        lightness = Math.min(255, (int) (light * 256.0));
    }
}
