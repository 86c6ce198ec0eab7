package com.solsalor;

import com.jogamp.opengl.GL2;

import java.nio.FloatBuffer;

final class PointSpriteConfig extends GLComponent
{
	static float[] quadVertices = {
		-.5f, -.5f, 0.f,
		 .5f, -.5f, 0.f,
		-.5f,  .5f, 0.f,
		 .5f,  .5f, 0.f
	};

	private static int spriteMode = 2;

	static void prepare() {}

	void dispose() {}

	static int getSpriteMode()
	{
		return spriteMode;
	}

	static void setSpriteMode(int spriteMode) {
		PointSpriteConfig.spriteMode = spriteMode;
	}

	/**
	 * Configure the point sprites.
	 */
	static void configurePointSprites()
	{
		// Reads the shared GL handle each call, so GlRenderer.gl must be set before configuring.
		final GL2 gl = GlRenderer.gl;

		if (gl.isExtensionAvailable("GL_ARB_point_parameters")) // Enable distance attenuated sprite size
		{
			// Size divisor is sqrt(1 + 0·d + 0.0005·d²); at distance 100 that is sqrt(6) ≈ 2.45.
			float quadratic[] =  { 1.0f, 0.0f, 0.0005f };
			gl.glPointParameterfv(GL2.GL_POINT_DISTANCE_ATTENUATION, quadratic, 0);

			/* Set the allowed size and max size for the points. */
			final FloatBuffer maxSize = FloatBuffer.allocate(1);
			gl.glGetFloatv(GL2.GL_POINT_SIZE_MAX, maxSize);
			float allowedMax = maxSize.get(0);
			// Caps the limit at 1024 even when the driver reports a larger maximum.
			if (allowedMax > 1024) allowedMax = 1024;

			gl.glPointParameterf(GL2.GL_POINT_SIZE_MIN, 1.0f);
			gl.glPointParameterf(GL2.GL_POINT_SIZE_MAX, allowedMax);
		}

		if (gl.isExtensionAvailable("GL_ARB_point_sprite"))
		{
		}
	}
}
