package com.solsalor;

/*
 * Static members that stood in {@link ValueArray}, moved here unchanged: nothing calls them, and the
 * client-script value stacks they pop and push (ExecutionStack.objectTop/intTop) and CodeLookup are
 * declared in no file, so this file stays out of the build until they are.
 */
final class ValueArrayStatics {

    /**
     * A code of -1 means no value, and nothing is popped.
     */
    static Object popByCode(int code) {
        return code == -1 ? null : pop((DataType) CodeLookup.findByCode(DataType.values(), code));
    }

    static Object pop(DataType type) {
        if (type == null) {
            throw new IllegalStateException("popValueOfType() failure - null baseVarType");
        }
        // Only code 0, on HashNode.objectPool with ExecutionStack.objectTop, and code 3, on
        // GroundItem.buffer with ExecutionStack.intTop, are handled. push uses the same pairing.
        switch (type.code) {
            case 0: {
                // The counter is decremented before the read, because it points one past the last
                // stored value.
                return HashNode.objectPool[--ExecutionStack.objectTop];
            }
            case 3: {
                return GroundItem.buffer[--ExecutionStack.intTop];
            }
        }
        throw new IllegalStateException("popValueOfType() failure - unsupported type");
    }

    static void push(DataType type, Object value) {
        if (type == null) {
            throw new IllegalStateException("pushValueOfType() failure - null baseVarType");
        }
        switch (type.code) {
            case 0: {
                // ++top - 1 is the old top, so the value is written there and the top then
                // advances, mirroring pop.
                HashNode.objectPool[++ExecutionStack.objectTop - 1] = value;
                break;
            }
            case 3: {
                GroundItem.buffer[++ExecutionStack.intTop - 1] = (Integer) value;
                break;
            }
            default: {
                throw new IllegalStateException("pushValueOfType() failure - unsupported type");
            }
        }
    }
}
