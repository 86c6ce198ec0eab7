/*
 * Three static routines share 128-unit tile coordinates, where a position's high bits pick a tile
 * and its low 7 bits give the offset inside it. blendTile rotates a position inside a tile,
 * interpolates three height grids and a corner shade, and passes them to a canvas. loadStep is a
 * polled state machine kept in MenuHandler.state that connects, handshakes, downloads a
 * length-prefixed block and, if the block checks out, fills EntryTable.packet. sampleTile
 * bilinearly interpolates ErrorReporter.tiles at a world position. Runtime failures are rethrown
 * through ErrorReporter.wrap with the method tag and arguments.
 */
package com.solsalor;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;

final class TerrainLoader {
    /**
     * Set to 54 by markState for any guard other than -17148.
     */
    static int counter = 0;

    public static void markState(int guard) {
        try {
            if (guard != -17148) {
                counter = 54;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ql.C(" + guard + ")");
        }
    }

    int offset = 0;
    boolean dirty = false;

    GLBuffer buffer;

    ByteBuffer data;
    int stride = 0;

    // Interpolates the heights and shade at a position inside a tile and hands them to the canvas.
    static int blendTile(int corner00, float scale, int corner10, int corner11, int[][] shadeA, int[][] shadeB, int tileX,
                         float[][] heightsA, int corner01, byte flag, int rotation, boolean blend, CacheSlot canvas, float[][] heightsB, int tileY,
                         int localX, float[][] heightsC, int localY) {
        try {
            // ~rotation of -2, -3 and -4 means rotation 1, 2 and 3; any other value leaves the
            // position as given. For example (localX, localY) = (32, 0) becomes (0, 96) for
            // rotation 1, (96, 128) for rotation 2 and (128, 32) for rotation 3.
            switch (~rotation) {
                case -2: {
                    int z = localX;
                    localX = localY;
                    localY = -z + 128;
                    break;
                }
                case -3: {
                    localY = -localY + 128;
                    localX = -localX + 128;
                    break;
                }
                case -4: {
                    int z = localX;
                    localX = 128 - localY;
                    localY = z;
                    break;
                }
            }

            float h1, h2, h3;
            int shade;
            // The four exact corners (0,0), (128,0), (128,128) and (0,128) read grid values
            // directly and take one corner shade each, skipping interpolation.
            if (~localX == -1 && ~localY == -1) {
                h1 = heightsC[tileX][tileY];
                h2 = heightsA[tileX][tileY];
                h3 = heightsB[tileX][tileY];
                shade = corner10;
            } else if (~localX == -129 && ~localY == -1) {
                shade = corner11;
                h1 = heightsC[tileX + 1][tileY];
                h2 = heightsA[tileX + 1][tileY];
                h3 = heightsB[tileX + 1][tileY];
            } else if (~localX == -129 && ~localY == -129) {
                h1 = heightsC[tileX + 1][tileY + 1];
                h2 = heightsA[tileX + 1][tileY + 1];
                h3 = heightsB[tileX + 1][tileY + 1];
                shade = corner01;
            } else if (~localX == -1 && ~localY == -129) {
                h1 = heightsC[tileX][tileY + 1];
                h2 = heightsA[tileX][tileY + 1];
                h3 = heightsB[tileX][tileY + 1];
                shade = corner00;
            } else {

                // Bilinear blend: each grid is first interpolated along X on both tile rows, then
                // along Y. At localX 64 and localY 32, v1 is 0.5 and interpScale is 0.25, so the
                // result lies a quarter of the way from the lower row's midpoint to the upper
                // row's.
                float interpScale = (float) localY / 128;
                float v1 = (float) localX / 128;
                float v2 = heightsC[tileX][tileY] + v1 * (heightsC[1 + tileX][tileY] - heightsC[tileX][tileY]);
                float v3 = heightsC[tileX][tileY + 1] + v1 * (heightsC[1 + tileX][1 + tileY] - heightsC[tileX][tileY + 1]);
                h1 = v2 + interpScale * (v3 - v2);
                float b2 = heightsB[tileX][tileY] + v1 * (heightsB[1 + tileX][tileY] - heightsB[tileX][tileY]);
                float b3 = heightsB[tileX][1 + tileY] + v1 * (heightsB[tileX + 1][1 + tileY] - heightsB[tileX][1 + tileY]);
                h3 = b2 + interpScale * (b3 - b2);
                float a2 = heightsA[tileX][tileY] + v1 * (-heightsA[tileX][tileY] + heightsA[tileX + 1][tileY]);
                float a3 = heightsA[tileX][tileY + 1] + v1 * (-heightsA[tileX][1 + tileY] + heightsA[1 + tileX][tileY + 1]);
                h2 = a2 + interpScale * (-a2 + a3);
                // The shade is blended the same way: corner10 to corner11 along X, corner00 to
                // corner01 along X, then those two along Y.
                shade = Interpolator.lerp(18348, localY, Interpolator.lerp(18348, localX, corner10, corner11),
                    Interpolator.lerp(18348, localX, corner00, corner01));
            }

            // Only a flag of -111 or lower renders; any other flag returns -54 without touching
            // the canvas.
            if (flag <= -111) {
                int z = localY + (tileY << 7);
                int tileIndex = GridSampler.sample(localX, (byte) -51, tileY, shadeB, tileX, localY);
                // World coordinates are tile index times 128 plus the local offset. With blend
                // set, the low 8 bits of the shade are cleared. The last argument is the shadeB
                // sample minus the shadeA sample divided by scale, or 0 when shadeA is null.
                return canvas.render((tileX << 7) + localX, tileIndex, z, h3, h1, h2, blend
                    ? shade & ~0xFF
                    : shade, shadeA != null
                    ? (tileIndex - GridSampler.sample(localX, (byte) 103, tileY, shadeA, tileX, localY)) / scale
                    : 0.0F);
            }

            return -54;
        } catch (RuntimeException e) {

            // Array and canvas arguments are logged only as "{...}" or "null", so the message
            // never dumps their contents.
            throw ErrorReporter.wrap(e,
                "ql.A(" + corner00 + "," + scale + "," + corner10 + "," + corner11 + "," + (shadeA != null ? "{...}" : "null")
                    + "," + (shadeB != null ? "{...}" : "null") + "," + tileX + "," + (heightsA != null ? "{...}" : "null") + ","
                    + corner01 + "," + flag + "," + rotation + "," + blend + "," + (canvas != null ? "{...}" : "null") + ","
                    + (heightsB != null ? "{...}" : "null") + "," + tileY + "," + localX + "," + (heightsC != null ? "{...}" : "null")
                    + "," + localY + ")");
        }
    }

    /**
     * Returns -1 while waiting for more network progress and 0 once the block is loaded. It also
     * returns 0 when called within 5000 ms of the last retryTime. Other outcomes come from
     * ResultCodes.of.
     */
    static int loadStep() {
        try {

            if (MenuHandler.state == 0) {

                // Equivalent to now - 5000 < retryTime, so a new connection is opened at most once
                // per 5 seconds.
                if (~(MonotonicClock.now() - 5000L) > ~Widget2.retryTime) {
                    return 0;
                }

                LoginSocket.request = Platform.socketFactory.connect(Client.GL, ServerConfig.port);
                ConnectTimer.lastTime = MonotonicClock.now();
                MenuHandler.state = 1;
            }

            // Checked on every call after the connect starts, so any state still running 30
            // seconds after lastTime fails with code 1000.
            if (ConnectTimer.lastTime + 30000L < MonotonicClock.now()) {
                return ResultCodes.of(1000);
            }

            if (1 == MenuHandler.state) {

                // A request flag of 2 fails with 1001. Any flag other than 1 means the connection
                // is still pending.
                if (-3 == ~LoginSocket.request.flags) {
                    return ResultCodes.of(1001);
                }

                if (1 != LoginSocket.request.flags) {
                    return -1;
                }

                Settings.connection = new SocketStream((Socket) LoginSocket.request.result, Platform.socketFactory);
                Network.outBuffer.pos = 0;
                LoginSocket.request = null;
                int sessionValue = 0;
                if (LoginOptions.sendSession) {
                    sessionValue = SessionInfo.id;
                }
                // The handshake is the byte 255 followed by a 4-byte session value, which is 0
                // unless LoginOptions.sendSession is set. The reply's first byte must be 0, and
                // any other value is returned as a result code.
                Network.outBuffer.writeByte(255);
                Network.outBuffer.writeInt(sessionValue);
                Settings.connection.write(Network.outBuffer.data, 0, Network.outBuffer.pos);
                if (null != ItemDefinition.stream) {
                    ItemDefinition.stream.process();
                }
                if (null != StreamHolder.stream) {
                    StreamHolder.stream.process();
                }
                int read = Settings.connection.read();
                if (ItemDefinition.stream != null) {
                    ItemDefinition.stream.process();
                }
                if (null != StreamHolder.stream) {
                    StreamHolder.stream.process();
                }
                if (read != 0) {
                    return ResultCodes.of(read);
                }

                MenuHandler.state = 2;
            }

            // State 2 waits until two bytes are available and reads them as a big-endian length.
            // For example 0x01 then 0x2C gives 300, and a buffer of that size is allocated.
            if (-3 == ~MenuHandler.state) {
                if (2 > Settings.connection.available()) {
                    return -1;
                }
                HealthBarSprites.blockLength = Settings.connection.read();
                HealthBarSprites.blockLength <<= 8;
                HealthBarSprites.blockLength += Settings.connection.read();
                MenuHandler.state = 3;
                DownloadProgress.offset = 0;
                ResponseData.buffer = new byte[HealthBarSprites.blockLength];
            }

            if (-4 != ~MenuHandler.state) {
                return -1;
            }

            int available = Settings.connection.available();

            if (1 > available) {
                return -1;
            }

            // Reads are clamped to the bytes still missing: at offset 250 of 300 with 80
            // available, only 50 are read.
            if (available > -DownloadProgress.offset + HealthBarSprites.blockLength) {
                available = HealthBarSprites.blockLength - DownloadProgress.offset;
            }

            Settings.connection.read(ResponseData.buffer, DownloadProgress.offset, available);
            DownloadProgress.offset += available;

            if (DownloadProgress.offset < HealthBarSprites.blockLength) {
                return -1;
            }

            // After a successful check, non-null definitions from RangeStart.first to
            // RangeEnd.last are packed from index 0. The connection and buffer are released, state
            // returns to 0, and retryTime is reset.
            if (ScriptRunner.check(4, ResponseData.buffer)) {
                EntryTable.packet = new ItemDefinition[EntryCount.index];
                int count = 0;
                for (int index = RangeStart.first; index <= RangeEnd.last; index++) {
                    ItemDefinition entry = Models.get(91, index);
                    if (null != entry) {
                        EntryTable.packet[count++] = entry;
                    }
                }
                Settings.connection.close();
                Settings.connection = null;
                LoginAttempts.count = 0;
                MenuHandler.state = 0;
                ResponseData.buffer = null;
                Widget2.retryTime = MonotonicClock.now();
                return 0;
            }

            return ResultCodes.of(1002);

        } catch (IOException e) {
            return ResultCodes.of(1003);
        }
    }

    /**
     * Returns 0 when the tile grid is absent, the plane is past its end or the position lies
     * outside the scene.
     */
    static int sampleTile(int plane, int xOffset, int x, int y) {
        if (null == ErrorReporter.tiles || plane > ErrorReporter.tiles.length - 1) {
            return 0;
        }
        try {

            if (null == ErrorReporter.tiles) {
                return 0;
            }

            int tileX = x >> 7;
            int tileY = y >> 7;

            // ~tileX > -1 is tileX < 0.
            if (-1 < ~tileX || 0 > tileY || tileX > Client.getSceneSize() - 1 || Client.getSceneSize() - 1 < tileY) {
                return 0;
            }

            int fracX = 0x7f & x;
            int fracY = y & 0x7f;

            // On planes below 3, a tile whose flags in plane 1 have bit 2 set samples the plane
            // above instead.
            if (3 > plane && ~(2 & SceneFlags.flags[1][tileX][tileY]) == -3) {
                plane++;
            }

            // Integer bilinear blend in 1/128 steps, taking the far-X column at tileX + xOffset on
            // the upper row. At fracX 64 and fracY 0, the result is the average of
            // tiles[plane][tileX][tileY] and tiles[plane][tileX + 1][tileY].
            return (fracY * (fracX * ErrorReporter.tiles[plane][xOffset + tileX][1 + tileY] + ErrorReporter.tiles[plane][tileX][tileY + 1]
                * (-fracX + 128) >> 7) + (128 - fracY)
                * (fracX * ErrorReporter.tiles[plane][tileX + 1][tileY] + (-fracX + 128) * ErrorReporter.tiles[plane][tileX][tileY] >> 7) >> 7);

        } catch (RuntimeException e) {

            throw ErrorReporter.wrap(e, "ql.B(" + plane + "," + xOffset + "," + x + "," + y + ")");
        }
    }
}
