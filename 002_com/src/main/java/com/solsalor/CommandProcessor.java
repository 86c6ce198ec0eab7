/*
 * Gathers several client routines: it moves the scene to a new map region, picks the next cache
 * request, fills value placeholders in widget text, handles typed commands, and runs a worker
 * thread that does queued file reads and writes. The static methods work on global client state
 * held in other classes. Only run() uses the instance fields queue, pendingCount and stopped, and
 * it locks on queue so other threads can add requests while it works. handleCommand first applies
 * any local effect of a command and then always sends the command text to the server, so one
 * command can act on both sides.
 */
package com.solsalor;

import java.text.NumberFormat;

import net.runelite.api.events.NpcDespawned;

final class CommandProcessor implements Runnable
{

	public static final String serverCommands[] = new String[] { "::cluescroll", "::logger", "::getvarp", "::setvarp", "::getvarb",
			"::setvarb", "::addxp", "::setstat", "::rlanim", "::rlgfx", "::transform", "::cape", "::sound", "::msg",
			"::setconf", "::getconf", "::runscriptargs", "::8ball" };
	/**
	 * handleCommand looks these entries up by position, not by name, so inserting or reordering
	 * entries changes which branch each typed command reaches; entries 13 to 15 are identical and
	 * share one branch.
	 */
	private static final String clientCommands[] = new String[] { "::lowmemon", "::lowmemoff", "::zoom0", "::zoom1", "::zoom2",
			"::zoom3", "::fullscreen", "::562frame", "::530frame", "::474frame", "::fullscreenon", "::fullscreenoff",
			"::vote", "junk123123412", "junk123123412", "junk123123412", "::donate", "::forum", "::forums", "::topic",
			"::thread", "::fov", "::rules", "::shop", "::store", "::snow", "::roof", "::var", "::plane", "::os",
			"::twitch", "::hitbox", "::loyalty", "::blend", "::blending", "::texture", "::textures", "::youtube",
			"::screen", "::screeny", "::screenshot", "::java", "::javaversion", "::yt", "::noclip" };
	static boolean active = false;
	static int lastCount = 0;
	static int currentValue;
	/**
	 * Set to null by clearStatics when it gets its check value.
	 */
	static int[] cachedValues;
	/**
	 * Flipped by the ::var command.
	 */
	static boolean showVars = false;
	static int lastValue = 0;
	/**
	 * Holds the requests waiting for the worker thread. It is also the monitor that run() waits
	 * on, so code that adds requests must hold the same lock.
	 */
	private LinkedNodeList queue = new LinkedNodeList();
	/**
	 * Decremented by run() under the queue lock each time it takes a request.
	 */
	private int pendingCount;
	/**
	 * Ends the run loop once set; it is checked at the top of each pass, so a request already
	 * taken still completes.
	 */
	private boolean stopped;

