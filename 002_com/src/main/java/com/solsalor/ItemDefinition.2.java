/*
 * Patches freshly loaded item definitions so the client shows extra and restyled items.
 * applyOverrides takes one ItemDefinition and switches on its itemId. Each case rewrites names,
 * menu options, models, view angles, costs or color-swap arrays, and many first pull every field
 * from a base definition through getItem and copyFrom. Some cases also write to static state
 * shared by all definitions: cyclingColorItems lists the ids whose colors embed cycleColor, and
 * two maps hold color arrays that the end of the method copies back onto the item. After the
 * switch, ids from 40000 up and items flagged linkPending are linked through customItemIds, and
 * the same object that came in is returned.
 */
package com.solsalor;

import java.util.ArrayList;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

/**
 * Implements RuneLite's ColorTextureOverride and ItemComposition, so instances can be handed to
 * code written against those interfaces. The fields below are package-visible or private, and
 * applyOverrides writes them directly on the instance it is given.
 */
final class ItemDefinition implements ColorTextureOverride, ItemComposition
{
	/**
	 * Ids whose colorFind array holds cycleColor. The value is copied into a new short array when
	 * the case runs, so this list is the only record of which items carry it. Every add in
	 * applyOverrides is guarded by contains, so an id appears at most once even when the same id
	 * is processed again. Because contains scans the ArrayList, each guard costs time in
	 * proportion to the list length, which stays small here.
	 */
	public static final ArrayList<Integer> cyclingColorItems = new ArrayList<Integer>();

	/**
	 * Filled only by the 26482 and 26484 cases, and only when Client.revision is above 474. Each
	 * run of those cases puts a freshly built array under the item id, and HashMap.put replaces
	 * any older entry. The block after the switch reads it back for the same id.
	 */
	public static final HashMap<Integer, short[]> colorFindOverrides = new HashMap<Integer, short[]>();

	/**
	 * Keyed the same way as colorFindOverrides. Its keys, not the other map's, decide whether the
	 * copy after the switch runs for an item, so both maps must receive an entry together.
	 */
	public static final HashMap<Integer, short[]> colorReplaceOverrides = new HashMap<Integer, short[]>();

	/**
	 * Shared color value placed into the arrays of the cycling items. Each use narrows it with a
	 * short cast. 960 fits and passes through unchanged, while a value above 32767 would wrap to a
	 * negative short.
	 */
	public static int cycleColor = 960;

	/**
	 * Parallel to colorReplace: every pair that applyOverrides assigns has the same length, and
	 * entry i of one array goes with entry i of the other. Cases replace both arrays together as
	 * new arrays, so the values of a copied base are dropped entirely rather than merged.
	 */
	public short[] colorFind;

	public short[] colorReplace;

	/**
	 * Set together with textureFind in every case that touches either one, always as one-element
	 * arrays, so the two stay the same length, just like the color pair.
	 */
	short[] textureFind2;
	int offsetY;
	/**
	 * Starts at 1, so the case that multiplies cost by ten gives 10 for a definition whose cost
	 * was never set elsewhere. Many cases overwrite it outright with a fixed amount such as 50000,
	 * 99000 or 4000000.
	 */
	int cost = 1;
	int altModelId;
	/**
	 * Placeholder entries and real entries point at each other through this field. For example,
	 * 32271 sets it to 32272 and 32272 sets it back to 32271, so adding one half of a pair means
	 * adding the matching case for the other half.
	 */
	int placeholderId;
	/**
	 * Set to 14401 on the placeholder half of each pair and left alone on the real half. The dice
	 * case 15098 sets it to -1.
	 */
	int placeholderTemplateId;
	/**
	 * Used as a flag in this file: cases write only 0 or 1, or copy the value from another
	 * definition.
	 */
	int stackable;
	/**
	 * Read in step with stackVariantIds. The one case that sets them fills ten slots each, and
	 * only the first four hold nonzero values.
	 */
	int[] stackVariantAmounts;
	int zan2d;
	String name;
	boolean members;
	/**
	 * Menu option array indexed 0 to 4. Many cases write single slots in place, which requires the
	 * loaded array to exist and hold at least five entries. Several cases instead assign another
	 * definition's array by reference, so a later in-place write to either definition would show
	 * on both.
	 */
	String[] groundOptions;
	/**
	 * Set in one case only, as a seven-entry array with "Activate" in slot 1 and empty strings
	 * elsewhere.
	 */
	String[] equipmentActions;
	int xan2d;
	int itemId;
	/**
	 * Starts false. When something sets it, the tail of applyOverrides clears it and, if the
	 * item's id is listed in customItemIds, calls linkPlaceholder on the matching definition from
	 * the 40000 range with this item as the argument.
	 */
	boolean linkPending = false;
	int notedId;
	int countCount;
	int offsetX;
	int maleModel;
	int yan2d;
	String[] groundActions;
	int[] stackVariantIds;
	boolean tradeable;
	int headModelId;
	int modelZoom;
	/**
	 * Set true by the cases that put one model id into maleModel, altModelId and inventoryModel at
	 * once. The abyssal cases set it back to false after copyFrom, so a value from the base does
	 * not carry over to them.
	 */
	boolean bankerStyle = false;
	/**
	 * Starts at -1. Only the 12249 group reads it, copying it into maleModel2.
	 */
	private int altModelId2 = -1;
	private int inventoryModel;
	private short[] textureFind;
	/**
	 * Starts at -1 and is changed only by the hood cases, which set it to 60067.
	 */
	private int alternateModelId = -1;
	private int maleModel2;
	/**
	 * The hood cases store 60066 here, next to alternateModelId 60067.
	 */
	private int femaleOffset2;

