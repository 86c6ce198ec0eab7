/*
 * Turns AWT keyboard and focus events into entries in shared 128-slot ring buffers, and runs the
 * per-frame camera update driven by key-state flags and mouse drags. keyPressed, keyTyped and
 * keyReleased first pass the event to the client callbacks and stop if it was consumed. keyPressed
 * then applies handling that depends on game state: title-screen Tab/Enter, cycling reply names
 * and typing into the item search. handleKeyState, keyTyped and handleKeyRelease map key codes
 * through KeyMapping.keyMap and write into KeyEventBuffer.events and the TypedKeys/TypedChars
 * arrays. updateCamera reads ObjectDefinition.flags, the same array isBoundKeyDown reports from,
 * to steer the free camera or change yaw and pitch.
 */
package com.solsalor;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class ClientContext implements FocusListener, KeyListener {

	/**
	 * Set when the no-reply chat message has been shown, so holding Tab shows it only once;
	 * keyReleased clears it.
	 */
	public static boolean messageShown = false;

	/**
	 * Builds a new Robot on each call and injects an Enter press and release, which the platform
	 * delivers back as ordinary key events.
	 */
	public static void pressEnter() throws AWTException {
		Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_ENTER);
		robot.keyRelease(KeyEvent.VK_ENTER);
	}
	static AdvancedMemoryCache memoryCache = new AdvancedMemoryCache(260);
	static int frameTick = 0;
	static String scrollbarKey = "scrollbar";
	static String scrollbarFsKey = "scrollbarfs";
	static int searchCursor;
	static String nullLabel = "Null";
	static boolean keyboardEnabled = true;
	static CachedRegion cachedRegion = null;
	static String colorTagPrefix = " <col=00ff80>";
	public static int keyRepeatCount = 0;
	static String noReplyMessage = "You don't have any messages to which you can reply to.";
	static int pressedKeyCount = 0;
	static int messageIndex = 0;
	static String showingItemsLabel = "Showing items: ";
	static String resultsSuffix = " (Xresults: ";
	static boolean tabSubmitted = false;

	/**
	 * Always drops the cache and region references, but clears the string constants only when
	 * level is above 81 (82 clears them, 81 does not); failures are rethrown tagged with the
	 * level.
	 */
	public static void reset(int level) {
		try {
			memoryCache = null;
			cachedRegion = null;
			if(level > 81) {
				nullLabel = null;
				scrollbarKey = null;
				scrollbarFsKey = null;
				colorTagPrefix = null;
				noReplyMessage = null;
				showingItemsLabel = null;
				resultsSuffix = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "uf.A(" + level + ')');
		}
	}

	/**
	 * Acts only while freeCameraSnap is pending. If the player's first path tile lies outside the
	 * scene, the snap stays pending and is retried on the next call. freeCameraZ is only ever
	 * lowered here, to the sampled terrain height.
	 */
	static void updatePlayerPosition(WorldView scene) {
		if (Client.freeCameraSnap && Client.localPlayer != null) {
			int x = Client.localPlayer.pathX[0];
			int y = Client.localPlayer.pathY[0];
			if (x < 0 || y < 0 || x >= scene.getSizeX() || y >= scene.getSizeY()) {
				return;
			}

			SceneCamera.focusX = Client.localPlayer.x;
			int height = TerrainLighting.sampleHeight(scene.plane, 1, Client.localPlayer.x, Client.localPlayer.y, scene);
			if (height < Client.freeCameraZ) {
				Client.freeCameraZ = height;
			}
			CameraTarget.focusY = Client.localPlayer.y;
			Client.freeCameraSnap = false;
		}

	}

	/**
	 * Shifting right by 7 turns fine coordinates into tiles, so focusX 6528 gives tile 51. Nothing
	 * is sent while the focus is on the player's own tile and plane. Otherwise it sends stage 5,
	 * the plane and the absolute tile (51 plus baseX 3200 gives 3251).
	 */
	static void setPlane(int plane) {
		int tileX = SceneCamera.focusX >> 7;
		int tileY = CameraTarget.focusY >> 7;
		if (Client.localPlayer.x >> 7 != tileX
				|| Client.localPlayer.y >> 7 != tileY
				|| Client.topLevelWorldView.plane != plane) {
			MapLoader.current.setStage(5);
			MapLoader.current.selectPlane(plane);
			MapLoader.current.addCoordinate(tileX + Client.topLevelWorldView.baseX);
			MapLoader.current.addCoordinate(tileY + Client.topLevelWorldView.baseY);
		}
	}

	static void updateCamera(byte flag, WorldView scene) {
		if (Client.cameraMode == CameraMode.PLAYER) {
			Client.freeCameraZ =
					TerrainLighting.sampleHeight(
									scene.plane,
									1,
									Client.localPlayer.x,
									Client.localPlayer.y,
									scene
							);
			ViewState.followPlayer(scene);
		} else if (Client.cameraMode == CameraMode.FREE) {
			updatePlayerPosition(scene);

			// The else-if chain lets only one of these keys act per call, in the listed priority;
			// speed stays within 3..25.
			if (ObjectDefinition.flags[83]) {
				Client.freeCameraSnap = true;
			} else if (ObjectDefinition.flags[104]) {
				if (Client.freeCameraSpeed < 25) {
					Client.freeCameraSpeed = Math.min(25, Client.freeCameraSpeed + 1);
				}
			} else if (ObjectDefinition.flags[105]) {
				if (Client.freeCameraSpeed > 3) {
					Client.freeCameraSpeed = Math.max(3, Client.freeCameraSpeed - 1);
				}
			} else if (ObjectDefinition.flags[16]) {
				setPlane(0);
			} else if (ObjectDefinition.flags[17]) {
				setPlane(1);
			} else if (ObjectDefinition.flags[18]) {
				setPlane(2);
			} else if (ObjectDefinition.flags[19]) {
				setPlane(3);
			}
			// Direction is an angle on a 2048-unit circle, with -1 meaning no horizontal movement.
			// Key 48 or 50 turns 0 or 1024 into a diagonal: 33 plus 48 gives 1792, 49 plus 48
			// gives 1280, and 48 alone gives 1536.
			int direction = -1;
			if (ObjectDefinition.flags[33]) {
				direction = 0;
			} else if (ObjectDefinition.flags[49]) {
				direction = 1024;
			}
			if (ObjectDefinition.flags[48]) {
				if (direction == 0) {
					direction = 1792;
				} else if (direction == 1024) {
					direction = 1280;
				} else {
					direction = 1536;
				}
			} else if (ObjectDefinition.flags[50]) {
				if (direction == 0) {
					direction = 256;
				} else if (direction == 1024) {
					direction = 768;
				} else {
					direction = 512;
				}
			}
			int elevation = 0;
			if (ObjectDefinition.flags[35]) {
				elevation = -1;
			} else if (ObjectDefinition.flags[51]) {
				elevation = 1;
			}
			// The target is speed times 16, so speed 10 gives 160. Direction and vertical are
			// stored only while a movement key is held, so the camera keeps gliding the last way
			// while it slows.
			int targetVelocity = 0;
			if (direction >= 0 || elevation != 0) {
				targetVelocity = (ObjectDefinition.flags[81] ? Client.freeCameraFastSpeed : Client.freeCameraSpeed)
						* 16;
				Client.freeCameraDirection = direction;
				Client.freeCameraVertical = elevation;
			}
			// Speeds up by an eighth of the target per call, capped, so 0 reaches 160 in eight
			// steps of 20. Slowing multiplies by 9/10 with integer division, and a velocity of 1
			// drops to 0.
			if (Client.freeCameraVelocity < targetVelocity) {
				Client.freeCameraVelocity += targetVelocity / 8;
				if (Client.freeCameraVelocity > targetVelocity) {
					Client.freeCameraVelocity = targetVelocity;
				}
			} else if (Client.freeCameraVelocity > targetVelocity) {
				Client.freeCameraVelocity = Client.freeCameraVelocity * 9 / 10;
			}
			if (Client.freeCameraVelocity > 0) {
				// At full velocity the step equals the configured speed. The angle is taken
				// relative to the current yaw and masked into 0..2047, and the table products are
				// divided by 65536 to scale them down.
				int step = Client.freeCameraVelocity / 16;
				if (Client.freeCameraDirection >= 0) {
					int angle = Client.freeCameraDirection - CameraOrientation.yaw
							& 2047;
					int sin = Renderer.sinTable[angle];
					int cos = Renderer.cosTable[angle];
					SceneCamera.focusX += sin * step / 65536;
					CameraTarget.focusY += cos * step / 65536;
				}

				if (Client.freeCameraVertical != 0) {
					// freeCameraZ is capped at 0, so vertical movement can never push it positive.
					Client.freeCameraZ += step * Client.freeCameraVertical;
					if (Client.freeCameraZ > 0) {
						Client.freeCameraZ = 0;
					}
				}
			} else {
				// Once the camera has stopped, direction returns to -1 until a movement key sets
				// it again.
				Client.freeCameraDirection = -1;
				Client.freeCameraVertical = -1;
			}

			// Key 13 leaves free mode: it sends stage 6 and hands the camera back to the player.
			if (ObjectDefinition.flags[13]) {
				MapLoader.current.setStage(6);
				Client.cameraMode = CameraMode.PLAYER;
			}
		}

		// The loop runs while index is below pressedCount. Keys 98/99 shift pitchDelta by +47/-17
		// and clear its low four bits, so 64 becomes 96 or 32. Keys 96/97 snap loadCount to
		// multiples of 128: 256 becomes 128 or 384.
		if (LoaderThread.cacheValid) {
			for (int index = 0; ~KeyCounter.pressedCount < ~index; ++index) {
				int key = KeyQueue.pressedKeys[index];
				if (98 != key) {
					if (-100 != ~key) {
						if (key == 96) {
							LocType.loadCount = LocType.loadCount - 65 & -128;
						} else if (key == 97) {
							LocType.loadCount = LocType.loadCount + 191 & -128;
						}
					} else {
						AbstractRenderer.pitchDelta = ~0xF
								& AbstractRenderer.pitchDelta
								- 17;
					}
				} else {
					AbstractRenderer.pitchDelta = ~0xF
							& AbstractRenderer.pitchDelta
							+ 47;
				}
			}
		} else {
			// A drag is active when the current button's bit is set in cameraMouseButtonMask, or
			// for button 4 with middleMouseCamera enabled.
			if (Client.cameraMouseButtonMask != 0
					&& (Client.cameraMouseButtonMask >> MouseInput.button & 1) != 0 || MouseInput.button == 4
					&& Client.middleMouseCamera) {
				int deltaX = Client.mouseX - Client.lastMouseX;
				HorizontalDrag.speed = deltaX * 2;
				resetCameraDelta();
				// The last position moves halfway toward the mouse. A gap of 1 would never close
				// under integer halving (10 and 11 average to 10), so it snaps instead.
				if (deltaX == -1 || deltaX == 1) {
					Client.lastMouseX = Client.mouseX;
				} else {
					Client.lastMouseX = (Client.lastMouseX + Client.mouseX) / 2;
				}
				// The subtraction is reversed here, so dragging upward gives a positive vertical
				// speed.
				int deltaY = Client.lastMouseY - Client.mouseY;
				VerticalDrag.speed = deltaY * 2;

				if (deltaY == -1 || deltaY == 1) {
					Client.lastMouseY = Client.mouseY;
				} else {
					Client.lastMouseY = (Client.lastMouseY + Client.mouseY) / 2;
				}

				// With FPS unlocked these deltas are applied further down instead, where yaw is
				// also wrapped.
				if (!Client.fpsUnlocked()) {
					AbstractRenderer.pitchDelta += (Client.getInstance().getInvertPitch() ? -1 : 1) * HorizontalDrag.speed / 2;
					LocType.loadCount += (Client.getInstance().getInvertYaw() ? -1 : 1) * VerticalDrag.speed / 2;
				}
			} else {
				// Held keys ease the speed halfway toward ±12 times cameraSpeed on each call (0,
				// then 6, then 9 with cameraSpeed 1). With no key held the speed halves toward
				// zero.
				if (ObjectDefinition.flags[98]) {
					HorizontalDrag.speed += (int) ((-HorizontalDrag.speed + 12.0F * Client.cameraSpeed) / 2.0F);
					resetCameraDelta();
				} else if (ObjectDefinition.flags[99]) {
					HorizontalDrag.speed += (int) ((-HorizontalDrag.speed - 12.0F * Client.cameraSpeed) / 2.0F);
					resetCameraDelta();
				} else {
					HorizontalDrag.speed /= 2;
					resetCameraDelta();
				}

				if (ObjectDefinition.flags[96]) {
					VerticalDrag.speed += (int) ((-VerticalDrag.speed - 24.0F * Client.cameraSpeed) / 2.0F);
				} else if (ObjectDefinition.flags[97]) {
					VerticalDrag.speed += (int) ((-VerticalDrag.speed + 24.0F * Client.cameraSpeed) / 2.0F);
				} else {
					VerticalDrag.speed /= 2;
				}

				if (!Client.fpsUnlocked()) {
					AbstractRenderer.pitchDelta += (Client.getInstance().getInvertPitch() ? -1 : 1) * HorizontalDrag.speed / 2;
					LocType.loadCount += (Client.getInstance().getInvertYaw() ? -1 : 1) * VerticalDrag.speed / 2;
				}

				// Recording the mouse position each frame stops a new drag from starting with a
				// jump.
				Client.lastMouseX = Client.mouseX;
				Client.lastMouseY = Client.mouseY;
			}
		}

		if (Client.fpsUnlocked()) {
			LocType.loadCount =
					((Client.getInstance().getInvertYaw() ? -1 : 1) * VerticalDrag.speed / 2
							+ LocType.loadCount)
							& 2047;
			AbstractRenderer.pitchDelta += (Client.getInstance().getInvertPitch() ? -1 : 1) * HorizontalDrag.speed / 2;
		}

		// Java's % keeps the sign, so negative pitch is mapped separately: -100 becomes 1948.
		ViewState.clampPitch();
		if (AbstractRenderer.pitchDelta < 0) {
			AbstractRenderer.pitchDelta = 2048 - -AbstractRenderer.pitchDelta % 2048;
		} else {
			AbstractRenderer.pitchDelta %= 2048;
		}
	}

	/**
	 * Has no body, so the calls to it change nothing.
	 */
	public static void resetCameraDelta() {
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		Client.getInstance().getCallbacks().keyPressed(event);
		if (event.isConsumed()) {
			return;
		}

		int keycode = event.getKeyCode();
		event.getModifiers();

		// On the title screen, Space or Enter triggers the enter action and Tab toggles titleBoxX
		// between 464 and 602.
		if (Client.gameState == 0 && !Client.titleInputBlocked) {
			if (event.getKeyCode() == KeyEvent.VK_SPACE
					|| event.getKeyCode() == KeyEvent.VK_ENTER) {
				Client.pressEnterAction();
			} else if (event.getKeyCode() == KeyEvent.VK_TAB) {
				Client.titleBoxX = Client.titleBoxX == 464 ? 602 : 464;
			}
		}

		// In state 10, Tab sets tabSubmitted and injects Enter, then returns so Tab itself is
		// never queued. keyTyped and keyReleased skip Tab in this state as well.
		if (event.getKeyCode() == KeyEvent.VK_TAB) {
			if (Client.gameState == 10) {
				try {
					tabSubmitted = true;
					pressEnter();
				} catch (AWTException e) {
					e.printStackTrace();
				}
				return;
			}

			if (Client.gameState == 30) {
				if (!Client.replyNames.isEmpty()) {
					// The index is clamped in case the list has shrunk. After the script runs, the
					// index advances and wraps: with 3 names, index 2 is used and then resets to
					// 0.
					if (Client.replyIndex > Client.replyNames.size() - 1) {
						Client.replyIndex = Client.replyNames.size() - 1;
					}

					String name = Client.replyNames.get(Client.replyIndex);
					if (Client.chatboxOpen
							&& Client.lookupWidget(35913801) != null) {
						Client.lookupWidget(35913801).hidden = false;
						if (Client.viewportHeight < 525) {
							Client.lookupWidget(35913986).hidden = false;
						}
					}

					ClientScriptEvent scriptEvent = new ClientScriptEvent();
					scriptEvent.arguments = new Object[]{126, -2147483644, "event_opbase"};
					scriptEvent.typedText = name;
					scriptEvent.op = 1;
					ToneSynth.runScript(scriptEvent);
					// ~x != -1 tests x != 0, and the check below (-1 == ~modalDepth) tests
					// modalDepth == 0.
					if (~WidgetState.pendingRedraw != -1) {
						WidgetState.pendingRedraw = 0;
						Client.queueWidget(Client.lookupWidget(Client.rootInterface));
					}

					if (RenderFlags.bufferDirty) {
						InputState.refreshBuffer((byte) -36);
					}

					if (WidgetFocus.current != null && -1 == ~AbstractRenderer.modalDepth) {
						Client.queueWidget(WidgetFocus.current);
					}

					if (Client.replyIndex < Client.replyNames.size() - 1) {
						Client.replyIndex += 1;
					} else {
						Client.replyIndex = 0;
					}
				} else if (!messageShown){
					messageShown = true;
					ChatMessages.showMessage(null,
							noReplyMessage, 0);
				}
			}
		}

		if (Client.gameState == 30) {
			// While capture is enabled, B, M or K is stored only if nothing has been captured yet.
			// Backspace clears a stored key and returns before anything is queued.
			if (Client.hotkeyCaptureEnabled) {
				if (event.getKeyCode() == KeyEvent.VK_B || event.getKeyCode() == KeyEvent.VK_M || event.getKeyCode() == KeyEvent.VK_K) {
					if (Client.capturedHotkey.length() == 0) {
						Client.capturedHotkey = Character.toString(event.getKeyChar());
					}
				} else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
					if (!Client.capturedHotkey.equals("")) {
						Client.capturedHotkey = "";
						return;
					}
				}
			} else if (!Client.capturedHotkey.equals("")) {
				Client.capturedHotkey = "";
			}

			boolean searchActive = Client.searchPanelOpen
					&& Client.lookupWidget(35913808)
							.text
							.toLowerCase()
							.contains(
									"search"
							);
			String resultsText = Client.lookupWidget(44171270) == null
					? null
					: Client.lookupWidget(44171270)
							.text;

			// Enter on a results widget that lists items but is not a tag search applies
			// searchTarget.
			if (resultsText != null
					&& resultsText.contains("Showing items")
					&& !resultsText.contains("tag:")
					&& event.getKeyCode() == KeyEvent.VK_ENTER) {
				Client.setSearchResult(Client.searchTarget);
			}

			if (event.getKeyCode() == KeyEvent.VK_ENTER) {
				Client.replyIndex = 0;
			}
			if (searchActive) {
				Client.setSearchText(44171292, 0);
				if (event.getKeyCode() == KeyEvent.VK_ENTER) {
					SearchOverlay.setVisible(false);
					Client.searchText = "";
					Client.setSearchActive(false);
				} else {
					String keyText = KeyEvent
							.getKeyText(event.getKeyCode())
							.toLowerCase();
					// Letters, digits, Space and brackets are appended, with brackets becoming
					// parentheses. Backspace on a single character empties the text and ends the
					// search.
					if (event.getKeyCode() != KeyEvent.VK_BACK_SPACE
							&& (keyText.length() == 1
									&& (Character.isLetter(event.getKeyChar())
											|| Character.isDigit(event.getKeyChar())) || event.getKeyCode() == KeyEvent.VK_SPACE || event.getKeyCode() == KeyEvent.VK_OPEN_BRACKET || event.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET)) {
						Client.searchText =
								Client.searchText
										+ (event.getKeyCode()
												== KeyEvent.VK_SPACE
														? " "
														: (event.getKeyCode()
																== KeyEvent.VK_OPEN_BRACKET
																		? "("
																		: (event
																				.getKeyCode()
																				== KeyEvent.VK_CLOSE_BRACKET
																						? ")"
																						: keyText)));
						ViewState.searchDirty = true;
					} else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
						if (Client.searchText.length() == 1) {
							Client.searchText = "";
							Client.setSearchActive(false);
						} else {
							Client.searchText =
									Client.searchText.length()
											== 0
													? ""
													: Client.searchText.substring(
															0,
															Client.searchText.length() - 1
													);
							ViewState.searchDirty = true;
						}
					} else if (event.getKeyCode() != KeyEvent.VK_ENTER) {
						if (keyText.length() == 1) {
							Client.searchText += " ";
						}
						System.out.println(
								"Unhandled search key: " + keyText
						);
						return;
					}
				}
			} else if (!Client.searchText.equals("")) {
				Client.setSearchText(44171292, 0);
				Client.searchText = "";
				Client.setSearchActive(false);
			}
		}

		handleKeyState(event, keycode, false);

		// The event is consumed when the Ctrl or Alt mask bits (0xA) are set, or for key code 85
		// or 10 (Enter).
		if (-1 != ~(0xA & event.getModifiers())
				|| 85 == keycode
				|| -11 == ~keycode) {
			event.consume();
		}
	}

	/**
	 * Codes outside keyMap map to -1. Mapped values above 200 are masked with 0x80, so 201 becomes
	 * 128, and values beyond the flag array become -1. The binding is recorded by modifiers or by
	 * key code, which is what isBoundKeyDown reads.
	 */
	private void handleKeyState(KeyEvent keyevent, int keycode,
			boolean byModifiers) {
		int key;

		if (0 <= keycode
				&& KeyMapping.keyMap.length
						> keycode) {
			key = KeyMapping.keyMap[keycode];
			if (key > 200) {
				key &= 0x80;
			}

			if (key > ObjectDefinition.flags.length) {
				key = -1;
			}

			if (byModifiers) {
				KeyMapping.keyBindings.put(keyevent.getModifiers(), key);
			} else {
				KeyMapping.keyBindings.put(keyevent.getKeyCode(), key);
			}
		} else {
			key = -1;
		}

		// Queue the mapped key in the pressed-key ring buffer
		if (-1 >= ~KeyEventQueue.writeIndex
				&& -1 >= ~key) {
			KeyEventBuffer.events[KeyEventQueue.writeIndex] = key;
			KeyEventQueue.writeIndex = 127
							& KeyEventQueue.writeIndex + 1;
			if (KeyEventQueue.writeIndex == KeyQueue.keyReadIndex) {
				KeyEventQueue.writeIndex = -1;
			}
		}

		// The char ring is written only when advancing would not reach the read index, so one slot
		// always stays empty. Key entries carry char -1.
		if (~key <= -1) {
			int counter = 127
					& 1 + InputState.charWriteIndex;
			if (counter != TypedCharQueue.charReadIndex) {
				TypedKeys.keyCodes[InputState.charWriteIndex] = key;
				TypedChars.chars[InputState.charWriteIndex] = -1;
				InputState.charWriteIndex = counter;
			}
		}
	}

	@Override
	public synchronized void keyTyped(KeyEvent event) {
		Client.getInstance().getCallbacks().keyTyped(event);
		if (event.isConsumed()) {
			return;
		}

		if (event.getKeyChar() == KeyEvent.VK_TAB && Client.gameState == 10) {
			return;
		}

		if (KeyboardFocus.component != null) {
			int typedChar = InputHandler.keyMapping(true, event);
			if (-1 >= ~typedChar) {
				int nextIndex = 1 + InputState.charWriteIndex & 127;
				if (~TypedCharQueue.charReadIndex != ~nextIndex) {
					TypedKeys.keyCodes[InputState.charWriteIndex] = -1;
					TypedChars.chars[InputState.charWriteIndex] = typedChar;
					InputState.charWriteIndex = nextIndex;
				}
			}
		}

		event.consume();
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
		if (null != KeyboardFocus.component) {
			keyReleased(
					new KeyEvent(
							event.getComponent(),
							18,
							System.currentTimeMillis(),
							0,
							18,
							'Z'
					)
			);
			KeyEventQueue.writeIndex = -1;
		}
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		Client.getInstance().getCallbacks().keyReleased(event);
		// Cleared before the consumed check, so even a consumed release re-arms the no-reply
		// message.
		messageShown = false;

		if (event.isConsumed()) {
			return;
		}

		if (event.getKeyCode() == KeyEvent.VK_TAB
				&& Client.gameState == 10) {
			return;
		}

		handleKeyRelease(event, event.getKeyCode(), false);

		event.consume();
	}

	/**
	 * Acts only while a component has keyboard focus, and resets the idle counter. The mapping
	 * bound check ~len < ~keyCode means keyCode < len.
	 */
	private void handleKeyRelease(KeyEvent event, int code, boolean byModifiers) {
		if (null != KeyboardFocus.component) {
			IdleTracker.idleCycles = 0;
			int keyCode = event.getKeyCode();
			int key;
			if (keyCode >= 0
					&& ~KeyMapping.keyMap.length
							< ~keyCode) {
				key = KeyMapping.keyMap[keyCode];
				if (key > 200) {
					key &= 0x80;
				}

				if (key > ObjectDefinition.flags.length) {
					key = -1;
				}
			} else {
				key = -1;
			}

			// Released keys are queued as the complement of their code
			if (KeyEventQueue.writeIndex >= 0
					&& ~key <= -1) {
				KeyEventBuffer.events[KeyEventQueue.writeIndex] =
								~key;
				KeyEventQueue.writeIndex =
								127
										& 1
												+ KeyEventQueue.writeIndex;
				if (~KeyQueue.keyReadIndex == ~KeyEventQueue.writeIndex) {
					KeyEventQueue.writeIndex = -1;
				}
			}
		}
	}

	/**
	 * Looks up the binding recorded in handleKeyState for the AWT code; an unknown code or a -1
	 * mapping reads as not pressed.
	 */
	public static boolean isBoundKeyDown(int keycode) {
		int key = KeyMapping.keyBindings.getOrDefault(keycode, -1);

		if (key == -1) {
			return false;
		}

		return ObjectDefinition.flags[key];
	}

	/**
	 * Built lazily on the first call, as Control+M on Windows and Meta+M elsewhere; later calls
	 * return the same cached array.
	 */
	public static int[] getShortcutKeys() {
		if (ShortcutConfig.shortcutKeys == null) {
			if (Client.isWindows()) {
				ShortcutConfig.shortcutKeys = new int[] { KeyEvent.VK_CONTROL, KeyEvent.VK_M };
			} else {
				ShortcutConfig.shortcutKeys = new int[] { KeyEvent.VK_META, KeyEvent.VK_M };
			}
		}

		return ShortcutConfig.shortcutKeys;
	}
}
