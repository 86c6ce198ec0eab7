package com.solsalor;

/**
 * The cached overlay that KeyboardHandler.overlayCache holds until its caches are cleared. No
 * member of it is called; the 001 copy of the keyboard listener names the same field's type
 * CachedRegion.
 */
final class OverlayCache {
}
