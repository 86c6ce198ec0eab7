package com.solsalor;

import java.awt.Component;
import java.util.Iterator;

import net.runelite.api.HashTable;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;
import net.runelite.api.events.AnimationChanged;

import org.jetbrains.annotations.NotNull;

/**
 * Chained hash table. Each bucket holds a sentinel node, and entries sit in a circular doubly
 * linked list that starts and ends at that sentinel. A bucket is empty when its sentinel's next is
 * the sentinel itself.
 */
public final class NodeHashTable implements HashTable, IterableHashTable {
    static int counterA;
    static int counterB;
    static int counterC;
    static boolean[] flags;
    static int stateCode;
    static boolean[] flagCache;
    static String loadedSpritesLabel;
    final int count;
    HashNode[] buckets;
    private long hash;
    private int index;
    private HashNode cursor;
    private HashNode current;
    static String arrowTag;
    static String orangeColorTag;

    static {
        counterA = 0;
        counterB = 0;
        counterC = 0;
        loadedSpritesLabel = "Loaded sprites";
        stateCode = -2;
        flagCache = new boolean[100];
        orangeColorTag = "<col=ff7000>";
        arrowTag = " -> <col=ff9040>";
    }

    {
        this.index = 0;
    }

    /**
     * The size should be a power of two. Keys are masked with size - 1, so any other size leaves
     * some buckets unused. For example, with size 6 the mask is 5, and only buckets 0, 1, 4 and 5
     * are reachable.
     */
    public NodeHashTable(int size) {
        HashNode hashNode;
        this.buckets = new HashNode[size];
        this.count = size;
        for (int k = 0; k < size; ++k) {
            hashNode = this.buckets[k] = new HashNode();
            hashNode.previous = hashNode;
            hashNode.next = hashNode;
        }
    }

    /**
     * When the requested animation is already playing, restartMode decides what happens. Mode 1
     * restarts it from frame 0 with the new delay, and mode 2 only clears the loop count. A
     * different animation replaces the current one when it is -1, when nothing is playing, or when
     * its forcedPriority is at least as high. AnimationChanged is posted only on replacement, not
     * on a restart.
     */
    static void updateNpc(int delay, int animationId, int marker, Npc npc, WorldView worldView) {
        try {
            if (npc.animation == animationId && -1 != animationId) {
                AnimationDefinition definition = AnimationDefinition.get(animationId, npc.getRevision());
                int restartMode = definition.restartMode;
                if (restartMode == 1) {
                    npc.animationState = 1;
                    npc.animationFrame = 0;
                    npc.animationFrameCycle = 0;
                    npc.animationLoopCount = 0;
                    npc.animationDelay = delay;
                    AnimationFrameHandler.handleFrame(npc.yPosition, definition, 183921384, npc.x, false, npc.animationFrame, worldView);
                }
                // ~restartMode == -3 holds exactly when restartMode == 2.
                if (-3 == ~restartMode) {
                    npc.animationLoopCount = 0;
                }
            } else if (~animationId == 0 || -1 == npc.animation
                    || AnimationDefinition.get(animationId, npc.getRevision()).forcedPriority
                    >= AnimationDefinition.get(npc.animation, npc.getRevision()).forcedPriority) {
                npc.animationFrameCycle = 0;
                npc.animation = animationId;
                npc.animationState = 1;
                npc.animationLoopCount = 0;
                npc.animationDelay = delay;
                npc.animationPathLength = npc.pathLength;
                npc.animationFrame = 0;
                if (npc.animation != -1) {
                    // When marker is 39 this passes 39 + 183921345 = 183921384, the same value the
                    // restart branch passes.
                    AnimationFrameHandler.handleFrame(npc.yPosition, AnimationDefinition.get(npc.animation, npc.getRevision()), marker + 183921345, npc.x, false, npc.animationFrame, worldView);
                }
                final AnimationChanged animationChanged = new AnimationChanged();
                animationChanged.setActor(npc);
                Client.getInstance().getCallbacks().post(animationChanged);
            }
            if (marker != 39) {
                stateCode = 41;
            }
        } catch (final RuntimeException e) {
            // Wraps the exception with the call arguments; the npc appears only as {...} or null.
            throw ErrorReporter.wrap(e, "sc.J(" + delay + "," + animationId + "," + marker + "," + ((null != npc) ? "{...}" : "null") + ")");
        }
    }

