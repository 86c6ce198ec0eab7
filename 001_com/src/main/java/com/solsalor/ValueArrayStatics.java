package com.solsalor;

/*
 * A static member that stood in {@link ValueArray}: nothing calls it, and the
 * lookup it pops by, CodeLookup.findByCode (the DataType of a tag, as its 002 copy
 * DbTableStatics.popValue's TypeFactory.create), is declared in no file, so this file stays out of the
 * build until it is. (pop and push, the client-script value stacks, are in ValueArray: their
 * stacks are GroundItem.buffer and HashNode.objectPool, and ExecutionStack holds the two tops they move.)
 */
final class ValueArrayStatics {

    /**
     * A code of -1 means no value, and nothing is popped.
     */
    static Object popByCode(int code) {
        return code == -1 ? null : pop((DataType) CodeLookup.findByCode(DataType.values(), code));
    }
}
