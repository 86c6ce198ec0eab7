package com.solsalor;

/**
 * The name a members item takes on a free world (ItemDefinition.postDecode). No file holds its
 * text, so it is the plainest reading of its name.
 */
final class ItemStrings {
    static String membersItemName = "Members object";

    private ItemStrings() {
    }
}
