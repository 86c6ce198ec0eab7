package com.solsalor;

/**
 * Each array stays null until assigned.
 */
final class ModelData {

	short[] textures;
	short[] colors;
	short[] faceTextures;
	short[] vertexColors;

}
