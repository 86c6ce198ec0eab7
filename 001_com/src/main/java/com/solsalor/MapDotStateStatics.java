package com.solsalor;

/**
 * Members that stood in {@link MapDotState}: nothing calls them, and their bodies use names declared
 * in no file (WidgetManager), so this file stays out of the build until they are.
 */
final class MapDotStateStatics {

	/**
	 * The condition holds only when the requested state differs from the current one, so unchanged
	 * calls skip the redraw.
	 */
	static void setVisible(final boolean visible) {
		if (visible == (!WidgetState.visible))
		{
			WidgetState.visible = visible;
			WidgetManager.redraw(76);
		}
	}
}
