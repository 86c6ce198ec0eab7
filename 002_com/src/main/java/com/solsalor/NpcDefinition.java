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
import java.util.Objects;
import net.runelite.api.HeadIcon;
import org.jetbrains.annotations.Nullable;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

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
    /**
     * Model ids merged into one model; -1 marks an empty entry that is neither checked nor loaded.
     */
    /**
     * Model ids. Most borrowing branches assign the base array itself, so both definitions then
     * share one array object. 9436, 9437 and 9438 clone it before changing entry 0, and 5109
     * builds a new array, so the base array is left untouched.
     */
	public int[] modelIds;
	public short[] headIconIndices;
    /**
     * Starts at 1 so a definition with no opcode 12 still has a size.
     */
    /**
     * Defaults to a one-tile footprint; clickable and isInteractable likewise start true.
     */
    /**
     * Starts at 1. applyOverrides sets it to 1 for most pets, to 2 for 5547 and 5113, or copies it
     * from a base definition. It is set independently of the sizeX and sizeY scale values.
     */
	int size = 1;
    /**
     * Display name. applyOverrides replaces it for renamed ids and for every pet that borrows
     * another definition's look, so a pet keeps the borrowed models but never the borrowed name.
     */
	public String name;
	boolean clickable2;
    /**
     * Forced to false for a fixed list of ids near the end of applyOverrides; no branch ever sets
     * it to true.
     */
	boolean clickable = true;
	short category = 0;
    /**
     * Menu option slots, indexed from 0. Branches either write into the decoded array in place,
     * which needs it non-null and at least as long as the highest index written (up to 4), or
     * replace it with a fresh array so that every slot they do not assign is null. Writing null
     * into a slot is how a branch removes an option.
     */
	String[] actions;
    /**
     * Overridden only for 4420, 7036 and 7039.
     */
	int combatLevel;
	boolean hasCustomFlag = false;
    /**
     * Returned by isVisible, while isInteractable is what isMinimapVisible returns.
     */
    /**
     * Cleared for followers. 5114 and 5115 copy it from their base instead, and 5112 leaves it
     * untouched.
     */
	boolean drawMapDot;
	int rotationSpeed;
	byte renderPriority;
	byte shadowSize;
	boolean follower = false;
    /**
     * Defaults to true. It is cleared only for 8643 and for 5113, the overlay entry that also has
     * options 0 to 3 removed.
     */
	boolean isInteractable = true;
	/**
	 * The identifiers the npc menu gives its rows (EntityRenderer.drawNpc: an option whose index is
	 * deathAnimationId or readyAnimationId gets optionIndex or walkAnimationId, Attack
	 * spellAnimationId); no opcode sets them.
	 */
	int deathAnimationId;
	int optionIndex;
	int readyAnimationId;
	int walkAnimationId;
	int spellAnimationId;
	boolean drawBorder = false;
	boolean isDangerous = false;
	int heightScale;
	byte walkAnim2;
	int configChangeId;
	int ambientSound;
	/** How far, in tiles, the ambient sound carries (AmbientSoundArea, WallObjectImpl.addSound); no opcode sets it. */
	int soundRadius;
	/** Whether the npc's overhead text goes to the chat log (showsChatMessage); nothing clears it. */
	boolean chatMessages = true;
    /**
     * The key of every override decision, so it must already hold the type's id when
     * applyOverrides runs. The 5033 branch reassigns it on the object it switches to, so the later
     * range checks still see 5033.
     */
	int npcId;
	boolean isAnimated;
	short shadowColor;
	byte pitchOffset;
	boolean hasRenderBox = false;
	int attackStyle = -1;
    /**
     * Set to true by pet branches, almost always together with drawMapDot = false (5112 leaves
     * drawMapDot as decoded). The range block for 7337 to 7350 and 2127 to 2129 also sets it.
     */
	boolean isFollower = false;
	boolean isFollowerLocked = false;
	boolean isLocked = false;
    /** When set, a new health bar replaces every bar the npc already shows. */
	boolean exclusiveHealthBars;
    /** Whether the npc's ground shadow widens by a tile's half on the sides it turns toward (SceneObject.createModel). */
	boolean shadowExpands;
	int hitpoints = -1;
	int varpId = -1;
    /**
     * When true, getModel returns null before any other check.
     */
	boolean hidden = false;
    /**
     * Filled by opcodes 106 and 118: entries 0 to count hold the read ids and the final entry
     * holds the default transform, or -1 when none is given.
     */
    /**
     * When non-null, getModel ignores this definition's own models and returns the override's
     * default model, or null if getOverride finds none.
     */
    /**
     * Transform target ids, also exposed by getConfigs; -1 marks no target, and the last slot is
     * the fallback used when the state index misses.
     */
	int[] transformIds;
    /**
     * -1 stays in place when the matching opcode never appears.
     */
	/**
	 * An animation id of -1 means none, because the stream only ever overwrites these defaults.
	 */
    /**
     * Defaults to -1. Any value set anywhere in applyOverrides is shifted by 20000 at the end if
     * offsetAnimations is true, so -1 would become 19999.
     */
	int animLeft = -1;
    /**
     * Its final value also becomes all three turn fields, so changing the walk id changes turning
     * as well.
     */
	int animRight = -1;
    /**
     * The last step replaces whatever is stored in this field and the next two, including values
     * copied from a base definition, with walkAnimation.
     */
	int animIdle = -1;
	int animWalk = -1;
	int animRun = -1;
	public short[] recolorTo;
    /**
     * Signed bytes, read with & 0xff, that index RecolorPalette.colors; for every texture index
     * below this array's length they replace textureTo as the replacement.
     */
	private byte[] colorTransformTypes;
    /**
     * Paired by index with textureTo. Every branch either copies both arrays from the same base or
     * builds both as ten-entry arrays, so the two lengths stay equal.
     */
	public short[] textureFrom;
    /**
     * Only the 5034 branch touches it, setting it to null while borrowing models from 1873. The
     * recoloured variants 5389 to 5393 keep their decoded head models.
     */
	private int[] chatHeadModels;
    /**
     * Added to 64 to form the ambient argument of applyLighting, so 0 gives 64.
     */
    /**
     * Copied from the base definition in most borrowing branches. It is forced to 0 for 7707, 9440
     * and 9445 and to 32 for 5033. The 5105 branch does not copy it, so that pet keeps its decoded
     * value.
     */
	private int ambient;
    /**
     * The replacement values for textureFrom, index for index. The 5389 to 5393 branches fill it
     * with a mix of Client.packHsl results and literal values.
     */
	public short[] textureTo;
    /**
     * varbitId wins over varpId when both are set; -1 in both means no state, so the index stays
     * -1 and only the fallback slot applies.
     */
	int varbitId;
	private int[][] animFrames;
    /**
     * Indexed by model slot, so it has one row per entry of modelIds; rows that opcode 121 does
     * not name stay null.
     */
	private int[][] animGroups;
    /**
     * Scale for both horizontal axes, since scale receives sizeX, sizeY, sizeX; 128 together with
     * a sizeY of 128 skips scaling.
     */
    /**
     * A private scale value, together with sizeY. Pets either copy it, set a fixed number such as
     * 50, or divide the base value and truncate: for example, 128 / 1.7 = 75.29, which is stored
     * as 75.
     */
	private int sizeX;
    /**
     * Vertical scale; scaling runs whenever this or sizeX differs from 128.
     */
	private int sizeY;
    /**
     * Colors to replace, paired by index with recolorTo or with the NPC's modelOverrides.colorReplacements, which
     * must be at least as long.
     */
	public short[] recolorFrom;
	private NodeHashTable modelLoader;
    /**
     * Added to 850 to form the contrast argument of applyLighting.
     */
	private int contrast;
	private int[] extraModels;
	private int configIndex;
	static final HashMap<Integer, Integer> modelCache = new HashMap<>();
	/**
	 * Decoded definitions by id: npcCache for the plain lookup, revisionCache for the lookup that
	 * names a revision (keyed 1L << 32 | id for the sets above 474, so the two sets stay apart).
	 */
	static final AdvancedMemoryCache npcCache = new AdvancedMemoryCache(64);
	static final AdvancedMemoryCache revisionCache = new AdvancedMemoryCache(64);
	/**
	 * Zero means not yet read; each count is fetched from the store on the first load.
	 */
	public static int instanceCount = 0;
	static boolean membersFlag = true;
	static int cachedIndex = -1;
    /**
     * Static and shared by every definition; decode only reads it, in opcode 102.
     */
	static int cacheLimit;
	static int[] indexBuffer = new int[2000];
   /**
    * Holds archive 37's file count once read and caps which legacy ids may be swapped for an
    * alternate definition; zero means not yet read.
    */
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
			throw ErrorReporter.wrap(e, "me.K(" + dummy + ')');
		}
	}

    /**
     * Picks the model archive (Client.getModelIndex receives its negation) and the sequence archive for
     * spot animations: 602 when true, 474 when false.
     */
   boolean newFormat = false; 

   // Returns the NPC's display name, or an empty string when it is hidden by the given flags
   static String getNpcName(int id, boolean combatShow, boolean combatHideAndLevelConfig) {
      NpcDefinition npcDef = (NpcDefinition) npcCache.get(id);
      if (npcDef != null) {
         // Impling names are returned even when the combat filter would hide them, so this check
         // must come first.
         if (combatHideAndLevelConfig && npcDef.getName().toLowerCase().contains(" impling")) {
            return npcDef.getName();
         }
         // For example, with combatShow set, an NPC of combat level 1 yields an empty string.
         if (combatShow && npcDef.combatLevel <= 1) {
            return "";
         }
         return npcDef.getName();
      } else {
         boolean isLegacy = true;
         boolean isPlayerDesigned = id == 1552;
          
         // These ids are always read from the newer archive
         if (isPlayerDesigned || id == 2626 || (id >= 3689 && id <= 3694)) {
         	isLegacy = false;
         }
         
         byte[] npcData;
        
         // Zero marks an unread count, so an archive that reports zero files is queried again on
         // every miss.
         if (instanceCount == 0) {
        	 instanceCount = Archive.configs.getFileCount(9);
         }
         if (highNpcLimit == 0) {
        	 highNpcLimit = Archive.configs.getFileCount(37);
         }
         if (id == 9425) {
            id = 9428;
         } else if (id == 9424) {
            id = 9427;
         }
         // Uses the id after any remapping above, reading legacy ids from archive 9 and the others
         // from archive 37.
         npcData = Archive.configs.load(isLegacy ? 9 : 37, id);
         npcDef = new NpcDefinition();
         npcDef.npcId = id;
         if (isLegacy) {
            npcDef.newFormat = false;
         } else if (isPlayerDesigned) {
            npcDef.newFormat = true;
         }

         boolean defaultB = !isLegacy;
         if (npcData != null) {
            try {
               npcDef.decode(new Buffer(npcData), defaultB);
            } catch (Exception e) {
            	// A decode failure is only logged, and whatever fields were decoded before it are
            	// still used.
            	System.out.println("index out of bounds: "+id);
            }
            // START CACHE
            
            if (Client.cacheRevision > 474 && isLegacy && id <= highNpcLimit) {
                Integer altId = Client.npcAltIds.getOrDefault(id, -1); // Default to -1 if not found
                if (altId >= 0 && altId != id) {
                     byte[] npcAltData = Archive.configs.load(37, altId);
                     NpcDefinition groupNpcDef = new NpcDefinition();
                     groupNpcDef.decode(new Buffer(npcAltData), true);
                     groupNpcDef.npcId = id;
                     groupNpcDef.newFormat = true;
                     npcDef = groupNpcDef;
                }
            }
            // END CACHE
         }

         NpcDefinition result = applyOverrides(npcDef);
         if (result == null) {
            return "";
         } else if (combatHideAndLevelConfig && result.getName().toLowerCase().contains(" impling")) {
				return result.getName();
         } else if (combatShow && result.combatLevel <= 1) {
				return "";
         } else {
            return result.getName();
         }
      }
   }

   static NpcDefinition loadNpcMode(int id, int mode) {

      if(mode == -1){
         return loadNpc(id);
      }
      else if (mode <= 474 && Client.cacheRevision > 474) {
      	NpcDefinition cachedNpcDef = (NpcDefinition) revisionCache.get(id);
      	if(cachedNpcDef != null){
      		return cachedNpcDef;            
      	}
      	byte[] npcData = Archive.configs.load(9, id);
      	NpcDefinition npcDef = new NpcDefinition();
            npcDef.npcId = id;
      	npcDef.newFormat = false;
      	
      	
      	if (npcData != null) {
      		npcDef.decode(new Buffer(npcData), false);
      	}

      	NpcDefinition result = applyOverrides(npcDef);
      	revisionCache.put(result, id);
      	return result;

      } else if (mode > 474 && Client.cacheRevision > 474) {
      	NpcDefinition cachedNpcDef = (NpcDefinition) revisionCache.get(1L << 32 | id);
      	if(cachedNpcDef != null){
      		return cachedNpcDef;            
      	}
      	byte[] npcData = Archive.configs.load(37, id);
      	NpcDefinition npcDef = new NpcDefinition();
            npcDef.npcId = id;
      	npcDef.newFormat = true;
      	
      	
      	if (npcData != null) {
      		npcDef.decode(new Buffer(npcData), true);
      	}
      	
      	NpcDefinition result = applyOverrides(npcDef);
      	revisionCache.put(result, 1L << 32 | id);
      	return result;
      }
      else {
      	// Reached when the client revision is 474 or lower, where the mode has no effect.
      	return loadNpc(id);
      }
   }

	/**
	 * With no bytes for the id in the store the definition holds the defaults, and is cached like a
	 * decoded one. A decode exception is only printed, and the partly filled definition is still
	 * cached.
	 */
	public static NpcDefinition loadNpc(int id) {
		NpcDefinition npcDef = (NpcDefinition) npcCache.get(id);
		if (npcDef != null)
			return npcDef;
		// Most NPCs load from archive 9; a few specific ids load from archive 37.
		boolean legacyArchive = true;
		boolean parsedIn = id == 1552;
		if (parsedIn || id == 2626 || (id >= 3689 && id <= 3694))
			legacyArchive = false;
		// Listed ids always use archive 9 and are never remapped below.
		if (Client.forcedNpcIds.contains(id))
			legacyArchive = true;
		if (instanceCount == 0)
			instanceCount = Archive.configs.getFileCount(9);
		if (highNpcLimit == 0)
			highNpcLimit = Archive.configs.getFileCount(37);
		// The substitute id is also the one stored in npcId and used as the cache key.
		if (id == 9425) {
			id = 9428;
		} else if (id == 9424) {
			id = 9427;
		}
		byte[] data = Archive.configs.getFile(legacyArchive ? 9 : 37, id);
		NpcDefinition def = new NpcDefinition();
		def.npcId = id;
		if (legacyArchive)
			def.newFormat = false;
		else if (parsedIn)
			def.newFormat = true;
		// Decode gets true exactly when the bytes came from archive 37.
		boolean members = legacyArchive ? false : true;
		if (data != null) {
			try {
				def.decode(new Buffer(data),
						members);
			} catch (Exception e) {
				System.out.println("Error decoding npc " + id);
				e.printStackTrace();
			}

			// Newer revisions may redirect a definition to another archive-37 entry.
			if (Client.gameRevision > 474 && legacyArchive) {
				if (id <= highNpcLimit) {
					if (!Client.forcedNpcIds.contains(id)) {
						int newId = Client.npcIdRemap.getOrDefault(id, -1);
						// For example, a remap of 100 to 250 decodes archive-37 entry 250 but
						// keeps npcId 100.
						if (newId >= 0 && newId != id) {
							byte[] remappedData = Archive.configs.getFile(37, newId);
							NpcDefinition remappedDef = new NpcDefinition();
							remappedDef.decode(new Buffer(remappedData), true);
							remappedDef.npcId = id;
							remappedDef.newFormat = true;
							def = remappedDef;
						}
					}
				}
			}
		}

			NpcDefinition result = applyOverrides(def);
			npcCache.put(result, id);
			return result;
	}

	public static int getConfigValue(int check, int configId) {
		try {
			// Any value other than the expected guard clears the buffer.
			if (check != 64835055)
				indexBuffer = null;
			VarbitBitRange clockDrift = VarbitBitRange.getVarbit(configId);
			int index = clockDrift.index;
			int shift = clockDrift.mostSignificantBit;
			int width = clockDrift.leastSignificantBit;
			if (configId == 2450 || configId == 2451)
				return MenuProcessor.configs[index] >> shift & BitMasks.MASKS[shift - width];
			// These configs are read whole instead of as a bit range.
			if ((configId >= 700 && configId <= 703) || (configId >= 708 && configId <= 715) || (configId >= 728 && configId <= 731) || (configId >= 780 && configId <= 783))
				return MenuProcessor.configs[configId];
			// The mask width is highBit minus lowBit, applied after shifting right by lowBit.
			int mask = BitMasks.MASKS[shift - width];
			return MenuProcessor.configs[index] >> width & mask;
		} catch (RuntimeException runtimeexception) {
			// Rethrows with the call's arguments attached.
			throw ErrorReporter.wrap(runtimeexception, "me.B(" + check + "," + configId + ")");
		}
	}

	/**
	 * For example, highBit 5 and lowBit 2 shift the varp value right by 2 and keep BitMasks.MASKS[3].
	 */
	public static int getVarbit(int varbitId) {
		VarbitBitRange varbit = VarbitBitRange.getVarbit(varbitId);
		int index = varbit.index;
		int shift = varbit.mostSignificantBit;
		int width = varbit.leastSignificantBit;
		int mask = BitMasks.MASKS[shift - width];
		return MenuProcessor.configs[index] >> width & mask;
	}
    /**
     * When this is true at the end of applyOverrides, 20000 is added to walkAnimation and
     * standAnimation. Many pet branches set it to false so their borrowed animation ids are used
     * unshifted.
     */
    boolean offsetAnimations = false;
    /**
     * Set to false for 11744, 12227 and 12229; applyOverrides never sets it to true.
     */
    boolean enabled;
    /**
     * Set only for 10568 and 10569.
     */
    boolean specialVariant = false;
    /**
     * Set only for 11418 and 11419, always together with customEffect.
     */
    boolean effectVariant = false;
    /**
     * Replaced only for 2108, 4397, 7304 and 7941; applyOverrides only stores the number.
     */
    int iconId;
    /**
     * Set together with a specific effectId for three id groups (values 11, 37 and 19). It is also
     * set for 11418, 11419, 11784 to 11787, 10572 and 5113, whose effectId stays -1.
     */
    boolean customEffect = false;
    int effectId = -1;
    /**
     * Set for 5025, 5113, 10572 and 10574, and for 2668, 7413 and 12210 through their own else
     * branch.
     */
    boolean overlayMode = false;
    /**
     * Set only for 11770 and 11771.
     */
    boolean altRender = false;
    /**
     * Set only for 11698 and 11699.
     */
    boolean altRenderVariant = false;
    /**
     * Stays -1 unless overlayMode is also set: 5113 gets 80, and 10572 and 10574 get 90.
     */
    int overlayValue = -1;
    /**
     * Set only by the 5113 branch, alongside its other overlay flags.
     */
    boolean overlayExtra = false;

    /**
     * Applies the client's own overrides (names, menu actions, models and
     * animations) to a decoded definition.
     */
    private static NpcDefinition applyOverrides(NpcDefinition def) {
        // First stage: a switch of independent per-id edits, all made in place. Cases that assign
        // def.actions = new String[10] wipe the decoded options first; the other cases assume the
        // decoded array already has the slot. Ids here can be edited again by the chain below. For
        // example, 7941 gets its name and icon here and its stand animation and option 3 later.
        switch (def.npcId) {
            case 306:
                def.name = "Solsalor guide";
                break;
            case 308:
                def.actions[3] = "Toggle KDR";
                break;
            case 317:
            case 7317:
                def.actions[3] = "Trade";
                break;
            // These six ids write slot 4, so their decoded option array must have at least five
            // entries.
            case 401:
            case 403:
            case 405:
            case 6798:
            case 7663:
            case 8623:
                def.actions[4] = "Cancel-task";
                break;
            // Both slots 3 and 4 are replaced for this group. 3549 below gets the same pair plus
            // slot 2.
            case 734:
            case 736:
            case 3552:
            case 3555:
            case 3558:
                def.actions[3] = "Lure";
                def.actions[4] = "Knock-out";
                break;
            case 1012:
                def.actions[2] = "Buy-mithril-seeds";
                def.actions[3] = "View-statistics";
                break;
            // The fresh ten-slot array means only option 0 survives; every other decoded option
            // becomes null.
            case 1400:
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                break;
            case 1617:
                def.actions = new String[10];
                def.actions[0] = "Reclaim";
                break;
            case 2108:
                def.iconId = 593;
                break;
            case 2143:
                def.actions[3] = "Metamorphosis";
                break;
            case 2213:
                def.animLeft = 2561;
                break;
            case 2455:
                // These animations change only on revisions above 474; at 474 or below the decoded
                // values remain.
                if (Client.revision > 474) {
                    def.animLeft = 808;
                    def.animRight = 819;
                }
                break;
            case 2462:
                def.actions[2] = "Trade";
                break;
            case 2540:
            case 2541:
                def.actions = new String[10];
                def.actions[2] = "Pickpocket";
                break;
            case 3097:
                def.actions[2] = "Trade-supplies";
                def.actions[3] = "Trade-gardening";
                def.actions[4] = "Trade-exclusives";
                break;
            case 3211:
                def.actions = new String[10];
                def.actions[0] = "Trade-in Silk";
                break;
            case 3216:
                def.name = "Combat master";
                break;
            case 3319:
                def.name = "Brother Osric";
                break;
            case 3533:
                def.actions[2] = "Trade";
                break;
            case 3549:
                def.actions[2] = "Pickpocket";
                def.actions[3] = "Lure";
                def.actions[4] = "Knock-out";
                break;
            case 4420:
                def.name = "Tournament manager";
                // The whole option list is rebuilt, and the combat level is zeroed here as well.
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Join-tournament";
                def.actions[3] = "Spectate-tournament";
                def.combatLevel = 0;
                break;
            case 4683:
                def.name = "Sir Loyle T";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Trade";
                break;
            case 4771:
                def.name = "Achievement manager";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "View-rewards";
                def.actions[3] = "Claim-dailies";
                break;
            case 4967:
                def.actions[2] = "Follow";
                break;
            case 5450:
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Decant";
                break;
            case 5454:
                def.name = "Orvin";
                break;
            case 5523:
                def.name = "Vote manager";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Trade";
                break;
            case 5734:
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Trade";
                def.actions[3] = "View Implings Caught";
                break;
            case 5978:
                def.name = "Account guardian";
                break;
            case 6292:
                def.name = "Demon of Darkness";
                break;
            case 6318:
                def.name = "Demon of Light";
                break;
            case 6321:
                def.name = "Demon of Balance";
                break;
            case 6567:
                def.name = "Tamsel";
                break;
            case 6568:
                def.name = "Brevik";
                break;
            case 6569:
                def.name = "Quorl";
                break;
            case 6570:
                def.name = "Yendra";
                break;
            case 6571:
                def.name = "Halvard";
                break;
            case 6602:
                def.name = "Miro";
                break;
            case 6621:
                // Stand becomes -1 while walk gets a real id. The turn fields later copy that walk
                // id.
                def.animLeft = -1;
                def.animRight = 6123;
                break;
            // 6797 gets both a new name and the same slot-4 option that the 401 group receives.
            case 6797:
                def.name = "Slayer master";
                def.actions[4] = "Cancel-task";
                break;
            case 7036:
                def.name = "Crystal demon";
                def.combatLevel = 138;
                break;
            case 7039:
                def.name = "Crystal dragon";
                def.combatLevel = 328;
                break;
            case 7304:
                def.name = "Donation manager";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Check-donations";
                def.actions[3] = "Visit-store";
                def.actions[4] = "Donator-zone";
                def.iconId = 590;
                break;
            case 7316:
                def.name = "Lost item manager";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Trade";
                break;
            // These ids get the same two follower options that the range 7337 to 7350 receives in
            // the final stage, but without the follower flags.
            case 7334:
            case 9398:
            case 11401:
                def.actions[2] = "Metamorphosis";
                def.actions[3] = "Pick-up";
                break;
            case 7384:
                def.name = "Corvane";
                break;
            case 7385:
                def.name = "Tessik";
                break;
            case 7386:
                def.name = "Ulden";
                break;
            case 7533:
                def.name = "Abyssal portal";
                break;
            case 7540:
            case 7541:
            case 7542:
            case 7543:
            case 7544:
            case 7545:
                def.name = "Tekton";
                break;
            case 7561:
            case 7562:
            case 7563:
                def.name = "Muttadile";
                break;
            case 7565:
            case 7566:
            case 7567:
                def.name = "Vasa Nistirio";
                break;
            case 7576:
            case 7577:
            case 7578:
            case 7579:
                def.actions[3] = "Restore";
                break;
            case 7941:
                def.name = "Fenwick";
                def.iconId = 588;
                break;
            case 7987:
                def.name = "Mr. Daily";
                def.actions[2] = "View-tasks";
                def.actions[3] = "Open-shop";
                break;
            case 8129:
                def.name = "Garric";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                break;
            case 8324:
                def.actions[0] = "Talk-to";
                break;
            case 8325:
                def.actions[0] = "Talk-to";
                def.actions[2] = "Travel";
                break;
            // Copies five animations from 5314 onto 8480 without touching its models. The braces
            // give this case its own scope, because Java switch cases share one scope and the
            // 11472 case also declares a local named base.
            case 8480:
                {
                    NpcDefinition base = loadNpc(5314);
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    break;
                }
            case 8546:
            case 8547:
                def.animLeft = 101;
                def.animRight = 105;
                break;
            case 8643:
                def.isInteractable = false;
                break;
            case 8680:
                def.name = "Lottery manager";
                def.actions[0] = "Talk-to";
                def.actions[2] = "Buy ticket";
                break;
            case 9021:
            case 9022:
            case 9023:
                def.name = "Crystalline Hunllef";
                break;
            case 9035:
            case 9036:
            case 9037:
                def.name = "Corrupted Hunllef";
                break;
            case 9049:
            case 9050:
                def.name = "Zalcano";
                break;
            case 9461:
            case 9462:
            case 9463:
            case 9464:
                def.actions[3] = "Instance";
                break;
            case 10476:
                def.name = "Leagues Tutor";
                def.actions[2] = "Trade";
                break;
            case 10568:
            case 10569:
                def.specialVariant = true;
                break;
            case 11247:
                def.actions[2] = "Gamble cape";
                break;
            case 11418:
            case 11419:
                def.customEffect = true;
                def.effectVariant = true;
                break;
            case 11455:
                def.animLeft = 9374;
                break;
            // Only stand and walk are taken from 11468 here. The turn fields are filled from walk
            // at the end anyway.
            case 11472:
                {
                    NpcDefinition base = loadNpc(11468);
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    break;
                }
            case 11698:
            case 11699:
                def.altRenderVariant = true;
                break;
            // 7705 is absent from this list, so it falls through to default unchanged.
            case 11700:
            case 11701:
            case 11702:
            case 11703:
            case 11704:
            case 11706:
            case 11707:
                def.customEffect = true;
                def.effectId = 11;
                break;
            case 11735:
                def.animLeft = -1;
                break;
            // 11744 is only disabled; its other fields stay as decoded.
            case 11744:
                def.enabled = false;
                break;
            case 11748:
            case 11749:
            case 11753:
            case 11754:
            case 11756:
            case 11757:
            case 11805:
                def.customEffect = true;
                def.effectId = 37;
                break;
            case 11755:
            case 11758:
                def.customEffect = true;
                def.effectId = 19;
                break;
            case 11770:
            case 11771:
                def.altRender = true;
                break;
            case 11784:
            case 11785:
            case 11786:
            case 11787:
                def.customEffect = true;
                break;
            case 12227:
            case 12229:
                def.enabled = false;
                break;
            default:
                break;
        }
        // Second stage: one if/else chain, so each id takes at most one branch here. The chain
        // nests by exclusion, and each excluded group is handled by that level's final else: 2577
        // to 2579 by the revision-602 model swap, 2668, 7413 and 12210 by overlayMode, 7707, 9440
        // and 9445 by ambient 0, 7674, 388, 8010 and 8011 by the follower block, and 11236, 11240,
        // 11241 and 11242 by fixed animations.
        if (def.npcId == 4397) {
            def.name = "Teleport wizard";
            def.actions[2] = "Previous";
            def.actions[3] = "Set-home";
            // 4397 always takes 7307's recolour arrays. On revision 474 or lower it also takes
            // 7307's models and its stand and walk animations, with offsetAnimations cleared so
            // those borrowed ids are not shifted by 20000 at the end. Above 474 the decoded models
            // and animations stay.
            NpcDefinition base = loadNpc(7307);
            def.textureFrom = base.textureFrom;
            def.textureTo = base.textureTo;
            if (Client.revision <= 474) {
                def.modelIds = base.modelIds;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.offsetAnimations = false;
            }
            def.iconId = 58;
        } else if (def.npcId != 2577 && def.npcId != 2578 && def.npcId != 2579) {
            if (def.npcId == 2583) {
                def.actions[2] = "Previous";
            } else if (def.npcId == 5790) {
                def.actions[2] = "Travel";
            } else if (def.npcId == 5000) {
                // This is the template most pets repeat. It borrows models, recolours, animations
                // and ambient from a base id, renames the pet, rewrites options 0 to 3 with 1 and
                // 3 removed, and marks it as a follower without a map dot. Writing slots 0 to 3
                // needs the decoded option array to have at least four entries.
                NpcDefinition base = loadNpc(7526);
                def.name = "Baby vanguard";
                def.actions[0] = "Pet";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = null;
                def.modelIds = base.modelIds;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.animWalk = base.animWalk;
                def.animRun = base.animRun;
                def.animIdle = base.animIdle;
                def.ambient = base.ambient;
                // A fixed 50 by 50 scale with size 1, ignoring the base's own scale values.
                def.sizeX = 50;
                def.sizeY = 50;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5001) {
                NpcDefinition base = loadNpc(7700);
                def.name = "JalRek-Jad";
                def.actions[0] = "Pet";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = null;
                def.modelIds = base.modelIds;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.animWalk = base.animWalk;
                def.animRun = base.animRun;
                def.animIdle = base.animIdle;
                def.ambient = base.ambient;
                def.sizeX = 21;
                def.sizeY = 21;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5002) {
                // Unlike 5000 and 5001, this branch leaves offsetAnimations as decoded. If that
                // value is true, the borrowed stand and walk ids are shifted by 20000 at the end.
                NpcDefinition base = loadNpc(3836);
                def.name = "House";
                def.actions[0] = "Pet";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = null;
                def.modelIds = base.modelIds;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.animWalk = base.animWalk;
                def.animRun = base.animRun;
                def.animIdle = base.animIdle;
                def.ambient = base.ambient;
                def.sizeX = 40;
                def.sizeY = 40;
                def.size = 1;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5003) {
                // This pet fills all five slots 0 to 4, so it needs a decoded option array of at
                // least five entries. Its size and scale come straight from base 2902.
                NpcDefinition base = loadNpc(2902);
                def.name = "Stray dog";
                def.actions[0] = "Shoo-away";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = "Metamorphosis";
                def.actions[4] = "Pet";
                def.modelIds = base.modelIds;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.animWalk = base.animWalk;
                def.animRun = base.animRun;
                def.animIdle = base.animIdle;
                def.ambient = base.ambient;
                def.sizeX = base.sizeX;
                def.sizeY = base.sizeY;
                def.size = base.size;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5004) {
                NpcDefinition base = loadNpc(6077);
                def.name = "Gnome child";
                def.actions[0] = "Talk-to";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = null;
                def.modelIds = base.modelIds;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.animWalk = base.animWalk;
                def.animRun = base.animRun;
                def.animIdle = base.animIdle;
                def.ambient = base.ambient;
                def.sizeX = base.sizeX;
                def.sizeY = base.sizeY;
                def.size = base.size;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5022) {
                // 5022, 5023 and 5024 differ only in base id, name and scale: 50, 40 and 30
                // respectively.
                NpcDefinition base = loadNpc(7858);
                def.name = "Baby Justiciar";
                def.actions[0] = "Pray-to";
                def.actions[1] = null;
                def.actions[2] = "Metamorphosis";
                def.actions[3] = "Pick-up";
                def.modelIds = base.modelIds;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.animWalk = base.animWalk;
                def.animRun = base.animRun;
                def.animIdle = base.animIdle;
                def.ambient = base.ambient;
                def.sizeX = 50;
                def.sizeY = 50;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5023) {
                NpcDefinition base = loadNpc(7859);
                def.name = "Baby Derwen";
                def.actions[0] = "Pray-to";
                def.actions[1] = null;
                def.actions[2] = "Metamorphosis";
                def.actions[3] = "Pick-up";
                def.modelIds = base.modelIds;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.animWalk = base.animWalk;
                def.animRun = base.animRun;
                def.animIdle = base.animIdle;
                def.ambient = base.ambient;
                def.sizeX = 40;
                def.sizeY = 40;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5024) {
                NpcDefinition base = loadNpc(7860);
                def.name = "Baby Porazdir";
                def.actions[0] = "Pray-to";
                def.actions[1] = null;
                def.actions[2] = "Metamorphosis";
                def.actions[3] = "Pick-up";
                def.modelIds = base.modelIds;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.animLeft = base.animLeft;
                def.animRight = base.animRight;
                def.animWalk = base.animWalk;
                def.animRun = base.animRun;
                def.animIdle = base.animIdle;
                def.ambient = base.ambient;
                def.sizeX = 30;
                def.sizeY = 30;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5547) {
                // 5547 only gets size 2; nothing else about it changes here.
                def.size = 2;
            } else if (def.npcId != 2668 && def.npcId != 7413 && def.npcId != 12210) {
                if (def.npcId == 5025) {
                    // Uses the same base as 5113 below, but only sets overlayMode and clears
                    // options 0 to 3. It keeps interaction, effect flags and size 1.
                    NpcDefinition base = loadNpc(7709);
                    def.name = "";
                    def.actions[0] = null;
                    def.actions[1] = null;
                    def.actions[2] = null;
                    def.actions[3] = null;
                    def.overlayMode = true;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = 1;
                } else if (def.npcId >= 5026 && def.npcId <= 5031) {
                    // Maps 5026 to 5031 onto base ids in order: 5026 to 830, 5027 to 833, 5028 to
                    // 834, 5029 to 843, 5030 to 847. The last fallback, 848, is reached only by
                    // 5031 inside this range.
                    NpcDefinition base = loadNpc(def.npcId == 5026 ? 830
                            : def.npcId == 5027 ? 833
                            : def.npcId == 5028 ? 834 : def.npcId == 5029 ? 843 : def.npcId == 5030 ? 847 : 848);
                    // Peng leaves option 1 as decoded, unlike most pets, which clear it.
                    def.name = "Peng";
                    def.actions[0] = "Exercise";
                    def.actions[2] = "Metamorphosis";
                    def.actions[3] = "Pick-up";
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5032) {
                    // Option 0 is left as decoded; only slots 1 to 3 are rewritten.
                    NpcDefinition base = loadNpc(5726);
                    def.name = "Sheep";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5033) {
                    // For 5033, def is replaced by the object ObjectCopier.copy returns for 3599's
                    // definition. Every later step works on that object, and it is what
                    // applyOverrides returns, so the caller must use the return value rather than
                    // its argument.
                    def = (NpcDefinition) ObjectCopier.copy(loadNpc(3599));
                    // Reassigned so that the range checks in the final stage, and any caller, see
                    // 5033 instead of the source id.
                    def.npcId = 5033;
                    def.name = "'The Guns'";
                    // A five-slot array: slots 0 and 2 are named, 1 and 3 are set to null
                    // explicitly, and 4 is null by default.
                    def.actions = new String[5];
                    def.actions[0] = "Stroke";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = null;
                    def.sizeX = 70;
                    def.sizeY = 70;
                    def.size = 1;
                    def.drawMapDot = false;
                    def.ambient = 32;
                    def.isFollower = true;
                } else if (def.npcId == 11807) {
                    // 11807 sits in this chain only as a plain option rebuild on a fresh ten-slot
                    // array; it borrows nothing.
                    def.actions = new String[10];
                    def.actions[0] = "Talk-to";
                    def.actions[2] = "Trade";
                } else if (def.npcId == 5034) {
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.modelIds = base.modelIds;
                    // Only this branch drops head models. The 5389 to 5393 variants of the same
                    // pet keep theirs.
                    def.chatHeadModels = null;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    // Walk is set to the stand id just copied, so walking uses the same animation
                    // id as standing. The last step then puts that id into all three turn fields
                    // too.
                    def.animRight = def.animLeft;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5389) {
                    // 5389 to 5393 repeat the 5034 body with their own recolour tables: the same
                    // ten source entries in textureFrom, each with ten replacements. The body
                    // below copies no recolour fields from base 1873, so these arrays survive.
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    def.textureTo = new short[]{0, 12, 32, 32,
                            (short) Client.rgbToHsl(10,
                            0, 0),
                            (short) Client.rgbToHsl(15,
                            0, 0),
                            (short) Client.rgbToHsl(20,
                            0, 0),
                            (short) Client.rgbToHsl(25,
                            0, 0),
                            (short) Client.rgbToHsl(30,
                            0, 0),
                            (short) Client.rgbToHsl(35,
                            0, 0)};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.modelIds = base.modelIds;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.animRight = def.animLeft;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5390) {
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    // Here the first four replacements come from Client.packHsl and the last six
                    // are literals, the reverse of the 5389 layout.
                    def.textureTo = new short[]{(short) Client.rgbToHsl(25,
                            0, 0),
                            (short) Client.rgbToHsl(28,
                            0, 0),
                            (short) Client.rgbToHsl(31,
                            0, 0),
                            (short) Client.rgbToHsl(34,
                            0, 0), 0, 4, 8, 12, 16, 20};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.modelIds = base.modelIds;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.animRight = def.animLeft;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5391) {
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    // All ten replacements come from Client.packHsl, each called with equal first
                    // and third arguments.
                    def.textureTo = new short[]{(short) Client.rgbToHsl(38,
                            0, 38),
                            (short) Client.rgbToHsl(42,
                            0, 42),
                            (short) Client.rgbToHsl(40,
                            0, 40),
                            (short) Client.rgbToHsl(43,
                            0, 43),
                            (short) Client.rgbToHsl(12,
                            0, 12),
                            (short) Client.rgbToHsl(18,
                            0, 18),
                            (short) Client.rgbToHsl(22,
                            0, 22),
                            (short) Client.rgbToHsl(26,
                            0, 26),
                            (short) Client.rgbToHsl(30,
                            0, 30),
                            (short) Client.rgbToHsl(32,
                            0, 32)};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.modelIds = base.modelIds;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.animRight = def.animLeft;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5392) {
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    def.textureTo = new short[]{(short) Client.rgbToHsl(120,
                            60, 30),
                            (short) Client.rgbToHsl(122,
                            61, 30),
                            (short) Client.rgbToHsl(124,
                            62, 31),
                            (short) Client.rgbToHsl(126,
                            63, 31),
                            (short) Client.rgbToHsl(120,
                            120, 120),
                            (short) Client.rgbToHsl(115,
                            115, 115),
                            (short) Client.rgbToHsl(110,
                            110, 110),
                            (short) Client.rgbToHsl(105,
                            105, 105),
                            (short) Client.rgbToHsl(100,
                            100, 100),
                            (short) Client.rgbToHsl(95,
                            95, 95)};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.modelIds = base.modelIds;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.animRight = def.animLeft;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5393) {
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    // Same layout as 5390: four Client.packHsl results followed by the same six
                    // literals.
                    def.textureTo = new short[]{(short) Client.rgbToHsl(0,
                            25, 15),
                            (short) Client.rgbToHsl(0,
                            28, 16),
                            (short) Client.rgbToHsl(0,
                            30, 17),
                            (short) Client.rgbToHsl(0,
                            32, 18), 0, 4, 8, 12, 16, 20};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.modelIds = base.modelIds;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.animRight = def.animLeft;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5035) {
                    // A standard pet borrow from 8041 with options 0 to 3 rewritten and the
                    // animation offset switched off.
                    NpcDefinition base = loadNpc(8041);
                    def.name = "Golden retriever";
                    def.actions[0] = "Pet";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5104) {
                    // Only options 0 to 2 are touched, so slot 3 keeps its decoded text.
                    NpcDefinition base = loadNpc(8633);
                    def.name = "Baby Mimic";
                    def.actions[0] = "Pet";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = 20;
                    def.sizeY = 20;
                    def.size = 1;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5105) {
                    // Scaled to seven tenths of the base with truncation; for example, a base
                    // sizeX of 128 gives 89.6, stored as 89. Ambient is not copied, so the decoded
                    // ambient stays.
                    NpcDefinition base = loadNpc(5489);
                    def.name = "Balloon Animal";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.sizeX = (int) (def.sizeX * 0.7);
                    def.sizeY = (int) (def.sizeY * 0.7);
                    def.size = 1;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5106) {
                    NpcDefinition base = loadNpc(2125);
                    def.name = "Badger";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5107) {
                    // Fixed stand and walk ids replace the base's. 5108 below uses the same pair
                    // with base 1241.
                    NpcDefinition base = loadNpc(1240);
                    def.name = "Cute Creature";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = 4472;
                    def.animRight = 4473;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5108) {
                    NpcDefinition base = loadNpc(1241);
                    def.name = "Evil Creature";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = 4472;
                    def.animRight = 4473;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5112) {
                    // Scale divided by 1.5 and truncated, so 128 becomes 85. Only isFollower is
                    // set; drawMapDot keeps its decoded value.
                    NpcDefinition base = loadNpc(6319);
                    def.name = "Tree Spirit";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = (int) (base.sizeX / 1.5);
                    def.sizeY = (int) (base.sizeY / 1.5);
                    def.size = 1;
                    def.isFollower = true;
                } else if (def.npcId == 5110) {
                    // Divided by 1.7 rather than 1.5: a base of 128 gives 75.
                    NpcDefinition base = loadNpc(2994);
                    def.name = "Lobster";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = (int) (base.sizeX / 1.7);
                    def.sizeY = (int) (base.sizeY / 1.7);
                    def.size = 1;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5111) {
                    NpcDefinition base = loadNpc(537);
                    def.name = "Zygomite";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = (int) (base.sizeX / 1.5);
                    def.sizeY = (int) (base.sizeY / 1.5);
                    def.size = 1;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5113) {
                    // Same base as 5025, but this one is also size 2, non-interactable, flagged
                    // customEffect and overlayExtra, and has overlayValue 80.
                    NpcDefinition base = loadNpc(7709);
                    def.name = "";
                    def.actions[0] = null;
                    def.actions[1] = null;
                    def.actions[2] = null;
                    def.actions[3] = null;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = 2;
                    def.overlayExtra = true;
                    def.customEffect = true;
                    def.overlayMode = true;
                    def.isInteractable = false;
                    def.overlayValue = 80;
                } else if (def.npcId == 5114) {
                    // The whole option array is taken from 7039 by reference, so this definition
                    // and the base share one actions array, and writing a slot through either
                    // changes both. No follower flags are set, and the map dot follows the base.
                    NpcDefinition base = loadNpc(7039);
                    def.name = "Reanimated dragon";
                    def.actions = base.actions;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = base.drawMapDot;
                } else if (def.npcId == 5115) {
                    NpcDefinition base = loadNpc(7036);
                    def.name = "Reanimated demon";
                    def.actions = base.actions;
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = base.drawMapDot;
                } else if (def.npcId == 10572) {
                    // Of the pair, only 10572 gets customEffect; both get overlayMode with value
                    // 90.
                    def.customEffect = true;
                    def.overlayMode = true;
                    def.overlayValue = 90;
                } else if (def.npcId == 10574) {
                    def.overlayMode = true;
                    def.overlayValue = 90;
                } else if (def.npcId == 6657) {
                    // 6657 is edited in place with options and follower flags but keeps its own
                    // models. 5109 below uses it as a base.
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.actions[2] = "Metamorphosis";
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5109) {
                    NpcDefinition base = loadNpc(6657);
                    def.name = "Pet Rock";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.actions[2] = "Metamorphosis";
                    // A new two-entry array holding 6657's first model plus 41452, so 6657's own
                    // array is unchanged. This requires 6657 to have at least one model.
                    def.modelIds = new int[]{base.modelIds[0], 41452};
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.animLeft = base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 8337) {
                    def.actions[2] = "Metamorphosis";
                    def.actions[3] = "Pick-up";
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId >= 1580 && def.npcId <= 1586) {
                    // The inner switch picks a base id and a name. 1582, 1583 and 1584 share one
                    // name but borrow from three different bases.
                    int baseId = 0;
                    String petName = "";
                    switch (def.npcId) {
                        case 1580:
                            baseId = 8361;
                            petName = "Lil' Maiden";
                            break;
                        case 1581:
                            baseId = 8359;
                            petName = "Lil' Bloat";
                            break;
                        case 1582:
                            baseId = 8355;
                            petName = "Lil' Nylocas";
                            break;
                        case 1583:
                            baseId = 8356;
                            petName = "Lil' Nylocas";
                            break;
                        case 1584:
                            baseId = 8357;
                            petName = "Lil' Nylocas";
                            break;
                        case 1585:
                            baseId = 8387;
                            petName = "Lil' Sotetseg";
                            break;
                        case 1586:
                            baseId = 8340;
                            petName = "Lil' Xarpus";
                            break;
                        default:
                            break;
                    }
                    NpcDefinition base = loadNpc(baseId);
                    def.name = petName;
                    def.actions[1] = null;
                    def.actions[2] = "Metamorphosis";
                    def.actions[3] = "Pick-up";
                    def.modelIds = base.modelIds;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    // 1581 alone uses the fixed stand id 8082; the others take the base's stand
                    // id.
                    def.animLeft = def.npcId == 1581 ? 8082 : base.animLeft;
                    def.animRight = base.animRight;
                    def.animWalk = base.animWalk;
                    def.animRun = base.animRun;
                    def.animIdle = base.animIdle;
                    def.ambient = base.ambient;
                    // Pets are shrunk versions of the boss models
                    double scale = def.npcId == 1580 ? 4.0 : def.npcId == 1586 ? 3.5 : 5.0;
                    // The divisor is 4.0 for 1580, 3.5 for 1586 and 5.0 otherwise. A base sizeX of
                    // 128 gives 32, 36 (from 36.57) and 25 (from 25.6).
                    def.sizeX = (int) (base.sizeX / scale);
                    def.sizeY = (int) (base.sizeY / scale);
                    def.size = 1;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 7052) {
                    // Fresh ten-slot array, so only options 0 and 2 remain.
                    def.actions = new String[10];
                    def.actions[0] = "Talk-to";
                    def.actions[2] = "Trade";
                } else if (def.npcId != 7707 && def.npcId != 9440 && def.npcId != 9445) {
                    if (def.npcId == 9437) {
                        NpcDefinition base = loadNpc(9443);
                        // The array is cloned so that lowering entry 0 by 6 changes only this
                        // definition's models, not the array held by 9443's definition. For
                        // example, a base first model of 1000 becomes 994 here.
                        def.modelIds = base.modelIds.clone();
                        def.textureFrom = base.textureFrom;
                        def.textureTo = base.textureTo;
                        def.animLeft = base.animLeft;
                        def.animRight = base.animRight;
                        def.animWalk = base.animWalk;
                        def.animRun = base.animRun;
                        def.animIdle = base.animIdle;
                        def.ambient = base.ambient;
                        def.modelIds[0] = base.modelIds[0] - 6;
                        def.sizeX = base.sizeX;
                        def.sizeY = base.sizeY;
                        def.size = base.size;
                    } else if (def.npcId == 9436) {
                        NpcDefinition base = loadNpc(9445);
                        // Clone, then add 1 to the first model id, with the scale doubled: a base
                        // sizeX of 64 becomes 128. The base 9445 itself only gets ambient 0 in
                        // this chain.
                        def.modelIds = base.modelIds.clone();
                        def.textureFrom = base.textureFrom;
                        def.textureTo = base.textureTo;
                        def.animLeft = base.animLeft;
                        def.animRight = base.animRight;
                        def.animWalk = base.animWalk;
                        def.animRun = base.animRun;
                        def.animIdle = base.animIdle;
                        def.ambient = base.ambient;
                        def.modelIds[0] = base.modelIds[0] + 1;
                        def.sizeX = base.sizeX * 2;
                        def.sizeY = base.sizeY * 2;
                        def.size = base.size;
                    } else if (def.npcId == 9438) {
                        NpcDefinition base = loadNpc(9445);
                        // Same base as 9436, but adds 2 to the first model and keeps the base
                        // scale.
                        def.modelIds = base.modelIds.clone();
                        def.textureFrom = base.textureFrom;
                        def.textureTo = base.textureTo;
                        def.animLeft = base.animLeft;
                        def.animRight = base.animRight;
                        def.animWalk = base.animWalk;
                        def.animRun = base.animRun;
                        def.animIdle = base.animIdle;
                        def.ambient = base.ambient;
                        def.modelIds[0] = base.modelIds[0] + 2;
                        def.sizeX = base.sizeX;
                        def.sizeY = base.sizeY;
                        def.size = base.size;
                    } else if (def.npcId != 7674 && def.npcId != 388 && def.npcId != 8010 && def.npcId != 8011) {
                        if (def.npcId == 7941) {
                            // The second edit for 7941, applied on top of the name and icon set in
                            // the switch.
                            def.animLeft = 808;
                            def.actions[3] = "Trade";
                        } else if (def.npcId == 7369) {
                            def.actions[2] = "Crush";
                        } else if (def.npcId == 11233) {
                            def.animLeft = 7053;
                            def.animRight = 7052;
                        } else if (def.npcId != 11236 && def.npcId != 11240 && def.npcId != 11241 && def.npcId != 11242) {
                            if (def.npcId == 9387) {
                                def.actions[0] = "Talk-to";
                            } else if (def.npcId >= 9425 && def.npcId <= 9433) {
                                def.name = "The Nightmare";
                            } else if (def.npcId == 11434) {
                                def.actions[3] = "Teleport";
                            }
                        } else {
                            def.animLeft = 808;
                            def.animRight = 1205;
                        }
                    } else {
                        // Follower block for 7674, 388, 8010 and 8011. Option 1 is left as
                        // decoded, and options 0, 2 and 3 are written in place.
                        def.actions[0] = "Talk-to";
                        def.actions[2] = "Metamorphosis";
                        def.actions[3] = "Pick-up";
                        def.drawMapDot = false;
                        def.isFollower = true;
                    }
                } else {
                    // Reached only by 7707, 9440 and 9445.
                    def.ambient = 0;
                }
            } else {
                // Reached only by 2668, 7413 and 12210.
                def.overlayMode = true;
            }
        } else if (Client.revision == 602) {
            // Reached only for 2577, 2578 and 2579, and only on revision 602. Every model entry
            // equal to 16252 is replaced with 33958 in place, which needs def.models to be
            // non-null.
            for (int i = 0; i < def.modelIds.length; i++) {
                if (def.modelIds[i] == 16252) {
                    def.modelIds[i] = 33958;
                }
            }
        }
        // Third stage, run for every id after the chain. Because && binds tighter than ||, this
        // reads as 7337 to 7350 or 2127 to 2129. These ids get option slots 2 and 3 and the
        // follower flags regardless of the earlier stages.
        if (def.npcId >= 7337 && def.npcId <= 7350 || def.npcId >= 2127 && def.npcId <= 2129) {
            def.actions[2] = "Metamorphosis";
            def.actions[3] = "Pick-up";
            def.drawMapDot = false;
            def.isFollower = true;
        } else if (def.npcId == 12109) {
            def.animLeft = 10046;
            def.animRight = 10047;
        }
        // Applies on top of any earlier edits; the other ids keep their decoded rotates value.
        if (def.npcId >= 7553 && def.npcId <= 7555 || def.npcId == 7568 || def.npcId == 5914 || def.npcId == 7706
                || def.npcId == 11788) {
            def.clickable = false;
        }
        // Clears option 0 for 37 consecutive ids, which needs each of them to have a non-null
        // decoded option array.
        if (def.npcId >= 9054 && def.npcId <= 9090) {
            def.actions[0] = null;
        }
        if (def.npcId == 10477) {
            def.animLeft = 808;
        }
        // Runs after every branch, so any stand or walk id set above, whether decoded, borrowed or
        // fixed, is shifted. For example, 808 becomes 20808 and -1 becomes 19999. Setting
        // offsetAnimations to false in a branch is the only way to keep its ids unshifted.
        if (def.offsetAnimations) {
            def.animRight += 20000;
            def.animLeft += 20000;
        }
        // Turning uses the walk animation
        def.animIdle = def.animRight;
        // This runs after the offset step, so the turn fields get the shifted walk id too: with
        // offsetAnimations true and walk 819, all three turn fields become 20819.
        def.animWalk = def.animRight;
        def.animRun = def.animRight;
        // For 5033 this is a different object from the argument; for every other id it is the
        // argument, edited in place.
        return def;
    }
    public int[] modelIds2;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int[] getModels() {
        return modelIds;
    }

    @Override
    public String[] getActions() {
        return actions;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean isInteractible() {
        // true as soon as the action list has any entry
        return actions.length > 0;
    }

    @Override
    public boolean isMinimapVisible() {
        return isInteractable;
    }

    @Override
    public boolean isVisible() {
        return drawMapDot;
    }

    @Override
    public int getId() {
        return npcId;
    }

    @Override
    public int getCombatLevel() {
        return combatLevel;
    }

    @Override
    public int[] getConfigs() {
        return transformIds;
    }

    @Override
    public int getVarbit() {
        return varbitId;
    }

    @Override
    public int getConfig() {
        return varpId;
    }

    @Override
    public NPCComposition transform() {
        // Passes a fixed guard value, so callers get the same resolution as resolveTransform.
        return this.resolveTransform((byte) -87);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public HeadIcon getOverheadIcon() {
        // Both arrays must be present, and only the first head icon index is used, as an ordinal
        // into HeadIcon.values(); an index outside that range throws.
        if (null != modelIds2 && headIconIndices != null) {
            return HeadIcon.values()[headIconIndices[0]];
        }

        return null;
    }

    @Override
    public boolean isFollower() {
        return follower;
    }

    /**
     * Whether the npc's overhead text also goes to the chat log, as an NPC_SAY message
     * (ViewTransform's npc update). No opcode of either decoder carries a flag for it, so it
     * stays as it starts: every npc's text does.
     */
    boolean showsChatMessage() {
        return chatMessages;
    }

    /**
     * The packed HSL colour (hue 6 bits, saturation 3, luminance 7) that Npc tints the model with
     * while a world entity overlaps the npc. No decoder in the files reads one, so it stays 0.
     */
    int overlapTintHSL;

    int getOverlapTintHSL() {
        return overlapTintHSL;
    }

    @Override
    @Nullable
    public short[] getColorToReplace() {
        return textureFrom;
    }

    @Override
    @Nullable
    public short[] getColorToReplaceWith() {
        return textureTo;
    }

    @Override
    public int getWidthScale() {
        return sizeX;
    }

    @Override
    public int getHeightScale() {
        return sizeY;
    }

    NpcDefinition resolveTransform(byte guard) {
        try {
            int index = -1;
            if (varbitId == -1) {
                if (varpId != -1) {
                    index = MenuProcessor.configs[varpId];
                }
            } else {
                index = getConfigValue(64835055, varbitId);
            }

            // The bound excludes the last slot, which is kept as the fallback. Example: with
            // transformIds {10, -1, 20}, index 0 loads 10, while index 1 hits -1 and index 5 is
            // out of range, so both load 20; a fallback of -1 gives null.
            if (index >= 0 && index < transformIds.length - 1 && transformIds[index] != -1) {
                // result unused; only evaluated for its side effect on bad guard values
                int unused = (-24 % ((-46 - guard) / 41));
                return loadNpc(transformIds[index]);
            } else {
                int fallbackId = transformIds[-1 + transformIds.length];
                return fallbackId == -1 ? null : loadNpc(fallbackId);
            }
        } catch (RuntimeException e) {
            // A null transformIds fails on its length above and is reported here like any other
            // runtime error.
            throw ErrorReporter.wrap(e,
                    "me.G(" + guard + ")");
        }
    }

    boolean hasTransforms(byte guard) {
        try {
            // Any guard other than 74 returns true without looking at the state.
            if (guard != 74) {
                return true;
            }
            // A missing transform table counts as true, whereas resolveTransform would fail on it.
            if (null == transformIds) {
                return true;
            }

            int index = -1;
            if (-1 == varbitId) {
                if (varpId != -1) {
                    index = MenuProcessor.configs[varpId];
                }
            } else {
                index = getConfigValue(64835055, varbitId);
            }

            if (index >= 0 && index < transformIds.length - 1 && -1 != transformIds[index]) {
                return true;
            } else {
                // Mirrors resolveTransform's fallback: true only when the last slot names a
                // target.
                return -1 != transformIds[-1 + transformIds.length];
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "me.L(" + guard + ")");
        }
    }

    boolean hasDependencies(int guard) {
        try {
            if (transformIds != null) {
                // The complement comparison is the same as i < length, and the next line's test is
                // the same as transformIds[i] != -1.
                for (int i = 0; ~transformIds.length < ~i; ++i) {
                    if (0 != ~transformIds[i]) {
                        // Each real target is loaded, so a missing one fails requireNonNull; the
                        // method returns true as soon as a target has an idle animation other than
                        // -1.
                        NpcDefinition transformed = loadNpc(transformIds[i]);
                        Objects.requireNonNull(transformed);
                        if (0 != ~-1 || 0 != ~transformed.crawlAnimation) {
                            return true;
                        }

                        Objects.requireNonNull(transformed);
                        if (-1 != -1) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                // Without transforms, only this definition's own idle animation decides.
                return crawlAnimation != -1;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "me.E(" + guard + ")");
        }
    }

    int getParam(int key, int defaultValue) {
        // Without a loader every key gives defaultValue, and a present loader with no node for the
        // key does too.
        if (null != modelLoader) {
            IntValueNode node = (IntValueNode) modelLoader.get(key);
            return node != null ? node.value : defaultValue;
        } else {
            return defaultValue;
        }
    }

    AbstractRenderer buildModel(SpotAnimation[] sources, int frame, byte guard, int nextFrame, int frameCycle, int frameLength,
                         int tick, SequenceDefinition primary, int secondaryFrame, SequenceDefinition secondary) {
        // Forwards every argument unchanged to buildModelFull and adds null as the last one.
        return this.getModel(sources, frame, guard, nextFrame, frameCycle, frameLength, tick, primary,
                secondaryFrame, secondary, null);
    }
    /**
     * One entry per spot-animation slot, passed unchanged to applySpotAnimation for that slot.
     */
    private int[][] spotAnimTransforms = new int[CurrentFrameSets.SLOTS][];
    /**
     * Optional x, y, z offsets per model part, indexed like the model id list; a null row leaves
     * that part unmoved.
     */
    private int[][] modelOffsets;

    /**
     * Returns a per-call copy of this definition's model posed for the given frames. It returns
     * null when hidden, when a model file is not yet loaded, or on any exception. Frame and
     * next-frame arguments index the sequences' frames arrays, frame cycles are passed on reduced
     * by one, and a next frame of -1 turns tweening off for that sequence. npc may be null, in
     * which case no custom definition or tint applies.
     */
    AbstractRenderer getModel(SpotAnimation[] spotAnimations,
            int secondaryNextFrame, byte check, int secondaryFrame, int primaryNextFrame, int primaryFrameCycle, int primaryFrame,
            SequenceDefinition secondarySequence,
            int secondaryFrameCycle,
            SequenceDefinition primarySequence,
            Npc npc) {
        try {
            if (hidden) {
                return null;
            }
            if (transformIds != null) {
                // Control passes entirely to the override's buildModel; npc is not passed to
                // it.
                NpcDefinition override = resolveTransform((byte) 32);
                return null != override
                        ? override.buildModel(spotAnimations,
                        secondaryNextFrame, (byte) -102, secondaryFrame, primaryNextFrame, primaryFrameCycle, primaryFrame,
                        secondarySequence, secondaryFrameCycle, primarySequence) : null;
            }
            if (this.modelIds == null) {
                return null;
            }
            // a custom definition's variant goes into the upper bits of the cache key
            long cacheKey = npcId;
            // With npcId 300 and override id 2 the key is 300 | (2 << 16) = 131372, so the
            // variants of one NPC are looked up separately.
            if (npc != null && npc.modelOverrides != null) {
                cacheKey |= npc.modelOverrides.id << 16;
            }
            // Everything inside the following if runs only on a cache miss; a hit goes straight to
            // the per-frame work.
            AbstractRenderer model = (AbstractRenderer) ModelCaches.npcModels.get(cacheKey);
            if (null == model) {
                int missing = 0;
                int[] ids;
                // A custom modelIds list replaces this definition's list entirely, but
                // modelOffsets is still read from this definition by the same index.
                if (npc != null && npc.modelOverrides != null && npc.modelOverrides.modelIds != null) {
                    ids = npc.modelOverrides.modelIds;
                } else {
                    ids = this.modelIds;
                }
                // Every file is checked before any is loaded, so a partly loaded set returns null
                // rather than a model with parts missing.
                for (int index = 0; index < ids.length; index++) {
                    if (ids[index] != -1
                            && !Client.getModelIndex(!newFormat).isFileLoaded(0, ids[index])) {
                        missing = 1;
                    }
                }
                if (missing != 0) {
                    return null;
                }
                // ~ids.length < ~index is the same test as index < ids.length, because ~ reverses
                // ordering; the same idiom recurs in later loops. Entries for id -1 stay null in
                // parts.
                UnlitModel[] parts = new UnlitModel[ids.length];
                for (int index = 0; ~ids.length < ~index; index++) {
                    if (0 != ~ids[index]) {
                        parts[index] = UnlitModel.load(Client.getModelIndex(!newFormat), ids[index], 0);
                        if (null != modelOffsets && modelOffsets[index] != null && parts[index] != null) {
                            parts[index].move(modelOffsets[index][0], modelOffsets[index][1], modelOffsets[index][2]);
                        }
                    }
                }
                UnlitModel modelData;
                // A single part is used as it is; several parts are merged by the UnlitModel
                // constructor.
                if (parts.length == 1) {
                    modelData = parts[0];
                } else {
                    modelData = new UnlitModel(parts, parts.length);
                }
                if (textureFrom != null) {
                    short[] replacements;
                    if (npc != null && npc.modelOverrides != null && npc.modelOverrides.textureReplacements != null) {
                        replacements = npc.modelOverrides.textureReplacements;
                    } else {
                        replacements = textureTo;
                    }
                    for (int index = 0; ~textureFrom.length < ~index; index++) {
                        // colorTransformTypes wins for the indices it covers. With three texture
                        // entries and two transform types, indices 0 and 1 take
                        // RecolorPalette.colors and index 2 takes the replacement array; & 0xff
                        // turns a byte of -1 into index 255.
                        if (null != colorTransformTypes && ~colorTransformTypes.length < ~index) {
                            modelData.retexture(textureFrom[index],
                                    RecolorPalette.colors[colorTransformTypes[index]
                                    & 0xff]);
                        } else {
                            modelData.retexture(textureFrom[index],
                                    replacements[index]);
                        }
                    }
                }
                if (null != recolorFrom) {
                    short[] replacements;
                    // A custom recolorTo replaces this definition's recolorTo, but it is still
                    // paired with recolorFrom by index.
                    if (npc != null && npc.modelOverrides != null && npc.modelOverrides.colorReplacements != null) {
                        replacements = npc.modelOverrides.colorReplacements;
                    } else {
                        replacements = recolorTo;
                    }
                    for (int index = 0; recolorFrom.length > index; index++) {
                        modelData.recolor(recolorFrom[index],
                                replacements[index]);
                    }
                }
                // Lighting produces the AbstractRenderer that gets cached; ambient and contrast are
                // offset so that zero fields give 64 and 850.
                model = modelData.toModel(ambient
                        + 64, contrast + 850, -30, -50, -30);
                // With HD drawing on, the lit model is cast to RenderModel and
                // given fixed render flags before it is cached, so the flags stay with the cached
                // model.
                if (GlRenderer.enabled) {
                    ((RenderModel) model)
                            .setRenderFlags(false,
                            false, false, true, false, false, true);
                }
                ModelCaches.npcModels.put(model,
                        cacheKey);
            }
            // These flags record whether any applied frame changes alpha, colors or textures; they
            // are passed negated to model.copy later on.
            int hasSpotAnimFrames = 0;
            boolean colorsAnimated = false;
            boolean alphaAnimated = false;
            boolean texturesAnimated = false;
            // A null array counts as zero slots; slot also indexes the static per-slot arrays,
            // which must be at least spotAnimations.length long.
            int spotAnimCount = null != spotAnimations ? spotAnimations.length : 0;
            for (int slot = 0; ~spotAnimCount < ~slot; slot++) {
                if (spotAnimations[slot] != null) {
                    SequenceDefinition spotSequence = SequenceDefinition.get(LocType.getLocType(spotAnimations[slot].id).animationId,
                            newFormat ? 602 : 474);
                    // A sequence with no frames leaves the slot's CurrentFrameSets entry null (it
                    // is cleared at the end of every call), so the apply loop skips that slot.
                    if (null != spotSequence.frames) {
                        ActiveSpotAnims.sequences[slot] = spotSequence;
                        int nextFrame = spotAnimations[slot].nextFrame;
                        hasSpotAnimFrames = 1;
                        int frame = spotAnimations[slot].frame;
                        // Each frames entry packs a frame-set group in the upper 16 bits and a
                        // frame index in the lower 16: 0x00050003 gives group 5 and index 3.
                        int packedFrame = spotSequence.frames[frame];
                        CurrentFrameSets.frameSets[slot] = ModelSetGroup.get(packedFrame
                                >>> 16, 0, -1);
                        int frameIndex = packedFrame & 0xffff;
                        CurrentFrames.frames[slot] = frameIndex;
                        if (CurrentFrameSets.frameSets[slot]
                                != null) {
                            alphaAnimated |= CurrentFrameSets.frameSets[slot]
                                    .modifiesAlpha(frameIndex);
                            colorsAnimated |= CurrentFrameSets.frameSets[slot]
                                    .modifiesColors(frameIndex);
                            texturesAnimated |= spotSequence.modifiesTextures;
                        }
                        // without tweening only the current frame is shown
                        if (!spotSequence.tween
                                && (!AnimationSettings.interpolationEnabled
                                || Client.runeliteEnabled) && !Client.forceTweening || 0 == ~nextFrame || ~spotSequence.frames.length >= ~nextFrame) {
                            // Single-frame slots get zero length and cycle and no next set. A
                            // nextFrame of -1, or one at or past the end (nextFrame 4 with 4
                            // frames), lands here even when tweening is on.
                            FrameLengths.lengths[slot] = 0;
                            FrameCycles.cycles[slot] = 0;
                            NextFrameSets.frameSets[slot] = null;
                            NextFrames.frames[slot] = -1;
                        } else {
                            // Tweening keeps the current frame's length, the slot's frameCycle and
                            // the next frame's set and index, so that applySpotAnimation receives
                            // both frames.
                            FrameLengths.lengths[slot] = spotSequence.frameLengths[frame];
                            FrameCycles.cycles[slot] = spotAnimations[slot].cycle;
                            int nextPacked = spotSequence.frames[nextFrame];
                            NextFrameSets.frameSets[slot] = ModelSetGroup.get(nextPacked
                                    >>> 16, 0, -1);
                            int nextFrameIndex = nextPacked & 0xffff;
                            NextFrames.frames[slot] = nextFrameIndex;
                            if (null != NextFrameSets.frameSets[slot]) {
                                alphaAnimated |= NextFrameSets.frameSets[slot]
                                        .modifiesAlpha(nextFrameIndex);
                                colorsAnimated |= NextFrameSets.frameSets[slot]
                                        .modifiesColors(nextFrameIndex);
                            }
                        }
                    }
                }
            }
            // The cached model is tinted in place. Resetting tintAmount to 0 outside the npc's
            // window stops an earlier tint from staying on the shared cached model. The window
            // runs from tintStartCycle, inclusive, to tintEndCycle, exclusive.
            if (model instanceof RenderModel) {
                if (npc != null && npc.recolorAmount != 0
                        && GameShell.cycle
                        >= npc.recolorStartCycle
                        && GameShell.cycle
                        < npc.recolorEndCycle) {
                    ((RenderModel) model).overrideHue = npc.recolorHue;
                    ((RenderModel) model).overrideSaturation = npc.recolorSaturation;
                    ((RenderModel) model).overrideLuminance = npc.recolorLuminance;
                    ((RenderModel) model).overrideAmount = npc.recolorAmount;
                } else {
                    ((RenderModel) model).overrideAmount = 0;
                }
            }
            // With no frames to apply, a full copy is returned, so scaling never touches the
            // cached model.
            if (hasSpotAnimFrames == 0 && null == primarySequence && secondarySequence == null) {
                AbstractRenderer copy = model.copy(true,
                        true, true);
                // -129 == ~sizeY means sizeY == 128; with 128 on both axes the copy is returned
                // unscaled.
                if (sizeX == 128 && -129 == ~sizeY) {
                    return copy;
                }
                copy.scale(sizeX,
                        sizeY, sizeX);
                return copy;
            }
            // Defaults of index -1, length 0 and null sets mean there is no next frame; they
            // remain whenever tweening is off.
            int primaryNextIndex = -1;
            int primaryIndex = -1;
            int primaryLength = 0;
            ModelSetGroup primaryFrameSet = null;
            ModelSetGroup primaryNextFrameSet = null;
            if (primarySequence != null
                    && !primarySequence.isSkeletal()) {
                // primaryFrame must be a valid index into frames whenever the sequence is not
                // empty.
                int packed = primarySequence.frames[primaryFrame];
                int group = packed >>> 16;
                primaryIndex = packed & 0xffff;
                primaryFrameSet = ModelSetGroup.get(group,
                        primarySequence.id,
                        primarySequence.frameArchive);
                if (null != primaryFrameSet) {
                    alphaAnimated |= primaryFrameSet.modifiesAlpha(primaryIndex);
                    colorsAnimated |= primaryFrameSet.modifiesColors(primaryIndex);
                    texturesAnimated |= primarySequence.modifiesTextures;
                }
                // Tweening needs the sequence's tween flag, smooth animations without RuneLite, or
                // forced tweening, plus a next frame that is not -1 and is below frames.length. &&
                // binds before ||, so Client.forceTweening alone satisfies the first part.
                if ((primarySequence.tween
                        || AnimationSettings.interpolationEnabled
                        && !Client.runeliteEnabled || Client.forceTweening) && 0 != ~primaryNextFrame && ~primarySequence.frames.length < ~primaryNextFrame) {
                    primaryLength = primarySequence.frameLengths[primaryFrame];
                    int nextPacked = primarySequence.frames[primaryNextFrame];
                    int nextGroup = nextPacked >>> 16;
                    primaryNextIndex = nextPacked & 0xffff;
                    // When both frames share a group, the loaded set is reused instead of being
                    // fetched again.
                    if (group != nextGroup) {
                        primaryNextFrameSet = ModelSetGroup.get(nextGroup,
                                primarySequence.id,
                                primarySequence.frameArchive);
                    } else {
                        primaryNextFrameSet = primaryFrameSet;
                    }
                    if (primaryNextFrameSet != null) {
                        alphaAnimated |= primaryNextFrameSet.modifiesAlpha(primaryNextIndex);
                        colorsAnimated |= primaryNextFrameSet.modifiesColors(primaryNextIndex);
                    }
                }
            }
            int secondaryIndex = -1;
            int secondaryNextIndex = -1;
            ModelSetGroup secondaryFrameSet = null;
            int secondaryLength = 0;
            ModelSetGroup secondaryNextFrameSet = null;
            // Mirrors the primary block for the secondary sequence; ~nextGroup == ~group is simply
            // nextGroup == group.
            if (secondarySequence != null
                    && !secondarySequence.isSkeletal()) {
                int packed = secondarySequence.frames[secondaryFrame];
                int group = packed >>> 16;
                secondaryIndex = packed & 0xffff;
                secondaryFrameSet = ModelSetGroup.get(group,
                        secondarySequence.id,
                        secondarySequence.frameArchive);
                if (secondaryFrameSet != null) {
                    alphaAnimated |= secondaryFrameSet.modifiesAlpha(secondaryIndex);
                    colorsAnimated |= secondaryFrameSet.modifiesColors(secondaryIndex);
                    texturesAnimated |= secondarySequence.modifiesTextures;
                }
                if ((secondarySequence.tween
                        || AnimationSettings.interpolationEnabled
                        && !Client.runeliteEnabled || Client.forceTweening) && 0 != ~secondaryNextFrame && secondaryNextFrame < secondarySequence.frames.length) {
                    secondaryLength = secondarySequence.frameLengths[secondaryFrame];
                    int nextPacked = secondarySequence.frames[secondaryNextFrame];
                    int nextGroup = nextPacked >>> 16;
                    secondaryNextIndex = nextPacked & 0xffff;
                    if (~nextGroup == ~group) {
                        secondaryNextFrameSet = secondaryFrameSet;
                    } else {
                        secondaryNextFrameSet = ModelSetGroup.get(nextGroup,
                                secondarySequence.id,
                                secondarySequence.frameArchive);
                    }
                    if (null != secondaryNextFrameSet) {
                        alphaAnimated |= secondaryNextFrameSet.modifiesAlpha(secondaryNextIndex);
                        colorsAnimated |= secondaryNextFrameSet.modifiesColors(secondaryNextIndex);
                    }
                }
            }
            // The copy flags are the negated animation flags, so the copy is made knowing which of
            // alpha, colors and textures the frames change (RenderModel.copy takes them in that order).
            AbstractRenderer animated = model.copy(!alphaAnimated,
                    !colorsAnimated, !texturesAnimated);
            // one bit per spot animation slot
            int mask = 1;
            // mask takes 1, 2, 4 for slots 0, 1, 2 and shifts even for empty slots, so each slot
            // keeps its own bit; frame cycles are passed minus one, as for the sequences.
            for (int slot = 0; slot < spotAnimCount; slot++) {
                if (CurrentFrameSets.frameSets[slot]
                        != null) {
                    animated.applySpotAnimation(CurrentFrameSets.frameSets[slot],
                            CurrentFrames.frames[slot],
                            NextFrameSets.frameSets[slot],
                            NextFrames.frames[slot], -1 + FrameCycles.cycles[slot],
                            FrameLengths.lengths[slot],
                            mask,
                            ActiveSpotAnims.sequences[slot].modifiesTextures,
                            spotAnimTransforms[slot]);
                }
                mask <<= 1;
            }
            // With both sequences, frame blending needs both to be non-skeletal and both frame
            // sets to be loaded. Otherwise applySkeletalBlend builds from the cached model, and
            // its result replaces the copy that spot animations were applied to.
            if (primarySequence != null && secondarySequence != null) {
                if (!primarySequence.isSkeletal()
                        && !secondarySequence.isSkeletal()
                        && primaryFrameSet != null && secondaryFrameSet != null) {
                    animated.applyBlendedFrames(primaryFrameSet,
                            primaryIndex, primaryNextFrameSet, primaryNextIndex, primaryFrameCycle - 1, primaryLength,
                            secondaryFrameSet, secondaryIndex, secondaryNextFrameSet, secondaryNextIndex, secondaryFrameCycle - 1, secondaryLength,
                            primarySequence.interleaveOrder,
                            primarySequence.modifiesTextures
                            | secondarySequence.modifiesTextures);
                } else {
                    animated = primarySequence.applySkeletalBlend(model,
                            primaryFrame, secondarySequence, secondaryFrame);
                }
            } else if (secondarySequence != null) {
                // A skeletal sequence likewise returns a new model built from the cached one,
                // replacing the copy.
                if (secondarySequence.isSkeletal()) {
                    animated = secondarySequence.applySkeletal(model,
                            secondaryFrame);
                } else if (null != secondaryFrameSet) {
                    animated.applyFrames(secondaryFrameSet,
                            secondaryIndex, secondaryNextFrameSet, secondaryNextIndex, -1 + secondaryFrameCycle, secondaryLength,
                            secondarySequence.modifiesTextures);
                }
            } else if (primarySequence != null
                    && primarySequence.isSkeletal()) {
                animated = primarySequence.applySkeletal(model,
                        primaryFrame);
            } else if (primaryFrameSet != null) {
                animated.applyFrames(primaryFrameSet,
                        primaryIndex, primaryNextFrameSet, primaryNextIndex, primaryFrameCycle - 1, primaryLength,
                        primarySequence.modifiesTextures);
            }
            // Clears the frame-set and sequence entries this call filled, so the next call, for
            // any NPC, starts with empty slots. The int arrays are always rewritten before they
            // are read, because they are read only when CurrentFrameSets is set.
            for (int slot = 0; ~slot > ~spotAnimCount; slot++) {
                CurrentFrameSets.frameSets[slot] = null;
                NextFrameSets.frameSets[slot] = null;
                ActiveSpotAnims.sequences[slot] = null;
            }
            // Tint is applied again because the skeletal paths replace animated with a new model;
            // the same window and reset rules hold as for the cached model.
            if (animated instanceof RenderModel) {
                if (npc != null && npc.recolorAmount != 0
                        && GameShell.cycle
                        >= npc.recolorStartCycle
                        && GameShell.cycle
                        < npc.recolorEndCycle) {
                    ((RenderModel) animated).overrideHue = npc.recolorHue;
                    ((RenderModel) animated).overrideSaturation = npc.recolorSaturation;
                    ((RenderModel) animated).overrideLuminance = npc.recolorLuminance;
                    ((RenderModel) animated).overrideAmount = npc.recolorAmount;
                } else {
                    ((RenderModel) animated).overrideAmount = 0;
                }
            }
            // ~sizeX != -129 is sizeX != 128; if either axis differs from 128, the animated result
            // is scaled, with sizeX applied to both x and z.
            if (~sizeX != -129 || -129 != ~sizeY) {
                animated.scale(sizeX,
                        sizeY, sizeX);
            }
            return animated;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	String getParam(int key, String defaultValue,
			boolean enabled) {
		try {
			// The loader check comes before enabled, so with no loader the default is returned
			// even when disabled.
			if (null == modelLoader) {
				return defaultValue;
			}
			StringNode state = (StringNode) modelLoader.get(key);
			return !enabled ? null : (null == state ? defaultValue : state.value);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "me.I(" + key + "," + (defaultValue != null ? "{...}" : "null") + "," + enabled + ")");
		}
	}

	void decode(Buffer cursor, boolean remove) {
		while (true) {
			int key = cursor.readUnsignedByte();
			// A key of 0 ends the walk.
			if (key == 0) {
				return;
			}
			if (remove) {
				removeAllNode(key, cursor);
			} else {
				unlinkNode(key, cursor);
			}
		}
	}

	// Builds, lights and caches the model from its parts; transformed NPCs delegate to their current form.
	RenderModel getModel(SequenceDefinition lighting, int primary, int secondary,
			int unused, int tertiary) {
		if (transformIds == null) {
			if (null == chatHeadModels) {
				return null;
			}
			RenderModel model = (RenderModel) ModelCaches.chatHeadModels
					.get(npcId);
			if (model == null) {
				int missing = 0;
				// ~i > ~n means i < n. All parts are checked first, so one unloaded part returns
				// null and nothing is cached.
				for (int i = 0; ~i > ~chatHeadModels.length; i++) {
					if (!Client.getModelIndex(!newFormat).containsAt(0,
							chatHeadModels[i])) {
						missing = 1;
					}
				}
				if (missing != 0) {
					return null;
				}
				UnlitModel[] parts = new UnlitModel[chatHeadModels.length];
				for (int i = 0; ~i > ~chatHeadModels.length; i++) {
					parts[i] = UnlitModel.load(
							Client.getModelIndex(!newFormat),
							chatHeadModels[i], 0, !newFormat ? 128 : -1, -1);
				}
				UnlitModel merged;
				// ~length is -2 only when length is 1, so a lone part is used as is, without
				// merging.
				if (-2 != ~parts.length) {
					merged = new UnlitModel(parts, parts.length);
				} else {
					merged = parts[0];
				}
				if (null != textureFrom) {
					for (int i = 0; ~textureFrom.length < ~i; i++) {
						// If a transform type exists for this index, its colorTable entry replaces
						// textureTo[i].
						if (colorTransformTypes != null
								&& ~i > ~colorTransformTypes.length) {
							merged.retexture(
									textureFrom[i],
									RecolorPalette.colors[0xff
											& colorTransformTypes[i]]);
						} else {
							merged.retexture(textureFrom[i], textureTo[i]);
						}
					}
				}
				if (recolorFrom != null) {
					for (int i = 0; ~i > ~recolorFrom.length; i++) {
						merged.recolor(recolorFrom[i], recolorTo[i]);
					}
				}
				model = merged.toModel(64, 768, -50, -10, -50);
				ModelCaches.chatHeadModels.put(model, npcId);
			}
			// Lighting is applied after storing, so the cache keeps the base lit model.
			if (null != lighting) {
				model = lighting.apply(model, (byte) -75, secondary, primary, tertiary);
			}
			return model;
		}
		NpcDefinition other = resolveTransform((byte) -100);
		return null == other ? null : other.getModel(lighting, primary, secondary, 54, tertiary);
	}

	/**
	 * Opcodes with no matching branch read nothing, so the buffer does not move for them. Any
	 * exception is caught and printed, leaving fields assigned before the failure as they were.
	 */
	public void unlinkNode(int opcode, Buffer buffer) {
		try {
			if (opcode == 1) {
				int count = buffer.readUByte();
				this.modelIds = new int[count];
				for(int index = 0; index < count; ++index) {
					this.modelIds[index] = buffer.readUnsignedShort();
				}
			} else if (opcode == 2) {
				this.name = buffer.readString();
			} else if (opcode == 12) {
				this.size = buffer.readUByte();
			} else if (opcode == 13) {
				this.animLeft = buffer.readUnsignedShort();
			} else if (opcode == 14) {
				this.animRight = buffer.readUnsignedShort();
			} else if (opcode == 15) {
				this.animRun = buffer.readUnsignedShort();
			} else if (opcode == 16) {
				this.animWalk = buffer.readUnsignedShort();
			} else if (opcode == 17) {
				// Opcode 17 reads four shorts in this fixed order, overwriting any values set
				// earlier by opcodes 14 to 16.
				this.animRight = buffer.readUnsignedShort();
				this.animIdle = buffer.readUnsignedShort();
				this.animWalk = buffer.readUnsignedShort();
				this.animRun = buffer.readUnsignedShort();
			} else if (opcode == 18) {
				buffer.readUnsignedShort();
			} else if (opcode >= 30 && opcode < 35) {
				// Opcodes 30 to 34 map to action slots 0 to 4. A text of "Hidden", in any case, is
				// stored as null.
				this.actions[opcode - 30] = buffer.readString();
				if (this.actions[opcode - 30].equalsIgnoreCase("Hidden")) {
					this.actions[opcode - 30] = null;
				}
			} else if (opcode == 40) {
				int count = buffer.readUByte();
				this.textureTo = new short[count];
				this.textureFrom = new short[count];
				for(int index = 0; index < count; ++index) {
					// Each pair is read as the from value, then the to value, so both arrays share
					// one index.
					this.textureFrom[index] = (short)buffer.readUnsignedShort();
					this.textureTo[index] = (short)buffer.readUnsignedShort();
				}
			} else if (opcode == 41) {
				int count = buffer.readUByte();
				this.recolorTo = new short[count];
				this.recolorFrom = new short[count];
				// The test ~count < ~index holds exactly when index < count, so this loop runs
				// count times like the others.
				for(int index = 0; ~count < ~index; ++index) {
					this.recolorFrom[index] = (short)buffer.readUnsignedShort();
					this.recolorTo[index] = (short)buffer.readUnsignedShort();
				}
			} else if (opcode == 60) {
				int count = buffer.readUByte();
				this.chatHeadModels = new int[count];
				for(int index = 0; index < count; ++index) {
					this.chatHeadModels[index] = buffer.readUnsignedShort();
				}
			} else if (opcode == 93) {
				this.drawMapDot = false;
			} else if (opcode == 95) {
				this.combatLevel = buffer.readUnsignedShort();
			} else if (opcode == 97) {
				this.sizeX = buffer.readUnsignedShort();
			} else if (opcode == 98) {
				this.sizeY = buffer.readUnsignedShort();
			} else if (opcode == 99) {
				this.isAnimated = true;
			} else if (opcode == 100) {
				this.ambient = buffer.readByte();
			} else if (opcode == 101) {
				// The signed byte is scaled by 5, so a stored 3 gives a contrast of 15.
				this.contrast = buffer.readByte() * 5;
			} else if (opcode == 102) {
				int unused = 1;
				// bit mask of the slots that carry a head icon
				int mask = buffer.readUnsignedByte();
				// This loop counts up to the highest set bit. For mask 5 (binary 101) it runs
				// three times, giving three slots.
				int slotCount = 0;
				int remaining = mask;
				while(remaining != 0) {
					remaining >>= 1;
					++slotCount;
				}
				this.modelIds2 = new int[slotCount];
				this.headIconIndices = new short[slotCount];
				int slot = 0;
				while(true) {
					if (slot >= slotCount) {
						break;
					}
					// Slots whose bit is clear read nothing and hold -1. For mask 5, slots 0 and 2
					// read a model and an index, and slot 1 stays -1.
					if ((1 << slot & mask) == 0) {
						this.modelIds2[slot] = -1;
						this.headIconIndices[slot] = -1;
					} else {
						this.modelIds2[slot] = buffer.readBigSmart2() + 1665;
						this.headIconIndices[slot] = (short)buffer.readShort();
					}
					++slot;
				}
			} else if (opcode == 103) {
				this.heightScale = buffer.readUnsignedShort();
			} else if (opcode == 106 || opcode == 118) {
				this.varbitId = buffer.readUnsignedShort();
				// The unsigned value 65535 is stored as -1 here and in the ids below.
				if (this.varbitId == 65535) {
					this.varbitId = -1;
				}
				this.varpId = buffer.readUnsignedShort();
				if (this.varpId == 65535) {
					this.varpId = -1;
				}
				int defaultId = -1;
				if (opcode == 118) {
					defaultId = buffer.readUnsignedShort();
					if (defaultId == 65535) {
						defaultId = -1;
					}
				}
				int lastIndex = buffer.readUByte();
				// The array holds lastIndex + 1 ids read from the stream plus one trailing
				// default. For lastIndex 2 it has four entries, and index 3 takes defaultId, which
				// stays -1 under opcode 106.
				this.transformIds = new int[lastIndex + 2];
				for(int index = 0; index <= lastIndex; ++index) {
					this.transformIds[index] = buffer.readUnsignedShort();
					if (this.transformIds[index] == 65535) {
						this.transformIds[index] = -1;
					}
				}
				this.transformIds[lastIndex + 1] = defaultId;
			} else if (opcode == 107) {
				this.isInteractable = false;
			} else if (opcode == 109) {
				this.clickable = false;
			} else if (opcode == 111) {
				this.follower = true;
			} else if (opcode == 249) {
				int count = buffer.readUByte();
				// The loader is created only once, so several 249 blocks all add to the same
				// loader.
				if (null == this.modelLoader) {
					int capacity = Util.nextPowerOfTwo(count);
					this.modelLoader = new NodeHashTable(capacity);
				}
				for(int index = 0; ~index > ~count; ++index) {
					// A flag byte of 1 marks a string entry, and any other value marks an int
					// entry.
					boolean isString = 1 == buffer.readUByte();
					int key = buffer.readKey();
					Node2 entry;
					if (!isString) {
						entry = new IntValueNode(buffer.readInt());
					} else {
						entry = new StringNode(buffer.getString());
					}
					this.modelLoader.put(entry, key);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    // Reads the payload of one definition opcode; 65535 in a short field means "none" (-1).
    private void removeAllNode(int type, Buffer buffer) {
        if (type == 1) {
            int count = buffer.readUnsignedByte();
            this.modelIds = new int[count];
            // Reads count unsigned shorts; a count of 0 leaves an empty array.
            for (int i = 0; count > i; i++) {
                this.modelIds[i] = buffer.readUnsignedShort();
                if (65535 == this.modelIds[i]) {
                    this.modelIds[i] = -1;
                }
            }
        } else if (type == 2) {
            this.name = buffer.getString();
        } else if (type == 12) {
            this.size = buffer.readUnsignedByte();
        } else if (type == 13) {
            this.animLeft = buffer.readUnsignedShort();
        } else if (type == 14) {
            this.animRight = buffer.readUnsignedShort();
        } else if (type == 15) {
            // The value is read and thrown away so the next opcode starts at the right byte.
            buffer.readUnsignedShort();
        } else if (type == 16) {
            buffer.readUnsignedShort();
        } else if (type == 17) {
            // Overwrites any animRight already set by opcode 14, because later opcodes replace
            // earlier values.
            this.animRight = buffer.readUnsignedShort();
            this.animIdle = buffer.readUnsignedShort();
            this.animWalk = buffer.readUnsignedShort();
            this.animRun = buffer.readUnsignedShort();
        } else if (30 <= type && 35 > type) {
            // Opcodes 30 to 34 fill action slots 0 to 4; an action equal to
            // Strings.hiddenAction, ignoring case, is stored as null.
            this.actions[-30 + type] = buffer.getString();
            if (this.actions[type - 30].equalsIgnoreCase(Strings.hiddenAction)) {
                this.actions[type - 30] = null;
            }
        } else if (type == 40) {
            int count = buffer.readUnsignedByte();
            this.textureTo = new short[count];
            this.textureFrom = new short[count];
            for (int i = 0; count > i; i++) {
                // Values above 32767 turn negative in the short cast, so 40000 is stored as
                // -25536.
                this.textureFrom[i] = (short) buffer.readUnsignedShort();
                this.textureTo[i] = (short) buffer.readUnsignedShort();
            }
        } else if (type == 41) {
            int count = buffer.readUnsignedByte();
            this.recolorTo = new short[count];
            this.recolorFrom = new short[count];
            // ~count < ~i holds exactly when i < count, so this reads count pairs like the loop
            // above.
            for (int i = 0; ~count < ~i; i++) {
                this.recolorFrom[i] = (short) buffer.readUnsignedShort();
                this.recolorTo[i] = (short) buffer.readUnsignedShort();
            }
        } else if (type == 42) {
            int count = buffer.readUnsignedByte();
            this.colorTransformTypes = new byte[count];
            for (int i = 0; i < count; i++) {
                this.colorTransformTypes[i] = buffer.readByte();
            }
        } else if (type == 60) {
            int count = buffer.readUnsignedByte();
            this.chatHeadModels = new int[count];
            for (int i = 0; i < count; i++) {
                this.chatHeadModels[i] = buffer.readUnsignedShort();
            }
        } else if (93 == type) {
            this.isAnimated = false;
        } else if (95 == type) {
            this.combatLevel = buffer.readUnsignedShort();
        } else if (97 == type) {
            this.sizeX = buffer.readUnsignedShort();
        } else if (type == 98) {
            this.sizeY = buffer.readUnsignedShort();
        } else if (type == 99) {
            this.drawMapDot = true;
        } else if (type == 100) {
            // Signed byte, so it ranges from -128 to 127.
            this.ambient = buffer.readByte();
        } else if (type == 101) {
            // The signed byte is multiplied by 5, so a byte of -3 gives a contrast of -15.
            this.contrast = 5 * buffer.readByte();
        } else if (102 == type) {
            // Holds the static cacheLimit as its only element, with one head icon index read
            // beside it.
            this.modelIds2 = new int[]{cacheLimit};
            this.headIconIndices = new short[]{(short) buffer.readUnsignedShort()};
        } else if (103 == type) {
            this.heightScale = buffer.readUnsignedShort();
        } else if (106 == type || type == 118) {
            this.varbitId = buffer.readUnsignedShort();
            int defaultTransform = -1;
            // ~varbitId equals -65536 only when varbitId is 65535.
            if (-65536 == ~this.varbitId) {
                this.varbitId = -1;
            }
            this.varpId = buffer.readUnsignedShort();
            if (~this.varpId == -65536) {
                this.varpId = -1;
            }
            if (type == 118) {
                defaultTransform = buffer.readUnsignedShort();
                if (-65536 == ~defaultTransform) {
                    defaultTransform = -1;
                }
            }
            int count = buffer.readUnsignedByte();
            // Two more slots than count, because the loop below reads count + 1 ids and one slot
            // is kept for the default.
            this.transformIds = new int[2 + count];
            // ~count <= ~i holds while i <= count; with count 2 it reads ids into indexes 0, 1 and
            // 2, and index 3 gets the default.
            for (int i = 0; ~count <= ~i; ++i) {
                this.transformIds[i] = buffer.readUnsignedShort();
                if (~this.transformIds[i] == -65536) {
                    this.transformIds[i] = -1;
                }
            }
            // Opcode 106 never reads a default, so here it stays -1.
            this.transformIds[1 + count] = defaultTransform;
        } else if (type == 107) {
            this.isInteractable = false;
        } else if (type == 109) {
            this.clickable = false;
        } else if (111 == type) {
            this.clickable2 = false;
        } else if (113 == type) {
            // Both unsigned shorts are cast to short, so values above 32767 wrap negative.
            this.shadowColor = (short) buffer.readUnsignedShort();
            this.category = (short) buffer.readUnsignedShort();
        } else if (type == 114) {
            this.pitchOffset = buffer.readByte();
            this.walkAnim2 = buffer.readByte();
        } else if (115 == type) {
            // Both bytes are consumed without being stored.
            buffer.readUnsignedByte();
            buffer.readUnsignedByte();
        } else if (type == 119) {
            this.renderPriority = buffer.readByte();
        } else if (type == 120) {
            // Three shorts and a byte are skipped to keep the buffer aligned.
            buffer.readUnsignedShort();
            buffer.readUnsignedShort();
            buffer.readUnsignedShort();
            buffer.readUnsignedByte();
        } else if (type == 121) {
            // Requires modelIds from opcode 1; each entry then names a model slot and gives three
            // signed bytes for it.
            this.animGroups = new int[this.modelIds.length][];
            int count = buffer.readUnsignedByte();
            for (int i = 0; count > i; i++) {
                // An index at or past modelIds.length throws ArrayIndexOutOfBoundsException.
                int index = buffer.readUnsignedByte();
                int[] is = this.animGroups[index] = new int[3];
                is[0] = buffer.readByte();
                is[1] = buffer.readByte();
                is[2] = buffer.readByte();
            }
        } else if (type == 122) {
            this.configChangeId = buffer.readUnsignedShort();
        } else if (123 == type) {
            this.rotationSpeed = buffer.readUnsignedShort();
        } else if (125 == type) {
            this.shadowSize = buffer.readByte();
        } else if (126 == type) {
            this.ambientSound = buffer.readUnsignedShort();
        } else if (type == 249) {
            int count = buffer.readUnsignedByte();
            // The loader is created only on the first opcode 249, sized from the count of that
            // first batch; later batches add to the same loader.
            if (null == this.modelLoader) {
                int capacity = Util.nextPowerOfTwo(count);

                this.modelLoader = new NodeHashTable(capacity);
            }
            for (int i = 0; ~count < ~i; i++) {
                // A flag byte of 1 means a string value follows the int key; any other flag means
                // a long value, kept in an int node (getParam reads int nodes).
                boolean isString = 1 == buffer.readUnsignedByte();
                int key = buffer.readInt();
                Node2 p;
                if (isString == false) {
                    p = new IntValueNode((int) buffer.readLong());
                } else {
                    p = new StringNode(buffer.getString());
                }
                this.modelLoader.put(p, key);
            }
        }
    }
    @Override
    public IterableHashTable<Node> getParams()
    {
        return modelLoader;
    }

    @Override
    public void setParams(IterableHashTable<Node> table)
    {
        // Any table that is not a NodeHashTable fails this cast with a ClassCastException.
        modelLoader = (NodeHashTable) table;
    }

    @Override
    public int getIntValue(int key)
    {
        // A missing key yields -1.
        return getParam(key, -1);
    }

    @Override
    public void setValue(int key, int value)
    {
        // Writes are silently dropped until setParams supplies a table.
        if (modelLoader == null)
        {
            return;
        }
        // The node comes first, then the key it is stored under
        modelLoader.put(new IntValueNode(value), key);
    }

    @Override
    public String getStringValue(int key)
    {
        return getParam(key, "", true);
    }

    @Override
    public void setValue(int key, String value)
    {
        if (modelLoader == null)
        {
            return;
        }
        modelLoader.put(new StringNode(value), key);
    }

    /**
     * Whether the definition carries head icons; opcode 102 sets the archive ids and sprite
     * indices together.
     */
    boolean hasHeadIcons() {
        return modelIds2 != null;
    }

    // Animation and size fields of the later data format that the NPC update copies onto the
    // NPC; this format carries none of them, so each stays -1 (none), like crawlBackAnimation.
    final int sizeMultiplier = -1;
    final int ambientAnimation = -1;
    final int animOverrideA = -1;
    final int animOverrideB = -1;
    final int animOverrideC = -1;
    final int runAnimation = -1;
    final int turnAnimation = -1;
    final int idleOverrideAnimation = -1;

    // The names other files call these by.

    static NpcDefinition getNpcDefinition(int id) {
        return loadNpc(id);
    }

    NpcDefinition transform(byte guard) {
        return resolveTransform(guard);
    }

    /**
     * With guard 74: whether the definition is shown, i.e. has no transform table or one that
     * resolves to a target for the current varps.
     */
    boolean checkFlags(byte guard) {
        return hasTransforms(guard);
    }

    /**
     * Whether the definition morphs through a transform table that resolves to a target for the
     * current varps. The argument is the callers' guard and is not read.
     */
    boolean hasTransformTarget(int guard) {
        return transformIds != null && hasTransforms((byte) 74);
    }
}
