package com.solsalor;

/**
 * The main client class: the game's shared state (the static fields the rest of the client reads and
 * writes), the helpers that the files call on it, and the one instance, {@link #client}, that stands
 * for the client towards the plug-in side.
 */
public class Client extends GameShell implements net.runelite.api.Client {

    /** The running client; set when the client is created. */
    public static Client client;

    public static Client getInstance() {
        return client;
    }

    public static int DX;
    public static int Fs;
    public static int Ft;
    public static int GL;
    public static boolean USE_OSRS_GAMEFRAME;
    public static int VERSION;
    public static Player account;
    public static int activeOverlays;
    public static int activeOverrides;
    public static Player activePlayer;
    public static int activeTabContainer;
    public static int activeTarget;
    public static Object activeWidget;
    public static AbstractActor[] actors;
    public static java.util.Set<Integer> allowedRegions;
    public static boolean altAnimations;
    public static int altSceneCount;
    public static double altSceneId;
    public static double altSceneParam;
    public static int alternateChatCount;
    public static int alternateChatParam;
    public static int alternateChatSource;
    public static boolean amountInputActive;
    /** The amount suffix letter (k, m, b) typed into an amount input; "" for none (KeyboardHandler). */
    public static String amountSuffix = "";
    public static int animationRevision;
    public static int baseFrames;
    public static int baseOffset;
    public static int baseSpriteData;
    public static String bestHost = "";
    public static java.util.List<Integer> blacklistedOverlays;
    public static boolean blendingEnabled;
    public static boolean blinkHintIcons;
    public static java.util.List<Integer> blockedOverlays;
    public static boolean bufferResetRequested;
    public static int buttonComponent1;
    public static int buttonComponent2;
    public static int buttonComponent3;
    public static int buttonComponent4;
    public static int buttonComponent5;
    public static FallbackBuffer cacheManager;
    public static int cacheRevision;
    public static CacheSlot[][] cacheSlots;
    public static AbstractSprite cachedBorder;
    public static int cachedBorderId;
    public static AbstractSprite cachedCorner;
    public static int cachedCornerId;
    public static Object cachedData;
    public static AbstractSprite cachedEdge;
    public static int cachedEdgeId;
    public static AbstractSprite cachedFill;
    public static int cachedFillId;
    public static AbstractSprite cachedFrame;
    public static int cachedFrameId;
    public static AbstractSprite cachedGlow;
    public static int cachedGlowId;
    public static AbstractSprite cachedHighlight;
    public static int cachedHighlightId;
    public static Object cachedInstance;
    public static Object cachedObject;
    public static AbstractSprite cachedShadow;
    public static int cachedShadowId;
    public static int cameraFollowMode;
    public static int cameraHeight;
    public static int cameraMode;
    public static int cameraMouseButtonMask;
    public static float cameraSpeed;
    public static int cameraX;
    public static int cameraY;
    public static int cameraZ;
    public static boolean canDrag;
    public static MiniMenuOption cancelOption;
    public static int canvasHeight;
    public static int canvasHeightDefault;
    public static int canvasWidth;
    public static int canvasWidthDefault;
    public static String capturedHotkey;
    public static boolean chatInputActive;
    public static boolean chatboxHidden;
    public static int chatboxMode;
    public static boolean chatboxOpen;
    public static int clampMax;
    public static boolean clampMenu;
    public static int clampMin;
    public static boolean classicHealthBars;
    public static boolean clearOverheadLabels;
    public static int clickCycle;
    public static AttackOption clickMode;
    public static MenuEntryImpl clickedMenuEntry;
    public static int clientHeight;
    public static int clientRevision;
    public static int clientState;
    public static int clientVersion;
    public static int clientWidth;
    public static int columnMask;
    public static AbstractSprite compass;
    public static int compassId;
    public static int[] compassLineStarts;
    public static int[] compassLineWidths;
    /** The bits of a local tile coordinate in the player and npc updates' placements. */
    public static int coordBits = 7;
    public static Npc currentNpc;
    /** The player ClientUtil.updatePlayers is processing (null between players), as currentNpc. */
    public static Player currentPlayer;
    public static WorldView currentWorld;
    public static boolean customHitsplatIcons;
    public static boolean deadNpcOptionsEnabled;
    public static int defaultChatParam;
    public static int defaultChatSource;
    public static int destination;
    /** The tile the local player walks to (the flag on the minimap); moved along when the region base changes. */
    public static MapTile destinationMarker;
    public static int detailLevel;
    public static int diskIdleTicks;
    public static HashNodeDeque diskResponses = new HashNodeDeque();
    public static byte displayFlag;
    public static int dragCycles;
    public static int dragOffset;
    public static int dragStart;
    public static boolean dragging;
    /** Tiles drawn on each side of the camera (the settings plug-in's draw distance; SceneDrawer hands it to the scene). */
    public static int drawDistance = 25;
    public static int elapsedMillis;
    public static boolean embedded;
    public static int emptySlot;
    public static int emptySlotIndex;
    public static boolean entityHiderEnabled;
    public static int expandedChunks;
    public static boolean extendedBorders;
    public static boolean fixedMode;
    public static int focusedComponent;
    public static int focusedPlayerIndex;
    public static int fogDistance;
    public static int followerIndex;
    public static int followerOpsPriority;
    public static byte fontSet;
    public static boolean forceMenuRefresh;
    public static boolean forceRightClick;
    public static boolean forceSmoothAnimations;
    public static boolean forceTweening;
    public static boolean forceWideLayout;
    /** The npc ids always read from config group 9 (NpcDefinition.loadNpc); no file lists one. */
    public static java.util.Set<Integer> forcedNpcIds = new java.util.HashSet<>();
    public static AbstractSprite frameBackground;
    public static int frameBackgroundId;
    public static AbstractSprite frameBadge;
    public static int frameBadgeId;
    public static AbstractSprite frameBorder;
    public static int frameBorderId;
    public static AbstractSprite frameBottom;
    public static int frameBottomId;
    public static AbstractSprite frameBottomLeft;
    public static int frameBottomLeftId;
    public static AbstractSprite frameBottomRight;
    public static int frameBottomRightId;
    public static PendingNode frameBuffer;
    public static AbstractSprite frameButton;
    public static AbstractSprite frameButtonHover;
    public static int frameButtonHoverId;
    public static int frameButtonId;
    public static AbstractSprite frameButtonPressed;
    public static int frameButtonPressedId;
    public static AbstractSprite frameCap;
    public static int frameCapId;
    public static AbstractSprite frameCenter;
    public static int frameCenterId;
    public static AbstractSprite frameCloseButton;
    public static int frameCloseButtonId;
    public static AbstractSprite frameCorner;
    public static int frameCornerId;
    public static AbstractSprite frameDivider;
    public static int frameDividerId;
    public static AbstractSprite frameEdge;
    public static int frameEdgeId;
    public static AbstractSprite frameFill;
    public static int frameFillId;
    public static AbstractSprite frameFooter;
    public static int frameFooterId;
    public static AbstractSprite frameGlow;
    public static int frameGlowId;
    public static AbstractSprite frameHandle;
    public static int frameHandleId;
    public static AbstractSprite frameHeader;
    public static int frameHeaderId;
    public static int frameHeight;
    public static AbstractSprite frameHighlight;
    public static int frameHighlightId;
    public static AbstractSprite frameIcon;
    public static int frameIconId;
    public static AbstractSprite frameLeft;
    public static int frameLeftId;
    public static int frameMode;
    public static AbstractSprite frameOutline;
    public static int frameOutlineId;
    public static AbstractSprite frameOverlay;
    public static int frameOverlayId;
    public static int frameRate = 50;
    public static AbstractSprite frameRight;
    public static int frameRightId;
    public static AbstractSprite frameScrollDown;
    public static int frameScrollDownId;
    public static AbstractSprite frameScrollThumb;
    public static int frameScrollThumbId;
    public static AbstractSprite frameScrollUp;
    public static int frameScrollUpId;
    public static AbstractSprite frameScrollbar;
    public static int frameScrollbarId;
    public static AbstractSprite frameSeparator;
    public static int frameSeparatorId;
    public static AbstractSprite frameShadow;
    public static int frameShadowId;
    public static AbstractSprite frameTab;
    public static AbstractSprite frameTabHover;
    public static int frameTabHoverId;
    public static int frameTabId;
    public static AbstractSprite frameTabSelected;
    public static int frameTabSelectedId;
    public static AbstractSprite frameTitle;
    public static int frameTitleId;
    public static AbstractSprite frameTop;
    public static int frameTopId;
    public static AbstractSprite frameTopLeft;
    public static int frameTopLeftId;
    public static AbstractSprite frameTopRight;
    public static int frameTopRightId;
    public static int frameVersion;
    public static int frameWidth;
    public static int frameX;
    public static int freeCameraDirection;
    public static int freeCameraFastSpeed;
    public static boolean freeCameraSnap;
    public static int freeCameraSpeed;
    public static int freeCameraVelocity;
    public static int freeCameraVertical;
    public static int freeCameraZ;
    public static ChatMember[] friendsChatMembers;
    public static String friendsChatName;
    public static boolean fullscreenOverlay;
    public static int fullscreenToggle;
    public static int gameCycle;
    public static int gameRevision;
    public static int gameState;
    /** Whether the canvas has the keyboard focus (the canvas's focus listener keeps it). */
    public static boolean hasFocus;
    public static boolean hdFailed;
    public static boolean hdMode;
    public static boolean hdRequested;
    public static boolean hdSelected;
    public static int heightOffset;
    public static int heightOffsetTarget;
    public static boolean hideDeadNpcs;
    public static boolean hideDisguisedNpcs;
    public static boolean hideFilteredNpcs;
    public static boolean hideListedNpcs;
    public static boolean hideLocalPlayer;
    public static boolean hideLocalPlayerActive;
    public static boolean hideNpcs;
    public static boolean hideOtherPlayers;
    public static boolean highlightPlayerNames;
    public static int hitsplatFontStyle;
    public static int hitsplatRevision;
    public static boolean hitsplatTinting;
    public static java.util.List<ServerEntry> hosts = new java.util.ArrayList<>();
    public static boolean hotkeyCaptureEnabled;
    public static String hoverText;
    public static boolean hoverTextEnabled;
    public static int hoverTicks;
    public static int hoverTimer;
    public static int hoveredItemId;
    public static int hoveredTileX;
    public static int hoveredTileY;
    public static Object hud;
    public static Object hudImage;
    public static boolean iconShiftEnabled;
    public static int iconShiftTicks;
    public static AbstractSprite[] iconSprites;
    public static boolean iconsEnabled;
    public static int ignoredNpcIndex;
    public static boolean inputActive;
    public static boolean inputBlocked;
    public static boolean inputDialogOpen;
    public static boolean inputDialogPending;
    public static boolean inputInterfaceOpen;
    public static boolean inputLocked;
    public static int inputMode;
    public static int inputTarget;
    public static int interactingIndex;
    public static int interfaceStyle;
    public static int invalidCallMarker;
    public static boolean isDragging;
    public static boolean isGpuMode;
    public static boolean isLoading;
    public static int isResized;
    public static boolean keepScrollPosition;
    public static int lastHoveredX;
    public static int lastHoveredY;
    public static int lastIndex;
    public static int lastMouseX;
    public static int lastMouseY;
    public static boolean layoutDirty;
    public static int layoutWidth;
    public static boolean ldFpsUnlocked;
    public static float lineScalePercent;
    public static int[][] loadEntries;
    public static AbstractSprite loader0;
    public static AbstractSprite loader1;
    public static AbstractSprite loader2;
    public static AbstractSprite loader3;
    public static AbstractSprite loader4;
    public static AbstractSprite loader5;
    public static int[] locRegionIds;
    public static int[][] locRegionKeys;
    public static Player localPlayer;
    public static int localPlayerIndex;
    public static java.awt.Point localPosition;
    public static int localWorldViewIndex;
    public static boolean loggedIn;
    public static boolean loginBusy;
    public static int loginChoice;
    public static int loginCursorY;
    public static boolean loginFlag;
    public static int loginHeight;
    public static boolean loginMusicMuted;
    public static int loginSizeMode;
    public static int loginState;
    public static int loginWidth;
    public static AbstractSprite logo;
    public static int logoId;
    public static boolean lowMemory;
    public static PixelSprite mapBack;
    public static int mapBackId;
    public static Object mapCache;
    public static Object mapConfig;
    /** The map scene sprites the world map draws. */
    public static AbstractSprite[] mapFlags;
    public static int mapMarkerId;
    public static int[] mapRegionIds;
    public static AbstractSprite[] mapSceneSprites;
    public static int mapSettings;
    public static int mapTimer;
    public static AbstractSprite[] markerBorders;
    public static int markerBordersId;
    public static AbstractSprite[] markerCorners;
    public static int markerCornersId;
    public static AbstractSprite[] markerEdges;
    public static int markerEdgesId;
    public static AbstractSprite[] markerFills;
    public static int markerFillsId;
    public static AbstractSprite[] markerFrames;
    public static int markerFramesId;
    public static AbstractSprite[] markerGlows;
    public static int markerGlowsId;
    public static AbstractSprite[] markerShadows;
    public static int markerShadowsId;
    public static Buffer masterIndex;
    /** The camera pitch range (ViewState.clampPitch keeps it, the cut-scene camera of ClientScriptEvent too). */
    public static int maxPitch = 383;
    public static int maxScrollPosition;
    public static boolean members;
    public static boolean membersWorld;
    public static Membership membership;
    public static Object menuCache;
    public static boolean menuCancelFlag;
    public static int menuCount;
    public static boolean menuDebug;
    public static boolean menuDisabled;
    public static HashNodeDeque menuEntries;
    public static int menuEntryCount;
    public static boolean menuLocked;
    public static boolean menuOpenFlag;
    public static boolean menuOpened;
    public static int menuOptionCount;
    public static NodeQueue menuOptions;
    public static int menuState;
    public static BucketIterator menuTree;
    public static boolean menuVisible;
    public static int menuX;
    public static int menuY;
    public static boolean middleMouseCamera;
    public static int minPitch = 128;
    public static AbstractSprite minimapBorder;
    public static int minimapBorderId;
    public static AbstractSprite minimapFrame;
    public static int minimapFrameId;
    public static int[] minimapLineStarts;
    public static int[] minimapLineWidths;
    public static AbstractSprite minimapMask;
    public static int minimapMaskId;
    public static AbstractSprite minimapOverlay;
    public static int minimapOverlayId;
    /** The scene as the plug-ins and the draw callbacks see it (MockScene works over the client's scene state). */
    public static net.runelite.api.Scene mockScene = new MockScene();
    public static int modelFileCount;
    public static AbstractSprite modernBorder;
    public static int modernBorderId;
    public static AbstractSprite modernFrame;
    public static int modernFrameId;
    public static AbstractSprite modernMask;
    public static int modernMaskId;
    public static AbstractSprite modernOverlay;
    public static int modernOverlayId;
    public static int mouseDownX;
    public static int mousePressX;
    public static int mouseX;
    public static int mouseY;
    public static Object network;
    public static HashNodeDeque node = new HashNodeDeque();
    public static java.util.Map<Integer, Integer> npcAltIds;
    public static AttackOption npcAttackOption;
    public static int npcHeadIconsId;
    public static boolean npcHidingEnabled;
    public static java.util.Map<Integer, Integer> npcIdRemap;
    public static boolean npcMenuHidden;
    public static boolean npcMenuHidingEnabled;
    public static int offsetSuppression;
    public static AbstractSprite orbActive;
    public static int orbActiveId;
    public static AbstractSprite orbBackground;
    public static int orbBackgroundId;
    public static AbstractSprite orbBorder;
    public static int orbBorderId;
    public static AbstractSprite orbDisabled;
    public static int orbDisabledId;
    public static AbstractSprite orbFill;
    public static int orbFillId;
    public static AbstractSprite orbFrame;
    public static int orbFrameId;
    public static AbstractSprite orbGlow;
    public static int orbGlowId;
    public static AbstractSprite orbHover;
    public static int orbHoverId;
    public static AbstractSprite orbIcon;
    public static int orbIconId;
    public static AbstractSprite orbShadow;
    public static int orbShadowId;
    public static boolean orbsEnabled;
    public static String os = System.getProperty("os.name", "");
    public static AbstractSprite overlay;
    public static boolean overlayActive;
    public static java.util.List<Integer> overlayBlacklist;
    public static AbstractSprite[] overlayIcons;
    /** The item ids of the ground item overlays, kept in overlay.txt (Settings.loadOverlay/saveOverlay). */
    public static java.util.List<Integer> overlayIds = new java.util.ArrayList<>();
    public static int overlayInterfaceId;
    public static int overrideAngle;
    public static int overrideCount;
    public static int overrideHeight;
    public static NodeHashTable packetCache;
    public static AbstractSprite panelBackground;
    public static int panelBackgroundId;
    public static AbstractSprite panelBorder;
    public static int panelBorderId;
    public static AbstractSprite panelBottom;
    public static int panelBottomId;
    public static AbstractSprite panelBottomLeft;
    public static int panelBottomLeftId;
    public static AbstractSprite panelBottomRight;
    public static int panelBottomRightId;
    public static AbstractSprite panelButton;
    public static AbstractSprite panelButtonHover;
    public static int panelButtonHoverId;
    public static int panelButtonId;
    public static AbstractSprite panelButtonPressed;
    public static int panelButtonPressedId;
    public static AbstractSprite panelCenter;
    public static int panelCenterId;
    public static AbstractSprite panelCloseButton;
    public static int panelCloseButtonId;
    public static AbstractSprite panelCorner;
    public static int panelCornerId;
    public static AbstractSprite panelDivider;
    public static int panelDividerId;
    public static AbstractSprite panelEdge;
    public static int panelEdgeId;
    public static AbstractSprite panelFooter;
    public static int panelFooterId;
    public static AbstractSprite panelGlow;
    public static int panelGlowId;
    public static AbstractSprite panelHeader;
    public static int panelHeaderId;
    public static AbstractSprite panelHighlight;
    public static int panelHighlightId;
    public static AbstractSprite[] panelIcons;
    public static AbstractSprite[] panelIconsAlt;
    public static int panelIconsId;
    public static AbstractSprite panelLeft;
    public static int panelLeftId;
    public static AbstractSprite panelRight;
    public static int panelRightId;
    public static AbstractSprite panelScrollDown;
    public static int panelScrollDownId;
    public static AbstractSprite panelScrollThumb;
    public static int panelScrollThumbId;
    public static AbstractSprite panelScrollUp;
    public static int panelScrollUpId;
    public static AbstractSprite panelScrollbar;
    public static int panelScrollbarId;
    public static AbstractSprite panelShadow;
    public static int panelShadowId;
    public static AbstractSprite panelTab;
    public static int panelTabId;
    public static AbstractSprite panelTitle;
    public static int panelTitleId;
    public static AbstractSprite panelTop;
    public static int panelTopId;
    public static AbstractSprite panelTopLeft;
    public static int panelTopLeftId;
    public static AbstractSprite panelTopRight;
    public static int panelTopRightId;
    public static String password = "";
    public static boolean pauseProjectiles;
    public static boolean paused;
    public static MenuOption pendingAction;
    public static HashNodeDeque pendingActions;
    public static Object pendingData;
    public static int pendingDrops;
    public static int pendingFlagA;
    public static boolean pendingFlagB;
    public static int pendingLoads;
    public static boolean pendingLogin;
    public static MiniMenuOption pendingMenuOption;
    public static int[] pendingTimers;
    public static boolean pendingUpdate;
    public static int[] playerIndices;
    public static int playerRights;
    public static Player[] players;
    public static int port = Integer.getInteger("solsalor.port", 43594);
    public static boolean preferenceFlag;
    public static int primaryAttachment;
    public static int[] primaryFileIds;
    public static int[] primaryVarpIds;
    public static boolean promptLogin;
    public static int proxyPort;
    public static Object queue = new Object();
    public static boolean quietMode;
    public static boolean redrawRequested;
    public static int refreshRate;
    public static boolean regionBlockWarned;
    public static boolean relayoutPending;
    public static boolean rememberComponent;
    public static boolean renderCacheDisabled;
    /** Whether the GL overlay pass draws with lighting on. */
    public static boolean renderMode;
    public static boolean renderSelf;
    public static PendingNode renderer;
    public static int replyIndex;
    /** The names a private message reply (tab) cycles through; nothing adds one (no private message is received). */
    public static java.util.List<String> replyNames = new java.util.ArrayList<>();
    public static Object requestQueue;
    public static int requiredFile1;
    public static int requiredFile10;
    public static int requiredFile100;
    public static int requiredFile101;
    public static int requiredFile102;
    public static int requiredFile103;
    public static int requiredFile104;
    public static int requiredFile105;
    public static int requiredFile106;
    public static int requiredFile11;
    public static int requiredFile12;
    public static int requiredFile13;
    public static int requiredFile14;
    public static int requiredFile15;
    public static int requiredFile16;
    public static int requiredFile17;
    public static int requiredFile18;
    public static int requiredFile19;
    public static int requiredFile2;
    public static int requiredFile20;
    public static int requiredFile21;
    public static int requiredFile22;
    public static int requiredFile23;
    public static int requiredFile24;
    public static int requiredFile25;
    public static int requiredFile26;
    public static int requiredFile27;
    public static int requiredFile28;
    public static int requiredFile29;
    public static int requiredFile3;
    public static int requiredFile30;
    public static int requiredFile31;
    public static int requiredFile32;
    public static int requiredFile33;
    public static int requiredFile34;
    public static int requiredFile35;
    public static int requiredFile36;
    public static int requiredFile37;
    public static int requiredFile38;
    public static int requiredFile39;
    public static int requiredFile4;
    public static int requiredFile40;
    public static int requiredFile41;
    public static int requiredFile42;
    public static int requiredFile43;
    public static int requiredFile44;
    public static int requiredFile45;
    public static int requiredFile46;
    public static int requiredFile47;
    public static int requiredFile48;
    public static int requiredFile49;
    public static int requiredFile5;
    public static int requiredFile50;
    public static int requiredFile51;
    public static int requiredFile52;
    public static int requiredFile53;
    public static int requiredFile54;
    public static int requiredFile55;
    public static int requiredFile56;
    public static int requiredFile57;
    public static int requiredFile58;
    public static int requiredFile59;
    public static int requiredFile6;
    public static int requiredFile60;
    public static int requiredFile61;
    public static int requiredFile62;
    public static int requiredFile63;
    public static int requiredFile64;
    public static int requiredFile65;
    public static int requiredFile66;
    public static int requiredFile67;
    public static int requiredFile68;
    public static int requiredFile69;
    public static int requiredFile7;
    public static int requiredFile70;
    public static int requiredFile71;
    public static int requiredFile72;
    public static int requiredFile73;
    public static int requiredFile74;
    public static int requiredFile75;
    public static int requiredFile76;
    public static int requiredFile77;
    public static int requiredFile78;
    public static int requiredFile79;
    public static int requiredFile8;
    public static int requiredFile80;
    public static int requiredFile81;
    public static int requiredFile82;
    public static int requiredFile83;
    public static int requiredFile84;
    public static int requiredFile85;
    public static int requiredFile86;
    public static int requiredFile87;
    public static int requiredFile88;
    public static int requiredFile89;
    public static int requiredFile9;
    public static int requiredFile90;
    public static int requiredFile91;
    public static int requiredFile92;
    public static int requiredFile93;
    public static int requiredFile94;
    public static int requiredFile95;
    public static int requiredFile96;
    public static int requiredFile97;
    public static int requiredFile98;
    public static int requiredFile99;
    /** 1 while the window is in a resizable mode (window mode 2 or more), as the resize pass last set it; else 0. */
    public static int resizableMode;
    public static boolean resizeRequested;
    public static boolean resized;
    public static Object responseQueue;
    public static boolean restoreArmed;
    public static boolean restoreChatButtons;
    public static boolean restoreComponent;
    public static int revision;
    public static int rights;
    public static int rltValue;
    public static int roofFlags;
    public static int roofMode;
    public static int roofRemovalMode;
    public static boolean runeliteEnabled;
    public static java.util.List<net.runelite.api.RuneLiteObjectController> runeliteObjects = new java.util.ArrayList<>();
    public static int savedComponent;
    public static float scaleHeightPercent;
    public static int scaleLevel;
    public static float scaleWidthPercent;
    public static boolean scaledMode;
    public static Object sceneCache;
    public static Object sceneConfig;
    public static double sceneId;
    public static int sceneMode;
    public static double sceneParam;
    public static TextProcessor sceneRenderer;
    public static int screenMode;
    public static ScreenState screenState;
    public static int screenWidth;
    public static boolean screenshotRequested;
    public static int scrollOffset;
    public static int scrollPosition;
    public static int scrollRowCount;
    public static int scrollViewHeight;
    public static boolean scrollbarVisible;
    public static boolean searchActive;
    public static boolean searchPanelOpen;
    public static String searchQuery;
    public static int searchTarget;
    /** The bank search typed so far; "" for none (KeyboardHandler). */
    public static String searchText = "";
    public static int[] secondaryFileIds;
    /** The members FriendsChatManagerImpl.hasMember looks a name up in; no file fills it: none. */
    public static ChatMember[] secondaryMembers = new ChatMember[0];
    public static int secondarySlot;
    public static int[] secondaryVarpIds;
    public static int selectedCount;
    public static String selectedHost = "";
    public static int selectedItemName;
    public static int selectedMode;
    public static int selectedOverlay;
    public static int selectedPlayerIndex;
    public static int selectedSlot;
    public static int selectedTabButton;
    public static int selectionBufferCount;
    public static int selectionCycle;
    public static int selectionId;
    public static int selectionOffsetX;
    public static int selectionOffsetY;
    public static int selectionState;
    public static String serverAddress = "";
    public static int serverMode;
    public static int serverPort = Integer.getInteger("solsalor.port", 43594);
    public static ServerType serverType;
    public static java.util.List<ServerEntry> servers = new java.util.ArrayList<>();
    public static boolean shiftDown;
    public static int shortConfigValue;
    public static boolean showBoosts;
    public static boolean showDeadNpcOptions;
    public static boolean showIcons;
    public static boolean snapCameraToPlayer;
    public static AbstractSprite sprite1669;
    public static AbstractSprite sprite1887;
    public static AbstractSprite sprite1962;
    public static AbstractSprite sprite2485;
    public static AbstractSprite sprite2486;
    public static AbstractSprite sprite2487;
    public static AbstractSprite sprite2488;
    public static AbstractSprite sprite2489;
    public static AbstractSprite sprite2490;
    public static AbstractSprite sprite2491;
    public static AbstractSprite sprite2492;
    public static AbstractSprite sprite2605;
    public static AbstractSprite sprite2683;
    public static AbstractSprite sprite2697;
    public static AbstractSprite sprite2698;
    public static AbstractSprite sprite2699;
    public static AbstractSprite sprite2700;
    public static AbstractSprite sprite2701;
    public static AbstractSprite sprite2703;
    public static AbstractSprite sprite2704;
    public static AbstractSprite sprite2838;
    public static AbstractSprite sprite2839;
    public static AbstractSprite sprite2840;
    public static AbstractSprite sprite2841;
    public static AbstractSprite sprite3103;
    public static AbstractSprite sprite3103Alt;
    public static AbstractSprite sprite3104;
    public static AbstractSprite sprite3105;
    public static AbstractSprite sprite3106;
    public static AbstractSprite sprite3273;
    public static AbstractSprite sprite3274;
    public static AbstractSprite sprite3276;
    public static AbstractSprite sprite3333;
    public static AbstractSprite sprite7420;
    public static int spriteBase;
    public static boolean stackBottomBar;
    public static boolean stackBottomBarOpen;
    public static int staffRights;
    public static int startSize;
    public static String startupData = "";
    public static boolean staticModels;
    /** Objects placed by the client itself, by object id; a scene object of the same id and place posts no events. */
    public static GameObjectImpl[] staticObjects = new GameObjectImpl[0];
    public static boolean stretchEnabled;
    public static double stretchFactor;
    public static int stretchHeightPercent;
    public static int stretchWidthPercent;
    public static double stretchX;
    public static double stretchY;
    public static boolean suppressNpcMenus;
    public static boolean suppressNpcMenusEnabled;
    public static boolean tenTimesHitsplats;
    public static boolean tenfoldHitpoints;
    public static TileRenderer[][] textureGroups;
    public static int textureQuality;
    public static boolean texturesEnabled;
    public static boolean tintedHitsplats;
    public static int titleBoxX;
    public static boolean titleEnabled;
    public static boolean titleInputBlocked;
    public static boolean toggleDisabled;
    public static boolean toggleEnabled;
    public static WorldView topLevelWorldView;
    public static boolean trackedInterfaceOpen;
    /** The interfaces that take the input while open (inputMode 1); no file names one, so none. */
    public static java.util.Set<Integer> trackedInterfaces = new java.util.HashSet<>();
    public static int trackedVarp1;
    public static int trackedVarp10;
    public static int trackedVarp100;
    public static int trackedVarp101;
    public static int trackedVarp102;
    public static int trackedVarp103;
    public static int trackedVarp104;
    public static int trackedVarp105;
    public static int trackedVarp106;
    public static int trackedVarp107;
    public static int trackedVarp11;
    public static int trackedVarp12;
    public static int trackedVarp13;
    public static int trackedVarp14;
    public static int trackedVarp15;
    public static int trackedVarp16;
    public static int trackedVarp17;
    public static int trackedVarp18;
    public static int trackedVarp19;
    public static int trackedVarp2;
    public static int trackedVarp20;
    public static int trackedVarp21;
    public static int trackedVarp22;
    public static int trackedVarp23;
    public static int trackedVarp24;
    public static int trackedVarp25;
    public static int trackedVarp26;
    public static int trackedVarp27;
    public static int trackedVarp28;
    public static int trackedVarp29;
    public static int trackedVarp3;
    public static int trackedVarp30;
    public static int trackedVarp31;
    public static int trackedVarp32;
    public static int trackedVarp33;
    public static int trackedVarp34;
    public static int trackedVarp35;
    public static int trackedVarp36;
    public static int trackedVarp37;
    public static int trackedVarp38;
    public static int trackedVarp39;
    public static int trackedVarp4;
    public static int trackedVarp40;
    public static int trackedVarp41;
    public static int trackedVarp42;
    public static int trackedVarp43;
    public static int trackedVarp44;
    public static int trackedVarp45;
    public static int trackedVarp46;
    public static int trackedVarp47;
    public static int trackedVarp48;
    public static int trackedVarp49;
    public static int trackedVarp5;
    public static int trackedVarp50;
    public static int trackedVarp51;
    public static int trackedVarp52;
    public static int trackedVarp53;
    public static int trackedVarp54;
    public static int trackedVarp55;
    public static int trackedVarp56;
    public static int trackedVarp57;
    public static int trackedVarp58;
    public static int trackedVarp59;
    public static int trackedVarp6;
    public static int trackedVarp60;
    public static int trackedVarp61;
    public static int trackedVarp62;
    public static int trackedVarp63;
    public static int trackedVarp64;
    public static int trackedVarp65;
    public static int trackedVarp66;
    public static int trackedVarp67;
    public static int trackedVarp68;
    public static int trackedVarp69;
    public static int trackedVarp7;
    public static int trackedVarp70;
    public static int trackedVarp71;
    public static int trackedVarp72;
    public static int trackedVarp73;
    public static int trackedVarp74;
    public static int trackedVarp75;
    public static int trackedVarp76;
    public static int trackedVarp77;
    public static int trackedVarp78;
    public static int trackedVarp79;
    public static int trackedVarp8;
    public static int trackedVarp80;
    public static int trackedVarp81;
    public static int trackedVarp82;
    public static int trackedVarp83;
    public static int trackedVarp84;
    public static int trackedVarp85;
    public static int trackedVarp86;
    public static int trackedVarp87;
    public static int trackedVarp88;
    public static int trackedVarp89;
    public static int trackedVarp9;
    public static int trackedVarp90;
    public static int trackedVarp91;
    public static int trackedVarp92;
    public static int trackedVarp93;
    public static int trackedVarp94;
    public static int trackedVarp95;
    public static int trackedVarp96;
    public static int trackedVarp97;
    public static int trackedVarp98;
    public static int trackedVarp99;
    public static int upLimit;
    public static int upOffset;
    public static boolean upgradeAnimations;
    public static boolean useCompactMenu;
    public static String username = "";
    public static int varpBase;
    public static boolean varpFlag;
    public static int varpValue;
    public static int viewMode;
    public static int viewOffset;
    public static int viewportHeight;
    public static int viewportMode;
    public static int viewportWidth;
    public static boolean walkEnabled;
    public static int[] wallOffsetY;
    public static int wideConfigValue;
    public static int[][] widgetBindings;
    public static int widthMask;
    public static int workerIdleCycles;
    public static Object workerLock;
    public static Object world;
    public static WallObjectImpl worldEntities;
    public static boolean worldLoading;
    public static WorldViewManager worldViewManager;
    public static WorldViewManager worldViews;
    public static int xPos;
    public static int yPos;
    public static int zoomFactor;
    public static int zoomLevel;

