package net.runelite.api;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.dbtable.DBRowConfig;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.hooks.DrawCallbacks;
import net.runelite.api.vars.AccountType;
import net.runelite.api.widgets.ComponentID;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.worldmap.MapElementConfig;

public interface Client extends GameEngine
{
	/**
	 * Gets the client's set of callbacks for various client-related events
	 *
	 *
	 * @return the callbacks object
	 */
	Callbacks getCallbacks();

	DrawCallbacks getDrawCallbacks();

	void setDrawCallbacks(DrawCallbacks drawCallbacks);

	/**
	 * Get the build ID.
	 * @return
	 */
	String getBuildID();

	List<Player> getPlayers();

	/**
	 * Sets whether the client will only pick menu entries
	 * which are walk here, cancel, or release.
	 *
	 *
	 * @param val true if the client will only pick those entries,
	 *            false otherwise
	 */
	void setMenuOptionDebug(boolean val);

	/**
	 * Resets the Bank search title.
	 */
	void resetBankTitle();

	/**
	 * Determines if the client is running on a 64 bit machine.
	 *
	 *
	 * @return true if this machine is 64 bit
	 */
	boolean is64Bit();

	/**
	 * Queues a text interface change
	 * @param id
	 * @param text
	 */
	void queueTextInterfaceChange(int id, String text);

	List<NPC> getNpcs();

	NPC[] getCachedNPCs();

	Player[] getCachedPlayers();

	/**
	 * Gets the current boosted level for a skill.
	 *
	 *
	 * @param skill skill to get the boosted level for
	 * @return the boosted level for the skill
	 */
	int getBoostedSkillLevel(Skill skill);

	/**
	 * Gets the real level for a skill.
	 *
	 *
	 * @param skill skill to get the real level for
	 * @return the base level for the skill
	 */
	int getRealSkillLevel(Skill skill);

	/**
	 * Gets the total level.
	 *
	 *
	 * @return the total level
	 */
	int getTotalLevel();

	int getViewDistance();

	int getSceneMaxPlane();
	/**
	 * Adds a chat message to the chatbox.
	 *
	 * type - The type of message what will be added to the chat box sender - the player name of the message
	 * sender message - the message that will be added to the chat box
	 *
	 * @param type
	 * @param name
	 * @param message
	 * @param sender
	 * @return
	 */
	MessageNode addChatMessage(ChatMessageType type, String name, String message, String sender);

	/**
	 * Add a chat message
	 *
	 *
	 * @param type
	 * @param name
	 * @param message
	 * @param sender
	 * @param postEvent whether to post a {@link ChatMessage} in addition to adding to chatbuffer
	 * @return
	 */
	MessageNode addChatMessage(ChatMessageType type, String name, String message, String sender, boolean postEvent);

	/**
	 * Sends a public chat message within the game client
	 *
	 *
	 * @param message
	 */
	void sendPublicChat(String message);

	/**
	 * Creates a projectile.
	 *
	 *
	 * @param id
	 * @param plane
	 * @param startX
	 * @param startY
	 * @param height
	 * @param startCycle
	 * @param endCycle
	 * @param slope
	 * @param startHeight
	 * @param endHeight
	 * @param interacting
	 * @param targetX
	 * @param targetY
	 * @return
	 */
	Projectile createProjectile(
		int id,
		int plane,
		int startX, int startY, int height,
		int startCycle, int endCycle,
		int slope, int startHeight, int endHeight,
		@Nullable Actor interacting,
		int targetX, int targetY);

	/**
	 * Gets the server address for this client
	 *
	 *
	 * @return the address
	 */
	String getHost();

	/**
	 * setGameState below writes the state this returns.
	 */
	GameState getGameState();

	/**
	 * Sets the game session's current state
	 *
	 *
	 * @param gameState the state to set the game session to.
	 */
	void setGameState(GameState gameState);

	/**
	 * Stops the running game cycle as soon as possible, such as before logging in.
	 */
	void stopNow();

	String getUsername();

	/**
	 * Returned as a long, so do not narrow it to int.
	 */
	long getAccountHash();

	void setUsername(String name);

	void setPassword(String password);

	void setOtp(String otp);

	int getCurrentLoginField();

	int getLoginIndex();

	AccountType getAccountType();

	/**
	 * Gets the account's exp multiplier.
	 **/
	float getXpMultiplier(Skill skill);

	/**
	 * Gets the current account's permanent bonus value.
	 **/
	double getBonusExperienceMultiplier(int bonusId);

	boolean isLocalClient();

	String getRaidsLayout();

