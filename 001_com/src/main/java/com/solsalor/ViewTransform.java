/*
 * Decodes per-NPC update blocks from the inbound network buffer and applies them to NPC state, and
 * also provides a shape that samples its ChunkKey coordinates through a fixed-point 2x2 transform,
 * a clipped horizontal-line helper and a routine that releases static data. In updateNpcs, data
 * flows from Network.inBuffer through a flag word that selects which blocks follow, and each block
 * is read in a fixed sequence into the Npc, with events posted through the client callbacks for
 * overhead text and definition changes. Because the buffer is read sequentially, the order of the
 * blocks and of the reads inside each one must match the stream exactly, or every later read is
 * misaligned. The transform factors are fixed at construction, and sample applies them on each
 * call.
 */
package com.solsalor;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.NpcChanged;
import net.runelite.api.events.OverheadTextChanged;

/**
 * Draws through a 2x2 fixed-point transform in which 4096 stands for 1.0, so every product is
 * shifted right by 12. The base coordinates are ChunkKey's kind, x and y.
 */
final class ViewTransform extends ChunkKey {
    /**
     * The four factors are fixed-point with 12 fraction bits: sample multiplies each by a
     * coordinate and shifts right by 12, so 4096 leaves a coordinate unchanged and 2048 halves it
     * (20 * 2048 >> 12 = 10).
     */
    private final int scaleY;
    private final int scaleX;
    private final int shearY;
    private final int shearX;
    /**
     * Three entries depend on Client.revision. They are computed once, when the class
     * initializes, so the revision must already be set before this class is first touched.
     */
    public static int[] codeTable = new int[]{4, 10, 4, 0, 2, 2, -2, 3, 4, 12, 4, 5, -2, 0, 0, 6, 2, 4, 0, 0, 4, 0, 0, -1, 0, 0, 7, 6, 0, 0, 2, 0, 0, 0, 0, 0,
            0, 6, 0, 3, 5, 0, 0, 0, 0, 0, 0, -2, 0, 0, -1, 0, 0, 0, 0, -2, 0, 0, 0, 0, 0, 5, 0, 6, 0, 0, 0, 0, 0, -2, 0, 0, -1, 8, 0, -2, 0, 2, 0, -2, 0, 0,
            6, 0, 0, 0, 5, 0, 0, -1, -2, 0, -2, 0, 0, 0, 0, 0, 0, 0, -1, 0, 0, 0, 11, 0, 0, 0, -1, 0, 0, 0, 13, 6, 10, 0, 0, 0, 0, 0, -2, 0, 0, 0, 0, 6, 0,
            0, 0, 0, 6, 0, 2, 0, 0, 0, 0, 4, 0, 0, 4, 0, 5, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 6, 0, 4, 0, 0, 2, 6, 0, 0, 1, 0, 0,
            6, 0, 2, 0, 0, 4, Client.revision >= 502 ? 7 : 5, 4, -2, 0, 0, 0, 0, 0, 0, 0, -2, 0, 0, 0, Client.revision >= 523 ? 8 : 7, 4, 0, 0, 6, 0, 1, 0, 0, 0, 0, 0,
            0, 2, 0, 8, 0, 0, 0, 0, 0, 6, 5, 0, 0, 0, 0, 0, -2, 0, 0, 0, Client.revision >= 509 ? 19 : 15, 0, 0, -2, -2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8, 0,
            0, 0, 3, 7, 14, 0, 0, 0, 0, 6, 3, 6, 0, 0, 0, 0, 0, -2, 0, 12, 0};
    public static int tileCounter = 0;
    /**
     * Released, together with cacheB, by clearStatics; after that call both read as null.
     */
    static int[] cacheA;
    static int[] cacheB;
    /**
     * Set to null by clearStatics, so any reader after that call must cope with null.
     */
    static String chooseOption = "Choose Option";
    static int selectedIndex;

