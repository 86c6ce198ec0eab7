/*
 * Builds and caches item definitions, choosing for each id which of two data revisions to read,
 * and animates a cycling colour on a set of custom items and on the player models that show it.
 * buildItem returns a cached definition when one exists. Otherwise it resolves a possible id
 * remap, reads and decodes the bytes, finishes the item, applies a placeholder template, caches
 * it, optionally converts it to noted and posts a PostItemComposition event. The static
 * boolOverrides map is shared state: once an id has been read at revision 10, later builds of that
 * id always pick revision 10 and skip the remap. cycleColors is meant to be called repeatedly, and
 * each call steps the hue by one.
 */
package com.solsalor;
import java.util.ArrayList;
import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;
import net.runelite.api.events.PostItemComposition;

final class ItemDefinition implements ColorTextureOverride, ItemComposition {
    static ItemDefinition buildItem(int itemId, boolean noted) {
        ItemDefinition id = (ItemDefinition) ItemCache.cache.get(itemId);
        if (id != null) {
            return id;
        }

        boolean highRevision = false;
        int underID = -1;
        // A remap is looked up only for ids without an override, and only when Client.revision is
        // above 474.
        if (!boolOverrides.containsKey(itemId)) {
            if (Client.revision > 474) {
                underID = idRemapTable.getOrDefault(itemId, -1);
            }
        }

        // data revision the item is read from: 10 or 42
        int reqRev = !boolOverrides.containsKey(itemId) && (itemId < 40000 || itemId > 40000 + specialItemIds.size())
                ? itemId != 15098 && itemId != 13740
                        && (Client.revision <= 474 || itemId > 11682 || boolOverrides.containsKey(itemId))
                        && underID == -1 ? 10 : 42
                : 10;

        // Revision 10 is chosen for overridden ids and for ids from 40000 to 40000 plus the size
        // of specialItemIds. Otherwise it is chosen for ids that avoid the two excluded ids, have
        // no remap, and either run under revision 474 or below or exceed 11682; everything else
        // reads 42. For example, id 5000 with no remap under revision 500 reads 42. A remapped id
        // reads its target's data.
        byte[] itemData = ModelLoader.instance.getItemData(reqRev, underID == -1 ? itemId : underID);

        if (fallbackModelId == -1) {
            fallbackModelId = ModelLoader.instance.getFileCount(10);
        }

        ItemDefinition item = new ItemDefinition();
        item.itemId = itemId;

        // Recording revision 10 reads in boolOverrides makes every later build of this id repeat
        // that choice.
        if (reqRev > 10) {
            highRevision = true;
        } else {
            item.bankerStyle = true;
            boolOverrides.put(itemId, true);
        }

        // With no data, the item keeps its defaults but is still finished and cached.
        if (itemData != null) {
            item.applyModelData(new Buffer(itemData), highRevision, itemId);
        }
        finish(item);

        boolean underCheck = false;
        // underCheck makes the noted template come from revision 602 instead of 474. It is true
        // for the listed ids or when notedId2 itself has a remap.
        if (Client.revision > 474 && item.notedId2 != -1) {
            underCheck = (itemId != 12006 && itemId != 12773 && itemId != 12774 && itemId != 14006 && itemId != 15078 && itemId != 15079 && idRemapTable.getOrDefault(item.notedId2, -1) == -1) ? false : true;
        }

        if (item.placeholderTemplateId != -1) {
            item.applyPlaceholder(getItemForRevision(item.placeholderTemplateId, 474),
                    getItemForRevision(item.notedId2, underCheck ? 602 : 474));
        }

        // Ids in countCounts inherit the override, so they are also read at revision 10 later.
        if (item.bankerStyle) {
            if (!(item.countCounts == null || item.countCounts.length <= 0)) {
                for (int i = 0; i < item.countCounts.length; i++) {
                    boolOverrides.put(item.countCounts[i], true);
                }
            }
        }

        // Caching happens before toNoted, so the stored entry is the definition built above.
        ItemCache.cache.put(item, itemId);

        if (noted) {
            item = toNoted(item);
        }

        PostItemComposition postItemComposition = new PostItemComposition();
        postItemComposition.setItemComposition(item);
        Solsalor.getInstance().getCallbacks().post(postItemComposition);
        return item;
    }

