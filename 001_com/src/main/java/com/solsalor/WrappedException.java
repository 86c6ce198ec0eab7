package com.solsalor;

final class WrappedException extends RuntimeException {

    static String[] tags = null;
    static int counter = 0;


    final Throwable cause;
    String message;

    /**
     * Neither value is passed to RuntimeException, so getMessage() and getCause() return null;
     * read the fields instead.
     */
    WrappedException(Throwable cause, String message) {
        this.message = message;
        this.cause = cause;
    }

}