    /**
     * Callers must pass the factors in this order (shearY, scaleY, scaleX, shearX), which is not
     * the declaration order, followed by the base coordinates that go to ChunkKey.
     */
    ViewTransform(int shearY, int scaleY, int scaleX, int shearX, int x, int y, int z) {
        super(x, y, z);
        try {
            this.scaleY = scaleY;
            this.scaleX = scaleX;
            this.shearY = shearY;
            this.shearX = shearX;
        } catch (RuntimeException e) {
            // The rethrown error carries every constructor argument, so a failure report shows the
            // exact values that were passed.
            throw ErrorReporter.wrap(e, "ta.<init>(" + shearY + "," + scaleY + "," + scaleX + "," + shearX + "," + x + "," + y + "," + z + ")");
        }
    }

    // Reads the update flags of every pending NPC and applies each flagged block in order.
    static void updateNpcs(WorldView worldView) {
        // Each pending index is handled in list order, and all of its flagged blocks are consumed
        // from the shared buffer before the next NPC is read, so a skipped or extra read in any
        // block shifts every block after it.
        for (int counter = 0; PendingNpcs.count > counter; ++counter) {
            int index = PendingNpcs.indices[counter];
            Npc npc = (Npc) worldView.npcs.get(index);
            int privateFlags;
            // From revision 510 the flags are a single short; older streams build them from bytes:
            // bit 1 means a second byte fills bits 8-15, and bit 16384 (in that second byte) means
            // a third byte fills bits 16-23. Example: bytes 0x41, 0x40, 0x02 give 0x41, then
            // 0x4041, then 0x24041, which includes flag 131072. Bit 16384 is also the extra-data
            // flag tested below.
            if (Client.revision >= 510) privateFlags = Network.inBuffer.readUnsignedShort(); else {
                privateFlags = Network.inBuffer.readUnsignedByte();
                if ((privateFlags & 1) != 0) privateFlags += Network.inBuffer.readUnsignedByte() << 8;

                if ((privateFlags & 16384) != 0) privateFlags += Network.inBuffer.readUnsignedByte() << 16;

            }
            // Flag 64 carries a transform id, where 65535 means none and becomes -1, plus two
            // add-encoded bytes; the last byte sets transformActive only when it equals 1.
            if ((privateFlags & 64) != 0) {
                int transformId = Network.inBuffer.readUnsignedShortLE();
                int transformsToId = Network.inBuffer.readUnsignedByteAdd();
                npc.transformActive = Network.inBuffer.readUnsignedByteAdd() == 1;
                if (65535 == transformId) transformId = -1;

                NpcTransformer.transform(transformsToId, transformId, 39, npc, worldView);
            }
            int orientation;
            // -1 != ~v is the same test as v != 0, because ~v equals -1 only when v is 0; the
            // flag-16 and flag-4 tests below use the same form.
            if (-1 != ~(privateFlags & 128)) {
                npc.overheadText = Network.inBuffer.readString();
                npc.overheadCycle = 100;
                // A chat line is added only for non-empty text whose definition allows it, but the
                // OverheadTextChanged event below is posted for every text, empty or not.
                if (!npc.overheadText.isEmpty() && npc.definition != null && npc.definition.showsChatMessage())
                    ChatMessages.addMessage(npc.getName(), npc.overheadText, ChatMessageType.NPC_SAY.getType());

                OverheadTextChanged event = new OverheadTextChanged(npc, npc.getOverheadText());
                Client.getInstance().getCallbacks().post(event);
            }

            // Flag 8 carries a graphic: the local named orientation holds its id (65535 becomes
            // -1), and the packed int holds the height in its high 16 bits and the start delay in
            // its low 16 bits. Example: 0x00640005 gives height 100 and delay 5.
            if (0 != (privateFlags & 8)) {
                orientation = Network.inBuffer.readUnsignedShortAdd();
                if (orientation == 65535) orientation = -1;

                int transformIds = Network.inBuffer.readIntLE();
                // Slot 0 is always updated through setGraphic. The single-graphic fields below are
                // replaced only if they pass the priority check.
                npc.setGraphic(0, orientation, transformIds >> 16, transformIds & '\uffff');
                boolean posUpdated = true;
                LocType prevPrior = LocType.getLocType(orientation);
                LocType newPrior = LocType.getLocType(npc.graphicId);
                // 0 != ~v means v != -1. The new graphic is dropped only when both it and the
                // current one are real and the new one's sequence has the lower forcedPriority;
                // with equal priority, the new one wins.
                if (0 != ~orientation && 0 != ~npc.graphicId && SequenceDefinition.get(prevPrior.animationId).forcedPriority < SequenceDefinition.get(newPrior.animationId).forcedPriority) {
                    posUpdated = false;
                }

                if (posUpdated) {
                    npc.graphicId = orientation;
                    npc.graphicStartCycle = (transformIds & '\uffff') + GameShell.cycle;
                    npc.spotAnimFrame = 0;
                    npc.graphicFrameCycle = 0;
                    npc.graphicHeight = transformIds >> 16;
                    npc.graphicActive = 1;
                    // A start cycle in the future marks the graphic as not yet running, with frame
                    // cycle -1. Example: cycle 1000 with delay 5 gives start 1005.
                    if (npc.graphicStartCycle > GameShell.cycle) {
                        npc.graphicFrameCycle = -1;
                    }

                    // ~a == ~b is the same test as a == b, so frame sounds play only for a graphic
                    // that starts on this very cycle; the sequence is loaded with 602 or 474,
                    // depending on useNewModel.
                    if (npc.graphicId != -1 && ~npc.graphicStartCycle == ~GameShell.cycle) {
                        prevPrior = LocType.getLocType(npc.graphicId);
                        int priority = prevPrior.animationId;
                        if (0 != ~priority) {
                            SequenceDefinition animation = SequenceDefinition.get(priority, prevPrior.useNewModel ? 602 : 474);
                            if (animation != null && animation.frames != null) {
                                AnimationSounds.playFrame(npc.y, animation, 183921384, npc.x, false, 0, worldView);
                            }
                        }
                    }
                }
            }

            // Flag 65536 is a counted list: one count byte, then for each entry a slot byte, an
            // id, and a packed int whose height and delay are split like the flag-8 block.
            if ((privateFlags & 65536) != 0) {
                orientation = Network.inBuffer.readUnsignedByte();

                for (int spotIndex = 0; spotIndex < orientation; ++spotIndex) {
                    int transformIds = Network.inBuffer.readUnsignedByte();
                    int orientation0 = Network.inBuffer.readUnsignedShortAddLE();
                    int orientation1 = Network.inBuffer.readIntInverse();
                    npc.setGraphic(transformIds, orientation0, orientation1 >> 16, orientation1 & '\uffff');
                }

            }

            if ((privateFlags & 512) != 0) {
                npc.targetTileX = Network.inBuffer.readUnsignedShortLE();
                npc.targetTileY = Network.inBuffer.readUnsignedShortAddLE();
            }

            // Flag 16 is a hitsplat plus health: the hit amount (held in orientation), a type, a
            // second type read only from revision 480 on, and two more bytes. The bar is then kept
            // visible until 300 cycles from now.
            if (-1 != ~(privateFlags & 16)) {
                orientation = Network.inBuffer.readSmart();
                int transformIds = Network.inBuffer.readUnsignedByteAdd();
                int orientation0 = Client.revision >= 480 ? Network.inBuffer.readUnsignedByteAdd() : 0;
                int posX = Network.inBuffer.readUnsignedByteAdd();
                int posY = Network.inBuffer.readUnsignedByteAdd();
                npc.addHitsplat(transformIds
                        , -8, GameShell.cycle, orientation, posX, posY, orientation0);
                npc.healthBarCycle = 300 + GameShell.cycle;
                int health = Network.inBuffer.readSmart();
                int maxHealth = Network.inBuffer.readSmart();
                npc.currentHealth = health;
                npc.maxHealth = maxHealth;
                // Health becomes a percentage capped at 100, and 0 when the maximum is 0, then is
                // scaled to 0..255. Example: 30 of 40 gives 75, and 75 * 255 / 100 = 191.
                int percent = (int) (100.0 * (maxHealth == 0 ? 0.0D : ((double) health / (double) maxHealth)));
                if (percent > 100) percent = 100;
                npc.healthRatio = percent * 255 / 100;
                npc.healthScale = 255;
                // Before revision 519 there is one optional bar update (a negative type means
                // none) followed by one removal, which applies only for ids 0..32766.
                if (Client.revision < 519) {
                    int barType = Network.inBuffer.readSmart();
                    if (barType >= 0) {
                        npc.healthBarCycle = 0;
                        int barDelay = Network.inBuffer.readSmart();
                        int barDuration = Network.inBuffer.readSmart();
                        // The start percent adds the hit amount back onto current health, so the
                        // bar animates from the health before the hit. Example: health 30, hit 10,
                        // maximum 80 gives 40/80, which is 50.
                        npc.updateHealthBar(barType, GameShell.cycle, barDuration, barDelay, (int) ((npc.currentHealth + orientation) / (npc.maxHealth * 1.0D) * 100.0), percent);
                    }

                    int removedBar = Network.inBuffer.readSmart();

                    if (removedBar >= 0 && removedBar < 32767) {
                        npc.removeHealthBar(removedBar);
                    }
                } else {
                    // From revision 519 a signed count leads the bar list, and a count of zero or
                    // less reads no entries. In each entry a delay of 32767 means the bar is
                    // removed; any other delay reads a duration, and a delay above 0 also reads
                    // explicit start and end percents, while 0 derives them as in the older path.
                    byte barCount = Network.inBuffer.readSignedByte();
                    if (barCount > 0) {
                        npc.healthBarCycle = 0;

                        for (int barIndex = 0; barIndex < barCount; ++barIndex) {
                            int barType = Network.inBuffer.readSmart();
                            int barDelay = Network.inBuffer.readSmart();
                            if (barDelay != 32767) {
                                int barDuration = Network.inBuffer.readSmart();
                                int startPercent = barDelay > 0 ? Network.inBuffer.readSmart() : (int) ((npc.currentHealth + orientation) / (npc.maxHealth * 1.0D) * 100.0);
                                int endPercent = barDelay > 0 ? Network.inBuffer.readSmart() : percent;

                                npc.updateHealthBar(barType
                                        , GameShell.cycle
                                        , barDuration, barDelay, startPercent, endPercent);
                            } else npc.removeHealthBar(barType);
                        }
                    }
                }
            }

            // Flag 4 sets the interaction target, and 65535 (which is what -65536 == ~v tests for)
            // becomes -1, meaning no target.
            if (-1 != ~(privateFlags & 4)) {
                npc.interacting = Network.inBuffer.readUnsignedShortAddLE();
                if (-65536 == ~npc.interacting) npc.interacting = -1;
            }

            // Flag 32 has the same hitsplat and health layout as flag 16, but with no health-bar
            // entries after it.
            if ((privateFlags & 32) != 0) {
                orientation = Network.inBuffer.readSmart();
                int transformIds = Network.inBuffer.readUnsignedByteAdd();
                int orientation0 = Client.revision >= 480 ? Network.inBuffer.readUnsignedByteAdd() : 0;
                int posX = Network.inBuffer.readUnsignedByteAdd();
                int posY = Network.inBuffer.readUnsignedByteAdd();
                npc.addHitsplat(transformIds, -8, GameShell.cycle, orientation, posX, posY, orientation0);
                npc.healthBarCycle = 300 + GameShell.cycle;
                int health = Network.inBuffer.readSmart();
                int maxHealth = Network.inBuffer.readSmart();
                npc.currentHealth = health;
                npc.maxHealth = maxHealth;
                int percent = (int) (100.0 * ((double) health / maxHealth));
                if (percent > 100) percent = 100;
                npc.healthRatio = percent * 255 / 100;
                npc.healthScale = 255;
            }

            // Flag 2 replaces the definition. The old definition is kept for the change event, the
            // ambient sound is removed under the old definition and re-added under the new one,
            // and every per-definition animation, size, varbit and varp value is reset, which
            // discards any overrides set earlier.
            if ((2 & privateFlags) != 0) {
                NpcDefinition npcDefinition = npc.definition;
                if (npc.definition.hasTransformTarget(-1))
                    AmbientSoundArea.removeNpcSound(npc);
                npc.setDefinitionInternal(-1, NpcDefinition.getNpcDefinition(Network.inBuffer.readUnsignedShortAddLE()));
                npc.setSize(npc.definition.size, 2);
                npc.currentSizeMultiplier = npc.definition.sizeMultiplier;
                npc.currentAmbientAnimation = npc.definition.ambientAnimation;
                npc.currentVarbitId = npc.definition.varbitId;
                npc.currentVarpId = npc.definition.varpId;
                npc.currentAnimOverrideA = npc.definition.animOverrideA;
                npc.currentAnimOverrideB = npc.definition.animOverrideB;
                npc.currentAnimOverrideC = npc.definition.animOverrideC;
                npc.runAnimation = npc.definition.runAnimation;
                npc.currentWalkAnimation = npc.definition.animRight;
                npc.currentTurnAnimation = npc.definition.turnAnimation;
                npc.currentTurnAroundAnimation = npc.definition.turnAroundAnimation;
                npc.currentIdleAnimation = npc.definition.animLeft;
                npc.currentIdleTurnLeftAnimation = npc.definition.rotateLeftAnimation;
                npc.currentIdleTurnRightAnimation = npc.definition.rotateRightAnimation;
                npc.currentIdleOverrideAnimation = npc.definition.idleOverrideAnimation;
                if (npc.definition.hasTransformTarget(-1)) {
                    WallObjectImpl.addSound(npc.pathX[0], false, null, 0, npc, npc.pathY[0], worldView.plane, null, worldView);
                }

                if (!npc.getComposition().equals(npcDefinition)) {
                    Client.getInstance().getCallbacks().post(new NpcChanged(npc, npcDefinition));
                }

                npc.clearHeadIcons();
            }

            // The end cycle is now plus delay plus duration. Example: cycle 1000, delay 10,
            // duration 30 gives 1040.
            if ((privateFlags & 256) != 0) {
                npc.forcedMoveDelay = Network.inBuffer.readUnsignedByte();
                npc.forcedMoveSpeed = Network.inBuffer.readUnsignedByte();
                npc.forcedMoveDuration = Network.inBuffer.readUnsignedShortAddLE();
                npc.forcedMoveFlag = Network.inBuffer.readUnsignedByte() == 1;
                npc.forcedMoveStart = Network.inBuffer.readUnsignedShort();
                npc.forcedMoveEnd = Network.inBuffer.readUnsignedShort();
                npc.forcedMoveEndCycle = npc.forcedMoveDuration + GameShell.cycle + npc.forcedMoveDelay;
            }

            // Both recolour bounds are offsets from the current cycle, read before the four signed
            // colour components.
            if ((privateFlags & 1024) != 0) {
                npc.recolorStartCycle = GameShell.cycle + Network.inBuffer.readUnsignedShortAddLE();
                npc.recolorEndCycle = GameShell.cycle + Network.inBuffer.readUnsignedShortAddLE();
                npc.recolorHue = Network.inBuffer.readByteSub();
                npc.recolorSaturation = Network.inBuffer.readByteSub();
                npc.recolorLuminance = Network.inBuffer.readByteSub();
                npc.recolorAmount = Network.inBuffer.readByteSub();
            }

            // The four movement coordinates do not all use the same read method (the end Y
            // differs), so each read must stay exactly as written to keep the stream aligned.
            if ((privateFlags & 2048) != 0) {
                npc.exactMoveStartX = Network.inBuffer.readByteNeg();
                npc.exactMoveStartY = Network.inBuffer.readByteNeg();
                npc.exactMoveEndX = Network.inBuffer.readByteNeg();
                npc.exactMoveEndY = Network.inBuffer.readUnsignedByteAdd();
                npc.exactMoveStartCycle = Network.inBuffer.readUnsignedShortLE() + GameShell.cycle;
                npc.exactMoveEndCycle = Network.inBuffer.readUnsignedShortAddLE() + GameShell.cycle;
                npc.exactMoveDirection = Network.inBuffer.readUnsignedShortNeg();
                npc.exactMoveActive = 1;
                npc.exactMoveStep = 0;
            }

            if ((privateFlags & 4096) != 0) {
                npc.currentHealth = Network.inBuffer.readSmart();
                npc.maxHealth = Network.inBuffer.readSmart();
                // Unlike the hitsplat blocks, this ratio is not capped. Example: 50 of 200 gives
                // 12750 / 200, which is 63.
                npc.healthRatio = npc.maxHealth == 0 ? 0 : npc.currentHealth * 255 / npc.maxHealth;
                npc.healthScale = 255;
            }

            if ((privateFlags & 8192) != 0) {
                // Flag 8192 reads a mode byte. Bit 1 clears all model overrides and reads nothing
                // more. Otherwise bits 2, 4, 8 and 16 each select one section: models, recolours,
                // retextures and a flag.
                orientation = Network.inBuffer.readUnsignedByteSub();
                if ((orientation & 1) == 1) {
                    npc.clearModelOverrides();
                } else {
                    int[] entries = null;
                    if ((orientation & 2) == 2) {
                        int modelCount = Network.inBuffer.readUnsignedByteSub();
                        entries = new int[modelCount];

                        for (int modelIndex = 0; modelIndex < modelCount; ++modelIndex) {
                            int modelId = Network.inBuffer.readShortValue();
                            // A model id of 65535 is stored as -1.
                            entries[modelIndex] = modelId == 65535 ? -1 : modelId;
                        }
                    }

                    short[] recolors = null;
                    if ((orientation & 4) == 4) {
                        // The recolour count comes from the current definition's recolorTo length,
                        // not from the stream, so the client's definition decides how many shorts
                        // are consumed here; a definition with no array reads none.
                        int recolorCount = 0;
                        if (npc.definition.recolorTo != null) {
                            recolorCount = npc.definition.recolorTo.length;
                        }

                        recolors = new short[recolorCount];

                        for (int recolorIndex = 0; recolorIndex < recolorCount; ++recolorIndex) {
                            recolors[recolorIndex] = (short) Network.inBuffer.readShortValue();
                        }
                    }

                    short[] retextures = null;
                    if ((orientation & 8) == 8) {
                        int retextureCount = 0;
                        if (npc.definition.textureTo != null) {
                            retextureCount = npc.definition.textureTo.length;
                        }

                        retextures = new short[retextureCount];

                        for (int retextureIndex = 0; retextureIndex < retextureCount; ++retextureIndex) {
                            retextures[retextureIndex] = (short) Network.inBuffer.readShortLE();
                        }
                    }

                    boolean overrideFlag = false;
                    if ((orientation & 16) != 0) {
                        overrideFlag = Network.inBuffer.readFlagByte() == 1;
                    }

                    // The id is Npc.viewportCycle before its increment, so each override set gets
                    // a new increasing id.
                    long overrideId = ++Npc.viewportCycle - 1;
                    npc.setModelOverrides(new NpcOverrideData(overrideId, entries, recolors, retextures, overrideFlag));
                }
            }

            if ((privateFlags & 16384) != 0) {
                npc.setExtraData(Network.inBuffer.readExtraData());
            }

            // The char literal is flag 32768. Its mask short selects up to eight head-icon slots:
            // each set bit reads an unsigned short and a signed short, and each clear bit stores
            // -1 in both arrays. Example: mask 5 reads slots 0 and 2.
            if ((privateFlags & '耀') != 0) {
                orientation = Network.inBuffer.readUnsignedShort();
                int[] entries = new int[8];
                short[] textureTo = new short[8];

                for (int transformId = 0; transformId < 8; ++transformId) {
                    if ((orientation & 1 << transformId) != 0) {
                        entries[transformId] = Network.inBuffer.readUnsignedShort();
                        textureTo[transformId] = (short) Network.inBuffer.readSignedShort();
                    } else {
                        entries[transformId] = -1;
                        textureTo[transformId] = -1;
                    }
                }

                npc.setHeadIcons(entries, textureTo);
            }

            if ((privateFlags & 131072) != 0) {
                // Bits 1 through 16384 of this int each choose, for one field in a fixed order,
                // either a signed short from the stream or the definition default. Example: mask 5
                // reads varbit and ambient animation and resets the other thirteen fields.
                int animationFrame = Network.inBuffer.readInt();
                if ((animationFrame & 1) != 0) {
                    npc.currentVarbitId = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentVarbitId = npc.definition.varbitId;
                }

                if ((animationFrame & 2) != 0) {
                    npc.currentVarpId = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentVarpId = npc.definition.varpId;
                }

                if ((animationFrame & 4) != 0) {
                    npc.currentAmbientAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentAmbientAnimation = npc.definition.ambientAnimation;
                }

                if ((animationFrame & 8) != 0) {
                    npc.currentAnimOverrideA = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentAnimOverrideA = npc.definition.animOverrideA;
                }

                if ((animationFrame & 16) != 0) {
                    npc.currentAnimOverrideB = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentAnimOverrideB = npc.definition.animOverrideB;
                }

                if ((animationFrame & 32) != 0) {
                    npc.currentAnimOverrideC = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentAnimOverrideC = npc.definition.animOverrideC;
                }

                if ((animationFrame & 64) != 0) {
                    npc.runAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.runAnimation = npc.definition.runAnimation;
                }

                if ((animationFrame & 128) != 0) {
                    npc.currentWalkAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentWalkAnimation = npc.definition.animRight;
                }

                if ((animationFrame & 256) != 0) {
                    npc.currentTurnAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentTurnAnimation = npc.definition.turnAnimation;
                }

                if ((animationFrame & 512) != 0) {
                    npc.currentTurnAroundAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentTurnAroundAnimation = npc.definition.turnAroundAnimation;
                }

                if ((animationFrame & 1024) != 0) {
                    npc.currentIdleAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentIdleAnimation = npc.definition.animLeft;
                }

                if ((animationFrame & 2048) != 0) {
                    npc.currentIdleTurnLeftAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentIdleTurnLeftAnimation = npc.definition.rotateLeftAnimation;
                }

                if ((animationFrame & 4096) != 0) {
                    npc.currentIdleTurnRightAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentIdleTurnRightAnimation = npc.definition.rotateRightAnimation;
                }

                if ((animationFrame & 8192) != 0) {
                    npc.currentIdleOverrideAnimation = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentIdleOverrideAnimation = npc.definition.idleOverrideAnimation;
                }

                if ((animationFrame & 16384) != 0) {
                    npc.currentSizeMultiplier = Network.inBuffer.readSignedShort();
                } else {
                    npc.currentSizeMultiplier = npc.definition.sizeMultiplier;
                }
            }

        }

    }