	/**
	 * Takes an int id, while getXpMultiplier takes a Skill.
	 */
	float getXpFactor(int id);

	/**
	 * Redeclares the GameEngine method so that it can be called through Client with a
	 * java.awt.Canvas return type.
	 */
	@Override
	Canvas getCanvas();

	int getFPS();

	int getCameraX();

	int getCameraY();

	int getCameraZ();

	int getCameraPitch();

	boolean isResizable();

	int getRedstoneTab();

	int getCameraYaw();

	int getWorld();

	int getCanvasHeight();

	int getCanvasWidth();

	int getViewportHeight();

	int getViewportWidth();

	int getViewportXOffset();

	int getViewportYOffset();

	int getScale();

	/**
	 * Point resolves to net.runelite.api.Point, not java.awt.Point, because only Canvas and
	 * Dimension are imported from java.awt.
	 */
	Point getMouseCanvasPosition();

	int[][][] getTileHeights();

	byte[][][] getTileSettings();

	int getPlane();

	Scene getScene();

	/**
	 * Can return null, so check the result before reading from the player.
	 */
	@Nullable
	Player getLocalPlayer();

	int getLocalPlayerIndex();

	@Nonnull
	ItemComposition getItemDefinition(int id);

	NodeCache getItemModelCache();

	NodeCache getItemSpriteCache();

	int getSelectedItem();

	int getSelectedItemIndex();

	/**
	 * Creates a sprite from an item icon.
	 *
	 * @param itemId the item id
	 * @param quantity the item stack size
	 * @param border the item border. 1 adds an outline, 0 does not.
	 * @param shadowColor color, -1 disables
	 * @param stackable replace name by "qty x" (where qty is the stack count)
	 *                  like what is done with ammo in the inventory
	 * @param noted whether the item should be drawn as a noted item
	 * @param scale scale factor
	 * @return
	 */
	@Nullable
	SpritePixels createItemSprite(int itemId, int quantity, int border, int shadowColor,
		int stackable, boolean noted, int scale);

	/**
	 * Can return null, so check the result before indexing into the array.
	 */
	@Nullable
	SpritePixels[] getSprites(IndexDataBase source, int archiveId, int fileId);

	SpritePixels getHitmarkerType(int id);

	IndexDataBase getIndexSprites();

	IndexDataBase getIndexScripts();

	IndexDataBase getIndexConfig();

	int getBaseX();

	int getBaseY();

	int getMouseCurrentButton();

	@Nullable
	Tile getSelectedSceneTile();

	boolean isDraggingWidget();

	@Nullable
	Widget getDraggedWidget();

	@Nullable
	Widget getDraggedOnWidget();

	void setDraggedOnWidget(Widget widget);

	/**
	 * Refreshes an interface
	 * @param componentId - interface group to refresh
	 * @param stateHash - hash representing "state" (e.g. varbits) of the interface
	 */
	void refreshInterface(int componentId, int stateHash);

	boolean isOnWelcomeScreen();

	int getMainScreenInterface();

	boolean useOsrsGameframe();

	Widget[] getWidgetRoots();

	int getOpenedOverlay();

	void resetChatboxTransparency();

	@Nullable
	Widget getWidgetSolsalor(ComponentID component);

	/**
	 * Takes the group and child combined in one int, like getWidget(int).
	 */
	Widget getWidgetSolsalor(int packedId);

	@Nullable
	Widget getWidget(ComponentID component);

	/**
	 * Returns the widget from the interface and component ID.
	 * @param groupId is a combination of interface ID and the component ID.
	 * @return
	 */
	@Deprecated
	Widget getWidget(WidgetInfo groupId);

	/**
	 * Takes the group and child combined in one int; getWidget(int, int) takes them separately.
	 */
	Widget getWidget(int packedId);

	/**
	 * Returns the widget from an interface ID and the component ID.
	 * @param interfaceId is the component interface ID.
	 * @param componentId is the component ID.
	 * @return
	 */
	@Nullable
	Widget getWidget(int interfaceId, int componentId);

	@Nullable
	Widget getSelectedWidget();

	String getSelectedSpellName();

	void setSelectedSpellName(String name);

	String getSelectedSpellActionName();

	int getSelectedSpellFlags();

	void setSelectedSpellFlags(int flags);

	int getSelectedSpellItemId();

	void setSelectedSpellItemId(int id);

	int getSelectedSpellWidget();

	int getSelectedSpellChildIndex();

	void setSelectedSpellWidget(int widgetID);

	void setSelectedSpellChildIndex(int index);

	/**
	 * Despite the "is" prefix this returns an int, so it cannot be used directly as a condition.
	 */
	int isItemSelected();