	/**
	 * Mutates the given definition in place and returns that same reference. The steps run in a
	 * fixed order: the configured texture swap, then the per-id switch, then the copy from the
	 * override maps, then placeholder linking. As a result, arrays from the maps win over anything
	 * the switch set, and the linking step sees the final placeholderId.
	 */
	private static ItemDefinition applyOverrides(ItemDefinition item)
	{
		// Requires both ConfigFlags.textureOverride and one of the eight listed ids. It runs
		// before the switch, so any case below that set textureFind or textureFind2 for one of
		// these ids would overwrite these one-element arrays.
		if (ConfigFlags.textureOverride && (item.itemId == 21284 || item.itemId == 21285 || item.itemId == 21287 || item.itemId == 21289
			|| item.itemId == 21295 || item.itemId == 21297 || item.itemId == 23622 || item.itemId == 24224))
		{
			item.textureFind = new short[1];
			item.textureFind[0] = 59;

			item.textureFind2 = new short[1];
			item.textureFind2[0] = 680;
		}

		// A case handles either one id or a run of ids that share setup; shared runs branch on
		// itemId inside the case. Every case ends in break, so nothing falls through into the next
		// case. Ids with no case reach default and keep their loaded values.
		switch (item.itemId)
		{
			case 291: // Elysian kit
			{
				// The copy and the renaming happen only when getItem returns a definition. The
				// color arrays and the tradeable flag below are set whether or not the base
				// exists.
				ItemDefinition elysian = getItem(22239);
				if (elysian != null)
				{
					copyFrom(item, elysian);
					item.name = "Elysian spirit shield ornament kit";
					// Writes slot 4 of whatever options array the item holds after the copy, so
					// that array needs at least five entries.
					item.groundOptions[4] = "Destroy";
				}

				// Built as new four-entry arrays outside the null check, so even a missing base
				// still gets the recolor.
				item.colorReplace = new short[] { 918, 924, 528, 268 };
				item.colorFind = new short[] { 15927, 15927, 15927, 15927 };
				item.tradeable = true;
				break;
			}

			case 292:
			case 293:
			case 294:
			case 295:
			case 296:
			case 297:
				// The nested ternary picks the base by id: 292 gives 25898, 293 gives 25900, 294
				// gives 25904, 296 gives 25910, 297 gives 25912, and 295 falls through to 25906.
				// There is no null check on the result, and the case changes nothing else.
				copyFrom(item, getItem(item.itemId == 292 ? 25898 : item.itemId == 293 ? 25900 : item.itemId == 297 ? 25912 : item.itemId == 296 ? 25910 : item.itemId == 294 ? 25904 : 25906));
				break;

			case 456:
			case 457:
			case 458:
				// 457 maps to 20523, while 456 and 458 both fall through to 20524, so only the
				// name set below tells those two apart.
				copyFrom(item, getItem(item.itemId == 457 ? 20523 : 20524));
				item.name = item.itemId == 456 ? "Elemental rune pack" : item.itemId == 457 ? "Catalytic rune pack" : "Combination rune pack";
				break;

			case 542:
				// maleModel is set from altModelId only when Client.revision is exactly 602; for
				// any other revision the loaded value stays.
				if (Client.revision == 602)
				{
					item.maleModel = item.altModelId;
				}
				break;

			case 595:
			case 6720:
				// Clears the stack flag for both ids, whatever the loaded data held.
				item.stackable = 0;
				break;

			case 619:
				item.name = "Name change ticket";
				// A fresh five-slot array, so any options the item loaded with are dropped rather
				// than edited.
				item.groundOptions = new String[] { "Change-name", null, null, null, "Drop" };
				item.tradeable = true;
				break;

			case 621:
				item.name = "Inferno training ticket";
				item.tradeable = true;
				break;

			case 717: // Cabin blueprints
			{
				// The base is dereferenced without a null check, so getItem(24463) must return a
				// definition for this case. Only display fields are taken one by one, and
				// groundOptions and groundActions end up as shared references to the base's own
				// arrays.
				ItemDefinition blueprints = getItem(24463);
				item.name = "Cozy cabin blueprints";
				item.groundOptions = blueprints.groundOptions;
				item.groundActions = blueprints.groundActions;
				item.inventoryModel = blueprints.inventoryModel;
				item.modelZoom = blueprints.modelZoom;
				item.yan2d = blueprints.yan2d;
				item.xan2d = blueprints.xan2d;
				item.zan2d = blueprints.zan2d;
				break;
			}

			// Helm ornament kits
			case 718:
			case 719:
			case 720:
			{
				// Same field-by-field pattern as the blueprint case, with all three ids drawing
				// from 23348, which must exist. The name is chosen through getId() instead of
				// itemId.
				ItemDefinition kitId = getItem(23348);
				item.name = item.getId() == 718 ? "Tztok helm ornament kit" : item.getId() == 719 ? "Vampyric helm ornament kit" : "Tzkal helm ornament kit";
				item.groundOptions = kitId.groundOptions;
				item.groundActions = kitId.groundActions;
				item.inventoryModel = kitId.inventoryModel;
				item.modelZoom = kitId.modelZoom;
				item.yan2d = kitId.yan2d;
				item.xan2d = kitId.xan2d;
				item.zan2d = kitId.zan2d;
				break;
			}

			// Rainbow ankou outfit
			case 721:
			case 722:
			case 723:
			case 724:
			case 725:
			{
				// Each id in the run picks its own base in a separate if, and each copy is guarded
				// against a null base. All five ids then get the same two-entry color arrays and
				// join cyclingColorItems, even when the copy was skipped.
				if (item.itemId == 721)
				{
					ItemDefinition ankouMask = getItem(20095);

					if (ankouMask != null)
					{
						copyFrom(item, ankouMask);
						item.name = "Rainbow ankou mask";
					}
				}
				if (item.itemId == 722)
				{
					ItemDefinition ankouTop = getItem(20098);

					if (ankouTop != null)
					{
						copyFrom(item, ankouTop);
						item.name = "Rainbow ankou top";
					}
				}
				if (item.itemId == 723)
				{
					ItemDefinition ankouLegs = getItem(20104);

					if (ankouLegs != null)
					{
						copyFrom(item, ankouLegs);
						item.name = "Rainbow ankou's leggings";
					}
				}
				if (item.itemId == 724)
				{
					ItemDefinition ankouGloves = getItem(20101);

					if (ankouGloves != null)
					{
						copyFrom(item, ankouGloves);
						item.name = "Rainbow ankou gloves";
					}
				}
				if (item.itemId == 725)
				{
					ItemDefinition ankouSocks = getItem(20107);

					if (ankouSocks != null)
					{
						copyFrom(item, ankouSocks);
						item.name = "Rainbow ankou socks";
					}
				}
				item.colorReplace = new short[] { 960, 13541 };
				// Entry 0 takes cycleColor as it stands when this case runs; entry 1 is fixed. The
				// id is recorded just below so that the list names every item carrying the shared
				// value.
				item.colorFind = new short[] { (short)cycleColor, 13317 };

				if (!cyclingColorItems.contains(item.itemId))
				{
					cyclingColorItems.add(item.itemId);
				}
				break;
			}

			// Monkeys
			case 726:
			case 727:
			case 728:
				// All three ids copy 19556 without a null check. Each id then gets its own
				// three-entry colorFind, and the inner breaks leave the switch early. 728 puts
				// cycleColor in all three slots and is the only one of the three that joins the
				// list.
				copyFrom(item, getItem(19556));
				item.name = item.getId() == 726 ? "Master monkey" : item.getId() == 727 ? "Immortal monkey" : "Eternal monkey";
				if (item.getId() == 727)
				{
					item.colorReplace = new short[] { 2248, 2260, 2256 };
					item.colorFind = new short[] { 1, 256, 10369 };
					break;
				}
				if (item.getId() == 726)
				{
					item.colorReplace = new short[] { 2248, 2260, 2256 };
					item.colorFind = new short[] { 959, 22463, -21569 };
					break;
				}
				if (item.getId() == 728)
				{
					item.colorReplace = new short[] { 2248, 2260, 2256 };
					item.colorFind = new short[] { (short)cycleColor, (short)cycleColor, (short)cycleColor };
					if (!cyclingColorItems.contains(728))
					{
						cyclingColorItems.add(728);
					}
				}
				break;

			case 729:
				copyFrom(item, getItem(24767));
				item.name = "Bank expansion scroll";
				// Three-entry arrays of equal length. The option array below is made fresh, so
				// slots 1 to 3 stay null and only Redeem and Drop show.
				item.colorReplace = new short[] { 6682, 5551, 5640 };
				item.colorFind = new short[] { 7871, 4389, 8609 };
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				break;

			case 730:
				copyFrom(item, getItem(20603));
				item.name = "Flying carpet";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			// Skin color tickets
			case 733:
			case 735:
			case 736:
			case 737:
			case 738:
			case 739:
				// The base 2996 is copied without a null check. The name is built from a prefix
				// plus a fixed suffix; for example, 736 gives "Pink" and then "Pink skin color
				// ticket". Slot 0 of the copied option array is then changed in place.
				copyFrom(item, getItem(2996));
				item.name = (item.itemId == 733 ? "Elysian Blue" : item.itemId == 735 ? "Purple" : item.itemId == 736 ? "Pink" : item.itemId == 737 ? "Orange" : item.itemId == 738 ? "Divine Green" : "Rainbow") + " skin color ticket";
				item.groundOptions[0] = "Unlock";
				// Each id sets two-entry arrays and breaks at once. Only 739 reaches the last
				// branch, with six-entry arrays, and then the shared break.
				if (item.itemId == 733)
				{
					item.colorReplace = new short[] { -327, -329 };
					item.colorFind = new short[] { -21569, -21569 };
					break;
				}
				if (item.itemId == 735)
				{
					item.colorReplace = new short[] { -329, -327 };
					item.colorFind = new short[] { -11361, -11361 };
					break;
				}
				if (item.itemId == 736)
				{
					item.colorReplace = new short[] { -327, -329 };
					item.colorFind = new short[] { -11329, -11329 };
					break;
				}
				if (item.itemId == 737)
				{
					item.colorReplace = new short[] { -329, -327 };
					item.colorFind = new short[] { 6079, 6079 };
					break;
				}
				if (item.itemId == 738)
				{
					item.colorReplace = new short[] { -329, -327 };
					item.colorFind = new short[] { 18876, 21943 };
					break;
				}
				if (item.itemId == 739)
				{
					item.colorReplace = new short[] { 7500, 7500, 7496, 7364, 11078, 7500 };
					item.colorFind = new short[] { 8631, 11199, 22463, -21569, -11361, 32703 };
				}
				break;

			case 741:
			{
				// When the 1057 base exists it is copied and renamed. The one-entry arrays and
				// list membership apply either way, the same pattern as the other cycling items.
				ItemDefinition mask = getItem(1057);
				if (mask != null)
				{
					copyFrom(item, mask);
					item.name = "Rainbow halloween mask";
				}
				item.colorReplace = new short[] { 960 };
				item.colorFind = new short[] { (short)cycleColor };
				if (!cyclingColorItems.contains(741))
				{
					cyclingColorItems.add(741);
				}
				break;
			}

			case 772:
				item.name = "Wise old man's staff";
				item.tradeable = true;
				break;

			case 1464:
				// Despite the new name, the option set written here is the same five-slot layout
				// used by the name change ticket, and the stack flag is cleared.
				item.name = "Cooldown Removal Ticket";
				item.stackable = 0;
				item.groundOptions = new String[] { "Change-name", null, null, null, "Drop" };
				break;

			case 1984:
				// The 1963 base is copied without a null check, and only the name changes
				// afterwards.
				copyFrom(item, getItem(1963));
				item.name = "Banana (stolen)";
				break;

			case 2094:
			case 2095:
			case 2096:
			case 2097:
			case 2098:
			case 2099:
			case 2100:
			{
				// The nested switch runs only when the 12854 base exists. Each id then takes the
				// inventory model and zoom from a different definition, calling getItem twice for
				// the same id. 2096, 2097 and 2098 all use 25750 and differ only by name.
				ItemDefinition vanguard = getItem(12854);
				if (vanguard != null)
				{
					copyFrom(item, vanguard);
					switch (item.itemId)
					{
						case 2094:
							item.name = "Lil' maiden";
							item.inventoryModel = getItem(25748).inventoryModel;
							item.modelZoom = getItem(25748).modelZoom;
							break;
						case 2095:
							item.name = "Lil' bloat";
							item.inventoryModel = getItem(25749).inventoryModel;
							item.modelZoom = getItem(25749).modelZoom;
							break;
						case 2096:
							item.name = "Lil' nylocas (white)";
							item.inventoryModel = getItem(25750).inventoryModel;
							item.modelZoom = getItem(25750).modelZoom;
							break;
						case 2097:
							item.name = "Lil' nylocas (cyan)";
							item.inventoryModel = getItem(25750).inventoryModel;
							item.modelZoom = getItem(25750).modelZoom;
							break;
						case 2098:
							item.name = "Lil' nylocas (green)";
							item.inventoryModel = getItem(25750).inventoryModel;
							item.modelZoom = getItem(25750).modelZoom;
							break;
						case 2099:
							item.name = "Lil' sotetseg";
							item.inventoryModel = getItem(25751).inventoryModel;
							item.modelZoom = getItem(25751).modelZoom;
							break;
						case 2100:
							item.name = "Lil' xarpus";
							item.inventoryModel = getItem(25752).inventoryModel;
							item.modelZoom = getItem(25752).modelZoom;
							break;
						default:
							break;
					}
				}
				break;
			}

			case 2101:
			{
				ItemDefinition topPart = getItem(22386);

				// Unlike the similar cases, the color arrays here are set only inside the null
				// check, so a missing 22386 leaves the loaded colors in place.
				if (topPart != null)
				{
					copyFrom(item, topPart);
					item.colorReplace = new short[] { 6697, 6573 };
					item.colorFind = new short[] { 926, 926 };
				}
				break;
			}

			case 2415:
				item.name = "Saradomin staff";
				break;

			case 2550:
				item.groundOptions = new String[] { null, "Wear", null, "Break", "Drop" };
				break;

			case 2717:
			case 2720:
			case 2726:
				// A fixed cost replaces whatever was loaded for these three ids.
				item.cost = 50000;
				break;

			case 3257:
				item.name = "Gnome child";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 4155:
				// The five slots are rewritten in place only when Client.revision is 530 or
				// higher. For older revisions the loaded options stay, and the case does nothing.
				if (Client.revision >= 530)
				{
					item.groundOptions[0] = "Activate";
					item.groundOptions[1] = "Check";
					item.groundOptions[2] = "Partner";
					item.groundOptions[3] = "Log";
					item.groundOptions[4] = "Drop";
				}
				break;

			case 4202:
				item.name = "Ring of levitation";
				break;

			case 5000:
			{
				ItemDefinition sheep = getItem(6819);
				// Name and options change only when the 6819 base exists; otherwise the item keeps
				// its loaded data.
				if (sheep != null)
				{
					copyFrom(item, sheep);
					item.name = "Sheep pet";
					item.groundOptions = new String[] { null, null, null, null, "Drop" };
				}
				break;
			}

			case 5022:
				item.name = "Group name change ticket";
				item.groundOptions = new String[] { "Change-name", null, null, null, "Drop" };
				item.tradeable = true;
				// Two-entry arrays are set with no base copy, so the item keeps its own models and
				// only these two colors are swapped.
				item.colorReplace = new short[] { 10562, 24747 };
				item.colorFind = new short[] { -26474, -29260 };
				break;

			case 5023:
				item.name = "Group ironman removal ticket";
				item.groundOptions = new String[] { "Kick-player", null, null, null, "Drop" };
				item.tradeable = true;
				break;

			case 5079:
				item.name = "Unknown item";
				break;

			case 5733:
				item.name = "Bot-potato";
				item.groundOptions = new String[] { "Follow", "Set-levels", "Attack nearest", "Copy equipment to bots", "Spawn/Despawn bots" };
				break;

			case 6465:
				item.name = "Ring of flight";
				break;

			case 6542:
				// The name carries a color tag at its start. The same name, options and colors are
				// repeated by the 6544 case.
				item.name = "<col=ffff00>Cosmetic mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.colorReplace = new short[] { 2999, 22410 };
				item.colorFind = new short[] { 7114, -14400 };
				item.tradeable = true;
				break;

			case 6544:
			{
				// Sets the same name, options and colors as the 6542 case after the optional copy,
				// so 6544 ends up matching whether or not the base already carried them.
				ItemDefinition box = getItem(6542);
				if (box != null)
				{
					copyFrom(item, box);
				}
				item.name = "<col=ffff00>Cosmetic mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.colorReplace = new short[] { 2999, 22410 };
				item.colorFind = new short[] { 7114, -14400 };
				item.tradeable = true;
				break;
			}

			case 6633:
				item.name = "White kiteshield";
				break;

			case 6749:
				item.name = "Vote book";
				// Edits slots 0 and 4 of the loaded option array in place, so that array must
				// already have five entries.
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6802:
				item.name = "Random booster scroll";
				item.stackable = 1;
				break;

			case 6803:
				item.name = "<col=ffff00>Drop booster";
				// new String[5] leaves slots 1 to 3 null. The four booster cases that follow use
				// the same five-slot layout and differ only in name.
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6804:
				item.name = "<col=ffff00>Raid booster";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6806:
				item.name = "<col=ffff00>Gauntlet booster";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6807:
				item.name = "<col=ffff00>Pet booster";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6808:
				item.name = "<col=ffff00>Clue booster";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.stackable = 1;
				break;

			case 6828:
				item.name = "Balloon animal";
				// All five slots stay null, so this item offers none of these options. The next
				// four cases do the same.
				item.groundOptions = new String[5];
				break;

			case 6829:
				item.name = "Badger";
				item.groundOptions = new String[5];
				break;

			case 6830:
				item.name = "Cute creature";
				item.groundOptions = new String[5];
				break;

			case 6831:
				item.name = "Evil creature";
				item.groundOptions = new String[5];
				break;

			case 6832:
				item.name = "Pet rock (rainbow)";
				item.groundOptions = new String[5];
				break;

			case 7142:
				item.name = "Realism rapier";
				item.groundOptions = new String[] { null, "Wear", null, null, "Destroy" };
				break;

			case 7478:
				item.name = "Instance token";
				item.stackable = 1;
				item.tradeable = true;
				break;

			case 7479:
				item.name = "Spicy stew (+5)";
				break;

			case 7774:
				item.name = "50 Zenith tokens";
				// The three token ids edit slots 0 and 4 of their loaded arrays in place and
				// change nothing else besides the name.
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				break;

			case 7775:
				item.name = "100 Zenith tokens";
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				break;

			case 7776:
				item.name = "150 Zenith tokens";
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				break;

			case 7918:
				item.groundOptions = new String[] { "Fill", "Wear", "Check", "Empty", "Destroy" };
				break;

			case 8013:
				// Only slot 2 is replaced; the other loaded options stay as they were.
				item.groundOptions[2] = "Set-location";
				break;

			case 8125:
				item.name = "Crystal blood";
				break;

			case 8132:
				item.name = "Stray dog";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 8395:
			case 8396:
			case 8397:
			case 8398:
			case 8399:
			case 8400:
			case 8401:
			case 8403:
			case 8405:
			case 8406:
			case 8407:
			case 8408:
			case 8409:
			case 8410:
			case 8411:
			case 8412:
			case 8413:
			case 8414:
			case 8415:
			case 8416:
			case 9842:
			case 12725:
			case 12726:
			case 20653:
			case 20654:
			case 22704:
			case 25366:
				// Scales the current cost by ten instead of setting it. A loaded cost of 250
				// becomes 2500, and the default of 1 becomes 10. A cost above 214748364 would
				// overflow int and wrap negative.
				item.cost *= 10;
				break;

			case 8860:
			case 8861:
			case 8862:
			case 8863:
			case 8864:
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			case 8942: // Completionist monkey
			{
				// Copy, name and options depend on the 19556 base existing. The four-entry color
				// arrays are set regardless, all mapping to the same colorFind value.
				ItemDefinition monkey = getItem(19556);

				if (monkey != null)
				{
					copyFrom(item, monkey);
					item.name = "Completionist monkey";
					item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Discard" };
				}

				item.colorReplace = new short[] { 2248, 2260, 2256, 6067 };
				item.colorFind = new short[] { 7114, 7114, 7114, 7114 };
				break;
			}

			case 9050:
				// Slot 2 gets a custom action on an otherwise standard wear-and-drop layout.
				item.groundOptions = new String[] { null, "Wear", "Toggle Float", null, "Drop" };
				break;

			case 9091:
				item.name = "Dramen staff";
				break;

			case 9650:
				item.name = "JalRek-Jad";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				item.modelZoom = item.modelZoom / 2;
				// Both inventoryModel and modelZoom are read from getItem(25519), which must
				// return a definition because there is no null check.
				item.inventoryModel = getItem(25519).inventoryModel;
				item.modelZoom = getItem(25519).modelZoom;
				break;

			case 9789:
			case 9790:
				item.groundOptions = new String[] { null, "Wear", "Tele to POH", null, "Drop" };
				break;

			case 10025:
				item.name = "Easter box";
				item.groundOptions = new String[] { "Open", null, null, null, "Drop" };
				item.tradeable = true;
				break;

			case 10028:
				item.name = "Baby mimic";
				item.groundOptions = new String[5];
				break;

			case 10210:
				item.name = "Clue scroll (easy)";
				break;

			case 10212:
				item.name = "Clue scroll (medium)";
				// Only the inventory model is borrowed, from 23135, so the item keeps its own name
				// source, options and view angles. The hard and elite cases do the same with 23177
				// and 23145.
				item.inventoryModel = getItem(23135).inventoryModel;
				break;

			case 10214:
				item.name = "Clue scroll (hard)";
				item.inventoryModel = getItem(23177).inventoryModel;
				break;

			case 10216:
				item.name = "Clue scroll (elite)";
				item.inventoryModel = getItem(23145).inventoryModel;
				break;

			case 10521:
				item.name = "Lil K'klik";
				// An all-null five-slot array, so the item shows none of these options. The other
				// small pet ids below use the same layout.
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 10522:
				item.name = "Golden retriever";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 10525:
				item.name = "Vote pet";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 10556:
				item.name = "Attacker icon";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			case 10557:
				item.name = "Collector icon";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			case 10558:
				item.name = "Defender icon";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			case 10559:
				item.name = "Healer icon";
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				break;

			// Banker's outfit
			case 10567: // Shield
			{
				// The copy is optional, but everything after it runs either way. The chained
				// assignment gives maleModel, altModelId and inventoryModel the same value, 40747.
				ItemDefinition shield = getItem(22114);

				if (shield != null)
				{
					copyFrom(item, shield);
				}

				item.name = "Banker's shield";
				item.maleModel = item.altModelId = item.inventoryModel = 40747;
				item.bankerStyle = true;

				item.modelZoom = 1500;
				// The offsets and zan2d are relative to what the item holds after the copy. For
				// example, a copied offsetX of 0 becomes -10 and offsetY 0 becomes 15. Without a
				// base, the loaded values are adjusted instead.
				item.offsetX -= 10;
				item.offsetY += 15;
				item.zan2d += 140;
				break;
			}

			case 10569: // Chest
			{
				ItemDefinition chest = getItem(22114);

				if (chest != null)
				{
					copyFrom(item, chest);
				}

				item.name = "Banker's chest";
				// Same pattern as the shield case with model 40731. Only the two offsets change
				// here, and zan2d is left as copied.
				item.maleModel = item.altModelId = item.inventoryModel = 40731;
				item.bankerStyle = true;

				item.modelZoom = 1500;
				item.offsetX += 40;
				item.offsetY -= 8;
				break;
			}

			case 10596:
				item.name = "Peng pet";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				// Adds to the loaded angle rather than setting it, so the result depends on the
				// loaded xan2d.
				item.xan2d += 200;
				break;

			case 11180:
				item.name = "Boss slayer token";
				item.stackable = 1;
				break;

			case 11185:
				item.name = "Black lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11186:
				item.name = "Red lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11187:
				item.name = "Purple lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11188:
				item.name = "Orange lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11189:
				item.name = "Green lil k'klik";
				item.groundOptions = new String[] { null, null, null, null, null };
				break;

			case 11738:
				item.name = "Pet box";
				item.groundOptions = new String[] { "Open", null, null, null, "Drop" };
				break;

			case 11739:
				item.name = "Super mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.tradeable = true;
				break;

			// Abyssal items
			case 12006:
			case 12773:
			case 12774:
			case 14006:
			case 15078:
			case 15079:
			case 26482:
			case 26484:
				// The whole block runs only when Client.revision is above 474; for older revisions
				// these ids are left untouched, including the map entries filled below.
				if (Client.revision > 474)
				{
					// The name is saved before the copy and restored after it, so copyFrom cannot
					// replace it. Each id is then renamed in the inner switch.
					String name = item.name;
					// The base is chosen by id. 14006, 15078 and 15079 use 14032, while 12006,
					// 12773, 12774, 26482 and 26484 use 4151. The copy itself is skipped when the
					// base is null.
					ItemDefinition turq = getItem(item.itemId >= 14006 && item.itemId != 26484 && item.itemId != 26482 ? 14032 : 4151);

					if (turq != null)
					{
						copyFrom(item, turq);
					}

					item.name = name;
					// Reset after the copy so that a true value in the base does not carry over.
					item.bankerStyle = false;

					switch (item.itemId)
					{
						// Tentacles
						case 12006:
						case 14006:
							item.name = "Abyssal tentacle";
							// Six-entry arrays for both tentacle ids. The whip cases use two and
							// three entries, always the same length in each pair.
							item.colorReplace = new short[] { 944, 9359, 9355, 9371, 9221, 9239 };
							item.colorFind = new short[] { 10898, 10898, 10898, 10898, 10315, 10315 };
							break;

						// Whips
						case 12773:
						case 15078:
							item.name = "Volcanic abyssal whip";
							item.colorReplace = new short[] { 944, 9359 };
							item.colorFind = new short[] { 7103, 7081 };
							break;

						case 12774:
						case 15079:
							item.name = "Frozen abyssal whip";
							item.colorReplace = new short[] { 944, 9355, 9359 };
							item.colorFind = new short[] { 31957, 31960, 29794 };
							break;

						case 26482:
						{
							item.name = "Abyssal whip (or)";

							// Instead of setting the item's arrays, this case stores 28 entries in
							// each map under 26482. Every colorReplaceOverrides entry is the same
							// value, 29650. The block after the switch moves the arrays onto the
							// item.
							colorFindOverrides.put(26482, new short[] {
								9216, 9221, 31960, 9237,
								8262, 8244, 9255, 8214,
								9219, 9372, 9371, 31957,
								29794, 9254, 9380, 9389,
								9239, 9409, 9411, 9395,
								9228, 9428, 9364, 9412,
								9425, 944, 9359, 9355});

							colorReplaceOverrides.put(26482, new short[] {
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650,
								29650, 29650, 29650, 29650});
							break;
						}

						case 26484:
						{
							item.name = "Abyssal tentacle (or)";

							// Five entries in each map, again all 29650 on the
							// colorReplaceOverrides side, and applied by the same block after the
							// switch.
							colorReplaceOverrides.put(26484, new short[] { 29650, 29650, 29650, 29650, 29650 });
							colorFindOverrides.put(26484, new short[] { 944, 9359, 9355, 9371, 9239 });
							break;
						}

						default:
							break;
					}

					// Uses the same id test as the base choice. 14006 is linked with 12006, 15078
					// with 12773, and 15079 falls through to 12774; each call passes the base
					// definition first and this item second.
					if (item.itemId >= 14006 && item.itemId != 26484 && item.itemId != 26482)
					{
						item.linkVariants(getItem(item.itemId == 14006 ? 12006 : item.itemId == 15078 ? 12773 : 12774), item);
					}
				}
				break;

			case 12139:
				item.name = "Challenge scroll (master)";
				break;

			case 12249:
			case 12251:
			case 12257:
			case 12428:
				// Both male model fields are copied from their alt counterparts, so the alt values
				// must already be loaded. altModelId2 defaults to -1 when nothing loaded it.
				item.maleModel2 = item.altModelId2;
				item.maleModel = item.altModelId;
				break;

			case 12704:
				item.name = "House pet";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 12854:
				item.name = "Baby vanguard";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 12897:
				item.name = "Ancient armour mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.tradeable = true;
				break;

			case 12931:
				// Edits slots 4 and 3 of the loaded array in place.
				item.groundOptions[4] = "Drop";
				item.groundOptions[3] = "Dismantle";
				break;

			case 13190:
				item.name = "Zenith bond ($10)";
				// A fresh five-slot array with Redeem and Drop, plus tradeable. The untradable
				// case below also fills slot 2 and leaves tradeable as loaded.
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				break;

			case 13192:
				item.name = "Zenith bond ($10) (untradable)";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[2] = "Convert";
				item.groundOptions[4] = "Drop";
				break;

			case 13195:
				item.groundOptions[1] = "Wear";
				break;

			case 13279:
				item.name = "The Great Tales of Zorgoth";
				break;

			case 13345:
				item.name = "Christmas box";
				item.groundOptions = new String[] { "Open", null, null, null, "Drop" };
				item.tradeable = true;
				item.colorReplace = new short[] { 2999, 22410 };
				item.colorFind = new short[] { 31289, 32260 };
				break;

			case 13346:
				item.name = "<col=ffff00>Ultimate mystery box";
				item.groundOptions = new String[] { "Open", null, "Quick-open", null, "Drop" };
				item.colorReplace = new short[] { 2999, 22410 };
				item.colorFind = new short[] { 7114, -17400 };
				item.tradeable = true;
				break;

			case 13654:
				item.name = "Herb box";
				item.groundOptions = new String[] { "Take-One", null, "Bank-All", "Check", "Drop" };
				break;

			case 13668:
				// Colors only, with no base copy or rename. The pairs have three, one and two
				// entries, each matched in length.
				item.colorReplace = new short[] { 0, 12, 70 };
				item.colorFind = new short[] { 14239, 14237, 14237 };
				break;

			case 13670:
			case 13674:
			case 13676:
			case 13678:
				item.colorReplace = new short[] { 12 };
				item.colorFind = new short[] { 14237 };
				break;

			case 13672:
				item.colorReplace = new short[] { 12, 0 };
				item.colorFind = new short[] { 14237, 14239 };
				break;

			case 13740:
				// Models and options are set directly with no base copy, and the fresh option
				// array puts Dismantle in slot 4.
				item.name = "Elysian spirit shield (or)";
				item.altModelId = item.maleModel;
				item.altModelId = 41001;
				item.maleModel = 41001;
				item.inventoryModel = 41002;
				item.groundOptions = new String[] { null, "Wear", null, null, "Dismantle" };
				break;

			// Open dice
			case 15098:
			{
				// Every slot is filled, and placeholderTemplateId is set to -1 on this id.
				item.groundOptions = new String[] { "Public-roll", "Clan-roll", "Choose-dice", "Private-roll", "Drop" };
				item.name = "Dice (up to 100)";
				item.placeholderTemplateId = -1;
				break;
			}

			case 19550:
				item.groundOptions = new String[] { null, "Wear", "Check", "Recoil settings", "Drop" };
				break;

			case 19556:
			case 24862:
			case 24863:
			case 24864:
			case 24865:
			case 24866:
			case 24867:
				// All seven ids get the same five options. The monkey cases earlier copy 19556
				// rather than setting options themselves, except 8942 and the combat monkey
				// placeholder.
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Discard" };
				break;

			case 19568:
				item.name = "Ancient key";
				break;

			case 19675:
				item.groundOptions = new String[] { null, "Wear", "Check", "Dismantle", "Drop" };
				break;

			case 19677:
				item.groundOptions = new String[] { "Break-shard", null, null, null, "Drop" };
				break;

			case 19685:
				item.groundOptions[2] = "Check";
				break;

			case 19710:
				// Takes the options of 20657 by reference, so the two definitions share one array.
				// 20657's own case assigns a fresh array, but only when 20657 itself is
				// overridden.
				item.groundOptions = getItem(20657).groundOptions;
				break;

			case 20229:
				item.name = "Farmer's blessing";
				item.groundOptions = new String[] { null, "Wear", "Farming teleports", null, "Drop" };
				break;

			case 20238:
				item.name = "Imbuement scroll";
				// The stack flag is cleared and the item is made tradeable; there is no base copy.
				item.stackable = 0;
				item.tradeable = true;
				break;

			case 20481:
			{
				ItemDefinition base = getItem(20526);
				if (base != null)
				{
					// The copy from 20526 is the whole change, and when the base is null nothing
					// happens.
					copyFrom(item, base);
				}
				break;
			}

			case 20482:
			{
				ItemDefinition cloak = getItem(13319);
				if (cloak != null)
				{
					copyFrom(item, cloak);
				}
				item.name = "Last man's cloak";
				// Eleven-entry arrays set even when the 13319 base is missing.
				item.colorReplace = new short[] { 790, 912, 522, 908, 8, -22930, 910, 792, -22390, -22386, -27376 };
				item.colorFind = new short[] { 7114, 7114, 7114, 7114, 7114, 7114, 7114, 7114, 926, 926, 926 };
				break;
			}

			case 20657:
				item.groundOptions = new String[] { null, "Wear", "Recoil settings", "Check", "Uncharge" };
				break;

			case 21034:
				item.name = "Prayer scroll";
				break;

			case 21695:
				item.name = "Veteran shield";
				break;

			case 21797:
				item.name = "Baby justiciar";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 21798:
				item.name = "Baby derwen";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 21799:
				item.name = "Baby porazdir";
				item.groundOptions = new String[] { null, null, null, null, "Drop" };
				break;

			case 22009:
			case 22010:
				// The 22109 base is copied without a null check. Both ids then get model 32321 in
				// all three model fields, offsets shifted by 10 and 20 from the copied values, and
				// bankerStyle set.
				copyFrom(item, getItem(22109));
				item.name = item.itemId == 22010 ? "Masori assembler (or)" : "Ava's assembler (or)";
				item.maleModel = 32321;
				item.altModelId = 32321;
				item.inventoryModel = 32321;
				item.bankerStyle = true;
				item.offsetX += 10;
				item.offsetY += 20;
				break;

			case 22027:
				// Copies from loadItem(22081, false) rather than getItem, and takes nothing else.
				copyFrom(item, loadItem(22081, false));
				break;

			case 22041:
			{
				ItemDefinition blueMyst = getItem(21211);

				if (blueMyst != null)
				{
					copyFrom(item, blueMyst);
				}

				item.name = "4th birthday hat";
				// Five-entry arrays set whether or not the 21211 base exists. The birthday and
				// helm cases that follow use the same shape with their own bases.
				item.colorReplace = new short[] { 78, 127, 960, 24, 12 };
				item.colorFind = new short[] { -15536, -15536, 926, -16036, -16036 };
				break;
			}

			case 22042: // 5th birthday balloons
			{
				ItemDefinition gildedHelm = getItem(21209);

				if (gildedHelm != null)
				{
					copyFrom(item, gildedHelm);
				}

				item.name = "5th birthday balloons";
				item.colorReplace = new short[] { -21965, 687, 16039 };
				item.colorFind = new short[] { 31166, -9795, 23671 };
				break;
			}

			case 22043: // 4th birthday balloons
			{
				ItemDefinition goldhelm = getItem(21209);

				if (goldhelm != null)
				{
					copyFrom(item, goldhelm);
				}

				item.name = "4th birthday balloons";
				item.colorReplace = new short[] { -21965, 41, 687, 16039 };
				item.colorFind = new short[] { 926, 41, -15536, -16036 };
				break;
			}

			case 22045:
			{
				ItemDefinition vetChaos = getItem(21695);

				if (vetChaos != null)
				{
					copyFrom(item, vetChaos);
				}

				// Four-entry arrays over the optional 21695 copy; the name comes from whatever the
				// copy or load left.
				item.colorReplace = new short[] { 7114, 127, 6554, -31860 };
				item.colorFind = new short[] { 926, 41, 3700, 3700};
				break;
			}

			// Cape tiers
			case 22051:
			case 22053:
			case 22055:
			case 22057:
			case 22059:
			case 22061:
			case 22079:
			case 22080:
			{
				ItemDefinition balloons = getItem(22114);

				if (balloons != null)
				{
					copyFrom(item, balloons);
				}

				// Maps each id to a tier word, and any id not named falls to the last branch. For
				// example, 22057 gives "Uber", and 22061 reaches the final "Owner" branch.
				String capeName = item.itemId == 22051 ? "Veteran" : item.itemId == 22053 ? "Extreme" : item.itemId == 22055 ? "Legendary" : item.itemId == 22057 ? "Uber" : item.itemId == 22059 ? "Master" : item.itemId == 22079 ? "Immortal" : item.itemId == 22080 ? "Eternal" : "Owner";

				item.name = "Zenithian cape (" + capeName + ")";
				// Set once for all eight ids; the switch below supplies a matching five-entry
				// colorFind for each of them.
				item.colorReplace = new short[] { 127, -27203, 90, 115, 107  };
				// Every id except 22051 and 22061 gets the teleport layout. 22051 sets its own
				// options in the switch, and 22061 keeps what the copy or load left.
				if (item.itemId != 22051 && item.itemId != 22061)
				{
					item.groundOptions = new String[] { null, "Wear", "Teleport", "Select-style", "Drop" };
				}

				switch (item.itemId)
				{
					case 22059: // Master
						item.colorFind = new short[] { -17400, 127, 127, -17400, 127};
						break;
					case 22061: // Owner
						item.colorFind = new short[] { 65, 3700, 3700, 65, 3700};
						break;
					case 22053: // Extreme
					{
						// Client.packColor returns an int that is narrowed with a short cast,
						// keeping its low 16 bits. The same value fills slots 0 and 3.
						int extreme = Client.packColor(7, 35, 56);
						item.colorFind = new short[] { (short)extreme, 127, 127, (short)extreme, 127};
						break;
					}
					case 22051: // Veteran
						item.colorFind = new short[] { 926, 3700, 3700, 926, 3700};
						// Overrides the option array, since 22051 skipped the shared assignment
						// above.
						item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
						break;
					case 22055: // Legendary
					{
						int legendary = Client.packColor(33, 0, 51);
						item.colorFind = new short[] { (short)legendary, 127, 127, (short)legendary, 127};
						break;
					}
					case 22057: // Uber
					{
						int uber = Client.packColor(102, 68, 0);
						item.colorFind = new short[] { (short)uber, 127, 127, (short)uber, 127};
						break;
					}
					case 22079: // Immortal
						item.colorFind = new short[] { -17400, 3700, 3700, -17400, 3700};
						break;
					case 22080: // Eternal
						// All five entries come from packColor, and slots 0 and 3 share one value,
						// like the other tiers.
						item.colorFind = new short[] {
							(short) Client.packColor(200, 200, 200),
							(short) Client.packColor(157, 218, 237),
							(short) Client.packColor(157, 218, 237),
							(short) Client.packColor(200, 200, 200),
							(short) Client.packColor(157, 218, 237)};
						break;
				}
				break;
			}

			case 22063:
			{
				ItemDefinition gildedHelm = getItem(21211);

				if (gildedHelm != null)
				{
					copyFrom(item, gildedHelm);
				}

				item.colorReplace = new short[] { 78, 127, 960, 24, 12 };
				item.colorFind = new short[] { 3700, 3700, 926, 3700, 3700 };
				break;
			}

			case 22065:
			{
				ItemDefinition goldhelm = getItem(21209);

				if (goldhelm != null)
				{
					copyFrom(item, goldhelm);
				}

				item.colorReplace = new short[] { -21965, 41, 687, 16039 };
				item.colorFind = new short[] { 926, 41, -31713, 3700};
				break;
			}

			// Elite and group ironman gear
			case 22067:
			case 22069:
			case 22071:
			case 22073:
			case 22075:
			case 22077:
			{
				// Picks the base by slot. 22067 and 22073 use 20792, 22069 and 22075 use 20794,
				// and the rest use 20796. For example, 22071 is neither helm nor body and gets
				// 20796.
				boolean helm = item.itemId == 22067 || item.itemId == 22073;
				boolean body = item.itemId == 22069 || item.itemId == 22075;
				int ironSet = helm ? 20792 : body ? 20794 : 20796;

				ItemDefinition eliteIron = getItem(ironSet);

				if (eliteIron != null)
				{
					copyFrom(item, eliteIron);
				}

				item.name = item.itemId == 22067 ? "Elite ironman helm" : item.itemId == 22069 ? "Elite ironman platebody" : item.itemId == 22071 ? "Elite ironman platelegs" : item.itemId == 22073 ? "Group ironman helm" : item.itemId == 22075 ? "Group ironman platebody" : "Group ironman platelegs";

				// Ids 22067 to 22071 take the first palette and 22073 to 22077 the second. The
				// colorReplace arrays are identical and only the packed colors differ, with eight
				// entries each.
				if (item.itemId >= 22067 && item.itemId <= 22071)
				{
					item.colorReplace = new short[] {406, 412, 419, 427, 439, 16, 8, 0};
					short color1 = (short)Client.packColor(123, 74, 8);
					short color2 = (short)Client.packColor(112, 60, 6);
					short color3 = (short)Client.packColor(112, 60, 6);
					item.colorFind = new short[] { color1, color2, color1, color2,  color1, color3, color3, color3};
				}
				else
				{
					item.colorReplace = new short[] {406, 412, 419, 427, 439, 16, 8, 0};
					short color1 = (short)Client.packColor(9, 49, 73);
					short color2 = (short)Client.packColor(7, 35, 52);
					short color3 = (short)Client.packColor(5, 29, 41);
					item.colorFind = new short[] { color1, color2, color1, color2, color1, color3, color3, color3};
				}
				break;
			}

			// $50 bonds
			case 22081:
			case 22082:
			case 22083:
			{
				// 22082 uses 15430. The others use 13190 plus their offset from 22081, so 22081
				// gives 13190 and 22083 gives 13192.
				ItemDefinition bond = getItem(item.itemId == 22082 ? 15430 : 13190 + (item.itemId - 22081));
				if (bond != null)
				{
					copyFrom(item, bond);
				}
				// Seven packed shades are listed in reverse order, shade7 first, against seven
				// colorReplace entries.
				item.colorReplace = new short[] { 20416, 21435, 22181, 22305, 22451, 22449, 22464 };
				int shade1 = Client.packColor(16, 108, 158);
				int shade2 = Client.packColor(17, 113, 168);
				int shade3 = Client.packColor(18, 118, 178);
				int shade4 = Client.packColor(19, 123, 188);
				int shade5 = Client.packColor(20, 128, 198);
				int shade6 = Client.packColor(21, 131, 207);
				int shade7 = Client.packColor(22, 133, 214);
				item.colorFind = new short[] { (short)shade7, (short)shade6, (short)shade5, (short)shade4, (short)shade3, (short)shade2, (short)shade1 };
				if (item.itemId == 22081)
				{
					item.name = "Zenith bond ($50)";
					item.groundOptions = new String[5];
					item.groundOptions[0] = "Redeem";
					item.groundOptions[4] = "Drop";
					item.tradeable = true;
					break;
				}
				if (item.itemId == 22083)
				{
					item.name = "Zenith bond ($50) (untradable)";
					item.groundOptions = new String[5];
					item.groundOptions[0] = "Redeem";
					item.groundOptions[2] = "Convert";
					item.groundOptions[4] = "Drop";
					break;
				}
				// Only 22082 reaches here; the other two ids break earlier. It links 22081 with
				// 22082, both fetched through getItem.
				item.linkVariants(getItem(22081), getItem(22082));
				item.name = "Zenith bond ($50)";
				break;
			}

			// $100 bonds
			case 22084:
			case 22085:
			case 22086:
			{
				// Same scheme as the block above. 22085 uses 15430, 22084 uses 13190 and 22086
				// uses 13192.
				ItemDefinition bond = getItem(item.itemId == 22085 ? 15430 : 13190 + (item.itemId - 22084));
				if (bond != null)
				{
					copyFrom(item, bond);
				}
				item.colorReplace = new short[] { 20416, 21435, 22181, 22305, 22451, 22449, 22464 };
				int shade1 = Client.packColor(90, 0, 138);
				int shade2 = Client.packColor(96, 0, 158);
				int shade3 = Client.packColor(102, 0, 168);
				int shade4 = Client.packColor(108, 1, 178);
				int shade5 = Client.packColor(114, 1, 188);
				int shade6 = Client.packColor(120, 2, 190);
				int shade7 = Client.packColor(128, 2, 196);
				// Unlike the block above, the shades are listed in ascending order, shade1 first.
				item.colorFind = new short[] { (short)shade1, (short)shade2, (short)shade3, (short)shade4, (short)shade5, (short)shade6, (short)shade7 };
				if (item.itemId == 22084)
				{
					item.name = "Zenith bond ($100)";
					item.groundOptions = new String[5];
					item.groundOptions[0] = "Redeem";
					item.groundOptions[4] = "Drop";
					item.tradeable = true;
					break;
				}
				if (item.itemId == 22086)
				{
					item.name = "Zenith bond ($100) (untradable)";
					item.groundOptions = new String[5];
					item.groundOptions[0] = "Redeem";
					item.groundOptions[2] = "Convert";
					item.groundOptions[4] = "Drop";
					break;
				}
				item.linkVariants(getItem(22084), getItem(22085));
				item.name = "Zenith bond ($100)";
				break;
			}

			case 22316:
				item.name = "Classic sword";
				break;

			case 22410:
				item.tradeable = true;
				item.name = "Sherlock's notes";
				item.stackable = 1;
				item.groundOptions[0] = "Inspect";
				break;

			case 22517:
				item.groundOptions[2] = "Configure";
				item.groundOptions[1] = "Wear";
				item.groundOptions[3] = "Disable-auto";
				item.equipmentActions = new String[] { "", "Activate", "", "", "", "", "" };
				break;

			case 22545:
			case 22550:
			case 22555:
				item.groundOptions[3] = "Dismantle";
				break;

			case 22610:
			case 22613:
			case 22616:
			case 22619:
			case 22622:
			case 22625:
			case 22628:
			case 22631:
			case 22638:
			case 22641:
			case 22644:
			case 22647:
			case 22650:
			case 22653:
			case 22656:
				// All fifteen ids get the same fresh option array with Uncharge and Destroy.
				item.groundOptions = new String[] { null, "Wear", "Check", "Uncharge", "Destroy" };
				break;

			case 22612:
			case 22615:
			case 22618:
			case 22621:
			case 22624:
			case 22627:
			case 22630:
			case 22633:
			case 22640:
			case 22643:
			case 22646:
			case 22649:
			case 22652:
			case 22655:
			case 22658:
			{
				item.groundOptions = new String[] { "Bind", null, null, null, "Drop" };
				// Each id in this run is two above an id in the previous run; for example, 22612
				// reads 22610 and 22658 reads 22656. The display, stack, note and placeholder
				// fields come from that definition only when it exists, while the options and
				// tradeable are set either way.
				ItemDefinition enhanced = getItem(item.itemId - 2);

				if (enhanced != null)
				{
					item.modelZoom = enhanced.modelZoom;
					item.xan2d = enhanced.xan2d;
					item.yan2d = enhanced.yan2d;
					item.offsetX = enhanced.offsetX;
					item.offsetY = enhanced.offsetY;
					item.stackable = enhanced.stackable;
					// A fresh array with Take in slot 2, not copied from the base.
					item.groundActions = new String[] { null, null, "Take", null, null };
					item.inventoryModel = enhanced.inventoryModel;
					item.countCount = enhanced.countCount;
					item.notedId = enhanced.notedId;
					item.placeholderTemplateId = enhanced.placeholderTemplateId;
					item.placeholderId = enhanced.placeholderId;
				}
				item.tradeable = true;
				break;
			}

			// Clown outfit
			case 22688:
			case 22691:
			case 22694:
			case 22697:
			case 22700:
			{
				int itemId = item.itemId;
				// Names are picked by id in a nested ternary, and 22700 falls through to the last
				// name. All five ids share the options below.
				item.name = itemId == 22688 ? "Clown mask" : itemId == 22691 ? "Clown bow tie" : itemId == 22694 ? "Clown gown" : itemId == 22697 ? "Clown trowsers" : "Clown shoes";
				item.groundOptions = new String[] { null, "Wear", null, null, "Destroy" };
				break;
			}

			case 22943:
				item.name = "Rada's blessing 2";
				item.groundOptions = new String[] { null, "Equip", "Kourend Woodland", "Mount Karuulm", null, "Drop" };
				break;

			case 23091:
				item.name = "Realism gloves";
				break;

			case 23093:
				item.name = "Realism boots";
				break;

			case 23095:
				item.name = "Realism legs";
				break;

			case 23097:
				item.name = "Realism top";
				break;

			case 23099:
				item.name = "Realism cape";
				break;

			case 23101:
				item.name = "Realism helm";
				break;

			case 23184:
				item.groundOptions[4] = "Destroy";
				break;

			case 24743:
			case 24746:
			case 24749:
			case 24752:
			case 24755:
			case 24758:
				// Five-entry pairs are applied to all six ids with no other change.
				item.colorReplace = new short[] { 12, 16, 24, 28, 20 };
				item.colorFind = new short[] { 4, 8, 16, 20, 12 };
				break;

			// Trailblazer tools
			case 25059:
				item.name = "Trailblazer harpoon";
				item.groundOptions[4] = "Dismantle";
				break;

			case 25063:
				item.groundOptions[4] = "Dismantle";
				item.name = "Trailblazer pickaxe";
				break;

			case 25066:
				item.name = "Trailblazer axe";
				item.groundOptions[4] = "Dismantle";
				break;

			// Infernal tools (or)
			case 25110:
				item.name = "Infernal axe (or)";
				item.groundOptions[4] = "Dismantle";
				break;

			case 25112:
				item.name = "Infernal pickaxe (or)";
				item.groundOptions[4] = "Dismantle";
				break;

			case 25114:
				item.name = "Infernal harpoon (or)";
				item.groundOptions[4] = "Dismantle";
				break;

			case 25117:
			{
				// The 25099 base is dereferenced without a null check; this is the same
				// field-by-field pattern as the helm kits.
				ItemDefinition kitId = getItem(25099);
				item.name = "Twisted graceful ornament kit";
				item.groundOptions = kitId.groundOptions;
				item.groundActions = kitId.groundActions;
				item.inventoryModel = kitId.inventoryModel;
				item.modelZoom = kitId.modelZoom;
				item.yan2d = kitId.yan2d;
				item.xan2d = kitId.xan2d;
				item.zan2d = kitId.zan2d;
				break;
			}

			case 25213:
			{
				ItemDefinition icon = getItem(25212);
				if (icon != null)
				{
					copyFrom(item, icon);
					item.name = "Rainbow icon";
				}
				// Same two-entry cycling arrays as the outfit earlier, and the id joins the list
				// even when the copy was skipped.
				item.colorReplace = new short[] { 960, 13541 };
				item.colorFind = new short[] { (short)cycleColor, 13317 };
				if (!cyclingColorItems.contains(25213))
				{
					cyclingColorItems.add(25213);
				}
				break;
			}

			// Rank tickets
			case 25470:
			{
				// All four tickets copy 25481 when present. 25470 and 25474 share one six-entry
				// palette, and 25472 and 25476 share the other.
				ItemDefinition ticket = getItem(25481);
				if (ticket != null)
				{
					copyFrom(item, ticket);
				}
				item.name = "$400 Rank Ticket";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.colorReplace = new short[] { 0, 5035, 908, 918, 801, 902 };
				item.colorFind = new short[] { -28737, -11380, -31850, -30802, -29774, 9151 };
				break;
			}

			case 25472:
			{
				ItemDefinition ticket = getItem(25481);
				if (ticket != null)
				{
					copyFrom(item, ticket);
				}
				item.name = "$600 Rank Ticket";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.colorReplace = new short[] { 801, 0, 908, 918, 902, 5035 };
				item.colorFind = new short[] { -11342, -11354, -11363, -11338, 9151, -11380 };
				break;
			}

			case 25474:
			{
				ItemDefinition ticket = getItem(25481);
				if (ticket != null)
				{
					copyFrom(item, ticket);
				}
				item.name = "$450 Rank Ticket";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.colorReplace = new short[] { 0, 5035, 908, 918, 801, 902 };
				item.colorFind = new short[] { -28737, -11380, -31850, -30802, -29774, 9151 };
				break;
			}

			case 25476:
			{
				ItemDefinition ticket = getItem(25481);
				if (ticket != null)
				{
					copyFrom(item, ticket);
				}
				item.name = "$675 Rank Ticket";
				item.groundOptions = new String[5];
				item.groundOptions[0] = "Redeem";
				item.groundOptions[4] = "Drop";
				item.tradeable = true;
				item.colorReplace = new short[] { 801, 0, 908, 918, 902, 5035 };
				item.colorFind = new short[] { -11342, -11354, -11363, -11338, 9151, -11380 };
				break;
			}

			case 25541:
				// Edits slots 0 and 1 of the loaded array in place.
				item.groundOptions[0] = "Check";
				item.groundOptions[1] = "Wear";
				break;

			case 25648:
				item.name = "Starter pack";
				break;

			case 25651:
				item.name = "Large starter pack";
				break;

			case 25731:
				item.groundOptions[4] = "Dismantle";
				item.groundOptions[3] = "Uncharge";
				break;

			case 25736:
			case 25739:
				item.groundOptions[4] = "Dismantle";
				break;

			case 25926:
			case 25928:
			case 25930:
				// Only slot 2 changes for the first three ids. The next three ids also set slot 3.
				item.groundOptions[2] = "Godwars";
				break;

			case 25932:
			case 25934:
			case 25936:
				item.groundOptions[2] = "Godwars";
				item.groundOptions[3] = "Ancient Prison";
				break;

			case 32175:
				item.name = "Smith'ers";
				// 32175 and 32176 form a placeholder pair. Each sets placeholderId to the other,
				// and only 32176 gets template 14401.
				item.inventoryModel = 60010;
				item.modelZoom = 2445;
				item.xan2d = 95;
				item.yan2d = 285;
				item.placeholderId = 32176;
				break;

			case 32176:
				item.name = "Smith'ers";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32175;
				break;

			case 32180:
				item.name = "Tournament prize token";
				item.inventoryModel = 15343;
				item.modelZoom = 550;
				item.xan2d = 202;
				item.yan2d = 1764;
				item.offsetY = 0;
				item.stackable = 1;
				item.groundOptions = new String[] { "Claim", null, null, null, "Drop" };
				// Ten slots each, with the first four paired by index: variant 20528 at amount 2
				// up to 20531 at amount 5. The remaining six are zero.
				item.stackVariantIds = new int[] { 20528, 20529, 20530, 20531, 0, 0, 0, 0, 0, 0 };
				item.stackVariantAmounts = new int[] { 2, 3, 4, 5, 0, 0, 0, 0, 0, 0 };
				item.colorReplace = new short[] { 5813, 9139, 26006 };
				item.colorFind = new short[] { 576, 561, -574 };
				break;

			// Completionist gear
			case 32271: // Hood
			{
				// A standard hood, with three model ids, view angles and options. Every hood in
				// this run of cases repeats these values and changes only the name, the colors and
				// the placeholder id.
				item.name = "Completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32272;
				// This hood and the ones after it store 60066 and 60067 in the two private fields.
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				break;
			}
			case 32272: // Placeholder hood
			{
				item.name = "Completionist hood";
				// Placeholder half of the pair. Every placeholder below uses model 596, zoom 3000,
				// xan2d 512 and template 14401, and points back at its real id.
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32271;
				break;
			}
			case 32273: // Cape
			{
				item.name = "Completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				// Capes share the model set 60060 to 60062 and cost 99000. The fire, infernal,
				// frozen and one later cape use 60068 to 60070 instead.
				item.cost = 99000;
				item.placeholderId = 32274;
				break;
			}
			case 32274:
			{
				item.name = "Completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32273;
				break;
			}

			// Saradomin
			case 32275: // Hood
			{
				item.name = "Saradomin completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32276;
				// The colored hoods all use the same four colorReplace values. Only colorFind
				// changes between them, always with four matching entries.
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					-21691, -21582, -21728, -22740
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				break;
			}
			case 32276: // Placeholder hood
			{
				item.name = "Saradomin completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32275;
				break;
			}
			case 32277: // Cape
			{
				item.name = "Saradomin completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32278;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					-21691, -21582, 4184, 113
				};
				break;
			}
			case 32278:
			{
				item.name = "Saradomin completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32277;
				break;
			}

			// Imbued Saradomin
			case 32279: // Hood
			{
				item.name = "Imbued saradomin completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32280;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					247, 2150, 4184, 112
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				// Some hoods also set headModelId 13281; the plain, Saradomin and other non-imbued
				// hoods above leave it as loaded.
				item.headModelId = 13281;
				break;
			}
			case 32280: // Placeholder hood
			{
				item.name = "Imbued saradomin completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32279;
				break;
			}
			case 32281: // Cape
			{
				item.name = "Imbued saradomin completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32282;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					113, 4184, -21728, -22740
				};
				break;
			}
			case 32282:
			{
				item.name = "Imbued saradomin completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32281;
				break;
			}

