package com.solsalor;

/**
 * One entry of the per-plane slot arrays the scene set-up allocates when CacheConfig.slotsEnabled
 * (Client.cacheSlots, four planes; OverlayCache.slots, one) and of StringNode.slotTable. No file in
 * the build fills in an entry or reads a member (only the kept-out TerrainLoader draws a tile
 * through one, with render), so what it holds is in no file.
 */
final class CacheSlot {
}
