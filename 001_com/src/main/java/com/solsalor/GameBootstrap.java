/*
 * Keeps shared startup state (running flag, status message, version) and checks whether an object
 * definition has models for a placement type, after folding related types together.
 */
package com.solsalor;

abstract class GameBootstrap extends Node2 {
	volatile boolean running = true;

	public static void clearStatus() {
		statusMessage = null;
	}

	static final boolean hasTextureForType(byte check, int objectId, int type) {
		try {
			// Type 11 is checked as type 10.
			if(11 == type) {
				type = 10;
			}

			int guard = -59 % ((check - 26) / 55);
			// types 5 to 8 are treated as type 4
			if(-6 >= ~type && type <= 8) {
				type = 4;
			}

			return ObjectDefinition.getDefinition(objectId).hasModels(115, type);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "il.D(" + check + "," + objectId + "," + type + ")");
		}
	}

	static int version = 3;
	static int cameraEasing;
	static String statusMessage = "Created gameworld";
}