    public static void reset(int marker) {
        try {
            // After this the shared strings and flag arrays are null, so any later reader must
            // cope with null.
            loadedSpritesLabel = null;
            flagCache = null;
            flags = null;
            arrowTag = null;
            orangeColorTag = null;
            if (marker <= 96) {
                removeListeners(null);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sc.H(" + marker + ")");
        }
    }

    /**
     * Each removed slot is nulled so the array keeps no references to removed tiles. Slots at or
     * beyond tileCount are not touched.
     */
    static void clearTiles(SceneTiles scene) {
        for (int l = 0; l < scene.tileCount; ++l) {
            SceneTileRemover.remove(scene.tiles[l], scene);
            scene.tiles[l] = null;
        }
        scene.tileCount = 0;
    }

    /**
     * Returns null for any type outside 0 to 39, so callers must check the result.
     */
    static TypeInstance createInstance(int type, boolean flag) {
        try {
            switch (type) {
                case 0:
                    return new Type0Instance();
                case 1:
                    return new Type1Instance();
                case 2:
                    return new Type2Instance();
                case 3:
                    return new Type3Instance();
                case 4:
                    return new Type4Instance();
                case 5:
                    return new Type5Instance();
                case 6:
                    return new Type6Instance();
                case 7:
                    return new Type7Instance();
                case 8:
                    return new Type8Instance();
                case 9:
                    return new Type9Instance();
                case 10:
                    return new Type10Instance();
                case 11:
                    return new Type11Instance();
                case 12:
                    return new Type12Instance();
                case 13:
                    return new Type13Instance();
                case 14:
                    return new Type14Instance();
                case 15:
                    return new Type15Instance();
                case 16:
                    return new Type16Instance();
                case 17:
                    return new Type17Instance();
                case 18:
                    return new Type18Instance();
                case 19:
                    return new Type19Instance();
                case 20:
                    return new Type20Instance();
                case 21:
                    return new Type21Instance();
                case 22:
                    return new Type22Instance();
                case 23:
                    return new Type23Instance();
                case 24:
                    return new Type24Instance();
                case 25:
                    return new Type25Instance();
                case 26:
                    return new Type26Instance();
                case 27:
                    return new Type27Instance();
                case 28:
                    return new Type28Instance();
                case 29:
                    return new Type29Instance();
                case 30:
                    return new Type30Instance();
                case 31:
                    return new Type31Instance();
                case 32:
                    return new Type32Instance();
                case 33:
                    return new Type33Instance();
                case 34:
                    return new Type34Instance();
                case 35:
                    return new Type35Instance();
                case 36:
                    return new Type36Instance();
                case 37:
                    return new Type37Instance();
                case 38:
                    return new Type38Instance();
                case 39:
                    return new Type39Instance();
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "sc.I(" + type + "," + flag + ")");
        }
    }

    static void removeListeners(Component component) {
        component.removeMouseListener(MouseInput.listener);
        component.removeMouseMotionListener(MouseInput.listener);
        component.removeFocusListener(MouseInput.listener);
        // The button state is cleared because no release can be received once the listeners are
        // gone.
        InputState.pressedButton = 0;
    }

    void clear() {
        for (int i = 0; i < this.count; ++i) {
            final HashNode hashNode = this.buckets[i];
            HashNode next;
            for (HashNode unlink = hashNode.next; unlink != hashNode; unlink = next) {
                // The successor is read before unlinking, so the walk never follows links of a
                // node that has already been removed.
                next = unlink.next;
                unlink.unlink();
            }
        }
        // Both the lookup and iteration positions are dropped so neither can resume into removed
        // nodes.
        this.current = null;
        this.cursor = null;
    }

    HashNode first() {
        this.index = 0;
        return this.next();
    }

    HashNode next() {
        HashNode hashNode;
        // current holds the node after the one last returned. If it is not the sentinel of the
        // bucket just visited, that bucket still has entries. Because current is captured before
        // returning, the caller may unlink the returned node.
        if (this.index > 0 && this.current != this.buckets[this.index - 1]) {
            hashNode = this.current;
        } else {
            // advance to the next non-empty bucket
            do {
                // Returns null once every bucket has been scanned; resetIterator starts a new
                // pass.
                if (this.count <= this.index) {
                    return null;
                }
                hashNode = this.buckets[this.index++].next;
            } while (this.buckets[this.index - 1] == hashNode);
        }
        this.current = hashNode.next;
        return hashNode;
    }

    public void putNode(final HashNode hashNode, final long hash) {
        // Unlinks a node that is already linked elsewhere, so re-putting it moves it rather than
        // corrupting two lists.
        if (null != hashNode.previous) {
            hashNode.unlink();
        }
        // For example, with 8 buckets key 13 lands in bucket 13 & 7 = 5. The node is linked just
        // before the sentinel, which is the tail of that bucket.
        final HashNode hashNode2 = this.buckets[(int) (hash & this.count - 1)];
        hashNode.next = hashNode2;
        hashNode.hash = hash;
        hashNode.previous = hashNode2.previous;
        hashNode.previous.next = hashNode;
        hashNode.next.previous = hashNode;
    }

    @Override
    public Node get(final long key) {
        if (this.buckets == null) {
            return null;
        }
        // With a zero-sized table the mask is -1, so no index is in range and the message below is
        // printed.
        final int bucketIndex = (int) (key & -1 + this.count);
        if (bucketIndex >= 0 && bucketIndex < this.buckets.length) {
            // The key and cursor are kept so removeByHash can continue this scan for further nodes
            // with the same key.
            this.hash = key;
            final HashNode bucket = this.buckets[bucketIndex];
            if (null == bucket) {
                return null;
            }
            this.cursor = bucket.next;
            while (bucket != this.cursor) {
                if (null == this.cursor) {
                    return null;
                }
                // Comparing the complements is the same as comparing the keys.
                if (~this.hash == ~this.cursor.hash) {
                    final HashNode cursor = this.cursor;
                    this.cursor = this.cursor.next;
                    return cursor;
                }
                this.cursor = this.cursor.next;
            }
            this.cursor = null;
            return null;
        }
        System.out.println("Null hashtable index.");
        return null;
    }

    @Override
    public void put(final Node node, final long key) {
        this.putNode((HashNode) node, key);
    }

    int getCount() {
        return this.countEntries(-1, -1);
    }

    /**
     * For group 5174 with ids 3981 to 3986, this returns a tier value instead of a count. Any
     * other pair, including getCount's -1, -1, counts every linked node.
     */
    int countEntries(int group, final int id) {
        if (group == 5174) {
            switch (id) {
                case 3981: {
                    return com.solsalor.tier.TierValues.get(com.solsalor.tier.Tier.EASY);
                }
                case 3982: {
                    return com.solsalor.tier.TierValues.get(com.solsalor.tier.Tier.MEDIUM);
                }
                case 3983: {
                    return com.solsalor.tier.TierValues.get(com.solsalor.tier.Tier.HARD);
                }
                case 3984: {
                    return com.solsalor.tier.TierValues.get(com.solsalor.tier.Tier.ELITE);
                }
                case 3985: {
                    return com.solsalor.tier.TierValues.get(com.solsalor.tier.Tier.MASTER);
                }
                case 3986: {
                    return com.solsalor.tier.TierValues.get(com.solsalor.tier.Tier.GRANDMASTER);
                }
                default:
                    break;
            }
        }
        int total = 0;
        int i = 0;
        while (i < this.count) {
            final HashNode hashNode = this.buckets[i];
            HashNode next = hashNode.next;
            while (next != hashNode) {
                next = next.next;
                ++total;
            }
            ++i;
        }
        return total;
    }

    /**
     * The array must hold at least getCount() entries. Nodes are written bucket by bucket, in
     * insertion order within each bucket.
     */
    int copyNodes(final HashNode[] array) {
        int i = 0;
        int total = 0;
        while (i < this.count) {
            final HashNode hashNode = this.buckets[i];
            for (HashNode next = hashNode.next; next != hashNode; next = next.next) {
                array[total++] = next;
            }
            ++i;
        }
        return total;
    }

    /**
     * Nothing is unlinked here. It continues the scan left by get and returns the next node in
     * that bucket whose hash equals the last key, or null once the scan wraps to the sentinel.
     */
    HashNode nextWithSameKey() {
        if (null != this.cursor) {
            final HashNode hashNode = this.buckets[(int) (this.hash & -1 + this.count)];
            while (true) {
                if (hashNode == this.cursor) {
                    this.cursor = null;
                    return null;
                }
                if (this.cursor.hash == this.hash) {
                    break;
                }
                this.cursor = this.cursor.next;
            }
            final HashNode cursor = this.cursor;
            this.cursor = this.cursor.next;
            return cursor;
        }
        return null;
    }

    int bucketCount() {
        return this.count;
    }

    HashNode getFirst() {
        return this.first();
    }

    HashNode getNext() {
        return this.next();
    }

    // Takes out and returns the first node, or null when the table is empty.
    HashNode poll() {
        HashNode node = this.first();
        if (node != null) {
            node.unlink();
        }
        return node;
    }

    @Override
    @NotNull
    public Iterator iterator() {
        return new ArrayNodeIterator(this);
    }
}
