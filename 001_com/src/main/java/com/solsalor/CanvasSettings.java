package com.solsalor;

/**
 * The GPU plug-in's canvas settings (GameWindow.gpuSettings): enabled while the plug-in lays the canvas
 * out itself; in GPU mode the client lays it out (GameWindow.updateCanvas clears it). Nothing reads it yet.
 */
final class CanvasSettings {
    boolean enabled = true;
}
