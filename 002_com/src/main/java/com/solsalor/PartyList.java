package com.solsalor;

import java.util.HashSet;
import java.util.Set;

/**
 * The names of the player's party members, kept in lower case; the player-hiding option keeps them
 * visible like friends and friends chat members.
 */
final class PartyList {

    static final Set<String> members = new HashSet<>();

    private PartyList() {
    }

    static boolean isMember(String name) {
        return name != null && members.contains(name.toLowerCase());
    }
}
