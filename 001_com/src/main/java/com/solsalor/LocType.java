/*
 * Loads numbered definitions from the config archive, reading either group 13 or group 41
 * depending on client revision, id ranges, two fixed id lists and per-id overrides. It decodes
 * opcode-tagged fields and caches each definition in WidgetNodeImpl.widgetCache. buildModel turns
 * a definition into a renderable model: it loads an unlit model by textureId, applies recolor and
 * retexture pairs, lights it and caches that base in LocModels.base. It then applies an animation
 * or a copy, scaling, rotation and an optional face recolor. When bool is true the finished model
 * is also cached in LocModels.transformed under a hashKey key.
 */
package com.solsalor;

final class LocType {

    public static boolean debugEnabled = true;
    /**
     * Ids listed here force group 41; the type13Ids loop runs afterwards, so an id in both lists
     * would end up in group 13.
     */
    private static final int[] type41Ids = {2000, 2104, 2115, 2105, 1194, 2109, 1224, 1276, 1277, 1278, 159, 2075};
    /**
     * Ids listed here force group 13, but the per-id overrides further down in loadLocType run
     * later and win over this list.
     */
    private static final int[] type13Ids = {
            1251, 1252, 1253,
            665,
            1040,
            1042,
            1043,
            804,
            478,
            506,
            314,
            315,
            316,
            317,
            642,
            644,
            111,
            301,
            2,
            28,
            319,
            323,
            1286,
            827,
            1211,
            3,
            306,
            392,
            285,
    };
    static int cacheTick;
    static int tickCount = 0;
    static AdvancedMemoryCache modelCache = new AdvancedMemoryCache(40000);
    static int pendingCount;
    static String slidePrefix = "slide:";
    static int loadCount = 0;
    static volatile int volatileTick = 0;
    static String slidePrefixAlt = "slide:";
    boolean useNewModel = false;
    boolean flagSet = false;
    int id;
    String debugName;
    int animationId = -1;
    boolean clipped;
    private int widthScale = 128;
    private short[] srcColors;
    private short[] srcTextures;
    private short[] dstTextures;
    private int contrast = 0;
    private int ambient = 0;
    private int heightScale = 128;
    private int textureId;
    private int orientation = 0;
    private short[] dstColors;
    private short recolorFrom = -1;

    /**
     * A call with any flag other than 6 repeats itself once with 6; any RuntimeException is
     * rethrown wrapped, with the flag in its message.
     */
    public static void clearCaches(int flag) {
        try {
           modelCache = null;
           if(flag != 6) {
              clearCaches(6);
           }
   
           slidePrefix = null;
           slidePrefixAlt = null;
        } catch (RuntimeException e) {
           throw ErrorReporter.wrap(e, "eg.E(" + flag + ')');
        }
     }

    /**
     * Passes no revision hint, so loadLocType picks the archive group by its own rules.
     */
    static LocType getLocType(int id) {
        return loadLocType(id, -1);
    }