    public static void applyPendingUpdate() {
    }

    /** The first sprite of the sprite group last decoded (readSpriteData). */
    public static AbstractSprite buildSprite() {
        return ScriptValue.createSprite(115, 0);
    }

    public static int cacheStatus() {
        return 0;
    }

    /** The canvas is to be made again (after a renderer switch); the resize pass does it. */
    public static void canvasReplaceSet() {
        resizeRequested = true;
    }

    /** A press released without dragging opens the menu where the menu would open for a click (MenuManager.shouldOpenMenu). */
    public static boolean checkDragRelease(boolean useHover) {
        return MenuManager.shouldOpenMenu(useHover);
    }

    public static void clearAll(Object arg0) {
    }

    /** Drops the sprite group last decoded (once its sprites are built). */
    public static void clearSpriteData() {
        SpriteData.xOffsets = null;
        SpriteData.yOffsets = null;
        GroundItem.tileBuffer = null;
        SpriteData.heights = null;
        SpriteData.palette = null;
        SpriteData.indices = null;
        SpriteData.alphas = null;
        SpriteData.hasAlpha = null;
    }

    /** An interface closed over the widget (the container it stood in): the widget is drawn again. */
    public static void closeWidget(Widget2 widget) {
        invalidate(widget);
    }

    public static AbstractSprite createSprite(int spriteId, Archive archive) {
        return loadSprite(spriteId, archive);
    }