	String getSelectedItemName();

	/**
	 * Pairs with setMinimapZoom(boolean); getMinimapZoom and setMinimapZoom(double) read and write
	 * the zoom amount.
	 */
	boolean isMinimapZoom();

	void setMinimapZoom(boolean zoom);

	double getMinimapZoom();

	/**
	 * Overloaded with the boolean form: an int literal such as setMinimapZoom(2) widens to double
	 * and picks this method, since int never converts to boolean.
	 */
	void setMinimapZoom(double zoom);

	/**
	 * Returns the widget from an interface id and a child id.
	 *
	 * @param interfaceId
	 * @param childId
	 * @return
	 */
	@Nullable
	Widget getWidgetSolsalor(int interfaceId, int childId);

	int[] getWidgetPositionsX();

	int[] getWidgetPositionsY();

	int getEnergy();

	int getWeight();

	String[] getPlayerOptions();

	boolean[] getPlayerOptionsPriorities();

	short[] getPlayerMenuTypes();

	World[] getWorldList();

	/**
	 * MenuEntry and MenuEntryOld arrays each have their own getter and setter; a change made
	 * through one pair is set separately from the other.
	 */
	MenuEntry[] getMenuEntries();

	void setMenuEntries(MenuEntry[] entries);

	MenuEntryOld[] getMenuEntriesOld();

	/**
	 * Paired with setMenuOptionCount below.
	 */
	int getMenuOptionCount();

	/**
	 * The menu option count is set separately from the entry arrays.
	 */
	void setMenuOptionCount(int menuOptionCount);

	MenuEntry createMenuEntry(int index);

	MenuEntry createMenuEntry(String option, String target, int identifier, int opcode, int param0, int param1, boolean forceLeftClick);

	void setMenuEntriesOld(MenuEntryOld[] entries);

	MenuEntryOld getTooltip();

	String getTooltipString();

	boolean isHdHealthBar();

	boolean isMenuOpen();

	int getMenuX();

	int getMenuY();

	int getMenuHeight();

	int getMenuWidth();

	void setXpDrop(boolean state);

	void setXpDropColor(int xpDropColor);

	void sendXpDropConfigs(boolean state, int xpDropColor);

	void setVirtualLevels(boolean state, boolean percentage);

	void setReportButton(String reportButton);

	/**
	 * Gets the client's current viewport mapangle
	 * @return
	 */
	int getMapAngle();

	boolean isResized();

	boolean hasPillars();

	boolean shouldDrawXpCounter();

	boolean isBottomBarStacked();

	/**
	 * Gets the current game revision running.
	 *
	 *
	 * @return the revision
	 */
	int getRevision();

	/**
	 * Gets the directory the client saves its cache to.
	 *
	 *
	 * @return The directory the client saves its cache to
	 */
	String getCacheDir();

	/**
	 * Gets the map regions the client has loaded.
	 *
	 *
	 * @return the map regions array
	 */
	int[] getMapRegions();

	int[][][] getInstanceTemplateChunks();

	/**
	 * Gets the keys used for decoding an XTEA-encrypted file, which is
	 * identified by the region ID.
	 *
	 *
	 * @return An array which regions the client has keys for and the actual
	 *         keys. You need to iterate over the regions array and make you
	 *         check that a region is contained within before requesting its key
	 */
	int[][] getXteaKeys();

	/**
	 * Client-side values; getServerVarps and getServerVarpValue give the server's values, which
	 * can differ.
	 */
	int[] getVarps();

	/**
	 * Returns the varp value from the server perspective.
	 *
	 * See -> {@link #getVarps} which returns client perspective values.
	 *
	 * @param varpId
	 * @return
	 */
	int getServerVarpValue(int varpId);

	/**
	 * Returns the varbit value from the server perspective.
	 *
	 * See -> {@link #getVarps} which returns client perspective values.
	 *
	 * @param varbitId
	 * @return
	 */
	int getServerVarbitValue(int varbitId);

	/**
	 * Takes an index, while getServerVarpValue and getServerVarbitValue take varp and varbit ids.
	 */
	int getServerVar(int idx);

	int[] getServerVarps();

	String getLastCommand();

	/**
	 * Values are typed Object; check the runtime type before casting, since both int and String
	 * varcs are read by id through getVarcIntValue and getVarcStrValue.
	 */
	Map<Integer, Object> getVarcMap();

	/**
	 * Queues a varPlayer as changed.
	 *
	 * @param id
	 */
	void queueChangedVarp(int id);

	/**
	 * Gets config.
	 *
	 *
	 * @param id config id
	 * @return config value
	 */
	int getConfig(int id);

