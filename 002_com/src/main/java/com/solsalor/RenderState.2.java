package com.solsalor;

final class RenderState extends RenderBase {
	String value;

	public RenderState() {
	}

	RenderState(String value) {
		this.value = value;
	}

	static void clearCaches() {
		CacheManager.ModelLoader.clearAll();
		sceneCache.cache.clearAll();
	}

	/**
	 * Acts only while status is 1. A count of zero or less, or no buffered data, ends the
	 * exchange: status becomes 2 if a connection is still pending, otherwise 0.
	 */
	static void flushPending() {
		try {
			if (state.status != 1)
				return;
			int count = connection.output.readInt();
			if (~count >= -1 || !connection.output.hasData(-124)) {
				connection.output.writeByte((byte) -128);
				connection.output.reset(-110);
				session.token = null;
				loader.buffer = null;
				if (connection.pending != null) {
					state.status = 2;
					return;
				}
				state.status = 0;
				return;
			}
			count -= CameraAngles.frameOffset;
			// Floors at zero so the written count is never negative.
			if (~count > -1)
				count = 0;
			connection.output.writeEntry(128, count);
		} catch (Exception exception) {
			// On any failure the pending connection is dropped too, so status always ends at 0.
			exception.printStackTrace();
			connection.output.writeByte((byte) -127);
			connection.pending = null;
			session.token = null;
			state.status = 0;
			loader.buffer = null;
		}
	}

	static int pendingCount = 1;

	/*
	 * -2 yields a fixed marker, -1 clamps the factor itself to 2..126;
	 * otherwise the low 7 bits are scaled by the factor and clamped to 2..126.
	 */
	static int packSlot(int packed, int factor) {
		if (packed == -2)
			return 12345678;
		if (~packed == 0) {
			if (2 > factor)
				factor = 2;
			else if (~factor < -127)
				factor = 126;
			return factor;
		}
		// Example: packed 200, factor 64 gives (72 * 64) >> 7 = 36, returned as 128 + 36 = 164;
		// bits above 15 are lost.
		int scaled = (packed & 127) * factor >> 7;
		if (scaled < 2)
			scaled = 2;
		else if (scaled > 126)
			scaled = 126;
		return (packed & 65408) + scaled;
	}

	static void checkSlot(int left, int value, int top, int right, int bottom) {
		// ~left <= ~limit means left >= limit; all four bounds must hold to draw directly.
		if (~left <= ~connection.limit && right <= layout.right && viewport.bottom <= bottom && bounds.top >= top)
			slotRenderer.drawSlot(95, top, right, bottom, left, value);
		else
			AdvancedMemoryCache.loadSlot(3074, value, right, bottom, left, top);
	}

	static ChannelListener primaryHandler;
	static String[] slotNames = new String[750];
	static String[] slotLabels = new String[750];

	static void attachListener(ChannelListener listener) {
		holder.listener = listener;
		target.owner = holder.listener.init(16);
	}

	public static void releaseStatics() {
		primaryHandler = null;
		slotNames = null;
		slotLabels = null;
		closeTag = null;
		ChatMessages.lastIndex = -1;
	}

	static int busyState = 0;
	static boolean ready = false;

	static String closeTag = "</col>";

	static void setPageNumber(int pageNumber) {
		// True whenever status is not 0.
		if (-1 != ~state.status)
			pageState.pageNumber = pageNumber;
		else
			connection.output.writeEntry(128, pageNumber);
	}

	static int frameIndex;

	static SlotHandler secondaryHandler = null;

	static int retryCount = 0;
}
