package com.solsalor;

import java.util.Arrays;

/**
 * The base type of each script type code (the type's character, one byte), as DataType.forCode reads
 * it: 1 an int, 2 a string, 3 a long, 0 none. No file lists the codes; a param definition
 * (ScriptValue) holds a string for type 's' and an int for every other type, so this table, this
 * project's own, says the same: code 0 has no type, 's' is a string and every other code an int.
 */
final class DataTypeCodes {
    static final int[] typeOf = new int[256];

    static {
        Arrays.fill(typeOf, 1, typeOf.length, 1);
        typeOf['s'] = 2;
    }

    private DataTypeCodes() {
    }
}