	/**
	 * Overloaded on the argument type; the VarClientStr form returns String, while the int and
	 * VarClientInt forms return int.
	 */
	int getVar(int varPlayerId);

	int getVar(VarClientInt varClient);

	String getVar(VarClientStr varClient);

	void setCurrentChatboxInput(String input);

	String getCurrentChatboxInput();

	boolean getChatboxHidden();

	void setChatboxHidden(boolean set);

	/**
	 * Gets the client varp value
	 *
	 *
	 * @param arrayIdx the index within the client varps array to get
	 * @return the VarPlayer/VarClientStr value
	 */
	int getVarpValueSolsalor(int arrayIdx);

	int getVarpValue(int varbitId);

	int getVarbitValue(int varbitId);

	/**
	 * Gets the clientvar value
	 * @param id - VarClient id
	 * @return
	 */
	int getVarcIntValue(int id);

	int getVarcIntValue(VarClientInt varClient);

	String getVarcStrValue(int id);

	void setVarcStrValue(int varClientStrId, String val);

	void setVarcIntValue(int id, int val);

	void setVar(VarClientStr varClient, String val);

	void setVar(VarClientInt varClient, int val);

	void setVarbit(int id, int val);

	/**
	 * Sets a client config.
	 * @param id config id
	 * @param val new value
	 */
	void setConfig(int id, int val);

	@Nullable
	VarbitComposition getVarbit(int id);

	/**
	 * These four take the varps array as an argument, so they work on any int[] of varp values,
	 * such as the one from getVarps or the one from getServerVarps.
	 */
	int getVarbitValue(int[] varps, int varbitId);

	int getVarpValueSolsalor(int[] varps, int varpId);

	void setVarpValue(int[] varps, int varpId, int value);

	void setVarbitValue(int[] varps, int varbitId, int value);

	void setBlockChatboxInput(boolean b);

	boolean getBlockChatboxInput();

	int getField803();

	void spacePressedOnDialog();

	/**
	 * Table of packed child widget identifiers for dialog options
	 * @return
	 */
	HashTable getWidgetFlags();

	HashTable<WidgetNode> getComponentTable();

	void setCameraMouseButtonMask(int mask);

	void setCameraSpeed(float speed);

	boolean[] getLoadedInterfaces();

	GrandExchangeOffer[] getGrandExchangeOffers();

	boolean isPrayerActive(Prayer prayer);

	/**
	 * Gets the experience for a skill.
	 *
	 *
	 * @param skill skill to get the experience for
	 * @return the experience for the specified skill
	 */
	int getSkillExperience(Skill skill);

	long getOverallExperience();

	/**
	 * Gets the draw mode for the client
	 *
	 *
	 * @return
	 */
	int getGameDrawingMode();

	/**
	 * Sets the drawing mode of the client
	 *
	 *
	 * @param gameDrawingMode
	 */
	void setGameDrawingMode(int gameDrawingMode);

	void refreshChat();

	void refreshChatPms(boolean onlyDisabledOnly);

	/**
	 * Changes the current world, usually with a world hop prompt.
	 *
	 * @param worldString
	 */
	void changeWorld(final String worldString);

	int getVoteBonus();
	int getWellBonus();
	int getGodBonus();

	int getDropTimer() ;

	int getPetTimer();

	int getRaidTimer();

	int getClueTimer();

	int getGauntletTimer();

	void sendActionButton(int widgetId);

	void sendActionButtonType(int buttonNumber, int val);

	Widget[] getInterfaceChildren(int id);

	boolean isHardInterfaceOpen();

	void withdrawBankItems(String itemName);

	void setupRunePouch(String itemName);

	boolean isChatboxTransparent();

	void equipInventoryItems();

	// Menu Plugin
	WorldPoint getClueLocation();

	void setCluelocation(WorldPoint worldPoint);

	void setSearchedItem(int xPosition, int itemId);

	void setPartialSearchedItem(String itemName);

	void submitSearch(String clueName, String optionName);

	// End Menu Plugin

	// NPC Spawner Utils Plugin
	int getNpcSize();
	// End NPC Spawner Utils Plugin

	void setShouldPost(boolean bool);

	void setAlteredString(String string);

	void changeObjectRevision(int revision, boolean setToMinus1, boolean noRequest);

	boolean isClientObjectDebug();

	void setAlteredChatType(int _int);

	String getTabFilter();

	HashMap<Integer, ArrayList<Integer>> getBlockedChildrenMap();

	int getGameframe();

	// Map Analyzer Plugin
	ArrayList<Integer> getOccupiedWorldTiles();

