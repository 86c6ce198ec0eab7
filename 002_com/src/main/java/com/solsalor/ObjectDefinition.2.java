package com.solsalor;

import java.lang.reflect.Field;
import java.util.HashMap;
import net.runelite.api.ObjectComposition;

/**
 * An object definition, decoded per id from the definition archive. Each definition is patched by
 * per-id overrides and cached by id.
 */
final class ObjectDefinition implements ObjectComposition {
    /**
     * Ids of objects treated as members objects; only the keys are read.
     */
    static final HashMap<Integer, Boolean> membershipIds = new HashMap<>();
    private static int cacheKey = 0;
    int objectId;
    String name;
    public int[] models;
    int[] impostorIds;
    String[] actions;
    int sizeX = 1;
    int sizeY = 1;
    int interactType;
    boolean blocksMovement;
    boolean clipped;
    boolean clipOff;
    boolean contouredGround = false;
    boolean clipDisabled = false;
    int animationId;
    int ambientSoundChance;
    boolean hasLootbeam = false;
    private int ambientScale;
    private int iconHeight;

    static ObjectDefinition loadObjectDefinition(int objectId) {
        boolean newVersion = false;
        // Applies only to revisions up to 474, with the legacy patch active and a members client,
        // and only to objects that are not members objects themselves.
        boolean legacyMemberConvert = ((Client.revision <= 474) && (LegacyPatch.act) && Client.members
                && !isMembersObject(objectId));
        boolean newTextureSystem = false;
        if (Client.revision > 474) {
            if (objectId == 205)
                objectId = 23735;
            else if (objectId == 1902)
                objectId = 23734;
            else if (objectId == 1514 || objectId == 1515) {
                // 1514 becomes 26915 and 1515 becomes 26912; both then read from archive 36
                // instead of 6.
                objectId = objectId == 1514 ? 26915 : 26912;
                newTextureSystem = true;
            }
            if (objectId == 884)
                newTextureSystem = true;
        }
        // The cache is checked with the id already remapped, so 205 and 23735 share one entry, as
        // do 1902 and 23734, for revisions above 474.
        ObjectDefinition ob = (ObjectDefinition) Caches.objectCache.get(objectId);
        if (ob != null)
            return ob;
        if (objectId == 31130)
            objectId = -1;
        byte[] data = Archives.definitionArchive.read(newTextureSystem ? 36 : 6, objectId);
        // Zero marks the key as not yet fetched. If getKey returns 0, it is fetched again on the
        // next load.
        if (cacheKey == 0)
            cacheKey = Archives.definitionArchive.getKey(6);
        ob = new ObjectDefinition();
        ob.objectId = objectId;
        // Without data, the definition keeps its defaults: a 1 by 1 footprint, with no name and no
        // actions.
        if (null != data)
            ob.decode(new Buffer(data), newTextureSystem);
        if (newVersion || Client.revision > 474 || legacyMemberConvert)
            if (isMembersObject(objectId) && !newVersion)
                ob.contouredGround = true;
        // Overrides run before the final contouredGround step below. That step decides the flag
        // for the texture-system ids and for revisions up to 474, so an override's contouredGround
        // only lasts above 474 on archive 6.
        applyOverrides(objectId, ob);
        if (newTextureSystem)
            ob.contouredGround = false;
        else if (Client.revision <= 474)
            ob.contouredGround = !legacyMemberConvert;
        Caches.objectCache.cacheResult(ob, objectId);
        return ob;
    }

    public static boolean isMembersObject(int id) {
        // Ids from 24000 up always count as members, so the map is only consulted below that. Only
        // presence in the map matters, and a false value still counts.
        if (id >= 24_000)
            return true;
        return membershipIds.containsKey(id);
    }