    int notedId2;

    int placeholderTemplateId;

    String[] groundOptions;

    int itemId;

    int[] countCounts;

    boolean bankerStyle = false;

    public static final int[] colorHsl = new int[]{0, 7, 64};
    public static final ArrayList<Integer> customItemIds = new ArrayList<>();
    static final HashMap<Integer, Boolean> boolOverrides = new HashMap<>();
    /**
     * Maps an item id to the id whose data is read instead; -1 from getOrDefault means no remap.
     */
    private static final HashMap<Integer, Integer> idRemapTable = new HashMap<>();
    public static boolean cycleDirection = false;
    public static int cycleColor = 960;
    public static int fallbackModelId = 0;

    /**
     * Saturation and lightness are reset to 30 and 80 on each call, because packHsl overwrites the
     * lightness entry. The hue moves one step and reverses at 100 and at 0, so it sweeps 0 up to
     * 100 and back.
     */
    public static void cycleColors() {
        colorHsl[1] = 30;
        colorHsl[2] = 80;
        if (colorHsl[0] >= 100) {
            cycleDirection = true;
        } else if (colorHsl[0] <= 0) {
            cycleDirection = false;
        }

        // The previous colour is kept to find the model faces that still carry it.
        short oldColor = (short) cycleColor;
        int newHSL = colorHsl[0] + (cycleDirection ? -1 : 1);
        colorHsl[0] = newHSL;
        cycleColor = packHsl(colorHsl);

        for (Integer id : customItemIds) {
            getItem(id).colorFind[0] = (short) cycleColor;
        }

        for (Player player : Client.players) {
            if (player == null) {
                continue;
            }

            if (player.x > Scene.boundary && player.y < Scene.boundary) {
                continue;
            }

            PlayerAppearance composition = (PlayerAppearance) player.getPlayerComposition();
            if (composition == null) {
                continue;
            }

            for (Integer itemId : customItemIds) {
                if (!composition.hasEquipmentSlot(itemId)) {
                    continue;
                }

                // When eviction is enabled, the cached model is dropped so it is rebuilt with the
                // new colour instead of being patched.
                if (ModelSettings.evictCachedModels) {
                    PlayerModelCache.models.remove(composition.getHash());
                    break;
                }

                Model2 model = (Model2) PlayerModelCache.models.get(composition.getHash());
                if (model == null) {
                    continue;
                }
                boolean needsRefresh = false;
                for (int i = 0; i < model.faceColors.length; i++) {
                    if (model.faceColors[i] == oldColor) {
                        model.faceColors[i] = (short) cycleColor;
                        needsRefresh = true;
                    }
                }
                if (needsRefresh) {
                    model.refresh();
                    break;
                }
            }

            // Players flagged forceRecolor or wearing the aura id checked here get the same
            // recolouring even without a custom item.
            if (composition.forceRecolor || composition.auraId == 25213) {
                if (ModelSettings.evictCachedModels) {
                    PlayerModelCache.models.remove(composition.getHash());
                    break;
                }

                Model2 model = (Model2) PlayerModelCache.models.get(composition.getHash());
                if (model != null) {
                    boolean needsRefresh = false;
                    for (int i = 0; i < model.faceColors.length; i++) {
                        if (model.faceColors[i] == oldColor) {
                            model.faceColors[i] = (short) cycleColor;
                            needsRefresh = true;
                        }
                    }
                    if (needsRefresh) {
                        model.refresh();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Lightness is first reduced by the smaller of saturation and half the lightness, writing back
     * into hsl. For example, {1, 30, 80} becomes {1, 30, 50} and packs to 64512 + 26880 + 6350 =
     * 97742.
     */
    public static int packHsl(int[] hsl) {
        hsl[2] = hsl[2] - Math.min(hsl[1], hsl[2] / 2);
        return (hsl[0] * 63 << 10) + (hsl[1] * 7 << 7) + (hsl[2] * 127);
    }

    /**
     * Matching ignores case, and null entries are skipped.
     */
    public static boolean hasGroundOption(ItemDefinition def, String option) {
        for (String s : def.groundOptions) {
            if (s != null && s.equalsIgnoreCase(option)) {
                return true;
            }
        }
        return false;
    }

}