	HashMap<Integer, Integer> getNpcSpawns();

	ArrayList<Integer> getClippedTiles();
	// End Map Analyzer Plugin

	/**
	 * Sets certain client options/settings.
	 * @param cameraZoom
	 * @param hideSidebarModel
	 * @param _3dzoom
	 * @param hideChat
	 * @param blockInvDragging
	 * @param showNpcName
	 * @param showNpcMarkers
	 * @param showZeroDamage
	 */
	void setInterfaceOptions(boolean cameraZoom, boolean hideSidebarModel, int _3dzoom, boolean hideChat, int blockInvDragging, int showNpcName, boolean showNpcMarkers, int showZeroDamage);

	void setClientOptions(boolean resizableSaveSize, boolean resizableFixedMode);

	void setLdFpsUnlocked(boolean bool);

	void setHDOptions(boolean hideOwnEquipment, boolean hidePlayerAttackAnims, boolean smoothScroll, boolean lowDetail, boolean lowTextureQuality, int textureSize);

	void setCustomCursor(BufferedImage img, String name);

	String getItemName(int itemId);

	HashTable<ItemContainer> getItemContainers();

	Map<Integer, ChatLineBuffer> getChatLineMap();

	IterableHashTable<MessageNode> getMessages();

	Widget getViewportWidget();

	void setMinimapTileDrawer(TileFunction tileFunction);

	ObjectComposition getObjectDefinition(int id);

	NPCComposition getNpcDefinition(int id);

	StructComposition getStructComposition(int keyId);

	NodeCache getStructCompositionCache();

	/**
	 * Returns the dbrow value for a given rowId.
	 * @param rowId corresponds to the table X's row id
	 * @param columnId columns in schema for a given table
	 * @param rowIndex index to get
	 * @return
	 */
	Object[] getDBTableField(int rowId, int columnId, int rowIndex);

	RSDbRowType getDbRowType(int rowId);

	RSDbTableType getDbTableType(int tableId);

	RSDbTable getDbTable(int tableId);

	List<Integer> getDBRowsByValue(int tableId, int colId, int unknown, Object value);

	/**
	 * The two boolean flags are passed as their names state.
	 */
	String getNpcName(int id, boolean tradeable, boolean nullIfNeitherAppearsOnMinimap);

	MapElementConfig[] getMapElementConfigs();

	IndexedSprite[] getMapScene();

	SpritePixels[] getMapDots();

	int getGameCycle();

	SpritePixels[] getMapIcons();

	IndexedSprite[] getModIcons();

	IndexedSprite[] getOsrsModIcons();

	IndexedSprite[] getClanIcons();

	void setModIcons(IndexedSprite[] modIcons);

	IndexedSprite createIndexedSprite();

	DBRowConfig getDBRowConfig(int rowId);

	SpritePixels createSpritePixels(int[] canvas, int width, int height);

	int getDeathTimer();

	@Nullable
	LocalPoint getLocalDestinationLocation();

	/**
	 * Deque here is net.runelite.api's own Deque type, not java.util.Deque, which this file does
	 * not import.
	 */
	Deque<Projectile> getProjectiles();

	Deque<GraphicsObject> getGraphicsObjects();

	int getMusicVolume();

	void setMusicVolume(int i);

	int getSoundEffectVolume();

	void setSoundEffectVolume(int i);

	int getAreaSoundEffectVolume();

	void setAreaSoundEffectVolume(int i);

	void playSoundEffect(int id);

	void playSoundEffect(int id, int sourceX, int sourceY, int radius);

	void playSoundEffect(int id, int sourceX, int sourceY, int radius, int delay);

	/**
	 * This two-int overload takes a delay, not a position; the positional overloads need x, y and
	 * radius together.
	 */
	void playSoundEffect(int id, int delay);

	BufferProvider getBufferProvider();

	int getMouseIdleTicks();

	long getMouseLastPressedMillis();

	int getKeyboardIdleTicks();

	void changeMemoryMode(boolean lowMemory);

	@Nullable
	ItemContainer getItemContainer(InventoryID inventory);

	/**
	 * The used length is kept apart from the array, so when pushing or popping values, the size
	 * has to be set along with the array contents.
	 */
	int getIntStackSize();

	void setIntStackSize(int stackSize);

	int[] getIntStack();

	/**
	 * Same split as the int stack: the array and its used length are changed separately.
	 */
	int getStringStackSize();

	void setStringStackSize(int stackSize);

	String[] getStringStack();

	Widget getScriptActiveWidget();

	Widget getScriptDotWidget();

	boolean isFriended(String name, boolean mustBeLoggedIn);