	// Re-centres the scene and everything in it when the map region or plane changes
	static void processCommand(int plane, int regionY, int regionX, int localY, boolean dynamic, int localX, boolean shiftEntities)
	{
		try
		{
			// The scene is rebuilt only when chunk X or Y differs, or when the plane differs
			// outside an instance. Because && binds tighter than ||, a plane change alone is
			// ignored while instanced; each ~a != ~b test equals a != b.
			if (RegionTracker.chunkX != regionX
					|| ~regionY != ~RegionCoords.chunkY
					|| ~PlaneTracker.loadedPlane != ~plane
					&& !Npc.isInstanced())
			{
				RegionTracker.chunkX = regionX;
				RegionCoords.chunkY = regionY;
				PlaneTracker.loadedPlane = plane;
				// Inside an instance the plane is stored as 0, whatever plane was passed.
				if (Npc.isInstanced())
				{
					PlaneTracker.loadedPlane = 0;
				}
				if (dynamic)
				{
					// Dynamic and static regions enter different game states before the rebuild.
					Client.setGameState(28);
				}
				else
				{
					Client.setGameState(25);
				}
				if (!Client.loggedIn)
				{
					Client.drawLoadingMessage(ConfigSprite.loadingMessage, true);
				}
				// The old origin is kept so the shift between the old and new origin can be
				// applied to everything that holds scene coordinates.
				int baseY = SceneOriginY.baseY;
				int baseX = SceneOriginX.baseX;
				// The origin sits six chunks (48 tiles) before the given chunk: regionX 400 gives
				// baseX 8 * 394 = 3152.
				SceneOriginY.baseY = regionY * 8 - 48;
				SceneOriginX.baseX = 8 * (-6 + regionX);
				RegionCache.current = LinkedNodeList.findByCoords(8 * RegionTracker.chunkX,
						(byte) 88, 8 * RegionCoords.chunkY);
				// A positive delta means the origin moved forward, so existing scene coordinates
				// must drop by it. Fine coordinates use 128 units per tile, which is why the
				// shifts below multiply by 128.
				int deltaY = -baseY + SceneOriginY.baseY;
				int deltaX = SceneOriginX.baseX - baseX;
				SceneState.cachedRegion = null;
				// In a static region every NPC is shifted and kept, wherever it lands.
				if (!dynamic)
				{
					for (int index = 0; index < 32768; index++)
					{
						Npc npc = NpcList.npcs[index];
						if (null != npc)
						{
							for (int step = 0; step < 10; step++)
							{
								npc.pathX[step] -= deltaX;
								npc.pathY[step] -= deltaY;
							}
							npc.x -= 128 * deltaX;
							npc.y -= deltaY * 128;
						}
					}
				}
				else
				{
					// In a dynamic region the local index list is rebuilt from scratch and holds
					// only NPCs still inside the scene.
					NpcSync.localCount = 0;
					for (int index = 0; -32769 < ~index; index++)
					{
						Npc npc = NpcList.npcs[index];
						if (null != npc)
						{
							npc.x -= 128 * deltaX;
							npc.y -= 128 * deltaY;
							// Keeps NPCs whose fine x and y lie in 0..13184 after the shift, that
							// is tiles 0 to 103 at 128 units each; the ~ tests read as x >= 0 and
							// x <= 13184.
							if (-1 >= ~npc.x && -13185 <= ~npc.x && -1 >= ~npc.y && -13185 <= ~npc.y)
							{
								for (int step = 0; 10 > step; step++)
								{
									npc.pathX[step] -= deltaX;
									npc.pathY[step] -= deltaY;
								}
								NpcSyncBuffer.localIndices[NpcSync.localCount++] = index;
							}
							else
							{
								// An NPC that falls outside is first announced with a despawn
								// event while the object still exists; then its definition is
								// cleared and its slot emptied.
								Npc npc1 = NpcList.npcs[index];
								NpcDespawned despawned = new NpcDespawned(npc1);
								Client.getInstance().getCallbacks().post(despawned);
								NpcList.npcs[index].setDefinition(-1, null);
								NpcList.npcs[index] = null;
							}
						}
					}
				}
				// All 2048 player slots shift the same way; no player is dropped here.
				for (int index = 0; index < 2048; index++)
				{
					Player player = Client.players[index];
					if (null != player)
					{
						for (int step = 0; 10 > step; step++)
						{
							player.pathX[step] -= deltaX;
							player.pathY[step] -= deltaY;
						}
						player.x -= 128 * deltaX;
						player.y -= 128 * deltaY;
					}
				}
				ScenePlane.plane = plane;
				// The local player is placed on the given scene tile after everyone else has been
				// moved.
				Client.localPlayer.teleport(localX, false, localY);
				int endX = 104;
				int startX = 0;
				int startY = 0;
				int stepY = 1;
				int endY = 104;
				int stepX = 1;
				// A negative delta makes the copy run from 103 down to 0. Copying in the same
				// direction as the shift reads each source tile before it is overwritten: with
				// deltaX 8, x 0 copies from 8 upward, so tile 8 is read before x reaches 8.
				if (~deltaY > -1)
				{
					stepY = -1;
					endY = -1;
					startY = 103;
				}
				if (~deltaX > -1)
				{
					stepX = -1;
					startX = 103;
					endX = -1;
				}
				for (int x = startX; ~x != ~endX; x += stepX)
				{
					for (int y = startY; ~endY != ~y; y += stepY)
					{
						int oldX = deltaX + x;
						int oldY = y + deltaY;
						for (int level = 0; 4 > level; level++)
						{
							// Source tiles outside 0..103 hold no data from the old scene, so the
							// destination is emptied; the tests read oldX >= 0, oldY >= 0, oldX <
							// 104, oldY < 104.
							if (-1 >= ~oldX && ~oldY <= -1 && ~oldX > -105 && -105 < ~oldY)
							{
								GroundItems.tileItems[level][x][y] = GroundItems.tileItems[level][oldX][oldY];
							}
							else
							{
								GroundItems.tileItems[level][x][y] = null;
							}
						}
					}
				}
				// Pending spawns use tile units, so they shift by delta without the 128 factor,
				// and each is unlinked once it leaves 0..sceneSize-1.
				for (PendingSpawn spawn = (PendingSpawn) PendingSpawns.list.first(); spawn != null; spawn = (PendingSpawn) PendingSpawns.list.next())
				{
					spawn.localY -= deltaY;
					spawn.localX -= deltaX;
					if (0 > spawn.localX || -1 < ~spawn.localY || spawn.localX >= Client.getSceneSize() || spawn.localY >= Client.getSceneSize())
					{
						spawn.unlink();
					}
				}
				// The marker is rebuilt at its shifted scene tile on the new plane; a world X of 0
				// counts as no marker and is left alone.
				if (Client.destinationMarker != null && Client.destinationMarker.getWorldLocation().getX() != 0)
				{
					Client.destinationMarker = new MapTile(ScenePlane.plane,
							Client.destinationMarker.getSceneLocation().getX() - deltaX, Client.destinationMarker.getSceneLocation().getY() - deltaY);
				}
				// Outside dynamic regions, a camera at or below 0 on both axes, or a logged-out
				// client, sets camera mode 1 instead of shifting. Otherwise the camera, its focus
				// and both tile targets all move by the delta.
				if (!dynamic && (Npc.cameraX <= 0
						&& CameraState.cameraY <= 0 || !Client.loggedIn))
				{
					CameraMode.mode = 1;
				}
				else
				{
					Npc.cameraX -= 128 * deltaX;
					CameraState.cameraY -= deltaY * 128;
					ClientPrefs.cameraFocusX -= deltaX * 128;
					CameraFocus.cameraFocusY -= deltaY * 128;
					ClickTarget.tileY -= deltaY;
					ClickTargetX.tileX -= deltaX;
					HintTarget.tileY -= deltaY;
					HintTargetX.tileX -= deltaX;
				}
				SceneSync.syncTicks = 0;
				// An arrowX of 0 means no hint arrow, so only a set arrow is shifted.
				if (HintArrow.arrowX != 0)
				{
					HintArrowY.arrowY -= deltaY;
					HintArrow.arrowX -= deltaX;
				}
				if (shiftEntities)
				{
					// In a dynamic region, a jump wider than the 104-tile scene leaves no overlap
					// with the old scene, and the HD renderer is reset.
					if (HdRenderer.enabled && dynamic && (Math.abs(deltaX) > 104
							|| 104 < Math.abs(deltaY)))
					{
						SceneRenderer.reset((byte) 64);
					}
					MiscState.lastRegionId = -1;
					// When logged in, projectiles and graphics objects keep playing at shifted
					// fine coordinates, start points included; when logged out they are discarded.
					if (Client.loggedIn)
					{
						for (Projectile projectile = (Projectile) ProjectileList.projectiles.first();
							projectile != null;
							projectile = (Projectile) ProjectileList.projectiles.next())
						{
							projectile.x -= deltaX * 128;
							projectile.startX -= deltaX * 128;
							projectile.y -= deltaY * 128;
							projectile.startY -= deltaY * 128;
						}
						for (GraphicsObject graphic = (GraphicsObject) GraphicsObjectList.objects.first(); graphic != null;
							graphic = (GraphicsObject) GraphicsObjectList.objects.next())
						{
							graphic.sceneX -= deltaX * 128;
							graphic.sceneY -= deltaY * 128;
						}
					}
					else
					{
						GraphicsObjectList.objects.clear();
						ProjectileList.projectiles.clear();
					}
				}
			}
			// Runs whenever the client is logged in, even when no rebuild happened above.
			if (Client.loggedIn)
			{
				SceneUpdater.update();
			}
			return;
		}
		catch (RuntimeException e)
		{
			// The rethrown error carries every argument for diagnosis.
			throw ErrorWrapper.wrap(e, "k.D(" + plane + "," + regionY + "," + regionX + "," + localY + "," + dynamic + "," + localX + "," + shiftEntities + ")");
		}
	}

