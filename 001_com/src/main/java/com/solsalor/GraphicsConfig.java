package com.solsalor;

/**
 * The GL renderer's multisampling: when the resize pass starts the GL renderer
 * (GameWindow.updateCanvas), GlRenderer.initGl gets twice this many samples; 0, as nothing in the
 * files sets it, leaves multisampling off.
 */
final class GraphicsConfig {
    static int sampleLevel;
}
