package com.solsalor;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;

final class TerrainLighting {

	static int resetCount = 0;
	int lastIndex = 0;
	boolean useVBO = false;
	GLBuffer vertexBuffer;
	ByteBuffer byteBuffer;
	int stride = 0;

	public static void applyResetCount(final int count) {
		try {
			if (count != -17148) {
				resetCount = 0x36;//actual 54
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ql.C(" + count + ")");
		}
	}

	/**
	 * Steps through states in ToneSynth.sampleCount: 0 connect, 1 handshake, 2 read length, 3 read
	 * payload. Returns -1 while in progress and 0 when done or skipped.
	 */
	static int pollConnection() {
		try {
			if (ToneSynth.sampleCount == 0) {
				// A list loaded within the last 5 seconds is not fetched again.
				if (~(MonotonicClock.currentTimeMillis() - 5000L) > ~WorldListLoader.lastLoadTime) return 0;
				WorldListLoader.request = GameShell.signLink.openSocket(Client.selectedHost, Client.serverPort);
				WorldListLoader.connectTime = MonotonicClock.currentTimeMillis();
				ToneSynth.sampleCount = 1;
			}
			// The 30-second limit runs from the socket open and is checked on every call, so a
			// slow payload read also fails with 1000.
			if (30000L + WorldListLoader.connectTime < MonotonicClock.currentTimeMillis()) return WorldListLoader.fail(1000);
			if (1 == ToneSynth.sampleCount) {
				// Status 2 fails the connection, and any status other than 1 is still pending.
				if (-3 == ~WorldListLoader.request.flags) return WorldListLoader.fail(1001);
				if (1 != WorldListLoader.request.flags) return -1;
				else {
					WorldListLoader.stream = new SocketStream((Socket) WorldListLoader.request.result, GameShell.signLink);
					Network.outBuffer.pos = 0;
					WorldListLoader.request = null;
					int checksum = 0;
					if (BufferedRandomFile.debugEnabled) checksum = WorldListLoader.checksum;
					Network.outBuffer.writeByte(255);
					Network.outBuffer.writeInt(checksum);
					WorldListLoader.stream.write(Network.outBuffer.data, 0, Network.outBuffer.pos);
					if (null != World.current) World.current.tick();
					if (null != BackgroundTasks.task) BackgroundTasks.task.tick();
					int read = WorldListLoader.stream.read();
					if (World.current != null) World.current.tick();
					if (null != BackgroundTasks.task) BackgroundTasks.task.tick();
					// Any nonzero reply byte is passed on as the failure code.
					if (read != 0) return WorldListLoader.fail(read);
					else {
						ToneSynth.sampleCount = 2;
					}
				}
			}
			if (-3 == ~ToneSynth.sampleCount) {
				if (2 > WorldListLoader.stream.available()) return -1;
				else {
					// two-byte payload length
					CacheManager2.spriteOffset = WorldListLoader.stream.read();
					CacheManager2.spriteOffset <<= 8;
					CacheManager2.spriteOffset += WorldListLoader.stream.read();
					ToneSynth.sampleCount = 3;
					WorldListLoader.bytesRead = 0;//offset = 0
					WorldListLoader.data = new byte[CacheManager2.spriteOffset];
				}
			}
			if (-4 != ~ToneSynth.sampleCount) return -1;
			else {
				int available = WorldListLoader.stream.available();
				if (1 > available) return -1;
				else {
					// Reads at most the bytes still missing, so data past the payload stays in the
					// stream.
					if (available > -WorldListLoader.bytesRead + CacheManager2.spriteOffset) available = CacheManager2.spriteOffset - WorldListLoader.bytesRead;
					WorldListLoader.stream.read(WorldListLoader.data, WorldListLoader.bytesRead, available);
					WorldListLoader.bytesRead += available;
					if (WorldListLoader.bytesRead < CacheManager2.spriteOffset) return -1;
					else {
						if (World.decode(4, WorldListLoader.data)) {
							World.worlds = new World[World.count];
							int index = 0;
							// Ids with no world are skipped, so entries past index may stay null.
							for (int worldId = World.firstId; worldId <= World.lastId; worldId++) {
								World world = World.get(91, worldId);
								if (null != world) {
									World.worlds[index++] = world;
								}
							}
							WorldListLoader.stream.close();
							WorldListLoader.stream = null;
							WorldListLoader.attempts = 0;
							// Back to state 0, so the next call can fetch again once 5 seconds
							// have passed.
							ToneSynth.sampleCount = 0;
							WorldListLoader.data = null;
							WorldListLoader.lastLoadTime = MonotonicClock.currentTimeMillis();
							return 0;
						} else return WorldListLoader.fail(1002);
					}
				}
			}
		} catch (IOException ioexception) {
			return WorldListLoader.fail(1003);
		}
	}

	static int sampleHeight(int srcX, int level,
			int x1, int y1, WorldView view) {
		if (srcX > view.scene.tileHeights.length - 1)
			return 0;
		try {
			if (null == view.scene.tileHeights) return 0;
			int tileX = x1 >> 7;
			int tileY = y1 >> 7;
			if (-1 < ~tileX || 0 > tileY || tileX > view.getSizeX() - 1 || view.getSizeY() - 1 < tileY) return 0;
			// Low 7 bits are the position within the tile, 0..127.
			int fracX = x1 & 0x7f;
			int fracY = y1 & 0x7f;
			// Below level 3, a tile with flag bit 2 set on level 1 takes its heights from the next
			// level up.
			if (3 > srcX && ~(0x2 & view.scene.settings[1][tileX][tileY]) == -3) srcX++;
			// Weights are out of 128: fracX 32 between heights 100 and 300 gives (32*300 + 96*100)
			// >> 7 = 150.
			return ((fracX * view.scene.tileHeights
					[srcX][tileX + level][tileY + 1] + ((-fracX + 128) * view.scene.tileHeights
					[srcX][tileX][tileY + 1]) >> 7) * fracY) + ((fracX * view.scene.tileHeights
							[srcX][tileX + 1][tileY] + (-fracX + 128) * view.scene.tileHeights[srcX][tileX][tileY]) >> 7) * (-fracY + 128) >> 7;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ql.B(" + srcX + "," + level + "," + x1 + "," + y1 + ")");
		}
	}

}
