package com.solsalor;

/**
 * The house build behind the plug-in Scene api's generateHouses (MockScene). No file of the client
 * holds a house build or says what it places, so generate changes nothing; the check value is the
 * one MockScene passes.
 */
final class HouseGenerator {

    private HouseGenerator() {
    }

    static void generate(int check) {
    }
}