    /**
     * Returns the cached definition when present; otherwise it works out a group and file id, then
     * reads, decodes, patches and caches. A hint i other than -1 selects group 41 above 474 and
     * group 13 otherwise.
     */
    static LocType loadLocType(int id, int i) {
        LocType p = (LocType) WidgetNodeImpl.widgetCache.get(id);
        if (null != p) {
            return p;
        }

        // Fills the group 13 file count lazily; if the archive reports 0, it is asked again on the
        // next call.
        if (Client.modelFileCount == 0) {
            Client.modelFileCount = Archive.configs.getFileCount(13);
        }

        // On a newer client with no hint, some ids become hint 474 and so group 13. The upper
        // bound is the group 13 file count, or 1900 while that count is 0. For example, revision
        // 600, id 1500 and count 2000 give i = 474.
        if (Client.revision > 474 && i == -1 && id >= 1000 && id <= (Client.modelFileCount == 0 ? 1900 : Client.modelFileCount)) {
            i = 474;
        }

        int modelType = Client.getDefaultModelType();
        if (i != -1) {
            if (i > 474) {
                modelType = 41;
            } else {
                modelType = 13;
            }
        }

        // Ids from 1300 up to the group 13 file count use group 13 whatever the hint.
        if (id >= 1300 && id < Client.modelFileCount) {
            modelType = 13;
        }

        for (int type41I : type41Ids) {
            if (id == type41I) {
                modelType = 41;
                break;
            }
        }

        for (int type13I : type13Ids) {
            if (id == type13I) {
                modelType = 13;
                break;
            }
        }

        int modelId = id;

        // These ids remap both the group and the file id; ids above 20000 read their id minus
        // 20000 from group 41, so id 20150 reads file 150.
        if (id == 10000) {
            modelType = 41;
            modelId = 1731;
        } else if (id == 10001) {
            modelType = 41;
            modelId = 1732;
        } else if (id > 20000) {
            modelType = 41;
            modelId = id - 20000;
        }

        // These ranges map onto consecutive group 13 files, so id 543 reads file 1892 and id 685
        // reads file 2126.
        boolean isClanWars = id >= 542 && id <= 545;
        boolean isClanWars2 = id >= 684 && id <= 686;
        boolean isShrunk = id == 579;
        if (isClanWars) {
            modelType = 13;
            modelId = id - 542 + 1891;
        } else if (isClanWars2) {
            modelType = 13;
            modelId = id - 684 + 2125;
        } else if (isShrunk) {
            modelType = 13;
            modelId = 2850;
        }

        byte[] data = Archive.configs.getFile(modelType, modelId);
        // A miss retries group 41 with the same file id and leaves modelType at 41. Decode then
        // gets flag false, and useNewModel ends up true on either revision branch.
        if (data == null && modelType != 41) {
            /* not found in the requested archive, fall back to archive 41 */
            data = Archive.configs.getFile(41, modelId);
            modelType = 41;
        }

        LocType loc = new LocType();
        loc.id = id;
        // If neither lookup finds data, the definition keeps its field defaults and is still
        // cached, so that id is not read again.
        if (null != data) {
            loc.decode(new Buffer(data), modelType == 13);
        }

        // These patches run after decode, so they replace any recolor lists read from the file.
        // They swap one source color for the current ItemDefinition.baseColorF and keep it in
        // recolorFrom for buildModel. For isShrunk, integer division turns scale 128 into 42.
        if (isClanWars) {
            loc.recolorFrom = (short) ItemDefinition.baseColorF;
            loc.srcColors = new short[]{960};
            loc.dstColors = new short[]{loc.recolorFrom};
        } else if (isClanWars2) {
            loc.recolorFrom = (short) ItemDefinition.baseColorF;
            loc.srcColors = new short[]{3016};
            loc.dstColors = new short[]{loc.recolorFrom};
        } else if (isShrunk) {
            loc.heightScale /= 3;
            loc.widthScale /= 3;
        } else if (id == 344 && modelType == 13) {
            loc.animationId = 1821;
            loc.textureId = 5800;
        }
        // On newer revisions any group but 13 sets useNewModel; on older ones only group 41 does,
        // and otherwise it stays false.
        if (Client.revision > 474) {
            loc.useNewModel = modelType != 13;
        } else if (modelType == 41 && Client.revision <= 474) {
            loc.useNewModel = true;
        }

        // A decoded animation id is shifted by 20000 for these ids, while -1 (no animation) is
        // left alone.
        if (id >= 20000 && loc.animationId != -1) {
            loc.animationId += 20000;
        }
        WidgetNodeImpl.widgetCache.put(loc, id);
        return loc;
    }

    /**
     * Reads opcodes until a zero byte; flag is true when the data came from group 13, and it
     * changes how opcode 9 is read.
     */
    void decode(Buffer buffer, boolean flag) {
        while (true) {
            int opcode = buffer.readByte();
            if (opcode == 0) {
                return;
            }
            decodeOpcode(buffer, opcode, flag);
        }
    }

    /**
     * Opcodes not handled here consume no bytes, so the byte after them is read as the next
     * opcode.
     */
    private void decodeOpcode(Buffer buffer, int opcode, boolean flag) {
        if (opcode == 1) {
            textureId = buffer.readShort();
        } else if (opcode == 2) {
            animationId = buffer.readShort();
        } else if (opcode == 4) {
            widthScale = buffer.readShort();
        } else if (opcode == 5) {
            heightScale = buffer.readShort();
        } else if (opcode == 6) {
            orientation = buffer.readShort();
        } else if (opcode == 7) {
            ambient = buffer.readByte();
        } else if (opcode == 8) {
            contrast = buffer.readByte();
        } else if (opcode == 9) {
            // From group 13, opcode 9 carries a string; otherwise it has no payload and only sets
            // flagSet.
            if (flag) {
                debugName = buffer.readString();
            } else {
                flagSet = true;
            }
        } else if (opcode == 10) {
            clipped = true;
        } else if (40 == opcode) {
            // A count byte is followed by count pairs of shorts, stored in parallel arrays of
            // equal length that buildModel walks together.
            int count = buffer.readByte();
            srcColors = new short[count];
            dstColors = new short[count];
            for (int index = 0; index < count; index++) {
                srcColors[index] = (short) buffer.readShort();
                dstColors[index] = (short) buffer.readShort();
            }
        } else if (41 == opcode) {
            int count = buffer.readByte();
            srcTextures = new short[count];
            dstTextures = new short[count];
            for (int index = 0; index < count; index++) {
                srcTextures[index] = (short) buffer.readShort();
                dstTextures[index] = (short) buffer.readShort();
            }
        }
    }

