package com.solsalor;

/**
 * Helpers used while rendering widgets, such as scrollbar input handling.
 */
final class RenderHelper {

	static int slot;

	static boolean active = false;

	static int getOffset() {
		return Settings.enabled ? 0 : Client.frameX;
	}


	/**
	 * Handles scrollbar arrow clicks, thumb dragging and mouse wheel scrolling for a widget.
	 */
	static void adjustWidget(int mouseX, int mouseY, Widget2 widget, byte mode, int min, int max, int spaceAvailable,
							 int contentHeight) {
		try {
			// A drag still active from the previous call widens the thumb hit range by 32 on each
			// side.
			if (!Client.dragging) {
				Layout.gap = 0;
			} else {
				Layout.gap = 32;
			}
			// Cleared each call; only a thumb hit below sets it again.
			Client.dragging = false;

			if (MouseState.hoverId != 0) {
				if (max <= min && max + 16 > min && mouseX >= spaceAvailable && mouseX < spaceAvailable + 16) {
					widget.dragOffset -= 4;
					Client.redraw(widget);
				} else if (min >= max && min < max + 16 && mouseX >= mouseY + spaceAvailable - 16 && mouseX < mouseY + spaceAvailable) {
					widget.dragOffset += 4;
					Client.redraw(widget);
				} else if (min >= max - Layout.gap && min < max + 16 + Layout.gap && mouseX >= spaceAvailable + 16
						&& mouseX < spaceAvailable - 16 + mouseY) {
					// Thumb length excludes both 16-pixel arrows, e.g. 200*(200-32)/800 = 42,
					// never below 8.
					int scrollbarHeight = mouseY * (mouseY - 32) / contentHeight;
					if (scrollbarHeight < 8) {
						scrollbarHeight = 8;
					}
					widget.dragOffset = (contentHeight - mouseY) * (mouseX - (spaceAvailable + 16) - scrollbarHeight / 2) / (mouseY - 32 - scrollbarHeight);
					Client.redraw(widget);
					Client.dragging = true;
				}
			}
			if (ObjectCache.counter != 0 && min >= max - widget.anchorX && mouseX >= spaceAvailable && min < max + 16
					&& mouseY + spaceAvailable >= mouseX) {
				// Each wheel step moves the offset by 45.
				widget.dragOffset += ObjectCache.counter * 45;
				Client.redraw(widget);
			}
		} catch (RuntimeException rte) {
			throw ErrorReporter.wrap(rte, "tc.A(" + mouseX + "," + mouseY + "," + (widget != null ? "{...}" : "null") + "," + mode + "," + min + "," + max + ","
					+ spaceAvailable + "," + contentHeight + ")");
		}
	}


	static String label = "Continue";
	
	static int labelIndex;

	public static void resetLabel(final byte junk)
	{
		try
		{
			// Division by zero for some argument values, reported through the wrapper below
			final int check = 50 % ((-41 - junk) / 57);
			RenderHelper.label = null;
		}
		catch(final RuntimeException exception)
		{
			throw ErrorReporter.wrap(exception, "ig.C(" + junk + ')');
		}
	}

	static void skip(final int junk)
	{
	}


	static void renderNpcs(final int junk, final WorldView worldView)
	{
		try
		{
			// ~index > ~npcCount holds exactly when index < npcCount, so only the first npcCount
			// entries of npcIndices are visited.
			for(int index = 0; ~index > ~worldView.npcCount; index++)
			{
				final int id = worldView.npcIndices[index];
				final Npc npc = (Npc) worldView.npcs.get(id);

				if(null != npc && npc.definition != null)
				{
					// Client.currentNpc is set only while this npc renders and is reset to null
					// afterwards.
					Client.currentNpc = npc;
					ActorRenderer.renderNpc(npc.definition.size, 2279, npc, worldView);
					Client.currentNpc = null;
				}
			}

			if(junk > -4)
			{
				skip(108);
			}
		}
		catch(final RuntimeException exception)
		{
			throw ErrorReporter.wrap(exception, "ig.A(" + junk + ')');
		}
	}

	static void clearTile(final int junk)
	{
		// -1 and indices beyond tileFlags are ignored.
		if(-1 != junk)
		{
			if(junk >= InterfaceState.loaded.length)
			{
				return;
			}

			if(InterfaceState.loaded[junk])
			{
				InterfaceState.archive.release(junk);

				if(null != AbstractRenderer.tileSprites[junk])
				{
					// pass stays 1 only if no type-2 entry remains; then the tile's whole array is
					// dropped.
					int pass = 1;

					for(int index = 0; AbstractRenderer.tileSprites[junk].length > index; index++)
					{
						if(AbstractRenderer.tileSprites[junk][index] != null)
						{
							// Entries of type 2 are kept, all others are dropped
							if(~AbstractRenderer.tileSprites[junk][index].type != -3)
							{
								AbstractRenderer.tileSprites[junk][index] = null;
							}
							else
							{
								pass = 0;
							}
						}
					}

					if(pass != 0)
					{
						AbstractRenderer.tileSprites[junk] = null;
					}

					InterfaceState.loaded[junk] = false;
				}
			}
		}
	}
}
