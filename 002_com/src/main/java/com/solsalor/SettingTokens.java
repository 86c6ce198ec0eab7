/*
 * Holds static helpers and shared state: a tile-flag plane lookup, a key/value sort call, a
 * case-insensitive name search, widget drag handling, and a joined text dump of a widget group's
 * children. handleDrag reads currentEntry and dragState.target on every call while the mouse is
 * dragging. It clamps the drag position, marks the drag as moved once it leaves the target's band,
 * and when menuCtx.flags is 0 ends the drag with a menu action or the drop scripts and packet.
 * Four of the methods rethrow any RuntimeException through ErrorReporter.wrap, tagged with their
 * arguments.
 */
package com.solsalor;

import net.runelite.api.events.DraggingWidgetChanged;

final class SettingTokens {
   private static final String[] toggleTokens = new String[]{":lcaon:", ":lcaoff:", ":newmenu:", ":oldmenu:", ":newhits:", ":oldhits:", ":newhealthbars:", ":oldhealthbars:", ":634markers:", ":554markers:", ":oldmarkers:", ":orbson:", ":orbsoff:", ":newcursors:", ":oldcursors:", ":tweeningon:", ":tweeningoff:", ":hdon:", ":hdoff:", ":censoron:", ":censoroff:", ":newcursorson:", ":newcursorsoff:", ":2frame:", ":1frame:", ":0frame:", ":fson:", ":fsoff:", ":fson2:", ":fsoff2:", ":timerson:", ":timersoff:", ":itemoverlayon:", ":itemoverlayoff:"};
   private static final String[] dumpTokens = new String[]{":d_details:", ":d_state:", ":d_key:", ":d_start:"};
   public static long lastTimestamp = 0L;
   /**
    * dumpWidgetTexts reads children 2 through groupId-239 of this group.
    */
   public static int groupId = -1;
   static int counter = 0;
   static byte[][][] overlayRotations;
   /**
    * handleDrag sets this to null whenever its dragAction is not -1.
    */
   static RotationTable defaultInstance = new RotationTable();
   static short sentinelShort = 32767;
   static int pendingCount = 0;
   static int pendingTotal = 0;
   /**
    * handleDrag reads its drag offsets and anchors, so it must be non-null while dragging or the
    * wrapped NullPointerException escapes.
    */
   static Widget2 currentEntry = null;
   private static int lastIndex = 0;

   // Flag 8 on the tile yields plane 0; otherwise flag 2 on plane 1 drops the plane by one.
   static int resolveRotation(int col, int row, int plane) {
      // The plane test needs plane above 0 and checks bit 2 on plane 1 whatever plane is passed;
      // e.g. plane 2 with flag 8 clear and bit 2 set on plane 1 gives 1, while plane 0 always
      // gives 0.
      return (8 & TileSettings.tileFlags[plane][row][col]) == 0 ? (~plane < -1 && -1 != ~(TileSettings.tileFlags[1][row][col] & 2) ? -1 + plane : plane) : 0;
   }

