/*
 * Tests NodeHashTable. Lookups must work when keys share a bucket or two nodes share a key, and
 * putting a node again must move it to its new key. A first/next walk may unlink each node it
 * visits, leaving the table empty. The static reset clears the shared strings.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class NodeHashTableTest {

    @Test
    void keysSharingABucketAreFoundAndAWalkMayUnlinkWhatItVisits() {
        // With four buckets, keys 1, 5 and 9 are equal mod 4, so get(9) checks a miss in a
        // non-empty bucket.
        NodeHashTable table = new NodeHashTable(4);
        HashNode a = new HashNode();
        HashNode b = new HashNode();
        HashNode c = new HashNode();
        HashNode d = new HashNode();
        // Keys 1 and 5 share bucket 1; c and d are both stored under key 5.
        table.putNode(a, 1);
        table.putNode(c, 5);
        table.putNode(d, 5);
        table.putNode(b, 2);

        assertSame(a, table.get(1));
        // Of the two nodes under key 5, get returns c, the first put.
        assertSame(c, table.get(5));
        assertNull(table.get(9));

        // Putting a node again moves it to its new key.
        table.putNode(a, 3);
        assertNull(table.get(1));
        assertSame(a, table.get(3));

        List<HashNode> seen = new ArrayList<>();
        for (HashNode node = table.first(); node != null; node = table.next()) {
            seen.add(node);
            node.unlink();
        }
        // The walk goes bucket by bucket: bucket 1 holds c then d, bucket 2 holds b (key 2),
        // bucket 3 holds a (key 3). Unlinking the current node does not break next().
        assertEquals(List.of(c, d, b, a), seen);
        assertNull(table.first());
    }

    @Test
    void resetWithALowMarkerClearsTheSharedStringsWithoutFailing() {
        // A marker of 0 must clear both static strings without throwing.
        NodeHashTable.reset(0);
        assertNull(NodeHashTable.arrowTag);
        assertNull(NodeHashTable.loadedSpritesLabel);
    }
}
