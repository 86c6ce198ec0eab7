package com.solsalor;

/**
 * A timed change of the object on one layer of a scene tile: after delay ticks the new object
 * (id, type, rotation) is placed, and when hitpoints runs out the previous object comes back.
 */
final class Spawn extends HashNode {

    int plane;
    int tileX;
    int tileY;
    int type;
    int id;
    int rotation;
    int prevId;
    int prevType;
    int prevRotation;
    int prevX;
    int prevY;
    int hitpoints;
    int delay;
    int speed;
    int matched;
}