   static void logEntries(long[] keys, Object[] values, int check) {
      try {
         // (check - 28) / 52 is zero for check from -23 to 79, so the modulo throws
         // ArithmeticException and the sort is reached only for other values.
         int guard = 38 % ((-28 + check) / 52);
         // keys.length - 1 is the last index, so an empty array passes -1; a null keys throws
         // before the call and is wrapped.
         EntrySorter.sort(keys.length + -1, keys, 122, 0, values);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ac.E(" + (keys != null ? "{...}" : "null") + ',' + (values != null ? "{...}" : "null") + ',' + check + ')');
      }
   }

   static void flushEntries(byte check, int id) {
      try {
         // (26 - check) / 33 is zero for check from -6 to 58, so the modulo throws
         // ArithmeticException and only bytes outside that range reach build.
         int guard = -51 % ((26 - check) / 33);
         OverlayWidget.select(1, id).build();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ac.D(" + check + ',' + id + ')');
      }
   }

   /**
    * Scans the first NameTable.nameCount cached names and returns the first index equal ignoring
    * case, or -1 for null or no match; check only appears in the error tag.
    */
   static int indexOfName(String name, int check) {
      try {
         if (name != null) {
            for(int i = 0; NameTable.nameCount > i; ++i) {
               if (name.equalsIgnoreCase(SceneWallObject.cachedNames[i])) {
                  return i;
               }
            }

            return -1;
         } else {
            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ac.B(" + (name != null ? "{...}" : "null") + ',' + check + ')');
      }
   }

	/** Handles an ongoing widget drag. */
	static void handleDrag(int dragAction) {
		try {
			Client.updateDragState(dragState.target);
			input.tickCount++;
			// Without an enabled live drag, the else branch clears the target once tickCount
			// exceeds 1.
			if (mouseInput.dragging && cfg.dragEnabled) {
				// clampY is raised to at least pos.originY, then capped last so the cap wins; e.g.
				// origin 100, current offset 50 and target offset 80 give 70.
				int clampY = TilePaint.bufferCount - viewport.viewportY;
				if (pos.originY > clampY) {
					clampY = pos.originY;
				}
				int baseY = mapInfo.baseY;
				if (~(pos.originY + currentEntry.dragOffsetX) > ~(clampY + dragState.target.dragOffsetX)) {
					clampY = -dragState.target.dragOffsetX + pos.originY + currentEntry.dragOffsetX;
				}
				// tileY gets the same treatment: floored at cursorTile.x, then capped using the
				// dragOffsetY fields.
				int tileY = baseY - tile.y;
				if (~tileY > ~cursorTile.x) {
					tileY = cursorTile.x;
				}
				if (cursorTile.x + currentEntry.dragOffsetY < tileY + dragState.target.dragOffsetY) {
					tileY = cursorTile.x + currentEntry.dragOffsetY - dragState.target.dragOffsetY;
				}

				if (dragAction != -1) {
					defaultInstance = null;
				}
				// mx and my shift the clamped position onto currentEntry's anchor and go to the
				// scripts as mouse coordinates.
				int relY = tileY - tileView.offsetY;
				int deltaY = clampY - ObjectIdSet.originOffset;
				int mx = clampY - pos.originY + currentEntry.anchorX;
				int my = currentEntry.anchorY - cursorTile.x + tileY;
				int targetIndex = dragState.target.dragIndex;
				// After the target's dead time, leaving the band -targetIndex..targetIndex sets
				// the moved flag; with targetIndex 5, a deltaY of 6 sets it, and nothing in this
				// method clears it.
				if (~input.tickCount < ~dragState.target.dragDeadTime) {
					if (~targetIndex > ~deltaY || ~-targetIndex < ~deltaY) {
						Npc.loaded = true;
					} else if (relY > targetIndex || relY < -targetIndex) {
						Npc.loaded = true;
					}
				}
				DraggingWidgetChanged changed = new DraggingWidgetChanged();
				changed.setDraggingWidget(Npc.loaded);
				Client.getInstance().getCallbacks().post(changed);
				if (dragState.target.childId != null && Npc.loaded) {
					ClientScriptEvent packet = new ClientScriptEvent();
					packet.source = dragState.target;
					packet.arguments = dragState.target.childId;
					packet.mouseX = mx;
					packet.mouseY = my;
					ToneSynth.runScript(packet);
				}
				// Flags of 0 end the drag: unmoved, it adds a menu entry if the menu is open or
				// clicks if menuCount is above 0; moved, the drop scripts and packet run; the
				// target is then cleared.
				if (menuCtx.flags == 0) {
					if (!Npc.loaded) {
						if (Client.isMenuOpen(true)) {
							menuOps.addMenuEntry(viewport.viewportY + ObjectIdSet.originOffset, tile.y + tileView.offsetY);
						} else if (~Client.menuCount < -1) {
							menuClick.handleClick(viewport.viewportY + ObjectIdSet.originOffset, tile.y + tileView.offsetY);
						}
					} else {
						if (dragState.target.menuTarget != null) {
							ClientScriptEvent packet = new ClientScriptEvent();
							packet.mouseY = my;
							packet.target = menuEntry.item;
							packet.mouseX = mx;
							packet.arguments = dragState.target.menuTarget;
							packet.source = dragState.target;
							ToneSynth.runScript(packet);
						}
						// Packet 79 is written only when both the drop item and the dragged widget
						// exist.
						if (menuEntry.item != null && Client.lookupWidget(dragState.target) != null) {
							tracker.sink.startPacket(79);
							tracker.sink.addSink(dragState.target.uid);
							tracker.sink.setIndex(menuEntry.item.index);
							tracker.sink.setUid(menuEntry.item.uid);
							tracker.sink.setIndex(dragState.target.index);
						}
					}
					dragState.target = null;
				}
			} else if (-2 > ~input.tickCount) {
				dragState.target = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ac.F(" + dragAction + ")");
		}
	}

	private static String dumpWidgetTexts() {
		int widgetId = 15794178;

		StringBuilder builder = new StringBuilder();
		// Child ids are groupId << 16 | (i + 2), since + binds tighter; e.g. groupId 243 reads
		// children 2 to 4, and groupId 240 or less yields an empty string.
		for (int i = 0; i < groupId - 240; i++) {
			Widget2 widget = Client.lookupWidget(groupId << 16 | i + 2);
			if (widget != null) {
				builder.append(builder.length() != 0 ? " " + widget.text : widget.text);
			}
		}

		// The joined text is also stored on that fixed widget when it exists.
		Widget2 widget = Client.lookupWidget(widgetId);
		if (widget != null) {
			widget.textDump = builder.toString();
		}

		return builder.toString();
	}

	public static boolean isDragAction(int dragAction) {
		// Both ends are inclusive, so exactly 241 to 244 match.
		return dragAction >= 241 && dragAction <= 244;
	}
}
