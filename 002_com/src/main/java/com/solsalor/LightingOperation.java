/*
 * Turns height input into a lit monochrome texture row and also runs a per-cycle update of scene
 * projectiles. decode stores brightness, pitch and yaw from a buffer. postDecode turns pitch and
 * yaw into a fixed-point light vector held in lightDirection. getMonochromeOutput then slopes each
 * column of height input and shades it against that vector. The vector is only current once
 * postDecode has run after the last decode. The static fields are shared scene state, released
 * together by clear.
 */
package com.solsalor;

final class LightingOperation extends TextureOperation {

    static short[] shortTable = {-10304, 9104, -1, -1, -1};
    static TileTexture[][] tiles;
    static int counter;
    static String label;
    /* Light direction vector */
    private final int[] lightDirection;
    /**
     * Pitch and yaw are angles in 4096ths of a radian, so the default 3216 is about 0.785 radians;
     * brightness is a 4096-based scale, so 4096 leaves the global intensity unchanged.
     */
    private int pitch;
    private int brightness;
    private int yawAngle;

    public LightingOperation() {
        super(1, true);
        lightDirection = new int[3];
        pitch = 3216;
        brightness = 4096;
        yawAngle = 3216;
    }

    /**
     * Drops the static tables, including ExperienceTable.cache, so they can be collected; they
     * must be rebuilt before any later use.
     */
    public static void clear() {
        label = null;
        shortTable = null;
        tiles = null;
        ExperienceTable.cache = null;
    }

