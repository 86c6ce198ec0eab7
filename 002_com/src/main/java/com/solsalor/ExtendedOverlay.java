/*
 * Abstract Node2 subclass whose only added state is an integer overlayId.
 */
package com.solsalor;

abstract class ExtendedOverlay extends Node2 {

    ExtendedOverlay() {
        super();
    }

    int overlayId;
}
