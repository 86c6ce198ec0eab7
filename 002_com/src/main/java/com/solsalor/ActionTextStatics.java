package com.solsalor;

/*
 * A static member that stood in {@link ActionText}: nothing calls it, and the
 * Selection and Entries it reads are declared in no file, so this file stays out of the build until
 * they are.
 */
final class ActionTextStatics {

    static int resolveIndex() {
        // Index 0 returns 0 without touching the table.
        return (Selection.index == 0) ? 0 : Entries.table[Selection.index].getValue();
    }
    
}