    /**
     * Drops the static arrays and the option string so they can be garbage collected; afterwards
     * codeTable, cacheA, cacheB and chooseOption all read as null.
     */
    public static void clearStatics(byte check) {
        try {
            cacheB = null;
            if (check != 75) clearStatics((byte) -116);

            chooseOption = null;
            codeTable = null;
            cacheA = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ta.C(" + check + ")");
        }

    }

    // Nothing calls it but ShapeRasterizerStatics.rasterLine, where it is
    // HorizontalLine.draw(x1, colour, true, x2, y): its horizontal case, drawn from unclipped ends, of the
    // line whose other ends it clips into ClipDrawing's bounds; the same (int, int, boolean, int, int)
    // form. So it is the clipped horizontal line: the row (level) within clipTop..clipBottom (its
    // RangeStart.start and RangeEnd.end), both ends clamped into clipLeft..clipRight with MathUtil.clamp
    // (CoordinateMapper.map, ScaleState.scale and OffsetState.offset: the clamp's (max, value, (byte) 0,
    // min) form, as every clipped span fill calls it), then the span on that raster row, ViewTables.fill
    // (sa.C; SceneDrawer.drawAt: colour, row, one end, guard, the other end, as AbstractRenderer.drawLine
    // calls it for its straight case).
    static void renderClipped(int localX, int id, boolean flag, int localY, int level) {
        try {
            // Rows outside clipTop..clipBottom, inclusive, draw nothing at all.
            if (level >= ClipDrawing.clipTop && level <= ClipDrawing.clipBottom) {
                // Both ends are clamped into the clip's columns before drawing.
                localX = MathUtil.clamp(ClipDrawing.clipRight, localX, (byte) 0, ClipDrawing.clipLeft);
                localY = MathUtil.clamp(ClipDrawing.clipRight, localY, (byte) 0, ClipDrawing.clipLeft);
                // The span is filled with id as its colour on row level, with the clamped localY
                // passed before the clamped localX.
                ViewTables.fill(id, level, localY, (byte) -123, localX);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ta.L(" + localX + "," + id + "," + flag + "," + localY + "," + level + ")");
        }
    }

    // Two of the three shape passes of this ChunkKey (a line and a shape drawn through this transform)
    // stand in ViewTransformStatics: LineRenderer and ShapeRenderer are in no file, and nothing
    // constructs a ViewTransform shape or calls them.
    @Override
    void sampleRow(int x, int y) {
    }

    /**
     * Like sampleRow, this pass draws nothing for this shape, so in this class only sample
     * produces output.
     */
    @Override
    void sampleCol(int x, int y) {
    }

    // Nothing calls it. Its 8-value SpriteRenderer.render is the framed
    // box MaskBlendOperation.drawRegion (bl.B: thickness, bottom, fill colour, border colour, top, an
    // unchecked value, which takes the 4096 here, right, left): the ChunkKey values take the roles
    // RotatedTile's sample gives them in its bordered rectangle (y the border width, kind the fill, x
    // the border colour), and there as here the row bounds come from the first coordinate and the
    // column bounds from the second.
    @Override
    void sample(int x, int y, int guard) {
        try {
            // Any guard other than 4898 draws nothing.
            if (guard == 4898) {
                // The >> shift floors negative products instead of truncating them. Example: -3 *
                // 2048 = -6144, and -6144 >> 12 gives -2, not -1. A product beyond the int range
                // wraps around before the shift is applied.
                int ySheared = y * this.shearY >> 12;
                int xScaled = this.scaleY * x >> 12;
                int yScaled = y * this.scaleX >> 12;
                int xSheared = this.shearX * x >> 12;
                // 4096 goes to drawRegion's unchecked value.
                MaskBlendOperation.drawRegion(this.y, xSheared, kind, this.x, xScaled, 4096, yScaled, ySheared);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ta.D(" + x + "," + y + "," + guard + ")");
        }
    }
}