	/**
	 * Priority requests come first and are returned at once. Otherwise pending requests are taken
	 * from the front; a head whose timestamp is later than now ends the search with null. Each
	 * taken request whose uid lacks the top bit (0x8000000000000000) is unlinked and dropped
	 * before the next one is tried. Both links are removed, so the returned request is in neither
	 * list.
	 */
	static CacheRequest processCommandQueue()
	{
		CacheRequest request = (CacheRequest) PriorityRequests.queue.peekFirst();
		if (request != null)
		{
			request.unlink();
			request.unlinkSecondary();
			return request;
		}
		CacheRequest next;
		do
		{
			next = (CacheRequest) PendingRequests.queue.peekFirst();
			if (next == null)
			{
				return null;
			}
			// A head that is not yet due stops the search, so nothing behind it is examined on
			// this call.
			if (next.getTimestamp() > TimeSource.currentTime())
			{
				return null;
			}
			next.unlink();
			next.unlinkSecondary();
		} while ((0x8000000000000000L & next.uid) == 0L);
		return next;
	}

	// Replaces value placeholders in widget text with the widget's script values
	static String processChatText(Widget2 widget, String text, int check)
	{
		try
		{
			// Text without the marker skips all replacement. Once the marker is found, the nested
			// loops run until the innermost return, so the total XP check below is reached only
			// for text without the marker.
			if (text.indexOf(TokenMarker.marker) != -1)
			{
				while (true)
				{
					// Tokens are replaced in a fixed order: every token one with script value 0,
					// then token two with value 1, tokens three to five with values 2 to 4, and
					// finally the address token. Each level moves inward once its token is no
					// longer found.
					int indexOf = text.indexOf(TokenOne.token);
					if (0 == ~indexOf)
					{
						while (true)
						{
							int indexOf1 = text.indexOf(TokenTwo.token);
							if (indexOf1 == -1)
							{
								while (true)
								{
									int indexOf2 = text.indexOf(TokenThree.token);
									if (0 == ~indexOf2)
									{
										while (true)
										{
											int indexOf3 = text.indexOf(TokenFour.token);
											if (~indexOf3 == 0)
											{
												while (true)
												{
													int indexOf4 = text.indexOf(SceneState.token);
													if (0 == ~indexOf4)
													{
														while (true)
														{
															int indexOf5 = text.indexOf(TokenAddress.token);
															// When no address token is left, every placeholder
															// has been replaced.
															if (~indexOf5 == 0)
															{
																return text;
															}
															String replacement = "";
															// Without a host lookup the token becomes an empty
															// string. With one, the address int is written as
															// four dotted bytes, high byte first: 0x0A000001
															// gives 10.0.0.1. A non-null lookup result replaces
															// that text.
															if (null != Network.hostLookup)
															{
																int address = Network.hostLookup.address;
																replacement = (address >> 24 & 0xff) + "." + (address >> 16 & 0xff) + "."
																		+ (address >> 8 & 0xff) + "." + (address & 0xff);
																if (null != Network.hostLookup.result)
																{
																	replacement = (String) Network.hostLookup.result;
																}
															}
															// The address token is cut as four characters; the
															// value tokens are cut as two.
															text = text.substring(0, indexOf5) + replacement + text.substring(indexOf5 + 4);
														}
													}
													text = text.substring(0, indexOf4) +
															TextUtil.formatNumber(ScriptValues.getValue(widget, 4), (byte) -78) + text.substring(indexOf4 + 2);
												}
											}
											text = text.substring(0, indexOf3) +
													TextUtil.formatNumber(ScriptValues.getValue(widget, 3), (byte) -78) + text.substring(indexOf3 + 2);
										}
									}
									text = text.substring(0, indexOf2) +
											TextUtil.formatNumber(ScriptValues.getValue(widget, 2), (byte) -78) + text.substring(indexOf2 + 2);
								}
							}
							// In text containing " XP: " numbers get locale grouping, such as
							// 1234567 shown as 1,234,567 in an English locale; elsewhere they are
							// plain digits.
							boolean contains = text.contains(" XP: ");
							int value = ScriptValues.getValue(widget, 1);
							String replacement = contains ? NumberFormat.getInstance().format(value) : Integer.toString(value);
							text = text.substring(0, indexOf1) + replacement + text.substring(indexOf1 + 2);
						}
					}
					boolean contains = text.contains(" XP: ");
					int value = ScriptValues.getValue(widget, 0);
					String replacement = contains ? NumberFormat.getInstance().format(value) : Integer.toString(value);
					text = text.substring(0, indexOf) + replacement + text.substring(indexOf + 2);
					// Each token-one replacement in text containing "Next level at: " appends
					// value 1 minus value 0, shown as 0 when not positive: values 1000 and 1500
					// append 500.
					if (text.contains("Next level at: "))
					{
						int remaining = ScriptValues.getValue(widget, 1)
								- ScriptValues.getValue(widget, 0);
						text = text + "<br>Remaining XP: " + (remaining > 0 ? NumberFormat.getInstance().format(remaining) : Integer.valueOf(0));
					}
				}
			}
			// Only the exact text "total XP: !tot", ignoring case, is replaced with the sum of all
			// skill experience.
			if (!text.equalsIgnoreCase("total XP: !tot"))
			{
				return text;
			}
			long total = 0;
			int experience[] = Player.skillExperience;
			for (int xp : experience)
			{
				// Summing into a long keeps large totals from overflowing int.
				total += (long) xp;
			}
			text = "Total XP: " + NumberFormat.getInstance().format(total);
			return text;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e,
					"k.K(" + (widget != null ? "{...}" : "null") + "," + (text != null ? "{...}" : "null") + "," + check + ")");
		}
	}

	public static void clearStatics(int check)
	{
		try
		{
			// Any other check value leaves the cache untouched.
			if (check == -16222)
			{
				cachedValues = null;
			}
			return;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "k.I(" + check + ")");
		}
	}

	static void handleCommand(String input)
	{
		// Only the first ";;" is turned into "::", so both prefixes reach the same handlers.
		String command = input.replaceFirst(";;", "::");
		// Clears caches and runs garbage collection ten times before reporting used heap in KB,
		// total minus free divided by 1024: 64 MB in use reports 65536.
		if (command.equalsIgnoreCase(ClientPrefs.memoryCommand))
		{
			CacheManager.clearCaches(8);
			for (int i = 0; i < 10; i++)
			{
				System.gc();
			}
			Runtime runtime = Runtime.getRuntime();
			int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			ChatMessages.addMessage(null,
					MemoryTextPrefix.text + usedKb + MemoryTextSuffix.text + ".. maxMem=" + SystemInfo.maxMemory, 0);
		}
		if (command.equalsIgnoreCase(NpcCommands.resetCommand))
		{
			NpcList.reset();
		}
		if (command.equalsIgnoreCase(CanvasCommands.replaceCommand))
		{
			CanvasState.replaceCanvas = true;
			Client.canvasReplaceSet();
		}
		if (command.equalsIgnoreCase("::up10"))
		{
			Client.heightOffset += 10;
			Client.heightOffsetTarget += 10;
		}
		if (command.equalsIgnoreCase("::changedatatype"))
		{
			// Switches between two data revisions: at 474 or below it moves to 602, above 474 to
			// 464.
			Client.setDataRevision(Client.revision <= 474 ? 602 : 464);
		}
		if (command.equalsIgnoreCase(MiscState.enableCommand))
		{
			DebugFlags.enabled = true;
		}
		if (command.equalsIgnoreCase(MiscCommands.disableCommand))
		{
			DebugFlags.enabled = false;
		}
		// These first checks are separate ifs, so several can fire. The chain that starts with the
		// frame commands runs at most one branch.
		if (command.equalsIgnoreCase(clientCommands[0]))
		{
			Client.lowMemory = true;
			Projectile.highDetail = false;
			Client.setTexturesEnabled(false);
			Client.setBlendingEnabled(false);
		}
		if (command.equalsIgnoreCase(clientCommands[1]))
		{
			Client.lowMemory = false;
			Projectile.highDetail = true;
			Client.setTexturesEnabled(true);
			Client.setBlendingEnabled(true);
		}
		if (command.equalsIgnoreCase(clientCommands[6]))
		{
			// Fullscreen flips between screen modes 2 and 1; any other current mode goes to 2.
			if (Client.screenMode == 2)
			{
				Client.setScreenMode(1);
			}
			else
			{
				Client.setScreenMode(2);
			}
		}
		if (command.equalsIgnoreCase(clientCommands[7]))
		{
			// The canvas is replaced and the frame reloaded only when the frame version actually
			// changes in screen mode 0; in other modes only the version is stored.
			if (Client.frameVersion != 562 && Client.screenMode == 0)
			{
				CanvasState.replaceCanvas = true;
				Client.canvasReplaceSet();
				Client.reloadFrame();
			}
			Client.frameVersion = 562;
			System.gc();
		}
		else if (command.equalsIgnoreCase(clientCommands[8]))
		{
			if (Client.frameVersion != 525 && Client.screenMode == 0)
			{
				CanvasState.replaceCanvas = true;
				Client.canvasReplaceSet();
				Client.reloadFrame();
			}
			Client.frameVersion = 525;
			System.gc();
		}
		else if (command.equalsIgnoreCase(clientCommands[9]))
		{
			if (Client.frameVersion != 474 && Client.screenMode == 0)
			{
				CanvasState.replaceCanvas = true;
				Client.canvasReplaceSet();
				Client.reloadFrame();
			}
			Client.frameVersion = 474;
			// Only this frame version also refreshes the layout outside mode 0.
			if (Client.screenMode > 0)
			{
				Client.updateFrameLayout(false);
			}
			System.gc();
		}
		else if (command.equalsIgnoreCase(clientCommands[10]))
		{
			if (Client.screenMode != 1)
			{
				Client.setScreenMode(1);
			}
		}
		else if (command.equalsIgnoreCase(clientCommands[11]))
		{
			if (Client.screenMode > 0)
			{
				Client.setScreenMode(0);
			}
		}
		else if (command.equalsIgnoreCase(clientCommands[12]))
		{
			Client.openUrl(
					"https://www.gameserver.example/vote");
		}
		else if (!command.equalsIgnoreCase(clientCommands[13]) && !command.equalsIgnoreCase(clientCommands[14]) && !command.equalsIgnoreCase(clientCommands[15]))
		{
			// Entries 13 to 15 never reach here; they fall to the final else, which opens a page
			// instead.
			if (command.equalsIgnoreCase(clientCommands[16]))
			{
				Client.openUrl(
						"https://www.gameserver.example/store");
			}
			else if (!command.equalsIgnoreCase(clientCommands[17]) && !command.equalsIgnoreCase(clientCommands[18]))
			{
				// Many branches from here use startsWith, which is case-sensitive and allows
				// trailing text. The argument is whatever follows the command name, trimmed:
				// "::topic 123" gives 123.
				if (command.startsWith(clientCommands[19]))
				{
					Client.openUrl(
							"https://www.gameserver.example/forums/index.php?showtopic=" + command.split(clientCommands[19])[1].trim());
				}
				else if (command.startsWith(clientCommands[20]))
				{
					Client.openUrl(
							"https://www.gameserver.example/forums/index.php?showtopic=" + command.split(clientCommands[20])[1].trim());
				}
				else if (command.startsWith(clientCommands[22]))
				{
					Client.openUrl(
							"https://www.gameserver.example/forums/topic/26642-official-rules/");
				}
				else if (command.equalsIgnoreCase(clientCommands[23]))
				{
					Client.openUrl(
							"https://www.gameserver.example/store");
				}
				else if (command.equalsIgnoreCase(clientCommands[24]))
				{
					Client.openUrl(
							"https://www.gameserver.example/store");
				}
				else if (command.equalsIgnoreCase(clientCommands[25]))
				{
					// Toggling snow picks one of two fog colours, saves the preference, then
					// reloads weather and the region on the current plane.
					WeatherSettings.snowEnabled = !WeatherSettings.snowEnabled;
					Client.setFogColor(WeatherSettings.snowEnabled
							? 10927843 : 12635882);
					Preferences.setBoolean("snow",
							WeatherSettings.snowEnabled);
					ChatMessages.addMessage(null,
							"<col=FF0000>Snow has been toggled and will refresh when you relog or change regions!</col>", 0);
					WeatherEffects.reload();
					SceneUpdater.update();
					Preferences.save();
					RegionLoader.reload(ScenePlane.plane);
				}
				else if (command.equalsIgnoreCase(clientCommands[26]))
				{
					// Roof mode alternates between 1 and 2; any other starting value becomes 1.
					Client.roofMode = Client.roofMode == 1 ? 2 : 1;
					ChatMessages.addMessage(null, "Roofs have been toggled.", 0);
				}
				else if (command.equalsIgnoreCase(clientCommands[27]))
				{
					showVars = !showVars;
					ChatMessages.addMessage(null, "Var has been toggled.", 0);
				}
				else if (command.equalsIgnoreCase(clientCommands[28]))
				{
					DebugOverlay.showPlane = !DebugOverlay.showPlane;
					ChatMessages.addMessage(null, "Plane has been toggled.", 0);
				}
				else if (command.equalsIgnoreCase(clientCommands[29]))
				{
					ChatMessages.addMessage(null,
							"OS type: " + Client.os, 0);
				}
				else if (command.startsWith(clientCommands[30]))
				{
					Client.openUrl(
							"https://www.twitch.tv/" + command.split(clientCommands[30])[1].trim());
				}
				else if (command.startsWith(clientCommands[31]))
				{
					Client.openUrl(
							"https://www.hitbox.tv/" + command.split(clientCommands[31])[1].trim());
				}
				else if (command.startsWith(clientCommands[32]))
				{
					Client.openUrl(
							"https://www.gameserver.example/loyalty");
				}
				else if (!command.startsWith(clientCommands[33]) && !command.startsWith(clientCommands[34]))
				{
					// Entries 35 and 36 toggle textures and entries 33 and 34 toggle blending,
					// each only with HD enabled; without HD a chat warning is shown instead.
					if (!command.startsWith(clientCommands[35]) && !command.startsWith(clientCommands[36]))
					{
						if (command.startsWith("::rlt"))
						{
							// The number may follow a space: "::rlt 5" and "::rlt5" both set quality 5;
							// with no number the quality is kept.
							String line = command.substring("::rlt".length());
							Client.textureQuality = line.trim().isEmpty() ? Client.textureQuality : ClientDrag.parse(line);
							Client.setTexturesEnabled(true);
						}
						else if (command.startsWith("::rmo"))
						{
							OverlayState.reset(66);
							MenuCache.clear();
							TextColors.setHighlight(9179409);
							ModeSwitcher.apply(DefaultModes.standard);
							GraphicsObject.overlayVisible = false;
						}
						else if (command.startsWith(clientCommands[37]))
						{
							Client.openUrl(
									"https://www.youtube.com/" + command.split(clientCommands[37])[1].trim());
						}
						else if (!command.startsWith(clientCommands[38]) && !command.startsWith(clientCommands[39]) && !command.startsWith(clientCommands[40]))
						{
							// Entries 41 and 42 print the Java version; entries 38 to 40 only flag
							// a screenshot request.
							if (!command.startsWith(clientCommands[41]) && !command.startsWith(clientCommands[42]))
							{
								if (command.startsWith(clientCommands[43]))
								{
									Client.openUrl(
											"https://www.youtube.com/" + command.split(clientCommands[43])[1].trim());
								}
								else if (command.startsWith(clientCommands[44]) && Client.localPlayer != null
										&& (Client.rights == 2 || Client.localPlayer.username.equalsIgnoreCase("serveradmin")))
								{
									// Clears collision flags on levels 0 to 3 for x and y from 1
									// to sceneSize-2, leaving the outer ring untouched; ~x > -size
									// reads as x < size - 1.
									for (int level = 0; -5 < ~level; level++)
									{
										for (int x = 1; ~x > -Client.getSceneSize(); x++)
										{
											for (int y = 1; y < Client.getSceneSize() - 1; y++)
											{
												CollisionMaps.maps[level].flags[x][y] = 0;
											}
										}
									}
								}
							}
							else
							{
								ChatMessages.addMessage(null,
										"<col=ff0000>Java version: " + getJavaVersion() + ".", 0);
							}
						}
						else
						{
							Client.screenshotRequested = true;
						}
					}
					else if (HdRenderer.enabled)
					{
						Client.setTexturesEnabled(!Client.texturesEnabled);
						ChatMessages.addMessage(null,
								"<col=ff0000>Textures have been turned " + (Client.texturesEnabled ? "ON" : "OFF") + ".", 0);
					}
					else
					{
						ChatMessages.addMessage(null,
								"<col=ff0000>You must have HD enabled to use the texture toggle.", 0);
					}
				}
				else if (HdRenderer.enabled)
				{
					Client.setBlendingEnabled(!Client.blendingEnabled);
					ChatMessages.addMessage(null,
							"<col=ff0000>Blending has been turned " + (Client.blendingEnabled ? "ON" : "OFF") + ".", 0);
				}
				else
				{
					ChatMessages.addMessage(null,
						"<col=ff0000>You must have HD enabled to use the blending toggle.", 0);
				}
			}
			else
			{
				Client.openUrl(
						"https://www.gameserver.example/forums");
			}
		}
		else
		{
			Client.openUrl(
					"https://www.gameserver.example/hiscores");
		}
		// These checks come after the chain, so they apply whichever branch ran. The drag commands
		// are ignored while the RuneLite flag is set.
		if (command.startsWith("::dragdistance ") && !Client.runeliteEnabled)
		{
			ClientPrefs.dragDistance = StringUtil.parseInt(
					command.substring("::dragdistance ".length()));
			ChatMessages.addMessage(null,
					"<col=ff0000>Your drag distance is now: " + ClientPrefs.dragDistance, 0);
		}
		if (command.startsWith("::dragtimer ") && !Client.runeliteEnabled)
		{
			ClientPrefs.dragTimer = StringUtil.parseInt(
					command.substring("::dragtimer ".length()));
			ChatMessages.addMessage(null,
					"<col=ff0000>Your drag timer is now: " + ClientPrefs.dragTimer, 0);
		}
		if (command.equalsIgnoreCase("::dragreset") && !Client.runeliteEnabled)
		{
			ClientPrefs.dragDistance = 5;
			ClientPrefs.dragTimer = 5;
			ChatMessages.addMessage(null,
					"<col=ff0000>Your drag setting have been reset.", 0);
		}
		if (command.startsWith("::musicvolume "))
		{
			int volume = StringUtil.parseInt(command.substring("::musicvolume ".length()));
			// Volumes are clamped to 0..255 for music and 0..127 for both sound volumes:
			// "::musicvolume 300" stores 255, and a negative number stores 0. The chat message
			// shows the number as typed.
			AudioSettings.musicVolume = volume <= 0 ? 0 : Math.min(volume, 255);
			ChatMessages.addMessage(null,
					"<col=ff0000>Your music volume has been set to: " + volume, 0);
			Preferences.save();
		}
		if (command.startsWith("::soundvolume "))
		{
			int volume = StringUtil.parseInt(command.substring("::soundvolume ".length()));
			SoundSettings.soundVolume = volume <= 0 ? 0 : Math.min(volume, 127);
			ChatMessages.addMessage(null,
					"<col=ff0000>Your sound effects volume has been set to: " + volume, 0);
			Preferences.save();
		}
		if (command.startsWith("::areavolume "))
		{
			int volume = StringUtil.parseInt(command.substring("::areavolume ".length()));
			AreaSoundSettings.areaVolume = volume <= 0 ? 0 : Math.min(volume, 127);
			ChatMessages.addMessage(null,
					"<col=ff0000>Your sound effects volume has been set to: " + volume, 0);
			Preferences.save();
		}
		if (command.equalsIgnoreCase(ToggleCommands.smoothingCommand))
		{
			// Toggles smoothing; when it is switched on in RuneLite mode, the message points to
			// the plugin instead.
			if (!AnimationSettings.smoothing)
			{
				AnimationSettings.smoothing = true;
				if (Client.runeliteEnabled)
				{
					ChatMessages.addMessage(null,
							"You can turn on smoothing through the Runelite Animation Smoothing plugin.", 0);
				}
				else
				{
					ChatMessages.addMessage(null, Player.smoothingEnabledMessage, 0);
				}
			}
			else
			{
				AnimationSettings.smoothing = false;
				ChatMessages.addMessage(null, SmoothingMessages.disabled, 0);
			}
		}
		if (command.equalsIgnoreCase(ToggleCommands.orbsCommand))
		{
			if (!Client.orbsEnabled)
			{
				Client.orbsEnabled = true;
				ChatMessages.addMessage(null, "Orbs enabled!", 0);
			}
			else
			{
				Client.orbsEnabled = false;
				ChatMessages.addMessage(null, "Orbs disabled.", 0);
			}
		}
		// Every command, whether handled locally or not, is then sent under opcode 165. pos is
		// read after the zero byte, so writeBehind gets the count of bytes written since then,
		// which is the encoded text length: "::logger" sends "logger", six bytes.
		Network.outBuffer.writeOpcode(165);
		Network.outBuffer.writeByte(0);
		int pos = Network.outBuffer.pos;
		// Dropping the first two characters removes the :: prefix; input shorter than two
		// characters makes substring throw.
		String text = command.substring(2);
		int length = text.length();
		byte[] bytes = new byte[length];
		// Encode the command text as CP1252 for the server
		for (int i = 0; i < length; i++)
		{
			char charAt = text.charAt(i);
			// ASCII other than NUL, and 0xA0 to 0xFF, map to the same byte value; bytes 0x80 to
			// 0x9F are produced only by the explicit cases below.
			if ((charAt > '\0' && charAt < '\u0080') || (charAt >= '\u00a0' && charAt <= '\u00ff'))
			{
				bytes[i] = (byte) charAt;
			}
			else if (charAt == '\u20ac')
			{
				bytes[i] = -128;
			}
			else if (charAt == '\u201a')
			{
				bytes[i] = -126;
			}
			else if (charAt == '\u0192')
			{
				bytes[i] = -125;
			}
			else if (charAt == '\u201e')
			{
				bytes[i] = -124;
			}
			else if (charAt == '\u2026')
			{
				bytes[i] = -123;
			}
			else if (charAt == '\u2020')
			{
				bytes[i] = -122;
			}
			else if (charAt == '\u2021')
			{
				bytes[i] = -121;
			}
			else if (charAt == '\u02c6')
			{
				bytes[i] = -120;
			}
			else if (charAt == '\u2030')
			{
				bytes[i] = -119;
			}
			else if (charAt == '\u0160')
			{
				bytes[i] = -118;
			}
			else if (charAt == '\u2039')
			{
				bytes[i] = -117;
			}
			else if (charAt == '\u0152')
			{
				bytes[i] = -116;
			}
			else if (charAt == '\u017d')
			{
				bytes[i] = -114;
			}
			else if (charAt == '\u2018')
			{
				bytes[i] = -111;
			}
			else if (charAt == '\u2019')
			{
				bytes[i] = -110;
			}
			else if (charAt == '\u201c')
			{
				bytes[i] = -109;
			}
			else if (charAt == '\u201d')
			{
				bytes[i] = -108;
			}
			else if (charAt == '\u2022')
			{
				bytes[i] = -107;
			}
			else if (charAt == '\u2013')
			{
				bytes[i] = -106;
			}
			else if (charAt == '\u2014')
			{
				bytes[i] = -105;
			}
			else if (charAt == '\u02dc')
			{
				bytes[i] = -104;
			}
			else if (charAt == '\u2122')
			{
				bytes[i] = -103;
			}
			else if (charAt == '\u0161')
			{
				bytes[i] = -102;
			}
			else if (charAt == '\u203a')
			{
				bytes[i] = -101;
			}
			else if (charAt == '\u0153')
			{
				bytes[i] = -100;
			}
			else if (charAt == '\u017e')
			{
				bytes[i] = -98;
			}
			else if (charAt == '\u0178')
			{
				bytes[i] = -97;
			}
			else
			{
				// Any character without a mapping, NUL included, becomes 63, the ASCII question
				// mark, so the output always has exactly one byte per character.
				bytes[i] = 63;
			}
		}
		Network.outBuffer.writeBytes(bytes);
		Network.outBuffer.writeBehind(-pos
						+ Network.outBuffer.pos);
	}

	/**
	 * Keeps the text up to the second dot: "1.8.0_292" gives 1.8, "17.0.2" gives 17.0, and a
	 * version without a dot is parsed whole; 46 is the code of '.'.
	 */
	private static double getJavaVersion()
	{
		String property = System.getProperty("java.version");
		int firstDot = property.indexOf(46);
		int secondDot = firstDot < 0 ? -1 : property.indexOf(46, firstDot + 1);
		return Double.parseDouble(secondDot < 0 ? property : property.substring(0, secondDot));
	}

	@Override
	public void run()
	{
		try
		{
			// Each pass takes the next request under the queue lock, then does the I/O outside the
			// lock so adding threads are not blocked during disk access.
			while (!stopped)
			{
				FileRequest request;
				synchronized (queue)
				{
					request = (FileRequest) queue.removeFirst();
					// An empty queue parks the thread in wait until it is notified; the loop then
					// rechecks stopped and the queue. Interrupts are ignored.
					if (null == request)
					{
						try
						{
							queue.wait();
						}
						catch (InterruptedException e)
						{
						}
						continue;
					}
					pendingCount--;
				}
				try
				{
					// Type 2 writes the request's data under its uid, and type 3 (the ~ test reads
					// type == 3) reads into data; any other type does no I/O but is still marked
					// finished.
					if (request.type != 2)
					{
						if (-4 == ~request.type)
						{
							request.data = request.store.read((int) request.uid);
						}
					}
					else
					{
						request.store.write((int) request.uid,
								request.data.length, request.data);
					}
				}
				catch (Exception e)
				{
					// Errors are reported and swallowed, so one failed request does not end the
					// thread.
					ErrorReporter.wrap(null, e);
				}
				// Cleared after success and failure alike, so the flag drops whether or not the
				// I/O worked.
				request.inProgress = false;
			}
			return;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "k.run()");
		}
	}
}
