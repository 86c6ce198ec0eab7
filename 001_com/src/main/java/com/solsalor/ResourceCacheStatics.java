package com.solsalor;

/**
 * Members that stood in {@link ResourceCache}: nothing calls the methods
 * and nothing reads the fields, and they use names that exist in no file (Entry, PacketQueue,
 * ClientState.session, a Cache.clear without arguments). Out of the build. clear's table,
 * achievement and randomFile are ResourceCache's own statics; its own fields' type Entry is in no file,
 * and the built PacketQueue (the send of Network.outBuffer) is a static holder with a private constructor,
 * not the object made here.
 */
final class ResourceCacheStatics {
	static Entry tier;
	static Entry difficulty;
	static PacketQueue packetQueue = new PacketQueue();
	static Entry vector;

	static void reset() {
		ClientState.session = null;
		Cache.clear();
	}

	/**
	 * Drops the static references held here and in Client.cachedObject.
	 */
	public static void clear(byte b) {
		try {
			vector = null;
			packetQueue = null;
			table = null;
			Client.cachedObject = null;
			achievement = null;
			randomFile = null;
			difficulty = null;
			if (b != 110) {
				quickSort(46, 78, true, null, null);
			}
			tier = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nj.A(" + b + ")");
		}
	}

	// Quicksort over indexes, keeping types swapped in step with it.
	static void quickSort(int startIndex, int endIndex, boolean isNotType, int indexes[], int[] types) {
		try {
			if (isNotType) {
				clear((byte) 106);
			}
			// ~a > ~b is the same as a < b, so ranges of zero or one element end the recursion.
			if (~startIndex > ~endIndex) {
				int middle = (startIndex + endIndex) / 2;
				int nextAvailableIndex = startIndex;
				// The middle element is moved to the end as the pivot, and types gets the same
				// swap so each pair stays aligned.
				int pivot = indexes[middle];
				indexes[middle] = indexes[endIndex];
				indexes[endIndex] = pivot;
				int pivotType = types[middle];
				types[middle] = types[endIndex];
				types[endIndex] = pivotType;
				// The scan stops before endIndex, where the pivot is parked.
				for (int i = startIndex; ~i > ~endIndex; i++) {
					if (~indexes[i] < ~(pivot + (i & 1))) {
						int index = indexes[i];
						indexes[i] = indexes[nextAvailableIndex];
						indexes[nextAvailableIndex] = index;
						int type = types[i];
						types[i] = types[nextAvailableIndex];
						types[nextAvailableIndex++] = type;
					}
				}
				// The pivot settles at nextAvailableIndex, and both recursive calls leave that
				// slot out.
				indexes[endIndex] = indexes[nextAvailableIndex];
				indexes[nextAvailableIndex] = pivot;
				types[endIndex] = types[nextAvailableIndex];
				types[nextAvailableIndex] = pivotType;
				quickSort(startIndex, nextAvailableIndex - 1, isNotType, indexes, types);
				quickSort(nextAvailableIndex + 1, endIndex, isNotType, indexes, types);
			}
			return;
		} catch (RuntimeException e) {
			// Arrays are reported only as {...} or null, never by contents.
			throw ErrorReporter.wrap(e, "nj.C(" + startIndex + "," + endIndex + "," + isNotType + "," + (indexes != null ? "{...}" : "null") + "," + (types != null ? "{...}" : "null") + ")");
		}
	}
}
