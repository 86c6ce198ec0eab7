package com.solsalor;

/**
 * The inventory options a members item keeps on a free world (ItemDefinition.postDecode), one
 * array that every such item shares. No file holds its values, so it is the plainest working
 * reading: the default inventory slots of an item (slot 4 drops it), nothing else.
 */
final class ActionLists {
    static String[] membersItemActions = {null, null, null, null, Strings.dropAction};

    private ActionLists() {
    }
}
