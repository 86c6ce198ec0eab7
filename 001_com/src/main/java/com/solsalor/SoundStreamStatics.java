package com.solsalor;

/**
 * Static members that stood in {@link SoundStream} but are no part of its mixing: the release of
 * its statics with the volume setter that calls it, a case-blind name search in a counted name
 * list, and the GL setup of the eight-slot state table (slot 0 empty, types 1 to 7) that
 * ModelCacheNode.setSlot switches between. The release calls that GL setup, and the classes the
 * setup and the search name (SoundSetup, ListenerTable, Listener, ListenerType1 to ListenerType7,
 * NameCounter) exist nowhere, so this file stays out of the build until they do. The music volume
 * reaches the player through SoundClient.player.setVolume.
 */
final class SoundStreamStatics {

    public static void clearStatics(int i) {
        try {
            SoundStream.cachedTable = null;
            SoundStream.channelOffsets = null;
            SoundStream.sampleBuffer = null;
            if(i != -28918) {

                initTables(-39);
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.C(" + i + ")");
        }
    }

    static void setLevel(int i, boolean bool) {
        try {
            if(!bool) {

                clearStatics(92);
            }
            if (SoundClient.player != null) {
                SoundClient.player.setVolume(i);
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.O(" + i + "," + bool + ")");
        }
    }

    static boolean findName(String name, int i) {
        try {
            if(name == null) {
                return false;
            } else {
                // This bit-inverted compare runs while i2 < NameCounter.count, starting at index
                // i.
                for(int i2 = i; ~NameCounter.count < ~i2; i2++) {
                    if(name.equalsIgnoreCase(ChatMessages.names[i2])) {
                        return true;
                    }
                }

                return false;
            }
        } catch(RuntimeException e) {
            throw ErrorReporter.wrap(e, "te.A(" + (name != null ? "{...}" : "null") + "," + i + ")");
        }
    }

    static void initTables(int i) {
        SoundSetup.init();
        // Slot 0 stays null; types 1 to 7 sit at their own index.
        ListenerTable.listeners = new Listener[8];
        ListenerTable.listeners[1] = new ListenerType1();
        ListenerTable.listeners[2] = new ListenerType2();
        ListenerTable.listeners[3] = new ListenerType3();
        ListenerTable.listeners[4] = new ListenerType4();
        ListenerTable.listeners[5] = new ListenerType5();
        ListenerTable.listeners[6] = new ListenerType6();
        ListenerTable.listeners[7] = new ListenerType7();
    }
}
