/*
 * Serves decoded audio clips from two archives and keeps finished clips in one 256-entry cache,
 * keyed by a long built from the file and archive ids. getEntry decodes from the primary archive
 * through SoundBuilder. getModelById reads from the secondary archive through a cached BitReader,
 * so a read that returned null can continue on a later call. An optional one-element budget array
 * stops new loads once it reaches zero and shrinks by each loaded clip's sample count.
 */
package com.solsalor;

final class EntryCache
{

	static MidiSequence sharedCache;
	static boolean enabled = false;
	static int counter = 0;
	private final Archive primaryMap;
	private final Archive secondaryMap;
	/**
	 * Holds partly read BitReaders under the same keys as entryCache, so an unfinished read
	 * resumes instead of reopening.
	 */
	private final AdvancedMemoryCache modelCache = new AdvancedMemoryCache(256);
	private AdvancedMemoryCache entryCache = new AdvancedMemoryCache(256);

	EntryCache(Archive resourceStore, Archive resourceStore_56)
	{
		try
		{
			primaryMap = resourceStore;
			secondaryMap = resourceStore_56;
		}
		catch (RuntimeException runtimeexception)
		{
			// Each method rethrows runtime failures with a context string naming the call and its
			// arguments, showing non-null references as {...}.
			throw ErrorReporter.wrap(runtimeexception, "le.<init>(" + (resourceStore != null ? "{...}" : "null") + ',' + (resourceStore_56 != null ? "{...}" : "null") + ')');
		}
	}

	private AudioClip loadEntry(int[] sizeBudget, int magicTag, int fileId, int archiveId)
	{
		try
		{
			// Only tag 31947, which getEntry passes, loads anything.
			if (magicTag != 31947) return null;
			// The int key is widened to long: fileId 1 and archiveId 0 give 16 | 65536 = 65552,
			// while fileId 0 gives just archiveId.
			long cacheKey = archiveId ^ (fileId >>> 12 | fileId << 4 & 65523) | fileId << 16;
			AudioClip cached = (AudioClip) entryCache.get(cacheKey);
			if (cached != null) return cached;

			// This reads as sizeBudget[0] <= 0, so new loads stop at zero, but cached clips are
			// still returned.
			if (null != sizeBudget && ~sizeBudget[0] >= -1) return null;

			SoundBuilder loader = SoundBuilder.load(primaryMap, fileId, archiveId);

			if (null == loader) return null;
			AudioClip entry = loader.toClip();
			entryCache.put(entry, cacheKey);
			if (sizeBudget != null) sizeBudget[0] -= entry.samples.length;
			return entry;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception, "le.B(" + (sizeBudget != null ? "{...}" : "null") + ',' + magicTag + ',' + fileId + ',' + archiveId + ')');
		}
	}

	AudioClip getEntry(int archiveId, int unused, int[] sizeBudget)
	{
		try
		{
			// If the status is not 1, archiveId must look up as 1 and becomes the file id with
			// archive 0, otherwise it throws. With status 1, file 0 of archive archiveId is
			// loaded.
			if (1 != primaryMap.status())
			{
				if (-2 == ~primaryMap.lookup(archiveId)) return loadEntry(sizeBudget, 31947, archiveId, 0);
				if (unused < 0) entryCache = null;
				throw new RuntimeException("RTE");
			}
			return loadEntry(sizeBudget, 31947, 0, archiveId);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception, "le.A(" + archiveId + ',' + unused + ',' + (sizeBudget != null ? "{...}" : "null") + ')');
		}
	}

	private AudioClip getModel(int archiveId, int[] sizeBudget, int unitId, byte unused)
	{
		try
		{
			// bit 32 keeps these keys apart from the ones built in loadEntry
			long cacheKey = (unitId ^ (archiveId >>> 12 | 65523 & archiveId << 4) | archiveId << 16) ^ 0x100000000L;
			AudioClip cached = (AudioClip) entryCache.get(cacheKey);
			if (null != cached) return cached;
			if (sizeBudget != null && sizeBudget[0] <= 0) return null;

			BitReader reader = (BitReader) modelCache.get(cacheKey);

			if (null == reader)
			{
				reader = BitReader.open(secondaryMap, archiveId, unitId);
				if (null == reader) return null;
				modelCache.put(reader, cacheKey);
			}
			AudioClip entry = reader.read(sizeBudget);
			// A null read leaves the reader in modelCache, so the next call continues it.
			if (null == entry) return null;
			reader.unlink();
			entryCache.put(entry, cacheKey);
			if (unused != 11) getEntry(64, -18, null);
			return entry;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception, "le.F(" + archiveId + ',' + (sizeBudget != null ? "{...}" : "null") + ',' + unitId + ',' + unused + ')');
		}
	}

	AudioClip getModelById(int magicTag, int archiveId, int[] sizeBudget)
	{
		try
		{
			if (magicTag != 10089) return null;
			// Status 1 puts archiveId in the unit slot with archive 0. Otherwise it must look up
			// as 1 and becomes the archive id with unit 0.
			if (-2 == ~secondaryMap.status()) return getModel(0, sizeBudget, archiveId, (byte) 11);
			if (-2 != ~secondaryMap.lookup(archiveId)) throw new RuntimeException("RTE");
			return getModel(archiveId, sizeBudget, 0, (byte) 11);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ErrorReporter.wrap(runtimeexception, "le.G(" + magicTag + ',' + archiveId + ',' + (sizeBudget != null ? "{...}" : "null") + ')');
		}
	}

	// The names the sound bank's patch loader calls these by.
	AudioClip lookupEntry(int archiveId, int unused, int[] sizeBudget)
	{
		return getEntry(archiveId, unused, sizeBudget);
	}

	AudioClip lookupEntryById(int magicTag, int archiveId, int[] sizeBudget)
	{
		return getModelById(magicTag, archiveId, sizeBudget);
	}

	static int getScaleMode()
	{
		// Any positive scaleLevel gives 2, otherwise 1.
		return Client.scaleLevel > 0 ? 2 : 1;
	}

	public static void reset() {
		sharedCache = null;
	}
}
