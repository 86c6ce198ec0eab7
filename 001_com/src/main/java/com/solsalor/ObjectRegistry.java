package com.solsalor;

/**
 * Registered game objects by object id: an object added to the scene with the id and the world
 * location of a registered one posts no spawn or change event (SceneTiles.addEntity), as for
 * Client.staticObjects.
 */
final class ObjectRegistry {

    static GameObjectImpl[] objects = new GameObjectImpl[0];

    private ObjectRegistry() {
    }
}
