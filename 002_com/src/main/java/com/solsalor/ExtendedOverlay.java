package com.solsalor;

/**
 * It is abstract with no abstract methods, so only subclasses can be created.
 */
abstract class ExtendedOverlay extends BaseOverlay {

    ExtendedOverlay() {
        super();
    }

    int overlayId;
}
