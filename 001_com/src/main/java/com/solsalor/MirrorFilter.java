package com.solsalor;

final class MirrorFilter extends TextureOperation {
	private boolean useForward;
	private boolean invert;

	public MirrorFilter() {
		super(1, false);
		// Both default to true, so without opcodes 0 and 1 rows are mirrored on both axes.
		useForward = true;
		invert = true;
	}

	static int lastX;
	static float scale;

	static int frames = 0;

	/**
	 * Toggles the hovered item's overlay blacklist entry, or else hands the selected
	 * (or hovered) menu target to the game actions.
	 */
	static void handleItemOverlayClick(WorldView view) {
		if (Client.hoveredItemId != -1 && (ObjectDefinition.flags[82] || VarbitStore.getValue(14872) == 1)) {
			if (Client.blacklistedOverlays.contains(Client.hoveredItemId)) {
				// Integer.valueOf makes this call remove(Object) and not remove(int index), so the
				// ID is removed rather than the entry at that position.
				Client.blacklistedOverlays.remove(Integer.valueOf(Client.hoveredItemId));
			} else if (Client.blacklistedOverlays.size() >= 500) {
				ChatMessages.addMessage(Client.localPlayer.username,
						"You have too many item overlays blacklisted, try removing some.", 0);
			} else {
				Client.blacklistedOverlays.add(Integer.valueOf(Client.hoveredItemId));
			}
			ItemOverlays.onBlacklistChanged();
			Client.hoveredItemId = -1;
		} else if (MenuState.selectedTarget != null) {
			GameActions.handleTarget(MenuState.selectedTarget, view);
		} else {
			GameActions.handleTarget((TargetEntity) MenuState.hoveredEntry.action.arg, view);
		}
	}

	static void setActiveWidgets(Widget2 primary, Widget2 secondary, SceneContext context) {
		PrimaryWidgetState.primaryWidget = primary;
		ContextState.context = context;
		SecondaryWidgetState.secondaryWidget = secondary;
		// A null widget leaves the previous attachment in place.
		if (SecondaryWidgetState.secondaryWidget != null) {
			AttachmentState.secondaryAttachment = SecondaryWidgetState.secondaryWidget.getAttachment(1);
		}
		if (PrimaryWidgetState.primaryWidget != null) {
			Client.primaryAttachment = PrimaryWidgetState.primaryWidget.getAttachment(1);
		}
	}

	@Override
	void decode(
			int i, Buffer reader,
			boolean flag) {
		try {
			// ~i == -1 means i == 0 and ~v == -2 means v == 1, so opcodes 0, 1 and 2 set a flag
			// true only for byte 1. Other opcodes read nothing.
			if (~i == -1)
				useForward = ~reader.readUnsignedByte() == -2;
			else if (-2 == ~i)
				invert = ~reader.readUnsignedByte() == -2;
			else if (-3 == ~i)
				monochrome = ~reader.readUnsignedByte() == -2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"ej.A(" + i + "," + (reader != null ? "{...}" : "null") + "," + flag + ")");
		}
	}

	@Override
	int[][] getColourOutput(
			int i, int y) {
		try {
			int[][] output = colourCache.getRows(
					(byte) 54, y);
			if (colourCache.dirty) {
				// Reads the source row, mirrored vertically when inverted
				int[][] input = getColourInput(
						!invert ? y : -y + TextureOperation.heightMask, 0, (byte) -105);
				int[] inputRed = input[0];
				int[] inputBlue = input[2];
				int[] inputGreen = input[1];
				int[] outputGreen = output[1];
				int[] outputBlue = output[2];
				int[] outputRed = output[0];
				if (!useForward) {
					for (int x = 0;
							~x > ~TextureOperation.width;
							x++) {
						outputRed[x] = inputRed[x];
						outputGreen[x] = inputGreen[x];
						outputBlue[x] = inputBlue[x];
					}
				} else {
					// Copies the row mirrored horizontally
					for (int x = 0;
							x < TextureOperation.width;
							x++) {
						// Reads from the far end: with widthMask 127, x = 0 takes input[127].
						outputRed[x] = inputRed[-x + TextureOperation.widthMask];
						outputGreen[x] = inputGreen[-x + TextureOperation.widthMask];
						outputBlue[x] = inputBlue[-x + TextureOperation.widthMask];
					}
				}
			}
			return output;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"ej.T(" + i + "," + y + ")");
		}
	}

	@Override
	int[] getMonochromeOutput(
			int i, byte b) {
		try {
			// This throws ArithmeticException, which is wrapped below, whenever b lies in -5..65,
			// because the divisor truncates to zero.
			int guard = -34 / ((b - 30) / 36);
			int[] output = monoCache
					.getRow(
							-16409, i);
			// When the row is not dirty, the cached row is returned unchanged.
			if (monoCache.dirty) {
				// Reads the source row, mirrored vertically when inverted
				int[] input = getMonochromeInput(
						0, (!invert ? i : (TextureOperation.heightMask
								- i)),
						32755);
				if (!useForward) {
					System.arraycopy(input, 0, output, 0,
							TextureOperation.width);
				} else {
					// Copies the row mirrored horizontally
					for (int x = 0;
							x < TextureOperation.width;
							x++)
						output[x] = input[-x + TextureOperation.widthMask];
				}
			}
			return output;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"ej.D(" + i + "," + b + ")");
		}
	}

}