    private static void applyOverrides(int objectId, ObjectDefinition w) {
        w.resetDerived();
        // This runs before the per-id overrides. An override that assigns a new actions array
        // gives the object a menu again.
        if (!KeyboardHandler.focusAllowed && w.clipped)
            w.actions = null;
        if (!Settings.disableClipOverrides) {
            if ((objectId >= 29953 && objectId <= 29974) || (objectId >= 25124 && objectId <= 25126)
                    || objectId == 29265 || objectId == 29266 || objectId == 15258 || objectId == 29134
                    || objectId == 29135 || objectId == 15451 || (objectId >= 29275 && objectId <= 29287)
                    || (objectId >= 36149 && objectId <= 36165) || (objectId >= 36046 && objectId <= 36060)
                    || (objectId >= 32030 && objectId <= 32050) || (objectId >= 45646 && objectId <= 45648)
                    || objectId == 30291 || (objectId >= 30347 && objectId <= 30351) || objectId == 269)
                w.clipDisabled = true;
            else if (objectId == 42755 || objectId == 42665)
                w.clipDisabled = false;
        }
        // This runs after the clip list, so a clipOff object never interacts or blocks movement,
        // whatever its clip setting.
        if (w.clipOff) {
            w.interactType = 0;
            w.blocksMovement = false;
        }
        if (w.name != null && w.name.equals("Poll booth")) {
            w.name = "Vote booth";
            w.actions[1] = "Shop";
        }
        // The impostor list includes the object's own id as its first entry.
        if (objectId == 1535)
            w.impostorIds = new int[] { 1535, 41362 };
        if (w.getName().equalsIgnoreCase("bank deposit box") && w.actions != null
                && w.actions[0].equalsIgnoreCase("deposit"))
            w.actions[1] = "Deposit-inventory";
        // 884 is also one of the ids read from archive 36.
        if (objectId == 26945 || objectId == 884) {
            w.name = "Well of Goodwill";
            // Menus are rebuilt as five slots, 0 to 4; slots not set stay null and show no option.
            w.actions = new String[5];
            w.actions[0] = "Contribute to";
            w.actions[1] = "View help";
            w.actions[2] = "Top contributors";
        } else if (objectId == 46076) {
            w.ambientSoundChance = 1;
            w.actions = new String[5];
            w.actions[0] = "Bank";
        } else if (objectId == 49994) {
            w.actions[1] = "Channel (Kourend)";
            w.actions[2] = "Channel (Karamja)";
            w.actions[3] = "Channel (Desert)";
        } else if (objectId == 34858) {
            w.actions = new String[5];
            w.actions[0] = "Slash through";
            w.actions[1] = "Enter Instance";
        } else if (objectId == 28900) {
            w.name = "Dark Altar";
            w.actions = new String[5];
            w.actions[0] = "Pray-to";
            w.actions[1] = "Sacrifice";
        } else if (objectId == 31949) {
            w.name = "Storage Box";
            w.actions = new String[5];
            w.actions[0] = "Open";
            w.actions[1] = "Help";
        } else if (objectId == 40386)
            w.actions[1] = "Quick-Jump down";
        else if (objectId == 29777)
            w.actions[1] = "Toggle layouts";
        else if (objectId == 33441) {
            w.name = "Group Ironman Orb";
            w.actions = new String[5];
            w.actions[0] = "Open";
            w.actions[1] = "Bank";
            w.actions[2] = "Shop";
            w.actions[3] = "Group Change Details";
        } else if (objectId == 32653) {
            if (w.actions != null && w.actions.length > 1)
                w.actions[1] = "Enter (Hard-mode)";
        } else if (objectId >= 36240 && objectId <= 36246)
            w.animationId = 8456;
        else if (objectId == 31861)
            w.animationId = 7303;
        else if (objectId == 37739)
            w.animationId = 8630;
        else if (objectId == 28929)
            w.animationId = 2057;
        else if (objectId == 26185) {
            w.actions = new String[5];
            w.actions[0] = "Cook";
        } else if (objectId == 15477 || objectId == 15478 || objectId == 15479 || objectId == 15480
                || objectId == 15481 || objectId == 15482 || objectId == 34947 || objectId == 28822)
            w.actions[4] = "Last Entered Home";
        if ((objectId == 677 || (objectId >= 26502 && objectId <= 26505) || objectId == 1817) && w.actions != null
                && w.actions.length > 2)
            w.actions[2] = "Private-room";
        if (objectId == 10177 && w.actions != null && w.actions.length > 3)
            w.actions[3] = "Private-room";
        if (objectId == 9563 && w.actions != null)
            w.actions[1] = "Unlock";
        // copyFields copies every declared field, including objectId and the actions array
        // reference. Models is replaced below and objectId is restored. Other arrays stay shared
        // with the cached 30030 definition, so replace them before writing into them.
        if (objectId == 42988) {
            // This recursive load runs the full load and overrides for 30030 first, and caches it.
            copyFields(w, loadObjectDefinition(30030));
            w.models = new int[] { 43330 };
            w.name = "Lootbeam";
            w.animationId = 9260;
            w.objectId = objectId;
            w.hasLootbeam = true;
        }
        if (objectId == 9039 || objectId == 9038)
            w.actions[1] = "Quick-pay(2000)";
        if (objectId == 37582) {
            w.name = "Fire";
            w.actions = new String[5];
            w.actions[0] = "Douse";
            w.ambientSoundChance = 1;
        }
        if (objectId == 961) {
            w.name = "Lottery Board";
            w.actions = new String[5];
            w.actions[0] = "Check-Winners";
            w.actions[1] = "Check-Tickets";
            w.ambientSoundChance = 1;
        }
        if (objectId == 12202 && w.actions != null && w.actions.length > 3) {
            w.actions[2] = "Look-inside";
            w.actions[3] = "Private-room";
            w.actions[4] = null;
        }
        if (objectId == 535) {
            if (w.actions != null && w.actions.length > 3)
                w.actions[1] = "Private-room";
        } else if (objectId == 33120 || objectId == 3121) {
            w.name = "Wilderness Supply Chest";
        } else if (objectId == 29091) {
            w.actions = new String[5];
            w.actions[0] = "Offer";
            w.name = "Vending shrine";
            // The models array is shared by reference with the cached 12093 definition, not
            // copied.
            ObjectDefinition w1 = loadObjectDefinition(12093);
            if (w1 != null) {
                w.models = w1.models;
                w.contouredGround = w1.contouredGround;
            }
        }
        if (objectId == 29990) {
            if (w.actions != null && w.actions.length > 2)
                w.actions[2] = "Enter <img=40>Leagues";
        } else if (objectId == 27785) {
            if (w.actions != null && w.actions.length > 2)
                w.actions[2] = "Enter Instanced";
        } else if (objectId == 36365)
            w.clipDisabled = true;
        else if (objectId == 34862 || objectId == 34865) {
            if (w.actions != null && w.actions.length > 2)
                w.actions[2] = "Enter <img=40>Leagues";
        }
        if (objectId == 32572)
            w.name = "Larran's Small Chest";
        if (objectId == 33016)
            w.name = "Larran's Big Chest";
        if (objectId == 11357) {
            w.name = "Item Consumption Device";
            w.actions = new String[] { "Check", null, null, null, null };
        }
        if (objectId == 9095) {
            if (w.actions != null)
                w.actions[2] = "Empty";
        }
        if (objectId == 30281) {
            w.actions = new String[5];
            w.actions[0] = "Jump-in";
        }
        if (objectId == 19053) {
            w.actions = new String[5];
            w.actions[0] = "Enter";
            w.actions[3] = "Private-room";
        }
        if (objectId == 26259 || objectId == 35949 || objectId == 26262) {
            w.actions[0] = "Travel";
        }
        if (objectId >= 30284 && objectId <= 30287) {
            // Widens the footprint to 3 by 3 tiles.
            w.sizeX = 3;
            w.sizeY = 3;
        }

        // Wilderness scoreboard
        if (objectId == 3192) {
            w.name = "Wilderness scoreboard";
            w.actions = new String[5];
            w.actions[0] = "View all-time top 30";
            w.actions[1] = "View top 30 online";
            w.actions[2] = "Recent kills";
            w.actions[3] = "Toggle <img=26> Iron-only";
        }
        // Tournament cup
        if (objectId == 7127) {
            w.name = "Tournament cup";
        }
        if (objectId == 20839) {
            w.interactType = 0;
            w.blocksMovement = false;
        }
        if (objectId == 29073 || objectId == 29077 || objectId == 29074 || objectId == 29078) {
            w.actions = new String[5];
            w.actions[0] = "Open";
        }
        if (objectId == 33353 || objectId == 33352)
            w.models[0] = 12892;
        if (objectId == 2936) {
            w.name = "Trading Post";
            w.actions = new String[5];
            w.actions[0] = "Exchange";
            w.actions[1] = "Collect";
            w.actions[2] = "Help";
            w.actions[3] = "Sets";
            w.ambientScale = 160;
            w.iconHeight = 160;
        }
        if (objectId == 2953) {
            w.name = "Pool of Rejuvenation";
            w.actions = new String[5];
            w.actions[0] = "Drink";
            w.sizeX = 2;
            w.sizeY = 2;
            w.models[0] = 32112;
            w.animationId = 7304;
            w.contouredGround = true;
        } else if (objectId == 2954) {
            w.name = "Altar of the Occult";
            w.actions = new String[5];
            w.actions[0] = "Venerate";
            w.actions[1] = "Switch-normal";
            w.actions[2] = "Switch-ancient";
            w.actions[3] = "Switch-lunar";
            w.actions[4] = "Switch-arceuus";
            w.sizeX = 2;
            w.sizeY = 2;
            w.models[0] = 32160;
            w.animationId = 7303;
            w.contouredGround = true;
        } else if (objectId == 33418)
            w.actions[0] = "Verdant Valley";
        else if (objectId == 2955) {
            w.name = "PvM record lectern";
            w.actions = new String[5];
            w.actions[0] = "View fastest boss-kills";
            w.actions[1] = "View highest boss-killcounts";
            w.actions[2] = "View highest killcounts";
            w.sizeX = 1;
            w.sizeY = 1;
            w.models[0] = 12510;
            w.animationId = -1;
        } else if (objectId == 2956) {
            w.name = "Public house list";
            w.actions = new String[5];
            w.actions[0] = "View";
            w.sizeX = 1;
            w.sizeY = 1;
            w.models[0] = 38855;
            w.animationId = -1;
        } else if (objectId == 12309) {
            w.actions = new String[5];
            w.actions[0] = "Bank";
            w.actions[1] = "Buy-gloves";
        } else if (objectId == 27277)
            w.name = "Bloody chest";
        else if (objectId == 33016)
            w.name = "small chest";
        else if (objectId >= 40968 && objectId <= 40979) {
            w.name = "Ammunition crate";
            w.actions = new String[5];
            w.actions[0] = "Fill";
            w.ambientSoundChance = 1;
        } else if (objectId == 9100 || objectId == 9101)
            w.animationId = 2435;
        else if (objectId == 103) {
            w.actions = new String[5];
            w.actions[0] = "Open";
            w.actions[1] = "Check";
        } else if (objectId == 27979) {
            w.actions[1] = "Switch-arceuus";
            w.actions[2] = "Switch-normal";
        }
    }

    /**
     * A shallow reflective copy of every declared field from w1 onto w, private ones included.
     * Arrays end up shared between both objects. Any exception stops the copy silently, leaving
     * the fields copied so far in place.
     */
    public static void copyFields(ObjectDefinition w, ObjectDefinition w1) {
        try {
            for (Field field : w1.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                field.set(w, field.get(w1));
            }
        } catch (Exception e) {
        }
    }
}
