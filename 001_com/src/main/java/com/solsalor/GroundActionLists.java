package com.solsalor;

/**
 * The ground options a members item keeps on a free world (ItemDefinition.postDecode), one array
 * that every such item shares. No file holds its values, so it is the plainest working reading:
 * the default ground slots of an item (slot 2 takes it), nothing else.
 */
final class GroundActionLists {
    static String[] membersGroundActions = {null, null, Strings.takeAction, null, null};

    private GroundActionLists() {
    }
}
