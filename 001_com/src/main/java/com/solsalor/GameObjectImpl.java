package com.solsalor;

import net.runelite.api.GameObject;

/**
 * A game object on a scene tile; a tile holds up to 20 of them.
 */
final class GameObjectImpl implements GameObject {

    long hash;
}
