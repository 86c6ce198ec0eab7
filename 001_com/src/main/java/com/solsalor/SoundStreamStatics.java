package com.solsalor;

/**
 * A static member that stood in {@link SoundStream} but is no part of its mixing: a case-blind name
 * search in a counted name list. The name counter the search reads (NameCounter) exists nowhere, so
 * this file stays out of the build until it does. (The release of SoundStream's statics and the
 * volume setter that calls it are in SoundStream.)
 */
final class SoundStreamStatics {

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
