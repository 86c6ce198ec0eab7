/*
 * Keeps the client's options as a table of names with default values, a map of current values, and
 * their storage in settings.txt, along with a list of overlay ids in overlay.txt, both under the
 * cache directory. load reads the overlay ids first, then the settings, and builds the file from
 * defaults when it is absent. Each accepted setSetting call rewrites both files at once. The
 * accessors accept only names listed in SETTINGS and ignore any others or return null for them.
 * Static flags used elsewhere in the client sit beside small instance fields, and two methods
 * unpack the packed byte of those fields, wrapping any failure with a label.
 */
package com.solsalor;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

final class Settings {
    static int count = 0;
    static String settingsName = "settings";
    static Widget2 widget;
    /** 1 while an item is selected to be used on something: a player's menu then holds only the use entry (PlayerMenuBuilder.addPlayerOptions); nothing in any file sets it. */
    static int menuState;
    /** Keeps a second texture cache (TextureProviderImpl) beside the texture table; TextureProviderImpl reads it. */
    static boolean useSecondaryCache;
    /** Switches off the object definitions' per-id clipping overrides; nothing in any file sets it. */
    static boolean disableClipOverrides;
    /** Stores texture 1 of a tile paint as texture 91 (TilePaint); nothing in any file sets it. */
    static boolean replaceDefaultTexture;
    /** The light fog and sky colours of the main area (SceneLighting, read once at class load); nothing in any file sets it. */
    static boolean brightFog;
    /** The sky colours in place of the fog colours (SceneLighting.getFogColor); nothing in any file sets it. */
    static boolean customFog;

    public Settings() {}