			// Zamorak
			case 32286: // Hood
			{
				item.name = "Zamorak completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32287;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					26, 15, 3, 9
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32287: // Placeholder hood
			{
				item.name = "Zamorak completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32286;
				break;
			}
			case 32288: // Cape
			{
				item.name = "Zamorak completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32289;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					26, 15, 1943, 928
				};
				break;
			}
			case 32289:
			{
				item.name = "Zamorak completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32288;
				break;
			}

			// Imbued Zamorak
			case 32290: // Hood
			{
				item.name = "Imbued zamorak completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32291;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					943, 933, 1943, 928
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32291: // Placeholder hood
			{
				item.name = "Imbued zamorak completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32290;
				break;
			}
			case 32292: // Cape
			{
				item.name = "Imbued zamorak completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32293;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					943, 933, 3, 9
				};
				break;
			}
			case 32293:
			{
				item.name = "Imbued zamorak completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32292;
				break;
			}

			// Guthix
			case 32297: // Hood
			{
				item.name = "Guthix completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32298;
				item.colorReplace = new short[] {
					573, 559, 402, 545
				};
				item.colorFind = new short[] {
					19243, 20259, 22290, 22299
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;

				item.headModelId = 13281;
				break;
			}
			case 32298: // Placeholder hood
			{
				item.name = "Guthix completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32297;
				break;
			}
			case 32299: // Cape
			{
				item.name = "Guthix completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32300;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 19243, 20259, 29460, 29470 };
				break;
			}
			case 32300:
			{
				item.name = "Guthix completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32299;
				break;
			}

			// Imbued Guthix
			case 32301: // Hood
			{
				item.name = "Imbued guthix completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32302;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 29361, 29351, 29460, 29470 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32302: // Placeholder hood
			{
				item.name = "Imbued guthix completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32301;
				break;
			}
			case 32303: // Cape
			{
				item.name = "Imbued guthix completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32304;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 29361, 29351, 22290, 22299 };
				break;
			}
			case 32304:
			{
				item.name = "Imbued guthix completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32303;
				break;
			}

			// Accumulator
			case 32308: // Hood
			{
				item.name = "Accumulator completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32309;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 14515, 13606, 12689, 13596 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32309: // Placeholder hood
			{
				item.name = "Accumulator completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32308;
				break;
			}
			case 32310: // Cape
			{
				item.name = "Accumulator completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32311;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 14515, 13606, 12297, 12307 };
				break;
			}
			case 32311:
			{
				item.name = "Accumulator completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32310;
				break;
			}

			// Assembler
			case 32312: // Hood
			{
				item.name = "Assembler completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32313;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -29225, -29374, -29394, -29384 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32313: // Placeholder hood
			{
				item.name = "Assembler completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32312;
				break;
			}
			case 32314: // Cape
			{
				item.name = "Assembler completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32315;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -29225, -29374, -29394, -29384 };
				break;
			}
			case 32315:
			{
				item.name = "Assembler completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32314;
				break;
			}

			// Ardougne
			case 32319: // Hood
			{
				item.name = "Ardougne completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32320;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -18750, -18895, -21094, -20058 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32320: // Placeholder hood
			{
				item.name = "Ardougne completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32319;
				break;
			}
			case 32321: // Cape
			{
				item.name = "Ardougne completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32322;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -18750, -18895, -20341, -19306 };
				break;
			}
			case 32322:
			{
				item.name = "Ardougne completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32321;
				break;
			}

			// Mythical
			case 32323: // Hood
			{
				item.name = "Mythical completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32324;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -26287, -26298, -27344, -27332 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32324: // Placeholder hood
			{
				item.name = "Mythical completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32323;
				break;
			}
			case 32325: // Cape
			{
				item.name = "Mythical completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32326;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { -26287, -26298, -27562, -27548 };
				break;
			}
			case 32326:
			{
				item.name = "Mythical completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32325;
				break;
			}

			// Fire
			case 32327: // Hood
			{
				item.name = "Fire completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32328;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 24, 16, 8, 0 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32328: // Placeholder hood
			{
				item.name = "Fire completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32327;
				break;
			}
			case 32329: // Cape
			{
				item.name = "Fire completionist cape";
				// This cape swaps to the second model set while keeping the four-entry color
				// pattern.
				item.inventoryModel = 60068;
				item.altModelId = 60070;
				item.maleModel = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32330;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 24, 16, 8, 0 };
				break;
			}
			case 32330:
			{
				item.name = "Fire completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32329;
				break;
			}

			// Infernal
			case 32334: // Hood
			{
				item.name = "Infernal completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32335;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 24, 16, 8, 0 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32335: // Placeholder hood
			{
				item.name = "Infernal completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32334;
				break;
			}
			case 32336: // Cape
			{
				item.name = "Infernal completionist cape";
				item.inventoryModel = 60068;
				item.altModelId = 60070;
				item.maleModel = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32337;
				// Adds one-entry texture arrays and widens the color pair to seven entries each,
				// with 127 appearing twice among the colorReplace values.
				item.textureFind = new short[] { 40 };
				item.textureFind2 = new short[] { 59 };
				item.colorReplace = new short[] { 127, 573, 559, 402, 545, 112, 127 };
				item.colorFind = new short[] { 17, 24, 16, 8, 0, 22, 3 };
				break;
			}
			case 32337:
			{
				item.name = "Infernal completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32336;
				break;
			}

			// Blood bunny
			case 32347:
			{
				item.name = "Blood Bunny";
				// A single item with its placeholder 32348; there are no worn models or options,
				// and the view is set directly.
				item.inventoryModel = 38569;
				item.modelZoom = 1000;
				item.xan2d = 0;
				item.yan2d = 128;
				item.offsetY = -3;
				item.placeholderId = 32348;
				break;
			}

			case 32348:
			{
				item.name = "Blood Bunny";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32347;
				break;
			}

			// Frozen
			case 32349: // Hood
			{
				item.name = "Frozen completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32350;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 4184, 2150, 4184, 112 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32350: // Placeholder hood
			{
				item.name = "Frozen completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32349;
				break;
			}
			case 32351: // Cape
			{
				item.name = "Frozen completionist cape";
				item.inventoryModel = 60068;
				item.altModelId = 60070;
				item.maleModel = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32352;
				item.textureFind = new short[] { 40 };
				// Same texture slot as the infernal cape, with a different one-entry textureFind2
				// value.
				item.textureFind2 = new short[] { 57 };
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 4184, 2150, 4184, 112 };
				break;
			}
			case 32352:
			{
				item.name = "Frozen completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32351;
				break;
			}

			// Twisted bow paints
			case 32520:
			{
				item.name = "Red Paint (Twisted Bow)";
				// Each paint color forms a group of five ids: a tradeable paint, its placeholder,
				// a painted bow, a stackable entry for that bow, and the bow's placeholder. The
				// groups differ only in the colorFind values.
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32521;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { 939 };
				break;
			}

			case 32521:
			{
				item.name = "Red Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32520;
				break;
			}

			case 32522:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30523;
				item.placeholderId = 32524;
				// The three colorReplace entries, including the hex 0x21, all map to one color.
				// Each painted bow uses the same value three times.
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					949, 949, 949
				};
				item.headModelId = 20997;
				break;
			}

			case 32523:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				// The stackable entry reuses model 2429 with countCount 799. Every painted bow and
				// crossbow in these groups repeats this layout.
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30522;
				item.headModelId = 20997;
				break;
			}

			case 32524:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32522;
				item.headModelId = 20997;
				break;
			}

			case 32525:
			{
				item.name = "Blue Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32526;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { -25669 };
				break;
			}

			case 32526:
			{
				item.name = "Blue Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32525;
				break;
			}

			case 32527:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30528;
				item.placeholderId = 32529;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					-25669, -25669, -25669
				};
				item.headModelId = 20997;
				break;
			}

			case 32528:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30527;
				item.headModelId = 20997;
				break;
			}

