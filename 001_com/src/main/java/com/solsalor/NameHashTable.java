/*
 * Sends a name as an outgoing packet, clears a shared static recorder, and totals one integer item
 * parameter across an item container. sumParam finds the container in ClientState.containers,
 * resolves each slot's ItemDefinition and sums the parameter, weighting it by slot quantity when
 * perQuantity is set. Any code other than 10131 first runs reset.
 */
package com.solsalor;

final class NameHashTable {
    static boolean enabled = true;
    int width;
    int extra;
    int height;
    int bitDepth;
    static int counter = 0;
    static SampleRecorder recorder;

    static {
        // The cursor sampler the game tick resets (under its lock) is there from the start, also for
        // a client that runs without a window; Client's start swaps in one that it runs on a thread.
        recorder = new SampleRecorder();
    }

    static short limit = 256;
    static int offset = 0;
    static int count = 0;
    static boolean dirty = false;

    static void removeEntry(String name) {
        Network.outBuffer.writeOpcode(188);
        Network.outBuffer.writeByte(69);
        Network.outBuffer.writeLong(NameEncoder.stringToLong(name));
    }

    public static void reset(byte code) {
        try {
            // Every call leaves recorder null, whatever code is given.
            recorder = null;
            if(code != 121) {
                recorder = null;
            }
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "od.A(" + code + ")");
        }
    }

    static int sumParam(int code, boolean perQuantity, int containerId, int paramId) {
        try {
            if(code != 10131) {
                reset((byte) 95);
            }
            ItemContainerImpl container = (ItemContainerImpl)ClientState.containers.get(containerId);
            int total = 0;
            if(null == container) {
                return 0;
            }
            // Since ~a equals -a-1, ~length < ~slot holds exactly when slot < length, so each slot
            // is visited once in order.
            for(int slot = 0; ~container.itemIds.length < ~slot; slot++) {
                // Ids below zero, or not below ItemDefinition.cacheSequence, are skipped without a
                // definition lookup.
                if(container.itemIds[slot] >= 0 && ItemDefinition.cacheSequence > container.itemIds[slot]) {
                    ItemDefinition def = ItemDefinition.fromItemId(container.itemIds[slot]);
                    if(null != def.modelParams) {
                        IntValueNode param = (IntValueNode)def.modelParams.get(paramId);
                        if(null != param) {
                            if(perQuantity) {
                                // With 5 items in the slot and a param value of 3 this adds 15,
                                // against 3 when perQuantity is false; the product is int
                                // arithmetic and wraps on overflow.
                                total += container.itemQuantities[slot] * param.value;
                            }
                            else {
                                total += param.value;
                            }
                        }
                    }
                }
            }
            return total;
        }
        catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "od.B(" + code + "," + perQuantity + "," + containerId + "," + paramId + ")");
        }
    }
}
