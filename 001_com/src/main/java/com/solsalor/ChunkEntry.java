package com.solsalor;

/**
 * The element type of ChunkKey.cache, a 14-slot table that ChunkKey.clear empties and that no file
 * reads or fills; no member of it is called anywhere.
 */
final class ChunkEntry {
}
