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

    /**
     * Removes the game object from the scene (every tile of its footprint in the top-level scene)
     * and from the registered objects; a null object (an empty tile slot) removes nothing.
     */
    static void removeObject(GameObjectImpl object) {
        if (object == null) {
            return;
        }
        Client.topLevelWorldView.scene.removeObject(object);
        int kept = 0;
        for (GameObjectImpl registered : objects) {
            if (registered != object) {
                kept++;
            }
        }
        if (kept != objects.length) {
            GameObjectImpl[] remaining = new GameObjectImpl[kept];
            int index = 0;
            for (GameObjectImpl registered : objects) {
                if (registered != object) {
                    remaining[index++] = registered;
                }
            }
            objects = remaining;
        }
    }
}