    public static int createWidget(int arg0, int arg1) {
        return 0;
    }

    public static void drawFrame(int arg0) {
    }

    /**
     * Draws the message (the region loading's "Loading - please wait.") over the game view, in a
     * black box with a white border when box is set, and puts the frame on the canvas at once: the
     * loading runs inside a cycle, before the next frame is drawn.
     */
    public static void drawLoadingMessage(String message, boolean box) {
        AbstractPixelBuffer buffer = ClientState.frameBuffer;
        TextFont font = getRegularFont();
        if (buffer == null || font == null || message == null) {
            return;
        }
        buffer.makeCurrent();
        int width = font.getTextWidth(message) + 8;
        int x = (viewportWidth > 0 ? viewportWidth : 512) / 2 - width / 2 + viewportOffset();
        int y = viewportOffset() + 6;
        if (box) {
            fillArea(x, y, width, 22, 0xffffff);
            fillArea(x + 1, y + 1, width - 2, 20, 0);
        }
        font.drawCenteredString(message, x + width / 2, y + 16, 0xffffff, -1);
        showFrame();
    }

    /** The view's offset in the frame: 4 in the fixed frame, none in a resizable one. */
    static int viewportOffset() {
        return resizableMode > 0 ? 0 : 4;
    }

    /** Fills the area of the frame buffer 2D drawing points at with the colour, within its bounds. */
    static void fillArea(int x, int y, int width, int height, int color) {
        if (isGpuMode) {
            ClipDrawing.fillRect(x, y, width, height, color);
            return;
        }
        int[] pixels = ClipDrawing.pixels;
        if (pixels == null) {
            return;
        }
        int rows = pixels.length / ClipDrawing.width;
        for (int row = Math.max(y, 0); row < Math.min(y + height, rows); row++) {
            for (int column = Math.max(x, 0); column < Math.min(x + width, ClipDrawing.width); column++) {
                pixels[column + row * ClipDrawing.width] = color;
            }
        }
    }

    /** Puts the frame buffer on the canvas. */
    static void showFrame() {
        if (client == null || client.canvas == null || ClientState.frameBuffer == null) {
            return;
        }
        java.awt.Graphics graphics = client.canvas.getGraphics();
        if (graphics != null) {
            ClientState.frameBuffer.draw(graphics, 0, 0);
            graphics.dispose();
        }
    }

    public static void drawSprite(Widget2[] arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
    }

    /**
     * Draws a world view's scene for this frame: last frame's one-frame objects leave their tiles
     * (the scene's per-frame clear), the frame's graphics objects are added (EntityRenderer's
     * entity pass) and its projectiles move and are added (ProjectileRenderer.updateProjectiles),
     * then the scene is drawn from the camera (SceneDrawer.drawSceneInternal: the
     * camera and tile window and the visible tiles go into the view's scene), with no roof hidden
     * and the renderables near the local player's tile kept up to date. The free camera is placed
     * from its focus here (the camera tick places the player camera); over the scene go the
     * actors' overlays (names, head icons, health bars, hit splats, overhead texts) and the hint
     * arrows.
     */
    public static void drawView(WorldView view) {
        if (view == null) {
            return;
        }
        view.scene.clearDynamicObjects();
        EntityRenderer.tickEntities(false, view);
        // The shown players and npcs go in as one-frame objects too (ActorScenePass).
        ActorScenePass.addActors(view);
        ProjectileRenderer.updateProjectiles(2, view);
        int playerTileX = localPlayer != null ? localPlayer.x >> 7 : 0;
        int playerTileY = localPlayer != null ? localPlayer.y >> 7 : 0;
        if (cameraMode == CameraMode.FREE) {
            ViewState.followPlayer(view);
        }
        int pitch = getInstance().getCameraPitch();
        int yaw = getInstance().getCameraYaw();
        // The 3D view is the game view (H11b): its size, and its centre on the frame, where the
        // rasterizers draw; the scene's visibility test, the models and the walk click's pick read it.
        // The game view's size: the fixed 512 x 334 until a game view widget's draw (WidgetDecorator)
        // sets it; the tick's menu pass (Viewport) reads it too.
        if (viewportWidth <= 0) {
            viewportWidth = 512;
            viewportHeight = 334;
        }
        Renderer.screenWidth = viewportWidth;
        Renderer.screenHeight = viewportHeight;
        Renderer.updateCenters();
        Renderer.centerX += viewportOffset();
        Renderer.centerY += viewportOffset();
        // The scene and its overlays draw inside the game view only (R2): the frame's redraw calls here with
        // the whole frame's clip (a game view widget's draw, WidgetDecorator, has narrowed it already).
        int[] clip = new int[4];
        ClipDrawing.saveClip(clip);
        WidgetRenderer.narrowClip(viewportOffset(), viewportOffset(), viewportOffset() + viewportWidth, viewportOffset() + viewportHeight);
        SceneDrawer.drawSceneInternal(cameraX, cameraZ, cameraY, pitch, yaw, null, null, null, null, null, null, 0, (byte) 0, playerTileX, playerTileY, view.scene);
        int width = viewportWidth > 0 ? viewportWidth : 512;
        int height = viewportHeight > 0 ? viewportHeight : 334;
        // The overlays' head icon and hint arrow sprites, loaded once their groups have arrived.
        OverheadSprites.load(Archive.spriteArchive);
        OverlayRenderer.drawOverlay(viewportOffset(), width, viewportOffset(), pitch, height, yaw);
        SceneRenderer.drawHintArrows(width, viewportOffset(), height, yaw, pitch, viewportOffset(), view);
        WidgetRenderer.restoreClip(clip);
    }

    /**
     * An input dialog opened in the chat box (InterfaceManager.openInterface marks its node): the keys
     * typed go to it, not to the chat line (handleKeyPress), until it closes (closeInterface clears it).
     */
    public static void focusChatInput() {
        chatInputActive = true;
    }

    public static boolean fpsUnlocked() {
        return client != null && client.fpsUnlockedSetting;
    }

    /** The alpha bits a drawn pixel gets: opaque under the GL renderer, none in software. */
    public static int getAlphaValue() {
        return isGpuMode ? 0xff000000 : 0;
    }

    /** The bold font (sprite group 496 of the sprite archive), loaded once the archive is open. */
    public static TextFont getBoldFont() {
        if (boldFont == null && Archive.spriteArchive != null) {
            boldFont = FontCache.get(496);
        }
        return boldFont;
    }

    public static TextFont getBoldFontRenderer() {
        return getBoldFont();
    }

    public static int getBuild() {
        return 0;
    }

    public static int getCacheSize() {
        return 0;
    }

    /** The model type a location of no revision of its own takes: 41 (the 602 models) past revision 474, else 13. */
    public static int getDefaultModelType() {
        return revision > 474 ? 41 : 13;
    }

    /** The font of the menus and of text drawn without a font of its own (the bold font). */
    public static TextFont getFont() {
        return getBoldFont();
    }

    /** The font of the debug overlay's text: the regular one. */
    public static TextFont getFontMetrics() {
        return getRegularFont();
    }

    public static int getIconSpriteId(int arg0) {
        return 0;
    }

    /** The world map's own font: the bold one. */
    public static TextFont getMapSource() {
        return getBoldFont();
    }

    public static TextFont getMenuFont() {
        return getBoldFont();
    }

    /** The message of the start-up stage in progress, as the loading screen shows it. */
    public static String getMessage() {
        return loadingMessage;
    }

    /** The cache archive the model is read from. */
    public static Archive getModelArchive(int modelId) {
        return modelArchive;
    }

    /** The archive of the models in the legacy (474) format when legacy is set, else that of the current format. */
    public static Archive getModelIndex(boolean legacy) {
        return legacy ? legacyModelArchive : modelArchive;
    }

    public static int getMouseX() {
        return mouseX;
    }

    public static int getMouseY() {
        return mouseY;
    }

    public static TextFont getOverheadFont() {
        return getBoldFont();
    }

    public static int getOverlayIconId(int arg0) {
        return 0;
    }

    /** The sprite set in place of the cache's for the id (the client's own first), or null. */
    public static AbstractSprite getOverrideSprite(int spriteId) {
        net.runelite.api.SpritePixels sprite = spriteOverridesSolsalor.get(spriteId);
        if (sprite == null) {
            sprite = spriteOverrides.get(spriteId);
        }
        return sprite instanceof AbstractSprite ? (AbstractSprite) sprite : null;
    }

    /** The world map's font (getMapSource under the name SpriteRebuilder uses). */
    public static TextFont getPanelData() {
        return getMapSource();
    }

    public static int getPrimaryFileId(int index) {
        return primaryFileIds[index];
    }

    public static int getPrimaryVarpId(int index) {
        return primaryVarpIds[index];
    }

    /** The world point of the scene tile (x, y) of the top-level view, on the plane. */
    public static net.runelite.api.coords.WorldPoint getRegion(int x, int y, int plane) {
        return new net.runelite.api.coords.WorldPoint(topLevelWorldView.baseX + x, topLevelWorldView.baseY + y, plane);
    }

    /** The regular font (sprite group 495 of the sprite archive), loaded once the archive is open. */
    public static TextFont getRegularFont() {
        if (regularFont == null && Archive.spriteArchive != null) {
            regularFont = FontCache.get(495);
        }
        return regularFont;
    }

    public static TextFont getRegularFontRenderer() {
        return getRegularFont();
    }

    /** Tiles the scene's edge lies out from the standard 104-tile scene. */
    public static int getSceneOffset() {
        return 8 * expandedChunks;
    }

    /** Tiles along a side of the scene: 104, and 16 more for each chunk the scene is expanded by. */
    public static int getSceneSize() {
        return 104 + 16 * expandedChunks;
    }

    public static int getSecondaryFileId(int index) {
        return secondaryFileIds[index];
    }

    public static int getSecondaryVarpId(int index) {
        return secondaryVarpIds[index];
    }

    /** The small font (sprite group 494 of the sprite archive), loaded once the archive is open. */
    public static TextFont getSmallFont() {
        if (smallFont == null && Archive.spriteArchive != null) {
            smallFont = FontCache.get(494);
        }
        return smallFont;
    }

    public static TextFont getSmallFontRenderer() {
        return getSmallFont();
    }

    public static AbstractSprite getSprite() {
        return buildSprite();
    }

    public static int getTargetCanvasHeight() {
        return client != null && client.canvas != null && client.canvas.getParent() != null ? client.canvas.getParent().getHeight() : canvasHeight;
    }

    /** The width the canvas is stretched to: the frame's inner width. */
    public static int getTargetCanvasWidth() {
        return client != null && client.canvas != null && client.canvas.getParent() != null ? client.canvas.getParent().getWidth() : canvasWidth;
    }

    public static int getVersion() {
        return 0;
    }

    public static int getViewWidth() {
        return viewportWidth;
    }

    public static void handleGuardFailure(int arg0, Object arg1) {
    }

    /** The line typed into the chat box, not yet sent (handleKeyPress). */
    static String chatTypedText = "";

    /**
     * A key typed in game (the game tick takes them one by one, KeyboardHandler.lastKey with its
     * character in lastChar): while no chat box dialog (ChatInput.state, chatInputActive) and no widget
     * (FocusedWidget) has the input, it goes to the chat line: a character is added (at most 80), backspace (85)
     * takes the last one off, enter (84) sends the line: one starting with "::" or ";;" runs as a
     * command (ChatCommandHandler.runCommand), any other is said by the local player (public chat,
     * type 2). The chat box's input line (137:1) shows the line with its cursor.
     */
    public static void handleKeyPress(int key) {
        if (ChatInput.state != 0 || FocusedWidget.current != null || chatInputActive) {
            return;
        }
        int typed = KeyboardHandler.lastChar;
        if (key == LoginScreen.KEY_ENTER) {
            String line = chatTypedText.trim();
            chatTypedText = "";
            if (line.startsWith("::") || line.startsWith(";;")) {
                ChatCommandHandler.runCommand(line);
            } else if (!line.isEmpty() && localPlayer != null) {
                ChatMessages.addMessage(localPlayer.username, line, 2);
                writePublicChat(line);
            }
        } else if (key == LoginScreen.KEY_BACKSPACE) {
            if (!chatTypedText.isEmpty()) {
                chatTypedText = chatTypedText.substring(0, chatTypedText.length() - 1);
            }
        } else if (key == -1 && typed >= 32 && typed != 127 && chatTypedText.length() < 80) {
            chatTypedText += (char) typed;
        } else {
            return;
        }
        Widget2 input = lookupWidget(net.runelite.api.widgets.ComponentID.CHATBOX_INPUT);
        if (input != null) {
            input.text = (localPlayer != null && localPlayer.username != null ? localPlayer.username + ": " : "") + chatTypedText + "*";
            invalidate(input);
        }
    }

    public static void handleSpecialClose() {
    }

    /** The frame is to be drawn again (a view or a setting it shows changed). */
    public static void invalidate() {
        needsRedraw = true;
    }

    /** The widget changed (text, scroll, animation...): the interfaces are drawn again, with it. */
    public static void invalidate(Widget2 widget) {
        needsRedraw = true;
    }

    public static void invalidateWidget(Widget2 widget) {
        invalidate(widget);
    }

    public static boolean isArchiveReady(Archive archive, int group) {
        return readSpriteData(archive, group);
    }

    public static boolean isCompactMode() {
        return screenMode == 2;
    }

    public static boolean isDragging() {
        return isDragging;
    }

    /** Whether the archive's group is loaded (its entity can be read from it). */
    public static boolean isHidden(Archive archive, int group) {
        return archive.isGroupReady(group);
    }

    public static boolean isInterfaceOpen(int group) {
        return lookupWidget(group << 16) != null && !lookupWidget(group << 16).hidden;
    }

    public static boolean isMac() {
        return os.toLowerCase().startsWith("mac");
    }

    public static boolean isMenuOpen(boolean arg0) {
        return false;
    }

    public static boolean isMinimapOpen() {
        return false;
    }

    public static boolean isReady(Archive archive, int group) {
        return readSpriteData(archive, group);
    }

    public static boolean isResizedMode() {
        return screenMode > 0;
    }

    public static boolean isSoundHidden(ModelCache arg0, int arg1) {
        return false;
    }

    public static boolean isStateAvailable(Archive archive, int group) {
        return archive.isGroupReady(group);
    }

