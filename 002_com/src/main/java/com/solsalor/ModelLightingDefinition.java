/*
 * Holds a model's lighting values (colour, ambient, contrast, light offsets) and three axis
 * scales, filled either with fixed defaults or from a buffer whose leading flag byte says which
 * values follow.
 */
package com.solsalor;

public final class ModelLightingDefinition {
	

	int contrast;
	int ambient;
	int colour;
	int lightX;
	int lightY;
	int lightZ;
	float scaleX;
	float scaleY;
	float scaleZ;

	public ModelLightingDefinition() {
		try {
			colour = 16777215;
			scaleY = 1.2F;
			contrast = -50;
			scaleX = 1.1523438F;
			ambient = SceneLighting.FOG_COLOR_DEFAULT;
			lightZ = -60;
			scaleZ = 0.69921875F;
			lightX = 0;
			lightY = -50;
		} catch (RuntimeException e) {

			throw ErrorReporter.wrap(e, "li.<init>()");
		}
	}

	/**
	 * Each flag bit marks a value present in the buffer; absent values take their defaults.
	 */
	ModelLightingDefinition(Buffer buffer) {
		// Present values sit in the buffer in flag-bit order (1, 2, 4, 8, 0x10, 0x20, 0x40), so
		// the reads below must keep this sequence.
		int flags = buffer.readUnsignedByte();

		if ((flags & 1) == 0) {

			colour = 16777215;
		} else {

			colour = buffer.readMedium();
		}

		if ((2 & flags) == 0) {

			scaleX = 1.1523438F;
		} else {

			// Scales are unsigned 8.8 fixed point; for example, 295 / 256 gives the 1.1523438
			// default.
			scaleX = buffer.readUnsignedShort() / 256.0F;
		}

		if ((flags & 4) == 0) {

			scaleZ = 0.69921875F;
		} else {

			scaleZ = buffer.readUnsignedShort() / 256.0F;
		}

		if ((flags & 8) == 0) {

			scaleY = 1.2F;
		} else {

			scaleY = buffer.readUnsignedShort() / 256.0F;
		}

		if ((0x10 & flags) == 0) {

			contrast = -50;
			lightY = -50;
			lightZ = -60;
		} else {

			// Bit 0x10 covers three signed shorts, read as lightY, lightZ, then contrast.
			lightY = buffer.readShort();
			lightZ = buffer.readShort();
			contrast = buffer.readShort();
		}

		if ((0x20 & flags) == 0) {

			ambient = SceneLighting.FOG_COLOR_DEFAULT;
		} else {

			ambient = buffer.readMedium();
		}

		if ((0x40 & flags) == 0) {

			lightX = 0;
		} else {

			lightX = buffer.readUnsignedShort();
		}
	}

}