			case 32529:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32527;
				item.headModelId = 20997;
				break;
			}

			case 32530:
			{
				item.name = "Purple Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32531;
				item.colorReplace = new short[] {
					-11687
				};
				item.colorFind = new short[] {
					-11857
				};
				break;
			}

			case 32531:
			{
				item.name = "Purple Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32530;
				break;
			}

			case 32532:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30533;
				item.placeholderId = 32534;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					-11857, -11857, -11857
				};
				item.headModelId = 20997;
				break;
			}

			case 32533:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30532;
				item.headModelId = 20997;
				break;
			}

			case 32534:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32532;
				item.headModelId = 20997;
				break;
			}

			case 32535:
			{
				item.name = "Yellow Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32536;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { 12214 };
				break;
			}

			case 32536:
			{
				item.name = "Yellow Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32535;
				break;
			}

			case 32537:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30538;
				item.placeholderId = 32539;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					12214, 12214, 12214
				};
				item.headModelId = 20997;
				break;
			}

			case 32538:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30537;
				item.headModelId = 20997;
				break;
			}

			case 32539:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32537;
				item.headModelId = 20997;
				break;
			}

			case 32540:
			{
				item.name = "Green Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32541;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { 21945 };
				break;
			}

			case 32541:
			{
				item.name = "Green Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32540;
				break;
			}

			case 32542:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30543;
				item.placeholderId = 32544;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					21945, 21945, 21945
				};
				item.headModelId = 20997;
				break;
			}

			case 32543:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30542;
				item.headModelId = 20997;
				break;
			}

			case 32544:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32542;
				item.headModelId = 20997;
				break;
			}

			case 32545:
			{
				item.name = "White Paint (Twisted Bow)";
				item.inventoryModel = 60073;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.cost = 4000000;
				item.members = true;
				item.tradeable = true;
				item.placeholderId = 32546;
				item.colorReplace = new short[] { -11687 };
				item.colorFind = new short[] { 127 };
				break;
			}

			case 32546:
			{
				item.name = "White Paint (Twisted Bow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32545;
				break;
			}

			case 32547:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 32799;
				item.altModelId = 39561;
				item.maleModel = 32674;
				item.modelZoom = 2000;
				item.xan2d = 720;
				item.yan2d = 1500;
				item.offsetX = -3;
				item.offsetY = 1;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 4000000;
				item.members = true;
				item.notedId = 30548;
				item.placeholderId = 32549;
				item.colorReplace = new short[] {
					14236, 13223, 0x21
				};
				item.colorFind = new short[] {
					127, 127, 127
				};
				item.headModelId = 20997;
				break;
			}

			case 32548:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 4000000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30547;
				item.headModelId = 20997;
				break;
			}

			case 32549:
			{
				item.name = "Twisted bow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32547;
				item.headModelId = 20997;
				break;
			}

			// Armadyl crossbow paints
			case 32554:
			{
				item.name = "Red Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				// Crossbow paints cost 1, while the painted crossbows cost 990000. These paints
				// also leave members as loaded.
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32555;
				item.colorReplace = new short[] { -10305 };
				item.colorFind = new short[] { 949 };
				break;
			}

			case 32555:
			{
				item.name = "Red Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32554;
				break;
			}

			case 32556:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				// The painted crossbow sits at offsetY -40, while its paint uses -50. The last two
				// colorFind entries, 115 and 107, stay the same across every color.
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30557;
				item.placeholderId = 32558;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					949, 949, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32557:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30556;
				break;
			}

			case 32558:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32556;
				break;
			}

			case 32559:
			{
				item.name = "Blue Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32560;
				item.colorReplace = new short[] { -10305 };
				item.colorFind = new short[] { -25669 };
				break;
			}

			case 32560:
			{
				item.name = "Blue Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32559;
				break;
			}

			case 32561:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30562;
				item.placeholderId = 32563;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					-25669, -25669, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32562:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30561;
				break;
			}

			case 32563:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32561;
				break;
			}

			case 32564:
			{
				item.name = "Purple Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32565;
				item.colorReplace = new short[] { -10305 };
				item.colorFind = new short[] { -11857 };
				break;
			}

			case 32565:
			{
				item.name = "Purple Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32564;
				break;
			}

			case 32566:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30567;
				item.placeholderId = 32568;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					-11857, -11857, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32567:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30566;
				break;
			}

			case 32568:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32566;
				break;
			}

			case 32569:
			{
				item.name = "Green Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32570;
				item.colorReplace = new short[] { -10305 };
				item.colorFind = new short[] { 21945 };
				break;
			}

			case 32570:
			{
				item.name = "Green Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32569;
				break;
			}

			case 32571:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30572;
				item.placeholderId = 32573;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					21945, 21945, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32572:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30571;
				break;
			}

			case 32573:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32571;
				break;
			}

			case 32574:
			{
				item.name = "Black Paint (Armadyl Crossbow)";
				item.inventoryModel = 60074;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -50;
				item.cost = 1;
				item.tradeable = true;
				item.placeholderId = 32575;
				item.colorReplace = new short[] { -10305 };
				// The black paint's one-entry colorFind is 0, and the painted crossbow uses 0 in
				// its first two slots.
				item.colorFind = new short[] { 0 };
				break;
			}

			case 32575:
			{
				item.name = "Black Paint (Armadyl Crossbow)";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32574;
				break;
			}

			case 32576:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 19967;
				item.altModelId = 42611;
				item.maleModel = 19839;
				item.modelZoom = 1325;
				item.xan2d = 240;
				item.yan2d = 110;
				item.offsetX = -6;
				item.offsetY = -40;
				item.groundOptions = new String[] { null, "Wear", "Unpaint", null, "Drop" };
				item.cost = 990000;
				item.members = true;
				item.notedId = 30577;
				item.placeholderId = 32578;
				item.colorReplace = new short[] {
					6449, 7390, 5409, 5404
				};
				item.colorFind = new short[] {
					0, 0, 115, 107
				};
				item.headModelId = 11785;
				break;
			}

			case 32577:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 2429;
				item.modelZoom = 760;
				item.xan2d = 552;
				item.yan2d = 28;
				item.offsetY = 2;
				item.stackable = 1;
				item.cost = 990000;
				item.members = true;
				item.countCount = 799;
				item.notedId = 30576;
				break;
			}

			case 32578:
			{
				item.name = "Armadyl crossbow";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32576;
				break;
			}

			// Lava cape
			case 32581:
			{
				item.name = "Lava cape";
				item.inventoryModel = 9631;
				item.altModelId = 9640;
				item.maleModel = 9638;
				item.modelZoom = 2086;
				item.xan2d = 567;
				item.yan2d = 2031;
				item.offsetX = -4;
				item.offsetY = 0;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.cost = 65007;
				item.members = true;
				item.placeholderId = 32582;
				// One-entry texture pair, with no color arrays.
				item.textureFind = new short[] { 40 };
				item.textureFind2 = new short[] { 56 };
				break;
			}

			case 32582:
			{
				item.name = "Lava cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32581;
				break;
			}

			case 32587: // Hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32588;
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 780, 780, 780, 780 };
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32588: // Placeholder hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32587;
				break;
			}
			case 32589: // Cape
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 60068;
				item.altModelId = 60070;
				item.maleModel = 60069;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32590;
				// The second model set with the texture pair, plus four identical colorFind
				// values.
				item.textureFind = new short[] { 40 };
				item.textureFind2 = new short[] { 56 };
				item.colorReplace = new short[] { 573, 559, 402, 545 };
				item.colorFind = new short[] { 780, 780, 780, 780 };
				break;
			}
			case 32590:
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32589;
				break;
			}

			// Bingo card
			case 32673:
			{
				item.name = "Bingo Card";
				item.inventoryModel = 31983;
				item.modelZoom = 900;
				item.xan2d = 460;
				item.offsetX = -1;
				item.offsetY = 1;
				item.groundOptions = new String[] { "Check", null, null, null, "Destroy" };
				item.cost = 100;
				item.members = true;
				item.placeholderId = 32674;
				// Nine-entry color pair set directly, with no base copy.
				item.colorReplace = new short[] {
					15265, 7845, -31400, 15271, 11592, 19243, -32430, 24371, 4558
				};
				item.colorFind = new short[] {
					-15046, -18211, -14926, -15046, -18211, -15037, -14926, -15028, -14807
				};
				break;
			}

			case 32674:
			{
				item.name = "Bingo Card";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32673;
				break;
			}

			case 32675: // Hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32676;
				// Eight-entry pair, longer than the other hoods' four.
				item.colorReplace = new short[] { -21094, 573, 559, 402, 545, -20058, -18895, -18750 };
				item.colorFind = new short[] { -14580, -18750, -18895, -21094, -20058, -14574, -14568, -13535};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32676: // Placeholder hood
			{
				item.name = "Zenithian completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32675;
				break;
			}
			case 32677: // Cape
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32678;
				// Seventeen entries each. -19306 appears three times on the colorReplace side,
				// each matched by index to a different colorFind value.
				item.colorReplace = new short[] {
					-19306, 1830, 5435, 573, 559, 402, 545, 5480, 5440, 5554, 5579, -20341, 806, -18750, -18895, -19306, -19306
				};
				item.colorFind = new short[] {
					-13558, -13678, 1830, -18750, -18895, -20341, -19306, 806, -8421, 1832, 797, 809, -11502, -14559, -13544, -13530, -13537
				};
				item.headModelId = 13281;
				break;
			}
			case 32678:
			{
				item.name = "Zenithian completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32677;
				break;
			}

			// Masori
			case 32679: // Hood
			{
				item.name = "Masori completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32680;
				item.colorReplace = new short[] {
					117, 402, 545, 559,
					573, -6438, -5458, -5566,
					-6238
				};
				item.colorFind = new short[] {
					-23797, 6935, 5927, 4903,
					5924, 5946, 5924, 5921,
					4880
				};
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.headModelId = 13281;
				break;
			}
			case 32680: // Placeholder hood
			{
				item.name = "Masori completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32679;
				break;
			}

			case 32681: // Cape
			{
				item.name = "Masori completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32682;
				// Fourteen entries each, with 0 used twice on the colorFind side.
				item.colorReplace = new short[] {
					5462, 5565, 5577, 5585,
					5540, 573, -1102, 1856,
					559, 402, 545, 112,
					5579, 5554
				};
				item.colorFind = new short[] {
					5249, 0, 5378, 5632,
					5377, 6959, 5939, 5939,
					5933, 6959, 5933, 0,
					-24819, -22895
				};
				break;
			}

			case 32682:
			{
				item.name = "Masori completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32681;
				break;
			}

			// Combat
			case 32683: // Hood
			{
				item.name = "Combat completionist hood";
				item.inventoryModel = 60063;
				item.altModelId = 60065;
				item.maleModel = 60064;
				item.modelZoom = 757;
				item.xan2d = 113;
				item.yan2d = 1609;
				item.offsetX = 3;
				item.offsetY = -1;
				item.groundOptions = new String[] { null, "Wear", null, null, "Drop" };
				item.placeholderId = 32684;
				item.femaleOffset2 = 60066;
				item.alternateModelId = 60067;
				item.colorReplace = new short[] {
					117, 559, 545, 573,
					112, 5585, 5577, 5462,
					5435, 402
				};
				item.colorFind = new short[] {
					931,	17, 15, 136,
							910, 11, 263, 388,
							3, 264
				};
				item.headModelId = 13281;
				break;
			}
			case 32684: // Placeholder hood
			{
				item.name = "Combat completionist hood";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32683;
				// Unlike the other placeholders, the combat placeholders carry the same color
				// arrays as their real items.
				item.colorReplace = new short[] {
					117, 559, 545, 573,
					112, 5585, 5577, 5462,
					5435, 402
				};
				item.colorFind = new short[] {
					931,	17, 15, 136,
							910, 11, 263, 388,
							3, 264
				};
				break;
			}

			case 32685: // Cape
			{
				item.name = "Combat completionist cape";
				item.inventoryModel = 60060;
				item.altModelId = 60062;
				item.maleModel = 60061;
				item.modelZoom = 1800;
				item.xan2d = 391;
				item.yan2d = 43;
				item.offsetX = 3;
				item.offsetY = 7;
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Drop" };
				item.cost = 99000;
				item.placeholderId = 32686;
				item.colorReplace = new short[] {
					559, 545, 573, 112, 112,
					112, 862, 1856, 5579, 5540,
					5554, 5585, 5577, 5462, 5758,
					5480, 5440, 5435, 5565, 402,
					402
				};
				item.colorFind = new short[] {
					17,	15, 136, 931, 931,
						910, 931, 931, 136, 910,
						931, 11, 263, 388, 388,
						136, 136, 3, 388, 264,
						264
				};
				break;
			}

			case 32686:
			{
				item.name = "Combat completionist cape";
				item.inventoryModel = 596;
				item.modelZoom = 3000;
				item.xan2d = 512;
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32685;
				item.colorReplace = new short[] {
					559, 545, 573, 112, 112,
					112, 862, 1856, 5579, 5540,
					5554, 5585, 5577, 5462, 5758,
					5480, 5440, 5435, 5565, 402,
					402
				};
				item.colorFind = new short[] {
					17,	15, 136, 931, 931,
						910, 931, 931, 136, 910,
						931, 11, 263, 388, 388,
						136, 136, 3, 388, 264,
						264
				};
				break;
			}

			// Combat monkey
			case 32687:
			{
				// 19556 is copied without a null check. The placeholderId is then set to 32688,
				// whose case copies 19557 and points back here.
				copyFrom(item, getItem(19556));
				item.name = "Combat monkey";
				item.placeholderId = 32688;
				item.colorReplace = new short[] {
					6067, 8, 16, 12, 2260, 2256, 2248, 8
				};
				item.colorFind = new short[] {
					931, 136, 17, 136, 910, 915, 907, 15
				};
				break;
			}
			case 32688:
			{
				copyFrom(item, getItem(19557));
				item.name = "Combat monkey";
				item.groundOptions = new String[] { "Wear", "Transform", "Teleport", "Features", "Discard" };
				// The template is set after the copy, so it replaces whatever 19557 carried.
				item.placeholderTemplateId = 14401;
				item.placeholderId = 32687;
				item.colorReplace = new short[] {
					6067, 2256, 2256, 2260, 2248, 0x10, 0x8, 0xC
				};
				item.colorFind = new short[] {
					931, 910, 136, 910, 910, 136, 136, 136
				};
				break;
			}

			default:
				break;
		}

		// Runs for every definition after the switch. An id that was stored in the maps on an
		// earlier call keeps getting the stored arrays, and the item receives the maps' own array
		// objects, not copies.
		if (colorReplaceOverrides.containsKey(item.itemId))
		{
			item.colorReplace = colorFindOverrides.get(item.getId());
			item.colorFind = colorReplaceOverrides.get(item.getId());
		}

		// Ids from 40000 up stand for the entries of customItemIds, in list order.
		if (item.itemId >= 40000 && item.itemId - 40000 < customItemIds.size())
		{
			// The bounds test above keeps get in range: with three entries, ids 40000 to 40002 are
			// handled and 40003 is skipped. For example, 40002 reads customItemIds.get(2). The
			// definition returned by getItem is used without a null check.
			ItemDefinition target = getItem(customItemIds.get(item.itemId - 40000));

			// Links when the target's placeholderId is 40000 or below, or when this item has no
			// placeholder (-1), so a target already pointing higher is left alone unless this item
			// lacks one.
			if (target.placeholderId <= 40000 || item.placeholderId == -1)
			{
				item.linkPlaceholder(target);
			}
		}

		if (item.linkPending)
		{
			// Cleared before any linking, so each time the flag is set it triggers this block only
			// once.
			item.linkPending = false;

			if (customItemIds.contains(item.itemId))
			{
				// This reverses the mapping above: an id found at index 3 links from 40003. If the
				// id appears in the list more than once, indexOf returns the first index.
				ItemDefinition targetBase = getItem(customItemIds.indexOf(item.itemId) + 40000);
				targetBase.linkPlaceholder(item);
			}
		}

		// Returns the same object that was passed in, now modified in place.
		return item;
	}

}
