package com.solsalor;

/** The text typed into the search of interface 665; opening and closing that interface empties it. */
final class SearchInput {
    static String text = "";

    private SearchInput() {
    }
}
