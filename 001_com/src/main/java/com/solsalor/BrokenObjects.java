package com.solsalor;

/**
 * What the scene load does with a placed object whose models are not ready while the GL renderer
 * is on (LocDefinition.decodeObjects reports it and marks its id in ObjectDefinition.flagCache).
 * A marked id counts as members (ObjectDefinition.isMembers), so a definition read again for it
 * takes its models from the other model set (flipped, past revision 474); the decoded definition
 * the plain lookup keeps would never see the mark, so decodeFailed drops it, and the load's next
 * try reads it again.
 */
final class BrokenObjects {
    static final BrokenObjects listener = new BrokenObjects();

    private BrokenObjects() {
    }

    void decodeFailed(int objectId) {
        ObjectDefinition.objectCache.remove(objectId);
    }
}
