package com.solsalor;

/**
 * The place and size of MenuOverlay's menu: list* for an open submenu list, default* for the
 * top-level menu. drawMenu writes a clamped position back so later frames start from it.
 */
final class MenuBox {

    int listX;
    int listY;
    int listWidth;
    int listHeight;
    int defaultX;
    int defaultY;
    int defaultWidth;
    int defaultHeight;
}
