package com.solsalor;

/**
 * Scratch array of the object model builder (ObjectDefinition.buildModel): the loaded parts of an
 * object made of several models, merged into one UnlitModel right after. It holds more parts than
 * any object definition lists.
 */
final class ModelParts {
    static UnlitModel[] buffer = new UnlitModel[64];

    private ModelParts() {
    }
}
