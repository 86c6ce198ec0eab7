package com.solsalor;

import java.awt.Component;

/**
 * Makes the software frame buffer of a component.
 */
final class BufferFactory {

    private BufferFactory() {
    }

    /** A frame buffer of the given size for the component, current for the 2D drawing. */
    static AbstractPixelBuffer createBuffer(Component component, int width, int height) {
        PixelBuffer buffer = new PixelBuffer();
        buffer.init(component, width, height, false, false);
        return buffer;
    }
}
