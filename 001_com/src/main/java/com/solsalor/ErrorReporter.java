package com.solsalor;

/**
 * Wraps a failure with the trace tag of the method it passed through, so that the message of the
 * one {@link WrappedException} that reaches the top lists the calls it went through, innermost first.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static RuntimeException wrap(Throwable cause, String tag) {
        if (cause instanceof WrappedException) {
            WrappedException wrapped = (WrappedException) cause;
            wrapped.message = wrapped.message + ' ' + tag;
            return wrapped;
        }
        return new WrappedException(cause, tag);
    }
}