	HashMap<String, Boolean> getFriendNotes();

	void setFriendNoteImg(int set);

	@Nullable
	FriendsChatManager getFriendsChatManager();

	NameableContainer<Friend> getFriendContainer();

	NameableContainer<Ignore> getIgnoreContainer();

	void setUnlockedFps(boolean unlockedFps);

	/**
	 * The fps target if {@link #setUnlockedFps(boolean)} is called.
	 *
	 *
	 */
	void setUnlockedFpsTarget(int fps);

	Deque<AmbientSoundEffect> getAmbientSoundEffects();

	/**
	 * Returns long, while setUnlockedFpsTarget takes int, so a value read here needs a cast before
	 * it can be passed back.
	 */
	long getUnlockedFpsTarget();

	/**
	 * Filter for Fairy Ring teleports... elements comprising of info as follows
	 * int radius = 5;
	 * int locations = Quests.ImpCatcher
	 *                | Quests.MonkeyMadnessI
	 *                | Quests.GoblinDiplomacy;
	 * String filter = radius + ";" + locations;
	 *
	 * @param filter
	 */
	void setFairyRingFilter(String filter);

	/**
	 * Toggle fairy ring search button
	 * @param hide
	 */
	void hideFairySearchButton(boolean hide);

	Preferences getPreferences();

	void setCameraPitchRelaxerEnabled(boolean relaxerEnabled);

	/**
	 * Set the game camera yaw target.
	 * @param yaw
	 */
	void setCameraYawTarget(int yaw);

	/**
	 * Gets the game camera yaw target.
	 * @return
	 */
	int getCameraYawTarget();

	/**
	 * Set the game camera pitch target.
	 * @param pitch
	 * @see #getCameraPitchTarget()
	 */
	void setCameraPitchTarget(int pitch);

	/**
	 * Get the game camera pitch target.
	 *
	 * This is the pitch that the game camera is smoothly rotating towards, it may be
	 * different from what {@link #getCameraPitch()} returns if {@link #setCameraPitchRelaxerEnabled(boolean)}
	 * is enabled and the users camera pitch is beyond this amount.
	 * @return
	 * @see #getCameraPitch()
	 */
	int getCameraPitchTarget();

	/**
	 * Inversion is set separately for yaw and pitch.
	 */
	void setInvertYaw(boolean invertYaw);

	void setInvertPitch(boolean invertPitch);

	/*
	Methods for the HD Renderer.
	 */
	RenderOverview getRenderOverview();

	// Change the item's colors to pre-set OSRS ones.
	void setItemColorArray(int itemId, short[] oldColors, short[] newColors);

	void setItemOnlyDrawColor(int itemId, short maleModel1Original, boolean isHdItemTransparenciesRemoved);

	/**
	 * Both the getter and setRegionsLocked use ArrayList<Integer> of region ids.
	 */
	ArrayList<Integer> getPlayerLockedRegions();

	void setRegionsLocked(ArrayList<Integer> newMapRegions);

	/**
	 * Whether stretched mode is enabled.
	 *
	 *
	 * @return True/false, depending on whether or not stretched mode is enabled.
	 */
	boolean isStretchedEnabled();

	/**
	 * Toggle stretched mode on/off.
	 *
	 *
	 */
	void setStretchedEnabled(boolean enabled);

	/**
	 * Whether stretched mode is using nearest neighbor for scaling or not.
	 *
	 *
	 * @return True/false, depending on whether or not stretched mode is using nearest neighbor for scaling.
	 */
	boolean isStretchedFast();

	/**
	 * Toggle stretched fast mode on/off.
	 *
	 *
	 */
	void setStretchedFast(boolean enabled);

	void setStretchedIntegerScaling(boolean enabled);

	/**
	 * The stretched settings are each set on their own; invalidateStretching takes a flag for
	 * reloading the resizable frame.
	 */
	void setStretchedKeepAspectRatio(boolean enabled);

	void setScalingFactor(int factor);

	void invalidateStretching(boolean reloadResizableFrame);

	/**
	 * getRealDimensions gives the size before stretching, for comparison with this one.
	 */
	Dimension getStretchedDimensions();

	Dimension getRealDimensions();

	/**
	 * Change client with info obtained from Friends Chat World Players.
	 * @param world
	 */

	void changeWorld(World world);

	/**
	 * Creates a world to be used with world switching.
	 * @return
	 */
	World createWorld();

	/**
	 * The int is a plane, matching the int z parameter.
	 */
	SpritePixels drawInstanceMap(int z);

	/**
	 * All ScriptEvents created with this method will be ran (invoked), then queuedBufferSize will be drained.
	 *
	 * @param objects
	 */
	void runScriptSolsalor(Object... objects);

