package com.solsalor;

/**
 * Static members that stood in {@link SoundStream} but are no part of its mixing: the release of
 * its statics with the volume setter that calls it, and a case-blind name search in a counted name
 * list. The release calls the GL setup of the material table (ListenerTable.initTables), and the
 * name counter the search reads (NameCounter) exists nowhere, so this file stays out of the build
 * until it does. The music volume
 * reaches the player through SoundClient.player.setVolume.
 */
final class SoundStreamStatics {

    public static void clearStatics(int i) {
        try {
            SoundStream.cachedTable = null;
            SoundStream.channelOffsets = null;
            SoundStream.sampleBuffer = null;
            if(i != -28918) {

                ListenerTable.initTables(-39);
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
}