    /**
     * Returns 1 when the bit of value 8 in flags is set and 0 otherwise; a runtime failure is
     * rethrown through ErrorReporter.wrap, tagged with the argument.
     */
    int hasBit(byte b) {
        try {
            // Guard expression; throws for some argument values
            int i = -74 % ((b - 73) / 35);
            return 8 != (flags & 8) ? 0 : 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "sg.C(" + b + ")");
        }
    }

    /**
     * Returns the low three bits of flags, from 0 to 7; for example flags 13 (binary 1101) gives
     * 5. A true argument also sets the shared static index to -21 before returning.
     */
    int readFlags(boolean flag) {
        try {
            if (flag) {
                index = -21;
            }
            return flags & 7;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "sg.B(" + flag + ")");
        }
    }

    static int[] table = new int[128];

    static Cache cache;

    static int offset;

    static int index;

    static int level;

    int x;
    int y;
    int width;
    int height;
    int price;
    /**
     * Packed bits read by hasBit (value 8) and by readFlags (mask 7).
     */
    private byte flags;


    /**
     * Current option values keyed by name; a Hashtable throws NullPointerException on a null key
     * or value.
     */
    public static final Hashtable<String, Object> settings = new Hashtable<>();

    /**
     * Each row is {name, default}, and every default is an Integer, Boolean or String, the three
     * types save writes with a type byte. Row order sets the order of entries in settings.txt, and
     * load compares the row count with the stored count.
     */
    public static final Object[][] SETTINGS = {
        { "client_load" , 464 },
        { "hd_enabled", false },
        { "tweening_enabled", true },
        { "hitmarkers", -1 },
        { "gameframe", -1 },
        { "new_health_bars", false },
        { "orbs_toggled", true },
        { "new_hits", false },
        { "new_menus", false },
        { "hd_minimap", false },
        { "new_cursors", false },
        { "fullscreen", false },
        { "censor", false },
        { "lowmem", false },
        { "start_size", 0 },
        { "left_click_attack", true },
        { "timers", true },
        { "chatbox_transparent", false },
        { "block_chatbox", true },
        { "can_close_panel_with_hotkey", false },
        { "invy_transparent", true },
        { "show_roofs", false },
        { "oldschool_invy", true },
        { "remember_username", true },
        { "last_username", "" },
        { "music_volume", 255 },
        { "sound_effects_volume", 127 },
        { "area_sounds_volume", 127 },
        { "snow", true },
        { "hd_blending", true },
        { "hd_textures", true },
        { "width", 765},
        { "height", 503},
        {"xPos", 0},
        {"yPos", 0 },
        { "hitsplat_tinting", false },
        {"rlWidth", -1},
        {"rlHeight", -1},
        {"rlXPos", -1},
        {"rlYPos", -1},
        { "loginMusicMuted", false},
        { "minimizedMinimap", false},

    };

    /**
     * Stores a value without writing any file; a name not in SETTINGS is dropped without notice.
     */
    public static void putCustom(String key, Object value) {
        if (!isDefaultKey(key))
            return;

        settings.put(key, value);
    }

    /**
     * Returns null both for an unknown name and for a listed name not yet put in the map, for
     * example before load or initDefaults has run.
     */
    public static Object getSetting(String key) {
        if (!isDefaultKey(key))
            return null;

        return settings.get(key);
    }

    /**
     * An unknown name changes nothing and writes nothing; otherwise the new value reaches disk at
     * once through save.
     */
    public static void setSetting(String key, Object value) {
        if (!isDefaultKey(key))
            return;

        settings.remove(key);
        settings.put(key, value);

        save();
    }

    /**
     * Linear scan that ignores case, so "SNOW" passes as well as "snow"; the map itself matches
     * case exactly, so a name with different casing is stored and looked up as its own entry.
     */
    public static boolean isDefaultKey(String key) {
        for (int i = 0; i < SETTINGS.length; i++) {
            if (((String) SETTINGS[i][0]).equalsIgnoreCase(key))
                return true;
        }
        return false;
    }

    /**
     * Replaces every current value with its default, then writes both files.
     */
    public static void initDefaults() {
        for (int i = 0; i < SETTINGS.length; i++) {
            putCustom((String) SETTINGS[i][0], SETTINGS[i][1]);
        }
        save();
    }

    /**
     * Reads settings.txt into the map; an I/O error is printed and leaves the entries already read
     * in place.
     */
    public static void load() {
        // Overlay ids are loaded first, so a save made while loading the settings keeps them.
        loadOverlay();
        RandomAccessFile file = null;
        try {
            File valueFile = new File(getDataPath() + "settings.txt");
            if (!valueFile.exists()) {
                initDefaults();
                System.out.println("Created default settings.");
                return;
            }

            file = new RandomAccessFile(getDataPath() + "settings.txt", "rw");

            // readShort is signed and becomes the loop bound below, so a stored count of 0 or less
            // reads no entries.
            int count = file.readShort();
            if (count != SETTINGS.length) {
                // Defaults are set first; each stored entry then overrides them below and the file
                // is rewritten once reading is done, so values for keys still listed survive and
                // keys no longer listed are ignored.
                for (int i = 0; i < SETTINGS.length; i++) {
                    putCustom((String) SETTINGS[i][0], SETTINGS[i][1]);
                }
            }

            for (int i = 0; i < count; i++) {
                String key = file.readUTF();
                Object value = null;

                // The type byte matches save: 0 means a boolean, 1 a four-byte int, 2 a UTF
                // string.
                byte type = file.readByte();
                if (type == 0) {
                    value = Boolean.valueOf(file.readBoolean());
                } else if (type == 1) {
                    value = file.readInt();
                } else if (type == 2) {
                    value = file.readUTF();
                }

                if (count == SETTINGS.length) {
                    putCustom(key, value);
                } else {
                    putCustom(key, value);
                }
            }

            file.close();
            if (count != SETTINGS.length) {
                save();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveOverlay() {
        try {
            // Opened read-write and cut to length 0, so no ids from an earlier, longer list remain
            // after the new ones.
            RandomAccessFile file = new RandomAccessFile(getDataPath() + "overlay.txt", "rw");
            file.setLength(0);
            // writeShort keeps only the low 16 bits of the size.
            file.writeShort(Client.overlayIds.size()); // key count
            // Each id is written as a UTF string with a trailing comma, so 1234 becomes "1234,".
            for (int key : Client.overlayIds)
                file.writeUTF(key+",");

            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the stored ids to Client.overlayIds without clearing it first; a missing file leaves
     * the collection unchanged.
     */
    public static void loadOverlay() {
        RandomAccessFile file = null;
        try {
            File valueFile = new File(getDataPath() + "overlay.txt");
            if (!valueFile.exists()) {
                System.out.println("Empty overlay intialized.");
                return;
            }

            file = new RandomAccessFile(getDataPath() + "overlay.txt", "rw");

            int count = file.readShort();
            for (int i = 0; i < count; i++) {
                String key = file.readUTF();
                try {
                    // For example "1234," splits to "1234" and parses to 1234; text that is not a
                    // number throws and is skipped by the catch below, and ids outside 0 to 50000
                    // are skipped here.
                    int id = Integer.parseInt(key.split(",")[0]);
                    if (id > 50000 || id < 0) {
                        System.out.println("Invalid id.");
                        continue;
                    }
                    Client.overlayIds.add(id);
                } catch (Exception e) {
                    System.out.println("Invalid id.");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes settings.txt from its start without truncating it: a short count taken from the map's
     * size, then for each SETTINGS row its name, a type byte and its value, using the row's
     * default where the map holds none. load stops after the stored count, so bytes left beyond
     * the new end by a longer earlier file are never read.
     */
    public static void save() {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(getDataPath() + "settings.txt", "rw");

            file.writeShort(settings.size());
            for (int i = 0; i < SETTINGS.length; i++) {
                String key = (String) SETTINGS[i][0]; // setting name
                Object value = settings.get(key);
                if (value == null) {
                    value = SETTINGS[i][1];
                }

                file.writeUTF(key);

                if (value instanceof Boolean) {
                    file.writeByte(0);
                    file.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    file.writeByte(1);
                    file.writeInt((Integer) value);
                } else if (value instanceof String) {
                    file.writeByte(2);
                    file.writeUTF((String) value);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Save the overlay too
        saveOverlay();
    }

    /**
     * Both data files live here; the cache directory gets the platform separator added so file
     * names can be appended directly.
     */
    public static final String getDataPath() {
        return CacheManager.getCacheDir() + File.separator;
    }
}