	/**
	 * Runs a <code>ScriptEvent</code>, effectively invoking
	 * the callback associated with a ScriptID
	 *
	 *
	 * @param objects the callback parameters
	 */
	void runScript(Object... objects);

	/**
	 * Constructs a {@link ScriptEvent} with given parameters
	 *
	 *
	 * @param objects the callback parameters
	 * @return the ScriptEvent object
	 */
	ScriptEvent createScriptEvent(Object... objects);

	boolean hasHintArrow();

	int getHintArrowType();

	void clearHintArrow();

	/**
	 * Each overload points the arrow at a different kind of target; read getHintArrowType together
	 * with the getter for that kind.
	 */
	void setHintArrow(WorldPoint worldPoint);

	void setHintArrow(LocalPoint localPoint);

	void setHintArrow(Player player);

	void setHintArrow(NPC npc);

	WorldPoint getHintArrowPoint();

	Player getHintArrowPlayer();

	NPC getHintArrowNpc();

	/**
	 * See: {@link net.runelite.api.events.PlayerChanged},
	 *      {@link net.runelite.api.events.PlayerDespawned},
	 * 		{@link net.runelite.api.events.PlayerSpawned}
	 *
	 * @return
	 */
	boolean isInterpolatePlayerAnimations();

	/**
	 * See: {@link net.runelite.api.events.PlayerChanged},
	 *      {@link net.runelite.api.events.PlayerDespawned},
	 * 		{@link net.runelite.api.events.PlayerSpawned}
	 *
	 * @param interpolate
	 */
	void setInterpolatePlayerAnimations(boolean interpolate);

	/**
	 * See: {@link net.runelite.api.events.NpcChanged},
	 *          {@link net.runelite.api.events.NpcDespawned},
	 * 		    {@link net.runelite.api.events.NpcSpawned}
	 * @return
	 */
	boolean isInterpolateNpcAnimations();

	void setInterpolateNpcAnimations(boolean interpolate);

	boolean isInterpolateObjectAnimations();

	void setInterpolateObjectAnimations(boolean interpolate);

	/**
	 * Unlike the player, NPC and object settings, this one has only a setter.
	 */
	void setInterpolateGfxAnimations(boolean interpolate);

	boolean isInInstancedRegion();

	int getItemPressedDuration();

	int getDragTime();

	// Hides players
	void setIsHidingEntities(boolean hide);

	void setOthersHidden(boolean hide);

	void setOthersHidden2D(boolean hide);

	void setFriendsHidden(boolean hide);

	void setIgnoresHidden(boolean hide);

	void setFriendsChatMembersHidden(boolean hide);

	void setLocalPlayerHidden(boolean hide);

	void setLocalPlayerHidden2D(boolean hide);

	// Hides/remove menu options on all NPCs.
	void setNPCsHidden(boolean hide);

	void setNPCsHidden2D(boolean hide);

	void setPetsHidden(boolean hide);

	void setDeadNpcsHidden(boolean hide);

	void setThrallsHidden(boolean hide);

	void setRemoveDeadNpcMenus(boolean hide);

	void setAttackersHidden(boolean hide);

	void setProjectilesHidden(boolean hide);

	/**
	 * Can return null, so check the result before use.
	 */
	@Nullable
	NPC getFollower();

	/**
	 * The array itself can be null, so check it before indexing by plane.
	 */
	@Nullable
	CollisionData[] getCollisionMaps();

	/**
	 * Array forms of the per-skill getters above; queueChangedSkill takes a Skill rather than an
	 * index.
	 */
	int[] getBoostedSkillLevels();

	int[] getRealSkillLevels();

	int[] getSkillExperiences();

	void queueChangedSkill(Skill skill);

	/**
	 * Map from sprite id to the sprite overriding it.
	 */
	Map<Integer, SpritePixels> getSpriteOverrides();

	/**
	 * Separate map from getSpriteOverrides and getWidgetSpriteOverrides; an entry put in one map
	 * is not in the others.
	 */
	Map<Integer, SpritePixels> getSpriteOverridesSolsalor();

	Map<Integer, SpritePixels> getWidgetSpriteOverrides();

	void setCompass(SpritePixels compass);

	NodeCache getWidgetSpriteCache();

	int getTickCount();

	/**
	 * The tick count can be written as well as read, so a value from getTickCount may change even
	 * without a game tick.
	 */
	void setTickCount(int tickCount);

	void setInventoryDragDelay(int dragDelay);

	void setInventoryDragDistance(int dragDistance);

	int getCurrentlyOpenedTab();

