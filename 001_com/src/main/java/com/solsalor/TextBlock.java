/*
 * Immutable holder of a string with its width, height and Align, all fixed when it is constructed.
 */
package com.solsalor;

public class TextBlock {
    final String text;
    final int width;
    final int height;
    final Align alignment;

    TextBlock(String text, int width, int height, Align alignment) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.alignment = alignment;
    }
}
