package com.solsalor;

/**
 * Static members that stood in {@link Cache} but have nothing to do with the file store: a
 * listener registration and a sort of the entry table. Nothing calls them under these names, and
 * the classes they use (Listener, ListenerHolder, EntryTable, EntryComparator, Entry) exist
 * nowhere yet, so this file stays out of the build until they do. sort orders the world list: the
 * 002 copy of the world-list fetch (TerrainLoader) fills EntryTable.packet where the built one
 * (WorldListLoader) fills World.worlds; its EntryComparator.compare is SceneRendererStatics.readChecked
 * (na.D, check 5730), whose per-key compare SpanBuffersStatics.compareValues reads members the built World
 * does not have, so the three stay out together.
 */
final class CacheStatics {

    static void configure(byte tag, Listener listener) {
        try {
            ListenerHolder.listener = listener;
            int check = -52 / ((tag + 55) / 36);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ge.F(" + tag + "," + (listener != null ? "{...}" : "null") + ")");
        }
    }

    // Quicksort of EntryTable.entries between low and high, using the middle element as pivot.
    static void sort(int id, int size, int high, boolean flag, int low, boolean flag2, boolean done) {
        try {
            // When done is true, or the range has fewer than two elements, nothing is sorted.
            if (!done && high > low) {
                int mid = (high + low) / 2;
                int store = low;
                Entry pivot = EntryTable.entries[mid];
                EntryTable.entries[mid] = EntryTable.entries[high];
                EntryTable.entries[high] = pivot;
                // Entries for which compare(pivot, entry) is zero or negative are moved before the
                // pivot's final position at store.
                for (int j = low; j < high; j++) if (~EntryComparator.compare(pivot, EntryTable.entries[j], 5730, id, size, flag, flag2) >= -1) {
                    Entry swap = EntryTable.entries[j];
                    EntryTable.entries[j] = EntryTable.entries[store];
                    EntryTable.entries[store++] = swap;
                }
                EntryTable.entries[high] = EntryTable.entries[store];
                EntryTable.entries[store] = pivot;
                sort(id, size, -1 + store, flag, low, flag2, false);
                sort(id, size, high, flag, store + 1, flag2, false);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ge.A(" + id + "," + size + "," + high + "," + flag + "," + low + "," + flag2 + "," + done + ")");
        }
    }
}
