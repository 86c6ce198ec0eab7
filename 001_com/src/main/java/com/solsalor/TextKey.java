package com.solsalor;

/**
 * A badly named "TextKey", it stores the text AND the key of that text.
 */
public final class TextKey {

    /**
     * The chars which represent the key in a word form.
     */
    private final char[] chars;

    /**
     * The key which represents the collected chars.
     */
    private long key = -1L;

    /**
     * @param chars The chars which represent the key in a word form.
     */
    public TextKey(char[] chars) {
        // The array is kept, not copied, so later changes to it show in getText.
        this.chars = chars;
    }

    /**
     * @return The key.
     */
    public long getKey() {
        // Returns -1 until setKey is called.
        return key;
    }

    /**
     * @param key The key which represents the collected chars.
     */
    public void setKey(long key)
    {
        this.key = key;
    }

    /**
     * @return The text represented by the key, as a string.
     */
    public String getText() {
        return String.valueOf(chars);
    }
}
