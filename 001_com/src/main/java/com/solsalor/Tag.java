/*
 * Four fixed instances holding codes 0 to 3, with only THIRD visible outside the package.
 */
package com.solsalor;

public class Tag {
    final int code;

    Tag(int code) {
        this.code = code;
    }


    static final Tag FIRST = new Tag(0);
    static final Tag SECOND = new Tag(1);
    public static final Tag THIRD = new Tag(2);
    static final Tag FOURTH = new Tag(3);
}
