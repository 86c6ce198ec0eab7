package com.solsalor;

/**
 * The GL shape of a map light (ToneSynth.source): the light pass (LightManagerStatics.drawLights, out
 * of the build) draws it over the objects the light covers. No file builds one, so ToneSynth.source
 * stays null and the pass draws no light.
 */
interface LightEmitter {
    void draw();
}