	/**
	 * Returns current abstract world type(s).
	 * Call isPvp etc. for further information.
	 *
	 * @return EnumSet<WorldType>
	 */
	EnumSet<WorldType> getWorldType();

	int getOculusOrbState();

	void setOculusOrbState(int state);

	void setOculusOrbNormalSpeed(int normalSpeed);

	int getOculusOrbFocalPointX();

	int getOculusOrbFocalPointY();

	void openWorldHopper();

	void hopToWorld(World world);

	void setSkyboxColor(int color);

	int getSkyboxColor();

	boolean isGpu();

	void setGpuFlags(int gpuFlags);

	void setExpandedMapLoading(int chunks);

	int getExpandedMapLoading();

	/**
	 * Read along with getCenterX and getCenterY below.
	 */
	int get3dZoom();

	int getCenterX();

	int getCenterY();

	int getCameraX2();

	int getCameraY2();

	int getCameraZ2();

	TextureProvider getTextureProvider();

	/**
	 * A separate cache from getItemModelCache, getItemCompositionCache and
	 * getObjectCompositionCache.
	 */
	NodeCache getCachedModels2();

	void setRenderArea(boolean[][] renderArea);

	int getRasterizer3D_clipMidX2();

	int getRasterizer3D_clipNegativeMidX();

	int getRasterizer3D_clipNegativeMidY();

	int getRasterizer3D_clipMidY2();

	/**
	 * Takes the sine and cosine values for pitch and yaw directly, so the caller supplies them
	 * instead of raw angles.
	 */
	void checkClickbox(Model model, int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash);

	Widget getIf1DraggedWidget();

	int getIf1DraggedItemIndex();

	boolean isWidgetSelected();

	void setWidgetSelected(boolean selected);

	NodeCache getItemCompositionCache();

	NodeCache getObjectCompositionCache();

	NodeCache getAnimationCache();

	@Nonnull
	ItemComposition getItemComposition(int id);

	SpritePixels[] getCrossSprites();

	EnumComposition getEnum(int id);

	void draw2010Menu(int xOffset);

	void drawOriginalMenu(int xOffset);

	void resetHealthBarCaches();

	int getItemCount();

	void setAllWidgetsAreOpTargetable(boolean value);

	void setGeSearchResultCount(int geSearchResultCount);

	void setGeSearchResultIds(short[] geSearchResultIds);

	void setGeSearchResultIndex(int index);

	void setOpponentInfoEnabled(boolean enabled);

	boolean getFinishedLap();

	void setFinishedLap(boolean finishedLap);

	int getCameraAngleOffset1();

	int getCameraAngleOffset2();

	void setOrbsToggled(boolean toggle);

	boolean getOrbsToggled();

	void setLoginScreen(SpritePixels loginScreen);

	void setShouldRenderLoginScreenFire(boolean shouldRenderLoginScreenFire);

	boolean isHD();

	boolean isHdEvenBeforeLogin();

	boolean isKeyPressed(int key);

	int getClientLoad();

	RuneLiteObject createRuneLiteObject();

	Model loadModel(int modelId);

	/**
	 * Overload of loadModel that also takes colorToFind and colorToReplace arrays.
	 */
	Model loadModel(int modelId, short[] colorToFind, short[] colorToReplace);

	@Nullable
	ModelData loadModelData(int id);

	/**
	 * The int c is passed along with the array.
	 */
	ModelData mergeModels(ModelData[] src, int c);

	/**
	 * Passing a ModelData[] alone matches this varargs form; the other overload also needs the int
	 * c.
	 */
	ModelData mergeModels(ModelData... modelData);

	Animation loadAnimation(int animId);

	/**
	 * removeObject takes the same parameters, so the same values can be passed to both.
	 */
	void createObject(int objectId, int plane, int localX, int localY, int orientation, int contrast, short[] originalColor, short[] replaceColor);

	void removeObject(int objectId, int plane, int localX, int localY, int orientation, int contrast, short[] originalColor, short[] replaceColor);

	boolean isPlayingJingle();

	int getMusicCurrentTrackId();

	boolean isMenuScrollable();
	int getMenuScroll();
	/**
	 * Set the scroll when isMenuScrollable is true; getMenuScroll reads the current value back.
	 */
	void setMenuScroll(int menuScroll);

	/**
	 * Takes the node returned by openInterface.
	 */
	void closeInterface(WidgetNode widgetNode, boolean b);

	/**
	 * Keep the returned WidgetNode, because closeInterface takes a WidgetNode.
	 */
	WidgetNode openInterface(int componentId, int interfaceId, int walkSub);
}
