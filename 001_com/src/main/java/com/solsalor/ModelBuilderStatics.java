package com.solsalor;

/**
 * Static members that stood in {@link ModelBuilder} but have nothing to do with its menu label and
 * stage: a value table filled by a reader (its ByteReader has base, step, extra, offset, scale and
 * a fill, not a byte reader's members) and a model read from a stream of values (its PacketBuffer
 * answers readNext, not Buffer's reads). Nothing calls them, and those two classes exist nowhere,
 * so this file stays out of the build until they do.
 * What they are, from the built texture operations: readModel (qk.B) reads one texture operation: its
 * ModelLoader.forId(type, true) makes the operation of a type (the built factory is NodeReader.create(type)),
 * readEntry(opcode, packet, true) is TextureOperation.decode(opcode, buffer, true) and setMode(16251) is
 * postDecode(16251); PacketBuffer.readNext and the ModelDefinition.header field have no built counterpart.
 * createBuffer (qk.A) fills one row of noise: its ByteReader is the noise operation ToneSynthesizer (scaled, a
 * scale times 4096, is its 4096-based mode, 1638 by default; flag its one boolean, stereo; setMode(16251) its
 * postDecode; fill(true, 0, result) its fillSamples(true, row, samples)), and ByteUtil.setup(-106, 1, length)
 * sets the texture size to length by 1 (TextureOperation.setSize, width length, as fillSamples fills width
 * samples); which of ToneSynthesizer's pitch, stages, depth and offset base, step, extra and offset are,
 * nothing shows (LoaderThreadStatics.buildGrid, cj.B, fills a grid the same way through its own field names).
 * Its one caller, TileCacheStatics.initGenerator (gk.C, out of the build), calls it as Generators.create(true,
 * 14585, 8, 2048, 4, 0.4F, 8, 35): scale 0.4 gives 1638, ToneSynthesizer's default mode, and flag true its
 * default stereo, while base 8, step 4, extra 35 and offset 8 still do not say which setting each is.
 */
final class ModelBuilderStatics {

    static int[] createBuffer(boolean flag, int key, int offset, int length, int step, float scale, int base, int extra) {
        try {
            if (key != 14585)
                ModelBuilder.stage = 43;
            int[] result = new int[length];
            ByteReader reader = new ByteReader();
            reader.base = base;
            reader.step = step;
            reader.extra = extra;
            reader.offset = offset;
            // Converts scale to 4096-based fixed point, truncating. For example, 0.5F becomes
            // 2048.
            reader.scaled = (int) (scale * 4096F);
            reader.flag = flag;
            reader.setMode(16251);
            ByteUtil.setup(-106, 1, length);
            reader.fill(true, 0, result);
            return result;
        } catch (RuntimeException runtimeexception) {
            // Rethrows with every argument attached for the error report.
            throw ErrorReporter.wrap(runtimeexception, "qk.A(" + flag + "," + key + "," + offset + "," + length + "," + step + "," + scale + "," + base + "," + extra + ')');
        }
    }

    static ModelDefinition readModel(byte b, PacketBuffer packet) {
        try {
            // The first value is read and discarded. The reads must follow the stream order: id,
            // header, entry count, then that many entries.
            packet.readNext();
            ModelDefinition model = ModelLoader.forId(packet.readNext(), true);
            model.header = packet.readNext();
            int count = packet.readNext();
            if (b > -26)
                ModelBuilder.label = null;
            for (int i = 0; i < count; i++)
                model.readEntry(packet.readNext(), packet, true);

            model.setMode(16251);
            return model;
        } catch (RuntimeException runtimeexception) {
            // A null packet fails at the first read and is reported as "null".
            throw ErrorReporter.wrap(runtimeexception, "qk.B(" + b + ',' + (packet != null ? "{...}" : "null") + ')');
        }
    }
}
