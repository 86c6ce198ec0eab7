/*
 * Turns AWT key and focus events into the client's key codes through keyCodeMap, and queues them
 * in two 128-slot rings: keyEvents holds presses and complemented releases, while typedKeyCodes
 * and typedChars hold presses and typed characters in arrival order. Before queuing, keyPressed
 * also runs the login shortcuts, Tab reply cycling, the amount suffix and the item search text,
 * and it can return early so a key never reaches the rings. The listener methods are synchronized
 * on instance, which is the lock for the ring cursors. updateCamera runs separately and moves the
 * camera each call, reading the key-state array ObjectDefinition.flags at indices that match
 * keyCodeMap codes.
 */
package com.solsalor;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class KeyboardHandler implements FocusListener, KeyListener
{
	public static int sceneCounter = 0;

	static boolean focusAllowed = true;

	static int lastKeyIndex = 0;

	/**
	 * Created with the argument 260; clearCaches sets it to null.
	 */
	static AdvancedMemoryCache modelCache = new AdvancedMemoryCache(260);

	static int frameCounter;

	static String scrollbarSpriteKey = "scrollbar";

	static String scrollbarFsSpriteKey = "scrollbarfs";

	static int lastSpriteId;

	static String nullString = "Null";

	static OverlayCache overlayCache;

	static String highlightTag = " <col=00ff80>";

	static String noReplyMessage = "You don't have any messages to which you can reply to.";

	static int dialogScroll = 0;

	static String showingItemsLabel = "Showing items: ";

	static String resultsSuffix = " (Xresults: ";

	/**
	 * Set just before a Tab press in game state 10 sends a synthetic Enter; nothing in this class
	 * reads or clears it.
	 */
	static boolean searchRobotPending = false;

	/** The listener that is added to the canvas; its monitor guards the queues below. */
	static KeyboardHandler instance = new KeyboardHandler();

	/**
	 * The client's code of each AWT key code, -1 for keys the client does not use. The codes run
	 * by keyboard row, 16 to a row: function keys and escape, digits, the q, a and z rows, then
	 * the modifiers, space, enter and backspace, the arrows, and the page keys. The punctuation
	 * keys are set by SceneModel.initKeyCodes, from other AWT codes on the Microsoft virtual
	 * machine.
	 */
	static final int[] keyCodeMap = new int[521];

	/**
	 * With the mapping below, F1 to F12 become 1 to 12, keys 1 to 9 become 16 to 24, key 0 becomes
	 * 25, and Q, A and Z start their rows at 32, 48 and 64.
	 */
	static
	{
		java.util.Arrays.fill(keyCodeMap, -1);
		for (int i = 0; i < 12; i++)
		{
			keyCodeMap[KeyEvent.VK_F1 + i] = 1 + i;
		}
		keyCodeMap[KeyEvent.VK_ESCAPE] = 13;
		keyCodeMap[KeyEvent.VK_0] = 25;
		for (int i = 1; i <= 9; i++)
		{
			keyCodeMap[KeyEvent.VK_0 + i] = 15 + i;
		}
		// The AWT code of a letter key is its capital letter.
		String[] rows = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
		for (int row = 0; row < rows.length; row++)
		{
			for (int i = 0; i < rows[row].length(); i++)
			{
				// For example, 'S' is index 1 of row 1, so it maps to 32 + 16 + 1 = 49.
				keyCodeMap[rows[row].charAt(i)] = 32 + 16 * row + i;
			}
		}
		keyCodeMap[KeyEvent.VK_TAB] = 80;
		keyCodeMap[KeyEvent.VK_SHIFT] = 81;
		keyCodeMap[KeyEvent.VK_CONTROL] = 82;
		keyCodeMap[KeyEvent.VK_SPACE] = 83;
		keyCodeMap[KeyEvent.VK_ENTER] = 84;
		keyCodeMap[KeyEvent.VK_BACK_SPACE] = 85;
		keyCodeMap[KeyEvent.VK_ALT] = 86;
		keyCodeMap[KeyEvent.VK_LEFT] = 96;
		keyCodeMap[KeyEvent.VK_RIGHT] = 97;
		keyCodeMap[KeyEvent.VK_UP] = 98;
		keyCodeMap[KeyEvent.VK_DOWN] = 99;
		keyCodeMap[KeyEvent.VK_INSERT] = 100;
		keyCodeMap[KeyEvent.VK_DELETE] = 101;
		keyCodeMap[KeyEvent.VK_HOME] = 102;
		keyCodeMap[KeyEvent.VK_END] = 103;
		keyCodeMap[KeyEvent.VK_PAGE_UP] = 104;
		keyCodeMap[KeyEvent.VK_PAGE_DOWN] = 105;
		// Runs after the fill and the rows above, so the entries it sets override them.
		SceneModel.initKeyCodes();
	}

	/** Presses (the key's code) and releases (its complement) not yet polled, a ring of 128. */
	static int[] keyEvents = new int[128];
	/** The next free slot of keyEvents; -1 while the ring is full or focus is lost. */
	static int keyEventWriteIndex = 0;
	/** The next slot of keyEvents that the poll reads. */
	static int keyEventReadIndex = 0;

	/** Keys in the order typed, a ring of 128: a code with char -1, or a char with code -1. */
	static int[] typedKeyCodes = new int[128];
	static int[] typedChars = new int[128];
	/** The next free slot of the typed ring. */
	static int typedWriteIndex = 0;
	/** The first slot of the typed ring that the client has not taken. */
	static int typedReadIndex = 0;
	/** Where the typed keys that the last poll let through end. */
	static int typedPollEnd = 0;

	/** The code and char of the typed key that LoginBootstrap.tryAdvance took last. */
	static int lastKey;
	static int lastChar;

	/** The keys taken this tick: code, char and count. */
	static int[] keyCodes = new int[128];
	static int[] keyChars = new int[128];
	static int keyCount = 0;

	/** Polls since the last key release. */
	static int idleTicks = 0;

	/** How fast the arrow keys or the mouse turn the camera's pitch and yaw. */
	static int pitchVelocity;
	static int yawVelocity;

	/** Where the following camera looks, as an offset from the local player. */
	static int cameraOffsetX;
	static int cameraOffsetY;

	/**
	 * Presses and releases Enter through a new Robot, which throws AWTException where the platform
	 * does not allow synthetic input.
	 */
	public static void pressEnterKey() throws AWTException
	{
		Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_ENTER);
		robot.keyRelease(KeyEvent.VK_ENTER);
	}

	/**
	 * Drops both caches, and for a flag above 81 also drops every label string, so later code that
	 * reads those strings sees null; a runtime failure is rethrown wrapped together with the flag
	 * value.
	 */
	public static void clearCaches(int flag)
	{
		try
		{
			modelCache = null;
			overlayCache = null;

			if (flag > 81)
			{
				nullString = null;
				scrollbarSpriteKey = null;
				scrollbarFsSpriteKey = null;
				highlightTag = null;
				noReplyMessage = null;
				showingItemsLabel = null;
				resultsSuffix = null;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e,
					"uf.A(" + flag + ")");
		}
	}

	/**
	 * Snaps the free camera onto the local player once, and only when snapCameraToPlayer is set
	 * and the player's first path tile lies inside the scene. The camera height is lowered to the
	 * ground height at the player but never raised, and the flag is cleared so the next call does
	 * nothing.
	 */
	static void updateTileTarget()
	{
		if (Client.snapCameraToPlayer
				&& null != Client.localPlayer)
		{
			int pathX = Client.localPlayer.pathX[0];
			int pathY = Client.localPlayer.pathY[0];
			if (0 <= pathX
					&& 0 <= pathY
					&& Client.getSceneSize() > pathX
					&& Client.getSceneSize() > pathY)
			{
				Client.cameraFocusX = Client.localPlayer.x;
				int height = TerrainLighting.sampleHeight(Client.topLevelWorldView.plane,
					1, Client.localPlayer.x, Client.localPlayer.y, Client.topLevelWorldView);
				if (height < Client.freeCameraZ)
				{
					Client.freeCameraZ = height;
				}

				Client.cameraFocusY = Client.localPlayer.y;
				Client.snapCameraToPlayer = false;
			}
		}
	}

	/**
	 * Shifting right by 7 turns fine coordinates into tiles: a focus of 6500 is tile 50, which is
	 * sent as 3250 when baseX is 3200. Opcode 5 is written only if the focus tile or the plane
	 * differs from the player's.
	 */
	static void moveCameraTo(int plane)
	{
		int focusX = Client.cameraFocusX
				>> 7;
		int focusY = Client.cameraFocusY
				>> 7;
		if (Client.localPlayer.x >> 7 != focusX || Client.localPlayer.y >> 7 != focusY
				|| Client.topLevelWorldView.plane
				!= plane)
		{
			Network.outBuffer.writeOpcode(5);
			Network.outBuffer.writeByte(plane);
			Network.outBuffer.writeShort(focusX
						+ Client.topLevelWorldView.baseX);
				Network.outBuffer.writeShort(focusY
						+ Client.topLevelWorldView.baseY);
			}
	}

	static void updateCamera(byte b)
	{
		if (Client.cameraMode
				== CameraMode.PLAYER)
		{
			int targetX = Client.localPlayer.x + cameraOffsetX;
			int targetY = Client.localPlayer.y
					+ cameraOffsetY;
			// snap straight to the target when it is too far away to glide there
			if (499 < ~(-targetX
					+ Client.cameraFocusX)
					|| ~(-targetX
					+ Client.cameraFocusX)
					< -501
					|| ~(Client.cameraFocusY
					- targetY) > 499 || -501 > ~(-targetY
					+ Client.cameraFocusY))
			{
				// The ~ tests hold when focus and target differ by more than 500 on either axis,
				// for example a focus of 2000 and a target of 2600.
				Client.cameraFocusX = targetX;
				Client.cameraFocusY = targetY;
			}

			// Each call closes one sixteenth of the gap: a focus of 1000 and a target of 1160
			// moves to 1010. A gap below 16 divides to 0, so the focus can stay up to 15 units
			// short.
			if (~Client.cameraFocusY
					!= ~targetY)
			{
				Client.cameraFocusY += (-Client.cameraFocusY
						+ targetY) / 16;
			}

			if (~Client.cameraFocusX
					!= ~targetX)
			{
				Client.cameraFocusX += (-Client.cameraFocusX
						+ targetX) / 16;
			}

			Client.freeCameraZ = TerrainLighting.sampleHeight(Client.topLevelWorldView.plane,
					1, Client.localPlayer.x, Client.localPlayer.y, Client.topLevelWorldView);
			ViewState.followPlayer(Client.topLevelWorldView);
		}
		else if (Client.cameraMode
				== CameraMode.FREE)
		{
			// In free mode the indices, read as keyCodeMap codes, are space (snap), page up and
			// page down (speed 3 to 25), keys 1 to 4 (planes 0 to 3), W, A, S and D (direction), R
			// and F (vertical), shift (fast speed) and escape.
			updateTileTarget();
			if (ObjectDefinition.flags[83])
			{
				Client.snapCameraToPlayer = true;
			}
			else if (ObjectDefinition.flags[104])
			{
				if (Client.freeCameraSpeed < 25)
				{
					Client.freeCameraSpeed = Math.min(25, Client.freeCameraSpeed + 1);
				}
			}
			else if (ObjectDefinition.flags[105])
			{
				if (Client.freeCameraSpeed > 3)
				{
					Client.freeCameraSpeed = Math.max(3, Client.freeCameraSpeed - 1);
				}
			}
			else if (ObjectDefinition.flags[16])
			{
				moveCameraTo(0);
			}
			else if (ObjectDefinition.flags[17])
			{
				moveCameraTo(1);
			}
			else if (ObjectDefinition.flags[18])
			{
				moveCameraTo(2);
			}
			else if (ObjectDefinition.flags[19])
			{
				moveCameraTo(3);
			}

			// Directions are in 2048ths of a turn relative to the yaw: W alone gives 0, S 1024, A
			// 1536 and D 512, and a diagonal such as W with A gives 1792.
			int direction = -1;
			if (ObjectDefinition.flags[33])
			{
				direction = 0;
			}
			else if (ObjectDefinition.flags[49])
			{
				direction = 1024;
			}

			if (ObjectDefinition.flags[48])
			{
				if (direction == 0)
				{
					direction = 1792;
				}
				else if (direction == 1024)
				{
					direction = 1280;
				}
				else
				{
					direction = 1536;
				}
			}
			else if (ObjectDefinition.flags[50])
			{
				if (direction == 0)
				{
					direction = 256;
				}
				else if (direction == 1024)
				{
					direction = 768;
				}
				else
				{
					direction = 512;
				}
			}

			int vertical = 0;
			if (ObjectDefinition.flags[35])
			{
				vertical = -1;
			}
			else if (ObjectDefinition.flags[51])
			{
				vertical = 1;
			}

			// Speeds are scaled by 16 so that integer steps keep fractions. With freeCameraSpeed
			// 10 the target is 160, velocity rises by 20 per call and reaches 160 after eight
			// calls, and then each call moves 10 units.
			int targetSpeed = 0;
			if (direction >= 0
					|| vertical != 0)
			{
				targetSpeed = (ObjectDefinition.flags[81] ? Client.freeCameraFastSpeed : Client.freeCameraSpeed) * 16;
				Client.freeCameraDirection = direction;
				Client.freeCameraVertical = vertical;
			}

			if (Client.freeCameraVelocity < targetSpeed)
			{
				Client.freeCameraVelocity += targetSpeed / 8;
				if (Client.freeCameraVelocity > targetSpeed)
				{
					Client.freeCameraVelocity = targetSpeed;
				}
			}
			else if (Client.freeCameraVelocity > targetSpeed)
			{
				// After release the velocity decays by a tenth per call (160, 144, 129, and so
				// on), and it reaches 0 because 1 * 9 / 10 truncates to 0.
				Client.freeCameraVelocity = Client.freeCameraVelocity * 9 / 10;
			}

			if (Client.freeCameraVelocity > 0)
			{
				int step = Client.freeCameraVelocity / 16;
				if (Client.freeCameraDirection >= 0)
				{
					// Subtracting the yaw and masking with 0x7ff keeps the angle in 0 to 2047 for
					// the trigonometry tables, whose values are divided back down by 65536.
					int angle = Client.freeCameraDirection
							- LocType.loadCount
							& 0x7ff;
					int sin = Renderer.sinTable[angle];
					int cos = Renderer.cosTable[angle];

					Client.cameraFocusX += sin
							* step / 65536;

					Client.cameraFocusY += cos
							* step / 65536;
				}

				if (Client.freeCameraVertical != 0)
				{
					Client.freeCameraZ += step * Client.freeCameraVertical;
					// The height never goes above 0.
					if (Client.freeCameraZ > 0)
					{
						Client.freeCameraZ = 0;
					}
				}
			}
			else
			{
				// When stopped, the direction is reset to -1 so that nothing moves horizontally
				// until a key sets it again.
				Client.freeCameraDirection = -1;
				Client.freeCameraVertical = -1;
			}

			if (ObjectDefinition.flags[13])
			{
				// Escape sends opcode 6 and returns the camera to following the player.
				Network.outBuffer.writeOpcode(6);
				Client.cameraMode = CameraMode.PLAYER;
			}
		}

		if (LoaderThread.cacheValid)
		{
			// The ~ comparison is the same as i < keyCount.
			for (int i = 0; ~keyCount
					< ~i; i++)
			{
				// While the cache is valid, arrows step the camera in whole units instead of using
				// velocities, and the mouse is not read. Up and down (98 and 99) move the pitch in
				// 32s, and left and right (96 and 97) move the yaw to the next multiple of 128.
				int code = keyCodes[i];
				if (98 != code)
				{
					if (-100 != ~code)
					{
						if (code != 96)
						{
							if (code == 97)
							{
								// The add happens before the mask: 256 + 191 = 447, which masks to
								// 384, one step of 128.
								LocType.loadCount = LocType.loadCount + 191 & ~0x7f;
							}
						}
						else
						{
							// The left step masks 256 - 65 = 191 down to 128.
							LocType.loadCount = LocType.loadCount - 65 & ~0x7f;
						}
					}
					else
					{
						// The subtract happens before the mask, so a pitch of 64 becomes 47 and
						// then 32; the up step takes 32 to 79 and then to 64.
						AbstractRenderer.pitchDelta = ~0xf
								& AbstractRenderer.pitchDelta
								- 17;
					}
				}
				else
				{
					AbstractRenderer.pitchDelta = ~0xf
							& AbstractRenderer.pitchDelta
							+ 47;
				}

			}
		}
		else if (Client.cameraMouseButtonMask != 0
				&& (Client.cameraMouseButtonMask
				>> MouseInput.button
				& 1) != 0
					|| MouseInput.button
					== 4
						&& Client.middleMouseCamera)
		{
			// This is a mouse drag: either the pressed button's bit is set in
			// cameraMouseButtonMask, or it is the middle button with middleMouseCamera on. For
			// example, lastMouseY 100 and cursor 120 give a pitch velocity of 40 and a new
			// lastMouseY of 110.
			int deltaY = MouseInput.cursorY
					- Client.lastMouseY;
			pitchVelocity = deltaY
					* 2;
			resetMouseDelta();
			// Keeping the average leaves half of the move for the next call; a move of exactly 1
			// jumps straight to the cursor, because halving it would never settle.
			Client.lastMouseY = deltaY != -1
					&& deltaY != 1
					? (Client.lastMouseY
					+ MouseInput.cursorY)
					/ 2
					: MouseInput.cursorY;
			// The sign is reversed from the pitch delta, so dragging left gives a positive yaw
			// velocity.
			int deltaX = Client.lastMouseX - MouseInput.cursorX;
			yawVelocity = deltaX
					* 2;
			Client.lastMouseX = deltaX != -1
					&& deltaX != 1
					? (Client.lastMouseX + MouseInput.cursorX) / 2
					: MouseInput.cursorX;

			// With a locked frame rate the angles change here; otherwise they change once, further
			// down, with the yaw wrapped.
			if (!Client.fpsUnlocked())
			{
				AbstractRenderer.pitchDelta += (Client.getInstance()
						.getInvertPitch() ? -1 : 1)
						* pitchVelocity
						/ 2;
				LocType.loadCount += (Client.getInstance().getInvertYaw() ? -1 : 1)
						* yawVelocity
						/ 2;
			}
		}
		else
		{
			// The up and down arrows move the pitch velocity halfway toward 12 * cameraSpeed or
			// its negative, and no arrow halves it. With cameraSpeed 1 it runs 6, 9, 10, 11 and
			// then stays at 11, because the half-step truncates to 0.
			if (ObjectDefinition.flags[98])
			{
				pitchVelocity += (int) ((-pitchVelocity
						+ 12.0F * Client.cameraSpeed) / 2.0F);
				resetMouseDelta();
			}
			else if (!ObjectDefinition.flags[99])
			{
				pitchVelocity /= 2;
				resetMouseDelta();
			}
			else
			{
				pitchVelocity += (int) ((-pitchVelocity
						- 12.0F * Client.cameraSpeed) / 2.0F);
				resetMouseDelta();
			}

			// Left and right do the same for the yaw velocity, toward -24 or +24 times
			// cameraSpeed.
			if (!ObjectDefinition.flags[96])
			{
				if (ObjectDefinition.flags[97])
				{
					yawVelocity += (int) ((-yawVelocity
							+ 24.0F * Client.cameraSpeed) / 2.0F);
				}
				else
				{
					yawVelocity /= 2;
				}
			}
			else
			{
				yawVelocity += (int) ((-yawVelocity
						- 24.0F * Client.cameraSpeed) / 2.0F);
			}

			if (!Client.fpsUnlocked())
			{
				AbstractRenderer.pitchDelta += (Client.getInstance()
						.getInvertPitch() ? -1 : 1)
						* pitchVelocity
						/ 2;
				LocType.loadCount += (Client.getInstance().getInvertYaw() ? -1 : 1)
						* yawVelocity
						/ 2;
			}

			// Tracking the cursor here keeps the next mouse drag from starting with a jump.
			Client.lastMouseY = MouseInput.cursorY;
			Client.lastMouseX = MouseInput.cursorX;
		}

		if (Client.fpsUnlocked())
		{
			// The add happens before the mask, so the yaw wraps into 0 to 2047.
			LocType.loadCount = (Client.getInstance().getInvertYaw() ? -1 : 1)
					* yawVelocity
					/ 2 + LocType.loadCount & 0x7ff;
			AbstractRenderer.pitchDelta += (Client.getInstance()
					.getInvertPitch() ? -1 : 1)
					* pitchVelocity
					/ 2;
		}

		ViewState.clampPitch();

		// Wraps the pitch into 0 to 2047, for example -100 to 2048 - 100 = 1948.
		if (AbstractRenderer.pitchDelta
				< 0)
		{
			AbstractRenderer.pitchDelta = 2048
					- -AbstractRenderer.pitchDelta
					% 2048;
		}
		else
		{
			AbstractRenderer.pitchDelta %= 2048;
		}
	}

	public static void resetMouseDelta()
	{
	}

	@Override
	public synchronized void keyPressed(KeyEvent event)
	{
		// The callbacks see every press first; a press they consume reaches neither the shortcuts
		// nor the rings.
		Client.getInstance().getCallbacks().keyPressed(event);

		if (event.isConsumed())
		{
			return;
		}

		int keyCode = event.getKeyCode();
		// The login shortcuts act only in game state 0 while no login is running.
		if (Client.gameState != 0
				|| Client.loginBusy)
		{
			// no op
		}
		else if (event.getKeyCode() == KeyEvent.VK_SPACE
				|| event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			Client.submitLogin();
		}
		else if (event.getKeyCode() == KeyEvent.VK_TAB)
		{
			// Tab toggles between 464 and 602; any other value goes to 464.
			Client.loginCursorY = (Client.loginCursorY == 464) ? 602 : 464;
		}

		if (event.getKeyCode() == KeyEvent.VK_TAB)
		{
			if (Client.gameState == 10)
			{
				try
				{
					// In game state 10, Tab is turned into a synthetic Enter and the handler
					// returns, so the Tab itself is never queued; keyTyped and keyReleased skip
					// Tab in this state as well.
					searchRobotPending = true;
					pressEnterKey();
				}
				catch (AWTException e)
				{
					e.printStackTrace();
				}
				return;
			}

			if (Client.gameState == 30)
			{
				if (!Client.replyNames.isEmpty())
				{
					// The index is clamped first because the reply list can shrink between
					// presses.
					if (Client.replyIndex > Client.replyNames.size() - 1)
					{
						Client.replyIndex = Client.replyNames.size() - 1;
					}

					String name = Client.replyNames.get(Client.replyIndex);

					if (Client.chatboxHidden
							&& Client.lookupWidget(35913801) != null)
					{
						Client.lookupWidget(35913801).hidden = false;
						if (Client.viewportHeight < 525)
						{
							Client.lookupWidget(35913986).hidden = false;
						}
					}

					// Runs the chat script with the reply name as its text, then resets the chat
					// input state to 0 and redraws the input widget.
					ClientScriptEvent packet = new ClientScriptEvent();
					packet.arguments = new Object[]{126, -2147483644, "event_opbase"};
					packet.typedText = name;
					packet.op = 1;
					ToneSynth.runScript(packet);
					if (~ChatInput.state != -1)
					{
						ChatInput.state = 0;
						Client.invalidate(Client.lookupWidget(ChatWidgets.input));
					}

					if (AbstractRenderer.bufferDirty)
					{
						TypedKeyQueue.refresh((byte) -36);
					}

					if (FocusedWidget.current != null
							&& -1 == ~Client.inputMode) {
						Client.invalidate(FocusedWidget.current);
					}

					// Each Tab advances to the next name and wraps to 0 after the last one.
					if (Client.replyIndex < Client.replyNames.size() - 1)
					{
						Client.replyIndex++;
					}
					else
					{
						Client.replyIndex = 0;
					}

				}
				else
				{
					// With no one to reply to, Tab only adds this message.
					ChatMessages.addMessage(null, noReplyMessage, 0);
				}
			}
		}

		if (Client.gameState == 30)
		{

			// Only the first of B, M or K is kept as the amount suffix. Backspace first removes
			// the suffix and returns, so that press is not queued.
			if (Client.amountInputActive)
			{
				if (event.getKeyCode() == KeyEvent.VK_B
						|| event.getKeyCode() == KeyEvent.VK_M
						|| event.getKeyCode() == KeyEvent.VK_K)
				{
					if (Client.amountSuffix.length() == 0)
					{
						Client.amountSuffix = Character.toString(event.getKeyChar());
					}
				}
				else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE)
				{
					if (!Client.amountSuffix.equals(""))
					{
						Client.amountSuffix = "";
						return;
					}
				}
			}
			else if (!Client.amountSuffix.equals(""))
			{
				Client.amountSuffix = "";
			}

			// The search counts as focused only while searchActive is set and the search widget's
			// text contains "search" in any case.
			int searchFocused = Client.searchActive
					&& Client.lookupWidget(35913808).text.toLowerCase().contains("search") ? 1
					: 0;
			String header = Client.lookupWidget(44171270) == null ? null
					: Client.lookupWidget(44171270).text;
			if (header != null
					&& header.contains("Showing items")
					&& !header.contains("tag:")
					&& event.getKeyCode() == KeyEvent.VK_ENTER)
			{
				Client.submitSearch(Client.searchQuery);
			}

			// Enter always restarts reply cycling at the first name.
			if (event.getKeyCode() == KeyEvent.VK_ENTER)
			{
				Client.replyIndex = 0;
			}

			// Each key reset the scroll position of widget 44171292 to 0 while searching.
			if (searchFocused != 0)
			{
				Client.setScrollPosition(44171292,
						0);

				if (event.getKeyCode() == KeyEvent.VK_ENTER)
				{
					Client.searchActive = false;
					Client.searchText = "";
					Client.setSearchActive(false);
				}
				else
				{
					// Letters and digits take the lowercased key text ("A" becomes "a"), while
					// space, [ and ] add a space, ( and ).
					String keyText = KeyEvent.getKeyText(event.getKeyCode()).toLowerCase();
					if (event.getKeyCode() != KeyEvent.VK_BACK_SPACE && (keyText.length() == 1
							&& (Character.isLetter(event.getKeyChar()) || Character.isDigit(event.getKeyChar()))
							|| event.getKeyCode() == KeyEvent.VK_SPACE || event.getKeyCode() == KeyEvent.VK_OPEN_BRACKET
							|| event.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET))
					{
						Client.searchText += event.getKeyCode() == KeyEvent.VK_SPACE ? " "
								: event.getKeyCode() == KeyEvent.VK_OPEN_BRACKET ? "("
								: event.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET ? ")"
								: keyText;
						RenderState.dirty = true;
					}
					else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE)
					{
						// Deleting the last character also ends the search.
						if (Client.searchText.length() == 1)
						{
							Client.searchText = "";
							Client.setSearchActive(false);
						}
						else
						{
							Client.searchText = Client.searchText.length() == 0 ? "" : Client.searchText.substring(0, Client.searchText.length() - 1);
							RenderState.dirty = true;
						}
					}
					else if (event.getKeyCode() == KeyEvent.VK_ENTER)
					{

					}
					else
					{
						// Other keys return here, so they never reach the rings; one with a
						// one-character name adds a space first.
						if (keyText.length() == 1)
						{
							Client.searchText += " ";
						}
						System.out.println("Unhandled search key: " + keyText);

						return;
					}
				}
			}
			else if (!Client.searchText.equals(""))
			{
				// Leaving the search with text still present clears it and resets the scroll.
				Client.setScrollPosition(44171292,
						0);
				Client.searchText = "";
				Client.setSearchActive(false);
			}
		}

		int mapped;
		if (0 <= keyCode
				&& keyCodeMap.length > keyCode)
		{
			mapped = keyCodeMap[keyCode];
			// A code with bit 0x80 set counts as no key for presses, although keyReleased clears
			// that bit and queues the release.
			if (0 != (mapped & 0x80))
			{
				mapped = -1;
			}
		}
		else
		{
			mapped = -1;
		}

		// Press events are stored as the mapped code in a 128-slot ring. A cursor of -1 means the
		// ring filled up to keyEventReadIndex, and nothing more is recorded while it stays -1.
		if (-1 >= ~keyEventWriteIndex && -1 >= ~mapped)
		{
			// From write index 127 with read index 0, the cursor wraps to 0, meets the reader and
			// becomes -1.
			keyEvents[keyEventWriteIndex] = mapped;
			keyEventWriteIndex = 0x7f
					& keyEventWriteIndex + 1;
			if (keyEventWriteIndex == keyEventReadIndex)
			{
				keyEventWriteIndex = -1;
			}
		}

		if (~mapped <= -1)
		{
			// The typed-key ring also holds 128 slots. One slot is always left empty so a full
			// ring is never mistaken for an empty one, and a key is dropped when writing would
			// reach typedReadIndex.
			int next = 0x7f & 1
					+ typedWriteIndex;
			// A key typed into a full ring is lost, while the press may still be queued in
			// keyEvents.
			if (next != typedReadIndex)
			{
				typedKeyCodes[typedWriteIndex] = mapped;
				typedChars[typedWriteIndex] = -1;
				typedWriteIndex = next;
			}
		}

		if (-1 != ~(event.getModifiers() & 10)
				|| 85 == mapped
				|| -11 == ~mapped)
		{
			// Consumes presses with Ctrl or Alt held (mask 10), backspace (85) and F10 (10), so
			// the component does not act on them.
			event.consume();
		}
	}

	@Override
	public synchronized void keyTyped(KeyEvent event)
	{
		// The callbacks see every typed key first; a typed key they consume is not queued.
		Client.getInstance().getCallbacks().keyTyped(event);

		if (event.isConsumed())
		{
			return;
		}

		if (event.getKeyChar() == '\t'
				&& Client.gameState == 10)
		{
			return;
		}

		if (null != instance)
		{
			// Queued only when translateKeyChar returns 0 or more, with -1 in the code slot to
			// mark a character entry.
			int typed = VarbitBitRange.translateKeyChar(true, event);
			if (-1 >= ~typed)
			{
				int next = 1 + typedWriteIndex & 0x7f;
				if (~typedReadIndex != ~next)
				{
					typedKeyCodes[typedWriteIndex] = -1;
					typedChars[typedWriteIndex] = typed;
					typedWriteIndex = next;
				}
			}
		}

		// Every typed event that the callbacks did not consume is consumed here, including the
		// ones that were dropped.
		event.consume();
	}

	@Override
	public synchronized void focusLost(FocusEvent event)
	{
		if (null != instance)
		{
			// Queues a release of Alt before closing the ring, so Alt is not left held after focus
			// changes; the closing still happens even if the callbacks consume that event.
			keyReleased(new KeyEvent(event.getComponent(), 18, System.currentTimeMillis(), 0, KeyEvent.VK_ALT, 'Z'));
			keyEventWriteIndex = -1;
		}
	}

	@Override
	public synchronized void keyReleased(KeyEvent event)
	{
		Client.getInstance().getCallbacks().keyReleased(event);

		if (event.isConsumed())
		{
			return;
		}

		if (event.getKeyCode() == KeyEvent.VK_TAB
				&& Client.gameState == 10)
		{
			return;
		}

		if (null != instance)
		{
			// Any release resets the idle count, including a key with no mapping.
			idleTicks = 0;
			int keyCode = event.getKeyCode();
			int mapped;
			if (keyCode >= 0
					&& ~keyCodeMap.length < ~keyCode)
			{
				mapped = keyCodeMap[keyCode] & ~0x80;
			}
			else
			{
				mapped = -1;
			}

			if (keyEventWriteIndex >= 0
					&& ~mapped <= -1)
			{
				// releases are stored as the complement of the key code
				keyEvents[keyEventWriteIndex] = ~mapped;
				keyEventWriteIndex = 0x7f
						& 1 + keyEventWriteIndex;
				if (~keyEventReadIndex == ~keyEventWriteIndex)
				{
					keyEventWriteIndex = -1;
				}
			}
		}

		event.consume();
	}

	@Override
	public void focusGained(FocusEvent event)
	{
	}
}
