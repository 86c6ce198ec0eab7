package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * The world map shown, headless against the game-server stand-in: its interface opened in the game
 * view draws the start region's map over it (the player's tile, the region's south-west corner, at
 * the view's centre: the region up and right of it, black beyond), a drag moves it, and closing it
 * brings the game view back.
 */
class WorldMapDrawTest {

    /** The game view's centre on the frame (the viewport, 512 x 334 at 4, 4). */
    static final int CENTRE_X = 4 + 256;
    static final int CENTRE_Y = 4 + 167;

    @Test
    void theOpenMapShowsTheStartRegionAndADragMovesIt() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            // The canvas size the tick's mouse pass reads (a window's resize pass sets it).
            Client.canvasWidth = 765;
            Client.canvasHeight = 503;
            Client.username = "mapper";
            Client.password = "secret";
            Client.submitLogin();
            cycleUntil(client, () -> Client.gameState == 30 && Client.localPlayer != null && Client.localPlayer.x != 0);
            // A point left of and below the view's centre: the game view's floor, then beyond the map.
            int below = (CENTRE_Y + 20) * 765 + CENTRE_X - 60;
            cycleUntil(client, () -> pixel(below) == StandInCache.FLOOR_RGB);
            assertEquals(StandInCache.FLOOR_RGB, pixel(below));

            server.command("open " + StandInWorldMap.MAP);
            int mapFloor = (CENTRE_Y - 80) * 765 + CENTRE_X + 80;
            cycleUntil(client, () -> pixel(mapFloor) != 0 && pixel(below) == 0);
            int floor = pixel(mapFloor);
            assertNotEquals(0, floor);
            assertNotEquals(StandInCache.FLOOR_RGB, floor);
            assertEquals(0, pixel(below));

            // A left press at the centre, held while the mouse goes 80 left and 40 down (10 and 5
            // tiles at the map's 8 pixels a tile), then let go.
            WorldMapView map = CachedMapRenderer.shared;
            mouse(CENTRE_X, CENTRE_Y, 1, 1, client);
            mouse(CENTRE_X - 80, CENTRE_Y + 40, 1, 0, client);
            mouse(CENTRE_X - 80, CENTRE_Y + 40, 0, 0, client);
            assertEquals(GameServerStandIn.START_X + 10, map.getOriginX());
            assertEquals(GameServerStandIn.START_Y + 5, map.getOriginY());
            cycleUntil(client, () -> pixel(below) == floor);
            assertEquals(floor, pixel(below));

            server.command("close");
            cycleUntil(client, () -> pixel(below) == StandInCache.FLOOR_RGB);
            assertEquals(StandInCache.FLOOR_RGB, pixel(below));
        }
    }

    @Test
    void aRegionOfTwoPlanesIsDrawn() {
        MapRegion3 region = new MapRegion3();
        region.planes = 2;
        // No height offset, region 0, 0, and every tile empty.
        region.decode(new Buffer(new byte[3 + 64 * 64]));
        new WorldMapRegionImpl(0, 0, 0, new HashMap()).drawOverlay(0, 0, region, null);
    }

    static int pixel(int at) {
        return ClipDrawing.pixels[at] & 0xffffff;
    }

    /** The mouse at (x, y) with the button held (1 left, 0 none) and pressed this cycle, for one cycle. */
    static void mouse(int x, int y, int held, int pressed, Client client) {
        Client.mouseX = x;
        Client.mouseY = y;
        LocType.volatileTick = held;
        MouseInput.pressButton = pressed;
        client.processCycle();
        client.processFrame();
    }
}
