/*
 * Static helpers that run each body in a try block and rethrow any RuntimeException through
 * ErrorReporter.wrap, labelled with the method and its arguments. Both clear and copyBytes can
 * null the shared sprite field.
 */
package com.solsalor;

final class Guard {
    static AbstractSprite sprite;
    static String tag = "::hd";

    // Formats a packed 32-bit address as dotted quad; the second argument is ignored.
    static String formatAddress(int i, int j) {
        return (i >> 24 & 0xff) + "." + (0xff & i >> 16) + "." + ((i & 0xff59) >> 8) + "." + (i & 0xff);
    }

    static void flush(int i) {
        try {
            GameShell.instance.flush();
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "oi.E(" + i + ")");
        }
    }

    static byte[] copyBytes(byte b, byte data[]) {
        try {
            if (null == data) {
                return null;
            }
            // Any b above -30, such as 0, also drops the shared sprite before the copy is made.
            if (b > -30) {
                sprite = null;
            }
            // The result is a separate array, so writes to it leave data unchanged.
            byte copy[] = new byte[data.length];
            System.arraycopy(data, 0, copy, 0, data.length);
            return copy;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "oi.H(" + b + "," + (null != data ? "{...}" : "null") + ")");
        }
    }

    public static void clear(int i) {
        try {
            sprite = null;
            // After clear, tag stays null until something assigns it again.
            tag = null;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "oi.A(" + i + ")");
        }
    }

    static void invoke(int k, int values[], Object objects[]) {
        try {
            ValueArray.quickSort(values, objects, 0, values.length - 1);
            // For k = 40, (76 - 40) / 45 is 0, so this modulo throws ArithmeticException, which
            // the catch wraps.
            int remainder = 113 % ((76 - k) / 45);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "oi.I(" + k + "," + (null != values ? "{...}" : "null") + "," + (null != objects ? "{...}" : "null") + ")");
        }
    }

}
