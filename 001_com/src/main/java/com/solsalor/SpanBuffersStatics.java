package com.solsalor;

/**
 * A static member that stood in {@link SpanBuffers}: compareValues. Nothing
 * calls it, and the ListEntry and Defaults.emptyStatus it uses are declared in no file, so this
 * file stays out of the build. Its neighbour fillSpans is in SpanBuffers. It is the per-key
 * comparison SceneRendererStatics.readChecked (na.D) calls as Codec.decode for its two keys, itself
 * called by CacheStatics.sort: a sort of list entries by a count (-1 as 2001), a group name, a status
 * string, four flags and an order; the built World (the world list) holds none of those members.
 */
final class SpanBuffersStatics {

    // Compares two entries by the key selected with tags; for tags == 1 a count of -1
    // is treated as 2001 unless reversed is set.
    static int compareValues(final ListEntry a, final int tags, final int mode, final ListEntry b, final boolean reversed) {
        int ts1;
        int ts2;
        try {
            if (tags != 1) {
                if (tags == 2) {
                    return a.getGroup(102).name.compareTo(b.getGroup(-119).name);
                }
                if (tags == 3) {
                    // Without reversed, an empty status compares greater than any other. reversed
                    // flips only that case.
                    return a.status.equals(Defaults.emptyStatus) ? (b.status.equals(Defaults.emptyStatus) ? 0 : (reversed ? -1 : 1)) : (b.status.equals(Defaults.emptyStatus) ? (reversed ? 1 : -1) : a.status.compareTo(b.status));
                }
                if (mode <= 67) {
                    return 36;
                }
                if (tags == 4) {
                    // For these boolean keys, the entry having the property compares greater, and
                    // equal keys give 0.
                    return !a.isSelected() ? (!b.isSelected() ? 0 : -1) : (b.isSelected() ? 0 : 1);
                }
                if (tags == 5) {
                    return a.hasFlag(64) ? (!b.hasFlag(64) ? 1 : 0) : (b.hasFlag(64) ? -1 : 0);
                }
                if (tags != 6) {
                    // Any other tags value compares by order.
                    return (tags == 7) ? (a.hasType(8) ? (b.hasType(8) ? 0 : 1) : (b.hasType(8) ? -1 : 0)) : (-b.order + a.order);
                }
                return a.isAvailable(false) ? (!b.isAvailable(false) ? 1 : 0) : (b.isAvailable(false) ? -1 : 0);
            }
            // For tags 1 the result is the count difference. Without reversed, a count of -1
            // becomes 2001, so it compares above counts up to 2000.
            ts1 = a.count;
            ts2 = b.count;
            if (!reversed) {
                if (ts2 == -1) {
                    ts2 = 2001;
                }
                if (ts1 == -1) {
                    ts1 = 2001;
                }
            }
        }
        catch (final RuntimeException exc) {
            throw ErrorReporter.wrap(exc, "wb.C(" + ((a != null) ? "{...}"
                    : "null") + "," + tags + "," + mode + "," + ((b != null) ? "{...}"
                            : "null") + "," + reversed + ")");
        }
        return -ts2 + ts1;
    }
    
}
