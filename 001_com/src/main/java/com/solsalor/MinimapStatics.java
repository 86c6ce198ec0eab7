package com.solsalor;

/**
 * Minimap's uncalled layer update (ChatMember's kl.D), moved unchanged out of it: nothing calls it, and the
 * layers it names (MapLayers.baseLayer, Minimap.primaryLayer/secondaryLayer) are declared in no file, so this
 * file stays out of the build. 002 FriendChatMember.loadSceneSafe (the same kl.D in a second copy, kept
 * out) makes two calls, Regions.loader.loadRegion and MapImageBuilder.regionLoader.loadRegion, in no
 * file either.
 */
final class MinimapStatics {
	static void updateMember(int value, int check) {
		try {
			MapLayers.baseLayer.getPlane(value);

			if (check <= -109) {
				Minimap.primaryLayer.getPlane(value);
				Minimap.secondaryLayer.getPlane(value);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "kl.D(" + value + ',' + check + ')');
		}
	}
}
