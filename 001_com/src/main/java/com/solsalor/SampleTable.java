package com.solsalor;

/**
 * A MIDI instrument (one program): for each of the 128 keys, the sample it plays and how. The
 * patch record is: a master volume byte (128 is full), then per key an unsigned short sample
 * reference (0 for none; the top bit picks the Vorbis sample archive, else the synthesised sound
 * archive; the low 15 bits are the id) and, where set, a signed short pitch (1/256 semitone added
 * to key * 256, so a sample recorded at middle C has -60 * 256), a volume byte (128 is full), a pan
 * byte (64 centre) and a loop byte (negative loops the sample while the key is held).
 *
 * <p>The other instrument is the built, uncalled MapRegion (jk): 128-entry tables and an
 * AudioClip per key; its resolveTextures (jk.E, check 17904) loads the clips of the keys a byte[]
 * marks (all when null) through EntryCache.getEntry(id, 33, budget) and getModelById(10089, id,
 * budget) as loadSamples does, and CacheDownloaderStatics.readRegion(archive, id) reads
 * archive.readBytes(id) into it as load does. Its record is another (run lists, delta-coded shorts,
 * keyframed levels, a per-key parameter set, references coded (ref - 1) with bit 0 picking the
 * archive and the id above bit 1), and no caller shows which of its tables is the pitch, volume,
 * pan or loop, so this class does not hand on to it.
 */
final class SampleTable extends HashNode {

    final int volume;
    final int[] sampleRefs = new int[128];
    final short[] pitches = new short[128];
    final byte[] volumes = new byte[128];
    final byte[] pans = new byte[128];
    final byte[] loops = new byte[128];
    final AudioClip[] clips = new AudioClip[128];

    SampleTable(Buffer buffer) {
        volume = buffer.readUnsignedByte();
        for (int key = 0; key < 128; key++) {
            int ref = buffer.readUnsignedShort();
            sampleRefs[key] = ref;
            if (ref != 0) {
                pitches[key] = (short) buffer.readShort();
                volumes[key] = buffer.readByte();
                pans[key] = buffer.readByte();
                loops[key] = buffer.readByte();
            }
        }
    }

    // The instrument for program, or null while its patch is not there.
    static SampleTable load(Archive patches, int program) {
        byte[] data = patches.readBytes(program);
        return data == null ? null : new SampleTable(new Buffer(data));
    }

    /**
     * Loads the samples of the keys marked in notes (every key when notes is null); true once
     * each of them is there.
     */
    boolean loadSamples(EntryCache cache, byte[] notes, int[] budget) {
        boolean ready = true;
        for (int key = 0; key < 128; key++) {
            if ((notes == null || notes[key] != 0) && sampleRefs[key] != 0 && clips[key] == null) {
                int id = sampleRefs[key] & 0x7fff;
                clips[key] = (sampleRefs[key] & 0x8000) != 0 ? cache.getModelById(10089, id, budget) : cache.getEntry(id, 0, budget);
                if (clips[key] == null) {
                    ready = false;
                }
            }
        }
        return ready;
    }
}