    /**
     * Folds four ints into one long. Since ^ binds looser than +, each step xors the previous
     * value with the input plus its shifts, i.e. h ^ (v + (h << 6) + (h >> 2)). buildModel passes
     * the definition id as originX.
     */
    public static long hashKey(int type, int width, int height, int originX) {
        long seed = -7046029254386353131L;
        long h1 = seed ^ type + (seed << 6) + (seed >> 2);
        long h2 = h1 ^ width + (h1 << 6) + (h1 >> 2);
        long h3 = h2 ^ height + (h2 << 6) + (h2 >> 2);
        return h3 ^ originX + (h3 << 6) + (h3 >> 2);
    }

    AbstractRenderer getModel(int type, int width, int height) {
        return buildModel(type, width, height, false);
    }

    /**
     * Returns null when the unlit model cannot be loaded.
     */
    AbstractRenderer buildModel(int type, int width, int height, boolean bool) {
        // Without bool the key stays -1, and the transformed cache is neither read nor written.
        long key = bool ? hashKey(type, width, height, id) : -1L;
        if (bool) {
            AbstractRenderer loc = (AbstractRenderer) LocModels.transformed.get(key);
            if (loc != null) {
                return loc;
            }
        }
        // The base cache is keyed by id alone, so recolor, retexture and lighting run once per
        // definition, and every variant is built from that shared model.
        AbstractRenderer loc = (AbstractRenderer) LocModels.base.get(id);
        if (loc == null) {
            // Only a revision above 474 with useNewModel false reads from the legacy archive;
            // every other case uses Client.modelArchive.
            Archive archive = Client.modelArchive;
            if (Client.revision <= 474 && useNewModel) {
                archive = Client.modelArchive;
            }
            if (Client.revision > 474 && !useNewModel) {
                archive = Client.legacyModelArchive;
            }
            UnlitModel p = UnlitModel.load(archive, textureId, 0);
            if (null == p) {
                return null;
            }
            if (null != srcColors) {
                for (int index = 0; srcColors.length > index; index++) {
                    p.recolor(srcColors[index], dstColors[index]);
                }
            }
            if (srcTextures != null) {
                for (int i = 0; i < srcTextures.length; i++) {
                    p.retexture(srcTextures[i], dstTextures[i]);
                }
            }
            // Decoded ambient and contrast are added to 64 and 850, so the defaults of 0 light the
            // model with 64 and 850.
            loc = p.toModel(64 + ambient, 850 + contrast, -30, -50, -30);
            LocModels.base.put(loc, id);
        }
        AbstractRenderer mergedLoc;
        // ~animationId is 0 only when animationId is -1, so this tests for an animation, and width
        // -1 also skips it. The copy keeps the cached base unchanged by the steps below, and it is
        // deep when the result will be cached.
        if (0 != ~animationId && width != -1) {
            mergedLoc = SequenceDefinition.get(
                    animationId, useNewModel ? 602 : 474).applyToModel(loc, type, height, width);
        } else {
            mergedLoc = (bool) ? (loc.deepCopy(true, true, true)) : (
                    loc.shallowCopy(true, true, true));
        }

        // 128 means unscaled on both axes; widthScale is applied to both horizontal axes.
        if (128 != widthScale || 128 != heightScale) {
            mergedLoc.scale(widthScale, heightScale, widthScale);
        }
        // Only 90, 180 and 270 rotate; any other nonzero value leaves the model as it is.
        if (orientation != 0) {
            if (90 == orientation) {
                mergedLoc.rotate90();
            }
            if (180 == orientation) {
                mergedLoc.rotate180();
            }
            if (270 == orientation) {
                mergedLoc.rotate270();
            }
        }

        // With GL the base entry is dropped, so the next call reloads it. Otherwise faces still
        // holding recolorFrom take the current baseColorF, and recolorFrom is updated to that
        // color so later calls match it.
        if (recolorFrom != -1L && dstColors != null) {
            if (GlRenderer.enabled) {
                LocModels.base.remove(id);
            } else {
                int mergeStyle = 0;
                if (mergedLoc != null) {
                    short s = (short) ItemDefinition.baseColorF;
                    for (int index = 0; index < ((RenderModel) mergedLoc).faceColors.length; index++) {
                        if (((RenderModel) mergedLoc).faceColors[index] == recolorFrom) {
                            ((RenderModel) mergedLoc).faceColors[index] = s;
                            mergeStyle = 1;
                        }
                    }
                    if (mergeStyle != 0) {
                        ((RenderModel) mergedLoc).refresh();
                        recolorFrom = s;
                    }
                }
            }
        }
        // Only calls made with bool true store the result.
        if (key != -1L) {
            LocModels.transformed.put(mergedLoc, key);
        }

        return mergedLoc;
    }
}
