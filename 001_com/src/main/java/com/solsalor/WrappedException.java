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

    // Shifts a-z and most Latin-1 lowercase letters to upper case, with special cases for 156, 255 and the flag byte
    static int normalizeChar(int c, byte flag) {
        // For example, 97 becomes 65 and 233 becomes 201, while 247 is kept out of the shift.
        return -98 >= ~c && ~c >= -123 || -225 >= ~c && ~c >= -255 && 247 != c ? c - 32 : -256 != ~c ? (c != 156 ? (flag != 59 ? 72 : c) : 140) : 159;
    }

    static int getDefaultSize() {
        return 6;
    }
}
