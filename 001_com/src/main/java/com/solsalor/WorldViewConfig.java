package com.solsalor;

/**
 * The settings a world view is created with.
 */
public enum WorldViewConfig {
    DEFAULT
}
