package com.solsalor;

/**
 * The friends chat as the client's panels read it: its members are Client.friendsChatMembers.
 */
final class FriendsChatCache {

    static final FriendsChatManagerImpl members = new FriendsChatManagerImpl();

    private FriendsChatCache() {
    }
}
