package com.solsalor;

/**
 * A static member that stood in {@link CacheDownloader} but has nothing to do with the cache
 * download: a map region read from an archive. Nothing calls it, and MapRegion does not compile
 * yet, so this file stays out of the build until it does.
 */
final class CacheDownloaderStatics {

    static MapRegion readRegion(Archive archive, int data) {
        byte[] bytes = archive.readBytes(data);
        return null != bytes ? new MapRegion(bytes) : null;
    }
}
