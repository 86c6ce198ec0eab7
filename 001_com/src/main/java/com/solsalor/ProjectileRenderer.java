package com.solsalor;

final class ProjectileRenderer extends TextureOperation {

    /**
     * Light direction as x, y, z in 4.12 fixed point (4096 = 1.0), filled by updateLightMatrix and
     * dotted with each texel's surface normal in getMonochromeOutput.
     */
    private final int[] lightMatrix = new int[3];
    /**
     * Angles here are in units where 4096 is one radian, so the default 3216 is about 0.785 rad,
     * roughly 45 degrees.
     */
    private int yaw = 3216;
    /**
     * Scales the bump depth in 4.12, so the default 4096 leaves TextureParams.depth unchanged.
     */
    private int roll = 4096;
    private int pitch = 3216;

    public ProjectileRenderer() {
        super(1, true);
    }

    static int computeOffset(byte loaded) {
        try {
            int check = -47 / ((45 - loaded) / 57);
            return Settings.offset;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.E(" + loaded + ')');
        }
    }

    static short[] scratchShorts = {-10304, 9104, -1, -1, -1};
    static int scratchCount;
    static String scratchText;

    static void updateProjectiles(int offsetX, WorldView worldView) {
        try {
            if (offsetX != 2) {
                computeOffset((byte) 56);
            }
            // Subtraction binds tighter than the shift, so this is (SCENE_SIZE - 1) * 128; a size
            // of 104 would give 13184 as the exclusive bound for actor coordinates.
            int sceneLimit = SceneData.SCENE_SIZE - 1 << 7;
            for (ProjectileImpl proj = (ProjectileImpl) worldView.projectiles.first(); proj != null; proj = (ProjectileImpl) worldView.projectiles.next()) {
                // Projectiles on another plane or past their end cycle are dropped from the list;
                // unlink during iteration relies on next() continuing from the list's own cursor.
                if (proj.level != worldView.plane || proj.endCycle < GameShell.cycle) {
                    proj.unlink();
                } else if ((!Client.paused || !Client.pauseProjectiles) && GameShell.cycle >= proj.startCycle) {
                    // Until the projectile has moved, its start follows the source actor; a
                    // positive index is an NPC slot plus one, a negative one encodes a player as
                    // -(index + 1).
                    if (!proj.hasMoved && proj.sourceActorIndex != 0) {
                        if (proj.sourceActorIndex > 0) {
                            Npc source = (Npc) worldView.npcs.get(proj.sourceActorIndex - 1);
                            if (null != source && source.x >= 0 && source.x < sceneLimit && source.y >= 0 && source.y < sceneLimit) {
                                proj.startX = source.x;
                                proj.startY = source.y;
                                // Re-aims from the new start toward the stored target, so the
                                // flight path is recomputed whenever the source moves.
                                proj.setTarget(proj.targetY, 1, GameShell.cycle, proj.targetZ, proj.targetX);
                            }
                        } else {
                            // For example, an index of -5 gives player slot 4.
                            int playerIndex = -proj.sourceActorIndex - 1;
                            Player source;
                            if (playerIndex == Client.localPlayerIndex) {
                                source = Client.localPlayer;
                            } else {
                                source = (Player) worldView.players.get(playerIndex);
                            }

                            if (null != source && source.x >= 0 && source.x < sceneLimit && source.y >= 0 && source.y < sceneLimit) {
                                proj.startX = source.x;
                                proj.startY = source.y;
                                proj.setTarget(proj.targetY, 1, GameShell.cycle, proj.targetZ, proj.targetX);
                            }
                        }
                    }

                    // ~t < -1 holds exactly when t > 0, so this is the NPC-target case.
                    if (-1 > ~proj.targetActorIndex) {
                        Npc target = (Npc) worldView.npcs.get(proj.targetActorIndex - 1);
                        if (null != target && target.x >= 0 && sceneLimit > target.x && target.y >= 0 && sceneLimit > target.y) {
                            // The aim height is the terrain height under the target minus the
                            // projectile's end height.
                            proj.setTarget(target.y, 1, GameShell.cycle, TerrainLighting.sampleHeight(proj.level, 1, target.x, target.y, worldView) - proj.endHeight, target.x);
                        }
                    }

                    if (proj.targetActorIndex < 0) {
                        int playerIndex = -1 - proj.targetActorIndex;
                        Player target;
                        if (Client.localPlayerIndex == playerIndex) {
                            target = Client.localPlayer;
                        } else {
                            target = (Player) worldView.players.get(playerIndex);
                        }

                        if (null != target && target.x >= 0 && target.x <= sceneLimit && target.y >= 0 && target.y <= sceneLimit) {
                            proj.setTarget(target.y, 1, GameShell.cycle, TerrainLighting.sampleHeight(proj.level, 1, target.x, target.y, worldView) - proj.endHeight, target.x);
                        }
                    }

                    // Moves the projectile by the cycles elapsed since the last frame before it is
                    // placed in the scene at its truncated position.
                    proj.advance((byte) -59, FrameTimer.elapsedCycles, worldView.scene);
                    SceneObjectBuilder.addToScene(worldView.plane, (int) proj.x, (int) proj.y, (int) proj.z, 60, proj, proj.orientation, -1L, -1L, false, worldView);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.C(" + offsetX + ")");
        }
    }

    @Override
    void decode(int channels, Buffer data, boolean popup) {
        try {
            // Channel 0 reads roll, 1 reads yaw and 2 reads pitch; any other channel consumes
            // nothing from the buffer.
            if (0 == channels) {
                this.roll = data.readUnsignedShort();
            } else if (1 != channels) {
                // ~channels == -3 holds only for channels == 2.
                if (~channels == -3) {
                    this.pitch = data.readUnsignedShort();
                }
            } else {
                this.yaw = data.readUnsignedShort();
            }

            if (!popup) {
                updateProjectiles(-47, Client.topLevelWorldView);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.A(" + channels + "," + (data != null ? "{...}" : "null") + "," + popup + ")");
        }
    }

    @Override
    void postDecode(int createdCycle) {
        try {
            // Only this value rebuilds lightMatrix, so yaw and pitch read in decode take effect
            // only after this call.
            if (createdCycle == 16251) {
                updateLightMatrix((byte) 59);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.P(" + createdCycle + ")");
        }
    }

    @Override
    int[] getMonochromeOutput(int tick, byte channels) {
        try {
            int check = -79 % ((channels - 30) / 36);
            int[] light = monoCache.getRow(-16409, tick);
            if (monoCache.dirty) {
                // For example, with roll at its default of 4096 this is TextureParams.depth
                // unchanged.
                int depth = TextureParams.depth * roll >> 12;
                int[] prevRow = getMonochromeInput(0, TextureOperation.heightMask & tick - 1, 32755);
                int[] row = getMonochromeInput(0, tick, 32755);
                int[] nextRow = getMonochromeInput(0, TextureOperation.heightMask & 1 + tick, 32755);

                for (int column = 0; TextureOperation.width > column; ++column) {
                    // Surface gradient from the neighbouring samples
                    int dx = (row[TextureOperation.widthMask & column - 1] - row[1 + column & TextureOperation.widthMask]) * depth >> 12;
                    int dy = depth * (-prevRow[column] + nextRow[column]) >> 12;

                    int absX = dx >> 4;
                    if (0 > absX) {
                        absX = -absX;
                    }

                    if (absX > 255) {
                        absX = 255;
                    }

                    int absY = dy >> 4;
                    // ~absY > -1 holds exactly when absY < 0.
                    if (-1 < ~absY) {
                        absY = -absY;
                    }

                    if (255 < absY) {
                        absY = 255;
                    }

                    // Indexes a triangular table at absX + absY(absY+1)/2; for absX 3 and absY 4
                    // that is 3 + 10 = 13.
                    int invLength = NormalLookup.inverseLength[absX + (absY * (1 + absY) >> 1)] & 255;

                    int normalY = dy * invLength >> 8;
                    int normalX = dx * invLength >> 8;
                    int yTerm = normalY * lightMatrix[1] >> 12;
                    int xTerm = lightMatrix[0] * normalX >> 12;
                    // The normal's z component is the unit 4096 scaled by invLength, so light is
                    // the dot product of the scaled normal with the light direction.
                    int zTerm = (4096 * invLength >> 8) * lightMatrix[2] >> 12;

                    light[column] = zTerm + yTerm + xTerm;
                }
            }

            return light;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.D(" + tick + "," + channels + ")");
        }
    }

    private void updateLightMatrix(byte channels) {
        try {
            double factor = Math.cos(pitch / 4096.0F);
            lightMatrix[0] = (int) (4096.0 * factor * Math.sin(yaw / 4096.0F));
            // The y and z components and the normalisation happen only at 46 or above; postDecode
            // passes 59.
            if (channels >= 46) {
                lightMatrix[1] = (int) (factor * Math.cos(yaw / 4096.0F) * 4096.0);
                lightMatrix[2] = (int) (4096.0 * Math.sin(pitch / 4096.0F));
                // Normalise the light direction in 4.12 fixed point
                int zSquared = lightMatrix[2] * lightMatrix[2] >> 12;
                int ySquared = lightMatrix[1] * lightMatrix[1] >> 12;
                int xSquared = lightMatrix[0] * lightMatrix[0] >> 12;
                // Holds -(y² + z²), so subtracting it below adds all three squares.
                int negatedRest = -ySquared - zSquared;
                // The sum is shifted down to a whole number before sqrt, so length is a multiple
                // of 4096; with the default angles the squares are about 2048, 1024 and 1024,
                // summing to 4095, which gives 0 and leaves the vector unnormalised.
                int length = (int) (Math.sqrt((xSquared - negatedRest) >> 12) * 4096.0);
                // Skipping a zero length avoids dividing by zero; otherwise each component is
                // rescaled so the vector has length 4096.
                if (length != 0) {
                    lightMatrix[2] = (lightMatrix[2] << 12) / length;
                    lightMatrix[0] = (lightMatrix[0] << 12) / length;
                    lightMatrix[1] = (lightMatrix[1] << 12) / length;
                }

            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pk.B(" + channels + ")");
        }
    }
}
