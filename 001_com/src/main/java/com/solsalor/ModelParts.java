package com.solsalor;

/**
 * Scratch array of the object model builder (ObjectDefinition.buildModel): the loaded parts of an
 * object made of several models, merged into one Model2 right after. It holds more parts than
 * any object definition lists.
 */
final class ModelParts {
    static Model2[] buffer = new Model2[64];

    private ModelParts() {
    }
}
