package com.solsalor;

/**
 * The superclass of {@link UpdateList}. The one member the list uses is the error wrap of its
 * methods: a runtime failure is rethrown with the failing call's name and arguments appended, as
 * {@link RenderState#wrapException} does for the render state.
 */
abstract class BaseList {

    static WrappedException wrapException(Throwable exception, String context) {
        return RenderState.wrapException(exception, context);
    }
}