    public static boolean isWidgetGroupLoaded(int group) {
        return GameCanvas.loadInterface(group);
    }

    public static boolean isWindows() {
        return os.toLowerCase().startsWith("windows");
    }

    /** The world map's label fonts by label size (Align NONE, LEFT, RIGHT): small, regular and bold. */
    public static TextFont loadFont0() {
        return getSmallFont();
    }

    public static TextFont loadFont1() {
        return getRegularFont();
    }

    public static TextFont loadFont2() {
        return getBoldFont();
    }

    /** The widget of the packed id (the menu code's name for lookupWidget). */
    public static Widget2 loadRegion(int uid) {
        return lookupWidget(uid);
    }

    /** The sprite of the id in the archive (an override sprite first, where one is set). */
    public static AbstractSprite loadSprite(int spriteId, Archive archive) {
        return SpriteOverrides.getSprite(archive, spriteId, 0);
    }

    /**
     * Reads the server list from the setting and lists its hosts for the latency probes. An empty
     * entry (the setting set empty) stays: picked, it makes ClientStarter take the fallback host.
     */
    public static void loadStartupData() {
        startupData = System.getProperty("solsalor.servers", fallbackHost());
        for (String host : startupData.split(",", -1)) {
            host = host.trim();
            servers.add(new ServerEntry(host));
            hosts.add(new ServerEntry(host));
        }
    }

    public static void loadView(WorldView arg0) {
    }

    /** The widget of the packed id (interface in the upper 16 bits, child in the lower). */
    public static Widget2 lookupWidget(int uid) {
        return lookupWidget(uid, false);
    }

    /**
     * The widget of the packed id; with remap, an id that the HUD table moves elsewhere is looked
     * up where it moved to. The interface is loaded first if it is not yet. Null when there is none.
     */
    public static Widget2 lookupWidget(int uid, boolean remap) {
        if (remap && WidgetLayout.hudOffsetsTertiary.containsKey(uid)) {
            uid = WidgetLayout.hudOffsetsTertiary.get(uid);
        }
        int group = uid >> 16;
        int child = uid & 0xffff;
        if (!GameCanvas.loadInterface(group)) {
            return null;
        }
        Widget2[] children = AbstractRenderer.tileSprites[group];
        if (children == null || child >= children.length) {
            return null;
        }
        return children[child];
    }

    /**
     * Milliseconds a connection to host:port takes to open
     * (ProxyProber.connectLatency, 3 s at most), or -1 when it cannot be opened.
     */
    public static long measureLatency(String host, int port) {
        try {
            return ProxyProber.connectLatency(host, port, 3000);
        } catch (java.io.IOException e) {
            return -1L;
        }
    }

    public static void notifyWidget(int arg0, int arg1) {
    }

    public static void onAssetsRebuilt() {
    }

    public static void onInterfaceOpened(int arg0) {
    }

    public static void onWidgetUpdated(Widget2 widget) {
        invalidate(widget);
    }

    /** Makes the interface group the top-level one (the game frame the others open in) and loads it. */
    public static void openInterface(int group) {
        rootInterface = group;
        GameCanvas.loadInterface(group);
        needsRedraw = true;
    }

    public static void openInterface(int arg0, int arg1) {
    }

