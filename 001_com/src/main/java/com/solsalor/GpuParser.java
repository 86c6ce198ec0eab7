package com.solsalor;

/**
 * Reads the GPU name GL reports: GlRenderer.queryCaps splits it into tokens and takes the first
 * four-digit token as the card's series number.
 */
final class GpuParser {

    private GpuParser() {
    }

    /** The parts of text between separators; empty parts are dropped. */
    static String[] tokenize(String text, char separator) {
        java.util.ArrayList<String> tokens = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                if (i > start) {
                    tokens.add(text.substring(start, i));
                }
                start = i + 1;
            }
        }
        return tokens.toArray(new String[0]);
    }

    /** Whether token is made of digits only, as a series number such as 9600 is. */
    static boolean isRadeonSeries(String token) {
        if (token.isEmpty()) {
            return false;
        }
        for (int i = 0; i < token.length(); i++) {
            if (!Character.isDigit(token.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    static int seriesNumber(String token) {
        return Integer.parseInt(token);
    }
}
