package com.solsalor;

/**
 * An archive that the cache server fills through CacheDownloader. Once the master index (archive
 * 255, group 255: a container holding one CRC int per archive id) has arrived, the archive's index
 * is asked for with the CRC listed for it; a group that is missing when one of its files is read
 * is asked for with the CRC its index lists, and can be read once it has arrived.
 */
final class RemoteArchive extends Archive {
    final int archiveId;

    RemoteArchive(int archiveId, boolean discardPacked, boolean discardUnpacked) {
        super(null, discardPacked, discardUnpacked);
        this.archiveId = archiveId;
        CacheDownloader.storeModel(this, archiveId);
    }

    /** Asks for the archive's index with the CRC that the master index lists for it. */
    static void apply(RemoteArchive archive, Buffer masterIndex, int archiveId) {
        byte[] table = Archive.decompress(masterIndex.data);
        if (archive == null || table.length < archiveId * 4 + 4) {
            return;
        }
        Buffer buffer = new Buffer(table);
        buffer.pos = archiveId * 4;
        CacheDownloader.putModel(true, archive, buffer.readInt(), (byte) 0, 255, archiveId);
    }

    /** Takes an answer: the archive's index (still packed), or the packed bytes of a group. */
    void store(byte[] data, int group, boolean isIndex, boolean urgent) {
        if (isIndex) {
            putData(data, 0, data.length);
        } else if (fileData != null && group < fileData.length) {
            fileData[group] = data;
        }
    }

    @Override
    void invalidate(int group) {
        ByteSlice index = getCache();
        if (index != null && group >= 0 && group < index.groupChecksums.length) {
            CacheDownloader.putModel(true, this, index.groupChecksums[group], (byte) 0, archiveId, group);
        }
    }
}
