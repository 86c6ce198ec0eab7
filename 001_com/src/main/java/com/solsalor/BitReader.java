/*
 * Decodes one mono Vorbis sample from an archive into signed 8-bit samples, a few packets per
 * call. open fetches the file, and the constructor splits it into the setup bytes and the audio
 * packets. read decodes the setup once per instance, then decodes each packet and overlap-adds it
 * onto the previous one until the byte budget runs out. All bit reading goes through one static
 * cursor (data, bytePos, bitPos) that start points at the setup or at a packet; the floors and the
 * codebook array in readers are read back through that same cursor.
 */
package com.solsalor;

/**
 * A mono Vorbis sample in the music sample archive, and the Vorbis bit reader its decoding (and
 * CodeBook, Residue and ResidueSetup) reads with: bits are taken from the current packet lowest
 * first. read decodes the audio packets a few at a time, as far as the byte budget allows, and
 * gives the AudioClip once they are all done.
 *
 * <p>The sample file: the sample rate, the sample count, the loop start and end (ints; equal for no
 * loop), a byte holding the short and long block sizes as powers of two (low and high nibble), the
 * Vorbis setup header (an int length, then the packet, with or without its 7-byte preamble), the
 * packet count (int), then each audio packet as an unsigned short length and its bytes.
 */
final class BitReader extends HashNode {

    /**
     * The codebooks the current decode reads with; readSetup points this at the instance's own
     * books before each decode.
     */
    static CodeBook[] readers;

    /**
     * The single bit cursor that start, readBit and readBits share; each packet decode and the
     * setup read begin by calling start.
     */
    private static byte[] data;
    private static int bytePos;
    private static int bitPos;
    /**
     * Built on first use by inverseDb(int) and kept for all instances.
     */
    private static float[] inverseDb;

    private final int sampleRate;
    private final int sampleCount;
    private final int loopStart;
    private final int loopEnd;
    private final int shortBlock;
    private final int longBlock;
    private final byte[] setup;
    private final byte[][] packets;
    private final byte[] samples;

    // The setup, read again whenever another sample's packets are decoded.
    private CodeBook[] books;
    private Floor[] floors;
    private Residue[] residues;
    private ResidueSetup[] mappings;
    private boolean[] modeLong;
    private int[] modeMapping;

    /**
     * Index of the next packet to decode, so a read that stops on the budget resumes where it left
     * off.
     */
    private int packet;
    /**
     * Count of samples written so far; it never passes sampleCount, so surplus output from the
     * last blocks is dropped.
     */
    private int written;
    /**
     * The previous windowed block, whose second half is overlap-added with the current block's
     * first half; null until the first audio packet.
     */
    private float[] previous;

    private BitReader(byte[] file) {
        Buffer b = new Buffer(file);
        sampleRate = b.readInt();
        sampleCount = b.readInt();
        loopStart = b.readInt();
        loopEnd = b.readInt();
        int sizes = b.readUnsignedByte();
        // Low nibble for the short size and high nibble for the long size, so a byte of 0xB8 gives
        // 256 and 2048.
        shortBlock = 1 << (sizes & 0xf);
        longBlock = 1 << (sizes >> 4);
        setup = new byte[b.readInt()];
        System.arraycopy(file, b.pos, setup, 0, setup.length);
        b.pos += setup.length;
        packets = new byte[b.readInt()][];
        for (int i = 0; i < packets.length; i++) {
            packets[i] = new byte[b.readUnsignedShort()];
            System.arraycopy(file, b.pos, packets[i], 0, packets[i].length);
            b.pos += packets[i].length;
        }
        samples = new byte[sampleCount];
    }

    static BitReader open(Archive archive, int group, int file) {
        byte[] bytes = archive.getFile(group, file);
        return bytes == null ? null : new BitReader(bytes);
    }

