/*
 * Holds the data for one NPC type: a large set of appearance, animation, interaction and config
 * fields, with defaults fixed in the constructor. Two static helpers share the class. One picks a
 * label from the client revision and a members flag. The other searches item definitions by name,
 * builds a growing array of matching item ids and publishes it through SearchResults, SearchScroll
 * and SearchState before sorting the names with it.
 */
package com.solsalor;

import java.util.HashMap;
import net.runelite.api.NPCComposition;

// Definition of an NPC type.
public final class NpcDefinition implements NPCComposition {
	final int crawlAnimation;
	final int crawlBackAnimation = -1;
	final int crawlLeftAnimation;
	final int crawlRightAnimation = -1;
	final int runBackAnimation;
	final int runLeftAnimation;
	final int runRightAnimation;
	final int rotateLeftAnimation;
	final int spawnDirection;
	final int rotateRightAnimation;
	final int turnAroundAnimation;
	final int walkBackAnimation;
	public int[] modelIds;
	public short[] headIconIndices;
	int size = 1;
	public String name;
	boolean clickable2;
	boolean clickable = true;
	short category = 0;
	String[] actions;
	int combatLevel;
	boolean hasCustomFlag = false;
	boolean drawMapDot;
	int rotationSpeed;
	byte renderPriority;
	byte shadowSize;
	boolean follower = false;
	boolean isInteractable = true;
	boolean drawBorder = false;
	boolean isDangerous = false;
	int heightScale;
	byte walkAnim2;
	int configChangeId;
	int ambientSound;
	int npcId;
	boolean isAnimated;
	short shadowColor;
	byte pitchOffset;
	boolean hasRenderBox = false;
	int attackStyle = -1;
	boolean isFollower = false;
	boolean isFollowerLocked = false;
	boolean isLocked = false;
	int hitpoints = -1;
	int varpId = -1;
	boolean hidden = false;
	int[] transformIds;
	int animLeft = -1;
	int animRight = -1;
	int animIdle = -1;
	int animWalk = -1;
	int animRun = -1;
	public short[] recolorTo;
	private byte[] colorTransformTypes;
	public short[] textureFrom;
	private int[] chatHeadModels;
	private int ambient;
	public short[] textureTo;
	private int varbitId;
	private int[][] animFrames;
	private int[][] animGroups;
	private int sizeX;
	private int sizeY;
	public short[] recolorFrom;
	private ModelLoader modelLoader;
	private int contrast;
	private int[] extraModels;
	private int configIndex;
	static final HashMap<Integer, Integer> modelCache = new HashMap<>();
	public static int instanceCount = 0;
	static boolean membersFlag = true;
	static int cachedIndex = -1;
	static int cacheLimit;
	static int[] indexBuffer = new int[2000];
	private static int highNpcLimit = 0;

	/**
	 * Most animation and config ids start at -1, both size scales at 128, and actions as ten null
	 * slots.
	 */
	public NpcDefinition() {
		name = Strings.nullString;
		combatLevel = -1;
		isAnimated = true;
		crawlAnimation = -1;
		contrast = 0;
		ambientSound = -1;
		sizeX = 128;
		walkAnim2 = -16;
		crawlLeftAnimation = -1;
		renderPriority = 0;
		clickable2 = true;
		shadowColor = 0;
		runRightAnimation = -1;
		configChangeId = -1;
		ambient = 0;
		drawMapDot = false;
		heightScale = 32;
		actions = new String[10];
		rotateRightAnimation = -1;
		pitchOffset = -96;
		shadowSize = 7;
		runLeftAnimation = -1;
		turnAroundAnimation = -1;
		spawnDirection = 0;
		sizeY = 128;
		varbitId = -1;
		rotateLeftAnimation = -1;
		rotationSpeed = -1;
		runBackAnimation = -1;
		configIndex = -1;
		walkBackAnimation = -1;
	}

	public static void clearIndexBuffer(byte dummy) {
		try {
			indexBuffer = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.report(e, "me.K(" + dummy + ')');
		}
	}

	/**
	 * The result depends only on Client.revision and members. For example, revision 475 with
	 * members false gives Labels.medium, while revision 474 with members false gives Labels.low.
	 */
	private static Label pickLabel(int index, boolean members) {
		if (Client.revision > 474) {
			return members ? Labels.high : Labels.medium;
		}
		return members ? Labels.medium : Labels.low;
	}

	static void collectItems(boolean tradeable, String query, int count) {
		try {
			short[] matches = new short[16];
			query = query.toLowerCase();
			int found = 0;

			// Because ~ reverses integer order, this is j < ItemDefinition.fallbackModelId, so ids
			// 0 up to that value minus one are scanned.
			for (int j = 0; ~j > ~ItemDefinition.fallbackModelId; ++j) {
				ItemDefinition item = ItemDefinition.getItem(j);
				if (!tradeable || item.tradeable) {
					// An item must have countCount and countItemId equal to -1 and countTemplateId
					// equal to 0, since ~0 is -1. Both the name and the query are lowercased, so
					// matching ignores case.
					if (item.countCount == -1 && -1 == item.countItemId
							&& -1 == ~item.countTemplateId
							&& item.name.toLowerCase().indexOf(query) != -1) {
						// Too many matches: drop the results
						if (~found <= -251) {
							SearchResults.matches = null;
							SearchState.count = -1;
							return;
						}

						// This is found >= matches.length. The array doubles, 16 to 32 to 64,
						// keeping the first found ids.
						if (~found <= ~matches.length) {
							short[] grown = new short[2 * matches.length];
							if (found >= 0) {
								System.arraycopy(matches, 0, grown, 0, found);
							}

							matches = grown;
						}

						matches[found++] = (short) j;
					}
				}
			}

			// The array can be longer than the count, so only the first SearchState.count slots
			// hold results.
			SearchResults.matches = matches;
			SearchScroll.offset = 0;
			SearchState.count = found;
			String[] names = new String[SearchState.count];

			for (int k = 0; SearchState.count > k; ++k) {
				names[k] = ItemDefinition
						.getItem(matches[k]).name;
			}

			int quotient = -44 / ((45 - count) / 33);
			NameSorter.sort(names,
					SearchResults.matches, 77);
		} catch (RuntimeException e) {
			// Only whether the query was null is reported, never its text.
			throw ErrorReporter.report(e, "me.J(" + tradeable + ',' + (query != null ? "{...}" : "null") + ',' + count + ')');
		}
	}

}
