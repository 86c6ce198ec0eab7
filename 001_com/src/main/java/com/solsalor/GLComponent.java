package com.solsalor;

/**
 * The base PointSpriteConfig (the GL point-sprite set-up) extends; no member of it is used.
 */
abstract class GLComponent {
}
