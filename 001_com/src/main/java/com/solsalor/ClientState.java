package com.solsalor;

final class ClientState {
	/** The software frame buffer of the canvas; the resize pass makes it. */
	static AbstractPixelBuffer frameBuffer;

	public static boolean enabledFlag = false;

	static boolean stateFlag;

	/** While set, ModelCacheNode.setSlot keeps the GL material in use (only its argument changes). */
	static boolean slotsLocked;

	static String countLabel = "1";

	static int maxValue = 127;

	static String separator = ".";

	static int[] firstTable = new int[151];

	static int[] secondTable = new int[151];

	/**
	 * Afterwards countLabel and separator are null until reassigned.
	 */
	public static void clearStrings(byte b) {
		try {
			countLabel = null;
			separator = null;
			return;
		} catch (RuntimeException e) {
			// wraps the failure with the method's trace tag
			throw ErrorReporter.wrap(e, "cg.B("
					+ b + ")");
		}
	}

	private static SpriteBase[] viewStatesFor(int i, Archive objectRef,
			int i1) {
		// Returns null when the state is unavailable, so callers must check for null first.
		return !Client.readSpriteData(
				objectRef, i) ? null : KeyIndexTable.createArray(0);
	}

	/**
	 * The item containers the server has sent (ItemContainerImpl nodes), keyed by container id: the
	 * inventory, the equipment, the bank...
	 */
	static NodeHashTable containers = new NodeHashTable(32);

	/**
	 * The keep-alive of a long task on the client's thread (the scene build calls it between its
	 * stages, forced there): MenuProcessor.flushNetwork, which in the game states sends what the out
	 * buffer holds every 50th call, or at once when forced.
	 */
	static void clearFlags(boolean force) {
		MenuProcessor.flushNetwork(force);
	}

	/**
	 * A drag is over an inventory widget (ClientGameTick.dragHoverTarget, found by Viewport's pass at
	 * Viewport.hoverX/hoverY): that widget becomes the drop target and the cell under the mouse the
	 * target slot; a spot between cells or past the last leaves the target slot as it was. The
	 * argument plays no part.
	 */
	static void processHover(int unused) {
		Widget2 target = ClientGameTick.dragHoverTarget;
		ClientGameTick.dragSourceComponent = target;
		int cellWidth = 32 + target.itemSpacingX;
		int cellHeight = 32 + target.itemSpacingY;
		int dx = Client.mouseX - Viewport.hoverX;
		int dy = Client.mouseY - Viewport.hoverY;
		if (dx < 0 || dy < 0 || target.width <= 0 || dx % cellWidth >= 32 || dy % cellHeight >= 32) {
			return;
		}
		int column = dx / cellWidth;
		int slot = dy / cellHeight * target.width + column;
		if (column < target.width && target.inventoryItems != null && slot < target.inventoryItems.length) {
			ClientGameTick.dragTargetSlot = slot;
		}
	}
}