    /** Opens the address in the desktop's browser; where there is none, the address is printed. */
    public static void openUrl(String url) {
        if (url == null) {
            return;
        }
        try {
            if (java.awt.Desktop.isDesktopSupported() && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE)) {
                java.awt.Desktop.getDesktop().browse(new java.net.URI(url));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Open in a browser: " + url);
    }

    /** Takes this tick's keys and mouse state (on the login screen as in game). */
    public static void pollInput() {
        SceneHelper.flushPending();
        MouseInput.poll();
    }

    public static void pressEnterAction() {
    }

    public static void processTimers() {
    }

    public static void queueWidget(Widget2 widget) {
        invalidate(widget);
    }

    /** A random number from min to max, both included. */
    public static int randomInclusive(int min, int max) {
        return min + (int) (Math.random() * (max - min + 1));
    }

    public static int randomInt(int min, int max) {
        return randomInclusive(min, max);
    }

    /**
     * Decodes the sprite group of the archive into SpriteData (and its widths into
     * GroundItem.tileBuffer) for a sprite builder to read; false while the group is not there.
     */
    public static boolean readSpriteData(Archive archive, int group) {
        byte[] data = archive.readFile(group);
        if (data == null) {
            return false;
        }
        TileCache.decodeSprites(data);
        return true;
    }

    public static void redraw(Widget2 widget) {
        invalidate(widget);
    }

    public static void redrawLoadingScreen() {
        showMessage(getMessage());
    }

    public static void refreshChatLayout() {
    }

    /** The interface's values changed: it is drawn again. */
    public static void refreshInterface(int group) {
        invalidate();
    }

    public static void refreshLayout(int arg0) {
    }

    public static void refreshLayout(int arg0, int arg1) {
    }

    public static void refreshRegion(Widget2 widget) {
        invalidateWidget(widget);
    }

    public static void refreshScene() {
    }

    public static void refreshViews(int arg0, int arg1) {
    }

    public static void refreshWidget(Widget2 widget) {
        invalidate(widget);
    }

    public static void refreshWidget(Widget2 widget, boolean remap) {
        invalidate(widget);
    }

    /** The widget of the packed id (or, for an interface id alone, the interface) is drawn again. */
    public static void refreshWidget(int uid) {
        invalidate();
    }

    public static void refreshWidget(int uid, boolean remap) {
        invalidate();
    }

    /** The id of the 64 by 64 tile region the world tile lies in. */
    public static int regionAt(int worldX, int worldY) {
        return (worldX >> 6) << 8 | (worldY >> 6);
    }

    public static void releaseListener(Object arg0) {
    }

    public static void reloadFrame() {
        resizeFrame();
    }

    public static void reloadOveriddenSprites() {
    }

    public static void requestUpdate(int group) {
        refreshInterface(group);
    }

    public static void resetInterfaceInput() {
    }

    public static void resetListener(Object arg0) {
    }

    public static void resetRaster() {
    }

    public static void resetSceneState() {
    }

    /** The frame buffer was made again (renderer switch, sprites rebuilt): the loading screen is drawn anew. */
    public static void resetState() {
        redrawLoadingScreen();
    }

    /** The game frame changed (another frame version): the resize pass runs and the frame is drawn again. */
    public static void resizeFrame() {
        resizeRequested = true;
        invalidate();
    }

    public static void resolveFallbackServer() {
        serverAddress = fallbackHost();
    }

    /**
     * The widget's parent: its parent component, or for an interface's top widget the component
     * the interface is opened in (the open-interface node's key); null for the root interface.
     */
    public static Widget2 resolveWidget(Widget2 widget) {
        if (widget.parentUid > 0) {
            return lookupWidget(widget.parentUid);
        }
        int group = widget.uid >> 16;
        for (HashNode node = WidgetRegistry.openWidgets.first(); node != null; node = WidgetRegistry.openWidgets.next()) {
            if (node instanceof WidgetNodeImpl && ((WidgetNodeImpl) node).uid == group) {
                return lookupWidget((int) node.hash);
            }
        }
        return null;
    }

    public static void restoreMenu(int group) {
        openInterface(group);
    }

    public static void revalidateInterface(int arg0) {
    }

    /** The 16-bit hue, saturation and lightness colour of red, green and blue. */
    public static int rgbToHsl(int red, int green, int blue) {
        return ColourUtils.rgbToHsl(0, red << 16 | green << 8 | blue);
    }

    /** No server answered: the host of the setting is taken. */
    public static void selectFallbackHost() {
        if (selectedHost.isEmpty()) {
            selectedHost = fallbackHost();
        }
        if (bestHost.isEmpty()) {
            bestHost = fallbackHost();
        }
    }

    public static void sendToCache(int arg0, boolean arg1) {
    }

    public static void sendWidgetAction(int arg0, int arg1, boolean arg2) {
    }

    public static void setBackgroundImage(Object arg0) {
    }

    public static void setBlendingEnabled(boolean enabled) {
        blendingEnabled = enabled;
    }

    public static void setCanvasLocationGpu(java.awt.Canvas canvas, int x, int y) {
        canvas.setLocation(x, y);
    }

    /** Sizes the canvas under the GL renderer; the renderer follows through its component listener. */
    public static void setCanvasSizeGpu(java.awt.Canvas canvas, int width, int height) {
        canvas.setSize(width, height);
    }

    public static void setChatOverlayVisible(boolean arg0) {
    }

    public static void setChatText(String text) {
        hoverText = text;
    }

    public static void setColor(int arg0) {
    }

    public static void setCursor(int cursor) {
        if (client != null && client.canvas != null) {
            client.canvas.setCursor(java.awt.Cursor.getPredefinedCursor(cursor));
        }
    }

    /** Switches the data revision (the cache's format: 464, 474 or 602) that the decoders follow. */
    public static void setDataRevision(int revision) {
        Client.revision = revision;
        // The animations follow the data revision (the twin of SceneObject reads revision where it reads animationRevision).
        animationRevision = revision;
    }

    /** The colour the far scene fades into (the snow setting makes it white). */
    public static void setFogColor(int color) {
        fogColor = color;
    }

    public static void setFont(TextFont arg0) {
        boldFont = arg0;
    }

    /** Into a resizable frame mode (1) or back to the fixed frame (0); the 474 frame leaves the resizable ones. */
    public static void setFullscreen(boolean fullscreen) {
        setScreenMode(fullscreen ? 1 : 0);
    }

    /** Moves the client to the game state (10 login screen, 20 logging in, 25/28 loading, 30 in game, 40 connection lost). */
    public static void setGameState(int state) {
        if (state == gameState) {
            return;
        }
        gameState = state;
        if (client != null) {
            net.runelite.api.events.GameStateChanged event = new net.runelite.api.events.GameStateChanged();
            event.setGameState(client.getGameState());
            client.callbacks.post(event);
        }
    }

    public static void setInterfaceSetting(int arg0, int arg1) {
    }

    public static void setInterfaceTarget(int arg0, int arg1) {
    }

    public static void setLoadState(int arg0, int arg1) {
    }

    public static void setMapImage(Object arg0) {
    }

    public static void setRenderFlags(int arg0) {
    }

    /** Switches the frame mode (0 fixed, 1 resizable, 2 resizable with the compact side panel); the canvas is fitted on the next resize pass. */
    public static void setScreenMode(int mode) {
        screenMode = mode;
        resizeRequested = true;
    }

    /** Gives the widget's scroll area the height; with reset the view goes back to the top. */
    public static void setScrollHeight(int uid, int height, boolean reset) {
        Widget2 widget = lookupWidget(uid);
        if (widget == null) {
            return;
        }
        widget.scrollHeight = height;
        if (reset) {
            widget.scrollY = 0;
        }
    }

    public static void setScrollPosition(int uid, int position) {
        Widget2 widget = lookupWidget(uid);
        if (widget != null) {
            widget.scrollY = position;
        }
    }

    /** Opens or closes the chatbox search. */
    public static void setSearchActive(boolean active) {
        searchActive = active;
        searchPanelOpen = active;
    }

    public static void setSearchResult(int arg0) {
    }

    public static void setSearchText(int arg0, int arg1) {
    }

    public static void setSideOverlayVisible(boolean arg0) {
    }

    public static void setTexturesEnabled(boolean enabled) {
        texturesEnabled = enabled;
    }

    public static boolean shouldHideNpcMobile(Npc npc) {
        return npcHidingEnabled && hideNpcs && npc != null;
    }

    /** While the entity hider is on, the local player and the others are hidden by their own switches. */
    public static boolean shouldHidePlayer(Player player) {
        if (!entityHiderEnabled || player == null) {
            return false;
        }
        return player == localPlayer ? hideLocalPlayer : hideOtherPlayers;
    }

    /** Whether the player's sequence is tweened: the plug-ins' player setting covers every sequence. */
    public static boolean shouldInterpolatePlayerAnimation(int sequenceId) {
        return interpolatePlayerAnimations;
    }

    public static void showMenu(int arg0) {
    }

    /**
     * The loading screen (game state 5) with the start-up stage's message: the frame buffer is
     * cleared, a bar filled to loadingPercent drawn in its middle and the message over it as it stands (the stages
     * put the percentage in it; the bold font, once it is loaded), then the frame is put on the canvas.
     */
    public static void showMessage(String message) {
        loadingMessage = message == null ? "" : message;
        AbstractPixelBuffer buffer = ClientState.frameBuffer;
        if (buffer == null) {
            return;
        }
        buffer.makeCurrent();
        fillArea(0, 0, buffer.width, buffer.height, 0);
        int x = buffer.width / 2 - 152;
        int y = buffer.height / 2 - 18;
        fillArea(x, y, 304, 34, 0xffffff);
        fillArea(x + 1, y + 1, 302, 32, 0);
        fillArea(x + 2, y + 2, loadingPercent * 3, 30, 0x606060);
        TextFont font = getBoldFont();
        if (font != null) {
            font.drawCenteredString(loadingMessage, buffer.width / 2, y + 22, 0xffffff, -1);
        }
        showFrame();
    }

    /** Stops the client: the engine loop ends and the connection is closed. */
    public static void shutdown() {
        GameShell.shutdown();
        Network.dropClient();
    }

    /** Orders the servers by latency, quickest first; those that could not be reached go last. */
    public static void sortServers(java.util.List<ServerEntry> list) {
        list.sort(java.util.Comparator.comparingLong(entry -> entry.getLatency() < 0L ? Long.MAX_VALUE : entry.getLatency()));
    }

    /** The text without its colour tags. */
    public static String stripColor(String text) {
        return text.replaceAll("<col=[0-9a-fA-F]*>|</col>", "");
    }

    /** The text without any of its tags. */
    public static String stripTags(String text) {
        return text.replaceAll("<[^>]*>", "");
    }

    /** The login screen's fields are sent: the client's own check refuses an empty name or password. */
    public static void submitLogin() {
        pendingLogin = true;
        LoginHelper.finishLogin();
    }

    public static void submitSearch(String arg0) {
    }

    /** Writes the canvas to a PNG under ~/.solsalor/screenshots; false when that fails. */
    public static boolean takeScreenshot() {
        if (client == null || client.canvas == null) {
            return false;
        }
        try {
            java.awt.Canvas canvas = client.canvas;
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(canvas.getWidth(), canvas.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = image.createGraphics();
            canvas.paint(graphics);
            graphics.dispose();
            java.io.File folder = new java.io.File(System.getProperty("user.home"), ".solsalor/screenshots");
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return false;
            }
            return javax.imageio.ImageIO.write(image, "png", new java.io.File(folder, System.currentTimeMillis() + ".png"));
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** Whether the interfaces are drawn this frame: set once a layout, a selection or a widget changes (see invalidate). */
    public static boolean uiNeedsRedraw() {
        return needsRedraw;
    }

    public static void updateActor(AbstractActor arg0) {
    }

    /** The actor's cycle after it moved and turned (PlayerUpdates, NpcUpdates): its sequences and spot animations advance. */
    public static void updateActor(AbstractActor arg0, int arg1, WorldView arg2) {
        arg0.updateAnimation();
    }

    public static void updateComponent(int arg0, int arg1) {
    }

    public static void updateDragState(int arg0) {
    }

    /**
     * The scene's draw distance was set (MockScene.setDrawDistance): GPU mode takes the distance it
     * is given; the software scene draws with drawDistance, which its in-game call has already set
     * (its argument, 25, is the distance the scene starts with), so nothing more is kept then.
     */
    public static void updateDrawDistance(int distance) {
        if (isGpuMode) {
            drawDistance = distance;
        }
    }

    public static void updateFrameLayout(boolean fullscreen) {
        setFullscreen(fullscreen);
    }

    /** The scroll container (the second id; the first is its scroll bar) gets the content height and the scroll position. */
    public static void updateScrollPane(int scrollBarUid, int containerUid, int height, int position) {
        setScrollHeight(containerUid, height, false);
        setScrollPosition(containerUid, position);
        refreshWidget(scrollBarUid);
        refreshWidget(containerUid);
    }

    public static void updateWidgetScroll(int arg0, int arg1, boolean arg2) {
    }

    /** Posted to the callbacks once each client tick. */
    public static final net.runelite.api.events.ClientTick CLIENT_TICK = new net.runelite.api.events.ClientTick();

    /** The event callbacks of the plug-in host; a host sets its own, the default does nothing. */
    net.runelite.api.hooks.Callbacks callbacks = new NoOpCallbacks();
    net.runelite.api.hooks.DrawCallbacks drawCallbacks;
    java.awt.Canvas canvas;
    net.runelite.api.BufferProvider bufferProvider;
    final net.runelite.api.Preferences preferences = new SolsalorPreferences(this);
    final java.util.List<java.awt.event.ComponentListener> componentListeners = new java.util.ArrayList<>();
    private final java.util.List<Object> nextTickEvents = new java.util.ArrayList<>();
    /** The right-click menu the plug-in side reads and changes. */
    final MenuManager menu = new MenuManager();
    boolean startupFinished;
    boolean hostProbeDone;
    long bestLatency = -1L;
    boolean invertYaw;
    boolean invertPitch;
    long unlockedFpsTarget;
    boolean fpsUnlockedSetting;
    /** The settings plug-in's options (setHDOptions, setClientOptions); objectShadows is read (SceneObject), entity shadows through ProjectileImpl.initialized (Npc), on until the plug-in says. */
    boolean entityShadows = true;
    boolean objectShadows = true;
    boolean fastRegions;
    boolean disableAnims;
    /** Whether scrolled widgets move smoothly (WidgetUtil reads it). */
    boolean smoothScroll;

    public Client() {
        client = this;
    }

    public boolean getInvertYaw() {
        return invertYaw;
    }

    public boolean getInvertPitch() {
        return invertPitch;
    }

    public java.util.List<java.awt.event.ComponentListener> getComponentListeners() {
        return componentListeners;
    }

    public WorldView getTopLevelWorldView() {
        return topLevelWorldView;
    }

    /** The plug-in host puts its callbacks in place of the default ones. */
    public void setCallbacks(net.runelite.api.hooks.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * A server tick has passed (its player update came in): it is counted and the callbacks' tick
     * runs (the plug-in host posts GameTick from it).
     */
    static void serverTick() {
        if (client != null) {
            client.tickCount++;
            client.callbacks.tick();
        }
    }

    /** Queues an event that the callbacks get at the start of the next tick. */
    public void queueEventForNextTick(Object event) {
        synchronized (nextTickEvents) {
            nextTickEvents.add(event);
        }
    }

    /** Posts the events queued for this tick. */
    void postQueuedEvents() {
        Object[] events;
        synchronized (nextTickEvents) {
            events = nextTickEvents.toArray();
            nextTickEvents.clear();
        }
        for (Object event : events) {
            callbacks.post(event);
        }
    }

    /** The window's state changed (maximised, restored...): the canvas is fitted to the frame again. */
    void frame__windowStateChanged(java.awt.event.WindowEvent event) {
        resizeRequested = true;
    }

    /**
     * Before the first cycle (whose cache connection goes to the picked host): the servers of the
     * setting solsalor.servers are read (StartupDataLoader), then ClientStarter measures each one's
     * latency, sorts them and picks one of the quickest (the host of solsalor.host on an empty pick).
     */
    @Override
    void setUp() {
        new StartupDataLoader(this).run();
        new ClientStarter().run();
    }

    @Override
    void processCycle() {
        postQueuedEvents();
        // The cache connection takes in the groups asked for, at the start and in game alike.
        CacheDownloader.cycle(gameState == 30);
        // The music piece asked for loads a step each cycle, then plays.
        Npc.initClient();
        if (gameState == 30) {
            // The game tick advances the cycle itself.
            ClientGameTick.processGameTick(canvas != null && canvas.hasFocus());
            // The camera tick: the player camera eases its focus after the local player and is placed
            // from it, the free camera's keys move its focus; the keys and the mouse turn it.
            if (localPlayer != null && topLevelWorldView != null) {
                KeyboardHandler.updateCamera((byte) 0);
            }
        } else {
            // Outside the game (the login screen) the keys and the mouse are still taken each cycle.
            pollInput();
            if (gameState < 10) {
                ClientStartup.processStartup();
            } else if (gameState == 10) {
                LoginScreen.processInput();
                // While the login screen is up, the world list is fetched from the picked host (again 5 s after each load).
                WorldListLoader.pollConnection();
            } else if (gameState == 20) {
                LoginExchange.process();
            } else if (gameState == 25) {
                // A region is loading: the scene is built once its map groups have arrived (then 30).
                SceneBuilder.loadTiles(topLevelWorldView);
            }
            cycle++;
        }
    }

    /**
     * Draws the frame of the game state into the frame buffer and puts it on the canvas: the
     * loading screen (5), the login screen (10, and 20 while the login is sent) or, in game, the
     * interfaces and the view; while a region loads (25, 28) the loading message stays up.
     */
    @Override
    void processFrame() {
        if (resizeRequested) {
            // The window or the frame mode changed: the resize pass fits the canvas and makes the buffer anew.
            resizeRequested = false;
            DisplayFlags.redrawNeeded = true;
            GameWindow.updateCanvas(false, screenMode > 0 ? 2 : 1, false, 0, 0, 0);
        }
        // HD (the setting, varp 2004: ConfigSprite.setConfig) runs in game; the login screen draws in software.
        boolean hd = hdSelected && gameState >= 25;
        if (hd != GlRenderer.initialized && (gameState == 30 || !hd)) {
            // The renderer switch: display mode 1 or 2 (the OpenGL renderer) from mode 0, or mode 0
            // (software) from 1. The models cached under the other renderer's types and the minimap
            // image go; the switch builds the scene (and its minimap) again. A switch that fails
            // leaves HD off, as a GL library that cannot load does (hdMode tells which one runs).
            GlRenderer.enabled = false;
            ClientLog.flushCaches(0);
            ObjectDefinition.animatedModels.clear();
            MinimapOverlay.sprite = null;
            GameWindow.updateCanvas(false, hd ? (screenMode > 0 ? 2 : 1) : 0, true, hd ? 0 : 1, 0, 0);
            hdSelected &= GlRenderer.initialized || !hd;
            hdRequested = false;
            hdMode = GlRenderer.initialized;
            if (hd && !hdMode) {
                // The resize pass dropped the scene and builds it again only for a renderer that started.
                RegionLoader.refreshView(topLevelWorldView);
            }
        }
        if (GlRenderer.initialized && gameState == 30) {
            // HD: the frame is drawn through GL on the canvas (starting black, as the software frame
            // does), then shown.
            GlRenderer.clearColor(0);
            RegionLoader.updateFrame();
            FrameTimer.elapsedCycles = 0;
            GlRenderer.swapBuffers();
            return;
        }
        if (ClientState.frameBuffer == null) {
            return;
        }
        if (gameState == 5) {
            showMessage(loadingMessage);
        } else if (gameState == 10 || gameState == 20) {
            LoginScreen.draw();
        } else if (gameState == 30) {
            ClientState.frameBuffer.makeCurrent();
            // The frame starts black, as the login screen's does: what the frame's art does not cover shows no earlier frame.
            fillArea(0, 0, ClientState.frameBuffer.width, ClientState.frameBuffer.height, 0);
            RegionLoader.updateFrame();
            // The widget animations and the object controllers of this frame advanced by the cycles counted since the last one.
            FrameTimer.elapsedCycles = 0;
            showFrame();
        }
    }

    /** The start-up stage's message (ClientStartup sets it, its percentage included) and how far the start-up is (0 to 100). */
    static String loadingMessage = "";
    static int loadingPercent;

    /**
     * Sets the client going in the panel (main makes the panel, shows it in its window, then calls this): the sign link's
     * applet, the canvas with its key, mouse, wheel and focus listeners, the first resize pass (it
     * makes the frame buffer), the engine shell's thread, on which the start-up stages run to the
     * login screen, then the sound system.
     */
    void start(java.applet.Applet panel) {
        GameShell.signLink.applet = panel;
        hostComponent = panel;
        panel.setLayout(null);
        canvas = new GameCanvas(panel);
        panel.add(canvas);
        ToneSynthesizer.setupKeys(canvas);
        ItemDefinition.addListeners(canvas);
        new WheelInputHandler().attach(canvas);
        canvas.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent event) {
                hasFocus = true;
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent event) {
                hasFocus = false;
            }
        });
        GameWindow.updateCanvas(false, screenMode > 0 ? 2 : 1, false, 0, 0, 0);
        // The cursor sampler the game tick resets (it samples on its own thread while isRunning).
        NameHashTable.recorder = new SampleRecorder();
        new Thread(NameHashTable.recorder, "SampleRecorder").start();
        startShell();
        // The sound output is made once the shell runs (BufferManager refuses it before).
        SoundSystem.start(GameShell.signLink, canvas);
        // The keys go to the canvas (the login screen's fields): it takes the focus once shown.
        canvas.requestFocus();
    }

    /** The client's three fonts: small (11 px), regular (12 px) and bold (12 px, also overhead text and menus). */
    public static TextFont smallFont;
    public static TextFont regularFont;
    public static TextFont boldFont;

    /** The host of the setting solsalor.host; this machine when it is not set. */
    static String fallbackHost() {
        return System.getProperty("solsalor.host", "localhost");
    }

    /** The colour the far scene fades into. */
    public static int fogColor = 12635882;

    /** The cache archives of the models, in the current and in the legacy (474) format; set at start-up. */
    public static Archive modelArchive;
    public static Archive legacyModelArchive;

    /** Sprites that plug-ins put in place of the cache's, by sprite id (and the client's own, and those of widgets). */
    static final java.util.Map<Integer, net.runelite.api.SpritePixels> spriteOverrides = new java.util.HashMap<>();
    static final java.util.Map<Integer, net.runelite.api.SpritePixels> spriteOverridesSolsalor = new java.util.HashMap<>();
    static final java.util.Map<Integer, net.runelite.api.SpritePixels> widgetSpriteOverrides = new java.util.HashMap<>();

    /** Server ticks counted since login. */
    int tickCount;
    /** Whether the minimap may be zoomed with the mouse wheel. */
    public static boolean minimapZoomEnabled;

    @Override
    public net.runelite.api.hooks.Callbacks getCallbacks() {
        return callbacks;
    }

    @Override
    public net.runelite.api.hooks.DrawCallbacks getDrawCallbacks() {
        return drawCallbacks;
    }

    @Override
    public void setDrawCallbacks(net.runelite.api.hooks.DrawCallbacks drawCallbacks) {
        this.drawCallbacks = drawCallbacks;
    }

    @Override
    public String getBuildID() {
        return String.valueOf(revision);
    }

    @Override
    public java.util.List<net.runelite.api.Player> getPlayers() {
        java.util.List<net.runelite.api.Player> list = new java.util.ArrayList<>();
        WorldView view = topLevelWorldView;
        if (view != null) {
            for (int i = 0; i < view.playerCount; i++) {
                Player player = view.getPlayer(view.playerIndices[i]);
                if (player != null) {
                    list.add(player);
                }
            }
        }
        return list;
    }

    @Override
    public void setMenuOptionDebug(boolean val) {
    }

    @Override
    public void resetBankTitle() {
    }

    @Override
    public boolean is64Bit() {
        return System.getProperty("os.arch", "").contains("64");
    }

    @Override
    public void queueTextInterfaceChange(int id, String text) {
    }

    @Override
    public java.util.List<net.runelite.api.NPC> getNpcs() {
        java.util.List<net.runelite.api.NPC> list = new java.util.ArrayList<>();
        WorldView view = topLevelWorldView;
        if (view != null) {
            for (int i = 0; i < view.npcCount; i++) {
                Npc npc = (Npc) view.npcs.get(view.npcIndices[i]);
                if (npc != null) {
                    list.add(npc);
                }
            }
        }
        return list;
    }

    @Override
    public net.runelite.api.NPC[] getCachedNPCs() {
        net.runelite.api.NPC[] cached = new net.runelite.api.NPC[WorldView.MAX_NPCS];
        WorldView view = topLevelWorldView;
        if (view != null) {
            for (int i = 0; i < view.npcCount; i++) {
                int index = view.npcIndices[i];
                cached[index] = (Npc) view.npcs.get(index);
            }
        }
        return cached;
    }

    @Override
    /** The players of the top-level view by index (slot 2047 the local player). */
    public net.runelite.api.Player[] getCachedPlayers() {
        net.runelite.api.Player[] cached = new net.runelite.api.Player[WorldView.MAX_PLAYERS];
        WorldView view = topLevelWorldView;
        if (view != null) {
            for (int i = 0; i < view.playerCount; i++) {
                int index = view.playerIndices[i];
                cached[index] = view.getPlayer(index);
            }
        }
        if (localPlayer != null) {
            cached[2047] = localPlayer;
        }
        return cached;
    }

    @Override
    public int getBoostedSkillLevel(net.runelite.api.Skill skill) {
        return 0;
    }

    @Override
    public int getRealSkillLevel(net.runelite.api.Skill skill) {
        return 0;
    }

    @Override
    public int getTotalLevel() {
        return 0;
    }

    @Override
    public int getViewDistance() {
        return 0;
    }

    @Override
    public int getSceneMaxPlane() {
        return 3;
    }

    @Override
    public net.runelite.api.MessageNode addChatMessage(net.runelite.api.ChatMessageType type, String name, String message, String sender) {
        return addChatMessage(type, name, message, sender, true);
    }

    @Override
    /** Adds the line to the chat history and, when postEvent is set, tells the plug-ins of it (a ChatMessage event). */
    public net.runelite.api.MessageNode addChatMessage(net.runelite.api.ChatMessageType type, String name, String message, String sender, boolean postEvent) {
        ChatMessageNode node = ChatMessages.addMessage(type.getType(), name, message, sender);
        if (postEvent) {
            getCallbacks().post(new net.runelite.api.events.ChatMessage(node, type, name, message, sender, (int) (System.currentTimeMillis() / 1000L)));
        }
        return node;
    }

    @Override
    public void sendPublicChat(String message) {
        writePublicChat(message);
    }

    /** The public chat packet: 201, u8 text length + 1, the text (0-terminated). */
    static void writePublicChat(String message) {
        Network.outBuffer.writeOpcode(201);
        Network.outBuffer.writeByte(message.length() + 1);
        Network.outBuffer.writeString(message);
    }

    @Override
    public net.runelite.api.Projectile createProjectile(int id, int plane, int startX, int startY, int height, int startCycle, int endCycle, int slope, int startHeight, int endHeight, net.runelite.api.Actor interacting, int targetX, int targetY) {
        return null;
    }

    @Override
    public String getHost() {
        return selectedHost;
    }

    @Override
    public net.runelite.api.GameState getGameState() {
        switch (gameState) {
            case 30:
                return net.runelite.api.GameState.LOGGED_IN;
            case 25:
            case 28:
                return net.runelite.api.GameState.LOADING;
            default:
                return net.runelite.api.GameState.LOGIN_SCREEN;
        }
    }

    @Override
    public void setGameState(net.runelite.api.GameState gameState) {
        switch (gameState) {
            case LOGGED_IN:
                setGameState(30);
                break;
            case LOADING:
                setGameState(25);
                break;
            default:
                setGameState(10);
                break;
        }
    }

    @Override
    public void stopNow() {
        shutdown();
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public long getAccountHash() {
        return 0;
    }

    @Override
    public void setUsername(String name) {
        username = name;
    }

    @Override
    public void setPassword(String password) {
        Client.password = password;
    }

    @Override
    public void setOtp(String otp) {
    }

    @Override
    public int getCurrentLoginField() {
        return 0;
    }

    @Override
    public int getLoginIndex() {
        return 0;
    }

    @Override
    public net.runelite.api.vars.AccountType getAccountType() {
        return null;
    }

    @Override
    public float getXpMultiplier(net.runelite.api.Skill skill) {
        return 0;
    }

    @Override
    public double getBonusExperienceMultiplier(int bonusId) {
        return 0;
    }

    @Override
    public boolean isLocalClient() {
        String host = selectedHost;
        return host.isEmpty() || host.equals("localhost") || host.equals("127.0.0.1");
    }

    @Override
    public String getRaidsLayout() {
        return null;
    }

    @Override
    public float getXpFactor(int id) {
        return 0;
    }

    @Override
    public java.awt.Canvas getCanvas() {
        return canvas;
    }

    @Override
    public int getFPS() {
        return frameRate;
    }

    @Override
    public int getCameraX() {
        return cameraX;
    }

    @Override
    public int getCameraY() {
        return cameraY;
    }

    @Override
    public int getCameraZ() {
        return cameraZ;
    }

    @Override
    public int getCameraPitch() {
        return AbstractRenderer.pitchDelta;
    }

    @Override
    public boolean isResizable() {
        return resizableMode > 0;
    }

    @Override
    public int getRedstoneTab() {
        return 0;
    }

    @Override
    public int getCameraYaw() {
        return LocType.loadCount;
    }

    @Override
    public int getWorld() {
        return 0;
    }

    @Override
    public int getCanvasHeight() {
        return canvasHeight;
    }

    @Override
    public int getCanvasWidth() {
        return canvasWidth;
    }

    @Override
    public int getViewportHeight() {
        return viewportHeight;
    }

    @Override
    public int getViewportWidth() {
        return viewportWidth;
    }

    @Override
    public int getViewportXOffset() {
        return viewportOffset();
    }

    @Override
    public int getViewportYOffset() {
        return viewportOffset();
    }

    @Override
    public int getScale() {
        return 0;
    }

    @Override
    public net.runelite.api.Point getMouseCanvasPosition() {
        return new net.runelite.api.Point(mouseX, mouseY);
    }

    @Override
    public int[][][] getTileHeights() {
        return null;
    }

    @Override
    public byte[][][] getTileSettings() {
        return null;
    }

    @Override
    public int getPlane() {
        return topLevelWorldView.plane;
    }

    @Override
    public net.runelite.api.Scene getScene() {
        return mockScene;
    }

    @Override
    public net.runelite.api.Player getLocalPlayer() {
        return localPlayer;
    }

    @Override
    public int getLocalPlayerIndex() {
        return localPlayerIndex;
    }

    @Override
    public net.runelite.api.ItemComposition getItemDefinition(int id) {
        return ItemDefinition.fromItemId(id);
    }

    @Override
    public net.runelite.api.NodeCache getItemModelCache() {
        return null;
    }

    @Override
    public net.runelite.api.NodeCache getItemSpriteCache() {
        return null;
    }

    @Override
    public int getSelectedItem() {
        return 0;
    }

    @Override
    public int getSelectedItemIndex() {
        return 0;
    }

    @Override
    public net.runelite.api.SpritePixels createItemSprite(int itemId, int quantity, int border, int shadowColor, int stackable, boolean noted, int scale) {
        return null;
    }

    @Override
    public net.runelite.api.SpritePixels[] getSprites(net.runelite.api.IndexDataBase source, int archiveId, int fileId) {
        return null;
    }

    @Override
    public net.runelite.api.SpritePixels getHitmarkerType(int id) {
        return null;
    }

    @Override
    public net.runelite.api.IndexDataBase getIndexSprites() {
        return null;
    }

    @Override
    public net.runelite.api.IndexDataBase getIndexScripts() {
        return null;
    }

    @Override
    public net.runelite.api.IndexDataBase getIndexConfig() {
        return null;
    }

    @Override
    public int getBaseX() {
        return topLevelWorldView.baseX;
    }

    @Override
    public int getBaseY() {
        return topLevelWorldView.baseY;
    }

    @Override
    public int getMouseCurrentButton() {
        return MouseInput.button;
    }

    @Override
    public net.runelite.api.Tile getSelectedSceneTile() {
        return null;
    }

    @Override
    public boolean isDraggingWidget() {
        return false;
    }

    @Override
    public net.runelite.api.widgets.Widget getDraggedWidget() {
        return null;
    }

    @Override
    public net.runelite.api.widgets.Widget getDraggedOnWidget() {
        return null;
    }

    @Override
    public void setDraggedOnWidget(net.runelite.api.widgets.Widget widget) {
    }

    @Override
    public void refreshInterface(int componentId, int stateHash) {
    }

    @Override
    /** The welcome screen after login stands in the full-screen root interface (549), which covers the view. */
    public boolean isOnWelcomeScreen() {
        return gameState == 30 && rootInterface == 549;
    }

    @Override
    public int getMainScreenInterface() {
        return 0;
    }

    @Override
    public boolean useOsrsGameframe() {
        return false;
    }

    @Override
    /** The top widgets of the root interface (those of no parent component). */
    public net.runelite.api.widgets.Widget[] getWidgetRoots() {
        java.util.List<net.runelite.api.widgets.Widget> roots = new java.util.ArrayList<>();
        if (rootInterface != -1 && GameCanvas.loadInterface(rootInterface)) {
            for (Widget2 widget : AbstractRenderer.tileSprites[rootInterface]) {
                if (widget != null && widget.parentUid <= 0) {
                    roots.add(widget);
                }
            }
        }
        return roots.toArray(new net.runelite.api.widgets.Widget[0]);
    }

    @Override
    public int getOpenedOverlay() {
        return 0;
    }

    @Override
    public void resetChatboxTransparency() {
    }

    @Override
    public net.runelite.api.widgets.Widget getWidgetSolsalor(net.runelite.api.widgets.ComponentID component) {
        return lookupWidget(component.getId());
    }

    @Override
    public net.runelite.api.widgets.Widget getWidgetSolsalor(int packedId) {
        return lookupWidget(packedId);
    }

    @Override
    public net.runelite.api.widgets.Widget getWidget(net.runelite.api.widgets.ComponentID component) {
        return lookupWidget(component.getId());
    }

    @Override
    public net.runelite.api.widgets.Widget getWidget(net.runelite.api.widgets.WidgetInfo groupId) {
        return lookupWidget(groupId.getId());
    }

    @Override
    public net.runelite.api.widgets.Widget getWidget(int packedId) {
        return lookupWidget(packedId);
    }

    @Override
    public net.runelite.api.widgets.Widget getWidget(int interfaceId, int componentId) {
        return lookupWidget(interfaceId << 16 | componentId);
    }

    @Override
    public net.runelite.api.widgets.Widget getSelectedWidget() {
        return null;
    }

    @Override
    public String getSelectedSpellName() {
        return selectedSpellName;
    }

    @Override
    public void setSelectedSpellName(String name) {
        selectedSpellName = name;
    }

    @Override
    public String getSelectedSpellActionName() {
        return null;
    }

    @Override
    public int getSelectedSpellFlags() {
        return selectedSpellFlags;
    }

    @Override
    public void setSelectedSpellFlags(int flags) {
        selectedSpellFlags = flags;
    }

    @Override
    public int getSelectedSpellItemId() {
        return selectedSpellItemId;
    }

    @Override
    public void setSelectedSpellItemId(int id) {
        selectedSpellItemId = id;
    }

    @Override
    public int getSelectedSpellWidget() {
        return selectedSpellWidget;
    }

    @Override
    public int getSelectedSpellChildIndex() {
        return selectedSpellChildIndex;
    }

    @Override
    public void setSelectedSpellWidget(int widgetID) {
        selectedSpellWidget = widgetID;
    }

    @Override
    public void setSelectedSpellChildIndex(int index) {
        selectedSpellChildIndex = index;
    }

    @Override
    public int isItemSelected() {
        return 0;
    }

    @Override
    public String getSelectedItemName() {
        return null;
    }

    @Override
    public boolean isMinimapZoom() {
        return minimapZoomEnabled;
    }

    @Override
    public void setMinimapZoom(boolean zoom) {
        minimapZoomEnabled = zoom;
    }

    @Override
    public double getMinimapZoom() {
        return 0;
    }

    @Override
    public void setMinimapZoom(double zoom) {
    }

    @Override
    public net.runelite.api.widgets.Widget getWidgetSolsalor(int interfaceId, int childId) {
        return lookupWidget(interfaceId << 16 | childId);
    }

    @Override
    public int[] getWidgetPositionsX() {
        return null;
    }

    @Override
    public int[] getWidgetPositionsY() {
        return null;
    }

    @Override
    public int getEnergy() {
        return 0;
    }

    @Override
    public int getWeight() {
        return 0;
    }

    @Override
    public String[] getPlayerOptions() {
        return CollisionMap.names;
    }

    @Override
    public boolean[] getPlayerOptionsPriorities() {
        return OptionFlags.deprioritized;
    }

    @Override
    public short[] getPlayerMenuTypes() {
        return MapEdgeUtil.playerOptionOpcodes;
    }

    @Override
    public net.runelite.api.World[] getWorldList() {
        return World.worlds;
    }

    @Override
    public net.runelite.api.MenuEntry[] getMenuEntries() {
        return menu.getMenuEntries();
    }

    @Override
    public void setMenuEntries(net.runelite.api.MenuEntry[] entries) {
        menu.setMenuEntries(entries);
    }

    @Override
    public net.runelite.api.MenuEntryOld[] getMenuEntriesOld() {
        return null;
    }

    /** The menu's entries (the count, MenuLayout.getMenuOptionCount: the entries that are not null). */
    @Override
    public int getMenuOptionCount() {
        return MenuLayout.getMenuOptionCount();
    }

    @Override
    public void setMenuOptionCount(int menuOptionCount) {
        // The count the menu keeps apart from its entry queue (getMenuEntries gives that many slots).
        MenuManager.menuCount = menuOptionCount;
    }

    @Override
    public net.runelite.api.MenuEntry createMenuEntry(int index) {
        return null;
    }

    @Override
    public net.runelite.api.MenuEntry createMenuEntry(String option, String target, int identifier, int opcode, int param0, int param1, boolean forceLeftClick) {
        return null;
    }

    @Override
    public void setMenuEntriesOld(net.runelite.api.MenuEntryOld[] entries) {
    }

    @Override
    public net.runelite.api.MenuEntryOld getTooltip() {
        return null;
    }

    @Override
    public String getTooltipString() {
        return null;
    }

    @Override
    public boolean isHdHealthBar() {
        return false;
    }

    @Override
    public boolean isMenuOpen() {
        return MenuManager.menuOpen;
    }

    /** The open menu's place and size: those the menu (MenuManager) keeps as MenuLayout lays it out. */
    @Override
    public int getMenuX() {
        return menu.getMenuX();
    }

    @Override
    public int getMenuY() {
        return menu.getMenuY();
    }

    @Override
    public int getMenuHeight() {
        return menu.getMenuHeight();
    }

    @Override
    public int getMenuWidth() {
        return menu.getMenuWidth();
    }

    @Override
    public void setXpDrop(boolean state) {
    }

    @Override
    public void setXpDropColor(int xpDropColor) {
    }

    @Override
    public void sendXpDropConfigs(boolean state, int xpDropColor) {
    }

    @Override
    public void setVirtualLevels(boolean state, boolean percentage) {
    }

    @Override
    public void setReportButton(String reportButton) {
    }

    @Override
    public int getMapAngle() {
        return 0;
    }

    @Override
    public boolean isResized() {
        return resized;
    }

    @Override
    public boolean hasPillars() {
        return false;
    }

    @Override
    public boolean shouldDrawXpCounter() {
        return false;
    }

    @Override
    public boolean isBottomBarStacked() {
        return false;
    }

    @Override
    public int getRevision() {
        return revision;
    }

    @Override
    public String getCacheDir() {
        return System.getProperty("user.home") + java.io.File.separator + ".solsalor";
    }

    @Override
    public int[] getMapRegions() {
        return null;
    }

    @Override
    public int[][][] getInstanceTemplateChunks() {
        return null;
    }

    @Override
    public int[][] getXteaKeys() {
        return null;
    }

    @Override
    public int[] getVarps() {
        return MenuProcessor.configs;
    }

    @Override
    public int getServerVarpValue(int varpId) {
        return 0;
    }

    @Override
    public int getServerVarbitValue(int varbitId) {
        return 0;
    }

    @Override
    public int getServerVar(int idx) {
        return 0;
    }

    @Override
    public int[] getServerVarps() {
        return null;
    }

    @Override
    public String getLastCommand() {
        return null;
    }

    @Override
    public java.util.Map<Integer, Object> getVarcMap() {
        return null;
    }

    @Override
    public void queueChangedVarp(int id) {
    }

    @Override
    public int getConfig(int id) {
        return MenuProcessor.configs[id];
    }

    @Override
    public int getVar(int varPlayerId) {
        return MenuProcessor.configs[varPlayerId];
    }

    @Override
    public int getVar(net.runelite.api.VarClientInt varClient) {
        return 0;
    }

    @Override
    public String getVar(net.runelite.api.VarClientStr varClient) {
        return null;
    }

    @Override
    public void setCurrentChatboxInput(String input) {
        currentChatboxInput = input;
    }

    @Override
    public String getCurrentChatboxInput() {
        return currentChatboxInput;
    }

    @Override
    public boolean getChatboxHidden() {
        return chatboxHidden;
    }

    @Override
    public void setChatboxHidden(boolean set) {
        chatboxHidden = set;
    }

    @Override
    public int getVarpValueSolsalor(int arrayIdx) {
        return MenuProcessor.configs[arrayIdx];
    }

    @Override
    public int getVarpValue(int varbitId) {
        return MenuProcessor.configs[varbitId];
    }

    @Override
    public int getVarbitValue(int varbitId) {
        return VarbitManager.getVarbitValue(varbitId);
    }

    @Override
    /** The client int variable (the table the interfaces' open and close reset, NpcDefinition.modelCache); 0 when unset. */
    public int getVarcIntValue(int id) {
        return NpcDefinition.modelCache.getOrDefault(id, 0);
    }

    @Override
    public int getVarcIntValue(net.runelite.api.VarClientInt varClient) {
        return 0;
    }

    @Override
    public String getVarcStrValue(int id) {
        return VarcStrings.values[id];
    }

    @Override
    public void setVarcStrValue(int varClientStrId, String val) {
        VarcStrings.values[varClientStrId] = val;
    }

    @Override
    public void setVarcIntValue(int id, int val) {
        NpcDefinition.modelCache.put(id, val);
    }

    @Override
    public void setVar(net.runelite.api.VarClientStr varClient, String val) {
    }

    @Override
    public void setVar(net.runelite.api.VarClientInt varClient, int val) {
    }

    @Override
    public void setVarbit(int id, int val) {
    }

    @Override
    public void setConfig(int id, int val) {
        // As the server's varp packet sets it: the handlers of the varp, then its value.
        ConfigSprite.setConfig(val, id);
    }

    @Override
    public net.runelite.api.VarbitComposition getVarbit(int id) {
        return null;
    }

    @Override
    public int getVarbitValue(int[] varps, int varbitId) {
        return 0;
    }

    @Override
    public int getVarpValueSolsalor(int[] varps, int varpId) {
        return varps[varpId];
    }

    @Override
    public void setVarpValue(int[] varps, int varpId, int value) {
        varps[varpId] = value;
    }

    @Override
    public void setVarbitValue(int[] varps, int varbitId, int value) {
    }

    @Override
    public void setBlockChatboxInput(boolean b) {
        blockChatboxInput = b;
    }

    @Override
    public boolean getBlockChatboxInput() {
        return blockChatboxInput;
    }

    @Override
    public int getField803() {
        return 0;
    }

    @Override
    public void spacePressedOnDialog() {
    }

    @Override
    public net.runelite.api.HashTable getWidgetFlags() {
        return null;
    }

    @Override
    /** The open sub-interfaces, keyed by the component they fill. */
    @SuppressWarnings("unchecked")
    public net.runelite.api.HashTable<net.runelite.api.WidgetNode> getComponentTable() {
        return (net.runelite.api.HashTable<net.runelite.api.WidgetNode>) (net.runelite.api.HashTable<?>) WidgetRegistry.openWidgets;
    }

    @Override
    public void setCameraMouseButtonMask(int mask) {
        cameraMouseButtonMask = mask;
    }

    @Override
    public void setCameraSpeed(float speed) {
        cameraSpeed = speed;
    }

    @Override
    public boolean[] getLoadedInterfaces() {
        return null;
    }

    @Override
    public net.runelite.api.GrandExchangeOffer[] getGrandExchangeOffers() {
        return null;
    }

    @Override
    public boolean isPrayerActive(net.runelite.api.Prayer prayer) {
        return false;
    }

    @Override
    public int getSkillExperience(net.runelite.api.Skill skill) {
        return 0;
    }

    @Override
    public long getOverallExperience() {
        return 0;
    }

    @Override
    public int getGameDrawingMode() {
        return isGpuMode ? 2 : 0;
    }

    @Override
    public void setGameDrawingMode(int gameDrawingMode) {
    }

    @Override
    public void refreshChat() {
    }

    @Override
    public void refreshChatPms(boolean onlyDisabledOnly) {
    }

    @Override
    public void changeWorld(final String worldString) {
    }

    @Override
    public int getVoteBonus() {
        return 0;
    }

    @Override
    public int getWellBonus() {
        return 0;
    }

    @Override
    public int getGodBonus() {
        return 0;
    }

    @Override
    public int getDropTimer() {
        return 0;
    }

    @Override
    public int getPetTimer() {
        return 0;
    }

    @Override
    public int getRaidTimer() {
        return 0;
    }

    @Override
    public int getClueTimer() {
        return 0;
    }

    @Override
    public int getGauntletTimer() {
        return 0;
    }

    @Override
    public void sendActionButton(int widgetId) {
    }

    @Override
    public void sendActionButtonType(int buttonNumber, int val) {
    }

    @Override
    public net.runelite.api.widgets.Widget[] getInterfaceChildren(int id) {
        return null;
    }

    @Override
    public boolean isHardInterfaceOpen() {
        return false;
    }

    @Override
    public void withdrawBankItems(String itemName) {
    }

    @Override
    public void setupRunePouch(String itemName) {
    }

    @Override
    public boolean isChatboxTransparent() {
        return false;
    }

    @Override
    public void equipInventoryItems() {
    }

    @Override
    public net.runelite.api.coords.WorldPoint getClueLocation() {
        return null;
    }

    @Override
    public void setCluelocation(net.runelite.api.coords.WorldPoint worldPoint) {
    }

    @Override
    public void setSearchedItem(int xPosition, int itemId) {
    }

    @Override
    public void setPartialSearchedItem(String itemName) {
    }

    @Override
    public void submitSearch(String clueName, String optionName) {
    }

    @Override
    public int getNpcSize() {
        return 0;
    }

    @Override
    public void setShouldPost(boolean bool) {
    }

    @Override
    public void setAlteredString(String string) {
    }

    @Override
    public void changeObjectRevision(int revision, boolean setToMinus1, boolean noRequest) {
    }

    @Override
    public boolean isClientObjectDebug() {
        return false;
    }

    @Override
    public void setAlteredChatType(int _int) {
    }

    @Override
    public String getTabFilter() {
        return null;
    }

    @Override
    public java.util.HashMap<Integer, java.util.ArrayList<Integer>> getBlockedChildrenMap() {
        return null;
    }

    @Override
    public int getGameframe() {
        return 0;
    }

    @Override
    public java.util.ArrayList<Integer> getOccupiedWorldTiles() {
        return null;
    }

    @Override
    public java.util.HashMap<Integer, Integer> getNpcSpawns() {
        return null;
    }

    @Override
    public java.util.ArrayList<Integer> getClippedTiles() {
        return null;
    }

    @Override
    public void setInterfaceOptions(boolean cameraZoom, boolean hideSidebarModel, int _3dzoom, boolean hideChat, int blockInvDragging, int showNpcName, boolean showNpcMarkers, int showZeroDamage) {
    }

    @Override
    /** The settings plug-in's client options: fast region loading and the idle animations switched off. */
    public void setClientOptions(boolean fastRegions, boolean disableAnims) {
        this.fastRegions = fastRegions;
        this.disableAnims = disableAnims;
    }

    @Override
    public void setLdFpsUnlocked(boolean bool) {
        ldFpsUnlocked = bool;
    }

    @Override
    /**
     * The settings plug-in's HD options, in the order it passes them: entity shadows, ground
     * textures, ground blending, object shadows, lighting and the fog depth (-1 the renderer's own).
     * The textures, blending and fog depth are the client's switches (as the ::textures and
     * ::blending commands set them); lighting is the one the GL renderer's passes switch back to
     * (renderMode), set here and not on GL, which is the client loop's alone.
     */
    public void setHDOptions(boolean entityShadows, boolean groundTextures, boolean groundBlending, boolean objectShadows, boolean lighting, int fogDepth) {
        this.entityShadows = entityShadows;
        // The switch of the npcs' shadows (Npc.drawModelWithFlags).
        ProjectileImpl.initialized = entityShadows;
        this.objectShadows = objectShadows;
        setTexturesEnabled(groundTextures);
        setBlendingEnabled(groundBlending);
        fogDistance = fogDepth;
        renderMode = lighting;
    }

    @Override
    public void setCustomCursor(java.awt.image.BufferedImage img, String name) {
    }

    @Override
    public String getItemName(int itemId) {
        return null;
    }

    @Override
    public net.runelite.api.HashTable<net.runelite.api.ItemContainer> getItemContainers() {
        return ClientState.containers;
    }

    @Override
    public java.util.Map<Integer, net.runelite.api.ChatLineBuffer> getChatLineMap() {
        return null;
    }

    @Override
    public net.runelite.api.IterableHashTable<net.runelite.api.MessageNode> getMessages() {
        return null;
    }

    @Override
    public net.runelite.api.widgets.Widget getViewportWidget() {
        return null;
    }

    @Override
    public void setMinimapTileDrawer(net.runelite.api.TileFunction tileFunction) {
    }

    @Override
    public net.runelite.api.ObjectComposition getObjectDefinition(int id) {
        return ObjectDefinition.getDefinition(id);
    }

    @Override
    public net.runelite.api.NPCComposition getNpcDefinition(int id) {
        return NpcDefinition.loadNpc(id);
    }

    @Override
    public net.runelite.api.StructComposition getStructComposition(int keyId) {
        return StructDef.getStruct(keyId);
    }

    @Override
    public net.runelite.api.NodeCache getStructCompositionCache() {
        return null;
    }

    @Override
    public Object[] getDBTableField(int rowId, int columnId, int rowIndex) {
        return null;
    }

    @Override
    public net.runelite.api.RSDbRowType getDbRowType(int rowId) {
        return null;
    }

    @Override
    public net.runelite.api.RSDbTableType getDbTableType(int tableId) {
        return null;
    }

    @Override
    public net.runelite.api.RSDbTable getDbTable(int tableId) {
        return null;
    }

    @Override
    public java.util.List<Integer> getDBRowsByValue(int tableId, int colId, int unknown, Object value) {
        return null;
    }

    @Override
    public String getNpcName(int id, boolean tradeable, boolean nullIfNeitherAppearsOnMinimap) {
        return null;
    }

    @Override
    public net.runelite.api.worldmap.MapElementConfig[] getMapElementConfigs() {
        return MapElementDefinition.definitions;
    }

    @Override
    public net.runelite.api.IndexedSprite[] getMapScene() {
        return null;
    }

    @Override
    public net.runelite.api.SpritePixels[] getMapDots() {
        return null;
    }

    @Override
    public int getGameCycle() {
        return GameShell.cycle;
    }

    @Override
    public net.runelite.api.SpritePixels[] getMapIcons() {
        return null;
    }

    @Override
    public net.runelite.api.IndexedSprite[] getModIcons() {
        return ChatIcons.modIcons;
    }

    @Override
    public net.runelite.api.IndexedSprite[] getOsrsModIcons() {
        return null;
    }

    @Override
    public net.runelite.api.IndexedSprite[] getClanIcons() {
        return null;
    }

    @Override
    public void setModIcons(net.runelite.api.IndexedSprite[] modIcons) {
    }

    @Override
    public net.runelite.api.IndexedSprite createIndexedSprite() {
        return null;
    }

    @Override
    public net.runelite.api.dbtable.DBRowConfig getDBRowConfig(int rowId) {
        return null;
    }

    @Override
    public net.runelite.api.SpritePixels createSpritePixels(int[] canvas, int width, int height) {
        return null;
    }

    @Override
    public int getDeathTimer() {
        return 0;
    }

    @Override
    public net.runelite.api.coords.LocalPoint getLocalDestinationLocation() {
        return destinationMarker != null ? destinationMarker.getLocalLocation() : null;
    }

    @Override
    public net.runelite.api.Deque<net.runelite.api.Projectile> getProjectiles() {
        return null;
    }

    @Override
    public net.runelite.api.Deque<net.runelite.api.GraphicsObject> getGraphicsObjects() {
        return null;
    }

    @Override
    public int getMusicVolume() {
        return AudioSettings.musicVolume;
    }

    /**
     * The music volume setting; the player takes it through the music volume setter
     * (AudioChannel.setOffset): at once, or, while a piece is loading, as the volume it starts at.
     */
    @Override
    public void setMusicVolume(int i) {
        AudioSettings.musicVolume = i;
        if (SoundClient.player != null) {
            AudioChannel.setOffset(i);
        }
    }

    @Override
    public int getSoundEffectVolume() {
        return preferences.getSoundEffectVolume();
    }

    @Override
    public void setSoundEffectVolume(int i) {
        preferences.setSoundEffectVolume(i);
    }

    @Override
    public int getAreaSoundEffectVolume() {
        return preferences.getAreaSoundEffectVolume();
    }

    @Override
    public void setAreaSoundEffectVolume(int i) {
        preferences.setAreaSoundEffectVolume(i);
    }

    @Override
    public void playSoundEffect(int id) {
        SoundEffectQueue.queue(1, id, 0, -799, topLevelWorldView, false);
    }

    @Override
    /** The sound at the local point (x, y), heard within radius tiles. */
    public void playSoundEffect(int id, int sourceX, int sourceY, int radius) {
        SoundEffectQueue.playLocal(topLevelWorldView.id, id, sourceX, sourceY, radius, 1, 0, 0, false, topLevelWorldView);
    }

    @Override
    public void playSoundEffect(int id, int sourceX, int sourceY, int radius, int delay) {
        SoundEffectQueue.playLocal(topLevelWorldView.id, id, sourceX, sourceY, radius, 1, 0, delay, false, topLevelWorldView);
    }

    @Override
    public void playSoundEffect(int id, int delay) {
        SoundEffectQueue.queue(1, id, delay, -799, topLevelWorldView, false);
    }

    @Override
    public net.runelite.api.BufferProvider getBufferProvider() {
        return bufferProvider;
    }

    @Override
    public int getMouseIdleTicks() {
        return MouseInput.idleTicks;
    }

    @Override
    public long getMouseLastPressedMillis() {
        return MouseInput.clickTime;
    }

    @Override
    public int getKeyboardIdleTicks() {
        return KeyboardHandler.idleTicks;
    }

    @Override
    public void changeMemoryMode(boolean lowMemory) {
    }

    @Override
    public net.runelite.api.ItemContainer getItemContainer(net.runelite.api.InventoryID inventory) {
        return (ItemContainerImpl) ClientState.containers.get(inventory.getId());
    }

    @Override
    public int getIntStackSize() {
        return 0;
    }

    @Override
    public void setIntStackSize(int stackSize) {
    }

    @Override
    public int[] getIntStack() {
        return null;
    }

    @Override
    public int getStringStackSize() {
        return 0;
    }

    @Override
    public void setStringStackSize(int stackSize) {
    }

    @Override
    public String[] getStringStack() {
        return null;
    }

    @Override
    public net.runelite.api.widgets.Widget getScriptActiveWidget() {
        return null;
    }

    @Override
    public net.runelite.api.widgets.Widget getScriptDotWidget() {
        return null;
    }

    @Override
    public boolean isFriended(String name, boolean mustBeLoggedIn) {
        return mustBeLoggedIn ? MapPoint.containsId(name) : MapPoint.isKnown(name);
    }

    @Override
    public java.util.HashMap<String, Boolean> getFriendNotes() {
        return null;
    }

    @Override
    public void setFriendNoteImg(int set) {
    }

    @Override
    public net.runelite.api.FriendsChatManager getFriendsChatManager() {
        return FriendsChatCache.members;
    }

    @Override
    public net.runelite.api.NameableContainer<net.runelite.api.Friend> getFriendContainer() {
        return MapPoint.sharedInstance;
    }

    @Override
    public net.runelite.api.NameableContainer<net.runelite.api.Ignore> getIgnoreContainer() {
        return new PlayerContainer();
    }

    @Override
    public void setUnlockedFps(boolean unlockedFps) {
        fpsUnlockedSetting = unlockedFps;
    }

    @Override
    public void setUnlockedFpsTarget(int fps) {
        unlockedFpsTarget = fps > 0 ? 1000000000L / fps : 0L;
    }

    @Override
    public net.runelite.api.Deque<net.runelite.api.AmbientSoundEffect> getAmbientSoundEffects() {
        return null;
    }

    @Override
    public long getUnlockedFpsTarget() {
        return unlockedFpsTarget;
    }

    @Override
    public void setFairyRingFilter(String filter) {
    }

    @Override
    public void hideFairySearchButton(boolean hide) {
        // The search button (740:3) takes it when the panel is next laid out (opened or filtered).
        SearchFilterLayout.defaultHidden = hide;
    }

    @Override
    public net.runelite.api.Preferences getPreferences() {
        return preferences;
    }

    @Override
    public void setCameraPitchRelaxerEnabled(boolean relaxerEnabled) {
    }

    @Override
    public void setCameraYawTarget(int yaw) {
    }

    @Override
    public int getCameraYawTarget() {
        return LocType.loadCount;
    }

    @Override
    public void setCameraPitchTarget(int pitch) {
    }

    @Override
    public int getCameraPitchTarget() {
        return AbstractRenderer.pitchDelta;
    }

    @Override
    public void setInvertYaw(boolean invertYaw) {
        this.invertYaw = invertYaw;
    }

    @Override
    public void setInvertPitch(boolean invertPitch) {
        this.invertPitch = invertPitch;
    }

    @Override
    public net.runelite.api.RenderOverview getRenderOverview() {
        return CachedMapRenderer.getShared();
    }

    @Override
    public void setItemColorArray(int itemId, short[] oldColors, short[] newColors) {
    }

    @Override
    public void setItemOnlyDrawColor(int itemId, short maleModel1Original, boolean isHdItemTransparenciesRemoved) {
    }

    @Override
    public java.util.ArrayList<Integer> getPlayerLockedRegions() {
        return null;
    }

    @Override
    public void setRegionsLocked(java.util.ArrayList<Integer> newMapRegions) {
    }

    @Override
    public boolean isStretchedEnabled() {
        return stretchEnabled;
    }

    @Override
    public void setStretchedEnabled(boolean enabled) {
        stretchEnabled = enabled;
        resizeRequested = true;
    }

    @Override
    public boolean isStretchedFast() {
        return false;
    }

    @Override
    public void setStretchedFast(boolean enabled) {
    }

    @Override
    public void setStretchedIntegerScaling(boolean enabled) {
    }

    @Override
    public void setStretchedKeepAspectRatio(boolean enabled) {
    }

    @Override
    public void setScalingFactor(int factor) {
    }

    @Override
    public void invalidateStretching(boolean reloadResizableFrame) {
    }

    @Override
    public java.awt.Dimension getStretchedDimensions() {
        return null;
    }

    @Override
    public java.awt.Dimension getRealDimensions() {
        return new java.awt.Dimension(canvasWidth, canvasHeight);
    }

    @Override
    public void changeWorld(net.runelite.api.World world) {
    }

    @Override
    public net.runelite.api.World createWorld() {
        return null;
    }

    @Override
    public net.runelite.api.SpritePixels drawInstanceMap(int z) {
        return null;
    }

    @Override
    public void runScriptSolsalor(Object... objects) {
    }

    @Override
    public void runScript(Object... objects) {
    }

    @Override
    public net.runelite.api.ScriptEvent createScriptEvent(Object... objects) {
        return null;
    }

    /*
     * The hint arrow is slot 0 of HintArrowList.arrows, as the overlays draw it: type 1 the npc
     * of index, 10 the player of index (EntityOverlayRenderer), 2 the world tile (xPos, yPos) with
     * the point's place in it as offsets in 1/128 tile (SceneRenderer.drawHintArrows); 0 when none.
     */
    @Override
    public boolean hasHintArrow() {
        return HintArrowList.arrows[0] != null;
    }

    @Override
    public int getHintArrowType() {
        HintArrow arrow = HintArrowList.arrows[0];
        return arrow == null ? 0 : arrow.type;
    }

    @Override
    public void clearHintArrow() {
        HintArrowList.arrows[0] = null;
    }

    @Override
    public void setHintArrow(net.runelite.api.coords.WorldPoint worldPoint) {
        // A world point stands for its tile: the arrow points at the tile's centre.
        setTileHintArrow(worldPoint.getX(), worldPoint.getY(), 64, 64);
    }

    @Override
    public void setHintArrow(net.runelite.api.coords.LocalPoint localPoint) {
        WorldView view = topLevelWorldView;
        setTileHintArrow(view.baseX + (localPoint.getX() >> 7), view.baseY + (localPoint.getY() >> 7),
                localPoint.getX() & 127, localPoint.getY() & 127);
    }

    @Override
    public void setHintArrow(net.runelite.api.Player player) {
        setActorHintArrow(10, ((Player) player).index);
    }

    @Override
    public void setHintArrow(net.runelite.api.NPC npc) {
        setActorHintArrow(1, npc.getIndex());
    }

    private static void setTileHintArrow(int worldX, int worldY, int offsetX, int offsetY) {
        HintArrow arrow = new HintArrow();
        arrow.type = 2;
        arrow.xPos = worldX;
        arrow.yPos = worldY;
        arrow.offsetX = offsetX;
        arrow.offsetY = offsetY;
        HintArrowList.arrows[0] = arrow;
    }

    private static void setActorHintArrow(int type, int index) {
        HintArrow arrow = new HintArrow();
        arrow.type = type;
        arrow.index = index;
        HintArrowList.arrows[0] = arrow;
    }

    @Override
    public net.runelite.api.coords.WorldPoint getHintArrowPoint() {
        HintArrow arrow = HintArrowList.arrows[0];
        if (arrow == null || arrow.type != 2) {
            return null;
        }
        return new net.runelite.api.coords.WorldPoint(arrow.xPos, arrow.yPos, topLevelWorldView.plane);
    }

    @Override
    public net.runelite.api.Player getHintArrowPlayer() {
        HintArrow arrow = HintArrowList.arrows[0];
        if (arrow == null || arrow.type != 10) {
            return null;
        }
        return arrow.index == LocalPlayerReader.LOCAL_SLOT ? localPlayer : topLevelWorldView.getPlayer(arrow.index);
    }

    @Override
    public net.runelite.api.NPC getHintArrowNpc() {
        HintArrow arrow = HintArrowList.arrows[0];
        if (arrow == null || arrow.type != 1) {
            return null;
        }
        return (Npc) topLevelWorldView.npcs.get(arrow.index);
    }

    @Override
    public boolean isInterpolatePlayerAnimations() {
        return interpolatePlayerAnimations;
    }

    @Override
    public void setInterpolatePlayerAnimations(boolean interpolate) {
        interpolatePlayerAnimations = interpolate;
    }

    @Override
    public boolean isInterpolateNpcAnimations() {
        return interpolateNpcAnimations;
    }

    @Override
    public void setInterpolateNpcAnimations(boolean interpolate) {
        interpolateNpcAnimations = interpolate;
    }

    @Override
    public boolean isInterpolateObjectAnimations() {
        return interpolateObjectAnimations;
    }

    @Override
    public void setInterpolateObjectAnimations(boolean interpolate) {
        interpolateObjectAnimations = interpolate;
    }

    @Override
    public void setInterpolateGfxAnimations(boolean interpolate) {
        interpolateGfxAnimations = interpolate;
    }

    /** Values the plug-ins set and read back through the api (the selected spell, the chatbox input, the oculus orb, the menu's scroll...). */
    String selectedSpellName;
    int selectedSpellFlags;
    int selectedSpellItemId;
    int selectedSpellWidget;
    int selectedSpellChildIndex;
    String currentChatboxInput;
    boolean blockChatboxInput;
    int oculusOrbState;
    boolean finishedLap;
    int menuScroll;
    boolean widgetSelected;

    /** Whether the plug-ins have the animations of players, npcs, objects and graphics tweened between frames. */
    static boolean interpolatePlayerAnimations;
    static boolean interpolateNpcAnimations;
    static boolean interpolateObjectAnimations;
    static boolean interpolateGfxAnimations;

    @Override
    public boolean isInInstancedRegion() {
        return false;
    }

    @Override
    public int getItemPressedDuration() {
        return 0;
    }

    @Override
    public int getDragTime() {
        return 0;
    }

    @Override
    public void setIsHidingEntities(boolean hide) {
        entityHiderEnabled = hide;
    }

    @Override
    public void setOthersHidden(boolean hide) {
        hideOtherPlayers = hide;
    }

    @Override
    public void setOthersHidden2D(boolean hide) {
    }

    @Override
    public void setFriendsHidden(boolean hide) {
    }

    @Override
    public void setIgnoresHidden(boolean hide) {
    }

    @Override
    public void setFriendsChatMembersHidden(boolean hide) {
    }

    @Override
    public void setLocalPlayerHidden(boolean hide) {
        hideLocalPlayer = hide;
    }

    @Override
    public void setLocalPlayerHidden2D(boolean hide) {
    }

    @Override
    public void setNPCsHidden(boolean hide) {
        hideNpcs = hide;
    }

    @Override
    public void setNPCsHidden2D(boolean hide) {
    }

    @Override
    public void setPetsHidden(boolean hide) {
    }

    @Override
    public void setDeadNpcsHidden(boolean hide) {
        hideDeadNpcs = hide;
    }

    @Override
    public void setThrallsHidden(boolean hide) {
    }

    @Override
    public void setRemoveDeadNpcMenus(boolean hide) {
    }

    @Override
    public void setAttackersHidden(boolean hide) {
    }

    @Override
    public void setProjectilesHidden(boolean hide) {
    }

    @Override
    public net.runelite.api.NPC getFollower() {
        return null;
    }

    @Override
    public net.runelite.api.CollisionData[] getCollisionMaps() {
        return null;
    }

    @Override
    public int[] getBoostedSkillLevels() {
        return null;
    }

    @Override
    public int[] getRealSkillLevels() {
        return null;
    }

    @Override
    public int[] getSkillExperiences() {
        return null;
    }

    @Override
    public void queueChangedSkill(net.runelite.api.Skill skill) {
    }

    @Override
    public java.util.Map<Integer, net.runelite.api.SpritePixels> getSpriteOverrides() {
        return spriteOverrides;
    }

    @Override
    public java.util.Map<Integer, net.runelite.api.SpritePixels> getSpriteOverridesSolsalor() {
        return spriteOverridesSolsalor;
    }

    @Override
    public java.util.Map<Integer, net.runelite.api.SpritePixels> getWidgetSpriteOverrides() {
        return widgetSpriteOverrides;
    }

    @Override
    public void setCompass(net.runelite.api.SpritePixels compass) {
    }

    @Override
    public net.runelite.api.NodeCache getWidgetSpriteCache() {
        return null;
    }

    @Override
    public int getTickCount() {
        return tickCount;
    }

    @Override
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    @Override
    public void setInventoryDragDelay(int dragDelay) {
    }

    @Override
    public void setInventoryDragDistance(int dragDistance) {
    }

    @Override
    public int getCurrentlyOpenedTab() {
        return 0;
    }

    @Override
    public java.util.EnumSet<net.runelite.api.WorldType> getWorldType() {
        return null;
    }

    @Override
    public int getOculusOrbState() {
        return oculusOrbState;
    }

    @Override
    public void setOculusOrbState(int state) {
        oculusOrbState = state;
    }

    @Override
    public void setOculusOrbNormalSpeed(int normalSpeed) {
    }

    @Override
    public int getOculusOrbFocalPointX() {
        return 0;
    }

    @Override
    public int getOculusOrbFocalPointY() {
        return 0;
    }

    @Override
    public void openWorldHopper() {
    }

    @Override
    public void hopToWorld(net.runelite.api.World world) {
    }

    @Override
    public void setSkyboxColor(int color) {
        fogColor = color;
    }

    @Override
    public int getSkyboxColor() {
        return fogColor;
    }

    @Override
    public boolean isGpu() {
        return isGpuMode;
    }

    @Override
    public void setGpuFlags(int gpuFlags) {
    }

    @Override
    public void setExpandedMapLoading(int chunks) {
        expandedChunks = chunks;
    }

    @Override
    public int getExpandedMapLoading() {
        return expandedChunks;
    }

    @Override
    public int get3dZoom() {
        return 0;
    }

    @Override
    public int getCenterX() {
        return Renderer.centerX;
    }

    @Override
    public int getCenterY() {
        return Renderer.centerY;
    }

    @Override
    public int getCameraX2() {
        return 0;
    }

    @Override
    public int getCameraY2() {
        return 0;
    }

    @Override
    public int getCameraZ2() {
        return 0;
    }

    @Override
    public net.runelite.api.TextureProvider getTextureProvider() {
        return null;
    }

    @Override
    public net.runelite.api.NodeCache getCachedModels2() {
        return null;
    }

    @Override
    public void setRenderArea(boolean[][] renderArea) {
    }

    @Override
    public int getRasterizer3D_clipMidX2() {
        return 0;
    }

    @Override
    public int getRasterizer3D_clipNegativeMidX() {
        return 0;
    }

    @Override
    public int getRasterizer3D_clipNegativeMidY() {
        return 0;
    }

    @Override
    public int getRasterizer3D_clipMidY2() {
        return 0;
    }

    @Override
    public void checkClickbox(net.runelite.api.Model model, int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash) {
    }

    @Override
    public net.runelite.api.widgets.Widget getIf1DraggedWidget() {
        return null;
    }

    @Override
    public int getIf1DraggedItemIndex() {
        return 0;
    }

    @Override
    public boolean isWidgetSelected() {
        return widgetSelected;
    }

    @Override
    public void setWidgetSelected(boolean selected) {
        widgetSelected = selected;
    }

    @Override
    public net.runelite.api.NodeCache getItemCompositionCache() {
        return null;
    }

    @Override
    public net.runelite.api.NodeCache getObjectCompositionCache() {
        return null;
    }

    @Override
    public net.runelite.api.NodeCache getAnimationCache() {
        return null;
    }

    @Override
    public net.runelite.api.ItemComposition getItemComposition(int id) {
        return ItemDefinition.fromItemId(id);
    }

    @Override
    public net.runelite.api.SpritePixels[] getCrossSprites() {
        return null;
    }

    @Override
    public net.runelite.api.EnumComposition getEnum(int id) {
        return null;
    }

    @Override
    public void draw2010Menu(int xOffset) {
    }

    @Override
    public void drawOriginalMenu(int xOffset) {
    }

    @Override
    public void resetHealthBarCaches() {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void setAllWidgetsAreOpTargetable(boolean value) {
    }

    @Override
    public void setGeSearchResultCount(int geSearchResultCount) {
    }

    @Override
    public void setGeSearchResultIds(short[] geSearchResultIds) {
    }

    @Override
    public void setGeSearchResultIndex(int index) {
    }

    @Override
    public void setOpponentInfoEnabled(boolean enabled) {
    }

    @Override
    public boolean getFinishedLap() {
        return finishedLap;
    }

    @Override
    public void setFinishedLap(boolean finishedLap) {
        this.finishedLap = finishedLap;
    }

    @Override
    public int getCameraAngleOffset1() {
        return 0;
    }

    @Override
    public int getCameraAngleOffset2() {
        return 0;
    }

    @Override
    public void setOrbsToggled(boolean toggle) {
        orbsEnabled = toggle;
    }

    @Override
    public boolean getOrbsToggled() {
        return orbsEnabled;
    }

    @Override
    public void setLoginScreen(net.runelite.api.SpritePixels loginScreen) {
    }

    @Override
    public void setShouldRenderLoginScreenFire(boolean shouldRenderLoginScreenFire) {
    }

    @Override
    public boolean isHD() {
        return hdMode;
    }

    @Override
    public boolean isHdEvenBeforeLogin() {
        return false;
    }

    @Override
    public boolean isKeyPressed(int key) {
        return key >= 0 && key < ObjectDefinition.flags.length && ObjectDefinition.flags[key];
    }

    @Override
    public int getClientLoad() {
        return 0;
    }

    @Override
    public net.runelite.api.RuneLiteObject createRuneLiteObject() {
        return new RoomModel();
    }

    @Override
    public net.runelite.api.Model loadModel(int modelId) {
        return loadModel(modelId, null, null);
    }

    @Override
    public net.runelite.api.Model loadModel(int modelId, short[] colorToFind, short[] colorToReplace) {
        UnlitModel data = UnlitModel.load(getModelArchive(modelId), modelId, 0);
        if (data == null) {
            return null;
        }
        if (colorToFind != null) {
            for (int i = 0; i < colorToFind.length; i++) {
                data.recolor(colorToFind[i], colorToReplace[i]);
            }
        }
        return data.toModel(64, 768, -50, -10, -50);
    }

    @Override
    public net.runelite.api.ModelData loadModelData(int id) {
        return UnlitModel.load(getModelArchive(id), id, 0);
    }

    @Override
    public net.runelite.api.ModelData mergeModels(net.runelite.api.ModelData[] src, int c) {
        UnlitModel[] parts = new UnlitModel[src.length];
        for (int i = 0; i < src.length; i++) {
            parts[i] = (UnlitModel) src[i];
        }
        return new UnlitModel(parts, c);
    }

    @Override
    public net.runelite.api.ModelData mergeModels(net.runelite.api.ModelData... modelData) {
        return mergeModels(modelData, modelData.length);
    }

    @Override
    public net.runelite.api.Animation loadAnimation(int animId) {
        return SequenceDefinition.get(animId);
    }

    @Override
    public void createObject(int objectId, int plane, int localX, int localY, int orientation, int contrast, short[] originalColor, short[] replaceColor) {
    }

    @Override
    public void removeObject(int objectId, int plane, int localX, int localY, int orientation, int contrast, short[] originalColor, short[] replaceColor) {
    }

    @Override
    public boolean isPlayingJingle() {
        return false;
    }

    @Override
    public int getMusicCurrentTrackId() {
        return 0;
    }

    @Override
    public boolean isMenuScrollable() {
        return false;
    }

    @Override
    public int getMenuScroll() {
        return menuScroll;
    }

    @Override
    public void setMenuScroll(int menuScroll) {
        this.menuScroll = menuScroll;
    }

    @Override
    public void closeInterface(net.runelite.api.WidgetNode widgetNode, boolean b) {
        InterfaceManager.closeInterface((WidgetNodeImpl) widgetNode, b);
    }

    @Override
    public net.runelite.api.WidgetNode openInterface(int componentId, int interfaceId, int walkSub) {
        return InterfaceManager.openInterface(interfaceId, componentId, walkSub);
    }

    /** The window the client runs in while in full screen; null otherwise. */
    static java.awt.Frame fullScreenFrame;

    /** The width of the component that hosts the canvas (its height: WallObjectImpl.mode), as the resize pass last read it. */
    static int appletWidth;

    /** The component the canvas is placed in; when it is the host itself, the resize pass does not move the canvas. */
    static java.awt.Component hostComponent;

    /** The scene point (128 a tile) the free camera looks at; the camera keys move it. */
    static int cameraFocusX;
    static int cameraFocusY;

    /** The whole frame is to be drawn again (after a layout change, a selection reset or a menu resize). */
    static boolean needsRedraw;

    // Members that the other parts add go below this line.

    /**
     * The animation archives: the frame bases (the bones) and the frames of the 474 and the 602
     * sets, and the skeletal animations; ModelSetGroup and SequenceDefinition read them.
     */
    public static Archive frameBaseArchive;
    public static Archive frameBaseArchive602;
    public static Archive frameArchive;
    public static Archive frameArchive602;
    public static Archive skeletalArchive;

    /** The root interface (the game frame's interface group, 548 fixed, others resizable), -1 before one is set. */
    public static int rootInterface = -1;

    /**
     * The start: the game window, a frame holding the panel the client's canvas is placed in
     * (765 x 503, the fixed frame mode's size), then the client set going in it: the canvas,
     * the engine shell's thread and the start-up stages to the login screen. The game server is
     * picked (setUp) among the hosts of solsalor.servers (else solsalor.host; this machine when
     * neither is set), on the port of solsalor.port.
     */
    public static void main(String[] args) {
        java.awt.Frame frame = new java.awt.Frame();
        java.applet.Applet panel = new java.applet.Applet();
        panel.setPreferredSize(new java.awt.Dimension(765, 503));
        frame.add(panel);
        frame.pack();
        frame.setResizable(true);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent event) {
                GameShell.shutdown();
                frame.dispose();
                System.exit(0);
            }
        });
        frame.addWindowStateListener(event -> client.frame__windowStateChanged(event));
        frame.setVisible(true);
        new Client().start(panel);
    }
}