    static int divideByZero(byte b) {
        try {
            int i = -47 / ((45 - b) / 57);
            return Tables.offset;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "pk.E(" + b + ')');
        }
    }

    /**
     * Walks the scene projectile list once: it drops stale entries, steers live ones toward their
     * source and target actors, advances them, and places each in the scene for the current plane.
     */
    static void processProjectiles(int plane) {
        try {
            if (plane != 2) {
                divideByZero((byte) 56);
            }
            for (ClientProjectile projectile = (ClientProjectile) EntityLists.projectiles.getFirst();
                 projectile != null;
                 projectile = (ClientProjectile) EntityLists.projectiles.getNext()) {
                ClientProjectile p = projectile;
                // A projectile is unlinked as soon as it is on another floor or its end cycle has
                // passed, so it is never advanced or drawn again.
                if (MapState.plane != p.floor || p.endCycle < ErrorReporter.cycle) {
                    projectile.unlink();
                } else if (!Client.inputBlocked || !Client.paused) {
                    if (ErrorReporter.cycle >= p.startCycle) {
                        /* Update projectile target position based on actor type */
                        if (!p.hasMoved && p.actorIndex != 0) {
                            // actorIndex encodes the source actor: a positive value n is NPC slot
                            // n-1, and a negative value -n is player slot n-1, so -1 maps to
                            // player 0.
                            if (p.actorIndex > 0) {
                                Npc npc = NpcRegistry.npcs[p.actorIndex - 1];
                                // The source position is only used inside 0..13311 on both axes;
                                // an actor outside that range, or a missing one, leaves the
                                // projectile's start point unchanged.
                                if (npc != null && npc.x >= 0 && npc.x < 13312 && npc.y >= 0 && npc.y < 13312) {
                                    p.x1 = npc.x;
                                    p.y1 = npc.y;
                                    p.moveTowards(p.targetY, 1, ErrorReporter.cycle, p.targetZ, p.targetX);
                                }
                            } else {
                                // The local player is looked up through Client.localPlayer rather
                                // than the players array when its index matches.
                                int i_12_ = -p.actorIndex - 1;
                                Player player;
                                if (i_12_ == PlayerRegistry.localPlayerIndex)
                                    player = Client.localPlayer;
                                else
                                    player = Client.players[i_12_];
                                if (player != null && player.x >= 0
                                        && player.x < 13312 && player.y >= 0
                                        && player.y < 13312) {
                                    p.x1 = player.x;
                                    p.y1 = player.y;
                                    p.moveTowards(p.targetY, 1, ErrorReporter.cycle, p.targetZ, p.targetX);
                                }
                            }
                        }
                        /* Update projectile target for moving NPC */
                        if (-1 > ~p.interactingIndex) {
                            Npc npc = NpcRegistry.npcs[-1 + p.interactingIndex];
                            if (null != npc && npc.x >= 0 && 13312 > npc.x && npc.y >= 0 && -13313 < ~npc.y) {
                                // Target height is the terrain value at the NPC's tile minus the
                                // projectile's end height, so the projectile lands above the
                                // ground by that amount.
                                p.moveTowards(npc.y, 1, ErrorReporter.cycle, Terrain.distance(p.floor, 1, npc.x, npc.y) - p.endHeight, npc.x);
                            }
                        }
                        /* Update projectile target for moving player */
                        if (p.interactingIndex < 0) {
                            int index = -1 - p.interactingIndex;
                            Player player;
                            if (PlayerRegistry.localPlayerIndex == index) player = Client.localPlayer;
                            else player = Client.players[index];
                            // ~player.x > -13313 is the same bound as player.x < 13312 used for
                            // the source actor.
                            if (null != player && player.x >= 0 && ~player.x > -13313 && player.y >= 0 && ~player.y > -13313) {
                                p.moveTowards(player.y, 1, ErrorReporter.cycle, Terrain.distance(p.floor, 1, player.x, player.y) - p.endHeight, player.x);
                            }
                        }
                        // advance runs after both steering steps, so this cycle's move uses the
                        // freshly set target.
                        p.advance((byte) -59, Motion.unitVector);
                        Scene.spawnProjectile(MapState.plane, (int) p.x, (int) p.y, (int) p.z, 60, p, p.yaw, -1L, false);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.C(" + plane + ')');
        }
    }

    @Override
    void decode(int elIdx, Buffer tile, boolean pitchRelated) {
        try {
            // Element 0 sets brightness, 1 sets pitch and 2 sets yaw (~elIdx == -3 holds only for
            // 2); other indices read nothing from the buffer.
            if (0 == elIdx) {
                brightness = tile.readShort();
            } else if (1 != elIdx) {
                if (~elIdx == -3) {
                    yawAngle = tile.readShort();
                }
            } else {
                pitch = tile.readShort();
            }
            if (!pitchRelated) {
                processProjectiles(-47);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.A(" + elIdx + ',' + (tile != null ? "{...}" : "null") + ',' + pitchRelated + ')');
        }
    }

    @Override
    void postDecode(int lightingMode) {
        try {
            // Only mode 16251 rebuilds the light vector; any other value leaves lightDirection as
            // it was.
            if (lightingMode == 16251) {
                computeLighting((byte) 59);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.P(" + lightingMode + ')');
        }
    }

    @Override
    int[] getMonochromeOutput(int NUM_SHADES, byte pow) {
        try {
            int i_21_ = -79 % ((pow - 30) / 36);
            // NUM_SHADES is used as the row index into the cache and the input rows. The rows
            // above and below are taken with heightMask, so row 0 wraps to the last row.
            int[] colorTable = monoCache.getRow(-16409, NUM_SHADES);
            // Rows are only recomputed when the cache marks them dirty; otherwise the previously
            // filled row is returned as is.
            if (monoCache.dirty) {
                int lightIntensity = LightSettings.intensity * brightness >> 12;
                int[] leftHeight = getMonochromeInput(0, TextureOperation.heightMask & NUM_SHADES - 1, 32755);
                int[] rightHeight = getMonochromeInput(0, NUM_SHADES, 32755);
                int[] frontHeight = getMonochromeInput(0, 1 + NUM_SHADES & TextureOperation.heightMask, 32755);
                for (int i = 0; TextureOperation.width > i; i++) {

                    // Horizontal slope is the height at column i-1 minus the height at i+1,
                    // wrapped by widthMask. For column 0 this reads the last column, then scales
                    // by the light intensity in 4096ths.
                    int frontShopAdjust = (rightHeight[TextureOperation.widthMask & -1 + i] - rightHeight[1 + i & TextureOperation.widthMask]) * lightIntensity >> 12;
                    int pitchAdjust = lightIntensity * (-leftHeight[i] + frontHeight[i]) >> 12;

                    /* Calculate height shade values */
                    int shopHeightInfluence = frontShopAdjust >> 4;
                    // Both slope magnitudes are reduced by 16, made positive and clamped to 255.
                    // This keeps the shade table index within 255*256/2+255 at most.
                    if (0 > shopHeightInfluence) shopHeightInfluence = -shopHeightInfluence;
                    if (shopHeightInfluence > 255) shopHeightInfluence = 255;

                    int pitchHeightInfluence = pitchAdjust >> 4;
                    if (-1 < ~pitchHeightInfluence) pitchHeightInfluence = -pitchHeightInfluence;
                    if (255 < pitchHeightInfluence) pitchHeightInfluence = 255;

                    /* Generate adjusted shade */
                    int shadeValue = ShadeLookup.shadeTable[(pitchHeightInfluence * (pitchHeightInfluence + 1) >> 1) + shopHeightInfluence] & 0xff;

                    /* Calculate lighting components based on shade and height adjustments */
                    int lightFactor0 = pitchAdjust * shadeValue >> 8;
                    int lightFactor1 = shadeValue * frontShopAdjust >> 8;

                    /* Dot product of the surface normal with the light direction */
                    int finalR = (lightFactor0 * lightDirection[1] >> 12) + (lightFactor1 * lightDirection[0] >> 12) + ((4096 * shadeValue >> 8) * lightDirection[2] >> 12);

                    colorTable[i] = finalR;
                }
            }
            return colorTable;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "pk.D(" + NUM_SHADES + ',' + pow + ')');
        }
    }

    /**
     * Builds the light vector in 4096 fixed point from yaw and pitch. It then divides each
     * component by the computed magnitude when that magnitude is nonzero.
     */
    private void computeLighting(byte b) {
        try {
            /* Calculate the direction of light based on the yaw angle */
            double cosYaw = Math.cos(yawAngle / 4096.0F);
            /* Compute the X component of the light direction vector */
            lightDirection[0] = (int) (4096.0 * cosYaw * Math.sin(pitch / 4096.0F));

            // Only values of b from 46 up fill the Y and Z components and normalise; postDecode
            // passes 59.
            if (b >= 46) {
                /* Compute the Y component of the light direction vector */
                lightDirection[1] = (int) (Math.cos(pitch / 4096.0F) * cosYaw * 4096.0);
                /* Compute the Z component of the light direction vector */
                lightDirection[2] = (int) (4096.0 * Math.sin(yawAngle / 4096.0F));

                /* Square the Z component for normalization */
                int squaredZ = lightDirection[2] * lightDirection[2] >> 12;
                /* Square the Y component for normalization */
                int squaredY = lightDirection[1] * lightDirection[1] >> 12;
                /* Square the X component for normalization */
                int squaredX = lightDirection[0] * lightDirection[0] >> 12;

                /* Compute the normalized magnitude of the light direction vector */
                int magnitude = (int) (4096.0 * Math.sqrt((squaredX - (-squaredY - squaredZ)) >> 12));

                if (~magnitude != -1) {
                    lightDirection[2] = (lightDirection[2] << 12) / magnitude;
                    lightDirection[0] = (lightDirection[0] << 12) / magnitude;
                    lightDirection[1] = (lightDirection[1] << 12) / magnitude;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "pk.B(" + b + ')');
        }
    }

}
