package com.solsalor;

/**
 * A string kept in a hash table together with the key it had in the table it was indexed from.
 */
final class IndexedStringNode extends HashNode {

    final String text;
    final int index;

    IndexedStringNode(String text, int index) {
        this.text = text;
        this.index = index;
    }
}