    /**
     * Decodes packets until the budget (bytes of samples) runs out; null while packets are left,
     * the sample once all are decoded.
     */
    AudioClip read(int[] budget) {
        // An empty budget decodes nothing, while a null budget decodes every remaining packet in
        // one call.
        if (budget != null && budget[0] <= 0) {
            return null;
        }
        readSetup();
        while (packet < packets.length) {
            int before = written;
            decodePacket(packets[packet++]);
            if (budget != null) {
                // The budget shrinks by the samples this packet added, and the first packet
                // decoded under a primary header adds none.
                budget[0] -= written - before;
                // Running out on the last packet still returns the clip. Later calls skip the loop
                // and return a new clip over the same samples array.
                if (budget[0] <= 0 && packet < packets.length) {
                    return null;
                }
            }
        }
        return new AudioClip(sampleRate, samples, loopStart, loopEnd);
    }

    static void start(byte[] bytes, int offset) {
        data = bytes;
        bytePos = offset;
        bitPos = 0;
    }

    // Past the end of the packet every bit reads 0, as Vorbis reads a cut-short packet.
    static int readBit() {
        if (bytePos >= data.length) {
            return 0;
        }
        int bit = data[bytePos] >> bitPos & 1;
        if (++bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        return bit;
    }

    // The next count bits (up to 32), the first read being the lowest.
    static int readBits(int count) {
        int value = 0;
        int done = 0;
        while (count > 0) {
            int take = Math.min(8 - bitPos, count);
            // Each step takes as many bits as remain in the current byte, shifted into place above
            // the bits already taken. With bitPos 5 and count 6, bits 5 to 7 become the low three
            // bits and the next byte's bits 0 to 2 the high three.
            int bits = bytePos < data.length ? data[bytePos] >> bitPos & (1 << take) - 1 : 0;
            value |= bits << done;
            done += take;
            count -= take;
            bitPos += take;
            if (bitPos == 8) {
                bitPos = 0;
                bytePos++;
            }
        }
        return value;
    }

    // A Vorbis packed float: 21-bit mantissa, sign bit, 10-bit exponent biased by 788.
    static float readFloat(int bits) {
        int mantissa = bits & 0x1fffff;
        int exponent = (bits & 0x7fe00000) >>> 21;
        if (bits < 0) {
            mantissa = -mantissa;
        }
        return (float) (mantissa * Math.pow(2.0, exponent - 788));
    }

    // The bit length of value (0 for 0): RecordNode.floorLog2 (qi.B), with the 4 the
    // codebook read passes its bit length.
    private static int ilog(int value) {
        return RecordNode.floorLog2(value, 4);
    }

    private void readSetup() {
        // After the first read only the static readers array is restored, because another sample's
        // decode may have replaced it.
        if (books != null) {
            readers = books;
            return;
        }
        // Skips the 7-byte header preamble when the setup starts with the packet type 5 and 'v'.
        int at = setup.length > 7 && setup[0] == 5 && setup[1] == 'v' ? 7 : 0;
        start(setup, at);
        books = new CodeBook[readBits(8) + 1];
        readers = books;
        for (int i = 0; i < books.length; i++) {
            books[i] = new CodeBook();
        }
        int transforms = readBits(6) + 1;
        for (int i = 0; i < transforms; i++) {
            // The time-domain transforms carry nothing used here, so their 16-bit types are read
            // and thrown away.
            readBits(16);
        }
        floors = new Floor[readBits(6) + 1];
        for (int i = 0; i < floors.length; i++) {
            if (readBits(16) != 1) {
                throw new IllegalStateException("floor type");
            }
            floors[i] = new Floor();
        }
        residues = new Residue[readBits(6) + 1];
        for (int i = 0; i < residues.length; i++) {
            residues[i] = new Residue();
        }
        mappings = new ResidueSetup[readBits(6) + 1];
        for (int i = 0; i < mappings.length; i++) {
            mappings[i] = new ResidueSetup();
        }
        int modes = readBits(6) + 1;
        modeLong = new boolean[modes];
        modeMapping = new int[modes];
        for (int i = 0; i < modes; i++) {
            // Each mode holds a block flag, two 16-bit fields that are skipped, and the mapping
            // number.
            modeLong[i] = readBit() != 0;
            readBits(16);
            readBits(16);
            modeMapping[i] = readBits(8);
        }
    }

    private void decodePacket(byte[] bytes) {
        if (bytes.length == 0) {
            return;
        }
        start(bytes, 0);
        // A set first bit marks a packet that is not an audio packet, and such a packet is
        // ignored.
        if (readBit() != 0) {
            return;
        }
        int mode = readBits(ilog(modeLong.length - 1));
        boolean longWindow = modeLong[mode];
        int n = longWindow ? longBlock : shortBlock;
        boolean previousLong = false;
        boolean nextLong = false;
        if (longWindow) {
            // Only long blocks carry the neighbours' window flags. They decide whether each slope
            // of the window is long or short.
            previousLong = readBit() != 0;
            nextLong = readBit() != 0;
        }
        ResidueSetup mapping = mappings[modeMapping[mode]];
        int submap = mapping.subClassCount > 1 ? mapping.classBits : 0;
        Floor floor = floors[mapping.firstValues[submap]];
        float[] spectrum = new float[n / 2];
        // A silent floor zeroes the spectrum, so the residue is decoded only to keep its reads in
        // step with the packet.
        boolean heard = floor.decode();
        residues[mapping.secondValues[submap]].decodeInto(spectrum, n / 2, !heard);
        if (heard) {
            floor.apply(spectrum, n / 2);
        } else {
            java.util.Arrays.fill(spectrum, 0.0F);
        }
        float[] block = inverseMdct(spectrum, n);
        window(block, n, longWindow ? (previousLong ? n : shortBlock) : n, longWindow ? (nextLong ? n : shortBlock) : n);
        if (previous != null) {
            int prevN = previous.length;
            // Output runs from the centre of the previous block to the centre of this one. With a
            // previous block of 2048 and a current block of 256, the count is 512 + 64 = 576, and
            // c stays negative for the first 448 samples, so only the previous block adds to them.
            int count = prevN / 4 + n / 4;
            for (int i = 0; i < count && written < sampleCount; i++) {
                int p = prevN / 2 + i;
                int c = i - prevN / 4 + n / 4;
                float v = (p < prevN ? previous[p] : 0.0F) + (c >= 0 && c < n ? block[c] : 0.0F);
                // Scales the floating-point sample to 8 bits and clamps it, so 0.5 gives 64 and
                // 1.2 gives 153, clamped to 127.
                int s = (int) (v * 128.0F);
                samples[written++] = (byte) (s < -128 ? -128 : Math.min(s, 127));
            }
        }
        previous = block;
    }

    // y[i] = sum over k of X[k] cos(2 pi / n (i + 1/2 + n/4)(k + 1/2)), by a cosine recurrence.
    private static float[] inverseMdct(float[] x, int n) {
        float[] y = new float[n];
        int half = n / 2;
        for (int i = 0; i < n; i++) {
            // The recurrence cos((k+1)θ) = 2cos θ cos kθ − cos((k−1)θ) with θ = 2a starts from
            // cos(−a) and cos(a). This costs n/2 steps for each output sample.
            double a = Math.PI / n * (i + 0.5 + n / 4.0);
            double twice = 2.0 * Math.cos(2.0 * a);
            double before = Math.cos(-a);
            double current = Math.cos(a);
            double sum = 0.0;
            for (int k = 0; k < half; k++) {
                sum += x[k] * current;
                double next = twice * current - before;
                before = current;
                current = next;
            }
            y[i] = (float) sum;
        }
        return y;
    }

    // The Vorbis window: sin(pi/2 sin^2) slopes of the neighbours' sizes around the quarter points.
    private static void window(float[] block, int n, int leftN, int rightN) {
        // Each slope is centred on a quarter point and spans half of the neighbouring size. For n
        // 2048 and leftN 256, the window is zero below 448, rises from 448 to 576, and then stays
        // at 1 until the right slope begins.
        int leftStart = n / 4 - leftN / 4;
        int leftEnd = n / 4 + leftN / 4;
        int rightStart = 3 * n / 4 - rightN / 4;
        int rightEnd = 3 * n / 4 + rightN / 4;
        for (int i = 0; i < n; i++) {
            double w;
            if (i < leftStart || i >= rightEnd) {
                w = 0.0;
            } else if (i < leftEnd) {
                double s = Math.sin((i - leftStart + 0.5) / (leftEnd - leftStart) * Math.PI / 2.0);
                w = Math.sin(Math.PI / 2.0 * s * s);
            } else if (i >= rightStart) {
                double s = Math.sin((i - rightStart + 0.5) / (rightEnd - rightStart) * Math.PI / 2.0 + Math.PI / 2.0);
                w = Math.sin(Math.PI / 2.0 * s * s);
            } else {
                w = 1.0;
            }
            block[i] *= (float) w;
        }
    }

    private static float inverseDb(int value) {
        if (inverseDb == null) {
            float[] table = new float[256];
            for (int i = 0; i < 256; i++) {
                // An exponential table that runs from 1.0649863e-07 at index 0 up to 1.0 at index
                // 255. Values outside 0 to 255 are clamped when they are read.
                table[i] = (float) Math.exp(Math.log(1.0649863e-07) * (255 - i) / 255.0);
            }
            inverseDb = table;
        }
        return inverseDb[value < 0 ? 0 : Math.min(value, 255)];
    }

    /**
     * Vorbis floor type 1: a line graph over the spectrum, its points coded by the codebooks and
     * predicted from their neighbours.
     */
    private static final class Floor {

        private final int[] partitionClasses;
        private final int[] classDimensions;
        private final int[] classSubclasses;
        private final int[] classMasterbooks;
        private final int[][] subclassBooks;
        private final int multiplier;
        private final int[] xs;
        private final int[] ys;
        private final boolean[] used;

        Floor() {
            // Reads the floor 1 header from the setup: partition classes, then each class's
            // dimensions, subclass bit count, optional master book and subclass books.
            int partitions = readBits(5);
            partitionClasses = new int[partitions];
            int maxClass = -1;
            for (int i = 0; i < partitions; i++) {
                partitionClasses[i] = readBits(4);
                maxClass = Math.max(maxClass, partitionClasses[i]);
            }
            classDimensions = new int[maxClass + 1];
            classSubclasses = new int[maxClass + 1];
            classMasterbooks = new int[maxClass + 1];
            subclassBooks = new int[maxClass + 1][];
            for (int c = 0; c <= maxClass; c++) {
                classDimensions[c] = readBits(3) + 1;
                classSubclasses[c] = readBits(2);
                if (classSubclasses[c] != 0) {
                    classMasterbooks[c] = readBits(8);
                }
                subclassBooks[c] = new int[1 << classSubclasses[c]];
                for (int j = 0; j < subclassBooks[c].length; j++) {
                    // Stored as the book number plus one, so -1 means that dimension has no book
                    // and decodes to 0.
                    subclassBooks[c][j] = readBits(8) - 1;
                }
            }
            multiplier = readBits(2) + 1;
            int rangeBits = readBits(4);
            int count = 2;
            for (int i = 0; i < partitions; i++) {
                count += classDimensions[partitionClasses[i]];
            }
            xs = new int[count];
            // Point 0 sits implicitly at x 0 and point 1 at the end of the range; the listed x
            // values follow from index 2 onward.
            xs[1] = 1 << rangeBits;
            int at = 2;
            for (int i = 0; i < partitions; i++) {
                for (int j = 0; j < classDimensions[partitionClasses[i]]; j++) {
                    xs[at++] = readBits(rangeBits);
                }
            }
            ys = new int[count];
            used = new boolean[count];
        }

        // Reads this packet's points; false when the channel is silent.
        boolean decode() {
            if (readBit() == 0) {
                return false;
            }
            // The y range follows the multiplier, so 256 with a multiplier of 1 gives ilog(255) =
            // 8 bits for each endpoint.
            int range = new int[] {256, 128, 86, 64}[multiplier - 1];
            int bits = ilog(range - 1);
            ys[0] = readBits(bits);
            ys[1] = readBits(bits);
            int at = 2;
            for (int partitionClass : partitionClasses) {
                int cbits = classSubclasses[partitionClass];
                int csub = (1 << cbits) - 1;
                int cval = cbits > 0 ? readers[classMasterbooks[partitionClass]].decodeEntry() : 0;
                for (int j = 0; j < classDimensions[partitionClass]; j++) {
                    // The low cbits bits of the master book's value choose each dimension's
                    // subclass book, and the value is then shifted down for the next dimension.
                    int book = subclassBooks[partitionClass][cval & csub];
                    cval >>>= cbits;
                    ys[at++] = book >= 0 ? readers[book].decodeEntry() : 0;
                }
            }
            // Each point is coded as its difference from the line between its neighbours.
            used[0] = true;
            used[1] = true;
            for (int i = 2; i < xs.length; i++) {
                int low = 0;
                int high = 1;
                // The neighbours are the nearest earlier points below and above in x. The search
                // starts from points 0 and 1.
                for (int j = 0; j < i; j++) {
                    if (xs[j] < xs[i] && xs[j] > xs[low]) {
                        low = j;
                    }
                    if (xs[j] > xs[i] && xs[j] < xs[high]) {
                        high = j;
                    }
                }
                int predicted = point(xs[low], ys[low], xs[high], ys[high], xs[i]);
                int value = ys[i];
                int highRoom = range - predicted;
                int lowRoom = predicted;
                int room = Math.min(highRoom, lowRoom) * 2;
                if (value != 0) {
                    used[low] = true;
                    used[high] = true;
                    used[i] = true;
                    if (value >= room) {
                        // Below room the value alternates around the prediction, and above it the
                        // value runs into the wider side. With predicted 100 and range 256, value
                        // 3 gives 98, 4 gives 102, and 210 (at least room 200) gives 210.
                        ys[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
                    } else {
                        ys[i] = (value & 1) != 0 ? predicted - (value + 1) / 2 : predicted + value / 2;
                    }
                } else {
                    used[i] = false;
                    ys[i] = predicted;
                }
            }
            return true;
        }

        private static int point(int x0, int y0, int x1, int y1, int x) {
            int dy = y1 - y0;
            // Interpolation truncates toward y0, since the offset is computed from the absolute
            // slope before the sign is applied.
            int offset = Math.abs(dy) * (x - x0) / (x1 - x0);
            return dy < 0 ? y0 - offset : y0 + offset;
        }

        // Multiplies the spectrum by the curve through the used points, in the floor's dB steps.
        void apply(float[] spectrum, int half) {
            Integer[] order = new Integer[xs.length];
            for (int i = 0; i < order.length; i++) {
                order[i] = i;
            }
            java.util.Arrays.sort(order, (a, b) -> Integer.compare(xs[a], xs[b]));
            int[] curve = new int[half];
            int lx = 0;
            // Sorted by x, the first point is the one at x 0. Unused points are passed over, so
            // segments join only used points.
            int ly = ys[order[0]] * multiplier;
            for (int i = 1; i < order.length; i++) {
                int p = order[i];
                if (used[p]) {
                    int hy = ys[p] * multiplier;
                    int hx = xs[p];
                    line(lx, ly, hx, hy, curve);
                    lx = hx;
                    ly = hy;
                }
            }
            // Past the last used point the curve stays at that point's height up to half.
            for (int x = lx; x < half; x++) {
                curve[x] = ly;
            }
            for (int x = 0; x < half; x++) {
                spectrum[x] *= inverseDb(curve[x]);
            }
        }

        private static void line(int x0, int y0, int x1, int y1, int[] curve) {
            int dy = y1 - y0;
            int adx = x1 - x0;
            if (adx <= 0) {
                return;
            }
            // An integer line with a whole-step slope and a remainder added through an error term,
            // clipped to the curve's length. From (0,10) to (4,13) it writes 10, 10, 11 and 12,
            // and x1 itself is left to the next segment or the final fill.
            int base = dy / adx;
            int sy = dy < 0 ? base - 1 : base + 1;
            int ady = Math.abs(dy) - Math.abs(base) * adx;
            int y = y0;
            int err = 0;
            if (x0 < curve.length) {
                curve[x0] = y;
            }
            for (int x = x0 + 1; x < x1 && x < curve.length; x++) {
                err += ady;
                if (err >= adx) {
                    err -= adx;
                    y += sy;
                } else {
                    y += base;
                }
                curve[x] = y;
            }
        }
    }
}
